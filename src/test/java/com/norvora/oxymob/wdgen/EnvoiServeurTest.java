package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.jdbc.MySqlDialect;

/**
 * Envoi des actions vers le serveur : le bouton du menu copie les actions locales sous un header du serveur
 * (MariaDB, stubs/hfsql-server) et les supprime du terminal ; serveur injoignable ou connexion perdue.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvoiServeurTest
{
	/**
	 * Driver id stamped on every action; server rows are selected and deleted by it.
	 */
	private static final int CHAUFFEUR = 9104;
	private static final String URL = "jdbc:mariadb://127.0.0.1:3306/oxytrace";

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * nPort is written into the connection file: the tests pass 3306 to reach the server and 1 to
	 * make the connection fail.
	 */
	private void preparer(int nPort) throws Exception
	{
		SaisieActionsTest.donneesDeReference(dossier.getRoot());
		GWDCPmodOxyMob.vWD_gnIdChauffeur.setValeur(CHAUFFEUR);
		Files.write(new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.cnx").toPath(), ("[DB_COMMON]\r\nTYPE=HFCS\r\nSERVER=127.0.0.1\r\nPORT=" + nPort
				+ "\r\nDATABASE=oxytrace\r\nUSER=oxymob\r\nPASSWORD=clear:oxymob\r\n").getBytes(StandardCharsets.ISO_8859_1));
		// The three actions are a dated type-4 action, one whose lot number holds a quote and a
		// backslash (checked unchanged on the server) and one with site 0.
		SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "10001234", "ID_SITE_CLIENT", 6, "ID_CHAUFFEUR", CHAUFFEUR, "ID_TYPE_ACTION", 4, "DATE_ACTION", "20261211093000000");
		SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "10005678", "ID_SITE_CLIENT", 6, "ID_CHAUFFEUR", CHAUFFEUR, "ID_TYPE_ACTION", 5, "NUM_LOT", "L'07\\A");
		SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "10009999", "ID_SITE_CLIENT", 0, "ID_CHAUFFEUR", CHAUFFEUR);
		// comme au lancement du projet (GWDPOxyMob.initProjet)
		GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.setValeur(new GWDCcl_BDDonneesDistante(new WDChaineU("OxyTrace.cnx"), new WDChaineU("SurChangementEtatConnexion")));
		GWDCPmodHorsConnexion.vWD_gpoSynchroActions.setValeur(new GWDCcl_Synchro_Donnees_Vers_Distante(new WDChaineU("tbl_action_oxymob")));
		GWDCPmodHorsConnexion.vWD_gpoSynchroActions.checkType(GWDCcl_Synchro_Donnees.class).pWD_poBdDonneesDistante.setValeur(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur);
		// Errors on all files ("*") are routed to modHorsConnexion.HFPerteConnexion, the procedure
		// the last test expects to run.
		WDAPIHF.hSurErreur(new WDChaineU("*"), 1024, new WDChaineU("modHorsConnexion.HFPerteConnexion"));
		// Clears recorded dialogs so that dernierMessage sees only this test's message.
		ShadowDialog.reset();
	}

	private static long nbLocales()
	{
		return ((WDSourceDonnees) WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob")).getNbEnr();
	}

	@After
	public void nettoyerServeur() throws Exception
	{
		// Unregisters the error procedure first, then removes this driver's actions and headers
		// from the server.
		WDAPIHF.hSurErreur(new WDChaineU("*"), 1024, new WDChaineU(""));
		try (Connection c = DriverManager.getConnection(URL, "oxymob", "oxymob"); Statement s = c.createStatement())
		{
			s.executeUpdate("DELETE FROM TBL_ACTION_OXYMOB WHERE ID_CHAUFFEUR = " + CHAUFFEUR);
			s.executeUpdate("DELETE FROM TBL_ACTION_OXYMOB_HEADER WHERE ID_CHAUFFEUR = " + CHAUFFEUR);
		}
	}

	@Test
	public void leBoutonEnvoieLesActionsSousUnHeader() throws Exception
	{
		preparer(3306);
		SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "SN-001", "ID_SITE_CLIENT", 6, "ID_CHAUFFEUR", CHAUFFEUR, "ID_TYPE_ACTION", 2);
		SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "", "ID_SITE_CLIENT", 6, "ID_CHAUFFEUR", CHAUFFEUR);
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> menu = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		// Five actions are local at the click; three reach the server and none stay local.
		SaisieActionsTest.cliquer(GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Vers_Serveur);

		assertEquals("L'envoi des actions s'est effectué avec succès.", SaisieActionsTest.dernierMessage());
		assertEquals(0, nbLocales());
		// After a successful send, Id_Header in the ini is reset to 0.
		assertEquals("0", WDAPIReg.iniLit("SYNCHRONISATION", "Id_Header", "", new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.ini").getPath()).getString());
		try (Connection c = DriverManager.getConnection(URL, "oxymob", "oxymob"); Statement s = c.createStatement())
		{
			ResultSet h = s.executeQuery("SELECT ID_HEADER, DATEDEBUT, DATEFIN FROM TBL_ACTION_OXYMOB_HEADER WHERE ID_CHAUFFEUR = " + CHAUFFEUR);
			assertTrue(h.next());
			int header = h.getInt(1);
			assertNotNull(h.getTimestamp(2));
			assertNotNull(h.getTimestamp(3));
			assertFalse(h.next());
			ResultSet a = s.executeQuery("SELECT NUM_SERIE, ID_TYPE_ACTION, NUM_LOT, DATE_ACTION, ID_HEADER FROM TBL_ACTION_OXYMOB WHERE ID_CHAUFFEUR = " + CHAUFFEUR + " ORDER BY NUM_SERIE");
			assertTrue(a.next());
			assertEquals("10001234", a.getString(1));
			assertEquals(4, a.getInt(2));
			assertEquals("2026-12-11 09:30:00.0", a.getTimestamp(4).toString());
			assertEquals(header, a.getInt(5));
			assertTrue(a.next());
			assertEquals("10005678", a.getString(1));
			assertEquals("L'07\\A", a.getString(3));
			assertEquals(header, a.getInt(5));
			assertTrue(a.next());
			assertEquals("SN-001", a.getString(1));
			assertEquals(header, a.getInt(5));
			// Neither the site-0 action nor the one with an empty serial number is on the server.
			assertFalse(a.next());

			// [SYNCHRONISATION] Id_Header nomme un header clos qui porte des actions : il est gardé, un autre est créé
			WDAPIReg.iniEcrit("SYNCHRONISATION", new WDChaineU("Id_Header"), new WDChaineU(String.valueOf(header)), new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.ini").getPath());
			SaisieActionsTest.ajoute("tbl_action_oxymob", "NUM_SERIE", "10004321", "ID_SITE_CLIENT", 6, "ID_CHAUFFEUR", CHAUFFEUR);
			menu.pause().resume();
			SaisieActionsTest.cliquer(GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Vers_Serveur);
			assertEquals(0, nbLocales());
			a = s.executeQuery("SELECT A.ID_HEADER FROM TBL_ACTION_OXYMOB A JOIN TBL_ACTION_OXYMOB_HEADER H ON H.ID_HEADER = A.ID_HEADER WHERE A.NUM_SERIE = '10004321' AND H.DATEFIN IS NOT NULL");
			assertTrue(a.next());
			// The new action goes under a new closed header with a greater id, not under the
			// stored one.
			assertTrue(a.getInt(1) > header);
		}
		// The dialect builds exactly the URL used here for the direct checks.
		assertEquals(URL, new MySqlDialect().buildConnectionString("127.0.0.1", "oxytrace", "", "", 3306));
	}

	@Test
	public void serveurInjoignableLesActionsRestent() throws Exception
	{
		// With port 1 the connection fails, the failure message is shown and all three actions
		// stay local.
		preparer(1);
		Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		SaisieActionsTest.cliquer(GWDPOxyMob.ms_Project.mWD_frm_Menu.mWD_btn_Vers_Serveur);

		assertEquals("La connexion à la base du serveur a échoué (perte de connexion internet, ou problème d'accès au serveur).", SaisieActionsTest.dernierMessage());
		assertEquals(3, nbLocales());
	}

	@Test
	public void connexionPerdueAppelleLaProcedureDeHSurErreur() throws Exception
	{
		preparer(3306);
		GWDCcl_BDDonneesDistante serveur = GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class);
		// Connects explicitly, then asks the server for this session's connection id so that a
		// second JDBC session can kill it.
		assertTrue(serveur.fWD_bConnexion(new WDChaineU("VS"), new WDBooleen(false)).getBoolean());
		assertTrue(serveur.mWD_zbConnexionServeur.getBoolean());
		String cnx = serveur.mWD_zoBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx.getString();
		WDSourceDonnees id = new WDSourceDonnees("id");
		assertTrue(WDAPIHF.hExecuteRequeteSQL(id, cnx, 4, "SELECT CONNECTION_ID() AS n").getBoolean());
		// Declaring the header table as external gives the local name that is read through the
		// lost connection.
		String header = GWDCPmodHorsConnexion.vWD_gpoSynchroActions.checkType(GWDCcl_Synchro_Donnees.class).fWD_sDeclareTableExterne(new WDChaineU("tbl_action_oxymob_header")).getString();
		assertEquals("tbl_action_oxymob_header_externe", header);

		try (Connection c = DriverManager.getConnection(URL, "oxymob", "oxymob"); Statement s = c.createStatement())
		{
			s.execute("KILL CONNECTION " + id.getRubriqueSansCasseNiAccent("n").getValeurLong());
		}
		// The next read fails with HF error 70300, and the handler has reset the connection flag.
		assertFalse(WDAPIHF.hLitPremier(WDAPIHF.getFichierSansCasseNiAccent(header)).getBoolean());
		assertEquals(70300, WDAPIHF.hErreur().getInt());
		assertFalse(serveur.mWD_zbConnexionServeur.getBoolean());
	}
}
