/*
 * Line end shapes, passed to PenCanvas.createPen as the start style.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public enum LineCap
{
	ROUND, BUTT, SQUARE
}
