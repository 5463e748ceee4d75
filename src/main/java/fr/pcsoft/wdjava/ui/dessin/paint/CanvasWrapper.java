/*
 * Pairs a Canvas with the Bitmap it draws into, so PenCanvas can draw through one and read or
 * rewrite pixels through the other.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CanvasWrapper
{
	final Canvas canvas;
	final Bitmap bitmap;

	public CanvasWrapper(Canvas canvas, Bitmap bitmap)
	{
		this.canvas = canvas;
		this.bitmap = bitmap;
	}

	/**
	 * The Canvas is built on the bitmap, which Android requires to be mutable.
	 */
	public static CanvasWrapper wrap(Bitmap bitmap)
	{
		return new CanvasWrapper(new Canvas(bitmap), bitmap);
	}
}
