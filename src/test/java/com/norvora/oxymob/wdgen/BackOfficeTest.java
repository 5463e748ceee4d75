/*
 * Drives the back-office classes against HF files kept in a new temporary data folder for each
 * test. ajoute, nbEnr, code and action read and write records through WDAPIHF. initialiseBase
 * replays the start-up sequence, and clientAvecBouteilles builds on it the client, site, patient,
 * lot, status and bottle-type rows that most tests share. Each test then adds material and actions
 * and checks the line states, automaton states, statuses and error records that the classes write,
 * or the parameter rows seeded by initialisation.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Classes de back-office : initialisation de la base, actions des lignes de BL, automates d'état,
 * corrections, sur les fichiers de l'analyse.
 */
@RunWith(RobolectricTestRunner.class)
public class BackOfficeTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * The data folder is switched to the new temporary root before the HF context and known files
	 * are reset, so no test sees another's records. Classes and collections are initialised last,
	 * once storage is in place.
	 */
	@Before
	public void repertoireDeDonnees()
	{
		assertEquals(GWDPOxyMob.ms_Project, WDProjet.getInstance());
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(dossier.getRoot().getPath());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		GWDPOxyMob.ms_Project.initClasses();
		GWDPOxyMob.ms_Project.initCollections();
	}

	/**
	 * Adds one record to fichier from name/value pairs and returns its generated id. Integer
	 * values are set as numbers and anything else as its string form, so dates are passed as text.
	 * An odd argument count fails on the missing value, and a refused hAjoute fails the test.
	 */
	private static int ajoute(String fichier, Object... rubriquesValeurs)
	{
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent(fichier);
		WDAPIHF.hRaz(f);
		for (int i = 0; i < rubriquesValeurs.length; i += 2)
		{
			Object v = rubriquesValeurs[i + 1];
			WDObjet r = f.getRubriqueSansCasseNiAccent((String) rubriquesValeurs[i]);
			if (v instanceof Integer)
			{
				r.setValeur((Integer) v);
			}
			else
			{
				r.setValeur(String.valueOf(v));
			}
		}
		assertTrue(WDAPIHF.hAjoute(f).getBoolean());
		// The id field is derived from the file name: T_CLIENT gives ID_CLIENT, TBL_ZPARAM_STATUT
		// gives ID_STATUT, TBL_XPARAM_SITE_CLIENT gives ID_SITE_CLIENT and TBL_LIGNE_BL gives
		// ID_LIGNE_BL; PATIENTS is the exception and uses INDEXPAT.
		String id = fichier.equals("PATIENTS") ? "INDEXPAT" : fichier.replaceFirst("^(T|TBL)_(ZPARAM_|XPARAM_)?", "ID_");
		// The record just added is still current, so its id is read back from it.
		return f.getRubriqueSansCasseNiAccent(id).getInt();
	}

	private static int nbEnr(String fichier)
	{
		return WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent(fichier)).getInt();
	}

	private static int code(String table, String code)
	{
		return GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU(table), new WDChaineU(code)).getInt();
	}

	/**
	 * Positions tbl_action on the record whose id_action is idAction, failing the test if there is
	 * none, and returns the named field of that record; callers read the value at once, before
	 * another search moves the file.
	 */
	private static WDObjet action(int idAction, String rubrique)
	{
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), new WDEntier(idAction)).getBoolean());
		return WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent(rubrique);
	}

	/** Ce que fait le démarrage d'OxyTrace : noms des ids, types d'action, connexion, puis bInitialiserDonneesBase. */
	private static void initialiseBase()
	{
		GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
		GWDCPmodOxyMob.fWD_initialisationBDLocaleTypeAction();
		GWDCcl_Application.fWD_gbConnectDatabase(new WDBooleen(false), new WDBooleen(false));
		// initialisationDeLaBase runs this twice and expects the same row counts, so a second run
		// must add nothing.
		assertTrue(GWDCPmodConnexion.fWD_bInitialiserDonneesBase().getBoolean());
	}

	/** Base initialisée, un client et son site, son patient, un lot, les statuts, un type de bouteille ; rend le type. */
	private static int clientAvecBouteilles()
	{
		// The client is created and made the current client before initialiseBase runs; its id
		// then feeds the site, patient and material rows.
		int client = ajoute("T_CLIENT", "CLIENT", "Clinique A", "ORDRE", 1);
		GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(client);
		initialiseBase();
		// actionEnAttente refers to these rows by the fixed ids 1 for site, lot and INDEXPAT, and
		// by patient code 42.
		ajoute("TBL_XPARAM_SITE_CLIENT", "ID_CLIENT", client, "NOM_SITE", "Site 1");
		ajoute("PATIENTS", "PATIENT", 42, "ID_CLIENT", client, "NOM", "Patient 42");
		ajoute("TBL_LOT", "NUM_LOT", "LOT-1", "DATE_PEREMPTION", "20301231");
		for (String c : new String[] {"SAAT", "SAVA"})
		{
			ajoute("TBL_ZPARAM_STATUT", "CODE", c, "LIBELLE", c);
		}
		for (String c : new String[] {"EAVA", "EAAL", "EAAN"})
		{
			ajoute("TBL_ZPARAM_ETAT_LIGNE", "CODE", c, "LIBELLE", c);
		}
		// The container type carries CODE_AUTOMATE BOUT, and material type B5 points to it; the
		// method returns the material type id.
		int conteneur = ajoute("TBL_ZPARAM_TYPE_CONTENEUR", "CODE", "BO", "LIBELLE", "Bouteille", "CODE_AUTOMATE", "BOUT");
		return ajoute("TBL_ZPARAM_TYPE_MATERIEL", "NOM_TYPE", "B5", "ID_TYPE_CONTENEUR", conteneur);
	}

	/**
	 * Adds an action in status SAAT for the material, with the fixed site, patient and lot. Only
	 * an EN action gets ID_LIGNE_BL 1; the others get 0. date is a 17-digit yyyyMMddHHmmssSSS
	 * string.
	 */
	private static int actionEnAttente(int idMateriel, String numSerie, String typeAction, String date)
	{
		return ajoute("TBL_ACTION", "ID_TYPE_ACTION", code("TBL_ZPARAM_TYPE_ACTION", typeAction), "ID_MATERIEL", idMateriel, "NUM_SERIE", numSerie,
			"ID_SITE_CLIENT", 1, "CODE_PATIENT", 42, "INDEXPAT", 1, "ID_LOT", 1, "NUM_LOT", "LOT-1", "ID_LIGNE_BL", typeAction.equals("EN") ? 1 : 0,
			"ID_STATUT", code("TBL_ZPARAM_STATUT", "SAAT"), "DATE_ACTION", date);
	}

	@Test
	public void automateDesBouteilles()
	{
		int type = clientAvecBouteilles();
		int b = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0001", "ID_CLIENT", GWDCPmodOxyTrace.vWD_gnIdClient.getInt(), "ID_TYPE_MATERIEL", type);
		int entree = actionEnAttente(b, "B-0001", "EN", "20260301090000000");
		int livraison = actionEnAttente(b, "B-0001", "LI", "20260302090000000");
		int reprise = actionEnAttente(b, "B-0001", "RE", "20260309090000000");
		// Updating from the bottle's latest action covers all its actions, which are dated in the
		// order EN, LI, RE.
		assertTrue(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(new WDEntier(b), new WDEntier(reprise)).getBoolean());
		String[] etats = {"STLI", "PATI", "STRE"};
		int[] actions = {entree, livraison, reprise};
		for (int i = 0; i < actions.length; i++)
		{
			assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAVA"), action(actions[i], "id_etat_ligne").getInt());
			assertEquals(etats[i], action(actions[i], "etat_automate").getString());
			assertEquals(0, action(actions[i], "id_action_erreur").getInt());
		}
		// Validation runs only after the states are set and must succeed for each action.
		for (int i = 0; i < actions.length; i++)
		{
			assertTrue(GWDCcl_Action.fWD_bValiderLigneAction(new WDEntier(actions[i])).getBoolean());
		}
		// Validation changes the status from SAAT to SAVA but leaves the line state and the
		// automaton state as they were.
		for (int i = 0; i < actions.length; i++)
		{
			assertEquals(code("TBL_ZPARAM_STATUT", "SAVA"), action(actions[i], "id_statut").getInt());
			assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAVA"), action(actions[i], "id_etat_ligne").getInt());
			assertEquals(etats[i], action(actions[i], "etat_automate").getString());
		}
		// la ligne de BL de l'entrée validée ne se supprime plus, l'autre ligne du même BL si
		ajoute("TBL_BL", "NUM_BL", "BL0000001");
		int bl = ajoute("TBL_BL", "NUM_BL", "BL0000002");
		// Line id 1 is the one the entry action references through ID_LIGNE_BL 1, which is why its
		// deletion is refused while the other line of the same BL may be deleted.
		assertEquals(1, ajoute("TBL_LIGNE_BL", "ID_BL", bl, "NUM_SERIE", "B-0001"));
		int autre = ajoute("TBL_LIGNE_BL", "ID_BL", bl, "NUM_SERIE", "B-0009");
		assertFalse(GWDCcl_BonLivraison.fWD_bSuppressionLigneBLPossible(new WDEntier(1)).getBoolean());
		assertTrue(GWDCcl_BonLivraison.fWD_bSuppressionLigneBLPossible(new WDEntier(autre)).getBoolean());
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), new WDEntier(b)).getBoolean());
		// The material's current action is the last one, the return.
		assertEquals(reprise, WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_action_en_cours").getInt());

		// A second bottle has an entry and a return with no delivery between them.
		int seule = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0002", "ID_CLIENT", GWDCPmodOxyTrace.vWD_gnIdClient.getInt(), "ID_TYPE_MATERIEL", type);
		int entreeSeule = actionEnAttente(seule, "B-0002", "EN", "20260301090000000");
		int repriseSeule = actionEnAttente(seule, "B-0002", "RE", "20260309090000000");
		assertTrue(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(new WDEntier(seule), new WDEntier(repriseSeule)).getBoolean());
		// Without the delivery, the return gets line state EAAN, keeps status SAAT and is linked
		// to an error record.
		assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAAN"), action(repriseSeule, "id_etat_ligne").getInt());
		assertEquals(code("TBL_ZPARAM_STATUT", "SAAT"), action(repriseSeule, "id_statut").getInt());
		int erreur = action(repriseSeule, "id_action_erreur").getInt();
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"), new WDEntier(erreur)).getBoolean());
		WDObjet e = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur");
		// The error is of type CHEM; chemin_manquant holds the missing action type's id as text,
		// here the LI id, and the label ends with that type's name.
		assertEquals(code("TBL_ZPARAM_TYPE_ERREUR", "CHEM"), e.getRubriqueSansCasseNiAccent("id_type_erreur").getInt());
		assertEquals(String.valueOf(code("TBL_ZPARAM_TYPE_ACTION", "LI")), e.getRubriqueSansCasseNiAccent("chemin_manquant").getString());
		assertTrue(e.getRubriqueSansCasseNiAccent("libelle_erreur").getString().endsWith(" : Livraison"));
		// Only the action after the gap is marked ANOM; the entry keeps STLI.
		assertEquals("ANOM", action(repriseSeule, "etat_automate").getString());
		assertEquals("STLI", action(entreeSeule, "etat_automate").getString());
		// un nouveau passage remplace l'erreur liée au lieu d'en ajouter une
		int erreurs = nbEnr("TBL_ACTION_ERREUR");
		assertTrue(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(new WDEntier(seule), new WDEntier(repriseSeule)).getBoolean());
		assertEquals(erreurs, nbEnr("TBL_ACTION_ERREUR"));
	}

	@Test
	public void erreursSelonLeConteneurEtLEtatPrecedent()
	{
		int type = clientAvecBouteilles();
		int client = GWDCPmodOxyTrace.vWD_gnIdClient.getInt();
		int b = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0006", "ID_CLIENT", client, "ID_TYPE_MATERIEL", type);
		int sortie = actionEnAttente(b, "B-0006", "SO", "20260301090000000");
		// With the tbl_action record cleared, fWD_bTraiteActionValide has to find the action by
		// its id rather than use the record just added.
		WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"));
		assertTrue(GWDCcl_Action_Etat.fWD_bTraiteActionValide(new WDEntier(sortie)).getBoolean());
		// Processing this lone SO action succeeds, but it is marked EAAN and linked to an error of
		// type BLMA.
		assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAAN"), action(sortie, "id_etat_ligne").getInt());
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"), action(sortie, "id_action_erreur")).getBoolean());
		assertEquals(code("TBL_ZPARAM_TYPE_ERREUR", "BLMA"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_type_erreur").getInt());

		WDObjet erreur = new WDChaineU();
		// The tank automaton, given previous state REBU and action IN, returns its error code
		// through the fourth argument, here TKFL.
		GWDCcl_AutomateEtats_Tank.fWD_eActionEtatSiPrecedenteValide(new WDChaineU("REBU"), new WDChaineU("IN"), new WDChaineU(), erreur);
		assertEquals("TKFL", erreur.getString());
	}

	@Test
	public void lotValideSeulementDansLeMaterielDuClient()
	{
		int type = clientAvecBouteilles();
		int client = GWDCPmodOxyTrace.vWD_gnIdClient.getInt();
		// The second client owns B-0008, whose current lot is LOT-2 (id 2); B-0007 of the current
		// client holds LOT-1 (id 1).
		int autre = ajoute("T_CLIENT", "CLIENT", "Clinique B", "ORDRE", 2);
		ajoute("TBL_LOT", "NUM_LOT", "LOT-2", "DATE_PEREMPTION", "20301231");
		ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0007", "ID_CLIENT", client, "ID_TYPE_MATERIEL", type, "ID_LOT_EN_COURS", 1);
		ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0008", "ID_CLIENT", autre, "ID_TYPE_MATERIEL", type, "ID_LOT_EN_COURS", 2);
		WDObjet codeErreur = new WDEntier();
		WDObjet message = new WDChaineU();
		// A lot found in the current client's material gives 1 and error code 0. A lot found only
		// in another client's material gives -1 and sets code 4 through codeErreur.
		assertEquals(1, GWDCcl_Lot.fWD_nLotValidePourActionSelon_Peremption_Client(new WDChaineU("LOT-1"), new WDBooleen(true), new WDEntier(client), new WDBooleen(false), codeErreur, message, new WDDate(""), new WDEntier(0)).getInt());
		assertEquals(0, codeErreur.getInt());
		assertEquals(-1, GWDCcl_Lot.fWD_nLotValidePourActionSelon_Peremption_Client(new WDChaineU("LOT-2"), new WDBooleen(true), new WDEntier(client), new WDBooleen(false), codeErreur, message, new WDDate(""), new WDEntier(0)).getInt());
		assertEquals(4, codeErreur.getInt());
	}

	@Test
	public void actionDUneLigneDeBlPuisSuppressionDeLImport()
	{
		int type = clientAvecBouteilles();
		int client = GWDCPmodOxyTrace.vWD_gnIdClient.getInt();
		int b = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0003", "ID_CLIENT", client, "ID_TYPE_MATERIEL", type);
		// The chain is built bottom-up: origin IM, an import with one result row, a BL of that
		// import for site 1, then one EN line for B-0003 on lot 1.
		int origine = ajoute("TBL_ZPARAM_ORIGINE_CREATION", "CODE", "IM", "LIBELLE", "Import BL");
		int import_ = ajoute("TBL_IMPORT_BL");
		ajoute("TBL_RESULTAT_IMPORT", "ID_IMPORT_BL", import_);
		int bl = ajoute("TBL_BL", "ID_IMPORT_BL", import_, "ID_SITE_CLIENT", 1, "ID_ORIGINE_CREATION", origine, "NUM_BL", "BL0000123", "DATE_BLF", "20260305");
		int ligne = ajoute("TBL_LIGNE_BL", "ID_BL", bl, "ID_LOT", 1, "ID_MATERIEL", b, "ID_TYPE_ACTION", code("TBL_ZPARAM_TYPE_ACTION", "EN"), "ID_ORIGINE_CREATION", origine, "NUM_SERIE", "B-0003");

		WDObjet message = new WDChaineU();
		assertTrue(GWDCcl_Action.fWD_bAjouterActionLigneBl(new WDChaineU("Creation"), new WDEntier(ligne), new WDDate("20260305"), message).getBoolean());
		assertEquals("", message.getString());
		assertEquals(1, nbEnr("TBL_ACTION"));
		assertTrue(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean());
		int a = WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action").getInt();
		// The new action copies the line's id, material, serial number, lot number and action
		// type. It takes status SAAT and the given date, and is already placed in the automaton as
		// EAVA and STLI.
		assertEquals(ligne, action(a, "id_ligne_bl").getInt());
		assertEquals(b, action(a, "id_materiel").getInt());
		assertEquals("B-0003", action(a, "num_serie").getString());
		assertEquals("LOT-1", action(a, "num_lot").getString());
		assertEquals(code("TBL_ZPARAM_TYPE_ACTION", "EN"), action(a, "id_type_action").getInt());
		assertEquals(code("TBL_ZPARAM_STATUT", "SAAT"), action(a, "id_statut").getInt());
		assertEquals("20260305", action(a, "date_action").getString().substring(0, 8));
		assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAVA"), action(a, "id_etat_ligne").getInt());
		assertEquals("STLI", action(a, "etat_automate").getString());

		// Deleting the BL is allowed only when the second argument is true.
		assertTrue(GWDCcl_BonLivraison.fWD_bSuppressionBLPossible(new WDEntier(bl), new WDBooleen(true)).getBoolean());
		assertFalse(GWDCcl_BonLivraison.fWD_bSuppressionBLPossible(new WDEntier(bl), new WDBooleen(false)).getBoolean());
		// Deleting the import removes the actions, lines, BLs and result rows that depend on it,
		// as the loop checks that every file is empty.
		assertTrue(GWDCcl_BonLivraison.fWD_bSupprimerImportBl(new WDEntier(import_)).getBoolean());
		for (String f : new String[] {"TBL_ACTION", "TBL_LIGNE_BL", "TBL_BL", "TBL_RESULTAT_IMPORT", "TBL_IMPORT_BL"})
		{
			assertEquals(f, 0, nbEnr(f));
		}
	}

	@Test
	public void correctionsApresMiseAJour()
	{
		int type = clientAvecBouteilles();
		int client = GWDCPmodOxyTrace.vWD_gnIdClient.getInt();
		int b4 = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0004", "ID_CLIENT", client, "ID_TYPE_MATERIEL", type);
		int b5 = ajoute("TBL_MATERIEL", "NUM_SERIE", "B-0005", "ID_CLIENT", client, "ID_TYPE_MATERIEL", type);
		// The entry carries b5's id with b4's serial number, while the return uses b4.
		int entree = actionEnAttente(b5, "B-0004", "EN", "20260301090000000");
		int reprise = actionEnAttente(b4, "B-0004", "RE", "20260309090000000");
		// The mass correction reattaches the entry to b4 by serial number and sets the states, so
		// the return, which has no delivery before it, becomes an anomaly.
		GWDCPmodCorrectionMiseAJour.fWD_correctionMassiveContreIdMaterielDifferentDeNumSerie();
		assertEquals(b4, action(entree, "id_materiel").getInt());
		assertEquals("STLI", action(entree, "etat_automate").getString());
		assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAAN"), action(reprise, "id_etat_ligne").getInt());
		assertEquals("ANOM", action(reprise, "etat_automate").getString());

		// Adding the missing delivery and running the general refresh clears the anomaly: all
		// three actions end in EAVA with STLI, PATI and STRE.
		int livraison = actionEnAttente(b4, "B-0004", "LI", "20260302090000000");
		GWDCPmodCorrectionMiseAJour.fWD_actualisationGenerale();
		String[] etats = {"STLI", "PATI", "STRE"};
		int[] actions = {entree, livraison, reprise};
		for (int i = 0; i < actions.length; i++)
		{
			assertEquals(code("TBL_ZPARAM_ETAT_LIGNE", "EAVA"), action(actions[i], "id_etat_ligne").getInt());
			assertEquals(etats[i], action(actions[i], "etat_automate").getString());
		}
	}

	@Test
	public void initialisationDeLaBase()
	{
		ajoute("T_CLIENT", "CLIENT", "Clinique A", "ORDRE", 1);
		ajoute("T_CLIENT", "CLIENT", "Clinique B", "ORDRE", 2);
		initialiseBase();
		String[] tables = {"TBL_ZPARAM_TYPE_ACTION", "TBL_ZPARAM_MAINTENANCE_TYPE", "TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT", "T_UTILISATEUR", "TBL_ZPARAM_ETAT_AUTOMATE", "TBL_ZPARAM_TYPE_ERREUR", "TBL_ZPARAM_ACTION_FLUX_AUTOMATE", "TBL_PARAMETRES_APPLICATION"};
		// Expected row counts, in the same order as tables; for example, 9 action types and 24
		// error types.
		int[] attendu = {9, 5, 4, 1, 8, 24, 16, 3};
		for (int i = 0; i < tables.length; i++)
		{
			assertEquals(tables[i], attendu[i], nbEnr(tables[i]));
		}
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_utilisateur"), new WDEntier(999999)).getBoolean());
		assertEquals("MOBILE", WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur").getRubriqueSansCasseNiAccent("login").getString());
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application"), WDAPIHF.getRubriqueSansCasseNiAccent("cle"), new WDChaineU("DateMinimum_2")).getBoolean());
		assertEquals("PARAMETRES_ACTION", WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("section").getString());
		// Seeded ids are fixed: RE is action type 5, STRE is automaton state 6 and LODI is error
		// type 24.
		assertEquals(5, code("TBL_ZPARAM_TYPE_ACTION", "RE"));
		assertEquals(6, code("TBL_ZPARAM_ETAT_AUTOMATE", "STRE"));
		assertEquals(24, code("TBL_ZPARAM_TYPE_ERREUR", "LODI"));
		initialiseBase();
		for (int i = 0; i < tables.length; i++)
		{
			assertEquals(tables[i], attendu[i], nbEnr(tables[i]));
		}
	}
}
