/*
 * Drives the menu window under Robolectric with HF tables filled by the test, and checks its
 * layout, the client and site lists, which buttons are enabled, the windows they open, the tour
 * number, the connection image and the send button. Each scenario first resets HF and module
 * state, either with creerClients and the module init calls or with demarrerAvecClient for a full
 * program start. It then builds the menu activity and reads its fields through the project's
 * frm_Menu member. Several checks need the main looper idled after an action, because list
 * selections and timer ticks run there.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.norvora.oxymob.wdgen.SaisieActionsTest.ajoute;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

@RunWith(RobolectricTestRunner.class)
public class GWDFfrm_MenuTest
{
	/**
	 * Rebuilds an empty t_client from the analysis in oxytrace.sql and inserts three clients whose
	 * ordre values (3, 1, 2) differ from their id order, so the test can see that the menu list
	 * follows ordre. hRaz before each record clears the previous values, so no field carries over.
	 */
	private static void creerClients() throws Exception
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
		WDHF_Contexte.reinitialiser();
		WDHF_Manager.oublierFichiers();
		WDHF_Contexte.setTexteAnalyse(new String(Files.readAllBytes(Paths.get("src/main/assets/oxytrace.sql")), StandardCharsets.UTF_8));
		WDObjet f = WDAPIHF.getFichierSansCasseNiAccent("t_client");
		assertTrue(WDAPIHF.hCreationSiInexistant(f).getBoolean());
		WDAPIHF.hSupprimeTout(f);
		Object[][] clients = {{12, "Clinique Sud", 3}, {4, "Hôpital Nord", 1}, {25, "Cabinet Est", 2}};
		for (Object[] c : clients)
		{
			WDAPIHF.hRaz(f);
			f.getRubriqueSansCasseNiAccent("id_client").setValeur((Integer) c[0]);
			f.getRubriqueSansCasseNiAccent("client").setValeur((String) c[1]);
			f.getRubriqueSansCasseNiAccent("ordre").setValeur((Integer) c[2]);
			assertTrue(WDAPIHF.hAjoute(f).getBoolean());
		}
	}

	/**
	 * Compares the field's frame margins and size in pixels with the given dp values scaled by the
	 * density and rounded; for example y 175 at density 1.5 gives 262.5, which Math.round turns
	 * into 263.
	 */
	private static void assertPlace(WDChamp champ, int x, int y, int largeur, int hauteur, float densite)
	{
		FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) champ.getVue().getLayoutParams();
		assertEquals(Math.round(x * densite), p.leftMargin);
		assertEquals(Math.round(y * densite), p.topMargin);
		assertEquals(Math.round(largeur * densite), p.width);
		assertEquals(Math.round(hauteur * densite), p.height);
	}

	@Test
	public void menuOuvertChoixDuClientEtBoutons() throws Exception
	{
		creerClients();
		GWDCPmodOxyMob.init();
		GWDCPmodOxyTrace.init();
		GWDCPmodHorsConnexion.init();
		GWDCPmodOxyMob.vWD_gsNomChauffeur.setValeur("Martin");

		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		// Lets the main-looper work queued by the window opening run before any field is read.
		shadowOf(Looper.getMainLooper()).idle();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		float d = ctrl.get().getResources().getDisplayMetrics().density;

		assertTrue(ctrl.get().getTitle().toString().startsWith("Menu v"));
		assertEquals("Livraisons / Reprises", ((Button) menu.mWD_btn_Livraisons_Reprises.getVue()).getText().toString());
		assertPlace(menu.mWD_btn_Livraisons_Reprises, 1, 175, 160, 30, d);
		assertEquals("Envoyer les données sur le Serveur", ((Button) menu.mWD_btn_Vers_Serveur.getVue()).getText().toString());
		assertPlace(menu.mWD_btn_Vers_Serveur, 5, 334, 310, 34, d);
		assertEquals("Quitter", ((Button) menu.mWD_btn_Fermer.getVue()).getText().toString());
		assertPlace(menu.mWD_btn_Fermer, 173, 399, 107, 30, d);
		assertEquals("Client :", menu.mWD_cbo_Client.getVueLibelle().getText().toString());
		assertPlace(menu.mWD_cbo_Client, 2, 37, 316, 59, d);
		assertEquals("Martin", ((TextView) menu.mWD_lblSite.getVue()).getText().toString());
		// No client is chosen in this scenario, so the label shows only the driver name and the
		// group's buttons start disabled.
		assertFalse(menu.mWD_btn_Livraisons_Reprises.getVue().isEnabled());

		// cbo_Client : les lignes de t_client dans l'ordre de la cle ordre
		assertEquals("[Hôpital Nord, Cabinet Est, Clinique Sud]", menu.mWD_cbo_Client.getElements().toString());

		// cbo_Client est inactif (etat 1) : le choix de l'utilisateur ne change rien
		Spinner liste = (Spinner) menu.mWD_cbo_Client.getCompPrincipal();
		assertFalse(liste.isEnabled());
		// Position 2 is picked while the spinner is disabled; the label is unchanged after idling,
		// which shows that no selection handler changed the window.
		liste.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Martin", ((TextView) menu.mWD_lblSite.getVue()).getText().toString());

		// bouton grise : pas de code ; bouton actif Quitter : ferme la fenetre
		menu.mWD_btn_Livraisons_Reprises.getVue().performClick();
		// A disabled button's click starts nothing, so no intent is queued.
		assertNull(shadowOf(ctrl.get()).getNextStartedActivity());
		menu.mWD_btn_Fermer.getVue().performClick();
		assertTrue(ctrl.get().isFinishing());
		ctrl.pause().stop().destroy();
	}

	@Test
	public void clientMemoriseChoisiALOuvertureParSonCodeDeSelection() throws Exception
	{
		creerClients();
		GWDCPmodOxyMob.init();
		GWDCPmodOxyTrace.init();
		GWDCPmodHorsConnexion.init();
		GWDCPmodOxyMob.vWD_gsNomChauffeur.setValeur("Martin");
		// Client 25 is put in the module before opening; the window must select it by that value,
		// although it is second in the list order.
		GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(25);
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertEquals(25, menu.mWD_cbo_Client.getInt());
		assertEquals("Cabinet Est", ((Spinner) menu.mWD_cbo_Client.getCompPrincipal()).getSelectedItem());
		assertEquals("Martin | Cabinet Est", ((TextView) menu.mWD_lblSite.getVue()).getText().toString());
		ctrl.pause().stop().destroy();
	}

	@Test
	public void boutonActifOuvreSaFenetre() throws Exception
	{
		creerClients();
		GWDCPmodOxyMob.init();
		GWDCPmodOxyTrace.init();
		GWDCPmodHorsConnexion.init();
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		// State 0 on the button group enables its buttons, which start disabled, so the Inventaire
		// click can open its window.
		menu.mWD_GRP_BOUTONS.setEtat(0);
		assertTrue(menu.mWD_btn_Inventaire.getVue().isEnabled());
		menu.mWD_btn_Inventaire.getVue().performClick();
		Intent suivante = shadowOf(ctrl.get()).getNextStartedActivity();
		assertNotNull(suivante);
		assertEquals(GWDFfrm_SousMenuInventaire.WDActiviteFenetre.class.getName(), suivante.getComponent().getClassName());
		ctrl.pause().stop().destroy();
	}

	/**
	 * Demarrage du programme (base deja initialisee), clients et sites, puis ce que frm_Connexion laisse : le chauffeur
	 * et le client choisi.
	 */
	private static void demarrerAvecClient(int idClient) throws Exception
	{
		// The appended [INIT] InitBdFaite=1 marks the base as already initialised. The sites give
		// client 25 two, client 12 one and client 4 none, and the site list and button checks
		// below rely on this.
		JournalTest.demarrer(JournalTest.iniLivre() + "\r\n[INIT]\r\nInitBdFaite=1\r\n");
		creerClients();
		ajoute("tbl_xparam_site_client", "id_site_client", 7, "id_client", 25, "nom_site", "Site A");
		ajoute("tbl_xparam_site_client", "id_site_client", 8, "id_client", 25, "nom_site", "Site B");
		ajoute("tbl_xparam_site_client", "id_site_client", 9, "id_client", 12, "nom_site", "Site C");
		GWDCPmodOxyMob.vWD_gsNomChauffeur.setValeur("Martin");
		// Site 0 is saved with the client, so no site is chosen yet when the menu opens.
		GWDCPmodOxyMob.fWD_sauver_Parametres_Client_SiteClient(new WDEntier(idClient), new WDEntier(0));
	}

	private static ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ouvrirMenu()
	{
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return ctrl;
	}

	private static String texte(WDChamp champ)
	{
		return ((TextView) champ.getVue()).getText().toString();
	}

	@Test
	public void choixDuSiteMemoriseBoutonsEtFenetres() throws Exception
	{
		demarrerAvecClient(25);
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = ouvrirMenu();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertEquals("Martin | Cabinet Est", texte(menu.mWD_lblSite));
		// Only the sites of client 25 are listed; Site C belongs to client 12.
		assertEquals("[Site A, Site B]", menu.mWD_cbo_Site_Client.getElements().toString());
		assertFalse(menu.mWD_btn_Livraisons_Reprises.getVue().isEnabled());

		((Spinner) menu.mWD_cbo_Site_Client.getCompPrincipal()).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		String ini = new java.io.File(WDAppManager.getRepertoireExe(), "OxyMob.ini").getPath();
		assertEquals("25", WDAPIReg.iniLit("PARAMETRES_UTILISATEUR", "DERNIER_CLIENT", "", ini).getString());
		assertEquals("8", WDAPIReg.iniLit("PARAMETRES_UTILISATEUR", "DERNIER_SITE", "", ini).getString());
		assertEquals("Cabinet Est", GWDCPmodOxyTrace.vWD_gsClient.getString());
		assertEquals("Site B", GWDCPmodOxyTrace.vWD_gsSiteClient.getString());
		assertEquals("Martin | Cabinet Est - Site B", texte(menu.mWD_lblSite));

		// Buttons and the windows they open are paired by index. Each button is enabled once a
		// site is chosen, and each click queues one intent that getNextStartedActivity consumes,
		// so the next iteration sees only its own.
		WDChamp[] boutons = {menu.mWD_btn_Livraisons_Reprises, menu.mWD_btn_Fractionnement, menu.mWD_btn_Maintenance, menu.mWD_btn_Inventaire,
				menu.mWD_btn_ES_Bouteilles, menu.mWD_btn_Entree_Sortie_Atelier};
		Class<?>[] fenetres = {GWDFfrm_Livraison_Reprise.WDActiviteFenetre.class, GWDFfrm_Fractionnement.WDActiviteFenetre.class,
				GWDFfrm_Maintenance_Evolution.WDActiviteFenetre.class, GWDFfrm_SousMenuInventaire.WDActiviteFenetre.class,
				GWDFfrm_ES_Bouteilles.WDActiviteFenetre.class, GWDFfrm_EntreeSortieAtelier.WDActiviteFenetre.class};
		for (int i = 0; i < boutons.length; i++)
		{
			assertTrue(boutons[i].getVue().isEnabled());
			boutons[i].getVue().performClick();
			Intent suivante = shadowOf(ctrl.get()).getNextStartedActivity();
			assertEquals(fenetres[i].getName(), suivante.getComponent().getClassName());
		}
		menu.mWD_btn_Fermer.getVue().performClick();
		assertTrue(ctrl.get().isFinishing());
		ctrl.pause().stop().destroy();

		// au lancement suivant, le choix enregistre revient
		JournalTest.demarrer(null);
		// Restarting with null keeps the OxyMob.ini written above, so the site id 8 saved there is
		// loaded at startup, before the menu opens.
		assertEquals(8, GWDCPmodOxyTrace.vWD_gnIdSiteClient.getInt());
		GWDCPmodOxyMob.vWD_gsNomChauffeur.setValeur("Martin");
		ctrl = ouvrirMenu();
		menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		// The menu selects client 25 and site 8 again from the restored values, and Maintenance is
		// enabled without a new choice.
		assertEquals(25, menu.mWD_cbo_Client.getInt());
		assertEquals(8, menu.mWD_cbo_Site_Client.getInt());
		assertEquals("Site B", ((Spinner) menu.mWD_cbo_Site_Client.getCompPrincipal()).getSelectedItem());
		assertEquals("Martin | Cabinet Est - Site B", texte(menu.mWD_lblSite));
		assertTrue(menu.mWD_btn_Maintenance.getVue().isEnabled());
		ctrl.pause().stop().destroy();

		// un client sans site : pas de site a choisir, les boutons restent grises
		demarrerAvecClient(4);
		// The site id is forced to -1 before opening, so the menu starts for client 4 with no site
		// chosen.
		GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(-1);
		ctrl = ouvrirMenu();
		menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		assertEquals("Hôpital Nord", ((Spinner) menu.mWD_cbo_Client.getCompPrincipal()).getSelectedItem());
		assertEquals("[]", menu.mWD_cbo_Site_Client.getElements().toString());
		assertFalse(menu.mWD_btn_Livraisons_Reprises.getVue().isEnabled());
		assertFalse(menu.mWD_btn_Entree_Sortie_Atelier.getVue().isEnabled());
		ctrl.pause().stop().destroy();
		JournalTest.arreter();
	}

	/**
	 * Posts a click on the given button of the latest dialog, to run on the main looper once the
	 * confirmation dialog raised by the next click exists; the check right after performClick
	 * already sees the effect of that answer.
	 */
	private static void repondrePlusTard(final int bouton)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				((AlertDialog) ShadowDialog.getLatestDialog()).getButton(bouton).performClick();
			}
		});
	}

	@Test
	public void tourneeConnexionEtEnvoi() throws Exception
	{
		demarrerAvecClient(25);
		ajoute("tbl_tournee", "id_tournee", 1, "nom_tournee", "T01", "id_client", 25);
		ajoute("tbl_tournee", "id_tournee", 2, "nom_tournee", "T02", "id_client", 25);
		ActivityController<GWDFfrm_Menu.WDActiviteFenetre> ctrl = ouvrirMenu();
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;

		// numero de tournee : les deux champs sont crees invisibles et grises (aucun code ne les montre), ils sont
		// montres ici ; le numero est enregistre la premiere fois, puis seulement apres confirmation
		assertEquals("[T01, T02]", menu.mWD_cbo_Tournee.getElements().toString());
		// Clicking before the button is shown and enabled must leave the tour code empty.
		menu.mWD_btn_Valider_tournee.getVue().performClick();
		assertEquals("", GWDPOxyMob.vWD_gsCodeTournee.getString());
		menu.mWD_btn_Valider_tournee.setVisible(true);
		menu.mWD_btn_Valider_tournee.setEtat(0);
		// Value 1 selects T01; no tour code is stored yet, so the first click records it without
		// confirmation, relabels the button and shows a toast.
		menu.mWD_cbo_Tournee.setValeur(1);
		menu.mWD_btn_Valider_tournee.getVue().performClick();
		assertEquals("T01", GWDPOxyMob.vWD_gsCodeTournee.getString());
		assertEquals("Changer N°", ((Button) menu.mWD_btn_Valider_tournee.getVue()).getText().toString());
		assertEquals("Numéro de tournée enregistré", ShadowToast.getTextOfLatestToast());
		menu.mWD_cbo_Tournee.setValeur(2);
		// Changing to T02 asks for confirmation: the negative answer keeps T01 and the positive
		// one stores T02. Only the first record and the confirmed change show a toast, hence the
		// count of 2.
		repondrePlusTard(DialogInterface.BUTTON_NEGATIVE);
		menu.mWD_btn_Valider_tournee.getVue().performClick();
		assertEquals("T01", GWDPOxyMob.vWD_gsCodeTournee.getString());
		repondrePlusTard(DialogInterface.BUTTON_POSITIVE);
		menu.mWD_btn_Valider_tournee.getVue().performClick();
		assertEquals("T02", GWDPOxyMob.vWD_gsCodeTournee.getString());
		assertEquals(2, ShadowToast.shownToastCount());

		// l'image de connexion suit internetConnecte a chaque tick du timer, et ouvre frm_APropos_Oxy
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the next one-second timer tick must show the disconnected image;
		// once a connected Wi-Fi network is set, the next tick shows the connected image.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(menu.mWD_imgDeConnexion.getString(), menu.mWD_imgEtatConnexion.getString());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(menu.mWD_imgConnexion.getString(), menu.mWD_imgEtatConnexion.getString());
		menu.mWD_imgEtatConnexion.getVue().performClick();
		assertEquals(GWDFfrm_APropos_Oxy.WDActiviteFenetre.class.getName(), shadowOf(ctrl.get()).getNextStartedActivity().getComponent().getClassName());

		// btn_Vers_Serveur n'est actif que si tbl_action_oxymob contient des actions
		assertFalse(menu.mWD_btn_Vers_Serveur.getVue().isEnabled());
		// The button state is brought up to date when the activity resumes, so pause and resume
		// are called after the row is added.
		ajoute("tbl_action_oxymob", "num_serie", "B1234", "id_site_client", 8);
		ctrl.pause().resume();
		assertTrue(menu.mWD_btn_Vers_Serveur.getVue().isEnabled());
		ctrl.pause().stop().destroy();
		// Ends the program started by demarrerAvecClient so the next test starts from a fresh
		// launch.
		JournalTest.arreter();
	}
}
