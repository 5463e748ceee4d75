/*
 * Immutable font value made of a name, a size and style bits, which applies itself to a TextView's
 * typeface and text size.
 */
package fr.pcsoft.wdjava.ui.font;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import fr.pcsoft.wdjava.core.WDObjet;

public class WDPolice extends WDObjet
{
	public static final int STYLE_GRAS = 1;
	public static final int STYLE_ITALIQUE = 2;

	private final String nom;
	private final double taille;
	private final int style;

	public WDPolice(String nom, double taille, int style)
	{
		this.nom = nom;
		this.taille = taille;
		this.style = style;
	}

	public String getNomPolice()
	{
		return nom;
	}

	public double getTaille()
	{
		return taille;
	}

	public int getStyle()
	{
		return style;
	}

	public void appliquer(TextView vue)
	{
		// Maps STYLE_GRAS and STYLE_ITALIQUE onto Typeface flags; with both set, the result is
		// BOLD_ITALIC.
		int s = Typeface.NORMAL;
		if ((style & STYLE_GRAS) != 0)
		{
			s |= Typeface.BOLD;
		}
		if ((style & STYLE_ITALIQUE) != 0)
		{
			s |= Typeface.ITALIC;
		}
		// Only the name Roboto, in any letter case, selects the sans-serif family; any other name,
		// or null, uses the default family.
		vue.setTypeface(Typeface.create(nom != null && nom.equalsIgnoreCase("Roboto") ? "sans-serif" : null, s));
		// A size of 0 leaves the view's text size unchanged, and a negative size is used by its
		// absolute value.
		if (taille != 0)
		{
			vue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) Math.abs(taille) * 1.6f);
		}
	}

	public String getString()
	{
		return nom + " " + Math.abs(taille);
	}
}
