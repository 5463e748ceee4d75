package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.numeric.NumberFormatter;

/**
 * Fonctions W-Language de conversion des numériques.
 */
public class WDAPINum
{
	/**
	 * NumériqueVersChaîne sans format : la représentation W-Language de la valeur.
	 */
	public static WDObjet numeriqueVersChaine(WDObjet valeur)
	{
		return new WDChaineU(valeur.getString());
	}

	/**
	 * NumériqueVersChaîne avec un format "[-][+][0]<largeur>[.<décimales>]<d|f|e|x|o>[S]".
	 */
	public static WDObjet numeriqueVersChaine(WDObjet valeur, String format)
	{
		if (format == null || format.length() == 0)
		{
			return numeriqueVersChaine(valeur);
		}
		return new WDChaineU(NumberFormatter.format(valeur.getDouble(), format));
	}
}
