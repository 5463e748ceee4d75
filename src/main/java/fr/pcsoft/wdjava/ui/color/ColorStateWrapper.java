/*
 * Colour state list mapping disabled views to couleurGrise and all other states to couleur; the
 * disabled spec comes first because the first matching spec wins.
 */
package fr.pcsoft.wdjava.ui.color;

import android.content.res.ColorStateList;

public class ColorStateWrapper extends ColorStateList
{
	private static final int[][] ETATS = new int[][] {new int[] {-android.R.attr.state_enabled}, new int[0]};

	public ColorStateWrapper(int couleur)
	{
		this(couleur, couleur);
	}

	public ColorStateWrapper(int couleur, int couleurGrise)
	{
		super(ETATS, new int[] {couleurGrise, couleur});
	}
}
