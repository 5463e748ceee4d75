/*
 * A stroke pen that maps width, cap, join, miter limit and dash style onto the Android Paint held
 * by its PenCanvas. The full constructor turns the dash style into a DashPathEffect once. apply
 * then copies every setting onto the shared paint each time the pen is used. It also clears any
 * shader and sets the alpha, so values set on the paint earlier do not carry into the stroke.
 * logMessage is built once at class load and used only to report an unhandled dash style.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;

import fr.pcsoft.wdjava.core.debug.DebugLog;

class StrokePen extends PenBase {

	private static final String logMessage = decode(toChars(""));

	/**
	 * Replaces each character in place with its XOR against a position-dependent key, then interns
	 * the result.
	 */
	private static String decode(char[] pChars) {
		int length = pChars.length;
		for (int index = 0; length > index; ++index) {
			char value = pChars[index];
			pChars[index] = xorChar(index, value, pChars);
		}
		return new String(pChars).intern();
	}

	/**
	 * The key cycles with index mod 5; position 4 keeps the initial value 61.
	 */
	private static char xorChar(int pIndex, char pChar, char[] pDest) {
		int key = 61;
		switch (pIndex % 5) {
		case 0:
			key = 67;
			break;
		case 1:
			key = 100;
			break;
		case 2:
			key = 50;
			break;
		case 3:
			key = 90;
			break;
		}
		return (char) (pChar ^ key);
	}

	/**
	 * Single-character input gets an extra XOR with '=' on its first character before decode runs.
	 */
	private static char[] toChars(String pOrigin) {
		char[] chars = pOrigin.toCharArray();
		if (chars.length < 2) {
			chars[0] = (char) (chars[0] ^ '=');
		}
		return chars;
	}

	protected double lineWidth = 1.0;
	protected LineCap cap = LineCap.SQUARE;
	protected DashStyle dashStyle = DashStyle.CONTINUOUS;
	protected LineJoin join = LineJoin.MITER;
	protected float miterLimit = 10;
	protected PathEffect pathEffect = null;

	/**
	 * Keeps the field defaults: square cap, miter join, miter limit 10, continuous style and no
	 * path effect.
	 */
	public StrokePen(PenCanvas pCanvas, double pLineWidth) {
		super(pCanvas);
		lineWidth = pLineWidth;
	}

	public StrokePen(PenCanvas pCanvas, double pLineWidth, LineCap pLineCap, LineJoin pLineJoin, float pMiterLimit,
			DashStyle pDashStyle) {
		super(pCanvas);
		lineWidth = pLineWidth;
		cap = pLineCap;
		join = pLineJoin;
		miterLimit = pMiterLimit;
		dashStyle = pDashStyle;
		// Dash arrays alternate on and off lengths. DASH gives 18 on and 6 off, DOT gives 3 on and
		// 6 off, and ALTERNATE gives 3 and 3. DASH_DOT and DASH_DOT_DOT use their values
		// undoubled.
		switch (dashStyle) {
		case DASH:
			pathEffect = new DashPathEffect(new float[] { 9 * 2, 3 * 2 }, 0);
			break;
		case DOT:
			pathEffect = new DashPathEffect(new float[] { 1.5f * 2, 3 * 2 }, 0);
			break;
		case ALTERNATE:
			pathEffect = new DashPathEffect(new float[] { 1.5f * 2, 1.5f * 2 }, 0);
			break;
		case DASH_DOT:
			pathEffect = new DashPathEffect(new float[] { 9, 6, 3, 6 }, 0);
			break;
		case DASH_DOT_DOT:
			pathEffect = new DashPathEffect(new float[] { 9, 3, 3, 3, 3, 3 }, 0);
			break;
		// Both leave pathEffect null, so the stroke is solid; this class does not hide an
		// invisible pen itself.
		case INVISIBLE:// fall through
		case CONTINUOUS:// fall through
			break;
		default:
			DebugLog.error(logMessage);
		}
	}

	@Override
	public DashStyle getDashStyle() {
		return dashStyle;
	}

	@Override
	public LineJoin getJoin() {
		return join;
	}

	@Override
	public void clearPathEffect() {
		pathEffect = null;
	}

	@Override
	public LineCap getCap() {
		return cap;
	}

	@Override
	public void apply() {
		switch (cap) {
		case ROUND:
			penCanvas.paint.setStrokeCap(Paint.Cap.ROUND);
			break;
		case BUTT:
			penCanvas.paint.setStrokeCap(Paint.Cap.BUTT);
			break;
		default:
			penCanvas.paint.setStrokeCap(Paint.Cap.SQUARE);
		}
		switch (join) {
		case ROUND:
			penCanvas.paint.setStrokeJoin(Paint.Join.ROUND);
			break;
		case BEVEL:
			penCanvas.paint.setStrokeJoin(Paint.Join.BEVEL);
			break;
		default:
			penCanvas.paint.setStrokeJoin(Paint.Join.MITER);
		}
		// Widths of 1 or less become 0, which Android Paint draws as a one-pixel hairline whatever
		// the scale. Wider values go through toPixels; for example, 1.0 gives a hairline and 2.5
		// gives toPixels(2.5).
		double baseWidth = lineWidth <= 1.0 ? 0 : lineWidth;
		penCanvas.paint.setStrokeWidth(penCanvas.toPixels(baseWidth));
		penCanvas.paint.setStrokeMiter(miterLimit);
		penCanvas.paint.setPathEffect(pathEffect);
		penCanvas.paint.setShader(null);
		penCanvas.paint.setAlpha(alpha);
	}

	@Override
	public double getWidth() {
		return lineWidth;
	}

}
