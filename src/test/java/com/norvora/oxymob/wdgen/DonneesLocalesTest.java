/*
 * Tests the application's jobs on the local data files. The first test fills the parameter tables,
 * then checks code-to-id lookup and the offline loading of those tables into the global variables.
 * The second test checks duplicate detection on the local action table. It also checks reading
 * back a modified record and a composite-key search. Every test runs against an empty data
 * directory prepared by the rule and the setup method.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norvora.oxymob.wdgen.SaisieActionsTest.ajoute;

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
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Les jobs de l'application sur les fichiers de données locaux (SQLite) : tables de paramètres, doublons d'action,
 * chargement des données hors connexion.
 */
@RunWith(RobolectricTestRunner.class)
public class DonneesLocalesTest
{
	/**
	 * A fresh temporary folder is created for each test and deleted after it, so records never
	 * carry over between tests.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Runs before each test. The data directory must point at the rule's folder before the
	 * database context and the list of known files are reset, so that every file is opened anew in
	 * that folder.
	 */
	@Before
	public void repertoireDeDonnees()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(dossier.getRoot().getPath());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
	}

	/**
	 * Fills the three columns shared by every parameter table. The label is derived from the code,
	 * so "LI" gets the label "Libellé LI".
	 */
	private static void ajouteParametre(String table, String code, int ordre)
	{
		// ajoute takes the table name followed by alternating field names and values.
		ajoute(table, "CODE", code, "LIBELLE", "Libellé " + code, "ORDRE_AFFICHAGE", ordre);
	}

	@Test
	public void trouveLIdDUnCodeEtChargeLesDonneesHorsConnexion()
	{
		String[] types = {"EN", "SO", "FR", "LI", "RE", "MA", "IN", "EA", "SA", "MS"};
		// Each type gets display order i + 1, so "LI" at index 3 is inserted fourth with display
		// order 4.
		for (int i = 0; i < types.length; i++)
		{
			ajouteParametre("TBL_ZPARAM_TYPE_ACTION", types[i], i + 1);
		}
		ajouteParametre("TBL_ZPARAM_ETAT_LIGNE", "EAVA", 1);
		ajouteParametre("TBL_ZPARAM_ETAT_LIGNE", "EAAN", 2);
		ajouteParametre("TBL_ZPARAM_STATUT", "SAVA", 1);
		ajouteParametre("TBL_ZPARAM_STATUT", "SAAT", 2);
		// The two maintenance types are inserted in the opposite order to their display order. The
		// checks below can therefore tell which of the two values the maps hold.
		ajoute("tbl_zparam_maintenance_type", "CODE", "CPO", "LIBELLE", "Contrôle POC", "ORDRE_AFFICHAGE", 2);
		ajoute("tbl_zparam_maintenance_type", "CODE", "CDC", "LIBELLE", "Contrôle DC", "ORDRE_AFFICHAGE", 1);
		ajoute("tbl_zparam_maintenance_code_defaut", "CODE", "OK", "LIBELLE", "Pas de défaut", "ORDRE_AFFICHAGE", 1, "ID_MAINTENANCE_TYPE", 1);

		// The id lookup below runs only after this initialisation.
		GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
		// "LI" was inserted fourth and is expected to have id 4.
		assertEquals(4, GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")).getInt());
		assertEquals(2, GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")).getInt());
		// A code absent from the table gives 0, not an error.
		assertEquals(0, GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("ZZ")).getInt());

		// init() runs before the load, which fills the module's variables from the tables filled
		// above.
		GWDCPmodHorsConnexion.init();
		assertTrue(GWDCPmodHorsConnexion.fWD_bCharger_Donnees_Bd().getBoolean());
		assertEquals(2, GWDCPmodHorsConnexion.vWD_gnIdEtatLigneAnomalie.getInt());
		assertEquals(2, GWDCPmodHorsConnexion.vWD_gnIdStatutAttente.getInt());
		assertEquals(8, GWDCPmodHorsConnexion.vWD_gnIdEtatOrigineCreationImportOxyMob.getInt());
		// "RE" is the fifth type inserted and "MS" the tenth, hence 5 and 10.
		assertEquals(5, GWDCPmodHorsConnexion.vWD_gtanIdTypeAction.get("RE").getInt());
		assertEquals(10, GWDCPmodHorsConnexion.vWD_gtanIdTypeAction.get("MS").getInt());
		// The map is keyed by label and holds the id as text. "Contrôle DC" was inserted second
		// with display order 1, and its value is "2", so the value follows insertion order, not
		// display order.
		assertEquals("2", GWDCPmodHorsConnexion.vWD_gtasTypeMaintenance.get("Contrôle DC").getString());
		assertEquals("1", GWDCPmodHorsConnexion.vWD_gtasTypeMaintenance.get("Contrôle POC").getString());
		assertEquals("1", GWDCPmodHorsConnexion.vWD_gtasCodeDefaut.get("Pas de défaut").getString());
	}

	@Test
	public void signaleUneActionQuiExisteDeja()
	{
		// The duplicate query is registered before any call to bActionUnique.
		WDHF_Manager.ajouterRequete(new GWDRqsel_ActionEnDoublon());
		// Only one action exists, and each call below is compared against it.
		ajoute("tbl_action_oxymob", "NUM_SERIE", "B-1234", "CODE_PATIENT", 42, "ID_TYPE_ACTION", 4, "NUM_LOT", "L07");

		// The calls pass from one to four criteria: serial, patient code, action type and lot. A
		// single differing criterion (serial B-9999, patient 43, type 5) makes the action unique.
		assertFalse(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-1234")).getBoolean());
		assertFalse(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-1234"), new WDChaineU("42"), new WDEntier(4), new WDChaineU("L07")).getBoolean());
		assertTrue(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-9999")).getBoolean());
		assertTrue(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-1234"), new WDChaineU("43")).getBoolean());
		assertTrue(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-1234"), new WDChaineU("42"), new WDEntier(5)).getBoolean());
		// Repeats the first call to show the calls with other criteria left nothing behind that
		// changes the answer.
		assertFalse(GWDCPmodGlobalOxyMob.fWD_bActionUnique(new WDChaineU("B-1234")).getBoolean());

		WDObjet action = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob");
		assertTrue(WDAPIHF.hLitPremier(action).getBoolean());
		// Writes a date into the first action, then saves it with hModifie. It is read back after
		// other files have been used.
		action.getRubriqueSansCasseNiAccent("date_action").setValeur(new WDDateHeure("20260310143000000"));
		assertTrue(WDAPIHF.hModifie(action).getBoolean());
		// Two equipment records share a serial and differ by client. The search on the composite
		// key must pick the one with client 8, whose type is 4.
		ajoute("tbl_materiel", "NUM_SERIE", "B-1234", "ID_CLIENT", 7, "ID_TYPE_MATERIEL", 3);
		ajoute("tbl_materiel", "NUM_SERIE", "B-1234", "ID_CLIENT", 8, "ID_TYPE_MATERIEL", 4);
		assertTrue(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[] {new WDChaineU("B-1234"), new WDEntier(8)})).getBoolean());
		assertEquals(4, WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_type_materiel").getInt());
		// The action's position is lost by then, so it is read again before its stored date is
		// compared.
		assertTrue(WDAPIHF.hLitPremier(action).getBoolean());
		assertTrue(action.getRubriqueSansCasseNiAccent("date_action").opEgal(new WDDateHeure("20260310143000000")));
		// The stored date must compare equal to the value written and lower than a later one.
		assertTrue(action.getRubriqueSansCasseNiAccent("date_action").opInf(new WDDateHeure("20260310150000000")));
	}
}
