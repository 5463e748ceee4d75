/*
 * Tests standalone utility classes against values computed independently in the test. MD5 sums
 * come from MessageDigest, image sizes from BitmapFactory, and INI, version and service files are
 * written to disk by hand. Setup only sets the application context; each test writes what it needs
 * under its own temporary folder or the application path. The last test starts a local HTTP server
 * and sends every Java HTTP request to it through the default proxy selector, restoring that
 * selector afterwards.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;

/**
 * Classes utilitaires sans appelant dans les écrans : hachage, chemins, fichiers d'analyse, gestion de table (INI),
 * photos, fichier de version, service, détection d'Internet.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassesUtilitairesTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void contexte()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/**
	 * Writes the text as ISO-8859-1, as the INI-style files expect, and returns the file's path.
	 */
	private static String ecrire(File f, String texte) throws IOException
	{
		Files.write(f.toPath(), texte.getBytes(StandardCharsets.ISO_8859_1));
		return f.getPath();
	}

	@Test
	public void hachageCheminsAnalyseEtGestionDeTable() throws Exception
	{
		// cl_Crypting : MD5 de la chaîne ANSI, codes des octets séparés par des points
		StringBuilder codes = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest("Oxygène".getBytes("windows-1252")))
		{
			// Each digest byte is printed unsigned in decimal; b & 0xFF turns a byte of -1 into
			// "255".
			codes.append(codes.length() > 0 ? "." : "").append(b & 0xFF);
		}
		assertEquals(codes.toString(), GWDCcl_Crypting.fWD_gsCryptTestAnsi(new WDChaineU("Oxygène")).getString());
		WDObjet hache = GWDCcl_Crypting.fWD_gsCryptAnsiString(new WDChaineU("Oxygène"));
		assertTrue(GWDCcl_Crypting.fWD_gbCompareAnsiCryptedValue(new WDChaineU("Oxygène"), hache).getBoolean());
		// The comparison is case-sensitive: the same word with a lower-case first letter does not
		// match.
		assertFalse(GWDCcl_Crypting.fWD_gbCompareAnsiCryptedValue(new WDChaineU("oxygène"), hache).getBoolean());
		WDObjet hacheU = GWDCcl_Crypting.fWD_gsCryptUnicodeString(new WDChaineU("Oxygène"));
		assertTrue(GWDCcl_Crypting.fWD_gbCompareUnicodeCryptedValue(new WDChaineU("Oxygène"), hacheU).getBoolean());
		assertFalse(GWDCcl_Crypting.fWD_gbCompareUnicodeCryptedValue(new WDChaineU("Oxygene"), hacheU).getBoolean());

		// cl_Fichier : chemin complet éclaté, extension complétée
		WDObjet chemin = new WDChaineU("/data/export/actions.csv");
		WDObjet rep = new WDChaineU();
		WDObjet nom = new WDChaineU();
		WDObjet ext = new WDChaineU();
		assertTrue(GWDCcl_Fichier.fWD_gbEclaterCheminFichierExtension(chemin, rep, nom, ext).getBoolean());
		// The directory keeps its trailing slash and the extension keeps its dot.
		assertEquals("/data/export/", rep.getString());
		assertEquals("actions", nom.getString());
		assertEquals(".csv", ext.getString());
		chemin.setValeur("");
		ext.setValeur("txt");
		// With an empty path, the path is rebuilt from directory, name and extension, adding the
		// dot to "txt".
		GWDCcl_Fichier.fWD_gbEclaterCheminFichierExtension(chemin, rep, nom, ext);
		assertEquals("/data/export/actions.txt", chemin.getString());

		// cl_File_Analysis_Loader : le fichier d'analyse dans un buffer
		File analyse = dossier.newFile("oxytrace.wdd");
		// Non-text bytes, including 0xFE, check that the buffer holds the file's bytes unchanged.
		Files.write(analyse.toPath(), new byte[] {1, 2, 3, (byte) 0xFE});
		WDObjet buffer = new WDBuffer();
		assertTrue(new GWDCcl_File_Analysis_Loader(new WDChaineU(analyse.getPath())).fWD_bFileToBuffer(buffer).getBoolean());
		assertArrayEquals(new byte[] {1, 2, 3, (byte) 0xFE}, buffer.getDonneeBinaire());

		// cl_TableManagement : réglages de la table lus dans <table>.ini [TBL_MNGT_COMMON]
		ecrire(new File(dossier.getRoot(), "TBL_MATERIEL.ini"), "[TBL_MNGT_COMMON]\r\nFILTER=ID_CLIENT=7\r\nCOLUMNS=NUM_SERIE;ID_TYPE_MATERIEL\r\nSORT=+NUM_SERIE\r\n");
		GWDCcl_TableManagement.mWD_gzpoTblMngtSettingsStorage.setValeur(WDObjet.NULL);
		// The table is named by its path without extension; the settings come from the .ini beside
		// it.
		GWDCcl_TableManagement gestion = new GWDCcl_TableManagement(new WDChaineU(new File(dossier.getRoot(), "TBL_MATERIEL").getPath()));
		// checkType returns the settings member typed as GWDCcl_Settings.
		GWDCcl_Settings reglages = (GWDCcl_Settings) gestion.mWD_zpoTblMngtSettings.checkType(GWDCcl_Settings.class);
		assertEquals("ID_CLIENT=7", reglages.fWD_sGetSetting(new WDChaineU("FILTER")).getString());
		assertEquals("NUM_SERIE;ID_TYPE_MATERIEL", reglages.fWD_sGetSetting(new WDChaineU("COLUMNS")).getString());
		assertEquals("+NUM_SERIE", reglages.fWD_sGetSetting(new WDChaineU("SORT")).getString());
		gestion.fWD_closeTable();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void photoConvertieRedimensionneeEtDeplacee() throws Exception
	{
		int[] pixels = new int[1600 * 1200];
		for (int i = 0; i < pixels.length; i++)
		{
			// An opaque gradient whose red follows the column and green the row. For example,
			// pixel (800, 600) gives red 800*255/1600 = 127 and green 600*255/1200 = 127.
			pixels[i] = 0xFF000000 | ((i % 1600) * 255 / 1600 << 16) | ((i / 1600) * 255 / 1200 << 8);
		}
		Bitmap image = Bitmap.createBitmap(pixels, 1600, 1200, Bitmap.Config.ARGB_8888);
		File png = new File(dossier.newFolder("camera"), "IMG_0001.png");
		try (OutputStream flux = new FileOutputStream(png))
		{
			image.compress(Bitmap.CompressFormat.PNG, 100, flux);
		}

		GWDCcl_Photo photo = new GWDCcl_Photo();
		assertTrue(photo.fWD_bSetPicturePath(new WDChaineU(png.getPath())).getBoolean());
		// The JPEG copy is written to the application path under the same base name, and the
		// photo's path now points to it.
		assertTrue(photo.fWD_bConvertToJpegIfNot().getBoolean());
		File jpg = new File(GWDCcl_Application.fWD_sGetPath().getString(), "IMG_0001.jpg");
		assertEquals(jpg.getPath(), photo.fWD_sGetPicturePath().getString());
		assertEquals("image/jpeg", dimensions(jpg).outMimeType);

		// au-delà de 800 pixels : réduite en gardant ses proportions, réécrite en JPEG sous la limite de taille
		assertTrue(photo.fWD_bLoadPicture().getBoolean());
		BitmapFactory.Options o = dimensions(jpg);
		assertEquals(800, o.outWidth);
		// Reducing 1600×1200 to a width of 800 keeps the 4:3 ratio, so the height is 1200*800/1600
		// = 600.
		assertEquals(600, o.outHeight);
		// The photo buffer holds exactly the bytes of the rewritten file.
		assertEquals(jpg.length(), photo.fWD_buGetPhotoBuffer().getDonneeBinaire().length);
		assertTrue(jpg.length() < 200000);

		File destination = new File(dossier.newFolder("photos"), "action_42.jpg");
		assertTrue(photo.fWD_bMovePicture(new WDChaineU(destination.getPath())).getBoolean());
		// Moving the picture removes it from the application path.
		assertFalse(jpg.exists());
		assertEquals(800, dimensions(destination).outWidth);
	}

	private static BitmapFactory.Options dimensions(File f) throws IOException
	{
		BitmapFactory.Options o = new BitmapFactory.Options();
		// Only the header is decoded, giving width, height and MIME type without loading the
		// pixels.
		o.inJustDecodeBounds = true;
		byte[] octets = Files.readAllBytes(f.toPath());
		BitmapFactory.decodeByteArray(octets, 0, octets.length, o);
		return o;
	}

	@Test
	public void fichierDeVersionEtService() throws Exception
	{
		// cl_RlsSettings : fichier de version OxyMob.rls [RLS_COMMON]
		String rls = ecrire(dossier.newFile("OxyMob.rls"), "[RLS_COMMON]\r\nRLS_NUMBER=2015.4.2\r\nRLS_DATE=20151120\r\nRLS_TIME=143000\r\n"
				+ "RLS_FILE_NAME_01=OxyMob.ini\r\nRLS_FILE_ACTION_01=RLS_ACTION_UPDATE\r\nRLS_FILE_PATH_01=EXEDIR\r\n"
				+ "RLS_FILE_NAME_02=OxyTrace_Local.cnx\r\nRLS_FILE_ACTION_02=RLS_ACTION_DELETE\r\n");
		GWDCcl_RlsSettings version = new GWDCcl_RlsSettingsMobile();
		version.fWD_setSettingsStorageFile(new WDChaineU(rls));
		assertTrue(version.fWD_bLoadAllSettings().getBoolean());
		assertEquals("2015.4.2", version.fWD_sGetReleaseNumber().getString());
		// The date and time keys combine into one date-time with zero milliseconds.
		assertTrue(version.fWD_dtGetReleaseDateTime().opEgal(new WDDateHeure("20151120143000000")));
		assertEquals("RLS_ACTION_UPDATE|¤|EXEDIR", version.fWD_sGetFileAction(new WDChaineU("OxyMob.ini")).getString());
		assertEquals("RLS_ACTION_DELETE", version.fWD_sGetFileAction(new WDChaineU("OxyTrace_Local.cnx")).getString());
		assertEquals("RLS_ACTION_UNKNOWN", version.fWD_sGetFileAction(new WDChaineU("T_Client.fic")).getString());
		// cl_RlsManager : comparaison des versions composant par composant
		assertTrue(GWDCcl_RlsManager.fWD_bVersionASuperieureVersionB(new WDChaineU("2015.10.1"), new WDChaineU("2015.4.2")).getBoolean());
		assertFalse(GWDCcl_RlsManager.fWD_bVersionASuperieureVersionB(new WDChaineU("2015.4.2"), new WDChaineU("2015.4.10")).getBoolean());
		assertTrue(GWDCcl_RlsManager.fWD_bVersionASuperieureVersionB(new WDChaineU("2015.4.2"), new WDChaineU("2015.4.2")).getBoolean());

		// cl_ServicesManager : le traitement est appelé tant que le service est activé dans OxyMob.ini [SVC_COMMON]
		File ini = new File(GWDCcl_Application.fWD_sGetPath().getString(), "OxyMob.ini");
		ecrire(ini, "[SVC_COMMON]\r\nACTIVATED=1\r\nSCHEDULED_START=0\r\n");
		// The counter is reset so only calls made by this run are counted.
		GWDCPmodTestAppels.nbTraitements = 0;
		GWDCcl_ServicesManager service = new GWDCcl_ServicesManager(new WDChaineU("modTestAppels.TraitementService"));
		((GWDCcl_Settings) service.get("zpoSettings").checkType(GWDCcl_Settings.class)).fWD_setSettingsStorageFile(new WDChaineU(ini.getPath()));
		assertTrue(service.fWD_bRun().getBoolean());
		assertEquals(3, GWDCPmodTestAppels.nbTraitements);
		// After the run the service counts 3 calls and reads as deactivated, and the start time
		// saved in the INI begins with today's date.
		assertFalse(service.fWD_bGetActivated().getBoolean());
		String dernier = fr.pcsoft.wdjava.api.WDAPIReg.iniLit("SVC_COMMON", "LAST_START_TIME", "", ini.getPath()).getString();
		assertTrue(dernier, dernier.startsWith(fr.pcsoft.wdjava.api.WDAPIDate.dateDuJour().getString()));
	}

	@Test
	public void internetParUnServeurLocal() throws Exception
	{
		// Synchronised because the handler runs on the server's own thread.
		final List<String> demandes = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system choose a free port on loopback.
		HttpServer serveur = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serveur.createContext("/", echange -> {
			demandes.add(echange.getRequestHeaders().getFirst("Host"));
			byte[] page = "<html>Votre IP : 203.0.113.7<br>Nom : terminal</html>".getBytes(StandardCharsets.UTF_8);
			echange.sendResponseHeaders(200, page.length);
			try (OutputStream out = echange.getResponseBody())
			{
				out.write(page);
			}
		});
		serveur.start();
		// le réglage de proxy de Java envoie les requêtes des hôtes nommés par le code au serveur local
		final Proxy proxy = new Proxy(Proxy.Type.HTTP, serveur.getAddress());
		// The previous selector is kept and restored in finally, even if an assertion fails.
		ProxySelector avant = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector()
		{
			@Override
			public List<Proxy> select(URI uri)
			{
				return Collections.singletonList(proxy);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress adresse, IOException e)
			{
			}
		});
		try
		{
			assertEquals("203.0.113.7", GWDCcl_Systeme.fWD_sObtenirIpPublique().getString());
			assertTrue(new GWDCcl_InternetDetector().fWD_bInternetAvailable().getBoolean());
			// le serveur local répond 404 à la page racine sans barre de www.google.com : il a bien reçu la requête
			assertTrue(fr.pcsoft.wdjava.api.WDAPIHttp.HTTPDonneResultat(2).getString().contains("No context found"));
		}
		finally
		{
			ProxySelector.setDefault(avant);
			serveur.stop(0);
		}
		// The root handler received exactly one request, for the public-IP host.
		assertEquals(Collections.singletonList("www.monip.org"), demandes);

		// cl_Internet_TesteurAuto : état du réseau d'Android
		GWDCcl_Internet_TesteurAuto testeur = new GWDCcl_Internet_TesteurAuto(new WDChaineU("modTestAppels.SurChangementConnexion"));
		// The tester's result must match the platform's own connectivity state, whatever it is in
		// the test runtime.
		assertEquals(fr.pcsoft.wdjava.api.WDAPINet.internetConnecte().getBoolean(), testeur.fWD_bTesterInternet().getBoolean());
	}
}
