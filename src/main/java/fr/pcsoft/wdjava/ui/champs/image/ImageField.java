/*
 * Declares conversion of a position, passed as an int array, into a position within the image.
 */
package fr.pcsoft.wdjava.ui.champs.image;

public interface ImageField
{
	void convertirPositionDansImage(int[] position);
}
