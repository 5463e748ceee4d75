/*
 * Runtime support called by generated procedure collections. initExecProcGlobale and
 * finExecProcGlobale bracket a global procedure with WDContexte.debutAppel and finAppel. The other
 * helpers delegate to WDProjet, WDAppManager and WDAppelDynamique.
 */
package fr.pcsoft.wdjava.core.application;

import java.lang.reflect.Method;

import android.content.Context;
import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Collection de procedures globales.
 */
public class WDCollProcAndroid
{
	public WDCollProcAndroid()
	{
	}

	/**
	 * Debut d'une procedure globale de la collection appelante.
	 */
	public static void initExecProcGlobale(String strNom)
	{
		WDContexte.debutAppel(WDAppelContexte.PROCEDURE_GLOBALE, strNom, getNomCollectionAppelante(), null);
	}

	public static void finExecProcGlobale()
	{
		WDContexte.finAppel();
	}

	private static String getNomCollectionAppelante()
	{
		// The collection name comes from the first stack frame outside fr.pcsoft., and that frame
		// also records the generated package name.
		StackTraceElement[] pile = new Throwable().getStackTrace();
		for (StackTraceElement element : pile)
		{
			String strClasse = element.getClassName();
			if (strClasse.startsWith("fr.pcsoft."))
			{
				continue;
			}
			WDAppelDynamique.setPaquetGenere(strClasse);
			String strNom = strClasse.substring(strClasse.lastIndexOf('.') + 1);
			// Suffixes of inner or anonymous classes after $ are dropped, then the GWDCP prefix,
			// so com.x.GWDCPmod$1 gives "mod".
			int nInterne = strNom.indexOf('$');
			if (nInterne > 0)
			{
				strNom = strNom.substring(0, nInterne);
			}
			return strNom.startsWith(WDAppelDynamique.PREFIXE_COLLECTION) ? strNom.substring(WDAppelDynamique.PREFIXE_COLLECTION.length()) : strNom;
		}
		// Reached only if every frame belongs to the framework.
		return "";
	}

	/**
	 * Variable globale d'une collection.
	 */
	public static void declarerVariableGlobale(String strCollection, String strNom, WDObjet variable)
	{
		WDProjet.declarerVariableGlobale(strCollection, strNom, variable);
	}

	public static Context getContexteApplication()
	{
		return WDAppManager.getContext();
	}

	/**
	 * Vue Android du champ nomme ("fenetre.champ" ou "champ"), null si le champ n'existe pas.
	 */
	public static View getView(String strNomChamp)
	{
		Object champ = WDAppelDynamique.getChamp(strNomChamp);
		if (champ == null)
		{
			return null;
		}
		if (champ instanceof View)
		{
			return (View) champ;
		}
		// A control that is not a View is queried through these accessors in order. The first that
		// returns a View wins, and failures or non-View results move on to the next.
		for (String strMethode : new String[] {"getView", "getCompPrincipal", "getVue"})
		{
			try
			{
				Method methode = champ.getClass().getMethod(strMethode);
				Object vue = methode.invoke(champ);
				if (vue instanceof View)
				{
					return (View) vue;
				}
			}
			catch (ReflectiveOperationException e)
			{
				// methode suivante
			}
		}
		return null;
	}
}
