/*
 * Corner join shapes, passed to PenCanvas.createPen with a pen.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public enum LineJoin
{
	ROUND, BEVEL, MITER
}
