/*
 * Checks the file APIs under Robolectric in a temporary folder. It covers reading and writing ini
 * files, including UTF-16LE ones, external file handles, copying, moving, listing and deleting
 * files, extracting resources, splitting paths, and ZIP archives opened through WDAPIZip and
 * FileManager. @Before only confirms that the project object is loaded.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvora.oxymob.R;
import com.norvora.oxymob.wdgen.GWDPOxyMob;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.fileregistry.FileManager;

@RunWith(RobolectricTestRunner.class)
public class WDAPIFichierTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void projet()
	{
		assertNotNull(GWDPOxyMob.ms_Project);
	}

	@Test
	public void litEtEcritUnFichierIni() throws Exception
	{
		String ini = new File(dossier.getRoot(), "OxyMob.ini").getPath();
		// A missing file gives the default value.
		assertEquals("20", WDAPIReg.iniLit("APPLICATION", "nbMinuteEntreActions", "20", ini).getString());
		assertTrue(WDAPIReg.iniEcrit("SYNCHRONISATION", new WDChaineU("Id_Header"), new WDChaineU("42"), ini).getBoolean());
		assertTrue(WDAPIReg.iniEcrit("INIT", new WDChaineU("InitBdFaite"), new WDChaineU("1"), ini).getBoolean());
		assertTrue(WDAPIReg.iniEcrit("SYNCHRONISATION", new WDChaineU("Id_Header"), new WDChaineU("43"), ini).getBoolean());
		// Writing a key again replaces its value, and sections and keys match regardless of case.
		assertEquals("43", WDAPIReg.iniLit("synchronisation", "ID_HEADER", "0", ini).getString());
		assertEquals("1", WDAPIReg.iniLit("INIT", "InitBdFaite", "0", ini).getString());
		assertEquals("-1", WDAPIReg.iniLit("INIT", "Absente", "-1", ini).getString());
		// An empty section and key list the section names, CRLF-separated, in the order they were
		// created.
		assertEquals("SYNCHRONISATION\r\nINIT\r\n", WDAPIReg.iniLit("", "", "", ini).getString());

		Files.write(new File(ini).toPath(), "[DB_COMMON]\r\nDATABASE =oxytrace\r\n; commentaire\r\nPORT=3306\r\n".getBytes("UTF-8"));
		// The key includes the space before '=', so it is looked up as "DATABASE "; the comment
		// line between the entries does not disturb reading PORT.
		assertEquals("oxytrace", WDAPIReg.iniLit("DB_COMMON", "DATABASE ", "", ini).getString());
		assertEquals("3306", WDAPIReg.iniLit("DB_COMMON", "PORT", "", ini).getString());

		// A UTF-16LE file with a BOM stays UTF-16LE after a write, as the leading bytes FF FE '['
		// 0 show, and the non-ASCII value reads back intact.
		Files.write(new File(ini).toPath(), "\uFEFF[FTP_COMMON]\r\nLOGIN=chauffeur\r\n".getBytes("UTF-16LE"));
		assertTrue(WDAPIReg.iniEcrit("FTP_COMMON", new WDChaineU("DOSSIER"), new WDChaineU("Données"), ini).getBoolean());
		byte[] octets = Files.readAllBytes(new File(ini).toPath());
		assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFE, '[', 0}, Arrays.copyOf(octets, 4));
		assertEquals("chauffeur", WDAPIReg.iniLit("FTP_COMMON", "LOGIN", "", ini).getString());
		assertEquals("Données", WDAPIReg.iniLit("FTP_COMMON", "DOSSIER", "", ini).getString());
	}

	@Test
	public void gereLesFichiersExternes() throws Exception
	{
		String rep = dossier.getRoot().getPath() + "/logs/";
		assertFalse(WDAPIFichier.fRepertoireExiste(rep).getBoolean());
		assertTrue(WDAPIFichier.fRepCree(rep + "a/b").getBoolean());
		assertTrue(WDAPIFichier.fRepertoireExiste(rep + "a/b").getBoolean());

		String log = rep + "OxyMob.log";
		// A second open with the same mode appends: the file ends up holding both lines, 7 + 7 =
		// 14 bytes.
		int id = WDAPIFichier.fOuvre(log, 2051).getInt();
		assertTrue(id > 0);
		// fEcrit returns the number of bytes written, 7 for "ligne1\n".
		assertEquals(7, WDAPIFichier.fEcrit(id, new WDChaineU("ligne1\n")).getInt());
		assertEquals(0, WDAPIFichier.fFerme(id).getInt());
		id = WDAPIFichier.fOuvre(log, 2051).getInt();
		WDAPIFichier.fEcrit(id, new WDChaineU("ligne2\n"));
		WDAPIFichier.fFerme(id);
		assertEquals("ligne1\nligne2\n", WDAPIFichier.fChargeTexte(log).getString());
		assertEquals(14, WDAPIFichier.fTaille(log).getInt());
		// Closing an already closed handle returns -1.
		assertEquals(-1, WDAPIFichier.fFerme(id).getInt());

		int idCree = WDAPIFichier.fCree(rep + "vide.ini").getInt();
		assertTrue(idCree > 0);
		assertEquals(0, WDAPIFichier.fFerme(idCree).getInt());
		assertTrue(WDAPIFichier.fFichierExiste(rep + "vide.ini").getBoolean());
		// fFichierExiste is false for a directory.
		assertFalse(WDAPIFichier.fFichierExiste(rep + "a").getBoolean());

		assertTrue(WDAPIFichier.fCopieFichier(log, rep + "a/copie.log").getBoolean());
		assertTrue(WDAPIFichier.fRenomme(rep + "a/copie.log", rep + "a/b/renomme.log").getBoolean());
		assertTrue(WDAPIFichier.fDeplaceFichier(rep + "vide.ini", rep + "a/vide.ini").getBoolean());
		// Without the second argument, only the top folder is listed. With 1, sub-folders are
		// searched too, and names come CRLF-separated; they are sorted here because their order is
		// not relied on.
		assertEquals(rep + "OxyMob.log", WDAPIFichier.fListeFichier(rep + "*.*").getString());
		String[] tous = WDAPIFichier.fListeFichier(rep + "*.*", new WDEntier(1)).getString().split("\r\n");
		Arrays.sort(tous);
		assertArrayEquals(new String[] {rep + "OxyMob.log", rep + "a/b/renomme.log", rep + "a/vide.ini"}, tous);
		assertEquals(rep + "a/vide.ini", WDAPIFichier.fListeFichier(rep + "a/*.ini").getString());

		byte[] octets = {0, 1, 2, (byte) 0xFF};
		// A buffer loaded from a text file saves back byte for byte, and bytes including 0 and
		// 0xFF load unchanged.
		assertTrue(WDAPIFichier.fSauveBuffer(rep + "b.bin", WDAPIFichier.fChargeBuffer(log)).getBoolean());
		assertEquals("ligne1\nligne2\n", WDAPIFichier.fChargeTexte(rep + "b.bin").getString());
		Files.write(new File(rep + "c.bin").toPath(), octets);
		assertArrayEquals(octets, WDAPIFichier.fChargeBuffer(rep + "c.bin").getDonneeBinaire());

		assertTrue(WDAPIFichier.fSupprime(rep + "c.bin").getBoolean());
		// Deleting a missing file returns false.
		assertFalse(WDAPIFichier.fSupprime(rep + "c.bin").getBoolean());

		// Registers the raw resource under its project name so that fExtraitRessource can copy it;
		// an unregistered name fails.
		GWDPOxyMob.ms_Project.ajouterFichierAssocie("OxyMob_Parametres.ini", R.raw.oxymob_parametres_8, "##FILES##/OxyMob_Parametres.ini");
		assertTrue(WDAPIFichier.fExtraitRessource("OxyMob_Parametres.ini", rep).getBoolean());
		assertArrayEquals(Files.readAllBytes(new File("src/main/res/raw/oxymob_parametres_8.ini").toPath()),
				Files.readAllBytes(new File(rep + "OxyMob_Parametres.ini").toPath()));
		assertFalse(WDAPIFichier.fExtraitRessource("OxyMob.rls", rep).getBoolean());

		String chemin = "/data/files/temp/Patients.FIC";
		// Each flag is checked against the part it yields for one path: the directory, the file
		// name, the name without its extension, or the extension.
		assertEquals("/data/files/temp/", WDAPIFichier.fExtraitChemin(chemin, 3).getString());
		assertEquals("/data/files/temp/", WDAPIFichier.fExtraitChemin(chemin, 2).getString());
		assertEquals("Patients.FIC", WDAPIFichier.fExtraitChemin(chemin, 12).getString());
		assertEquals("Patients", WDAPIFichier.fExtraitChemin(chemin, 4).getString());
		assertEquals(".FIC", WDAPIFichier.fExtraitChemin(chemin, 8).getString());
	}

	@Test
	public void extraitUneArchiveZip() throws Exception
	{
		File zip = new File(dossier.getRoot(), "12.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("sous/"));
			out.closeEntry();
			out.putNextEntry(new ZipEntry("sous/lots.fic"));
			out.write(new byte[] {1, 2, 3});
			out.closeEntry();
			out.putNextEntry(new ZipEntry("patients.fic"));
			out.write("contenu patients".getBytes("UTF-8"));
			out.closeEntry();
		}
		String temp = dossier.newFolder("temp").getPath() + "/";
		assertEquals(0, WDAPIZip.zipOuvre("12.zip", zip.getPath()).getInt());
		assertEquals(0, WDAPIZip.zipExtraitTout("12.zip", new WDChaineU(temp)).getInt());
		String un = dossier.newFolder("un").getPath();
		// writeFileBlock, given the result of searchFiles, extracts only lots.fic, without its
		// folder, into a separate directory.
		assertEquals(0, FileManager.writeFileBlock("12.zip", FileManager.searchFiles("12.zip", "lots.fic", false, 1), "", false, un));
		assertArrayEquals(new String[] {"lots.fic"}, new File(un).list());
		assertEquals(0, WDAPIZip.zipFerme("12.zip").getInt());
		assertEquals("contenu patients", new String(Files.readAllBytes(new File(temp, "patients.fic").toPath()), "UTF-8"));
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(new File(temp, "sous/lots.fic").toPath()));
		// Opening and closing the archive through FileManager leaves it writable by its owner.
		assertTrue(zip.canWrite());
		assertEquals(0, FileManager.openFile("12.zip", zip.getPath(), 0, false));
		assertEquals(0, FileManager.closeFile("12.zip"));
		assertTrue(Files.getPosixFilePermissions(zip.toPath()).contains(PosixFilePermission.OWNER_WRITE));

		assertTrue(WDAPIZip.zipOuvre("absente", new File(dossier.getRoot(), "absente.zip").getPath()).getInt() != 0);
		File tronquee = dossier.newFile("13.zip");
		Files.write(tronquee.toPath(), "pas une archive".getBytes("UTF-8"));
		// A file that is not an archive opens with code 3, and closing it reports an error.
		assertEquals(3, WDAPIZip.zipOuvre("13.zip", tronquee.getPath()).getInt());
		assertTrue(WDAPIZip.zipFerme("13.zip").getInt() != 0);
	}
}
