/*
 * Stores and reads settings through an INI storage object under a temporary folder, and after each
 * step checks the file itself with the INI read API. It covers a plain key stored as is, a key
 * registered with the true flag whose stored text differs from its value, and a missing key read
 * with a default.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class GWDCcl_SettingsTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void stockeEtRelitLesReglagesDansUnFichierIni()
	{
		// The test never creates the config subfolder, so the first store must succeed on a path
		// whose folder does not exist yet.
		String ini = new File(dossier.getRoot(), "config/OxyMob.ini").getPath();
		GWDCcl_Settings reglages = new GWDCcl_Settings();
		reglages.fWD_setSettingsStorage(new GWDCcl_SettingsStorageFile(new WDChaineU(ini)));
		reglages.fWD_setSectionName(new WDChaineU("APP_COMMON"));
		reglages.fWD_addVariable(new WDChaineU("ADMIN_MODE"), new WDBooleen(true));

		assertTrue(reglages.fWD_bStoreSetting(new WDChaineU("DEBUG_MODE"), new WDChaineU("1")).getBoolean());
		assertEquals("1", WDAPIReg.iniLit("APP_COMMON", "DEBUG_MODE", "", ini).getString());
		assertEquals("1", reglages.fWD_sGetSetting(new WDChaineU("DEBUG_MODE"), new WDBooleen(true)).getString());

		// ADMIN_MODE was registered with the true flag, so the text in the file must be neither
		// empty nor the plain "1", while reading it through the object still gives "1".
		assertTrue(reglages.fWD_bStoreSetting(new WDChaineU("ADMIN_MODE"), new WDChaineU("1")).getBoolean());
		String stocke = WDAPIReg.iniLit("APP_COMMON", "ADMIN_MODE", "", ini).getString();
		assertNotEquals("", stocke);
		assertNotEquals("1", stocke);
		assertEquals("1", reglages.fWD_sGetSetting(new WDChaineU("ADMIN_MODE"), new WDBooleen(true)).getString());

		// TOAST_COLOR_RED was never stored, so the read returns the last argument, "80"; the
		// following check shows that this default is also written to the file.
		assertEquals("80", reglages.fWD_sGetSetting(new WDChaineU("TOAST_COLOR_RED"), new WDBooleen(true), new WDChaineU("!\u00a4!"), new WDChaineU("80")).getString());
		assertEquals("80", WDAPIReg.iniLit("APP_COMMON", "TOAST_COLOR_RED", "", ini).getString());
	}
}
