package fr.pcsoft.wdjava.ui.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * A specialized affichage class for image view cliping support
 */
public class ClippedBitmapDrawable extends BitmapDrawable {
	
	/**
	 * A rect containing the source area
	 */
	protected Rect	sourceRect	= null;

	/**
	 * The constructor for the drawable takes the bitmap to
	 * manipulate as an argument
	 * 
	 * @param pBitmap
	 */
	public ClippedBitmapDrawable(Bitmap pBitmap) {
		super( pBitmap );
		// Initialize the source area
		sourceRect= new Rect(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
	}

	/**
	 * A setter for the clip bounds
	 * 
	 * @param pLeft the left of the clipping bounds
	 * @param pTop the top of the clipping bounds
	 * @param pRight the right clipping bounds
	 * @param pBottom the bottom clipping bounds
	 */
	public void setClipBounds(int pLeft, int pTop, int pRight, int pBottom) {
		if ( pLeft <= pRight && pTop <= pBottom && (pRight - pLeft) <= getBitmap().getWidth() && (pBottom - pTop) <= getBitmap().getHeight() ) {
			// Set the destination bounds, to give us the expected drawable size
			// Note: the top left corner is set to 0,0. We will treat this image
			// as if it was top-left aligned inside the container
			setBounds(0, 0, pRight - pLeft, pBottom - pTop);
			// Set the source rect
			sourceRect.set(pLeft, pTop, pRight, pBottom);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(getBitmap(), sourceRect, getBounds(), null);
	}

	@Override
	public int getIntrinsicHeight() {
		return sourceRect.bottom - sourceRect.top;
	}

	@Override
	public int getIntrinsicWidth() {
		return sourceRect.right - sourceRect.left;
	}
}
