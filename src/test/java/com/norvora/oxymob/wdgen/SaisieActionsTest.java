/*
 * Runs the entry windows opened from the menu activity under Robolectric and checks both the
 * summary table row and the record written in tbl_action_oxymob. Before each test, preparer
 * rebuilds the HF data in a fresh temporary folder through donneesDeReference, clears the recorded
 * dialogs and sets up the menu activity. The static helpers for adding rows, opening windows,
 * typing, clicking and reading dialogs are shared, and ScanSaisieTest and
 * TelechargementDonneesTest call some of them directly. A test opens a window with ouvrirPar,
 * fills its fields with saisir, clicks with cliquer, then checks the result with verifierAction or
 * the dialog readers.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
import org.robolectric.shadows.ShadowToast;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

/**
 * Saisie des actions dans les fenêtres de saisie, ouvertes depuis le menu : l'action enregistrée sur un
 * matériel et un patient connus arrive dans la table récapitulative et dans tbl_action_oxymob.
 */
@RunWith(RobolectricTestRunner.class)
public class SaisieActionsTest
{
	/**
	 * PATIENT is the code typed into the patient field, while INDEXPAT is the key of that
	 * patient's row; verifierAction expects both in the written action, along with SITE,
	 * CHAUFFEUR, MATERIEL and TOURNEE.
	 */
	static final int CLIENT = 4, SITE = 6, CHAUFFEUR = 77, MATERIEL = 31, PATIENT = 42, INDEXPAT = 501, TOURNEE = 9;
	/**
	 * The position in this array gives each type its ORDRE_AFFICHAGE, and verifierAction expects
	 * id_type_action to be that position plus one, so "LI" at index 3 must have id 4; the order
	 * must match the ids of the inserted rows.
	 */
	static final String[] TYPES = {"EN", "SO", "FR", "LI", "RE", "MA", "IN", "EA", "SA", "MS"};

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Built in preparer; each test takes its activity as the source for ouvrirPar.
	 */
	private ActivityController<GWDFfrm_Menu.WDActiviteFenetre> menu;

	/**
	 * Takes alternating field name and value arguments and adds one record to the named file,
	 * creating the file if it does not exist yet.
	 */
	static void ajoute(String fichier, Object... rubriquesValeurs)
	{
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		assertTrue(WDAPIHF.hCreationSiInexistant(f).getBoolean());
		// The record is reset before the fields are set, so fields that are not listed do not keep
		// values from an earlier call.
		WDAPIHF.hRaz(f);
		// Arguments are read in pairs; an odd count makes rubriquesValeurs[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < rubriquesValeurs.length; i += 2)
		{
			Object v = rubriquesValeurs[i + 1];
			// Only Integer values are stored as numbers; any other value, Long included, is stored
			// as the text String.valueOf gives.
			if (v instanceof Integer)
			{
				f.getRubriqueSansCasseNiAccent((String) rubriquesValeurs[i]).setValeur((Integer) v);
			}
			else
			{
				f.getRubriqueSansCasseNiAccent((String) rubriquesValeurs[i]).setValeur(String.valueOf(v));
			}
		}
		// A refused add fails the test at once rather than leaving the reference data incomplete.
		assertTrue(WDAPIHF.hAjoute(f).getBoolean());
	}

