/*
 * DrawListener that does nothing: every drawing and state-setting call is ignored, every boolean
 * method returns false, width and height are 0, and getSurface returns null.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.ui.dessin.DrawListener;
import fr.pcsoft.wdjava.ui.dessin.DrawingSurface;
import fr.pcsoft.wdjava.ui.dessin.paint.Image;

final class NullDrawListener implements DrawListener
{

	/**
	 * False tells the caller that no fill took place.
	 */
	@Override
	public boolean fill(int x, int y, int color)
	{
		return false;
	}

	@Override
	public boolean copyImage(Image image, int x, int y, int width, int height)
	{
		return false;
	}

	/**
	 * Nothing is held, so there is nothing to clear.
	 */
	@Override
	public void reset()
	{
	}

	@Override
	public void setTransparent(boolean enabled)
	{
	}

	@Override
	public int getWidth()
	{
		// Width and height of 0 give callers an empty area for any size computation.
		return 0;
	}

	@Override
	public void drawText(int x, int y, String text, int color, boolean option)
	{
	}

	@Override
	public void drawLabel(String text, int x, int y, int color)
	{
	}

	@Override
	public void setAntialiasing(boolean enabled)
	{
	}

	@Override
	public void drawArcStyled(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int color, int fillColor, int thickness)
	{
	}

	@Override
	public void drawPoint(int x, int y, int color)
	{
	}

	@Override
	public void drawLine(int x1, int y1, int x2, int y2)
	{
	}

	/**
	 * The points array is never read, so any count or array, even null, is accepted.
	 */
	@Override
	public void drawPolygon(int count, double[] points, int color, int fillColor)
	{
	}

	@Override
	public void drawLineStyled(int x1, int y1, int x2, int y2, int color, int thickness)
	{
	}

	@Override
	public void drawArc(int x1, int y1, int x2, int y2, int startAngle, int endAngle, int color)
	{
	}

	/**
	 * False tells the caller that the image was not drawn.
	 */
	@Override
	public boolean drawImage(Image image, int x, int y, int width, int height)
	{
		return false;
	}

	@Override
	public boolean rotateImage(Image image, double rotationAngle)
	{
		return false;
	}

	@Override
	public int getHeight()
	{
		return 0;
	}

	@Override
	public void setXorMode(boolean enabled)
	{
	}

	@Override
	public boolean isEmpty()
	{
		return false;
	}

	@Override
	public DrawingSurface getSurface()
	{
		// Callers that use the surface must handle this null.
		return null;
	}

	@Override
	public boolean isModified()
	{
		return false;
	}

	@Override
	public void drawRectangle(int x1, int y1, int x2, int y2)
	{
	}

	@Override
	public void drawRectangleStyled(int x1, int y1, int x2, int y2, int color, int fillColor)
	{
	}

	@Override
	public void drawEllipse(int x1, int y1, int x2, int y2)
	{
	}

	@Override
	public void drawEllipseStyled(int x1, int y1, int x2, int y2, int color, int fillColor)
	{
	}
}
