/*
 * Line dash patterns; PenCanvas skips stroking entirely for INVISIBLE.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

public enum DashStyle
{
	CONTINUOUS, DASH, DOT, ALTERNATE, DASH_DOT, DASH_DOT_DOT, INVISIBLE
}
