/*
 * Holds an immutable frame description built either from colors, radii and thickness or from an
 * image. The image form fixes the border color at -1 and the radii at 0. creerFond turns the
 * description into a rectangular GradientDrawable scaled by screen density. Colors pass through
 * WDChamp.couleurAndroid.
 */
package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.drawable.GradientDrawable;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

public class WDCadre extends WDObjet
{
	private final int type;
	private final int couleurBordure;
	private final int couleurFond;
	private final int rayonX;
	private final int rayonY;
	private final int epaisseur;
	private final String image;

	public WDCadre(int type, int couleurBordure, int couleurBordureFoncee, int couleurFond, int rayonX, int rayonY, int epaisseur, int options)
	{
		this.type = type;
		this.couleurBordure = couleurBordure;
		this.couleurFond = couleurFond;
		this.rayonX = rayonX;
		this.rayonY = rayonY;
		this.epaisseur = epaisseur;
		this.image = null;
	}

	public WDCadre(String image, int[] modesImage, int[] marges, int couleurFond, int epaisseur, int etats)
	{
		this.type = 0;
		// -1 as border color makes creerFond skip the stroke for image-based frames.
		this.couleurBordure = -1;
		this.couleurFond = couleurFond;
		this.rayonX = 0;
		this.rayonY = 0;
		this.epaisseur = epaisseur;
		this.image = image;
	}

	public int getCouleurFond()
	{
		return couleurFond;
	}

	public String getImage()
	{
		return image;
	}

	public GradientDrawable creerFond(float densite)
	{
		GradientDrawable d = new GradientDrawable();
		d.setShape(GradientDrawable.RECTANGLE);
		// One radius serves all corners: the larger of the two, times density. For example, 4 and
		// 6 at density 2 give 12 px.
		d.setCornerRadius(Math.max(rayonX, rayonY) * densite);
		// A negative color means none, so no fill is set.
		if (couleurFond >= 0)
		{
			d.setColor(WDChamp.couleurAndroid(couleurFond));
		}
		if (couleurBordure >= 0 && epaisseur > 0)
		{
			// The stroke is at least 1 px: thickness 1 at density 0.75 rounds to 1; a thickness of
			// 0 is skipped by the condition.
			d.setStroke(Math.max(1, Math.round(epaisseur * densite)), WDChamp.couleurAndroid(couleurBordure));
		}
		return d;
	}
}
