/*
 * A stroke pen whose width, cap, join, dash style and alpha can be read back, and whose apply call
 * makes those settings take effect for drawing.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface Pen {

	public DashStyle getDashStyle();

	public void setAlpha(int pALpha);

	public LineJoin getJoin();

	public void clearPathEffect();

	public LineCap getCap();

	public int getAlpha();

	public void apply();

	public double getWidth();
}
