/*
 * Drawing surface contract that BitmapImage obtains as a PenCanvas. Pen and brush factories
 * produce the paint sources. Setters hold state for later calls: transform, fill mode,
 * anti-aliasing and dithering. Shape, text, image and pixel operations report success as a
 * boolean. Shape and text calls take a DrawState describing how to paint them, while getState
 * returns the current Transform.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface Drawer {
	int MODE_FIRST= 1;
	int MODE_SECOND= 2;
	int MODE_THIRD= 3;
	Pen createPen(double dCoef, DashStyle borderStyle, LineCap startStyle, LineJoin stroke);
	Pen createSolidPen(int nColor);
	Brush createLinearGradient(double dXBeg, double dYBeg, int nColor1, double dXEnd, double dYEnd, int nColor2);
	Brush createPattern(int width, int height);
	void reset();
	void setFillMode(DrawState ds, int dimension);
	void setTransform(Transform transform);
	void setAntiAlias(boolean bEnable);
	boolean drawEllipse(double dX, double dY, double width, double height, double dAngleStart, double dAngleEnd, DrawState ds);
	boolean drawArc(double x, double y, double width, double height, int dZoomSizeX, int dZoomSizeY, int angle, DrawState ds);
	boolean drawRect(double x, double y, double width, double height, DrawState ds);
	boolean drawPoint(double x, double y, DrawState ds);
	boolean drawText(double x, double y, String text, boolean bUnderline, DrawState ds, int[] dimensions);
	boolean applyAlpha(int pColor, double pdAlpha);
	boolean floodFill(int x, int y, int pColor);
	/**
	 * BitmapImage.drawImage passes its int destination argument here, widened to double.
	 */
	boolean drawImage(Image img, double pdZoomFactor);
	boolean drawImageRect(Image img, double x, double y, double width, double height);
	boolean drawPolyline(double[] pointsCoords, DrawState ds);
	Transform getState();
	Brush createImagePattern(int width, int height);
	void setDithering(boolean fDithering);
	boolean strokeRect(double x, double y, double width, double height, DrawState ds);
	boolean hasColor(int nColor);
	boolean fillColor(int locX, int locY, int nColor);
	boolean drawImageStroke(Image image, double x, double y, double width, double height);
	boolean isEmpty();
	boolean strokeEllipse(double centerX, double centerY, double width, double height, DrawState ds);
	boolean hasClip();
}
