/*
 * A small cache of pattern and gradient shaders, shared by all callers through static fields.
 * getPattern and getGradient compute a key from their arguments and return a live cached shader
 * with that key; otherwise they build a new one and store it. Entries are weak references in a
 * five-slot ring, so a shader can be collected once nothing else holds it, and new entries
 * overwrite the ring in turn. BitmapPattern calls drawPattern to paint its tile.
 */
package fr.pcsoft.wdjava.ui.dessin.shader;

import fr.pcsoft.wdjava.ui.dessin.paint.CanvasWrapper;
import fr.pcsoft.wdjava.ui.dessin.paint.DrawState;
import fr.pcsoft.wdjava.ui.dessin.paint.PenCanvas;

import java.lang.ref.WeakReference;

public class ShaderCache {

	/**
	 * Sized 5 in the static block but indexed modulo TYPE_MAX, so the two sizes must stay equal.
	 */
	private static WeakReference[] cache_ = null;
	private static int cursor = 0;

	static {
		cache_ = new WeakReference[5];
	}

	public static final int TYPE_SOLID = 0;
	public static final int TYPE_PATTERN = 1;
	public static final int TYPE_SWEEP = 2;
	public static final int TYPE_TILE = 3;
	public static final int TYPE_BITMAP = 4;
	public static final int TYPE_LINEAR = 5;
	public static final int TYPE_GRADIENT = 6;

	static final int TYPE_RADIAL = 8;
	/**
	 * Used as the ring size, not as a bound on the type constants.
	 */
	private static final int TYPE_MAX = 5;

	public ShaderCache() {
	}

	private static final void store(CachedShader pShader) {
		// The cursor advances before the write, so the first store lands in slot 1. Six stores
		// fill slots 1, 2, 3, 4 and 0, then overwrite slot 1.
		cursor++;
		if (cursor >= TYPE_MAX) {
			cursor = 0;
		}
		cache_[cursor] = new WeakReference(pShader);
	}

	public static final BitmapPattern getPattern(int pType, int pPenId) {
		long key = patternKey(pType, pPenId);
		CachedShader shader = findCached(key);
		BitmapPattern pattern = (BitmapPattern) shader;
		if (pattern != null)
			return pattern;
		pattern = null;
		// Only types 0 to 5 build a pattern; any other type returns null and stores nothing.
		switch (pType) {
		case TYPE_SOLID: // fall through
		case TYPE_PATTERN: // fall through
		case TYPE_SWEEP: // fall through
		case TYPE_TILE: // fall through
		case TYPE_BITMAP: // fall through
		case TYPE_LINEAR:
			pattern = new BitmapPattern(key, pType, pPenId);
			break;
		}
		if (pattern != null)
			store(pattern);
		return pattern;
	}

	public static final CachedShader getGradient(int pType, int pColor1, int pColor2, int pLength) {
		final long key = gradientKey(pType, pColor1, pColor2, pLength);
		CachedShader gradient = findCached(key);
		if (gradient != null)
			return gradient;
		// Only TYPE_GRADIENT builds a shader; other types, including TYPE_RADIAL, return null.
		switch (pType) {
		case TYPE_GRADIENT:
			gradient = new GradientShader(key, pLength, pColor1, pColor2);
			break;
		}
		if (gradient != null)
			store(gradient);
		return gradient;
	}

	private static final CachedShader findCached(long pKey) {
		CachedShader shader = null;
		WeakReference ref = null;
		// The scan starts at the cursor, the newest entry, and walks forward modulo 5. It skips
		// empty slots and collected references and returns the first key match.
		for (int i = 0; i < TYPE_MAX; i++) {
			ref = cache_[(cursor + i) % TYPE_MAX];
			if (ref != null) {
				shader = (CachedShader) ref.get();
				if (shader != null) {
					long key = shader.getKey();
					if (key == pKey) {
						return shader;
					}
				}
			}
		}
		return null;
	}

	public static final void drawPattern(CanvasWrapper pCanvas, int pType, int pPenId) {
		// Draws with a width-1 pen and the pen id as the mode, on coordinates in 0..8 that match
		// the tile size BitmapPattern creates.
		final PenCanvas canvas = new PenCanvas(pCanvas, true);
		DrawState state = new DrawState();
		state.setMode(pPenId);
		state.setPen(canvas.createPen(1));
		switch (pType) {
		// Horizontal Lines
		case TYPE_SOLID:
			canvas.drawLine(0.0, 4.0, 8.0, 4.0, state);
			break;
		// Vertical Lines
		case TYPE_PATTERN:
			canvas.drawLine(4.0, 0.0, 4.0, 8.0, state);
			break;
		// Diagonal Right
		case TYPE_SWEEP:
			canvas.drawLine(0.0, 0.0, 8.0, 8.0, state);
			break;
		// Diagonal Left
		case TYPE_TILE:
			canvas.drawLine(0.0, 7.0, 7.0, 0.0, state);
			break;
		// Cross
		case TYPE_BITMAP:
			canvas.drawLine(0.0, 4.0, 8.0, 4.0, state);
			canvas.drawLine(4.0, 0.0, 4.0, 8.0, state);
			break;
		// Diagonal Cross
		case TYPE_LINEAR:
			canvas.drawLine(0.0, 0.0, 8.0, 8.0, state);
			canvas.drawLine(0.0, 7.0, 7.0, 0.0, state);
			break;
		}
	}

	/**
	 * Mixes type and pen id; for example, type 1 with pen 2 gives (31*1+1)*29+2 = 930.
	 */
	private static final long patternKey(int pType, int pPenId) {
		long h = 1L;
		h = 31L * h + pType;
		h = 29L * h + pPenId;
		return h;
	}

	/**
	 * Same scheme over four values. Colors are added as signed ints, so a color with the top bit
	 * set (alpha 128 or more) adds a negative amount.
	 */
	private static final long gradientKey(int pType, int pColor1, int pColor2, int pLength) {
		long h = 1L;
		h = 31L * h + pType;
		h = 29L * h + pColor1;
		h = 17L * h + pColor2;
		h = 13L * h + pLength;
		return h;
	}
}
