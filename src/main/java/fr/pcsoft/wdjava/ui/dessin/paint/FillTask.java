/*
 * Wraps a flood fill of one bitmap from a start pixel as a RetryTask. call() fills with
 * ScanlineFill and runWithoutRetry() fills with QueueFill; both write the color into the bitmap
 * itself.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.support.RetryTask;

class FillTask extends RetryTask<Void> {
	final PenCanvas penCanvas;
	final Bitmap bitmap;
	final int startX;
	final int startY;
	final int color;
	
	FillTask(PenCanvas pPenCanvas, Bitmap pBitmap, int x, int y, int nColor) {
		super();
		penCanvas= pPenCanvas;
		bitmap= pBitmap;
		startX= x;
		startY= y;
		color= nColor;
	}
	
	@Override
	protected void runWithoutRetry() {
		new QueueFill().fill(bitmap, startX, startY, color);	
	}

	@Override
	public Void call() throws Exception {
		new ScanlineFill().fill(bitmap, startX, startY, color);
		return null;
	}
}
