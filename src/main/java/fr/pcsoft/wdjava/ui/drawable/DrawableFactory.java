/*
 * Contract that builds an Android Drawable from a given Bitmap.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface DrawableFactory
{
	Drawable createDrawable(Bitmap image);
}
