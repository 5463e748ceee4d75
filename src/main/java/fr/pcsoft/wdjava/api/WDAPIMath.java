package fr.pcsoft.wdjava.api;

import java.math.BigDecimal;
import java.math.RoundingMode;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Fonctions W-Language de calcul : parties d'un nombre, opérations binaires.
 */
public class WDAPIMath
{
	/**
	 * ETBinaire : ET bit à bit.
	 */
	public static WDObjet etBinaire(int valeur1, int valeur2)
	{
		return new WDEntier(valeur1 & valeur2);
	}

	/**
	 * OUExclusifBinaire : OU exclusif bit à bit.
	 */
	public static WDObjet ouExclusifBinaire(int valeur1, int valeur2)
	{
		return new WDEntier(valeur1 ^ valeur2);
	}

	/**
	 * PartieDécimale : la partie décimale du nombre, du signe du nombre (PartieDécimale(-2.25) vaut -0.25).
	 */
	public static WDObjet partieDecimale(WDObjet valeur)
	{
		final BigDecimal d = BigDecimal.valueOf(valeur.getDouble());
		return new WDReel(d.subtract(d.setScale(0, RoundingMode.DOWN)).doubleValue());
	}
}
