/*
 * Shared behaviour of numeric W-Langage values: any nonzero double reads as true, and binary data
 * is built from the string form.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Valeur numérique W-Langage (entier, réel, monétaire).
 */
public abstract class WDNumeric extends WDObjet implements NumericValue
{
	@Override
	public boolean isNumerique()
	{
		return true;
	}

	@Override
	public boolean getBoolean()
	{
		return getDouble() != 0;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return WDRegles.versOctets(getString());
	}
}
