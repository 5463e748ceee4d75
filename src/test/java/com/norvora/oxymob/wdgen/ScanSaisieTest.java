package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import oblatra.cl_ScanListener;

/**
 * Scan dans les fenêtres de saisie depuis le lancement : l'initialisation du projet enregistre l'écouteur du
 * lecteur, la fenêtre crée le détecteur de chaque champ ; un scan remplit le champ et passe au champ suivant.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSaisieTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private static void scanner(String code)
	{
		// Idling 500 ms of looper time lets the broadcast and any delayed handling run before the
		// next assertion.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cl_ScanListener.ACTION_SCAN).putExtra(cl_ScanListener.EXTRA_CODE, code));
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
	}

	@Test
	public void scanDuLecteurPuisCodeSaisiAvecSuffixe() throws Exception
	{
		SaisieActionsTest.donneesDeReference(dossier.getRoot());
		// A numeric serial matching the scanned code.
		SaisieActionsTest.ajoute("TBL_MATERIEL", "ID_MATERIEL", 32, "NUM_SERIE", "40001", "ID_CLIENT", SaisieActionsTest.CLIENT, "ID_TYPE_MATERIEL", 3);
		// lancement : l'initialisation du projet enregistre l'écouteur du lecteur (ScanDetectionMethod=3), puis le
		// client, le site et le chauffeur que frm_Connexion aurait posés
		Robolectric.buildActivity(GWDPOxyMob.WDLanceur.class).setup();
		ShadowLooper.idleMainLooper();
		// Data is reloaded after the launch, then the session values are set.
		GWDCPmodHorsConnexion.fWD_bCharger_Donnees_Bd();
		GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(SaisieActionsTest.CLIENT);
		GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(SaisieActionsTest.SITE);
		GWDCPmodOxyMob.vWD_gnIdChauffeur.setValeur(SaisieActionsTest.CHAUFFEUR);
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		Activity activiteMenu = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup().get();
		menu.mWD_GRP_BOUTONS.setEtat(0);

		// frm_ES_Bouteilles : le premier champ a le focus à l'ouverture
		GWDFfrm_ES_Bouteilles es = GWDPOxyMob.ms_Project.mWD_frm_ES_Bouteilles;
		SaisieActionsTest.ouvrirPar(activiteMenu, menu.mWD_btn_ES_Bouteilles, GWDFfrm_ES_Bouteilles.WDActiviteFenetre.class);
		// No requestFocus here: the first field already has focus on opening, and the scan moves
		// focus on to the lot field.
		scanner("40001");
		assertEquals("40001", es.mWD_sai_NumSerie.getString());
		assertTrue(es.mWD_sai_NumLot.getCompPrincipal().hasFocus());
		scanner("L-77");
		assertEquals("L-77", es.mWD_sai_NumLot.getString());
		SaisieActionsTest.cliquer(es.mWD_btn_Entree);
		WDObjet action = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob");
		assertTrue(WDAPIHF.hLitDernier(action, WDAPIHF.getRubriqueSansCasseNiAccent("id_action")).getBoolean());
		assertEquals("40001", action.getRubriqueSansCasseNiAccent("num_serie").getString());
		assertEquals("L-77", action.getRubriqueSansCasseNiAccent("num_lot").getString());
		assertEquals("EN", es.mWD_tbm_ActionsEntree.getTexteCellule(0, 0));

		// frm_Livraison_Reprise : le champ touché reçoit le scan
		GWDFfrm_Livraison_Reprise lr = GWDPOxyMob.ms_Project.mWD_frm_Livraison_Reprise;
		SaisieActionsTest.ouvrirPar(activiteMenu, menu.mWD_btn_Livraisons_Reprises, GWDFfrm_Livraison_Reprise.WDActiviteFenetre.class);
		lr.mWD_sai_NumSerie.getCompPrincipal().requestFocus();
		scanner("40001");
		assertEquals("40001", lr.mWD_sai_NumSerie.getString());
		assertTrue(lr.mWD_sai_NumLot.getCompPrincipal().hasFocus());

		// suffixe, lu à l'ouverture de la fenêtre : un code tapé terminé par le caractère de [SCAN_COMMON] est un scan
		WDAPIReg.iniEcrit("SCAN_COMMON", new WDChaineU("ScanDetectionMethod"), new WDChaineU("1"), new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.ini").getPath());
		SaisieActionsTest.ouvrirPar(activiteMenu, menu.mWD_btn_ES_Bouteilles, GWDFfrm_ES_Bouteilles.WDActiviteFenetre.class);
		// The trailing character is the suffix. The field is expected to keep "40002" without it
		// and pass focus on, as a scan would.
		for (KeyEvent touche : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("40002@".toCharArray()))
		{
			es.mWD_sai_NumSerie.getCompPrincipal().dispatchKeyEvent(touche);
		}
		ShadowLooper.idleMainLooper();
		assertEquals("40002", es.mWD_sai_NumSerie.getString());
		assertTrue(es.mWD_sai_NumLot.getCompPrincipal().hasFocus());
	}
}
