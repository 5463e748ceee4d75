package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

@RunWith(RobolectricTestRunner.class)
public class GWDFfrm_MenuTest
{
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
		assertFalse(menu.mWD_btn_Livraisons_Reprises.getVue().isEnabled());

		// cbo_Client : les lignes de t_client dans l'ordre de la cle ordre
		assertEquals("[Hôpital Nord, Cabinet Est, Clinique Sud]", menu.mWD_cbo_Client.getElements().toString());

		// cbo_Client est inactif (etat 1) : le choix de l'utilisateur ne change rien
		Spinner liste = (Spinner) menu.mWD_cbo_Client.getCompPrincipal();
		assertFalse(liste.isEnabled());
		liste.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Martin", ((TextView) menu.mWD_lblSite.getVue()).getText().toString());

		// bouton grise : pas de code ; bouton actif Quitter : ferme la fenetre
		menu.mWD_btn_Livraisons_Reprises.getVue().performClick();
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
		menu.mWD_GRP_BOUTONS.setEtat(0);
		assertTrue(menu.mWD_btn_Inventaire.getVue().isEnabled());
		menu.mWD_btn_Inventaire.getVue().performClick();
		Intent suivante = shadowOf(ctrl.get()).getNextStartedActivity();
		assertNotNull(suivante);
		assertEquals(GWDFfrm_SousMenuInventaire.WDActiviteFenetre.class.getName(), suivante.getComponent().getClassName());
		ctrl.pause().stop().destroy();
	}
}
