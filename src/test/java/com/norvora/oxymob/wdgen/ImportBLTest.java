/*
 * Feeds supplier delivery-note files to the line extractors and checks the lines they return; it
 * also checks that deleting an import removes its dependent records. Text files are built with
 * fixed-width lines in a temporary folder, and the spreadsheet with Apache POI. Each extractor is
 * then drained through lignes, which calls fWD_stExtraireLigne until it returns a null object, and
 * each line is compared field by field with verifie.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Import des bons de livraison : chaque extracteur lit le fichier de son fournisseur et rend ses lignes.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportBLTest
{
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Before
	public void contexte()
	{
		WDAppManager.setContext(RuntimeEnvironment.getApplication());
	}

	/** Ligne à positions fixes : paires (position 1-based, texte). */
	private static String ligne(int longueur, Object... positionsTextes)
	{
		// The line starts as spaces so unlisted columns stay blank; each text is copied at its
		// 1-based position minus one, for example ligne(8, 3, "AB") gives "  AB    ".
		char[] c = new char[longueur];
		java.util.Arrays.fill(c, ' ');
		for (int i = 0; i < positionsTextes.length; i += 2)
		{
			String t = (String) positionsTextes[i + 1];
			t.getChars(0, t.length(), c, (Integer) positionsTextes[i] - 1);
		}
		return new String(c);
	}

	private static List<GWDCSTR_LigneImportBL> lignes(GWDCcl_ImportBL_ExtracteurLigne extracteur)
	{
		List<GWDCSTR_LigneImportBL> lignes = new ArrayList<>();
		// The cap of ten lines keeps the loop finite if an extractor never returns a null object.
		for (WDObjet st = extracteur.fWD_stExtraireLigne(); st.isNotNull() && lignes.size() < 10; st = extracteur.fWD_stExtraireLigne())
		{
			lignes.add(st.checkType(GWDCSTR_LigneImportBL.class));
		}
		return lignes;
	}

	private static void verifie(GWDCSTR_LigneImportBL l, String numBl, String site, String es, String dateBl, String produit, String serie, String lot, int quantite, String peremption)
	{
		// Text fields come padded from fixed columns, so they are trimmed; the entry/exit code and
		// the dates, in yyyyMMdd form, are compared exactly, and the line must be marked valid.
		assertEquals(numBl, l.mWD_sNumBl.getString().trim());
		assertEquals(site, l.mWD_sCodeSiteClient.getString().trim());
		assertEquals(es, l.mWD_sCodeEntreeSortie.getString());
		assertEquals(dateBl, l.mWD_dDateBL.getString());
		assertEquals(produit, l.mWD_sCodeProduit.getString().trim());
		assertEquals(serie, l.mWD_sNumSerie.getString().trim());
		assertEquals(lot, l.mWD_sNumLot.getString().trim());
		assertEquals(quantite, l.mWD_rQuantite.getInt());
		assertEquals(peremption, l.mWD_dDatePeremption.getString());
		assertTrue(l.mWD_bLigneValide.getBoolean());
	}

	private String fichier(String nom, String texte) throws Exception
	{
		File f = dossier.newFile(nom);
		// ISO-8859-1 writes each char as one byte, so the fixed positions match byte offsets.
		Files.write(f.toPath(), texte.getBytes(StandardCharsets.ISO_8859_1));
		return f.getPath();
	}

	@Test
	public void fichiersATaillesFixesAirLiquideEtLinde() throws Exception
	{
		// In the first format, movement letter L is expected as E and R as S, date 05032026 as
		// 20260305, and the lot in upper case; the second line has no serial number and is
		// expected to be invalid.
		String al1 = ligne(110, 1, "BL0000123", 21, "SITE0042", 33, "L", 34, "05032026", 42, "O2B5", 64, "lot-a7", 84, "2", 91, "31122027", 101, "AB12345");
		String al2 = ligne(110, 1, "BL0000123", 21, "SITE0042", 33, "R", 34, "05032026", 42, "O2B5", 64, "LOT-A8", 84, "12", 91, "30062027");
		List<GWDCSTR_LigneImportBL> l = lignes(new GWDCcl_ImportBL_Extracteurligne_AirLiquide(new WDChaineU(fichier("al.txt", al1 + "\r\n" + al2 + "\r\n"))));
		assertEquals(2, l.size());
		verifie(l.get(0), "BL0000123", "SITE0042", "E", "20260305", "O2B5", "AB12345", "LOT-A7", 2, "20271231");
		assertEquals("S", l.get(1).mWD_sCodeEntreeSortie.getString());
		assertEquals(12, l.get(1).mWD_rQuantite.getInt());
		assertFalse(l.get(1).mWD_bLigneValide.getBoolean());

		String li1 = ligne(125, 7, "20260306", 20, "CLI0099", 30, "O", 31, "LS-778899", 49, "3", 56, "LBL556677", 66, "lx-42", 78, "MED-O2-11", 116, "20280115");
		String li2 = ligne(125, 7, "20260306", 20, "CLI0099", 30, "I", 49, "1", 56, "LBL556677", 66, "LX-43", 78, "MED-O2-11", 116, "20280115");
		l = lignes(new GWDCcl_ImportBL_ExtracteurLigne_Linde(new WDChaineU(fichier("linde.txt", li1 + "\n" + li2 + "\n"))));
		assertEquals(2, l.size());
		verifie(l.get(0), "LBL556677", "CLI0099", "S", "20260306", "MED-O2-11", "LS-778899", "LX-42", 3, "20280115");
		assertEquals("E", l.get(1).mWD_sCodeEntreeSortie.getString());
		assertFalse(l.get(1).mWD_bLigneValide.getBoolean());
	}

	@Test
	public void suppressionDUnImportDeDeuxBl() throws Exception
	{
		// Reference data and project classes are set up first. One import then holds two notes,
		// each with one line and one action, so the delete must follow every link from the import
		// down to the actions.
		SaisieActionsTest.donneesDeReference(dossier.getRoot());
		GWDPOxyMob.ms_Project.initClasses();
		GWDPOxyMob.ms_Project.initCollections();
		SaisieActionsTest.ajoute("TBL_IMPORT_BL", "ID_IMPORT_BL", 1);
		SaisieActionsTest.ajoute("TBL_RESULTAT_IMPORT", "ID_IMPORT_BL", 1);
		for (int bl = 1; bl <= 2; bl++)
		{
			SaisieActionsTest.ajoute("TBL_BL", "ID_BL", bl, "ID_IMPORT_BL", 1, "NUM_BL", "BL" + bl);
			SaisieActionsTest.ajoute("TBL_LIGNE_BL", "ID_LIGNE_BL", bl, "ID_BL", bl, "NUM_SERIE", "B-000" + bl);
			SaisieActionsTest.ajoute("TBL_ACTION", "ID_ACTION", bl, "ID_LIGNE_BL", bl, "ID_STATUT", 2, "NUM_SERIE", "B-000" + bl);
		}
		assertTrue(GWDCcl_BonLivraison.fWD_bSupprimerImportBl(new WDEntier(1)).getBoolean());
		// All five tables, from the actions up to the import, must be empty afterwards.
		for (String f : new String[] {"TBL_ACTION", "TBL_LIGNE_BL", "TBL_BL", "TBL_RESULTAT_IMPORT", "TBL_IMPORT_BL"})
		{
			assertEquals(f, 0, WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent(f)).getInt());
		}
	}

	@Test
	public void classeurAirProducts() throws Exception
	{
		File f = dossier.newFile("ap.xls");
		// The workbook and the stream are closed at the end of the block, so the file is complete
		// before the extractor opens it.
		try (HSSFWorkbook classeur = new HSSFWorkbook(); FileOutputStream sortie = new FileOutputStream(f))
		{
			Sheet feuille = classeur.createSheet("BL");
			// A header row and two data rows. ZLF is expected as E and ZLO as S, dd/MM/yyyy dates
			// become yyyyMMdd, the lot is put in upper case, and the quantity is 1 although no
			// column gives one.
			String[][] cellules = {
				{"Site", "Nom", "Mouvement", "Date", "Produit", "Libellé", "Série", "Lot", "Péremption", "BL"},
				{"AP-SITE1", "Clinique", "ZLF", "07/03/2026", "AP-O2-5L", "Oxygène 5 L", "APX001", "ap-lot1", "28/02/2028", "APBL0001"},
				{"AP-SITE1", "Clinique", "ZLO", "07/03/2026", "AP-O2-5L", "Oxygène 5 L", "", "AP-LOT1", "28/02/2028", "APBL0001"},
			};
			for (int i = 0; i < cellules.length; i++)
			{
				Row r = feuille.createRow(i);
				for (int j = 0; j < cellules[i].length; j++)
				{
					r.createCell(j).setCellValue(cellules[i][j]);
				}
			}
			classeur.write(sortie);
		}
		GWDCcl_ImportBL_ExtracteurLigne_AirProducts extracteur = new GWDCcl_ImportBL_ExtracteurLigne_AirProducts(new WDChaineU(f.getPath()));
		// The count is 2, not 3, so the header row is not counted.
		assertEquals(2, extracteur.pWD_nNbLigne.getInt());
		List<GWDCSTR_LigneImportBL> l = lignes(extracteur);
		assertEquals(2, l.size());
		verifie(l.get(0), "APBL0001", "AP-SITE1", "E", "20260307", "AP-O2-5L", "APX001", "AP-LOT1", 1, "20280228");
		assertEquals("S", l.get(1).mWD_sCodeEntreeSortie.getString());
		// The second row has no serial number and is expected to be invalid.
		assertFalse(l.get(1).mWD_bLigneValide.getBoolean());
	}
}
