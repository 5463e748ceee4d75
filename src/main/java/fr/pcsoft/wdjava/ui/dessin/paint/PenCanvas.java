/*
 * Implements Drawer on top of one Canvas and its backing Bitmap. Each primitive scales its
 * coordinates with toPixels and then primes the single shared Paint through fill or stroke, using
 * the DrawState's brush or pen. Where a shape has both passes, fill runs before stroke so the
 * outline is drawn over it. Pens and brushes built here receive this instance, and stroke and fill
 * call their apply method after setting the paint style. Pixel operations read the whole bitmap
 * into an int array; the ones that write back need a mutable bitmap.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import fr.pcsoft.wdjava.ui.dessin.shader.BitmapPattern;
import fr.pcsoft.wdjava.ui.dessin.shader.ShaderCache;

public class PenCanvas implements Drawer
{
	/**
	 * One Paint reused by all draws; each path sets its style before drawing, and reset restores
	 * defaults with antialiasing on.
	 */
	final Paint paint = new Paint();
	private final CanvasWrapper wrapper;
	/**
	 * When true, toPixels scales values by the bitmap's density.
	 */
	private final boolean densiteImage;

	public PenCanvas(CanvasWrapper wrapper, boolean densiteImage)
	{
		this.wrapper = wrapper;
		this.densiteImage = densiteImage;
		paint.setAntiAlias(true);
	}

	private Canvas getCanvas()
	{
		return wrapper.canvas;
	}

	private Bitmap getBitmap()
	{
		return wrapper.bitmap;
	}

	/**
	 * Scales a logical value by bitmap density over the 160 dpi default, so a 320 dpi bitmap maps
	 * 10 to 20. There is no scaling when the option is off, when there is no bitmap, or when the
	 * density is DENSITY_NONE.
	 */
	public float toPixels(double valeur)
	{
		Bitmap image = getBitmap();
		if (!densiteImage || image == null || image.getDensity() == Bitmap.DENSITY_NONE)
		{
			return (float) valeur;
		}
		return (float) (valeur * image.getDensity() / DisplayMetrics.DENSITY_DEFAULT);
	}

	/**
	 * Sets the paint to stroke with the state's pen and returns true. It returns false, leaving
	 * the paint untouched, when there is no state, no pen, or the pen is INVISIBLE.
	 */
	private boolean stroke(DrawState ds)
	{
		Pen pen = ds != null ? ds.getPen() : null;
		if (pen == null || pen.getDashStyle() == DashStyle.INVISIBLE)
		{
			return false;
		}
		paint.setStyle(Paint.Style.STROKE);
		pen.apply();
		return true;
	}

	/**
	 * Same for the brush, returning false for a missing or transparent one. Clearing the path
	 * effect stops a dash left by an earlier stroke from affecting the fill.
	 */
	private boolean fill(DrawState ds)
	{
		Brush brush = ds != null ? ds.getFill() : null;
		if (brush == null || brush.isTransparent())
		{
			return false;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		brush.apply();
		return true;
	}

	@Override
	public Pen createPen(double dCoef, DashStyle borderStyle, LineCap startStyle, LineJoin stroke)
	{
		return new StrokePen(this, dCoef, startStyle, stroke, 10f, borderStyle);
	}

	public Pen createPen(int epaisseur)
	{
		return new StrokePen(this, epaisseur);
	}

	@Override
	public Pen createSolidPen(int nColor)
	{
		return new StrokePen(this, 1.0);
	}

	@Override
	public Brush createLinearGradient(double dXBeg, double dYBeg, int nColor1, double dXEnd, double dYEnd, int nColor2)
	{
		// Gradient endpoints go through toPixels like shape coordinates; CLAMP extends the end
		// colors beyond the segment.
		return new GradientBrush(this, toPixels(dXBeg), toPixels(dYBeg), toPixels(dXEnd), toPixels(dYEnd), nColor1, nColor2, Shader.TileMode.CLAMP);
	}

	@Override
	public Brush createPattern(int type, int penId)
	{
		BitmapPattern motif = ShaderCache.getPattern(type, penId);
		// Null when the cache has no pattern for this type and pen id.
		return motif != null ? new ShaderBrush(this, motif) : null;
	}

	@Override
	public Brush createImagePattern(int couleur, int alpha)
	{
		return new SolidBrush(this, couleur, alpha);
	}

	@Override
	public void reset()
	{
		// Paint.reset also turns antialiasing off, so it is re-enabled; the canvas matrix goes
		// back to identity.
		paint.reset();
		paint.setAntiAlias(true);
		getCanvas().setMatrix(null);
	}

	@Override
	public void setFillMode(DrawState ds, int dimension)
	{
		ds.setMode(dimension);
	}

	@Override
	public void setTransform(Transform transform)
	{
		// A null transform restores the identity matrix.
		getCanvas().setMatrix(transform != null ? transform.matrice : null);
	}

	@Override
	public Transform getState()
	{
		// Snapshot only: Transform copies the matrix, so later canvas changes do not alter it.
		return new Transform(getCanvas().getMatrix());
	}

	@Override
	public void setAntiAlias(boolean bEnable)
	{
		paint.setAntiAlias(bEnable);
	}

	@Override
	public void setDithering(boolean fDithering)
	{
		paint.setDither(fDithering);
	}

	public boolean drawLine(double x1, double y1, double x2, double y2, DrawState ds)
	{
		if (!stroke(ds))
		{
			return false;
		}
		getCanvas().drawLine(toPixels(x1), toPixels(y1), toPixels(x2), toPixels(y2), paint);
		return true;
	}

	/**
	 * Both corners are computed in logical units and then scaled, so the far edge is toPixels(x +
	 * width).
	 */
	private RectF rect(double x, double y, double width, double height)
	{
		return new RectF(toPixels(x), toPixels(y), toPixels(x + width), toPixels(y + height));
	}

	@Override
	public boolean drawEllipse(double dX, double dY, double width, double height, double dAngleStart, double dAngleEnd, DrawState ds)
	{
		RectF r = rect(dX, dY, width, height);
		float debut = (float) dAngleStart;
		// Canvas angles are in degrees, clockwise from the x axis, and the sweep is end minus
		// start; for example, 90 to 180 draws a 90-degree sweep starting at 90.
		float balayage = (float) (dAngleEnd - dAngleStart);
		boolean fait = false;
		if (fill(ds))
		{
			// useCenter true closes the fill as a pie slice; the outline pass below uses false, so
			// only the curved edge is stroked.
			getCanvas().drawArc(r, debut, balayage, true, paint);
			fait = true;
		}
		if (stroke(ds))
		{
			getCanvas().drawArc(r, debut, balayage, false, paint);
			fait = true;
		}
		// True if either pass drew.
		return fait;
	}

	@Override
	public boolean drawArc(double x, double y, double width, double height, int dZoomSizeX, int dZoomSizeY, int angle, DrawState ds)
	{
		if (!stroke(ds))
		{
			return false;
		}
		// dZoomSizeX is passed as the start angle and angle as the sweep, both in degrees.
		getCanvas().drawArc(rect(x, y, width, height), dZoomSizeX, angle, false, paint);
		return true;
	}

	@Override
	public boolean drawRect(double x, double y, double width, double height, DrawState ds)
	{
		boolean fait = false;
		RectF r = rect(x, y, width, height);
		// Fill first, then stroke, so the border is drawn over the fill.
		if (fill(ds))
		{
			getCanvas().drawRect(r, paint);
			fait = true;
		}
		if (stroke(ds))
		{
			getCanvas().drawRect(r, paint);
			fait = true;
		}
		return fait;
	}

	@Override
	public boolean strokeRect(double x, double y, double width, double height, DrawState ds)
	{
		if (!stroke(ds))
		{
			return false;
		}
		getCanvas().drawRect(rect(x, y, width, height), paint);
		return true;
	}

	@Override
	public boolean strokeEllipse(double centerX, double centerY, double width, double height, DrawState ds)
	{
		if (!stroke(ds))
		{
			return false;
		}
		// The caller gives a center, which is shifted by half the size to the top-left corner that
		// rect expects.
		getCanvas().drawOval(rect(centerX - width / 2, centerY - height / 2, width, height), paint);
		return true;
	}

	@Override
	public boolean drawPoint(double x, double y, DrawState ds)
	{
		// Stroke is tried first, and fill primes the paint only when stroking is off, so a point
		// uses the pen when both exist.
		if (!stroke(ds) && !fill(ds))
		{
			return false;
		}
		getCanvas().drawPoint(toPixels(x), toPixels(y), paint);
		return true;
	}

	@Override
	public boolean drawText(double x, double y, String text, boolean bUnderline, DrawState ds, int[] dimensions)
	{
		if (text == null)
		{
			return false;
		}
		// Text ignores pen and brush: it is drawn filled, with whatever color the paint currently
		// holds.
		paint.setStyle(Paint.Style.FILL);
		paint.setPathEffect(null);
		paint.setUnderlineText(bUnderline);
		Rect bornes = new Rect();
		paint.getTextBounds(text, 0, text.length(), bornes);
		// y is taken as the top of the text. bounds.top is negative above the baseline, so
		// subtracting it moves the baseline down; a top of -14 at y 10 puts the baseline at 24.
		getCanvas().drawText(text, toPixels(x), toPixels(y) - bornes.top, paint);
		// Underline is switched off again so it does not carry into later text.
		paint.setUnderlineText(false);
		// The optional out-array receives the measured width and height in pixels.
		if (dimensions != null && dimensions.length >= 2)
		{
			dimensions[0] = bornes.width();
			dimensions[1] = bornes.height();
		}
		return true;
	}

	@Override
	public boolean drawPolyline(double[] pointsCoords, DrawState ds)
	{
		// At least two points are needed; an odd trailing value is ignored by the loop bound.
		if (pointsCoords == null || pointsCoords.length < 4)
		{
			return false;
		}
		Path chemin = new Path();
		chemin.moveTo(toPixels(pointsCoords[0]), toPixels(pointsCoords[1]));
		for (int i = 2; i + 1 < pointsCoords.length; i += 2)
		{
			chemin.lineTo(toPixels(pointsCoords[i]), toPixels(pointsCoords[i + 1]));
		}
		boolean fait = false;
		// Filling closes the path implicitly, while the stroke pass leaves it open.
		if (fill(ds))
		{
			getCanvas().drawPath(chemin, paint);
			fait = true;
		}
		if (stroke(ds))
		{
			getCanvas().drawPath(chemin, paint);
			fait = true;
		}
		return fait;
	}

	@Override
	public boolean applyAlpha(int pColor, double pdAlpha)
	{
		Bitmap image = getBitmap();
		if (image == null || !image.isMutable())
		{
			return false;
		}
		// pdAlpha is a percentage clamped to 0..100 and mapped to 0..255, so 50 gives round(127.5)
		// = 128.
		int alpha = (int) Math.round(Math.max(0, Math.min(100, pdAlpha)) * 255 / 100);
		// Matching uses RGB only; each matching pixel's existing alpha is replaced.
		int cible = pColor & 0x00FFFFFF;
		int largeur = image.getWidth();
		int hauteur = image.getHeight();
		int[] pixels = new int[largeur * hauteur];
		image.getPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		for (int i = 0; i < pixels.length; i++)
		{
			if ((pixels[i] & 0x00FFFFFF) == cible)
			{
				pixels[i] = (alpha << 24) | cible;
			}
		}
		image.setPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		return true;
	}

	@Override
	public boolean floodFill(int x, int y, int pColor)
	{
		Bitmap image = getBitmap();
		// The seed must lie inside a mutable bitmap, otherwise nothing is filled.
		if (image == null || !image.isMutable() || x < 0 || y < 0 || x >= image.getWidth() || y >= image.getHeight())
		{
			return false;
		}
		// run is called directly, so the fill completes on this thread before true is returned.
		new FillTask(this, image, x, y, pColor).run();
		return true;
	}

	@Override
	public boolean fillColor(int locX, int locY, int nColor)
	{
		return floodFill(locX, locY, nColor);
	}

	@Override
	public boolean hasColor(int nColor)
	{
		Bitmap image = getBitmap();
		if (image == null)
		{
			return false;
		}
		int largeur = image.getWidth();
		int hauteur = image.getHeight();
		int[] pixels = new int[largeur * hauteur];
		image.getPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		for (int pixel : pixels)
		{
			// Exact ARGB comparison, so alpha must match too, unlike applyAlpha's RGB-only match.
			if (pixel == nColor)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean drawImage(Image img, double pdZoomFactor)
	{
		// Draws at the origin with the image scaled; zoom 2 on a 50x30 image fills 100x60.
		return drawImageRect(img, 0, 0, img.getWidth() * pdZoomFactor, img.getHeight() * pdZoomFactor);
	}

	@Override
	public boolean drawImageRect(Image img, double x, double y, double width, double height)
	{
		Object natif = img != null ? img.getNative() : null;
		// Only Bitmap-backed images are drawn; a null image or another native type returns false.
		if (!(natif instanceof Bitmap))
		{
			return false;
		}
		// A null source rect takes the whole bitmap and stretches it to the destination.
		getCanvas().drawBitmap((Bitmap) natif, null, rect(x, y, width, height), null);
		return true;
	}

	@Override
	public boolean drawImageStroke(Image image, double x, double y, double width, double height)
	{
		return drawImageRect(image, x, y, width, height);
	}

	@Override
	public boolean isEmpty()
	{
		Bitmap image = getBitmap();
		if (image == null)
		{
			return true;
		}
		int largeur = image.getWidth();
		int hauteur = image.getHeight();
		int[] pixels = new int[largeur * hauteur];
		image.getPixels(pixels, 0, largeur, 0, 0, largeur, hauteur);
		for (int pixel : pixels)
		{
			// Color.TRANSPARENT is 0, so any nonzero pixel, even one with zero alpha but color
			// bits set, counts as content.
			if (pixel != Color.TRANSPARENT)
			{
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean hasClip()
	{
		Rect clip = new Rect();
		// A clip counts only when its bounds are narrower or shorter than the canvas;
		// getClipBounds returns false for an empty clip.
		return getCanvas().getClipBounds(clip) && (clip.width() < getCanvas().getWidth() || clip.height() < getCanvas().getHeight());
	}
}