	/**
	 * Données de référence d'un client : types d'action, états, patient 42, bouteille B-1234, tournée T12 ;
	 * [APPLICATION] nbMinuteEntreActions=5 dans OxyMob.ini.
	 */
	static void donneesDeReference(File repertoire) throws Exception
	{
		// The directory is set first and the HF context and the known files are reset afterwards,
		// so every file opened below belongs to this test's folder.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(repertoire.getPath());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		for (int i = 0; i < TYPES.length; i++)
		{
			ajoute("TBL_ZPARAM_TYPE_ACTION", "CODE", TYPES[i], "LIBELLE", TYPES[i], "ORDRE_AFFICHAGE", i + 1);
		}
		// Insertion order fixes the ids: EAVA is 1 and EAAN is 2, which is the id_etat_ligne that
		// verifierAction expects; in the same way, SAAT is statut 2 and OA is origin 1.
		ajoute("TBL_ZPARAM_ETAT_LIGNE", "CODE", "EAVA", "ORDRE_AFFICHAGE", 1);
		ajoute("TBL_ZPARAM_ETAT_LIGNE", "CODE", "EAAN", "ORDRE_AFFICHAGE", 2);
		ajoute("TBL_ZPARAM_ORIGINE_CREATION", "CODE", "OA", "ORDRE_AFFICHAGE", 1);
		ajoute("TBL_ZPARAM_STATUT", "CODE", "SAVA", "ORDRE_AFFICHAGE", 1);
		ajoute("TBL_ZPARAM_STATUT", "CODE", "SAAT", "ORDRE_AFFICHAGE", 2);
		ajoute("TBL_ZPARAM_MAINTENANCE_TYPE", "CODE", "CPO", "LIBELLE", "Contrôle POC", "ORDRE_AFFICHAGE", 1);
		// ID_MAINTENANCE_TYPE 1 is the CPO row added just above, so selecting the first entry of
		// each combo in the maintenance test gives ids 1 and 1.
		ajoute("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT", "CODE", "FUI", "LIBELLE", "Fuite", "ORDRE_AFFICHAGE", 1, "ID_MAINTENANCE_TYPE", 1);
		// Code 42 is what the tests type; the written action must carry INDEXPAT 501.
		ajoute("PATIENTS", "INDEXPAT", INDEXPAT, "PATIENT", PATIENT, "ID_CLIENT", CLIENT, "NOM", "Durand");
		// Container 2 is linked to material type 3 ("B5"), and type 3 is linked to material 31.
		// This chain is how "B5" appears as type_materiel next to serial B-1234.
		ajoute("TBL_ZPARAM_TYPE_CONTENEUR", "ID_TYPE_CONTENEUR", 2, "CODE", "BOU");
		ajoute("TBL_ZPARAM_TYPE_MATERIEL", "ID_TYPE_MATERIEL", 3, "NOM_TYPE", "B5", "ID_TYPE_CONTENEUR", 2);
		ajoute("TBL_MATERIEL", "ID_MATERIEL", MATERIEL, "NUM_SERIE", "B-1234", "ID_CLIENT", CLIENT, "ID_TYPE_MATERIEL", 3);
		ajoute("TBL_TOURNEE", "ID_TOURNEE", TOURNEE, "NOM_TOURNEE", "T12", "ID_CLIENT", CLIENT);
		// Both files start empty, so the first saved action opens intervention 1 and gets an
		// id_action as its key.
		WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention"));
		WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"));
		// The livraison test ages its actions by 6 minutes so they are older than these 5 minutes.
		Files.write(new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.ini").toPath(),
				"[APPLICATION]\r\nnbMinuteEntreActions=5\r\n".getBytes(StandardCharsets.ISO_8859_1));

		// The modules are initialised only after every file exists, and loading the data is
		// asserted to succeed.
		GWDCPmodOxyMob.init();
		GWDCPmodOxyTrace.init();
		GWDCPmodHorsConnexion.init();
		GWDCPPRD_Technical_Tools.init();
		GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
		assertTrue(GWDCPmodHorsConnexion.fWD_bCharger_Donnees_Bd().getBoolean());
		// verifierAction expects these client, site and driver values in each written action.
		GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(CLIENT);
		GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(SITE);
		GWDCPmodOxyMob.vWD_gnIdChauffeur.setValeur(CHAUFFEUR);
		// "T12" matches the NOM_TOURNEE of tour 9, which the written action carries as id_tournee;
		// an intervention id of 0 means no intervention is current when the test starts.
		GWDPOxyMob.vWD_gsCodeTournee = new WDChaineU("T12");
		GWDPOxyMob.vWD_gnIdIntervention = new WDEntier(0);
	}

	@Before
	public void preparer() throws Exception
	{
		donneesDeReference(dossier.getRoot());
		// Robolectric keeps every shown dialog until reset, so the message helpers see only the
		// dialogs of this test.
		ShadowDialog.reset();
		menu = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_GRP_BOUTONS.setEtat(0);
	}

