/*
 * Answers ExeInfo requests from the installed package's info: "VERSION" gives the version name,
 * falling back to the project's application version, and "NOM" gives the package name.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions W-Language d'information sur l'exécutable.
 */
public class WDAPIExe
{
	/**
	 * ExeInfo : information sur l'application ; "VERSION" donne son numéro de version.
	 */
	public static WDObjet exeInfo(String information)
	{
		final Context ctx = WDAppManager.getContext();
		if (ctx == null)
		{
			return new WDChaineU("");
		}
		try
		{
			final PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			// Keys are matched case-insensitively; any other key, a missing context or a missing
			// package gives an empty string.
			if ("VERSION".equalsIgnoreCase(information))
			{
				final WDProjet projet = WDProjet.getInstance();
				return new WDChaineU(pi.versionName != null ? pi.versionName : projet != null ? projet.getVersionApplication() : "");
			}
			if ("NOM".equalsIgnoreCase(information))
			{
				return new WDChaineU(ctx.getPackageName());
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			// information indisponible
		}
		return new WDChaineU("");
	}
}
