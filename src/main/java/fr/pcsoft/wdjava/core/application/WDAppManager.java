/*
 * Holds process-wide Android state in static fields: the application Context, a weak reference to
 * the current activity, a stop flag and an optional data directory override. The directory getters
 * derive paths from the Context and fall back to the JVM temp directory when no Context can be
 * obtained. setActiviteEnCours also updates the Context, so activities keep both values current.
 */
package fr.pcsoft.wdjava.core.application;

import java.io.File;
import java.lang.ref.WeakReference;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Contexte Android de l'application : Context, activite en cours, repertoires de l'application.
 */
public class WDAppManager
{
	private static Context ms_contexte = null;
	/**
	 * A weak reference lets a destroyed activity be garbage-collected, after which
	 * getActiviteEnCours returns null.
	 */
	private static WeakReference<Activity> ms_activiteEnCours = null;
	/**
	 * volatile so that a stop set on one thread is seen by other threads polling isStopping.
	 */
	private static volatile boolean ms_bArret = false;
	private static String ms_strRepertoireDonnees = null;

	public static void setContext(Context contexte)
	{
		// Storing the application Context instead of an activity avoids holding the activity. The
		// passed Context is used only if getApplicationContext returns null.
		Context application = contexte.getApplicationContext();
		ms_contexte = application != null ? application : contexte;
	}

	/**
	 * Context de l'application (celui de l'application Android en cours si aucun n'a ete donne).
	 */
	public static Context getContext()
	{
		if (ms_contexte == null)
		{
			try
			{
				// When nothing was set, the current Application is fetched by reflection on
				// ActivityThread and cached. A failure returns null without caching, so a later
				// call tries again.
				Object application = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
				if (application instanceof Context)
				{
					ms_contexte = (Context) application;
				}
			}
			catch (ReflectiveOperationException | RuntimeException e)
			{
				return null;
			}
		}
		return ms_contexte;
	}

	public static Context d()
	{
		// Prefers the current activity and falls back to the application Context.
		Activity activite = getActiviteEnCours();
		return activite != null ? activite : getContext();
	}

	public static void setActiviteEnCours(Activity activite)
	{
		ms_activiteEnCours = activite != null ? new WeakReference<Activity>(activite) : null;
		if (activite != null)
		{
			setContext(activite);
		}
	}

	public static Activity getActiviteEnCours()
	{
		return ms_activiteEnCours != null ? ms_activiteEnCours.get() : null;
	}

	public static Resources getResources()
	{
		return getContext().getResources();
	}

	public static AssetManager getAssets()
	{
		return getContext().getAssets();
	}

	public static ContentResolver getContentResolver()
	{
		return getContext().getContentResolver();
	}

	public static SharedPreferences getSharedPreferences(Object nom)
	{
		return getContext().getSharedPreferences(String.valueOf(nom), Context.MODE_PRIVATE);
	}

	/**
	 * Repertoire des fichiers de l'application : fRepExe, fRepEnCours, ##FILES##.
	 */
	public static File getFilesDirectory()
	{
		Context contexte = getContext();
		if (contexte != null)
		{
			return contexte.getFilesDir();
		}
		// With no Context, files go under a wdfiles folder inside java.io.tmpdir.
		return new File(System.getProperty("java.io.tmpdir"), "wdfiles");
	}

	public static File getAppDirectory()
	{
		return getFilesDirectory();
	}

	/**
	 * Repertoire par defaut des fichiers de donnees HF : fRepDonnees, ##BDD##.
	 */
	public static File getDefaultDirectory()
	{
		// An override set by setRepertoireDonnees wins; setting it to null restores the files
		// directory.
		if (ms_strRepertoireDonnees != null)
		{
			return new File(ms_strRepertoireDonnees);
		}
		return getFilesDirectory();
	}

	public static String getRootDirectory()
	{
		Context contexte = getContext();
		return contexte != null ? contexte.getApplicationInfo().dataDir : getFilesDirectory().getParent();
	}

	/**
	 * fRepExe / fRepEnCours, sans separateur final.
	 */
	public static String getRepertoireExe()
	{
		return getFilesDirectory().getPath();
	}

	/**
	 * fRepDonnees, sans separateur final.
	 */
	public static String getRepertoireDonnees()
	{
		return getDefaultDirectory().getPath();
	}

	/**
	 * fRepDonnees(nouveau repertoire).
	 */
	public static void setRepertoireDonnees(String strRepertoire)
	{
		ms_strRepertoireDonnees = strRepertoire;
	}

	/**
	 * Verifie que l'application a les permissions demandees.
	 *
	 * @throws PermissionException si l'une d'elles est refusee
	 */
	public static void checkPermissions(String[] tabPermissions) throws PermissionException
	{
		Context contexte = getContext();
		for (String strPermission : tabPermissions)
		{
			// With no Context nothing is checked and the method returns normally. Otherwise the
			// first denied permission stops the loop, and its name goes into the message.
			if (contexte != null && contexte.checkSelfPermission(strPermission) != PackageManager.PERMISSION_GRANTED)
			{
				throw new PermissionException("La permission " + strPermission + " n'est pas accordée à l'application.");
			}
		}
	}

	public static boolean isStopping()
	{
		return ms_bArret;
	}

	static void setStopping(boolean bArret)
	{
		ms_bArret = bArret;
	}
}
