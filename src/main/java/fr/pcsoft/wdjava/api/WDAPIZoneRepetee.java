/*
 * Turns looping-zone calls into table calls on the object that WDAPITable.getTable returns for the
 * zone. Adding a row returns the int from ajouterLigne as a WDEntier, and clearing the zone always
 * returns true.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDAPIZoneRepetee
{
	public static WDObjet zoneRepeteeAjouteLigne(WDObjet zone, WDObjet... valeurs)
	{
		return new WDEntier(WDAPITable.getTable(zone).ajouterLigne(valeurs));
	}

	public static WDObjet zoneRepeteeSupprimeTout(WDObjet zone)
	{
		WDAPITable.getTable(zone).supprimerTout();
		return new WDBooleen(true);
	}
}
