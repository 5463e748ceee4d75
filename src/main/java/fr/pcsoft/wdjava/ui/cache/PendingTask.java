/*
 * Task that creates a blank ARGB_8888 bitmap, 4 bytes per pixel, of the stored width and height;
 * tileCanvas stays readable within the package.
 */
package fr.pcsoft.wdjava.ui.cache;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.support.ResultTask;

class PendingTask extends ResultTask<Bitmap>
{
	final TileCanvas tileCanvas;
	private final int largeur;
	private final int hauteur;

	PendingTask(TileCanvas tileCanvas, int largeur, int hauteur)
	{
		this.tileCanvas = tileCanvas;
		this.largeur = largeur;
		this.hauteur = hauteur;
	}

	@Override
	public Bitmap call()
	{
		return Bitmap.createBitmap(largeur, hauteur, Bitmap.Config.ARGB_8888);
	}
}
