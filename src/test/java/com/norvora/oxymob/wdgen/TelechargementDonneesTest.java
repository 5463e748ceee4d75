/*
 * Checks that the first validation of frm_Connexion downloads the shared parameters and the
 * client's reference-table zip from a local FTP server and copies the .fic files into the data
 * directory. preparer builds that zip on the server with fabriquerZip, restores the default data
 * directory and seeds it with a t_client that holds one shipped client. demarrer launches the
 * application through LancementTest.lancer, points OxyMob.ini at the server and opens
 * frm_Connexion; valider types a driver and clicks Valider. Every controller opened is kept in
 * activites so arreter can destroy it and stop the current server.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvora.oxymob.wdgen.SaisieActionsTest.ajoute;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.api.ServeurFtpLocal;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Au premier clic sur Connexion, frm_Connexion télécharge du serveur FTP de [FTP_COMMON] les paramètres communs et
 * le zip des tables de référence du client, et copie ses fichiers .fic dans le répertoire des données.
 */
@RunWith(RobolectricTestRunner.class)
public class TelechargementDonneesTest
{
	/**
	 * Both failure cases (server stopped, and a validation during server data generation) end with
	 * this message.
	 */
	private static final String MESSAGE_ECHEC = "Une erreur est survenue pendant la synchronisation. Vous devrez relancer la synchronisation ultérieurement pour être à jour.";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * The second test replaces this with a new server on the same root, so arreter stops whichever
	 * one is current.
	 */
	private ServeurFtpLocal serveur;
	private File donnees;
	/**
	 * Filled by ouvrir and demarrer; valider uses the last entry as the activity that starts the
	 * next window.
	 */
	private final List<ActivityController<? extends Activity>> activites = new ArrayList<>();

