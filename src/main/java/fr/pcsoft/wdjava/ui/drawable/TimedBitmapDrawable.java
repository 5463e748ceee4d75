/*
 * BitmapDrawable built with the application's resources that also carries a fixed duration value,
 * set once and exposed through getDuree.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;

public class TimedBitmapDrawable extends BitmapDrawable
{
	private final long duree;

	public TimedBitmapDrawable(Bitmap image, long duree)
	{
		super(WDAppManager.getResources(), image);
		this.duree = duree;
	}

	public long getDuree()
	{
		return duree;
	}
}
