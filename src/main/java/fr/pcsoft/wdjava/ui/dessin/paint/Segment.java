/*
 * Immutable horizontal span between left and right on row y.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

class Segment
{
	final int left;
	final int right;
	final int y;

	Segment(int left, int right, int y)
	{
		this.left = left;
		this.right = right;
		this.y = y;
	}
}
