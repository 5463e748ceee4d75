/*
 * Holds the state of one drawing pass: the target component, a scale, an integer mode, the current
 * pen and the current fill brush. updatePen and updateFill rebuild the pen or the fill through a
 * Drawer only when the requested settings differ from the cached object, so repeated draws with
 * the same settings reuse it. saveFlags copies the parts picked by bit flags into the saved
 * fields, and restoreFlags copies them back. reset drops every held object and releases the pen
 * and brush first.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import fr.pcsoft.wdjava.ui.font.Component;

public class DrawState {
	public static final int FLAG_SIZE = 1;
	public static final int FLAG_FILL = 2;
	public static final int FLAG_SHADER = 4;
	public static final int FLAG_CLIP = 8;
	private Component component = null;
	private double scale = 0;
	private int mode = 0;
	private Pen pen = null;
	private Brush fill = null;
	/**
	 * -9999 marks "not saved"; saveFlags writes it when FLAG_SIZE is absent.
	 */
	private int savedMode = -9999;
	private Pen savedPen = null;
	private Brush savedFill = null;

	public DrawState() {
	}

	public final <T extends Component> void setComponent(T pComponent) {
		component = pComponent;
	}

	/**
	 * The cast is unchecked, so a caller expecting a different Component subtype gets a
	 * ClassCastException at its own assignment, not here.
	 */
	public final <T extends Component> T getComponent() {
		return (T) component;
	}

	public final void setPen(Pen pPen) {
		pen = pPen;
	}

	public final Pen getPen() {
		return pen;
	}

	public final double getScale() {
		return scale;
	}

	public final void setScale(double scale) {
		this.scale = scale;
	}

	public final void setFill(Brush pFill) {
		fill = pFill;
	}

	public final Brush getFill() {
		return fill;
	}

	public void setMode(int pMode) {
		mode = pMode;
	}

	public final int getMode() {
		return mode;
	}

	/**
	 * Each bit restores one field: FLAG_SIZE the mode, FLAG_FILL the pen, FLAG_SHADER the fill.
	 * For example, flags 5 restores mode and fill and leaves the pen. Restoring a field the last
	 * saveFlags did not include overwrites it with -9999 or null.
	 */
	public void restoreFlags(int pFlags) {
		if ((pFlags & FLAG_SIZE) == FLAG_SIZE) {
			mode = savedMode;
		}
		if ((pFlags & FLAG_FILL) == FLAG_FILL) {
			pen = savedPen;
		}
		if ((pFlags & FLAG_SHADER) == FLAG_SHADER) {
			fill = savedFill;
		}
	}

	/**
	 * Flags that are not set clear their saved slot, so each call replaces the whole snapshot
	 * rather than adding to it.
	 */
	public void saveFlags(int pFlags) {
		if ((pFlags & FLAG_SIZE) == FLAG_SIZE) {
			savedMode = mode;
		} else {
			savedMode = -9999;
		}
		if ((pFlags & FLAG_FILL) == FLAG_FILL) {
			savedPen = pen;
		} else {
			savedPen = null;
		}
		if ((pFlags & FLAG_SHADER) == FLAG_SHADER) {
			savedFill = fill;
		} else {
			savedFill = null;
		}
	}

	public final void updatePen(double pWidth, LineCap pCap, DashStyle pDashStyle, LineJoin pJoin, Drawer pDrawer) {
		// A width of zero or below becomes 1 before the comparison, so a request for width 0
		// matches a cached pen of width 1.
		pWidth = pWidth <= 0 ? 1 : pWidth;
		// An invisible style with no pen yet creates nothing and leaves pen null. If a pen already
		// exists, an invisible style is compared like any other style.
		if (pDashStyle == DashStyle.INVISIBLE && pen == null) {

		} else if (pen == null || pen.getWidth() != pWidth || pen.getCap() != pCap || pen.getDashStyle() != pDashStyle
				|| pen.getJoin() != pJoin) {
			pen = pDrawer.createPen(pWidth, pDashStyle, pCap, pJoin);
		}
	}

	public final void updateFill(int pColor, int pAlpha, Drawer pDrawer) {
		// The brush is reused only when it is a ColorBrush with the same color and alpha; any
		// other brush type is replaced.
		if (fill == null || !(fill instanceof ColorBrush) || fill.getAlpha() != pAlpha
				|| pColor != ((ColorBrush) fill).getColor()) {
			fill = pDrawer.createImagePattern(pColor, pAlpha);
		}
	}

	/**
	 * Mode, scale and savedMode are kept. Pens and brushes get clearPathEffect or release before
	 * their references are dropped.
	 */
	public void reset() {
		component = null;
		if (pen != null) {
			pen.clearPathEffect();
			pen = null;
		}
		if (fill != null) {
			fill.release();
			fill = null;
		}
		if (savedPen != null) {
			savedPen.clearPathEffect();
			savedPen = null;
		}
		if (savedFill != null) {
			savedFill.release();
			savedFill = null;
		}
	}
}
