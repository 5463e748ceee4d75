/*
 * Runs WDAPITimer's system timers on Robolectric's main looper, moving the virtual clock forward
 * with ShadowLooper so the timing is deterministic. Each tick calls the procedure
 * modTestTimer.Compte by name, and that procedure counts its calls in a static counter. The timer
 * delay is given in hundredths of a second: 40 fires every 400 ms and 100 every second. Both tests
 * reset the counter first and end with finTimerSys, which returns true once for a live timer and
 * false after that.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

@RunWith(RobolectricTestRunner.class)
public class WDAPITimerTest
{
	@Before
	public void projet()
	{
		// projet du paquet de l'application : les noms de procédures s'y résolvent
		assertSame(GWDPOxyMob.ms_Project, WDProjet.getInstance());
	}

	@Test
	public void timerSysAppelleLaProcedureQuandLeLooperAtteintSonEcheance()
	{
		// The counter is static and shared across tests, so each test has to reset it.
		GWDCPmodTestTimer.nbAppels = 0;
		final int id = WDAPITimer.timerSys(new WDChaineU("modTestTimer.Compte"), 40).getInt();
		assertTrue(id > 0);
		// At 399 ms the 400 ms delay has not yet run out, so nothing has fired.
		ShadowLooper.idleMainLooper(399, TimeUnit.MILLISECONDS);
		assertEquals(0, GWDCPmodTestTimer.nbAppels);
		ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
		assertEquals(1, GWDCPmodTestTimer.nbAppels);
		// The clock reaches 1200 ms, so the timer fires again at 800 and 1200 ms, three calls in
		// all.
		ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
		assertEquals(3, GWDCPmodTestTimer.nbAppels);

		assertTrue(WDAPITimer.finTimerSys(id).getBoolean());
		// Once the timer is stopped, two more seconds bring no further calls.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals(3, GWDCPmodTestTimer.nbAppels);
		assertFalse(WDAPITimer.finTimerSys(id).getBoolean());
	}

	@Test
	public void timerSysAvecIdentifiantRemplaceLeTimerDeMemeIdentifiant()
	{
		GWDCPmodTestTimer.nbAppels = 0;
		final int id = 7001;
		final WDEntier identifiant = new WDEntier(id);
		assertEquals(id, WDAPITimer.timerSys(new WDChaineU("modTestTimer.Compte"), 100, identifiant).getInt());
		// Reusing the identifier replaces the first timer; if both were kept, one second would
		// give two calls, not one.
		WDAPITimer.timerSys(new WDChaineU("modTestTimer.Compte"), 100, identifiant);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(1, GWDCPmodTestTimer.nbAppels);
		assertTrue(WDAPITimer.finTimerSys(id).getBoolean());
		assertFalse(WDAPITimer.finTimerSys(id).getBoolean());
	}
}
