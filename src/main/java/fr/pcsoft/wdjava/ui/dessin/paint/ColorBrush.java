/*
 * A brush whose paint is one color that callers can read back.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public interface ColorBrush extends Brush{
	int getColor();
}