	/**
	 * Clic sur un bouton de la fenêtre au premier plan : ouvre l'activité qu'elle démarre.
	 */
	static <A extends Activity> A ouvrirPar(Activity depuis, WDChamp bouton, Class<A> classe)
	{
		// Under Robolectric the click records the Intent on the source activity instead of
		// launching it; that Intent is read back, its target is checked, and the activity is built
		// from it.
		bouton.getVue().performClick();
		Intent suivante = shadowOf(depuis).getNextStartedActivity();
		assertNotNull(suivante);
		assertEquals(classe.getName(), suivante.getComponent().getClassName());
		A activite = Robolectric.buildActivity(classe, suivante).setup().get();
		// Idling runs work posted during setup, so the window's fields are ready when the test
		// starts typing.
		shadowOf(Looper.getMainLooper()).idle();
		return activite;
	}

	static void saisir(WDChamp champ, String texte)
	{
		// Focus is requested before the text is set, as when a user taps the field.
		champ.getCompPrincipal().requestFocus();
		((EditText) champ.getCompPrincipal()).setText(texte);
	}

	static void cliquer(WDChamp bouton)
	{
		bouton.getVue().performClick();
		// Idling runs what the click posted, so dialogs and toasts exist when the test checks
		// them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clique sur le bouton de la question ouiNon qui sera affichée.
	 */
	static void repondrePlusTard(final int bouton)
	{
		// Must be called before the click that shows the question. The runnable runs each time the
		// looper idles and posts itself again until an alert is showing with its negative button,
		// then clicks the button given, which may be the positive one. After 1000 failed checks it
		// stops without clicking.
		final Handler h = new Handler(Looper.getMainLooper());
		h.post(new Runnable()
		{
			int essais = 0;

			public void run()
			{
				AlertDialog d = dernierDialogue();
				if (d != null && d.isShowing() && d.getButton(DialogInterface.BUTTON_NEGATIVE) != null)
				{
					d.getButton(bouton).performClick();
				}
				else if (essais++ < 1000)
				{
					h.post(this);
				}
			}
		});
	}

	/**
	 * Messages des boîtes de dialogue affichées (sans le sablier).
	 */
	static java.util.List<String> messages()
	{
		// ProgressDialog extends AlertDialog, so it is excluded by name. The list keeps display
		// order and includes dialogs that are already closed.
		java.util.List<String> messages = new java.util.ArrayList<>();
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
		{
			if (d instanceof AlertDialog && !(d instanceof android.app.ProgressDialog))
			{
				messages.add(shadowOf((AlertDialog) d).getMessage().toString());
			}
		}
		return messages;
	}

	static String dernierMessage()
	{
		java.util.List<String> messages = messages();
		// Returns null when no alert has been shown since the last reset; the livraison test
		// relies on this after a successful save.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	static void fermer()
	{
		// Clicks the positive button of the latest alert, then idles so its handler runs; this
		// throws NullPointerException if no alert was shown.
		dernierDialogue().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dernierDialogue()
	{
		java.util.List<android.app.Dialog> dialogues = ShadowDialog.getShownDialogs();
		// Scans from the end so the latest alert wins, skipping any progress dialog shown after
		// it.
		for (int i = dialogues.size() - 1; i >= 0; i--)
		{
			if (dialogues.get(i) instanceof AlertDialog && !(dialogues.get(i) instanceof android.app.ProgressDialog))
			{
				return (AlertDialog) dialogues.get(i);
			}
		}
		return null;
	}

	/**
	 * La ligne récapitulative (action, lot, série, matériel, niveau, maintenance, id) et l'enregistrement écrit.
	 */
	static WDObjet verifierAction(WDTable recap, String code, String lot, String niveau, String maintenance, int patient, int indexpat)
	{
		// Exactly one row is expected, so a test calls this only after its first saved action.
		// Columns 0 to 6 are code, lot, serial, type, level, default code and id.
		assertEquals(1, recap.getNbLignes());
		assertEquals(code, recap.getTexteCellule(0, 0));
		assertEquals(lot, recap.getTexteCellule(0, 1));
		assertEquals("B-1234", recap.getTexteCellule(0, 2));
		assertEquals("B5", recap.getTexteCellule(0, 3));
		assertEquals(niveau, recap.getTexteCellule(0, 4));
		assertEquals(maintenance, recap.getTexteCellule(0, 5));
		WDObjet action = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob");
		// The record with the highest id_action is the one just written, and its id must match
		// column 6 of the summary row.
		assertTrue(WDAPIHF.hLitDernier(action, WDAPIHF.getRubriqueSansCasseNiAccent("id_action")).getBoolean());
		assertEquals(action.getRubriqueSansCasseNiAccent("id_action").getInt(), Integer.parseInt(recap.getTexteCellule(0, 6)));
		// The type id is derived from TYPES; for example, "FR" is at index 2, so id_type_action
		// must be 3.
		int idType = java.util.Arrays.asList(TYPES).indexOf(code) + 1;
		assertEquals(idType, action.getRubriqueSansCasseNiAccent("id_type_action").getInt());
		assertEquals(patient, action.getRubriqueSansCasseNiAccent("code_patient").getInt());
		assertEquals(indexpat, action.getRubriqueSansCasseNiAccent("indexpat").getInt());
		assertEquals(MATERIEL, action.getRubriqueSansCasseNiAccent("id_materiel").getInt());
		assertEquals("B-1234", action.getRubriqueSansCasseNiAccent("num_serie").getString());
		assertEquals("B5", action.getRubriqueSansCasseNiAccent("type_materiel").getString());
		assertEquals(SITE, action.getRubriqueSansCasseNiAccent("id_site_client").getInt());
		assertEquals(CHAUFFEUR, action.getRubriqueSansCasseNiAccent("id_chauffeur").getInt());
		// These expected ids come from the reference rows: origin OA is 1, line state EAAN is 2
		// and status SAAT is 2.
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_fournisseur").getInt());
		assertEquals(2, action.getRubriqueSansCasseNiAccent("id_etat_ligne").getInt());
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_origine_creation").getInt());
		assertEquals(2, action.getRubriqueSansCasseNiAccent("id_statut").getInt());
		assertEquals(TOURNEE, action.getRubriqueSansCasseNiAccent("id_tournee").getInt());
		assertEquals("T12", action.getRubriqueSansCasseNiAccent("code_tournee").getString());
		assertFalse(action.getRubriqueSansCasseNiAccent("date_action").opEgal(""));
		assertEquals("Action enregistrée", ShadowToast.getTextOfLatestToast());
		return action;
	}

	@Test
	public void livraisonPuisRefusDoublonSerieInconnueEtContinuiteDIntervention() throws Exception
	{
		GWDFfrm_Livraison_Reprise f = GWDPOxyMob.ms_Project.mWD_frm_Livraison_Reprise;
		ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Livraisons_Reprises, GWDFfrm_Livraison_Reprise.WDActiviteFenetre.class);
		saisir(f.mWD_sai_CodePatient, "42");
		saisir(f.mWD_sai_NumSerie, "B-1234");
		saisir(f.mWD_sai_NumLot, "L07");
		// "50 %" (la liste affichée commence par une ligne vide)
		((Spinner) f.mWD_cbo_NiveauCuve.getCompPrincipal()).setSelection(3);
		cliquer(f.mWD_btn_Livraison);
		assertNull(dernierMessage());
		// The level chosen as "50 %" is stored and shown as 0.5.
		WDObjet action = verifierAction(f.mWD_tbm_Actions, "LI", "L07", "0.5", "", PATIENT, INDEXPAT);
		assertEquals("L07", action.getRubriqueSansCasseNiAccent("num_lot").getString());
		// premiere action du patient : une intervention est ouverte
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_intervention").getInt());
		// The serial field is emptied after the save, and the patient's name appears in the label
		// of the patient field.
		assertEquals("", f.mWD_sai_NumSerie.getString());
		assertTrue(f.mWD_sai_CodePatient.getVueLibelle().getText().toString().contains("Durand"));

		// la meme action une seconde fois : refusee
		saisir(f.mWD_sai_NumSerie, "B-1234");
		saisir(f.mWD_sai_NumLot, "L07");
		cliquer(f.mWD_btn_Livraison);
		assertEquals("Cette action a déjà été enregistrée pour ce matériel.", dernierMessage());
		fermer();
		// The refused duplicate adds no record.
		assertEquals(1, WDAPIHF.hNbEnr(action).getInt());

		// numero de serie inconnu : erreur de cl_Error sous le titre de la fenetre
		saisir(f.mWD_sai_NumSerie, "Z-0000");
		cliquer(f.mWD_btn_Reprise);
		assertEquals("Il n'existe aucun matériel associé à ce numéro de série.", dernierMessage());
		// The error dialog takes the window's title.
		assertEquals("Livraisons / Reprises", shadowOf(dernierDialogue()).getTitle().toString());
		fermer();
		assertEquals(1, WDAPIHF.hNbEnr(action).getInt());

		// derniere action du patient il y a moins de nbMinuteEntreActions : aucune question, meme intervention
		ShadowDialog.reset();
		saisir(f.mWD_sai_NumSerie, "B-1234");
		cliquer(f.mWD_btn_Reprise);
		assertTrue(messages().isEmpty());
		assertTrue(WDAPIHF.hLitDernier(action, WDAPIHF.getRubriqueSansCasseNiAccent("id_action")).getBoolean());
		// The reprise is the second row of the summary table and stays in intervention 1.
		assertEquals("RE", f.mWD_tbm_Actions.getTexteCellule(1, 0));
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_intervention").getInt());

		// dernieres actions plus anciennes que nbMinuteEntreActions : la continuite est demandee ; "non" ouvre
		// une nouvelle intervention
		WDDateHeure ancienne = new WDDateHeure();
		ancienne.setPartieDate(WDAPIDate.dateSys());
		ancienne.setPartieHeure(WDAPIDate.heureSys());
		ancienne.opDecProp(EWDPropriete.PROP_MINUTE, new WDEntier(6));
		for (boolean ok = WDAPIHF.hLitPremier(action).getBoolean(); ok; ok = WDAPIHF.hLitSuivant(action).getBoolean())
		{
			action.getRubriqueSansCasseNiAccent("date_action").setValeur(ancienne);
			assertTrue(WDAPIHF.hModifie(action).getBoolean());
		}
		// A second bottle, material 32, is added for this reprise.
		ajoute("TBL_MATERIEL", "ID_MATERIEL", MATERIEL + 1, "NUM_SERIE", "B-5678", "ID_CLIENT", CLIENT, "ID_TYPE_MATERIEL", 3);
		saisir(f.mWD_sai_NumSerie, "B-5678");
		// Answers "no" to the continuity question that the next click shows.
		repondrePlusTard(DialogInterface.BUTTON_NEGATIVE);
		cliquer(f.mWD_btn_Reprise);
		assertTrue(dernierMessage().startsWith("Cliquez sur ''oui'' s'il s'agit de la continuité"));
		// Three records now exist (LI and RE on B-1234, then RE on B-5678); the last one opens
		// intervention 2, which is also the second row of tbl_intervention.
		assertEquals(3, WDAPIHF.hNbEnr(action).getInt());
		assertTrue(WDAPIHF.hLitDernier(action, WDAPIHF.getRubriqueSansCasseNiAccent("id_action")).getBoolean());
		assertEquals(2, action.getRubriqueSansCasseNiAccent("id_intervention").getInt());
		assertEquals(2, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getInt());

		// deux patients du client ont le code 42 : signale, rien n'est enregistre
		ajoute("PATIENTS", "INDEXPAT", INDEXPAT + 1, "PATIENT", PATIENT, "ID_CLIENT", CLIENT, "NOM", "Martin");
		ShadowDialog.reset();
		saisir(f.mWD_sai_NumSerie, "B-1234");
		cliquer(f.mWD_btn_Livraison);
		// The check uses contains because other dialogs may follow this message.
		assertTrue(messages().contains("Plusieurs patients trouvés pour le même code."));
		assertEquals(3, WDAPIHF.hNbEnr(action).getInt());
	}

	@Test
	public void fractionnementSansPatient() throws Exception
	{
		GWDFfrm_Fractionnement f = GWDPOxyMob.ms_Project.mWD_frm_Fractionnement;
		ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Fractionnement, GWDFfrm_Fractionnement.WDActiviteFenetre.class);
		saisir(f.mWD_sai_NumSerie, "B-1234");
		saisir(f.mWD_sai_NumLot, "L07");
		cliquer(f.mWD_btn_Enregistrer);
		// With no patient entered, code_patient and indexpat are both 0, and the level stays "0".
		verifierAction(f.mWD_tbm_Actions, "FR", "L07", "0", "", 0, 0);
	}

	@Test
	public void maintenanceAvecTypeEtCodeDefaut() throws Exception
	{
		GWDFfrm_Maintenance_Evolution f = GWDPOxyMob.ms_Project.mWD_frm_Maintenance_Evolution;
		ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Maintenance, GWDFfrm_Maintenance_Evolution.WDActiviteFenetre.class);
		saisir(f.mWD_sai_CodePatient, "42");
		saisir(f.mWD_sai_NumSerie, "B-1234");
		((Spinner) f.mWD_cbo_TypeMaintenance.getCompPrincipal()).setSelection(1);
		((Spinner) f.mWD_cbo_CodeDefaut.getCompPrincipal()).setSelection(1);
		saisir(f.mWD_sai_Description, "Détendeur");
		cliquer(f.mWD_btn_Enregistrer);
		WDObjet action = verifierAction(f.mWD_tbm_Actions, "MA", "", "0", "FUI", PATIENT, INDEXPAT);
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_maintenance_type").getInt());
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_maintenance_code_defaut").getInt());
		assertEquals("Détendeur", action.getRubriqueSansCasseNiAccent("description").getString());
		assertEquals(1, action.getRubriqueSansCasseNiAccent("id_intervention").getInt());
	}

