package fr.pcsoft.wdjava.logging;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class FileLoggerTest
{
	@Test
	public void traceEcritLaValeurDansLeJournal()
	{
		new WDProjet();
		WDAPITrace.trace(new WDChaineU("------- Application Starting ---"));
		boolean bTrouve = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
		{
			bTrouve |= item.msg.equals("------- Application Starting ---");
		}
		assertTrue(bTrouve);
	}
}
