package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDAPIChaineTest
{
	private static WDChaineU s(String v)
	{
		return new WDChaineU(v);
	}

	@Test
	public void chaineConstruitRemplaceLesParametresNumerotes()
	{
		assertEquals("Action=12, lot=L-3 (12)",
				WDAPIChaine.chaineConstruit(s("Action=%1, lot=%2 (%1)"), new String[] {"12", "L-3"}).getString());
		assertEquals("Code d'état 7 inconnu", WDAPIChaine.chaineConstruit(s("Code d'état %1 inconnu"), new WDEntier(7)).getString());
		assertEquals("100% [j]", WDAPIChaine.chaineConstruit(s("100%% [%10]"), new String[] {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"}).getString());
		assertEquals("Action déjà validée", WDAPIChaine.chaineConstruit(s("Action déjà validée")).getString());
	}

	@Test
	public void completeRepAjouteLeSeparateurManquant()
	{
		assertEquals("/data/oxymob/", WDAPIChaine.completeRep("/data/oxymob").getString());
		assertEquals("/data/oxymob/", WDAPIChaine.completeRep("/data/oxymob/").getString());
		assertEquals("\\SmartSystems\\SSConfigDir\\", WDAPIChaine.completeRep("\\SmartSystems\\SSConfigDir").getString());
		assertEquals("ANALYSIS\\", WDAPIChaine.completeRep("ANALYSIS\\").getString());
		assertEquals("/data/oxymob", WDAPIChaine.decompleteRep("/data/oxymob/").getString());
	}

	@Test
	public void extraitChaineParRangEtFinDeChaine()
	{
		final WDChaineU ligne = s("C01\tZLF\t2\t01/02/2024");
		assertEquals("C01", WDAPIChaine.extraitChaine(ligne, 1, s("\t")).getString());
		assertEquals("01/02/2024", WDAPIChaine.extraitChaine(ligne, 4, s("\t")).getString());
		assertTrue(WDAPIChaine.extraitChaine(ligne, 5, s("\t")).opEgal("\u0004"));
		final WDChaineU lignes = s("L1\r\nL2\r\n");
		assertEquals("L2", WDAPIChaine.extraitChaine(lignes, 2, s("\r\n")).getString());
		assertEquals("", WDAPIChaine.extraitChaine(lignes, 3, s("\r\n")).getString());
		assertEquals(WDAPIChaine.EOT, WDAPIChaine.extraitChaine(lignes, 4, s("\r\n")).getString());
		assertEquals("b", WDAPIChaine.extraitChaine(s("a  b"), 2, s("  ")).getString());
		assertEquals("", WDAPIChaine.extraitChaine(s("a..b"), 2, s(".")).getString());
	}

	@Test
	public void sansEspaceEtChaineFormateRetirentLesBlancsDesBords()
	{
		assertEquals("AB 12", WDAPIChaine.sansEspace(s(" \t AB 12\r\n ")).getString());
		assertEquals("", WDAPIChaine.sansEspace(s("   ")).getString());
		assertEquals("SN-0042", WDAPIChaine.chaineFormate(s("SN-0042           "), 1).getString());
	}

	@Test
	public void valLitLeNombreDuDebutEtZeroSinon()
	{
		assertEquals(0, WDAPIChaine.val(s("abc")).getInt());
		assertEquals(0, WDAPIChaine.val(s("")).getInt());
		assertEquals(42, WDAPIChaine.val(s(" 42 bouteilles")).getInt());
		assertEquals(-7, WDAPIChaine.val(s("-7")).getInt());
		assertEquals(3.25, WDAPIChaine.val(s("3.25")).getDouble(), 1e-9);
		assertEquals(3.5, WDAPIChaine.val(s("3,5")).getDouble(), 1e-9);
		assertTrue(WDAPIChaine.val(s("12")).opSup(0));
		assertFalse(WDAPIChaine.val(s("x12")).opSup(0));
	}

	@Test
	public void decoupageEtRecherche()
	{
		final WDChaineU chemin = s("/sdcard/OxyMob/Data");
		assertEquals(3, WDAPIChaine.chaineOccurrence(chemin, s("/")).getInt());
		assertEquals("Data", WDAPIChaine.droite(chemin, 4).getString());
		assertEquals("/sd", WDAPIChaine.gauche(chemin, 3).getString());
		assertEquals("Ox", WDAPIChaine.milieu(chemin, 9, 2).getString());
		assertEquals("Data", WDAPIChaine.milieu(chemin, 16).getString());
		assertEquals(5, WDAPIChaine.position(s("file.jpg"), s(".")).getInt());
		assertEquals(0, WDAPIChaine.position(s("file"), s(".")).getInt());
		final WDChaineU rubriques = s("ID_ACTION\r\nID_MATERIEL_LOT\r\nNUM_SERIE");
		assertTrue(WDAPIChaine.position(rubriques, s("num_serie"), -1, 6).opSup(0));
		assertFalse(WDAPIChaine.position(rubriques, s("ID_MATERIEL"), -1, 6).opSup(0));
		assertEquals("C:/Oxy/Data", WDAPIChaine.remplace(s("C:\\Oxy\\Data"), s("\\"), s("/")).getString());
		assertEquals("0612345678", WDAPIChaine.chaineSupprime(s("06 12 34 56 78"), s(" ")).getString());
		assertTrue(WDAPIChaine.verifieExpressionReguliere(s("jean.dupont@norvora.fr"), "[-_.a-z0-9]+[@][-.a-z0-9]+[.][a-z]{2,4}").getBoolean());
		assertFalse(WDAPIChaine.verifieExpressionReguliere(s("jean.dupont"), "[-_.a-z0-9]+[@][-.a-z0-9]+[.][a-z]{2,4}").getBoolean());
		assertEquals(65, WDAPIChaine.asc(s("AB")).getInt());
		assertEquals("\n", WDAPIChaine.caract(10).getString());
	}
}
