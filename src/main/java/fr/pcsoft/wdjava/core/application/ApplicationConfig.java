/*
 * Typed readers over ApplicationResources.getValue, with a default for absent or empty values.
 */
package fr.pcsoft.wdjava.core.application;

/**
 * Configuration de l'application lue dans ses proprietes de generation.
 */
public final class ApplicationConfig
{
	public static String getString(Object source, String strCle, String strDefaut)
	{
		return ApplicationResources.getValue(source, strCle, strDefaut);
	}

	public static boolean getBoolean(Object source, String strCle, boolean bDefaut)
	{
		String strValeur = ApplicationResources.getValue(source, strCle, null);
		if (strValeur == null || strValeur.isEmpty())
		{
			return bDefaut;
		}
		// Only "true" in any case, or "1", count as true, so "yes" gives false.
		return strValeur.equalsIgnoreCase("true") || strValeur.equals("1");
	}
}