	@Before
	public void preparer() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		serveur = new ServeurFtpLocal(dossier.newFolder("ftp"));
		fabriquerZip(new File(serveur.getRacine(), "12.zip"));
		// fabriquerZip moved the data directory to "tables", so it is reset to the default and
		// read back, and the HF state is cleared again so no file from the zip stays open.
		WDAppManager.setRepertoireDonnees(null);
		donnees = new File(WDAppManager.getRepertoireDonnees());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		// la liste des clients livrée avec l'application, avant tout téléchargement
		ajoute("t_client", "id_client", 12, "client", "Clinique (livrée)", "ordre", 1);
		// Closes every file, so the application opens t_client.fic afresh and the second test
		// reads its complete bytes.
		WDHF_Contexte.fermerTout();
	}

	@After
	public void arreter()
	{
		for (ActivityController<? extends Activity> a : activites)
		{
			// Each controller goes through pause, stop and destroy in that order, and the server
			// stops only after that.
			a.pause().stop().destroy();
		}
		serveur.arreter();
	}

	/**
	 * Le zip que le serveur génère pour le client 12 : un fichier .fic (base SQLite) par table de référence.
	 */
	private void fabriquerZip(File zip) throws Exception
	{
		File tables = dossier.newFolder("tables");
		WDAppManager.setRepertoireDonnees(tables.getPath());
		// Clients 4, 12 and 31 are given display orders 1 to 3; the menu is expected to list them
		// in that order, with Clinique Sud selected.
		ajoute("T_Client", "ID_CLIENT", 4, "CLIENT", "Hôpital Nord", "ORDRE", 1);
		ajoute("T_Client", "ID_CLIENT", 12, "CLIENT", "Clinique Sud", "ORDRE", 2);
		ajoute("T_Client", "ID_CLIENT", 31, "CLIENT", "Maison Ouest", "ORDRE", 3);
		// Client 12 has two sites, so the menu lists "Pharmacie" and "Atelier"; site 201 belongs
		// to client 4 and must not appear.
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_SITE_CLIENT", 101, "ID_CLIENT", 12, "NOM_SITE", "Pharmacie");
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_SITE_CLIENT", 102, "ID_CLIENT", 12, "NOM_SITE", "Atelier");
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_SITE_CLIENT", 201, "ID_CLIENT", 4, "NOM_SITE", "Urgences");
		// Driver 7 belongs to client 12; validating with "7" must set the driver name to "Martin".
		ajoute("Chauffeurs", "ID_CHAUFFEUR", 7, "NOM", "Martin", "ID_CLIENT", 12);
		ajoute("Patients", "INDEXPAT", 1, "PATIENT", 501, "ID_CLIENT", 12, "NOM", "Durand");
		ajoute("TBL_MATERIEL", "ID_MATERIEL", 1, "NUM_SERIE", "B-1234", "ID_CLIENT", 12, "ID_TYPE_MATERIEL", 3);
		String[] types = {"LI", "RE", "EN", "SO", "EA", "SA", "FR", "MA", "MS", "IN"};
		for (int i = 0; i < types.length; i++)
		{
			ajoute("TBL_ZPARAM_TYPE_ACTION", "CODE", types[i], "LIBELLE", types[i], "ORDRE_AFFICHAGE", i + 1);
		}
		ajoute("TBL_ZPARAM_ETAT_LIGNE", "CODE", "EAAN", "LIBELLE", "Anomalie", "ORDRE_AFFICHAGE", 1);
		ajoute("TBL_ZPARAM_STATUT", "CODE", "SAAT", "LIBELLE", "Attente", "ORDRE_AFFICHAGE", 1);
		ajoute("TBL_ZPARAM_MAINTENANCE_TYPE", "CODE", "CDC", "LIBELLE", "Contrôle DC", "ORDRE_AFFICHAGE", 1);
		// The intervention table is created empty so that a tbl_intervention.fic is still in the
		// zip.
		assertTrue(WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("TBL_INTERVENTION")).getBoolean());
		// Files are closed before zipping so the bytes read are complete. The zip is flat, with
		// one entry per file under its own name.
		WDHF_Contexte.fermerTout();
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			for (File f : tables.listFiles())
			{
				out.putNextEntry(new ZipEntry(f.getName()));
				out.write(Files.readAllBytes(f.toPath()));
				out.closeEntry();
			}
		}
	}

	/**
	 * OxyMob_Parametres.ini du serveur : heure de génération de la base du serveur.
	 */
	private void heureDeGeneration(LocalTime heure) throws Exception
	{
		// The time is written as HHMM00, so 14:05 becomes "140500".
		String texte = String.format("[SERVICE]\r\nHeure_Execution_Programmee=%02d%02d00\r\n", heure.getHour(), heure.getMinute());
		Files.write(new File(serveur.getRacine(), "OxyMob_Parametres.ini").toPath(), texte.getBytes(StandardCharsets.UTF_8));
	}

	private void avancer()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	private <A extends Activity> ActivityController<A> ouvrir(Intent intent, Class<A> classe)
	{
		// Fails the test unless the Intent exists and targets the expected activity class; the
		// controller is then recorded for teardown.
		assertNotNull(intent);
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		ActivityController<A> a = Robolectric.buildActivity(classe, intent).setup();
		activites.add(a);
		avancer();
		return a;
	}

	/**
	 * Lance le programme par son activité de lancement, OxyMob.ini pointant sur le serveur FTP : frm_Connexion s'ouvre.
	 */
	private GWDFfrm_Connexion demarrer() throws Exception
	{
		ActivityController<GWDPOxyMob.WDLanceur> lanceur = LancementTest.lancer();
		activites.add(lanceur);
		avancer();
		String ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini").getPath();
		// The port and the password are written to the ini in the exe directory before
		// frm_Connexion opens; the password is the server's constant with the "clear:" prefix.
		WDAPIReg.iniEcrit("FTP_COMMON", new WDChaineU("PORT"), new WDChaineU(String.valueOf(serveur.getPort())), ini);
		WDAPIReg.iniEcrit("FTP_COMMON", new WDChaineU("PASSWORD"), new WDChaineU("clear:" + ServeurFtpLocal.MOT_DE_PASSE), ini);
		ouvrir(shadowOf(lanceur.get()).getNextStartedActivity(), GWDFfrm_Connexion.WDActiviteFenetre.class);
		return GWDPOxyMob.ms_Project.mWD_frm_Connexion;
	}

	private Intent valider(GWDFfrm_Connexion connexion, String chauffeur)
	{
		// The source is the most recently opened activity; the return value is null when the click
		// starts no activity, as in the failure cases.
		Activity activite = activites.get(activites.size() - 1).get();
		((TextView) connexion.mWD_sai_Chauffeur.getCompPrincipal()).setText(chauffeur);
		connexion.mWD_btn_Valider.getVue().performClick();
		avancer();
		return shadowOf(activite).getNextStartedActivity();
	}

	private static String dernierMessage()
	{
		Dialog d = ShadowDialog.getLatestDialog();
		// Looks only at the latest dialog of any kind, and returns null when that dialog is not an
		// AlertDialog.
		return d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage().toString() : null;
	}

	@Test
	public void premiereConnexionTelechargeLesTablesDeReference() throws Exception
	{
		// Generation is set 12 hours away, far from the half-hour refusal window.
		heureDeGeneration(LocalTime.now().plusHours(12));
		GWDFfrm_Connexion connexion = demarrer();
		// Before any download, only the client shipped with the application is offered.
		assertEquals("[Clinique (livrée)]", connexion.mWD_cbo_Client.getElements().toString());
		connexion.mWD_cbo_Client.selectionner(0);

		Intent menu = valider(connexion, "7");
		assertEquals("Synchronisation effectuée avec succès.", dernierMessage());
		// Each table from the zip must exist in the data directory and must not be empty.
		for (String table : new String[] {"t_client", "tbl_xparam_site_client", "chauffeurs", "patients", "tbl_materiel", "tbl_intervention", "tbl_zparam_type_action"})
		{
			assertTrue(table, new File(donnees, table + ".fic").length() > 0);
		}
		String ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini").getPath();
		assertEquals("1", WDAPIReg.iniLit("INIT", "InitBdFaite", "0", ini).getString());
		assertEquals(new WDDate().getString(), WDAPIReg.iniLit("SYNCHRONISATION", "Date_Synchro", "", ini).getString());
		assertEquals("Martin", GWDCPmodOxyMob.vWD_gsNomChauffeur.getString());

		ouvrir(menu, GWDFfrm_Menu.WDActiviteFenetre.class);
		GWDFfrm_Menu fenMenu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertEquals("[Hôpital Nord, Clinique Sud, Maison Ouest]", fenMenu.mWD_cbo_Client.getElements().toString());
		assertEquals("Clinique Sud", fenMenu.mWD_cbo_Client.getValeurAffichee().getString());
		assertEquals("[Pharmacie, Atelier]", fenMenu.mWD_cbo_Site_Client.getElements().toString());

		// une nouvelle validation ne télécharge plus : le serveur n'a plus le zip, et rien n'est signalé
		new File(serveur.getRacine(), "12.zip").delete();
		ShadowDialog.reset();
		menu = valider(connexion, "7");
		assertNull(ShadowDialog.getLatestDialog());
		assertNotNull(menu);
		assertEquals(GWDFfrm_Menu.WDActiviteFenetre.class.getName(), menu.getComponent().getClassName());
	}

	@Test
	public void telechargementRefuseSansServeurOuPendantLaGenerationDesDonnees() throws Exception
	{
		// The shipped t_client bytes serve as a baseline, to prove that a failed download leaves
		// the file untouched.
		File tClient = new File(donnees, "t_client.fic");
		byte[] livre = Files.readAllBytes(tClient.toPath());
		GWDFfrm_Connexion connexion = demarrer();
		connexion.mWD_cbo_Client.selectionner(0);

		// serveur FTP arrêté
		heureDeGeneration(LocalTime.now().plusHours(12));
		serveur.arreter();
		// A null Intent means no menu was opened.
		assertNull(valider(connexion, "7"));
		assertEquals(MESSAGE_ECHEC, dernierMessage());
		assertArrayEquals(livre, Files.readAllBytes(tClient.toPath()));
		assertFalse(new File(donnees, "patients.fic").exists());

		// dans la demi-heure de la génération des données du serveur (l'heure ne fait pas le tour de minuit)
		LocalTime maintenant = LocalTime.now();
		// Skips the rest of the test within 32 minutes of midnight, where the times below would
		// wrap around; for example, at 10:00 generation is set to 10:10 and the message must name
		// 09:40, which is now minus 20 minutes.
		Assume.assumeTrue(maintenant.isAfter(LocalTime.of(0, 32)) && maintenant.isBefore(LocalTime.of(23, 28)));
		// The restarted server may use another port, so the port is written to the ini again.
		serveur = new ServeurFtpLocal(serveur.getRacine());
		String ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini").getPath();
		WDAPIReg.iniEcrit("FTP_COMMON", new WDChaineU("PORT"), new WDChaineU(String.valueOf(serveur.getPort())), ini);
		heureDeGeneration(maintenant.plusMinutes(10));
		ShadowDialog.reset();
		assertNull(valider(connexion, "7"));
		String avant = String.format("%02d:%02d", maintenant.minusMinutes(20).getHour(), maintenant.minusMinutes(20).getMinute());
		boolean refus = false;
		// The refusal is searched among all shown dialogs, because the failure message is shown
		// after it and is the latest one.
		for (Dialog d : ShadowDialog.getShownDialogs())
		{
			refus |= shadowOf((AlertDialog) d).getMessage().toString().startsWith("La prochaine synchronisation des données sur le serveur va bientôt commencer. Veuiller essayer de nouveau avant " + avant);
		}
		assertTrue(refus);
		assertEquals(MESSAGE_ECHEC, dernierMessage());
		assertArrayEquals(livre, Files.readAllBytes(tClient.toPath()));
		assertFalse(new File(donnees, "patients.fic").exists());
	}
}
