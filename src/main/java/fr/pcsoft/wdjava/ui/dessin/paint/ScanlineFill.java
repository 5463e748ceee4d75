/*
 * Flood fill on a copy of the pixels. It reads the whole Bitmap into an int array and fills
 * horizontal spans whose red, green and blue stay within per-channel tolerances (all zero here) of
 * the seed's. The array is written back at the end. A checked array marks filled pixels, each
 * filled span is queued as a Segment, and the rows above and below each segment are scanned for
 * new spans.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.Queue;

public class ScanlineFill extends Filler {
	private int[] nTolerance = { 0, 0, 0 };
	private boolean[] bChecked;
	private Queue<Segment> segments;

	private int nWidth= 0, nHeight= 0;
	private int[] pixels= null;
	private int nNewColor= 0;
	private int[] current= {0, 0, 0};

	/**
	 * Alpha is ignored. With zero tolerance only an exact RGB match passes: for a seed red of 120,
	 * only red 120 qualifies.
	 */
	private final boolean Shade(int x) {
		int nRed= (pixels[x] >>> 16)&0xFF;
		int nGreen= (pixels[x] >>> 8)&0xFF;
		int nBlue= (pixels[x])&0xFF;;

		return (((nRed>=current[0]-nTolerance[0]) && (nRed<=current[0]+nTolerance[0]))
				&& ((nGreen>=current[1]-nTolerance[1]) && (nGreen<=current[1]+nTolerance[1]))
				&& ((nBlue>=current[2]-nTolerance[2]) && (nBlue<=current[2]+nTolerance[2])));
	}

	/**
	 * Fills x unconditionally, then walks left and right. Both walks stop one past the span edge,
	 * so l is moved back by one and r - 1 is used. Example: matches at x 2..5 with seed 3 give l
	 * 1→2 and r 6, so the Segment is 2..5.
	 */
	protected void fillSpan(int x, int y) {
		int l = x, ind = nWidth*y+x;
		do {
			pixels[ind] = nNewColor;
			bChecked[ind] = true;
			l--;
			ind--;
		} while((l >=0) && (!bChecked[ind]) && Shade(ind));
		l++;

		int r = x, rnd = nWidth*y+x;
		do {
			pixels[rnd] = nNewColor;
			bChecked[rnd] = true;
			r++;
			rnd++;
		} while((r < nWidth) && (!bChecked[rnd]) && Shade(rnd));
		segments.offer(new Segment(l, r - 1, y));
	}

	@Override
	public final void fill(Bitmap pBitmap, int pX, int pY, int colorNew) {
		nWidth = pBitmap.getWidth();
		nHeight = pBitmap.getHeight();
		nNewColor= colorNew;
		int len= nWidth*nHeight;
		pixels = new int[len];
		pBitmap.getPixels(pixels, 0, nWidth, 0, 0, nWidth, nHeight);
		bChecked = new boolean[pixels.length];
		segments = new LinkedList<Segment>();
		// The seed color is read before any filling, since filling overwrites it.
		int i = pixels[nWidth*pY+pX];
		current[0]= (i>>16)&0xFF;
		current[1]= (i>>8)&0xFF;
		current[2]= i&0xFF;
		
		fillSpan(pX, pY);

		while(segments.size() > 0) {
			Segment segment = segments.remove();
			
			// Indexes into the rows below and above the segment. The row-above index is negative
			// when y is 0, but the y > 0 test is evaluated first.
			int nRawInd= nWidth*(segment.y+1)+segment.left;
			int nRawIndMinus= segment.left + nWidth*(segment.y - 1);
			for(int x = segment.left; x <= segment.right; nRawInd++, nRawIndMinus++, x++) {
				// The checked test comes before Shade, so filled pixels are skipped even when the
				// new color matches the seed color, and the loop ends.
				if((segment.y > 0) && (!bChecked[nRawIndMinus]) && Shade(nRawIndMinus)) {
					fillSpan(x, segment.y - 1);
				}
				if((segment.y < (nHeight - 1)) && (!bChecked[nRawInd]) && Shade(nRawInd)) {
					fillSpan(x, segment.y + 1);
				}
			}
		}
		// The modified copy is written back to the whole bitmap in one call.
		pBitmap.setPixels(pixels, 0, nWidth, 0, 0, nWidth, nHeight);
	}
}
