/*
 * Returns a rotated, optionally downscaled copy of a bitmap, or the source itself when there is
 * nothing to rotate.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapRotator
{
	private BitmapRotator()
	{
	}

	public static Bitmap rotate(Bitmap source, int angle, int pivotX, int pivotY, int echelle)
	{
		// Multiples of 360, negative ones included, return the source without applying the scale
		// either.
		if (source == null || angle % 360 == 0)
		{
			return source;
		}
		Matrix matrice = new Matrix();
		// Integer.MIN_VALUE in either pivot means rotating about the origin.
		if (pivotX == Integer.MIN_VALUE || pivotY == Integer.MIN_VALUE)
		{
			matrice.postRotate(angle);
		}
		else
		{
			matrice.postRotate(angle, pivotX, pivotY);
		}
		if (echelle > 1)
		{
			// echelle 2 halves both dimensions; 0 or 1 leaves the size unchanged.
			matrice.postScale(1f / echelle, 1f / echelle);
		}
		return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrice, true);
	}
}
