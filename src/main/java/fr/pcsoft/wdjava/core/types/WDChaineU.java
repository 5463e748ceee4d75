/*
 * Unicode string variant that adds a constructor copying the text of any WDObjet through its
 * getString.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne Unicode W-Langage.
 */
public class WDChaineU extends WDChaine
{
	public WDChaineU()
	{
	}

	public WDChaineU(String strValeur)
	{
		super(strValeur);
	}

	public WDChaineU(WDObjet valeur)
	{
		super(valeur.getString());
	}
}
