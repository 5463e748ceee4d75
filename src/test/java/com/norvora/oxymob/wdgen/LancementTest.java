/*
 * Launches the program through its launcher activity under Robolectric and follows it into the
 * connection and menu windows. lancer ends any running program with finProgramme and puts the
 * project object back, so each launch acts as a new process over the same files. ouvrir takes the
 * intent a window started, builds that activity and idles the main looper. Every controller is
 * kept in activites so that arreter can tear it down after the test, while preparer resets the
 * context, data directory and HF state before each one.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvora.oxymob.wdgen.SaisieActionsTest.ajoute;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Lancement du projet par son activite de lancement : ecran de lancement, fichiers associes, base locale ouverte par
 * bConnecterBase, premiere fenetre ; client et site retrouves au lancement suivant ; base locale illisible reinitialisee.
 */
@RunWith(RobolectricTestRunner.class)
public class LancementTest
{
	/**
	 * Collects every controller built during a test, in opening order, for teardown.
	 */
	private final List<ActivityController<? extends Activity>> activites = new ArrayList<>();

	@Before
	public void preparer()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(null);
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
	}

	@After
	public void arreter()
	{
		for (ActivityController<? extends Activity> a : activites)
		{
			// Pause, stop and destroy follow the Android lifecycle order for each activity opened
			// during the test.
			a.pause().stop().destroy();
		}
	}

	/**
	 * Lance le programme comme un nouveau processus : un lancement precedent est termine (FinProgramme), et le projet
	 * reprend sa place de variable du projet.
	 */
	private GWDPOxyMob.WDLanceur demarrer()
	{
		ActivityController<GWDPOxyMob.WDLanceur> lanceur = lancer();
		activites.add(lanceur);
		return lanceur.get();
	}

	static ActivityController<GWDPOxyMob.WDLanceur> lancer()
	{
		GWDPOxyMob projet = GWDPOxyMob.ms_Project;
		if (projet.isLance())
		{
			WDAPIVM.finProgramme();
			// The saved project is put back after finProgramme, so the next launch uses the same
			// project object.
			GWDPOxyMob.ms_Project = projet;
		}
		return Robolectric.buildActivity(GWDPOxyMob.WDLanceur.class).setup();
	}

	private <A extends Activity> A ouvrir(Activity parent, Class<A> classe)
	{
		// getNextStartedActivity consumes the intent, so each window that parent started can be
		// opened here only once.
		Intent intent = shadowOf(parent).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(classe.getName(), intent.getComponent().getClassName());
		ActivityController<A> a = Robolectric.buildActivity(classe, intent).setup();
		activites.add(a);
		shadowOf(Looper.getMainLooper()).idle();
		return a.get();
	}

	private static GWDCcl_Db baseLocale()
	{
		return GWDCcl_Application.mWD_gzpoDb.checkType(GWDCcl_Db.class);
	}

	@Test
	public void lancement() throws Exception
	{
		GWDPOxyMob.WDLanceur lanceur = demarrer();
		assertNotNull(lanceur.getEcranLancement());
		// Idling lets the launch finish behind the splash screen before the project state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		WDProjet projet = WDProjet.getInstance();
		assertTrue(projet.isLance());
		assertEquals("oxytrace", projet.getNomAnalyse());
		File ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini");
		assertTrue(ini.exists());
		assertTrue(new File(WDAppManager.getRepertoireDonnees(), "t_client.fic").exists());
		// un fichier deja present n'est pas ecrase
		Files.write(ini.toPath(), "[modifie]".getBytes(StandardCharsets.UTF_8));
		projet.extraireFichiersAssocies();
		assertEquals("[modifie]", new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8));

		// bConnecterBase("OxyTrace_Local.cnx") : connexion HF ouverte sur le repertoire des donnees (SOURCE=USERDATA),
		// gardee dans goApplication().gzpoDb, base locale des objets de synchronisation
		assertTrue(baseLocale().fWD_bIsOpen().getBoolean());
		WDHF_Connexion cnx = (WDHF_Connexion) baseLocale().mWD_zCnx;
		assertTrue(cnx.isOuverte());
		// Both paths are compared as absolute files, so a relative or differently written
		// directory still matches.
		assertEquals(new File(WDAppManager.getRepertoireDonnees()).getAbsolutePath(), new File(cnx.getRepertoire()).getAbsolutePath());
		assertTrue(GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zbIsOpen").getBoolean());
		// The remote-data object must hold the same local base object as the application, which
		// opEgal checks.
		assertTrue(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).mWD_zoBdLocale.opEgal(GWDCcl_Application.mWD_gzpoDb));
		// No client is stored yet, so the module's client id is -1.
		assertEquals(-1, GWDCPmodOxyTrace.vWD_gnIdClient.getInt());

		Intent fenetre = shadowOf(lanceur).getNextStartedActivity();
		assertNotNull(fenetre);
		assertEquals(GWDFfrm_Connexion.WDActiviteFenetre.class.getName(), fenetre.getComponent().getClassName());
	}

	@Test
	public void leLancementSuivantRetrouveLeClientEtLeSiteChoisis() throws Exception
	{
		GWDPOxyMob.WDLanceur lanceur = demarrer();
		shadowOf(Looper.getMainLooper()).idle();
		// les tables de reference d'une premiere synchronisation deja faite
		ajoute("T_Client", "ID_CLIENT", 4, "CLIENT", "Hôpital Nord", "ORDRE", 1);
		ajoute("T_Client", "ID_CLIENT", 12, "CLIENT", "Clinique Sud", "ORDRE", 2);
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_SITE_CLIENT", 101, "ID_CLIENT", 12, "NOM_SITE", "Pharmacie");
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_SITE_CLIENT", 102, "ID_CLIENT", 12, "NOM_SITE", "Atelier");
		ajoute("Chauffeurs", "ID_CHAUFFEUR", 7, "NOM", "Martin", "ID_CLIENT", 12);
		ajoute("Patients", "INDEXPAT", 1, "PATIENT", 501, "ID_CLIENT", 12, "NOM", "Durand");
		assertTrue(WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("TBL_INTERVENTION")).getBoolean());
		// fWD_setInitBdOk records that the base is initialised, as a first synchronisation would.
		GWDCPmodOxyMob.fWD_setInitBdOk();

		// premier lancement : le chauffeur choisit le client 12 puis le site 102
		GWDFfrm_Connexion.WDActiviteFenetre connexion = ouvrir(lanceur, GWDFfrm_Connexion.WDActiviteFenetre.class);
		GWDFfrm_Connexion fenConnexion = GWDPOxyMob.ms_Project.mWD_frm_Connexion;
		// This selection and driver 7 lead to client 12 and driver Martin, as the later label
		// check shows.
		fenConnexion.mWD_cbo_Client.selectionner(1);
		((TextView) fenConnexion.mWD_sai_Chauffeur.getCompPrincipal()).setText("7");
		fenConnexion.mWD_btn_Valider.getVue().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ouvrir(connexion, GWDFfrm_Menu.WDActiviteFenetre.class);
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertEquals("[Pharmacie, Atelier]", menu.mWD_cbo_Site_Client.getElements().toString());
		((Spinner) menu.mWD_cbo_Site_Client.getCompPrincipal()).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		String ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini").getPath();
		assertEquals("102", WDAPIReg.iniLit("PARAMETRES_UTILISATEUR", "DERNIER_SITE", "", ini).getString());

		// lancement suivant, fichiers de l'application gardes
		lanceur = demarrer();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(baseLocale().fWD_bIsOpen().getBoolean());
		assertEquals(12, GWDCPmodOxyTrace.vWD_gnIdClient.getInt());
		assertEquals(102, GWDCPmodOxyTrace.vWD_gnIdSiteClient.getInt());
		connexion = ouvrir(lanceur, GWDFfrm_Connexion.WDActiviteFenetre.class);
		// fenConnexion and menu still point to the window objects of the first launch; these
		// checks rely on the restored project reusing them.
		assertEquals("Clinique Sud", fenConnexion.mWD_cbo_Client.getValeurAffichee().getString());
		((TextView) fenConnexion.mWD_sai_Chauffeur.getCompPrincipal()).setText("7");
		fenConnexion.mWD_btn_Valider.getVue().performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ouvrir(connexion, GWDFfrm_Menu.WDActiviteFenetre.class);
		assertEquals("Clinique Sud", menu.mWD_cbo_Client.getValeurAffichee().getString());
		assertEquals("Atelier", menu.mWD_cbo_Site_Client.getValeurAffichee().getString());
		assertEquals("Martin | Clinique Sud - Atelier", ((TextView) menu.mWD_lblSite.getVue()).getText().toString());
		// With client and site restored, the menu enables the buttons without a new choice.
		assertTrue(menu.mWD_btn_Livraisons_Reprises.getVue().isEnabled());
	}

	@Test
	public void baseLocaleIllisibleReinitialiseeSurAccord() throws Exception
	{
		// une action non synchronisee, et un fichier de reference qui n'est pas une base de donnees
		ajoute("tbl_action_oxymob", "NUM_SERIE", "B-1234", "CODE_PATIENT", 42);
		// HF files are closed so that the site reference file can be overwritten with text that is
		// not an HF file.
		WDHF_Contexte.fermerTout();
		File sites = new File(WDAppManager.getRepertoireDonnees(), "tbl_xparam_site_client.fic");
		Files.write(sites.toPath(), "pas une base de donnees".getBytes(StandardCharsets.UTF_8));

		// The dialog appears at some point during the launch, so a task polls for it. It re-posts
		// itself 101 times at most, answers the first alert it finds with the positive button and
		// any later new alert with the negative one, and remembers the dialog it answered so that
		// dialog is not clicked twice.
		final Handler principal = new Handler(Looper.getMainLooper());
		principal.post(new Runnable()
		{
			private int essais = 0;
			private Dialog repondu = null;

			@Override
			public void run()
			{
				Dialog d = ShadowDialog.getLatestDialog();
				if (d instanceof AlertDialog && d.isShowing() && d != repondu)
				{
					((AlertDialog) d).getButton(repondu == null ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
					repondu = d;
				}
				if (essais++ < 100)
				{
					principal.post(this);
				}
			}
		});
		GWDPOxyMob.WDLanceur lanceur = demarrer();
		shadowOf(Looper.getMainLooper()).idle();

		List<Dialog> dialogues = ShadowDialog.getShownDialogs();
		// Exactly one dialog was shown, the reset offer. Accepting it deleted the unreadable file
		// but kept the non-empty action file, so the unsynchronised action survives the reset.
		assertEquals(1, dialogues.size());
		assertTrue(shadowOf((AlertDialog) dialogues.get(0)).getMessage().toString().startsWith("La connexion à la base de données locale a échoué. Souhaitez-vous la réinitialiser ?"));
		assertFalse(sites.exists());
		assertTrue(new File(WDAppManager.getRepertoireDonnees(), "tbl_action_oxymob.fic").length() > 0);
		assertTrue(baseLocale().fWD_bIsOpen().getBoolean());
		assertEquals(GWDFfrm_Connexion.WDActiviteFenetre.class.getName(), shadowOf(lanceur).getNextStartedActivity().getComponent().getClassName());
	}
}