	@Test
	public void inventaireDepuisLeSousMenu() throws Exception
	{
		GWDFfrm_Inventaire f = GWDPOxyMob.ms_Project.mWD_frm_Inventaire;
		// The submenu activity becomes the source for the second click, which opens the inventory
		// window.
		Activity sousMenu = ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Inventaire, GWDFfrm_SousMenuInventaire.WDActiviteFenetre.class);
		ouvrirPar(sousMenu, GWDPOxyMob.ms_Project.mWD_frm_SousMenuInventaire.mWD_btn_Inventaire, GWDFfrm_Inventaire.WDActiviteFenetre.class);
		saisir(f.mWD_sai_CodePatient, "42");
		saisir(f.mWD_sai_NumSerie, "B-1234");
		cliquer(f.mWD_btn_Enregistrer);
		verifierAction(f.mWD_tbm_Actions, "IN", "", "0", "", PATIENT, INDEXPAT);
	}

	@Test
	public void entreeDeBouteillesDansLaTableDesEntrees() throws Exception
	{
		GWDFfrm_ES_Bouteilles f = GWDPOxyMob.ms_Project.mWD_frm_ES_Bouteilles;
		ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_ES_Bouteilles, GWDFfrm_ES_Bouteilles.WDActiviteFenetre.class);
		saisir(f.mWD_sai_NumSerie, "B-1234");
		saisir(f.mWD_sai_NumLot, "L07");
		cliquer(f.mWD_btn_Entree);
		verifierAction(f.mWD_tbm_ActionsEntree, "EN", "L07", "0", "", 0, 0);
		// Only the entry table receives the row; the exit table of the same window stays empty.
		assertEquals(0, f.mWD_tbm_ActionsSortie.getNbLignes());
	}

	@Test
	public void sortieAtelierDansLaTableDesSorties() throws Exception
	{
		GWDFfrm_EntreeSortieAtelier f = GWDPOxyMob.ms_Project.mWD_frm_EntreeSortieAtelier;
		ouvrirPar(menu.get(), GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Entree_Sortie_Atelier, GWDFfrm_EntreeSortieAtelier.WDActiviteFenetre.class);
		saisir(f.mWD_sai_NumSerie, "B-1234");
		cliquer(f.mWD_btn_Sortie);
		// The exit action goes to the exit table, and the entry table stays empty.
		verifierAction(f.mWD_tbm_ActionsSortie, "SA", "", "0", "", 0, 0);
		assertEquals(0, f.mWD_tbm_ActionsEntree.getNbLignes());
	}
}
