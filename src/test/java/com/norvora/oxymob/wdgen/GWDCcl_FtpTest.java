/*
 * Tests the application's FTP client against a local FTP server running in a temporary folder. The
 * client reads its settings from an INI file written by client(). Upload, download with a named
 * progress procedure, and a refused login are checked. The server is started before each test and
 * stopped after it.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.pcsoft.wdjava.api.ServeurFtpLocal;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

@RunWith(RobolectricTestRunner.class)
public class GWDCcl_FtpTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private ServeurFtpLocal serveur;

	@Before
	public void demarrer() throws Exception
	{
		// A new server is created for each test on its own folder. Its port is read back when the
		// INI file is written.
		serveur = new ServeurFtpLocal(dossier.newFolder("ftp"));
		WDProjet projet = GWDPOxyMob.ms_Project;
		// The procedure collections must be declared on the current project so that procedures
		// named as text are found. If the current instance does not come from the application's
		// package, an empty anonymous project is created and given the list instead.
		if (WDProjet.getInstance().getClass().getPackage() != GWDPOxyMob.class.getPackage())
		{
			projet = new WDProjet()
			{
			};
		}
		projet.setNomCollectionProcedure(new String[] {"GWDCPmodGlobalOxyMob", "GWDCPmodUpdateVersion",
				"GWDCPCO_Java_Scanner", "GWDCPmodOxyTrace", "GWDCPmodConnexion", "GWDCPmodConstantes", "GWDCPmodOxyMob",
				"GWDCPmodHorsConnexion", "GWDCPmodCorrectionMiseAJour", "GWDCPPRD_Technical_Tools"});
	}

	@After
	public void arreter()
	{
		serveur.arreter();
	}

	private GWDCcl_Ftp client(String sMotDePasse) throws Exception
	{
		// The settings are written fresh for each client. The password carries the "clear:"
		// prefix, and the port is the one the local server got.
		File ini = new File(dossier.getRoot(), "OxyMob.ini");
		String texte = "[FTP_COMMON]\r\nSERVER=127.0.0.1\r\nUSER=" + ServeurFtpLocal.UTILISATEUR + "\r\nPASSWORD=clear:" + sMotDePasse
				+ "\r\nPORT=" + serveur.getPort() + "\r\nCONNEXION_TYPE=1\r\n";
		Files.write(ini.toPath(), texte.getBytes("UTF-8"));
		GWDCcl_Ftp ftp = new GWDCcl_Ftp();
		ftp.pWD_p_poFtpSettings.setValeur(new GWDCcl_FtpSettings(new GWDCcl_SettingsStorageFile(new WDChaineU(ini.getPath()))));
		return ftp;
	}

	@Test
	public void envoieEtRecupereUnFichier() throws Exception
	{
		// 70000 bytes from a fixed seed give the same content on every run, large enough to span
		// several transfer blocks.
		byte[] contenu = new byte[70000];
		new Random(3).nextBytes(contenu);
		File local = new File(dossier.newFolder("local"), "1234.zip");
		Files.write(local.toPath(), contenu);

		GWDCcl_Ftp ftp = client(ServeurFtpLocal.MOT_DE_PASSE);
		String ini = new File(dossier.getRoot(), "OxyMob.ini").getPath();
		// The upload puts the file under the remote folder with its local name.
		assertTrue(ftp.fWD_bUploadFichier(new WDChaineU(local.getPath()), new WDChaineU("/depot")).getBoolean());
		assertArrayEquals(contenu, Files.readAllBytes(new File(serveur.getRacine(), "depot/1234.zip").toPath()));
		// After the first connection, the password in the INI no longer carries the "clear:"
		// prefix and is not empty, so it was rewritten.
		String motDePasse = WDAPIReg.iniLit("FTP_COMMON", "PASSWORD", "", ini).getString();
		assertFalse(motDePasse.startsWith("clear:"));
		assertNotEquals("", motDePasse);

		File recu = new File(dossier.getRoot(), "recu/1234.zip");
		// The progress procedure is set by name before the download and is found through the
		// collections declared in demarrer.
		ftp.pWD_sProcedureCallBack.setValeur(new WDChaineU("FTP_Progression"));
		assertTrue(ftp.fWD_bDownloadFichier(new WDChaineU("/depot/1234.zip"), new WDChaineU(recu.getPath())).getBoolean());
		assertArrayEquals(contenu, Files.readAllBytes(recu.toPath()));
		// -1 after the download shows that no connection is still open.
		assertEquals(-1, ftp.pWD_nIdConnexion.getInt());
	}

	@Test
	public void signaleUneConnexionRefusee() throws Exception
	{
		GWDCcl_Ftp ftp = client("mauvais");
		// A wrong password makes the connection fail. The client is not left in progress, and the
		// error information names the server address.
		assertFalse(ftp.fWD_bConnecter().getBoolean());
		assertFalse(ftp.pWD_bConnexionEncours.getBoolean());
		assertTrue(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(19).getString().contains("127.0.0.1"));
	}
}
