package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;

/**
 * Lancement du projet par son activite de lancement : ecran de lancement, fichiers associes, premiere fenetre.
 */
@RunWith(RobolectricTestRunner.class)
public class LancementTest
{
	@Test
	public void lancement() throws Exception
	{
		ActivityController<GWDPOxyMob.WDLanceur> controleur = Robolectric.buildActivity(GWDPOxyMob.WDLanceur.class).setup();
		GWDPOxyMob.WDLanceur lanceur = controleur.get();
		assertNotNull(lanceur.getEcranLancement());
		shadowOf(Looper.getMainLooper()).idle();

		WDProjet projet = WDProjet.getInstance();
		assertTrue(projet.isLance());
		assertEquals("oxytrace", projet.getNomAnalyse());
		File ini = new File(WDAppManager.getRepertoireExe(), "OxyMob.ini");
		assertTrue(ini.exists());
		assertTrue(new File(WDAppManager.getRepertoireDonnees(), "t_client.fic").exists());
		// un fichier deja present n'est pas ecrase
		Files.write(ini.toPath(), "[modifie]".getBytes(StandardCharsets.UTF_8));
		projet.extraireFichiersAssocies();
		assertEquals("[modifie]", new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8));

		Intent fenetre = shadowOf(lanceur).getNextStartedActivity();
		assertNotNull(fenetre);
		assertTrue(fenetre.getComponent().getClassName(), fenetre.getComponent().getClassName().contains("GWDFfrm_Connexion"));
	}
}
