package fr.pcsoft.wdjava.api;

import java.io.File;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions W-Language d'information sur le système.
 */
public class WDAPISys
{
	/**
	 * SysRepCarteStockage : répertoire de la carte de stockage (stockage externe), chaîne vide s'il n'est pas monté.
	 */
	public static WDObjet sysRepCarteStockage()
	{
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			return new WDChaineU("");
		}
		File rep = null;
		final Context ctx = WDAppManager.getContext();
		if (ctx != null)
		{
			rep = ctx.getExternalFilesDir(null);
		}
		if (rep == null)
		{
			rep = Environment.getExternalStorageDirectory();
		}
		return new WDChaineU(rep == null ? "" : rep.getAbsolutePath());
	}

	/**
	 * SysVersionWindows : version du système (sous Android : "Android " suivi de la version).
	 */
	public static WDObjet sysVersionWindows()
	{
		return new WDChaineU("Android " + Build.VERSION.RELEASE);
	}
}
