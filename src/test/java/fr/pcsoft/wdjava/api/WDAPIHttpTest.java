/*
 * Starts the JDK HttpServer on loopback with port 0, so the system picks a free port, and serves
 * one fixed HTML page. It checks that HTTPRequete succeeds and that HTTPDonneResultat returns the
 * body for 2 and the headers for 1. After the server stops, a request to port 1 fails and the
 * stored result becomes empty rather than keeping the last page.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class WDAPIHttpTest
{
	@Test
	public void httpRequeteLitLaPageQueHttpDonneResultatRend() throws Exception
	{
		final HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/", echange -> {
			final byte[] page = "<html>Votre IP : 203.0.113.7</html>".getBytes(StandardCharsets.UTF_8);
			echange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
			// Using the byte length of the page makes the announced length match what is written.
			echange.sendResponseHeaders(200, page.length);
			try (OutputStream out = echange.getResponseBody())
			{
				out.write(page);
			}
		});
		serveur.start();
		try
		{
			final int port = serveur.getAddress().getPort();
			// An address with no scheme is accepted.
			assertTrue(WDAPIHttp.HTTPRequete("127.0.0.1:" + port + "/").getBoolean());
			assertEquals("<html>Votre IP : 203.0.113.7</html>", WDAPIHttp.HTTPDonneResultat(2).getString());
			assertTrue(WDAPIHttp.HTTPDonneResultat(1).getString().toLowerCase().contains("content-type: text/html"));
		}
		finally
		{
			serveur.stop(0);
		}
		assertFalse(WDAPIHttp.HTTPRequete("http://127.0.0.1:1/").getBoolean());
		assertEquals("", WDAPIHttp.HTTPDonneResultat(2).getString());
	}
}
