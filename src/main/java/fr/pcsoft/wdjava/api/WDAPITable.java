/*
 * Row operations on table controls. The table is resolved by name or object through the shared
 * list lookup, and a WDException is thrown when the control is not a WDTable.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;

public class WDAPITable
{
	static WDTable getTable(WDObjet champ)
	{
		WDObjet c = WDAPIListe.getChamp(champ);
		if (!(c instanceof WDTable))
		{
			throw new WDException("Le champ <" + champ.getString() + "> n'est pas une table.");
		}
		return (WDTable) c;
	}

	public static WDObjet tableAjouteLigne(WDObjet table, WDObjet... valeurs)
	{
		return new WDEntier(getTable(table).ajouterLigne(valeurs));
	}

	public static WDObjet tableSupprimeTout(WDObjet table)
	{
		getTable(table).supprimerTout();
		return new WDBooleen(true);
	}

	public static WDObjet tableSupprime(WDObjet table, int indice)
	{
		// Converts the 1-based W-Language index to the control's 0-based row, e.g. 1 removes row
		// 0.
		getTable(table).supprimerLigne(indice - 1);
		return new WDBooleen(true);
	}
}
