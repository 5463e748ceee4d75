/*
 * Declares access to a colour as ARGB, its transparency, and a display value.
 */
package fr.pcsoft.wdjava.ui.color;

public interface MainHandler
{
	int getArgb();

	boolean isTransparent();

	int toDisplayValue();
}
