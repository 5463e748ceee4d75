/*
 * Checks adding to, joining, splitting into, and clearing one-dimension simple arrays through
 * WDAPITableau.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

public class WDAPITableauTest
{
	@Test
	public void tableauVersChaineEtChaineVersTableau()
	{
		// tableau d'entiers (type 8) comme les listes d'identifiants d'actions
		final WDObjet ids = new WDTableauSimple(1, new int[] {0}, 0, 8);
		assertEquals(1, WDAPITableau.tableauAjoute(ids, new WDEntier(12)).getInt());
		// tableauAjoute returns the new count, and the string "7" is stored in the integer array.
		assertEquals(2, WDAPITableau.tableauAjoute(ids, new WDChaineU("7")).getInt());
		WDAPITableau.tableauAjoute(ids, new WDEntier(30));
		assertEquals("12;7;30", WDAPITableau.tableauVersChaine(ids, ";").getString());

		// chemin d'automate "1-4-9" vers un tableau de chaînes (type 16)
		final WDObjet chemin = new WDTableauSimple(1, new int[] {0}, 0, 16);
		WDAPITableau.tableauAjoute(chemin, new WDChaineU("ancien"));
		// chaineVersTableau replaces "ancien" rather than appending to it, leaving 3 elements.
		// Indices start at 1, so element 2 is "4".
		WDAPITableau.chaineVersTableau(new WDChaineU("1-4-9"), chemin, "-");
		assertEquals(3, chemin.getOccurrence().getInt());
		assertEquals("4", chemin.get(2).getString());
		assertEquals("1,4,9", WDAPITableau.tableauVersChaine(chemin, ",").getString());

		WDAPITableau.tableauSupprimeTout(ids);
		assertEquals(0, ids.getOccurrence().getInt());
		// An empty array gives an empty string.
		assertEquals("", WDAPITableau.tableauVersChaine(ids, ";").getString());
	}
}
