/*
 * Starts the program through its launcher activity with a chosen OxyMob.ini and checks the
 * OxyMob.log journal it writes. The checks cover the start and end lines under each debug flag,
 * and, after a failed send to the server, the error dialog, the error entry and the rotation of an
 * oversized log. Other tests reuse demarrer and arreter to act as separate process runs; demarrer
 * ends any running program first, and arreter also runs after each test.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Journal OxyMob.log du programme : trace du demarrage selon [APP_COMMON] DEBUG_MODE et DEBUG_MODE_SUPER, erreur d'un
 * job (dialogue et journal), rotation du journal au-dela de 150000 octets.
 */
@RunWith(RobolectricTestRunner.class)
public class JournalTest
{
	static File fichier(String nom)
	{
		return new File(WDAppManager.getRepertoireExe(), nom);
	}

	static String lire(String nom) throws Exception
	{
		File f = fichier(nom);
		// A missing file reads as the empty string, so absence checks need no separate existence
		// test.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
	}

	static void ecrire(String nom, String contenu) throws Exception
	{
		Files.write(fichier(nom).toPath(), contenu.getBytes(StandardCharsets.ISO_8859_1));
	}

	/** Contenu de l'OxyMob.ini livre avec l'application. */
	static String iniLivre() throws Exception
	{
		return new String(Files.readAllBytes(Paths.get("src/main/res/raw/oxymob_10.ini")), StandardCharsets.ISO_8859_1);
	}

	/**
	 * Demarre le programme par son lanceur, comme un nouveau processus (les singletons de l'application sont remis a
	 * zero), avec cet OxyMob.ini (null : celui qui est deja la).
	 */
	static void demarrer(String ini) throws Exception
	{
		arreter();
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		// Fresh dynamic instances replace the application and log singletons, so no state carries
		// over from the previous run, and log storage goes to the file-based class.
		GWDCcl_Application.mWD_gzpoApplication = new WDInstanceDynamique(GWDCcl_Application.class);
		GWDCcl_Log.mWD_gpoLogStorage = new WDInstanceDynamique(GWDCcl_LogStorageFile.class);
		if (ini != null)
		{
			ecrire("OxyMob.ini", ini);
		}
		// setup runs the launcher's lifecycle, and idling the main looper lets the startup work
		// queued there finish before the caller checks any files.
		Robolectric.buildActivity(GWDPOxyMob.WDLanceur.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void demarrer(String debugMode, String debugModeSuper) throws Exception
	{
		// Only delivered values of 0 are replaced. "DEBUG_MODE=0" does not occur inside
		// "DEBUG_MODE_SUPER=0", where an underscore follows DEBUG_MODE, so each replace reaches
		// only its own key.
		demarrer(iniLivre().replace("DEBUG_MODE=0", "DEBUG_MODE=" + debugMode).replace("DEBUG_MODE_SUPER=0", "DEBUG_MODE_SUPER=" + debugModeSuper));
	}

	/** FinProgramme du programme lance (comme la fin de son processus) ; le projet reste celui de l'application pour le lancement suivant. */
	static void arreter()
	{
		GWDPOxyMob projet = GWDPOxyMob.ms_Project;
		// Nothing happens when no program was launched or it has already ended, so a second call
		// does nothing.
		if (projet.isLance() && !projet.isTermine())
		{
			projet.terminer();
			GWDPOxyMob.ms_Project = projet;
			// le processus suivant n'herite pas du hSurErreur pose par le code d'initialisation du projet
			WDHF_Manager.setSurErreur(1024, "");
		}
	}

	@After
	public void fin()
	{
		arreter();
	}

	@Test
	public void demarrageTraceSelonDebugMode() throws Exception
	{
		demarrer("1", "0");
		String journal = lire("OxyMob.log");
		// The first log line is a timestamp, a version and the starting banner, ending in CR LF.
		assertTrue(journal, journal.matches("(?s)\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d:\\d\\d v2017\\.1\\.2\\.20 : ------- Application Starting -+\r\n.*"));
		arreter();
		assertTrue(lire("OxyMob.log").contains("Application Ending"));

		fichier("OxyMob.log").delete();
		demarrer("0", "0");
		assertFalse(lire("OxyMob.log").contains("Application Starting"));

		demarrer("0", "1");
		assertFalse(lire("OxyMob.log").contains("Application Starting"));
		// In super mode, the start line goes to a shown message instead of the log.
		assertTrue(SaisieActionsTest.messages().stream().anyMatch(m -> m.contains("Application Starting")));
	}

	@Test
	public void erreurDUnJobAfficheeEtJournaliseeAvecRotation() throws Exception
	{
		demarrer("0", "0");
		// The send through this connection file is expected to fail, as the dialog message checked
		// below shows; the single action row is what enables the send button.
		ecrire("OxyMob.cnx", "[DB_COMMON]\r\nTYPE=HFCS\r\nSERVER=127.0.0.1\r\nPORT=1\r\nDATABASE =oxytrace\r\nUSER=oxymob\r\nPASSWORD=clear:oxymob\r\n");
		WDObjet actions = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob");
		assertTrue(WDAPIHF.hCreationSiInexistant(actions).getBoolean());
		WDAPIHF.hRaz(actions);
		actions.getRubriqueSansCasseNiAccent("num_serie").setValeur("B1234");
		assertTrue(WDAPIHF.hAjoute(actions).getBoolean());

		StringBuilder ancien = new StringBuilder();
		// Lines are appended until the log first exceeds 150000 bytes, the size that triggers
		// rotation.
		while (ancien.length() <= 150000)
		{
			ancien.append("11/12/2026 08:00:00:00 v2017.1.2.20 : ancienne ligne\r\n");
		}
		ecrire("OxyMob.log", ancien.toString());
		String nom = "OxyMob.log";
		// Backups one to ten get one to ten leading underscores: _OxyMob.log holds "sauvegarde 1"
		// and the name with ten underscores holds "sauvegarde 10".
		for (int i = 1; i <= 10; i++)
		{
			nom = "_" + nom;
			ecrire(nom, "sauvegarde " + i);
		}

		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertTrue(menu.mWD_btn_Vers_Serveur.getVue().isEnabled());
		menu.mWD_btn_Vers_Serveur.getVue().performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("La connexion à la base du serveur a échoué (perte de connexion internet, ou problème d'accès au serveur).", shadowOf(d).getMessage().toString());
		String journal = lire("OxyMob.log");
		assertFalse(journal.contains("ancienne ligne"));
		assertTrue(journal, journal.contains(" : INTERNAL\r\n"));
		// Rotation moves each backup one underscore down and drops "sauvegarde 1": _OxyMob.log now
		// holds "sauvegarde 2", the nine-underscore name holds "sauvegarde 10", the ten-underscore
		// name holds the old log, and no eleventh is made.
		assertEquals(ancien.toString(), lire("__________OxyMob.log"));
		assertEquals("sauvegarde 2", lire("_OxyMob.log"));
		assertEquals("sauvegarde 10", lire("_________OxyMob.log"));
		assertFalse(fichier("___________OxyMob.log").exists());

		WDObjet bugs = GWDCcl_Log.fWD_pastrGetBugs();
		assertTrue(bugs.get(1).checkType(GWDCSTR_BUGSTRACKING.class).mWD_sDateTime.getString().endsWith(" : INTERNAL"));
		ctrl.pause().stop().destroy();
	}
}
