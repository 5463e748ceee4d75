/*
 * Single-color brush. apply() sets the color, then the separate alpha, which replaces the color's
 * own alpha channel, and clears any shader left by a gradient or pattern brush.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.color.ColorUtil;

class SolidBrush extends AlphaBrush implements ColorBrush{
	final PenCanvas penCanvas;
	private int color = 0;

	public SolidBrush(PenCanvas pPenCanvas, int pColor) {
		super(pPenCanvas);
		penCanvas= pPenCanvas;
		color = pColor;
	}

	public SolidBrush(PenCanvas pPenCanvas, int pColor, int pnAlpha) {
		super(pPenCanvas);
		penCanvas= pPenCanvas;
		color = pColor;
		// pnAlpha is stored as given, without the 0..255 clamp that setAlpha applies.
		alpha = pnAlpha;
	}

	@Override
	public void release() {
	}

	@Override
	public void apply() {
		penCanvas.paint.setColor(color);
		penCanvas.paint.setAlpha(alpha);
		penCanvas.paint.setShader(null);
	}

	@Override
	public boolean isTransparent() {
		// Transparent when either the color's alpha channel or the brush alpha is zero; for
		// example, 0x00FF0000 counts as transparent even at alpha 255.
		return ColorUtil.getAlpha(color) == 0 || alpha == 0;
	}

	@Override
	public int getColor() {
		return color;
	}
}
