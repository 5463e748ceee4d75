package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

@RunWith(RobolectricTestRunner.class)
public class WDCallbackTest
{
	@Test
	public void callbackDeTransfertResoluParSonNomSansNombreDeParametres()
	{
		// projet dans le paquet du code généré, où se résolvent les noms de collections
		assertSame(GWDPOxyMob.ms_Project, WDProjet.getInstance());
		// comme FtpClient : nombre de paramètres inconnu (-1), puis au plus ce que la procédure accepte
		final WDCallback callback = WDCallback.create(new CallbackHandler("modTestCallback.Progression"), -1);
		assertEquals(2, callback.getParameterCount());
		// 5000000000 is beyond int range and must come back unchanged through fromLong.
		assertTrue(callback.execute(new WDObjet[] {WDCallback.fromLong(5000000000L), WDCallback.fromLong(40)}).getBoolean());
		assertEquals("5000000000", GWDCPmodTestCallback.derniereTaille.getString());
		assertFalse(callback.execute(new WDObjet[] {WDCallback.fromLong(200), WDCallback.fromLong(150)}).getBoolean());
		// un paramètre manquant vaut Null
		assertTrue(callback.execute(new WDObjet[] {WDCallback.fromInt(7)}).getBoolean());
		assertTrue(GWDCPmodTestCallback.dernierTransfert.isNull());

		try
		{
			// An unknown name fails at create, not at execute, and the exception names the
			// procedure.
			WDCallback.create(new CallbackHandler("modTestCallback.Inconnue"), -1);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("modTestCallback.Inconnue"));
		}
	}
}
