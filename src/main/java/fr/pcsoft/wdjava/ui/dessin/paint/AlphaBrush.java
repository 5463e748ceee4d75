/*
 * Shared base for brushes with an opacity clamped to 0..255 that starts at 255, so setAlpha(300)
 * stores 255 and setAlpha(-5) stores 0.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

abstract class AlphaBrush implements Brush {
	final PenCanvas penCanvas;
	protected int alpha;
	AlphaBrush(PenCanvas pPenCanvas) {
		penCanvas = pPenCanvas;
		alpha = 255;
	}

	@Override
	public void setAlpha(int value) {
		alpha = Math.min(Math.max(0, value), 255);
	}

	@Override
	public int getAlpha() {
		return alpha;
	}
}
