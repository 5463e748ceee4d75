/*
 * A vertical linear gradient from pColor1 at y=0 to pColor2 at y=pLength, repeated beyond that,
 * tagged with the cache key ShaderCache computed for it.
 */
package fr.pcsoft.wdjava.ui.dessin.shader;

import android.graphics.LinearGradient;
import android.graphics.Shader;

public class GradientShader extends LinearGradient implements CachedShader {

	private long key = 0L;

	public GradientShader(long pKey, int pLength, int pColor1, int pColor2) {
		super(0f, 0f, 0f, pLength, pColor1, pColor2, Shader.TileMode.REPEAT);
		key = pKey;
	}

	@Override
	public void release() {
		// Nothing to do
	}

	@Override
	public long getKey() {
		return key;
	}

}
