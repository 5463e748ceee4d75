/*
 * Exercises the FTP API against a local FTP server that each test starts in a temporary folder and
 * stops afterwards. Every test opens a session with ftpConnecte, gets an integer id that the other
 * calls take, and ends with ftpDeconnecte. File contents are checked on the server's disk
 * directly, so an upload is verified independently of a download. The tests cover directory
 * creation and change, upload, size, download, deletion, recursive download in active mode, and
 * failures from bad credentials, unreachable ports, unreadable files and a failing data
 * connection. One test also checks how DirectoryListingParser assigns a year to listing lines that
 * give only a time.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.norvora.oxymob.wdgen.GWDPOxyMob;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.database.DirectoryListingParser;

@RunWith(RobolectricTestRunner.class)
public class WDAPIFtpTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * A new server is built for every test and stopped in arreter, so tests share no remote files.
	 */
	private ServeurFtpLocal serveur;

	@Before
	public void demarrer() throws Exception
	{
		// The test fails at once if the generated project singleton is not set up under
		// Robolectric, before any API call is made.
		assertNotNull(GWDPOxyMob.ms_Project);
		serveur = new ServeurFtpLocal(dossier.newFolder("ftp"));
	}

	@After
	public void arreter()
	{
		serveur.arreter();
	}

	@Test
	public void envoieEtRecupereUnFichierAvecLesMemesOctets() throws Exception
	{
		// Random binary bytes from a fixed seed catch truncation or any byte rewriting in
		// transfer, and a failing run can be repeated with the same data.
		byte[] contenu = new byte[150000];
		new Random(7).nextBytes(contenu);
		File local = new File(dossier.newFolder("local"), "donnees.bin");
		Files.write(local.toPath(), contenu);

		// A non-negative id means the session opened; the failure cases below expect -1. The fifth
		// argument is 1 here and 0 in the active-mode test.
		int id = WDAPIFtp.ftpConnecte("127.0.0.1", ServeurFtpLocal.UTILISATEUR, ServeurFtpLocal.MOT_DE_PASSE, serveur.getPort(), 1, 20).getInt();
		assertTrue(id >= 0);
		// Changing into the directory must fail before it exists and succeed after ftpRepCree; the
		// one-argument overload then reports it as the current directory.
		assertFalse(WDAPIFtp.ftpRepEnCours(id, "/envois").getBoolean());
		assertTrue(WDAPIFtp.ftpRepCree(id, "/envois").getBoolean());
		assertTrue(WDAPIFtp.ftpRepEnCours(id, "/envois").getBoolean());
		assertEquals("/envois", WDAPIFtp.ftpRepEnCours(id).getString());

		assertTrue(WDAPIFtp.ftpEnvoie(id, local.getPath(), "/envois/donnees.bin", new WDChaineU("")).getBoolean());
		// The server's copy is compared byte for byte with the source.
		assertArrayEquals(contenu, Files.readAllBytes(new File(serveur.getRacine(), "envois/donnees.bin").toPath()));
		assertEquals(contenu.length, WDAPIFtp.ftpTaille(id, "/envois/donnees.bin").getInt());
		// A missing remote file gives a size of -1 rather than an exception.
		assertEquals(-1, WDAPIFtp.ftpTaille(id, "/envois/absent.bin").getInt());

		File recu = new File(dossier.newFolder("recu"), "copie.bin");
		assertTrue(WDAPIFtp.ftpRecupere(id, "/envois/donnees.bin", recu.getPath(), new WDChaineU("")).getBoolean());
		assertArrayEquals(contenu, Files.readAllBytes(recu.toPath()));

		// un fichier du dossier envoyé qui ne s'ouvre pas fait échouer l'envoi
		Files.createSymbolicLink(new File(local.getParentFile(), "perdu.bin").toPath(), new File(dossier.getRoot(), "absent.bin").toPath());
		// The source is now the whole local folder, which holds donnees.bin and a link to a file
		// that was never created, so the call is expected to return false.
		assertFalse(WDAPIFtp.ftpEnvoie(id, local.getParent(), "/envois", new WDChaineU("")).getBoolean());

		assertTrue(WDAPIFtp.ftpSupprimeFichier(id, "/envois/donnees.bin").getBoolean());
		// The deletion is checked on the server's disk, not through the API.
		assertFalse(new File(serveur.getRacine(), "envois/donnees.bin").exists());
		assertTrue(WDAPIFtp.ftpDeconnecte(id).getBoolean());
	}

	@Test
	public void recupereUnRepertoireEnModeActif() throws Exception
	{
		// The remote tree base/a.txt and base/sous/b.txt is written straight into the server root.
		File distant = new File(serveur.getRacine(), "base/sous");
		distant.mkdirs();
		Files.write(new File(serveur.getRacine(), "base/a.txt").toPath(), "alpha".getBytes("UTF-8"));
		Files.write(new File(distant, "b.txt").toPath(), "beta".getBytes("UTF-8"));

		int id = WDAPIFtp.ftpConnecte("127.0.0.1", ServeurFtpLocal.UTILISATEUR, ServeurFtpLocal.MOT_DE_PASSE, serveur.getPort(), 0, 20).getInt();
		assertTrue(id >= 0);
		File cible = dossier.newFolder("cible");
		// Downloading /base into cible recreates the base folder inside the target, subfolder
		// included, as the next two assertions show.
		assertTrue(WDAPIFtp.ftpRecupere(id, "/base", cible.getPath(), new WDChaineU(""), 0).getBoolean());
		assertEquals("alpha", new String(Files.readAllBytes(new File(cible, "base/a.txt").toPath()), "UTF-8"));
		assertEquals("beta", new String(Files.readAllBytes(new File(cible, "base/sous/b.txt").toPath()), "UTF-8"));
		// un fichier listé que le serveur ne peut plus envoyer fait échouer la récupération
		Files.createSymbolicLink(new File(serveur.getRacine(), "base/perdu.txt").toPath(), new File(serveur.getRacine(), "absent.txt").toPath());
		// A fresh target folder keeps the files from the first download out of this check.
		assertFalse(WDAPIFtp.ftpRecupere(id, "/base", dossier.newFolder("cible2").getPath(), new WDChaineU(""), 0).getBoolean());
		assertTrue(WDAPIFtp.ftpDeconnecte(id).getBoolean());

		// une heure sans année date des douze derniers mois, même après une date venue de l'an passé
		DirectoryListingParser liste = new DirectoryListingParser();
		// The expected dates are built from the year at run time, since the listing lines give no
		// year and the parser returns yyyyMMdd.
		int annee = Calendar.getInstance().get(Calendar.YEAR);
		assertEquals((annee - 1) + "1231", liste.parse(null, "-rw-r--r-- 1 oxymob oxymob 5 Dec 31 23:59 a.txt").getDate());
		assertEquals(annee + "0101", liste.parse(null, "-rw-r--r-- 1 oxymob oxymob 4 Jan 1 00:00 b.txt").getDate());
	}

	@Test
	public void refuseUnMauvaisMotDePasse() throws Exception
	{
		// A wrong password and a port with no listener (port 1) both give -1 instead of throwing.
		assertEquals(-1, WDAPIFtp.ftpConnecte("127.0.0.1", ServeurFtpLocal.UTILISATEUR, "faux", serveur.getPort(), 1, 20).getInt());
		assertEquals(-1, WDAPIFtp.ftpConnecte("127.0.0.1", ServeurFtpLocal.UTILISATEUR, ServeurFtpLocal.MOT_DE_PASSE, 1, 1, 2).getInt());

		// une connexion de données passive qui n'aboutit pas est une erreur réseau
		ServeurFtpLocal injoignable = new ServeurFtpLocal(dossier.newFolder("ftp2"), "127.0.0.2");
		try
		{
			int id = WDAPIFtp.ftpConnecte("127.0.0.1", ServeurFtpLocal.UTILISATEUR, ServeurFtpLocal.MOT_DE_PASSE, injoignable.getPort(), 1, 2).getInt();
			// The failure is expected as a false return from ftpEnvoie, not as an exception
			// reaching the test.
			assertFalse(WDAPIFtp.ftpEnvoie(id, dossier.newFile("a.txt").getPath(), "/a.txt", new WDChaineU("")).getBoolean());
		}
		finally
		{
			// The extra server is stopped here because arreter only stops serveur.
			injoignable.arreter();
		}
	}
}
