package fr.pcsoft.wdjava.ui.layout;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Shadow drawing support class
 */
public class ShadowPaint extends Paint {
	/**
	 * bounds of the rectangle to draw
	 */
	private RectF	bounds= new RectF();
	/**
	 * default constructor
	 */
	public ShadowPaint() {
		setColor(Color.GRAY);
		setAlpha(80);
		setStyle(Style.FILL);
	}
	/**
	 * Draw a rounded rectangle.
	 * 
	 * @param pCanvas the canvas to draw to.
	 * @param pX the left pixel.
	 * @param pY the top pixel.
	 * @param pWidth the width in pixels.
	 * @param pHeight the height in pixels.
	 */
	public final void drawRoundedRect(Canvas pCanvas, int pX, int pY, int pWidth, int pHeight ) {
		if ( pX + pWidth <= pCanvas.getWidth() && pY + pHeight <= pCanvas.getHeight()) {
			bounds.set(pX, pY, pX + pWidth, pY + pHeight);
			float lRadius= ScreenUtils.DP_5;
			pCanvas.drawRoundRect(bounds, lRadius, lRadius, this);
		}
	}
}
