/*
 * Brush backed by a BitmapPattern shader. apply() sets the pattern and the clamped alpha on the
 * PenCanvas paint. release() frees the pattern once and sets it to null, so a later apply installs
 * no shader.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.dessin.shader.BitmapPattern;

class ShaderBrush extends AlphaBrush{
	final PenCanvas penCanvas;
	private BitmapPattern shaderSource = null;

	public ShaderBrush( PenCanvas pPenCanvas, BitmapPattern shader) {
		super(pPenCanvas);
		penCanvas = pPenCanvas;
		shaderSource = shader;
	}

	@Override
	public void release() {
		if (shaderSource != null) {
			shaderSource.release();
			shaderSource = null;
		}
	}

	@Override
	public void apply() {
		penCanvas.paint.setShader(shaderSource);
		penCanvas.paint.setAlpha(alpha);
	}

	@Override
	public boolean isTransparent() {
		return false;
	}
}
