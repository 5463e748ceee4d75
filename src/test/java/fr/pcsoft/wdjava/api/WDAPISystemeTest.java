/*
 * Checks system helpers under Robolectric: a toast, GUID generation, the clipboard and tracing.
 * Each result is read back through Robolectric shadows or from the file system after the call
 * returns.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.norvora.oxymob.wdgen.GWDPOxyMob;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class WDAPISystemeTest
{
	@Test
	public void toastAfficheMontreLeMessageSurLeThreadPrincipal()
	{
		// The CRLF in the message must reach the toast as a single LF.
		WDAPIToast.toastAffiche("Envoi terminé\r\n3 actions", 1, 2, 1);
		// The toast is only read after the main looper has run its pending work, as the test name
		// says it is shown on the main thread.
		ShadowLooper.idleMainLooper();
		assertEquals("Envoi terminé\n3 actions", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void guidEtPressePapier()
	{
		final String guid = WDAPIDiversSTD.donneGUID(0).getString();
		// Format 0 gives 32 uppercase hex digits with no separators, and two calls must differ.
		assertTrue(guid, guid.matches("[0-9A-F]{32}"));
		assertNotEquals(guid, WDAPIDiversSTD.donneGUID(0).getString());
		// Format 1 gives the braced 8-4-4-4-12 form.
		assertTrue(WDAPIDiversSTD.donneGUID(1).getString().matches("\\{[0-9A-F]{8}(-[0-9A-F]{4}){3}-[0-9A-F]{12}\\}"));

		WDAPIDiversSTD.versPressePapier(new WDChaineU("3612345678901"));
		assertEquals("3612345678901", WDAPIDiversSTD.pressePapier().getString());
		// An empty string must also round-trip through the clipboard.
		WDAPIDiversSTD.versPressePapier(new WDChaineU(""));
		assertEquals("", WDAPIDiversSTD.pressePapier().getString());
	}

	@Test
	public void traceEcritDansLeJournalAndroid() throws Exception
	{
		// Tracing is checked only after WDProjet.getInstance is confirmed to return the generated
		// project.
		assertSame(GWDPOxyMob.ms_Project, WDProjet.getInstance());
		WDAPITrace.trace(new WDChaineU("Synchronisation : 12 actions envoyées"));
		boolean trouve = false;
		// Every log item is scanned, because other entries may come before the traced message.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			trouve |= "Synchronisation : 12 actions envoyées".equals(item.msg);
		}
		assertTrue(trouve);

		// The log file starts with "avant", so its content after tracing shows whether the trace
		// was appended rather than overwriting.
		File journal = File.createTempFile("journal", ".log");
		Files.write(journal.toPath(), "avant\n".getBytes());
		WDAPITrace.traceDebut(0x14, journal.getPath());
		WDAPITrace.trace(new WDChaineU("12 actions"));
		WDAPITrace.traceFin();
		// The file is read only after traceFin.
		String contenu = new String(Files.readAllBytes(journal.toPath()));
		assertTrue(contenu, contenu.startsWith("avant\n") && contenu.contains("12 actions"));
	}
}
