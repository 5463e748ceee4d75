/*
 * Holds its own copy of a Matrix, so canvas snapshots stay independent of later changes.
 */
package fr.pcsoft.wdjava.ui.dessin.paint;

import android.graphics.Matrix;

public class Transform
{
	final Matrix matrice;

	public Transform(Matrix matrice)
	{
		this.matrice = new Matrix(matrice);
	}
}
