/*
 * Tests data-file and screen helper classes inside the Robolectric runtime. Before each test the
 * data directory points to a new temporary folder, the file context is reset, and the analysis is
 * loaded from the SQL schema asset so files can be created from its table definitions. The first
 * test extends that schema with a synchronised table and writes an id-generator file to check the
 * generated identifiers. The second fills the client file, opens the connection window and drives
 * a paged list loader, a progress bar manager and a toast manager against that window's controls.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ProgressBar;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

/**
 * Classes sans appelant dans les écrans qui travaillent sur les fichiers de données ou les champs : générateur
 * d'identifiants de synchronisation, liste chargée par pages, jauges, toasts.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesDonneesEtEcranTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void donnees() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDAppManager.setRepertoireDonnees(dossier.getRoot().getPath());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		// The schema path is relative to the working directory, so tests must run from the module
		// root.
		WDHF_Contexte.setTexteAnalyse(new String(Files.readAllBytes(Paths.get("src/main/assets/oxytrace.sql")), StandardCharsets.UTF_8));
	}

	@Test
	public void identifiantsDeSynchronisationCroissants() throws Exception
	{
		// une table synchronisée à identifiant sur 8 octets, numéro 5 dans IdGeneratorTableId.db [TABLE_ID] ;
		// utilisateur 12 : identifiants 5.10^16 + 12.10^11 + n
		WDHF_Contexte.setTexteAnalyse(new String(Files.readAllBytes(Paths.get("src/main/assets/oxytrace.sql")), StandardCharsets.UTF_8)
				+ "\nCREATE TABLE TBL_SYNCHRO_TEST (ID_SYNCHRO BIGINT PRIMARY KEY, LIBELLE TEXT);\n");
		// The generator file lives in the application path, written as ISO-8859-1 with CRLF line
		// ends like an INI file.
		Files.write(new File(GWDCcl_Application.fWD_sGetPath().getString(), "IdGeneratorTableId.db").toPath(),
				"[TABLE_ID]\r\nTBL_SYNCHRO_TEST=5\r\n".getBytes(StandardCharsets.ISO_8859_1));
		assertTrue(WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("tbl_synchro_test")).getBoolean());
		// Turns on id generation by code for user 12. It is a global setting, so the finally block
		// switches it back to 0 even when an assertion fails.
		GWDCCL_Db_Table.fWD_gbIdGenerationByCodeActivated(new WDEntier(12));
		try
		{
			long[] ids = new long[2];
			for (int i = 0; i < ids.length; i++)
			{
				// A new object per iteration; each save gets the next identifier, read back from
				// m_nId.
				GWDCCL_Db_Table table = new GWDCCL_Db_Table(new WDChaineU("TBL_SYNCHRO_TEST"), new WDChaineU("ID_SYNCHRO"));
				assertTrue(table.fWD_bSaveObjectToDb().getBoolean());
				ids[i] = table.get("m_nId").getValeurLong();
			}
			assertEquals(50001200000000001L, ids[0]);
			assertEquals(50001200000000002L, ids[1]);
			// Two saves give two records, with ids one apart.
			assertEquals(2, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_synchro_test")).getInt());
		}
		finally
		{
			GWDCCL_Db_Table.fWD_gbIdGenerationByCodeActivated(new WDEntier(0));
		}
	}

	@Test
	public void listeParPagesJaugeEtToastDansUneFenetre() throws Exception
	{
		WDObjet clients = WDAPIHF.getFichierSansCasseNiAccent("t_client");
		assertTrue(WDAPIHF.hCreationSiInexistant(clients).getBoolean());
		// Three clients are added in this order, and the list loader returns them in the same
		// order.
		for (String nom : new String[] {"Clinique Sud", "Hôpital Nord", "Cabinet Est"})
		{
			WDAPIHF.hRaz(clients);
			clients.getRubriqueSansCasseNiAccent("client").setValeur(nom);
			assertTrue(WDAPIHF.hAjoute(clients).getBoolean());
		}
		GWDCPmodOxyMob.init();
		GWDCPmodOxyTrace.init();
		// The modules are initialised before the window is built. Idling the main looper lets the
		// window's pending start-up work run before its controls are used.
		ActivityController<GWDFfrm_Connexion.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Connexion.WDActiviteFenetre.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		GWDFfrm_Connexion fenetre = GWDPOxyMob.ms_Project.mWD_frm_Connexion;

		// cl_List_Page_Loader : 3 lignes par pages de 2, chaque ligne chargée par la procédure nommée
		GWDCPmodTestAppels.lignes.clear();
		GWDCcl_List_Page_Loader liste = new GWDCcl_List_Page_Loader(new WDChaineU("lblTelechargement"), new WDEntier(2), new WDChaineU("modTestAppels.ChargeLigne"),
				new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDEntier(2));
		assertTrue(liste.fWD_bReload(new WDChaineU("t_client")).getBoolean());
		assertEquals(Arrays.asList("Clinique Sud", "Hôpital Nord"), GWDCPmodTestAppels.lignes);
		assertTrue(liste.fWD_bLoadNextPage().getBoolean());
		assertEquals(Arrays.asList("Clinique Sud", "Hôpital Nord", "Cabinet Est"), GWDCPmodTestAppels.lignes);
		// A third page does not exist: 3 rows at 2 per page make 2 pages, so the call returns
		// false.
		assertFalse(liste.fWD_bLoadNextPage().getBoolean());
		assertEquals(2, liste.get("znTotalNumberOfPage").getInt());

		// cl_ProgressBarManager : la jauge de téléchargement de la fenêtre
		GWDCcl_ProgressBarManager jauges = new GWDCcl_ProgressBarManager();
		assertTrue(jauges.fWD_bAddPgb(new WDChaineU("pgbTelechargement")).getBoolean());
		// Only controls that exist in the open window are accepted.
		assertFalse(jauges.fWD_bAddPgb(new WDChaineU("pgbInconnue")).getBoolean());
		jauges.fWD_setMaxPgb(new WDEntier(10));
		jauges.fWD_incPgb();
		// With a maximum of 10, two increments leave the bar at 2.
		jauges.fWD_incPgb();
		jauges.fWD_setText(new WDChaineU("Téléchargement des patients"));
		ProgressBar barre = (ProgressBar) fenetre.mWD_pgbTelechargement.getCompPrincipal();
		assertEquals(10, barre.getMax());
		assertEquals(2, barre.getProgress());
		assertEquals("Téléchargement des patients", fenetre.mWD_pgbTelechargement.getTexte());
		jauges.fWD_resetAllPgb();
		assertEquals(0, barre.getProgress());

		// cl_Toast_Manager : un champ qui n'existe pas n'est pas retenu, ses appels ne font rien
		GWDCcl_Toast_Manager toast = new GWDCcl_Toast_Manager(new WDChaineU("tst_Inconnu"));
		assertEquals("", toast.get("zsToastControl").getString());
		toast.fWD_toastSetText(new WDChaineU("Données envoyées"));
		toast.fWD_toastShow();
		toast.fWD_toastHide();
		assertEquals("lblTelechargement", new GWDCcl_Toast_Manager(new WDChaineU("lblTelechargement")).get("zsToastControl").getString());
		// Closes the window through its whole lifecycle so it does not outlive the test.
		ctrl.pause().stop().destroy();
	}
}
