/*
 * Image loading settings. alpha picks ARGB_8888 over RGB_565, and an optional target size drives
 * both subsampling at decode time and final scaling.
 */
package fr.pcsoft.wdjava.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class LoadOptions
{
	private boolean alpha = false;
	private int largeur = 0;
	private int hauteur = 0;
	private boolean proportionnel = true;

	public void setAlphaEnabled(boolean alpha)
	{
		this.alpha = alpha;
	}

	public void setSize(int largeur, int hauteur, boolean proportionnel)
	{
		this.largeur = largeur;
		this.hauteur = hauteur;
		this.proportionnel = proportionnel;
	}

	BitmapFactory.Options toOptions(int largeurSource, int hauteurSource)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = alpha ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
		int echelle = 1;
		if (largeur > 0 && hauteur > 0 && largeurSource > 0 && hauteurSource > 0)
		{
			// Doubles the sample size while one more halving still meets both targets. For
			// 1000x800 with a 200x200 target it goes to 2, then 4, and stops because 1000/8 = 125
			// is below 200.
			while (largeurSource / (echelle * 2) >= largeur && hauteurSource / (echelle * 2) >= hauteur)
			{
				echelle *= 2;
			}
		}
		options.inSampleSize = echelle;
		return options;
	}

	Bitmap ajuster(Bitmap image)
	{
		if (image == null || largeur <= 0 || hauteur <= 0)
		{
			return image;
		}
		int l = largeur;
		int h = hauteur;
		if (proportionnel)
		{
			// Proportional mode fits the image inside the target using the smaller ratio: 250x200
			// into 200x200 gives a ratio of 0.8 and a size of 200x160.
			double ratio = Math.min((double) largeur / image.getWidth(), (double) hauteur / image.getHeight());
			// Clamped to at least 1 pixel, so a tiny ratio cannot produce a zero size.
			l = Math.max(1, (int) Math.round(image.getWidth() * ratio));
			h = Math.max(1, (int) Math.round(image.getHeight() * ratio));
		}
		// Skips reallocation when the size already matches.
		if (l == image.getWidth() && h == image.getHeight())
		{
			return image;
		}
		return Bitmap.createScaledBitmap(image, l, h, true);
	}
}
