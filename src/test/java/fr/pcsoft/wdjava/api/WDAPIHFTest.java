/*
 * Tests the WDAPIHF data-file functions: adding, searching, modifying, deleting and reading
 * records in order, running registered queries with and without a parameter, running a join query,
 * rolling back and committing transactions, and reporting SQL errors. Before each test, the data
 * directory is pointed at the test's temporary folder and the HF state is reset. Every file and
 * field is reached by name through the SansCasseNiAccent lookups. The helpers fill and add
 * records, then read codes or site names back by browsing with WDParcoursFichier.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.norvora.oxymob.wdgen.GWDRqsel_SiteClient_Selon_Client;
import com.norvora.oxymob.wdgen.GWDRqsel_TypeConteneur_Selon_Id_Materiel;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

@RunWith(RobolectricTestRunner.class)
public class WDAPIHFTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void repertoireDeDonnees()
	{
		// The data directory is set before the HF context is reset and the files are forgotten, so
		// later lookups open files in this test's folder. The .fic check in the first test relies
		// on this.
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(dossier.getRoot().getPath());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
	}

	/**
	 * Every test and helper goes through this lookup with lower-case names.
	 */
	private static WDObjet f(String nom)
	{
		return WDAPIHF.getFichierSansCasseNiAccent(nom);
	}

	private static void ajouteTypeAction(String code, String libelle, int ordre)
	{
		// hRaz runs before the fields are set, so each added record starts from a reset buffer and
		// not from the last one added.
		WDAPIHF.hRaz(f("tbl_zparam_type_action"));
		f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur(code);
		f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur(libelle);
		f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(ordre);
		assertTrue(WDAPIHF.hAjoute(f("tbl_zparam_type_action")).getBoolean());
	}

	private static List<String> codesDansLOrdre(String cle)
	{
		List<String> codes = new ArrayList<String>();
		// With a null cle the browse uses no key, which the transaction test relies on. Otherwise
		// the records come in the order of the named key.
		IWDParcours p = WDParcoursFichier.pourTout(f("tbl_zparam_type_action"), cle == null ? null : WDAPIHF.getRubriqueSansCasseNiAccent(cle), true);
		try
		{
			while (p.testParcours())
			{
				codes.add(p.getVariableParcours().getRubriqueSansCasseNiAccent("code").getString());
			}
		}
		finally
		{
			// The browse is closed even if reading a field throws.
			p.finParcours();
		}
		return codes;
	}

	@Test
	public void litAjouteModifieEtSupprimeDesEnregistrements()
	{
		ajouteTypeAction("RE", "Reprise", 2);
		ajouteTypeAction("LI", "Livraison", 3);
		ajouteTypeAction("EN", "Entrée", 1);
		// Identifiers are given in order of addition: RE is 1, LI is 2 and EN is 3. This is why
		// the current record, EN, reads 3.
		assertEquals(3, f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("id_type_action").getInt());
		assertTrue(new File(dossier.getRoot(), "tbl_zparam_type_action.fic").exists());

		assertEquals(Arrays.asList("EN", "LI", "RE"), codesDansLOrdre("code"));
		// By code the order is EN, LI, RE. By ordre_affichage it is EN(1), RE(2), LI(3).
		assertEquals(Arrays.asList("EN", "RE", "LI"), codesDansLOrdre("ordre_affichage"));

		assertTrue(WDAPIHF.hLitRecherchePremier(f("tbl_zparam_type_action"), new WDChaineU("CODE"), new WDChaineU("LI")).getBoolean());
		// The same field is read back by indirection through its upper-case qualified name. LI was
		// added second, so its id is 2.
		assertEquals(2, WDIndirection.get("TBL_ZPARAM_TYPE_ACTION.ID_TYPE_ACTION", 6).getInt());
		assertFalse(WDAPIHF.hLitRecherchePremier(f("tbl_zparam_type_action"), new WDChaineU("CODE"), new WDChaineU("XX")).getBoolean());

		// The file can also be given as a name string, and the field name as lower case.
		assertTrue(WDAPIHF.hLitRecherchePremier(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("code"), new WDChaineU("RE")).getBoolean());
		f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Reprise patient");
		assertTrue(WDAPIHF.hModifie(f("tbl_zparam_type_action")).getBoolean());
		// Searching by id 1 finds RE again, which shows that hModifie wrote the new libelle.
		assertTrue(WDAPIHF.hLitRecherchePremier(f("tbl_zparam_type_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_type_action"), new WDEntier(1)).getBoolean());
		assertEquals("Reprise patient", f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").getString());

		assertTrue(WDAPIHF.hLitPremier(f("tbl_zparam_type_action"), WDAPIHF.getRubriqueSansCasseNiAccent("code")).getBoolean());
		assertTrue(WDAPIHF.hSupprime(f("tbl_zparam_type_action")).getBoolean());
		// hLitPremier on code lands on EN. Once EN is deleted, the next read gives LI and two
		// records remain.
		assertTrue(WDAPIHF.hLitSuivant(f("tbl_zparam_type_action")).getBoolean());
		assertEquals("LI", f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").getString());
		assertEquals(2, WDAPIHF.hNbEnr(f("tbl_zparam_type_action")).getInt());
		assertEquals(Arrays.asList("LI", "RE"), codesDansLOrdre("code"));

		// apres une recherche, la suppression garde la place : la lecture suivante donne le suivant, la precedente
		// le precedent
		ajouteTypeAction("MA", "Maintenance", 4);
		assertTrue(WDAPIHF.hLitRecherchePremier(f("tbl_zparam_type_action"), new WDChaineU("code"), new WDChaineU("MA")).getBoolean());
		assertTrue(WDAPIHF.hSupprime(f("tbl_zparam_type_action")).getBoolean());
		// In code order the records are LI, MA, RE, so after MA is deleted the next read is RE.
		assertTrue(WDAPIHF.hLitSuivant(f("tbl_zparam_type_action")).getBoolean());
		assertEquals("RE", f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").getString());
		assertTrue(WDAPIHF.hSupprime(f("tbl_zparam_type_action")).getBoolean());
		// After RE is deleted, the only record before it is LI.
		assertTrue(WDAPIHF.hLitPrecedent(f("tbl_zparam_type_action")).getBoolean());
		assertEquals("LI", f("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").getString());
	}

	private static void ajouteSite(int idClient, String nom)
	{
		WDAPIHF.hRaz(f("tbl_xparam_site_client"));
		f("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("id_client").setValeur(idClient);
		f("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("nom_site").setValeur(nom);
		assertTrue(WDAPIHF.hAjoute(f("tbl_xparam_site_client")).getBoolean());
	}

	private static List<String> sites(WDObjet requete)
	{
		List<String> noms = new ArrayList<String>();
		IWDParcours p = WDParcoursFichier.pourTout(requete, null, true);
		while (p.testParcours())
		{
			// The site name is read from the query object itself, not from getVariableParcours.
			noms.add(requete.getRubriqueSansCasseNiAccent("nom_site").getString());
		}
		p.finParcours();
		return noms;
	}

	@Test
	public void executeUneRequeteAvecEtSansSonParametre()
	{
		ajouteSite(1, "Agence Nord");
		ajouteSite(2, "Agence Sud");
		ajouteSite(1, "Atelier");
		// The query has to be registered with WDHF_Manager before it can be found by name.
		WDHF_Manager.ajouterRequete(new GWDRqsel_SiteClient_Selon_Client());

		WDObjet q = WDAPIHF.getRequeteSansCasseNiAccent("qsel_siteclient_selon_client");
		// The query's parameter is reached through the file lookup on the query name. A value of 1
		// selects Agence Nord and Atelier.
		WDAPIHF.getFichierSansCasseNiAccent("qsel_siteclient_selon_client").getRubriqueSansCasseNiAccent("npidclient").setValeur(1);
		assertTrue(WDAPIHF.hExecuteRequete(q).getBoolean());
		assertEquals(2, WDAPIHF.hNbEnr(q).getInt());
		assertEquals(Arrays.asList("Agence Nord", "Atelier"), sites(q));

		// Run again without setting the parameter, the query returns all three sites, so the
		// earlier value does not apply to this run.
		assertTrue(WDAPIHF.hExecuteRequete(q).getBoolean());
		assertEquals(3, WDAPIHF.hNbEnr(q).getInt());
		// hAnnuleDeclaration empties the result, so the count drops to 0.
		WDAPIHF.hAnnuleDeclaration(q);
		assertEquals(0, WDAPIHF.hNbEnr(q).getInt());

		// The parameter can also be set by indirection, using a mixed-case "query.parameter" name.
		// A value of 2 leaves only Agence Sud.
		WDIndirection.get("qsel_SiteClient_Selon_Client.npIdClient", 10).setValeur(2);
		assertTrue(WDAPIHF.hExecuteRequete(q).getBoolean());
		assertEquals(Arrays.asList("Agence Sud"), sites(q));
	}

	@Test
	public void executeUneRequeteDeJointure()
	{
		WDObjet conteneur = f("tbl_zparam_type_conteneur");
		conteneur.getRubriqueSansCasseNiAccent("code").setValeur("BO");
		assertTrue(WDAPIHF.hAjoute(conteneur).getBoolean());
		WDAPIHF.hRaz(conteneur);
		conteneur.getRubriqueSansCasseNiAccent("code").setValeur("CU");
		assertTrue(WDAPIHF.hAjoute(conteneur).getBoolean());
		WDObjet type = f("tbl_zparam_type_materiel");
		type.getRubriqueSansCasseNiAccent("nom_type").setValeur("Cuve 30 l");
		// The join chain is material 17 → material type 1 (the only one added) → container type 2,
		// which is CU, the second container added.
		type.getRubriqueSansCasseNiAccent("id_type_conteneur").setValeur(2);
		assertTrue(WDAPIHF.hAjoute(type).getBoolean());
		WDObjet materiel = f("tbl_materiel");
		materiel.getRubriqueSansCasseNiAccent("id_materiel").setValeur(17);
		materiel.getRubriqueSansCasseNiAccent("num_serie").setValeur("C-0017");
		materiel.getRubriqueSansCasseNiAccent("id_type_materiel").setValeur(1);
		assertTrue(WDAPIHF.hAjoute(materiel).getBoolean());

		WDHF_Manager.ajouterRequete(new GWDRqsel_TypeConteneur_Selon_Id_Materiel());
		WDObjet q = WDAPIHF.getRequeteSansCasseNiAccent("qsel_typeconteneur_selon_id_materiel");
		q.getRubriqueSansCasseNiAccent("nidmateriel").setValeur(17);
		assertTrue(WDAPIHF.hExecuteRequete(q).getBoolean());
		assertEquals(1, WDAPIHF.hNbEnr(q).getInt());
		assertEquals("CU", q.getRubriqueSansCasseNiAccent("code").getString());
		// The join returns one row, carrying both the container code and the material id.
		assertEquals(17, q.getRubriqueSansCasseNiAccent("id_materiel_tb").getInt());
	}

	@Test
	public void annuleUneTransactionEtSignaleLesErreurs()
	{
		ajouteTypeAction("EN", "Entrée", 1);
		assertTrue(WDAPIHF.hTransactionDebut().getBoolean());
		ajouteTypeAction("SO", "Sortie", 2);
		ajouteSite(1, "Agence Nord");
		assertEquals(2, WDAPIHF.hNbEnr(f("tbl_zparam_type_action")).getInt());
		// The rollback covers both files: SO and the site are removed, while EN, added before
		// hTransactionDebut, stays.
		assertTrue(WDAPIHF.hTransactionAnnule().getBoolean());
		assertEquals(1, WDAPIHF.hNbEnr(f("tbl_zparam_type_action")).getInt());
		assertEquals(0, WDAPIHF.hNbEnr(f("tbl_xparam_site_client")).getInt());
		assertEquals(Arrays.asList("EN"), codesDansLOrdre(null));

		assertTrue(WDAPIHF.hTransactionDebut().getBoolean());
		ajouteTypeAction("FR", "Fractionnement", 3);
		// A committed record stays, giving EN and FR.
		assertTrue(WDAPIHF.hTransactionFin().getBoolean());
		assertEquals(2, WDAPIHF.hNbEnr(f("tbl_zparam_type_action")).getInt());

		// The error text is empty before any failure. A failed SQL statement sets hErreur above 0
		// and puts the unknown column name in the text.
		assertEquals("", WDAPIHF.hErreurInfo(1089).getString());
		WDObjet resultat = new fr.pcsoft.wdjava.core.types.database.WDSourceDonnees();
		assertFalse(WDAPIHF.hExecuteRequeteSQL(resultat, "SELECT INCONNUE FROM TBL_ZPARAM_TYPE_ACTION").getBoolean());
		assertTrue(WDAPIHF.hErreur().opSup(0));
		assertTrue(WDAPIHF.hErreurInfo(1089).getString(), WDAPIHF.hErreurInfo(1089).getString().contains("INCONNUE"));

		assertTrue(WDAPIHF.hExecuteRequeteSQL(resultat, "SELECT CODE, LIBELLE FROM TBL_ZPARAM_TYPE_ACTION ORDER BY CODE").getBoolean());
		// A successful statement clears the error text again.
		assertEquals("", WDAPIHF.hErreurInfo(1089).getString());
		// The result sits on the first row in code order, EN. Its fields answer to both upper- and
		// lower-case names, and hLitSuivant moves to FR.
		assertEquals("EN", resultat.get("CODE").getString());
		assertTrue(WDAPIHF.hLitSuivant(resultat).getBoolean());
		assertEquals("Fractionnement", resultat.get("libelle").getString());
	}
}
