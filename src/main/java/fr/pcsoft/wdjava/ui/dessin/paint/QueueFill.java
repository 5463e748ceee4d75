/*
 * Flood fill that works pixel by pixel directly on the Bitmap. It replaces the seed's exact color
 * with the new one across the 4-connected region. Positions are packed into longs held in a
 * LongStack. Each position taken is extended left and then right along its row, and every matching
 * pixel above or below a recolored one is added for later.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import fr.pcsoft.wdjava.core.support.LongStack;

class QueueFill extends Filler {
	
	QueueFill() {
		super();
	}

	@Override
	public void fill(Bitmap pBitmap, int pX, int pY, int pColor) {
    	int nBackgroundColor = pBitmap.getPixel(pX, pY);

		// If the seed already has the target color there is nothing to do. Without this check,
		// recolored pixels would still match the background and the loop would never end.
		if (nBackgroundColor != pColor) {
			int nWidth = pBitmap.getWidth();
			int nHeight = pBitmap.getHeight();
			
			// positions are packed as (x << 32) | y
			LongStack queue = new LongStack(1000);
	        // For example, x 3 and y 5 pack as (3 << 32) | 5, and the two lines after the next one
	        // unpack them with a shift and a low-word mask.
	        queue.push( ((long)pX << 32) | ((long)pY & 0xFFFFFFFF) ); 
	        
	        while (queue.size() > 0) {
				long nPosition = queue.removeFirst();
				int nX2 = (int)(nPosition >> 32);
				int nY2 = (int)(nPosition & 0xFFFFFFFF);
				// A position may have been recolored by an earlier row after it was added, so it
				// is checked again before filling.
				if (pBitmap.getPixel(nX2, nY2) == nBackgroundColor) {
					// The right-hand walk starts one past the seed because the left-hand walk
					// already includes the seed pixel.
					int nX3 = nX2 + 1;
					while (nX2 >= 0 && pBitmap.getPixel(nX2, nY2) == nBackgroundColor) {
						pBitmap.setPixel(nX2, nY2, pColor);
						if (nY2 > 0 && pBitmap.getPixel(nX2, nY2 - 1) == nBackgroundColor) {
							queue.push( ((long)nX2 << 32) | ((long)(nY2 - 1) & 0xFFFFFFFF) );
						}
						if (nY2 < nHeight - 1 && pBitmap.getPixel(nX2, nY2 + 1) == nBackgroundColor) {
							queue.push( ((long)nX2 << 32) | ((long)(nY2 + 1) & 0xFFFFFFFF) );
						}
						nX2--;
					}
					while (nX3 < nWidth && pBitmap.getPixel(nX3, nY2) == nBackgroundColor) {
						pBitmap.setPixel(nX3, nY2, pColor);
						if (nY2 > 0 && pBitmap.getPixel(nX3, nY2 - 1) == nBackgroundColor) {
							queue.push( ((long)nX3 << 32) | ((long)(nY2 - 1) & 0xFFFFFFFF) );
						}
						if (nY2 < nHeight - 1 && pBitmap.getPixel(nX3, nY2 + 1) == nBackgroundColor) {
							queue.push( ((long)nX3 << 32) | ((long)(nY2 + 1) & 0xFFFFFFFF) );
						}
						nX3++;
					}
				}		
			}
		}
	}
}
