/*
 * A field that hosts an internal window, looked up by name. setFenetreInterne only stores the
 * name. terminerInitialisation unloads any earlier window, fetches the registered instance and
 * loads it with this field as host. initialiserChamp then starts it, creerComposantPrincipal
 * builds its view, and libererVue releases its fields' views and unloads it. Element and field
 * lookups are forwarded to the loaded window.
 */
package fr.pcsoft.wdjava.ui.champs.fenetreinterne;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDChampFenetreInterne extends WDChamp
{
	private String nomFenetreInterne = "";
	private WDFenetreInterne fenetreInterne = null;

	public WDChampFenetreInterne()
	{
	}

	public void setFenetreInterne(String nomFenetreInterne)
	{
		// A null name is stored as empty, which terminerInitialisation treats as no internal
		// window.
		this.nomFenetreInterne = nomFenetreInterne != null ? nomFenetreInterne : "";
	}

	protected boolean isAvecAscenseurAuto()
	{
		return false;
	}

	protected boolean isBalayageVertical()
	{
		return false;
	}

	public WDFenetreInterne getFenetreInterne()
	{
		return fenetreInterne;
	}

	@Override
	public void terminerInitialisation()
	{
		super.terminerInitialisation();
		// A window loaded by an earlier initialisation is closed and removed from the context
		// before the new lookup, so reinitialising never leaves two loaded.
		if (fenetreInterne != null)
		{
			fenetreInterne.decharger();
		}
		// getInstance compares names case-insensitively; an unregistered name yields null, so
		// nothing is loaded or started.
		fenetreInterne = nomFenetreInterne.length() > 0 ? WDFenetreInterne.getInstance(nomFenetreInterne) : null;
		if (fenetreInterne != null)
		{
			fenetreInterne.charger(this);
		}
	}

	public WDObjet getElement(String nomElement)
	{
		if (fenetreInterne == null)
		{
			throw new WDException("Aucune fenêtre interne n'est chargée dans le champ <" + nom + ">.");
		}
		WDObjet element = fenetreInterne.getElement(nomElement);
		if (element == null)
		{
			throw new WDException("L'élément <" + nomElement + "> n'existe pas dans la fenêtre interne <" + nomFenetreInterne + ">.");
		}
		return element;
	}

	public WDObjet rechercherChamp(String nomChamp)
	{
		// Returns null when nothing is loaded, whereas getElement throws in that case.
		return fenetreInterne != null ? fenetreInterne.rechercherChampLocal(nomChamp) : null;
	}

	@Override
	public void initialiserChamp()
	{
		super.initialiserChamp();
		if (fenetreInterne != null)
		{
			fenetreInterne.demarrer();
		}
	}

	@Override
	public void libererVue()
	{
		super.libererVue();
		// Unloads only while this field is still the host, because the same named instance is
		// shared and a later charger call rebinds it to another field.
		if (fenetreInterne != null && fenetreInterne.getChampHote() == this)
		{
			for (WDChamp champ : fenetreInterne.getChamps())
			{
				champ.libererVue();
			}
			fenetreInterne.decharger();
		}
	}

	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDChaineU(nomFenetreInterne);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		if (fenetreInterne == null)
		{
			// An empty frame still gives the field a view when no internal window is loaded.
			return new FrameLayout(contexte);
		}
		View interne = fenetreInterne.creerVueInterne(contexte);
		// isAvecAscenseurAuto is false here, so the scroll wrapper is used only by subclasses that
		// override it.
		if (isAvecAscenseurAuto())
		{
			ScrollView defilement = new ScrollView(contexte);
			defilement.addView(interne);
			return defilement;
		}
		return interne;
	}
}
