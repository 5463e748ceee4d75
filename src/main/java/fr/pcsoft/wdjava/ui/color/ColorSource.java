/*
 * Declares a source that supplies one integer colour value.
 */
package fr.pcsoft.wdjava.ui.color;

public interface ColorSource
{
	int getColor();
}
