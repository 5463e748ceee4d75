package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Usine à Drawable fabriquant un TimedBitmapDrawable à partir d'une image donnée en paramètre.
 */
public class TimedDrawableFactory implements DrawableFactory {
	private long duration = 0;

	/**
	 * Constructeur de la classe.
	 * @param pDuration la durée transmise à chaque drawable créé.
	 */
	public TimedDrawableFactory(long pDuration) {
		super();
		duration = pDuration;
	}

	@Override
	public Drawable createDrawable(Bitmap pImage) {
		return new TimedBitmapDrawable(pImage, duration);
	}
}
