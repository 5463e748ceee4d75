/*
 * A repeating hatch shader whose tile is painted once, at construction. makeTileBitmap draws the
 * requested pattern into a small bitmap through ShaderCache.drawPattern, and the BitmapShader
 * repeats that tile in both directions. The stored key lets ShaderCache return this instance for
 * the same type and pen id.
 */
package fr.pcsoft.wdjava.ui.dessin.shader;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;

import fr.pcsoft.wdjava.ui.dessin.paint.CanvasWrapper;
import fr.pcsoft.wdjava.ui.layout.ScreenUtils;

public class BitmapPattern extends BitmapShader implements CachedShader {

	private long key = 0L;

	public BitmapPattern(long pKey, int pType, int pPenId) {
		super(makeTileBitmap(pPenId, pType), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		key = pKey;
	}

	private static Bitmap makeTileBitmap(int pPenId, int pType) {
		// The square side is 8 units converted by ScreenUtils, matching the 0..8 coordinates
		// drawPattern uses. The alpha channel of ARGB_4444 leaves the area around the lines
		// transparent.
		final Bitmap tile = Bitmap.createBitmap(ScreenUtils.toPixelsDefault(8f, 2), ScreenUtils.toPixelsDefault(8f, 2), Bitmap.Config.ARGB_4444);
		final Canvas canvas = new Canvas(tile);
		CanvasWrapper cw = new CanvasWrapper(canvas, tile);
		ShaderCache.drawPattern(cw, pType, pPenId);
		return tile;
	}

	@Override
	public void release() {
		// nothing to do
	}

	@Override
	public long getKey() {
		return key;
	}
}
