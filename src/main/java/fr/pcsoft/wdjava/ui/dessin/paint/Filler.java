/*
 * Flood-fill strategy that recolors, in place, the region connected to a start pixel.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

public abstract class Filler {

	public abstract void fill(Bitmap pBitmap, int pX, int pY, int pColor);
}
