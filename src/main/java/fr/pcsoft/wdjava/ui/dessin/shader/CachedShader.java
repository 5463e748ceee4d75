/*
 * Declares a long key getter and a release method for cached shaders.
 */
package fr.pcsoft.wdjava.ui.dessin.shader;

public interface CachedShader
{
	long getKey();

	void release();
}
