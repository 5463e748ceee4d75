/*
 * Base for internal windows. Each instance registers itself in a static, lock-guarded map under
 * its lowercased class name minus a GWDFI or GWDF prefix, and only the first instance per name is
 * kept. A hosting field drives the lifecycle: charger binds the host, rebuilds fields on reloads
 * and runs the global declarations; creerVueInterne builds the frame view; demarrer marks it open
 * and runs initialisation; decharger closes and releases it. The host is the parent, and the
 * host's window stands in as the mother window when there is one.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Locale;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDFenetreInterne extends WDFenetre
{
	private static final HashMap<String, WDFenetreInterne> instances = new HashMap<String, WDFenetreInterne>();

	private WDChampFenetreInterne champHote = null;
	private boolean chargee = false;
	private boolean champsAJour = true;

	public WDFenetreInterne()
	{
		String nomClasse = getClass().getSimpleName();
		// GWDFI is tested before GWDF because it starts with it; for example GWDFIPanneau becomes
		// Panneau and is stored as panneau.
		if (nomClasse.startsWith("GWDFI"))
		{
			nomClasse = nomClasse.substring(5);
		}
		else if (nomClasse.startsWith("GWDF"))
		{
			nomClasse = nomClasse.substring(4);
		}
		synchronized (instances)
		{
			// A later instance with the same name does not replace the registered one.
			if (!instances.containsKey(nomClasse.toLowerCase(Locale.ROOT)))
			{
				instances.put(nomClasse.toLowerCase(Locale.ROOT), this);
			}
		}
	}

	public static WDFenetreInterne getInstance(String nomFenetreInterne)
	{
		synchronized (instances)
		{
			// A null name throws here, since toLowerCase is called on it.
			return instances.get(nomFenetreInterne.toLowerCase(Locale.ROOT));
		}
	}

	public WDChampFenetreInterne getChampHote()
	{
		return champHote;
	}

	@Override
	public fr.pcsoft.wdjava.ui.WDNamedObject getPere()
	{
		return champHote;
	}

	@Override
	public WDFenetre getFenetreMere()
	{
		return champHote != null && champHote.getFenetreMere() != null ? champHote.getFenetreMere() : this;
	}

	@Override
	public boolean isFenetre()
	{
		return false;
	}

	public boolean isChargee()
	{
		return chargee;
	}

	void charger(WDChampFenetreInterne champ)
	{
		champHote = champ;
		// The fields built at construction serve the first load; champsAJour is cleared after
		// every load, so each later load clears and recreates them.
		if (!champsAJour)
		{
			champs.clear();
			creerChamps();
		}
		champsAJour = false;
		initialiserObjet();
		chargee = true;
		WDContexte.setFenetreInterne(nom, this);
		// The finally block matches every debutAppel with finAppel even when declarerGlobale
		// throws.
		WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Déclarations globales", nom, this);
		appel.setFenetre(this);
		try
		{
			declarerGlobale(null);
		}
		finally
		{
			WDContexte.finAppel();
		}
	}

	View creerVueInterne(Context contexte)
	{
		conteneur = new FrameLayout(contexte);
		// Only a non-negative couleurFond is applied; a negative one leaves the frame without a
		// background colour.
		if (couleurFond >= 0)
		{
			conteneur.setBackgroundColor(couleurAndroid(couleurFond));
		}
		ajouterVuesChamps(contexte, conteneur);
		composantPrincipal = conteneur;
		vue = conteneur;
		return conteneur;
	}

	void demarrer()
	{
		ouverte = true;
		initialiserChamps();
		WDAppelContexte appel = WDContexte.debutAppel(WDAppelContexte.EVENEMENT, "Fin d'initialisation", nom, this);
		appel.setFenetre(this);
		try
		{
			init();
		}
		finally
		{
			WDContexte.finAppel();
		}
	}

	void decharger()
	{
		// Unloading before loading or a second time does nothing.
		if (!chargee)
		{
			return;
		}
		try
		{
			fermetureFenetre();
		}
		finally
		{
			// These resets sit in finally, so a failing close still leaves the window unloaded,
			// unregistered from the context and without a view.
			chargee = false;
			ouverte = false;
			WDContexte.setFenetreInterne(nom, null);
			libererVue();
			conteneur = null;
		}
	}

	public WDObjet getElement(String nomElement)
	{
		// Lookup order is a global variable, the same name without a vWD_ prefix, a WDObjet field
		// declared on a subclass, then getChamp; for example vWD_Total tries Total when vWD_Total
		// is not found.
		WDObjet variable = getVariableGlobale(nomElement);
		if (variable == null && nomElement.startsWith("vWD_"))
		{
			variable = getVariableGlobale(nomElement.substring(4));
		}
		if (variable != null)
		{
			return variable;
		}
		for (Class<?> c = getClass(); c != null && c != WDFenetreInterne.class; c = c.getSuperclass())
		{
			try
			{
				java.lang.reflect.Field f = c.getDeclaredField(nomElement);
				f.setAccessible(true);
				Object valeur = f.get(this);
				// A field that exists but is not a WDObjet is skipped, and the search moves on to
				// the superclass.
				if (valeur instanceof WDObjet)
				{
					return (WDObjet) valeur;
				}
			}
			catch (NoSuchFieldException e)
			{
				continue;
			}
			catch (IllegalAccessException e)
			{
				// An inaccessible field ends the search with null without trying getChamp.
				return null;
			}
		}
		return getChamp(nomElement);
	}
}
