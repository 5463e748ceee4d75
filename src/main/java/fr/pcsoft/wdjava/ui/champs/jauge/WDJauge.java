/*
 * Gauge field shown as a horizontal Android ProgressBar, holding an integer value between a lower
 * and an upper bound. The value and bounds come from setParamJauge, the field value and the
 * upper-bound property, and majVue maps them onto the bar's zero-based range. A free text is kept
 * as a property but not drawn here, and the style and image setters ignore their arguments.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDJauge extends WDChamp
{
	int value = 0;
	int minValue = 0;
	int maxValue = 100;
	ProgressAnimator animator = null;
	JaugeView jaugeView = null;
	private boolean vertical = false;
	private String texte = "";

	public WDJauge()
	{
	}

	/**
	 * inverse is not stored, and majVue is not called, so a view that already exists keeps its old
	 * range until the next update.
	 */
	public void setParamJauge(int min, int max, int valeur, boolean vertical, boolean inverse)
	{
		minValue = min;
		maxValue = max;
		value = valeur;
		this.vertical = vertical;
	}

	public void setStyleJauge(int couleurRemplissage, int couleurTexte, int couleurFond, int couleurCadre, boolean degrade)
	{
	}

	public void setImage(String image, int mode, int x, int y)
	{
	}

	public boolean isVertical()
	{
		return vertical;
	}

	/**
	 * Returns the raw value, not shifted by the lower bound.
	 */
	public float getProgressValue()
	{
		return value;
	}

	public int getBorneMin()
	{
		return minValue;
	}

	public int getBorneMax()
	{
		return maxValue;
	}

	public String getTexte()
	{
		return texte;
	}

	@Override
	public WDObjet getValeurChamp()
	{
		return new WDEntier(value);
	}

	@Override
	public void setValeurChamp(WDObjet valeur)
	{
		value = valeur.getInt();
		majVue();
	}

	@Override
	public boolean isLibelleSepare()
	{
		return false;
	}

	@Override
	protected View creerComposantPrincipal(Context contexte)
	{
		ProgressBar barre = new ProgressBar(contexte, null, android.R.attr.progressBarStyleHorizontal);
		barre.setIndeterminate(false);
		return barre;
	}

	@Override
	protected void majVue()
	{
		if (composantPrincipal instanceof ProgressBar)
		{
			ProgressBar barre = (ProgressBar) composantPrincipal;
			// ProgressBar counts from 0, so the range is shifted by minValue, and the max is at
			// least 1. For example min 20, max 120 and value 150 give max 100 and progress 100,
			// while value 10 gives progress 0.
			barre.setMax(Math.max(1, maxValue - minValue));
			barre.setProgress(Math.max(0, Math.min(maxValue, value) - minValue));
		}
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_BORNEMAX:
				return new WDEntier(maxValue);
			case PROP_TEXTE:
				return new WDChaineU(texte);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_BORNEMAX:
				// Redraws at once so the bar rescales to the new upper bound.
				maxValue = valeur.getInt();
				majVue();
				break;
			case PROP_TEXTE:
				texte = valeur.getString();
				break;
			default:
				super.setProp(propriete, valeur);
				break;
		}
	}
}
