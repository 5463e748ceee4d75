/*
 * A two-color linear gradient used as a Brush. The gradient is itself the shader, so apply()
 * installs it on the PenCanvas paint with the stored alpha. Alpha is clamped to 0..255, release
 * frees nothing, and the brush never reports itself transparent.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientBrush extends LinearGradient implements Brush {
	final PenCanvas penCanvas;
	private int alpha = 255;

	public GradientBrush(PenCanvas pPenCanvas, float x0, float y0, float x1, float y1, int color0, int color1, Shader.TileMode tile) {
		super(x0, y0, x1, y1, color0, color1, tile);
		penCanvas = pPenCanvas;
	}

	@Override
	public void release() {
	}

	@Override
	public void setAlpha(int value) {
		alpha= Math.min(Math.max(0, value), 255);
	}

	@Override
	public void apply() {
		penCanvas.paint.setShader(this);
		penCanvas.paint.setAlpha(alpha);
	}

	@Override
	public boolean isTransparent() {
		return false;
	}

	@Override
	public int getAlpha() {
		return alpha;
	}
}
