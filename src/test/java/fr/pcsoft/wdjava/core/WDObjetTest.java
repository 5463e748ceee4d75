/*
 * Each assertion is a worked example of a WDObjet rule: how assignment converts to the variable's
 * type, how operators choose between adding and concatenating, how strict and loose comparisons
 * behave, and how indirection goes through registered resolvers.
 */
package fr.pcsoft.wdjava.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDReel;

public class WDObjetTest
{
	@Test
	public void affectationConvertitAuTypeDeLaVariable()
	{
		WDObjet n = new WDEntier();
		// Leading digits are read and the rest is ignored. The real 7.9 is truncated to 7, and
		// true becomes 1.
		n.setValeur("42 bouteilles");
		assertEquals(42, n.getInt());
		n.setValeur(new WDReel(7.9));
		assertEquals(7, n.getInt());
		n.setValeur(true);
		assertEquals(1, n.getInt());

		WDObjet s = new WDChaineU();
		s.setValeur(12);
		assertEquals("12", s.getString());
		s.setValeur(0.25);
		assertEquals("0.25", s.getString());
		s.setValeur(new WDReel(3.0));
		// A whole real prints with no decimals, and NULL becomes an empty string.
		assertEquals("3", s.getString());
		s.setValeur(true);
		assertEquals("1", s.getString());
		s.setValeur(WDObjet.NULL);
		assertEquals("", s.getString());

		WDObjet b = new WDBooleen();
		b.setValeur("Vrai");
		assertTrue(b.getBoolean());
		// "Vrai" and -1 give true, and "0" gives false.
		b.setValeur("0");
		assertFalse(b.getBoolean());
		b.setValeur(new WDEntier(-1));
		assertTrue(b.getBoolean());

		WDObjet r = new WDReel();
		// A comma is accepted as the decimal separator.
		r.setValeur("12,5");
		assertEquals(12.5, r.getDouble(), 0);
		// An 8-byte integer holds a value above the int range.
		assertEquals(4294967295L, new WDEntier8(4294967295L).getValeurLong());
		// The first text is returned when it is not empty. When it is empty, the second is
		// returned.
		assertEquals("Libellé", WDChaineMultilangue.getString("Libellé", "Label", "", "", "Etiqueta").getString());
		assertEquals("Upload", WDChaineMultilangue.getString("", "Upload").getString());
	}

	@Test
	public void operateursArithmetiquesEtConcatenation()
	{
		// The left operand decides: a string plus 2 concatenates to "12", while an integer plus
		// "3" adds to 5.
		assertEquals("12", new WDChaineU("1").opPlus(2).getString());
		assertEquals(5, new WDEntier(2).opPlus("3").getInt());
		assertEquals("x.fic", new WDChaineU("x").opPlus(".fic").getString());
		assertEquals(4, new WDEntier(5).opMoins(1).getInt());
		assertEquals(3600, new WDEntier(60).opMult(60).getInt());
		// Dividing two integers gives the real 3.5. Storing that in an integer later truncates it
		// to 3.
		assertEquals(3.5, new WDEntier(7).opDiv(2).getDouble(), 0);
		assertEquals("3.5", new WDEntier(7).opDiv(2).getString());
		assertEquals(-3, new WDEntier(3).opMoinsUnaire().getInt());
		// The sum goes beyond the int range and is kept as a long.
		assertEquals(99999999999L + 1, new WDEntier(1).opPlus(99999999999L).getValeurLong());

		WDObjet n = new WDEntier(9);
		n.opInc();
		n.opInc();
		n.opDec();
		assertEquals(10, n.getInt());
		WDObjet i = new WDEntier();
		i.setValeur(new WDEntier(7).opDiv(2));
		assertEquals(3, i.getInt());
		try
		{
			// Division by zero throws a WDException whose message contains "Division".
			new WDEntier(1).opDiv(0);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("Division"));
		}

