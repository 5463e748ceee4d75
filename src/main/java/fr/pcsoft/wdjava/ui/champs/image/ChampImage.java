/*
 * Image field context that can report whether it has been released and can free its in-memory
 * image.
 */
package fr.pcsoft.wdjava.ui.champs.image;

import fr.pcsoft.wdjava.ui.champs.FieldContext;

public interface ChampImage extends FieldContext
{
	boolean isReleased();

	void libererImageMemoire();
}
