package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

import oblatra.cl_ScanListener;

/**
 * Scan dans une fenêtre de saisie (J11). Aucune fenêtre de saisie n'utilise cl_Scan_Detector_Saisie : le test
 * l'emploie comme le ferait le code d'un champ (entrée, modification) sur frm_Livraison_Reprise.sai_NumSerie.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanSaisieTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private static void reglages(String methode) throws Exception
	{
		Files.write(new File(WDAPIFichier.fRepEnCours().getString(), "OxyMob.ini").toPath(),
				("[SCAN_COMMON]\r\nScanDetectionMethod=" + methode + "\r\nScanSuffixChar=@\r\n").getBytes(StandardCharsets.ISO_8859_1));
	}

	@Test
	public void scanDuLecteurPuisCodeSaisiAvecSuffixe() throws Exception
	{
		SaisieActionsTest.donneesDeReference(dossier.getRoot());
		reglages("3");
		GWDFfrm_Menu menu = GWDPOxyMob.ms_Project.mWD_frm_Menu;
		android.app.Activity activiteMenu = Robolectric.buildActivity(GWDFfrm_Menu.WDActiviteFenetre.class).setup().get();
		menu.mWD_GRP_BOUTONS.setEtat(0);
		GWDFfrm_Livraison_Reprise f = GWDPOxyMob.ms_Project.mWD_frm_Livraison_Reprise;
		SaisieActionsTest.ouvrirPar(activiteMenu, menu.mWD_btn_Livraisons_Reprises, GWDFfrm_Livraison_Reprise.WDActiviteFenetre.class);
		SaisieActionsTest.saisir(f.mWD_sai_CodePatient, "42");

		// lecteur : le pont vise le champ a l'entree, le scan arrive par l'intention du lecteur
		assertTrue(GWDCPCO_Java_Scanner.bInitScanListener(false));
		GWDCcl_Scan_Detector_Saisie serie = new GWDCcl_Scan_Detector_Saisie(new WDChaineU("frm_Livraison_Reprise"), new WDChaineU("sai_NumSerie"), new WDChaineU("sai_NumLot"));
		assertEquals(3, serie.pWD_nScanDetectionMethod.getInt());
		serie.fWD_entreeChamp();
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(cl_ScanListener.ACTION_SCAN).putExtra(cl_ScanListener.EXTRA_CODE, "B-1234"));
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		assertEquals("B-1234", f.mWD_sai_NumSerie.getString());
		assertTrue(serie.pWD_bSaisieManuelle.getBoolean());
		// le timer du detecteur (cl_Scan_Detector_Saisie.CipherScanDetection) s'execute sur cet objet
		ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
		assertFalse(serie.pWD_bSaisieManuelle.getBoolean());
		assertTrue(f.mWD_sai_NumLot.getCompPrincipal().hasFocus());
		GWDCcl_Scan_Detector_Saisie.fWD_gStopTimer();

		// suffixe : un code tape termine par le caractere de [SCAN_COMMON] est pris pour un scan
		reglages("1");
		GWDCcl_Scan_Detector_Saisie lot = new GWDCcl_Scan_Detector_Saisie(new WDChaineU("frm_Livraison_Reprise"), new WDChaineU("sai_NumLot"), new WDChaineU("btn_Livraison"));
		lot.fWD_entreeChamp();
		((EditText) f.mWD_sai_NumLot.getCompPrincipal()).setText("L07@");
		assertTrue(lot.fWD_modificationChamp().getBoolean());
		assertEquals("L07", f.mWD_sai_NumLot.getString());
		// sans suffixe, a la saisie suivante : saisie manuelle
		lot.fWD_entreeChamp();
		((EditText) f.mWD_sai_NumLot.getCompPrincipal()).setText("L0");
		assertFalse(lot.fWD_modificationChamp().getBoolean());
		((EditText) f.mWD_sai_NumLot.getCompPrincipal()).setText("L07");

		// les valeurs scannees servent a l'action
		SaisieActionsTest.cliquer(f.mWD_btn_Livraison);
		WDObjet action = WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob");
		assertTrue(WDAPIHF.hLitDernier(action, WDAPIHF.getRubriqueSansCasseNiAccent("id_action")).getBoolean());
		assertEquals("B-1234", action.getRubriqueSansCasseNiAccent("num_serie").getString());
		assertEquals("L07", action.getRubriqueSansCasseNiAccent("num_lot").getString());
	}
}