		WDObjet rep = new WDChaineU("/ftp");
		// The optional "/" is added to "/ftp" but not to "/ftp/", so both paths come out as
		// "/ftp/a.ini".
		assertEquals("/ftp/a.ini", rep.opPlus(new WDChaineOptionnelle("/")).opPlus("a.ini").getString());
		assertEquals("/ftp/a.ini", new WDChaineU("/ftp/").opPlus(new WDChaineOptionnelle("/")).opPlus("a.ini").getString());
		WDObjet texte = new WDChaineU();
		// The optional "\r\n" stays optional after being joined with "DB DUMP :", and is dropped
		// because texte is empty. On the next line texte is no longer empty, so the line break is
		// kept.
		texte.setValeur(texte.opPlus(new WDChaineOptionnelle("\r\n").opPlus("DB DUMP :")));
		texte.setValeur(texte.opPlus(new WDChaineOptionnelle("\r\n").opPlus(new WDChaineU("Server : ").opPlus("srv"))));
		assertEquals("DB DUMP :\r\nServer : srv", texte.getString());
	}

	@Test
	public void comparaisons()
	{
		WDObjet s = new WDChaineU("Pièce");
		assertTrue(s.opEgal("Pièce"));
		assertFalse(s.opEgal("piece"));
		// opEgal is exact. opEgalSouple ignores case, accents and surrounding spaces, but not an
		// extra letter.
		assertTrue(s.opEgalSouple(" PIECE "));
		assertFalse(s.opEgalSouple("pieces"));
		assertTrue(new WDChaineU("").opEgalSouple(""));

		assertTrue(new WDChaineU("10").opSup(9));
		assertTrue(new WDEntier(10).opEgal("10"));
		assertTrue(new WDChaineU("10.0").opEgal(new WDEntier(10)));
		// A string compared with a number compares as numbers, so "10" is greater than 9. Two
		// strings compare as text, so "10" is less than "9".
		assertTrue(new WDChaineU("10").opInf(new WDChaineU("9")));
		assertTrue(new WDReel(0.5).opInf(1));
		// 0 equals the empty string, and the empty string equals NULL.
		assertTrue(new WDEntier(0).opEgal(""));
		assertTrue(new WDBooleen(true).opEgal(true));
		assertTrue(new WDBooleen(false).opEgal(new WDChaineU("0")));
		assertTrue(new WDChaineU("").opEgal(WDObjet.NULL));
		assertTrue(new WDEntier(3).opSupEgal(3) && new WDEntier(3).opInfEgal(3) && new WDEntier(3).opDiff(4));

		WDObjet type = new WDChaineU("SO");
		assertTrue(type.opDans(new WDObjet[]{new WDChaineU("EN"), new WDChaineU("SO")}));
		assertFalse(type.opDans(new WDObjet[]{new WDChaineU("EN")}));

		// The unallocated reference is null, but an empty string is not.
		assertTrue(WDVarNonAllouee.ref.isNull());
		assertFalse(new WDChaineU("").isNull());
	}

	@Test
	public void indirectionParLesResolveursEnregistres()
	{
		WDObjet jauge = new WDEntier(3);
		// The resolver answers only JAUGE_TEST, ignoring case, and returns null for any other
		// name.
		WDIndirection.IResolveur resolveur = (strNom, nType, contexte) -> strNom.equalsIgnoreCase("JAUGE_TEST") ? jauge : null;
		WDIndirection.ajouterResolveur(WDIndirection.TYPE_CHAMP, resolveur);
		try
		{
			// Incrementing the value property through indirection changes jauge itself, from 3 to
			// 4.
			WDIndirection.get("Jauge_Test", 4).opIncProp(EWDPropriete.PROP_VALEUR, null);
			assertEquals(4, jauge.getInt());
			// With 6 instead of 4, get2 returns null. get with an unresolved name throws, with the
			// name in the message.
			assertEquals(null, WDIndirection.get2("Jauge_Test", 6));
			try
			{
				WDIndirection.get("Inconnu_Test", 4);
				fail();
			}
			catch (WDException e)
			{
				assertTrue(e.getMessage().contains("Inconnu_Test"));
			}
		}
		finally
		{
			// The resolver is removed even on failure, so it cannot answer in later tests.
			WDIndirection.supprimerResolveur(WDIndirection.TYPE_CHAMP, resolveur);
		}
	}
}
