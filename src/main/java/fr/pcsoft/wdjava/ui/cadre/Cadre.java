/*
 * Draws a rectangle over the view's full size: an optional filled background, then an outline
 * inset by one pixel. release hides it for good by clearing the visible flag and the paint.
 */
package fr.pcsoft.wdjava.ui.cadre;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class Cadre
{
	private int couleur = 0xFF000000;
	private int couleurFond = 0;
	private boolean visible = true;
	private Paint pinceau = new Paint();

	public Cadre(int couleur, int couleurFond)
	{
		this.couleur = couleur;
		this.couleurFond = couleurFond;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setColor(int couleur)
	{
		this.couleur = couleur;
	}

	public void setBackgroundColor(int couleur)
	{
		couleurFond = couleur;
	}

	public void draw(Canvas canvas, View vue, Object etat)
	{
		if (!visible || pinceau == null)
		{
			return;
		}
		int largeur = vue.getWidth();
		int hauteur = vue.getHeight();
		// Tests the alpha byte; a fully transparent background, such as the default 0, skips the
		// fill.
		if ((couleurFond >>> 24) != 0)
		{
			pinceau.setStyle(Paint.Style.FILL);
			pinceau.setColor(couleurFond);
			canvas.drawRect(0, 0, largeur, hauteur, pinceau);
		}
		pinceau.setStyle(Paint.Style.STROKE);
		pinceau.setColor(couleur);
		// The minus one keeps the right and bottom edges of the outline inside the view.
		canvas.drawRect(0, 0, largeur - 1, hauteur - 1, pinceau);
	}

	public void release()
	{
		visible = false;
		pinceau = null;
	}
}
