/*
 * Contract for paint sources: apply to the paint, alpha, transparency test and release.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface Brush {
	void release();

	void setAlpha(int alpha);

	void apply();

	boolean isTransparent();
	
	int getAlpha();
}
