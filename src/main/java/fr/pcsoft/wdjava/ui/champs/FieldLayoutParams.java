/*
 * Layout params carrying width and height plus public x and y.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.ViewGroup;

public class FieldLayoutParams extends ViewGroup.LayoutParams
{
	public int x;
	public int y;

	public FieldLayoutParams(int largeur, int hauteur, int x, int y)
	{
		super(largeur, hauteur);
		this.x = x;
		this.y = y;
	}
}
