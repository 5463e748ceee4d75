/*
 * Sends a GET request on a worker thread, waits for it with a bounded join, then stores the body
 * and the headers in two static strings that HTTPDonneResultat reads back. Both strings are
 * written inside a block locked on the class. The synchronized static reader takes that same lock,
 * so it sees the body and headers of one request together. A failed or unfinished request leaves
 * both empty.
 */
package fr.pcsoft.wdjava.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions W-Language du protocole HTTP : une requête GET et la lecture de son résultat.
 */
public class WDAPIHttp
{
	public static final int HTTP_RESULTAT = 0;
	public static final int HTTP_ENTETE = 1;

	/**
	 * Used for both the connect and the read timeout, and to size the join wait below.
	 */
	private static final int TIMEOUT_MS = 20000;

	private static String dernierResultat = "";
	private static String dernierEntete = "";

	/**
	 * HTTPRequête : envoie une requête GET à l'adresse (http:// par défaut) ; vrai si le serveur a répondu.
	 * La requête est faite hors du thread principal, qu'Android réserve à l'interface.
	 */
	public static WDObjet HTTPRequete(String adresse)
	{
		final String url = adresse.contains("://") ? adresse : "http://" + adresse;
		// One-element holders let the worker thread hand back the body (index 0), the headers
		// (index 1) and the success flag.
		final String[] reponse = new String[2];
		final boolean[] ok = new boolean[1];
		final Thread t = new Thread(new Runnable()
		{
			@Override
			public void run()
			{
				HttpURLConnection cnx = null;
				try
				{
					cnx = (HttpURLConnection) new URL(url).openConnection();
					cnx.setConnectTimeout(TIMEOUT_MS);
					cnx.setReadTimeout(TIMEOUT_MS);
					final int code = cnx.getResponseCode();
					final StringBuilder entete = new StringBuilder();
					for (Map.Entry<String, List<String>> e : cnx.getHeaderFields().entrySet())
					{
						for (String v : e.getValue())
						{
							// A header whose key is null is written as its bare value, and each
							// value becomes one CRLF-terminated line.
							entete.append(e.getKey() == null ? v : e.getKey() + ": " + v).append("\r\n");
						}
					}
					reponse[1] = entete.toString();
					// For status 400 or above the body comes from the error stream, which may be
					// null, hence the empty-string fallback.
					final InputStream in = code >= 400 ? cnx.getErrorStream() : cnx.getInputStream();
					reponse[0] = in == null ? "" : lire(in, charset(cnx.getContentType()));
					ok[0] = true;
				}
				catch (IOException e)
				{
					ok[0] = false;
				}
				finally
				{
					if (cnx != null)
					{
						cnx.disconnect();
					}
				}
			}
		});
		t.start();
		try
		{
			// Waits at most 2 × 20000 + 1000 = 41000 ms: the connect and read timeouts plus a
			// one-second margin.
			t.join(2L * TIMEOUT_MS + 1000);
		}
		catch (InterruptedException e)
		{
			Thread.currentThread().interrupt();
		}
		synchronized (WDAPIHttp.class)
		{
			dernierResultat = ok[0] ? reponse[0] : "";
			dernierEntete = ok[0] ? reponse[1] : "";
		}
		return new WDBooleen(ok[0]);
	}

	/**
	 * HTTPDonneRésultat : résultat de la dernière requête ; l'en-tête pour httpEntête (1), le contenu sinon.
	 */
	public static synchronized WDObjet HTTPDonneResultat(int type)
	{
		return new WDChaineU(type == HTTP_ENTETE ? dernierEntete : dernierResultat);
	}

	private static String lire(InputStream in, Charset cs) throws IOException
	{
		try
		{
			final ByteArrayOutputStream out = new ByteArrayOutputStream();
			final byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
			{
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), cs);
		}
		finally
		{
			in.close();
		}
	}

	private static Charset charset(String contentType)
	{
		if (contentType != null)
		{
			final int pos = contentType.toLowerCase().indexOf("charset=");
			if (pos >= 0)
			{
				try
				{
					// Takes everything after "charset=", drops quotes and trims, e.g. "text/html;
					// charset=UTF-8" gives UTF-8; a name Charset rejects falls through to
					// ISO-8859-1.
					return Charset.forName(contentType.substring(pos + 8).replace("\"", "").trim());
				}
				catch (RuntimeException e)
				{
					// jeu de caractères inconnu : ISO-8859-1
				}
			}
		}
		return Charset.forName("ISO-8859-1");
	}
}
