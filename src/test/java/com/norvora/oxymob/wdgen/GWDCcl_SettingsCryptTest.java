/*
 * Checks that a setting registered with the true flag is written to the INI file without its plain
 * value, yet is read back as that value. The write and the read each use a fresh object from the
 * helper, so the round trip goes through the file and not through one instance's memory.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class GWDCcl_SettingsCryptTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Points the object at the given file and section FTP, and registers PASSWORD with the true
	 * flag; both phases need this same setup so the read can return what the write stored.
	 */
	private GWDCcl_Settings settings(File ini)
	{
		final GWDCcl_Settings s = new GWDCcl_Settings();
		s.fWD_setSettingsStorageFile(new WDChaineU(ini.getAbsolutePath()));
		s.fWD_setSectionName(new WDChaineU("FTP"));
		s.fWD_addVariable(new WDChaineU("PASSWORD"), new WDBooleen(true));
		return s;
	}

	@Test
	public void unParametreCrypteEcritDansLIniSeRelitEnClair() throws Exception
	{
		final File ini = new File(dossier.getRoot(), "OxyMob.ini");
		assertTrue(settings(ini).fWD_bStoreSetting(new WDChaineU("PASSWORD"), new WDChaineU("s3cr3t-ftp")).getBoolean());
		// The file is read as ISO-8859-1 so any byte decodes; the key name must appear in it, but
		// the plain value must not.
		final String contenu = new String(Files.readAllBytes(ini.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(contenu, contenu.contains("PASSWORD"));
		assertFalse(contenu, contenu.contains("s3cr3t-ftp"));

		assertEquals("s3cr3t-ftp", settings(ini).fWD_sGetSetting(new WDChaineU("PASSWORD"), new WDBooleen(true)).getString());
	}
}
