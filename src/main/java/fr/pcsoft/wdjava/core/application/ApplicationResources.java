package fr.pcsoft.wdjava.core.application;

import android.content.Context;

/**
 * Lecture de proprietes de l'application (ressources chaines) et du systeme.
 */
public final class ApplicationResources
{
	/**
	 * Propriete de generation : ressource chaine de l'application nommee strCle, strDefaut si elle n'existe pas.
	 */
	public static String getBuildProperty(Object source, String strCle, String strDefaut)
	{
		return getValue(source, strCle, strDefaut);
	}

	/**
	 * Propriete de la source (ApplicationBuild.BUILD : ressource chaine, ApplicationBuild.SYSTEM : propriete systeme).
	 */
	public static String getValue(Object source, String strCle, String strDefaut)
	{
		if (strCle == null || strCle.isEmpty())
		{
			return strDefaut;
		}
		if (source == ApplicationBuild.SYSTEM)
		{
			try
			{
				Object valeur = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class).invoke(null, strCle, strDefaut);
				return valeur != null ? valeur.toString() : strDefaut;
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				String strValeur = System.getProperty(strCle);
				return strValeur != null ? strValeur : strDefaut;
			}
		}
		Context contexte = WDAppManager.getContext();
		if (contexte == null)
		{
			return strDefaut;
		}
		int nId = contexte.getResources().getIdentifier(strCle, "string", contexte.getPackageName());
		return nId != 0 ? contexte.getString(nId) : strDefaut;
	}
}
