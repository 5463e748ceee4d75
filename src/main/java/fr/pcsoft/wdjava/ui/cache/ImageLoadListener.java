/*
 * Callback that receives the index of an image once it has loaded.
 */
package fr.pcsoft.wdjava.ui.cache;

public interface ImageLoadListener
{
	void onImageLoaded(int indice);
}
