/*
 * Shared base for pens: it keeps the PenCanvas the pen draws through and an alpha that starts
 * fully opaque at 255.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

abstract class PenBase implements Pen {

	final PenCanvas penCanvas;

	protected int alpha;

	PenBase(PenCanvas pCanvas) {
		penCanvas = pCanvas;
		alpha = 255;
	}

	@Override
	public void setAlpha(int pALpha) {
		// Clamps to 0..255; for example, 300 becomes 255 and -5 becomes 0.
		alpha = Math.min(Math.max(0, pALpha), 255);
	}

	@Override
	public int getAlpha() {
		return alpha;
	}

}
