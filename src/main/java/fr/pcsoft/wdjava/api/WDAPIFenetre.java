/*
 * Opens, closes and names application windows, each backed by an Android activity class nested in
 * the window class as WDActiviteFenetre. Opening stores the parameters on the window, starts that
 * activity from the best context available, and returns an empty string at once; the three open
 * variants behave the same. The class also forwards the next dialog title and supplies the default
 * one.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDAPIFenetre
{
	public static WDObjet ouvre(WDObjet fenetre, WDObjet... parametres)
	{
		demarrer(fenetre, parametres);
		return new WDChaineU("");
	}

	public static WDObjet ouvreFille(WDObjet fenetre, WDObjet... parametres)
	{
		demarrer(fenetre, parametres);
		return new WDChaineU("");
	}

	public static WDObjet ouvreSoeur(WDObjet fenetre, WDObjet... parametres)
	{
		demarrer(fenetre, parametres);
		return new WDChaineU("");
	}

	private static void demarrer(WDObjet objet, WDObjet[] parametres)
	{
		WDFenetre fenetre = getFenetre(objet);
		Class<?> classeActivite;
		try
		{
			// Example: a window class a.b.FEN_Main needs an activity class
			// a.b.FEN_Main$WDActiviteFenetre, loaded through the window's own class loader.
			classeActivite = Class.forName(fenetre.getClass().getName() + "$WDActiviteFenetre", true, fenetre.getClass().getClassLoader());
		}
		catch (ClassNotFoundException e)
		{
			throw new WDException("La fenêtre <" + fenetre.getNomFenetre() + "> n'a pas d'activité.");
		}
		// Set before startActivity; a null or empty parameter array is stored as null.
		fenetre.setParametresOuverture(parametres != null && parametres.length > 0 ? parametres : null);
		// The context is tried in this order: the tracked activity, then the app manager's current
		// activity, then the application context.
		Context contexte = ActivityTracker.getCurrent();
		if (contexte == null)
		{
			contexte = WDAppManager.getActiviteEnCours();
		}
		if (contexte == null)
		{
			contexte = WDAppManager.getContext();
		}
		if (contexte == null)
		{
			throw new WDException("Impossible d'ouvrir la fenêtre <" + fenetre.getNomFenetre() + "> : aucune application en cours.");
		}
		Intent intention = new Intent(contexte, classeActivite);
		if (!(contexte instanceof Activity))
		{
			// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
			// non-Activity context.
			intention.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		if (fenetre.estOuverte())
		{
			// An already open window is brought to the front rather than stacked again.
			intention.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		}
		contexte.startActivity(intention);
	}

	/**
	 * Accepts a window object or a window name; a null or unknown name throws WDException.
	 */
	private static WDFenetre getFenetre(WDObjet objet)
	{
		if (objet instanceof WDFenetre)
		{
			return (WDFenetre) objet;
		}
		if (objet != null)
		{
			WDFenetre f = WDFenetre.rechercherFenetre(objet.getString());
			if (f != null)
			{
				return f;
			}
		}
		throw new WDException("Fenêtre <" + (objet != null ? objet.getString() : "") + "> inconnue.");
	}

	public static WDObjet ferme()
	{
		WDFenetre f = WDFenetre.getFenetreEnCours();
		if (f != null)
		{
			f.fermer();
		}
		return new WDChaineU("");
	}

	public static WDObjet ferme(WDObjet fenetre)
	{
		getFenetre(fenetre).fermer();
		return new WDChaineU("");
	}

	public static WDObjet fenEnCours()
	{
		WDFenetre f = WDFenetre.getFenetreEnCours();
		return new WDChaineU(f != null ? f.getNomFenetre() : "");
	}

	public static WDObjet titreSuivant(String titre)
	{
		WDAPIDialogue.setTitreSuivant(titre);
		return new WDChaineU("");
	}

	public static WDObjet titreSuivant(WDObjet titre)
	{
		return titreSuivant(titre.getString());
	}

	static String getTitreParDefaut()
	{
		WDProjet projet = WDProjet.getInstance();
		String nomApplication = projet != null ? projet.getNomApplication() : null;
		return nomApplication != null ? nomApplication : "";
	}
}
