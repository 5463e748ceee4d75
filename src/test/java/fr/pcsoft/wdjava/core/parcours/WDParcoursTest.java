/*
 * Walks a simple array, an associative array and a separated string with the pourTout browses,
 * checking indexing, default values and write-back through the browse variable.
 */
package fr.pcsoft.wdjava.core.parcours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDParcoursTest
{
	@Test
	public void tableauxEtPourTout()
	{
		WDTableauSimple t = new WDTableauSimple(1, new int[]{0}, 0, 8);
		assertEquals(0, t.getOccurrence().getInt());
		// ajouter returns the new count. "5" is converted to an integer and null is stored as 0.
		// Indices start at 1, so index 4 is out of range and throws.
		assertEquals(1, t.ajouter(new WDChaineU("5")));
		t.ajouter(new WDEntier(7));
		t.ajouter(null);
		assertEquals(3, t.getOccurrence().getInt());
		assertEquals(5, t.get(1).getInt());
		assertEquals(0, t.get(new WDEntier(3)).getInt());
		try
		{
			t.get(4);
			fail();
		}
		catch (WDException e)
		{
			assertTrue(e.getMessage().contains("4"));
		}

		WDObjet element = WDParcoursFactory.creerVariableParcours(t);
		WDObjet indice = new WDEntier();
		IWDParcours p = WDParcoursFactory.pourTout(t, element, indice, null, null, 0, 2);
		int somme = 0;
		while (p.testParcours())
		{
			// The index variable gets each 1-based position. The sum is 5*1 + 7*2 + 0*3 = 19.
			somme += p.getVariableParcours().getInt() * indice.getInt();
			// Incrementing the browse variable writes back into the array, so the 7 at index 2
			// becomes 8.
			element.opInc();
		}
		p.finParcours();
		assertEquals(5 + 14, somme);
		assertEquals(8, t.get(2).getInt());

		WDObjet a = new WDTableauAssociatif(0, new WDChaineU("!¤!"), 16, 0, 8);
		// A missing key returns the default "!¤!" without creating an entry, so the count stays 0.
		assertTrue(a.get("AB").opEgal("!¤!"));
		assertEquals(0, a.getOccurrence().getInt());
		a.get("AB").setValeur(12);
		a.get(new WDChaineU("CD")).setValeur("34");
		a.get("AB").opInc();
		assertEquals(13, a.get("AB").getInt());
		assertEquals(2, a.getOccurrence().getInt());
		WDObjet cle = new WDChaineU();
		WDObjet valeur = WDParcoursFactory.creerVariableParcours(a);
		p = WDParcoursFactory.pourTout(a, valeur, cle, null, null, 0, 2);
		StringBuilder sb = new StringBuilder();
		while (p.testParcours())
		{
			sb.append(cle.getString()).append('=').append(p.getVariableParcours().getString()).append(';');
		}
		// Each key lands in cle and its value in the browse variable, with AB before CD.
		assertEquals("AB=13;CD=34;", sb.toString());

		WDObjet parId = new WDTableauAssociatif(0, new WDChaineU(""), 8, 0, 16);
		parId.get(new WDChaineU("007")).setValeur("sept");
		// The key "007" and the integer 7 reach the same entry in this array.
		assertEquals("sept", parId.get(new WDEntier(7)).getString());

		WDObjet sousChaine = new WDChaineU();
		p = WDParcoursSousChaine.pourTout(sousChaine, null, null, new WDChaineU("a.fic\r\nb.fic\r\nc.fic"), "\r\n", 2);
		sb.setLength(0);
		while (p.testParcours())
		{
			sb.append(p.getVariableParcours().getString()).append('|');
		}
		assertEquals("a.fic|b.fic|c.fic|", sb.toString());
		// The "\r\n" separator gives three parts, and an empty source string gives no step at all.
		assertFalse(WDParcoursSousChaine.pourTout(sousChaine, null, null, new WDChaineU(""), "|", 2).testParcours());
	}
}
