/*
 * Contract for a drawing target. It offers shape, text and image primitives that take integer
 * pixel coordinates and colors, and state toggles for antialiasing, transparency and XOR mode. It
 * also has queries for width, height, emptiness and modification, plus access to the
 * DrawingSurface behind it. Styled variants take explicit stroke color, fill color or thickness,
 * while the plain line, rectangle and ellipse calls take only coordinates.
 */
package fr.pcsoft.wdjava.ui.dessin;

import fr.pcsoft.wdjava.ui.dessin.paint.Image;

public interface DrawListener
{
	boolean fill(int x, int y, int color);

	boolean copyImage(Image image, int x, int y, int width, int height);

	void reset();

	void setTransparent(boolean enabled);

	int getWidth();

	void drawText(int x, int y, String text, int color, boolean option);

	void drawLabel(String text, int x, int y, int color);

	void setAntialiasing(boolean enabled);

	void drawArcStyled(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int color, int fillColor, int thickness);

	void drawPoint(int x, int y, int color);

	void drawLine(int x1, int y1, int x2, int y2);

	void drawPolygon(int count, double[] points, int color, int fillColor);

	void drawLineStyled(int x1, int y1, int x2, int y2, int color, int thickness);

	void drawArc(int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color);

	boolean drawImage(Image image, int x, int y, int width, int height);

	boolean rotateImage(Image image, double rotationAngle);

	int getHeight();

	void setXorMode(boolean enabled);

	boolean isEmpty();

	DrawingSurface getSurface();

	boolean isModified();

	void drawRectangle(int x1, int y1, int x2, int y2);

	void drawRectangleStyled(int x1, int y1, int x2, int y2, int color, int fillColor);

	void drawEllipse(int x1, int y1, int x2, int y2);

	void drawEllipseStyled(int x1, int y1, int x2, int y2, int color, int fillColor);
}
