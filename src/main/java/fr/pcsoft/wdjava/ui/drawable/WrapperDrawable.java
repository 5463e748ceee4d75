/*
 * Forwards drawing, sizing, opacity and paint settings to one inner Drawable that can be swapped
 * at runtime without replacing the wrapper. While the inner drawable is null, setters do nothing,
 * sizes are -1 and opacity is transparent.
 */
package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class WrapperDrawable extends Drawable {
	private Drawable drawable = null;

	private boolean mutated;

	public WrapperDrawable(Drawable pDrawable) {
		super();
		this.drawable = pDrawable;
	}

	/**
	 * Renvoie le drawable associé.
	 * 
	 * @return le drawable associé.
	 */
	public Drawable getDrawable() {
		return drawable;
	}

	/**
	 * Modifie le drawable associé.
	 * 
	 * @param pDrawable le nouveau drawable associé.
	 */
	public void setDrawable(Drawable pDrawable) {
		// Refusing the wrapper itself keeps draw and the forwarding calls from recursing
		// endlessly.
		if (pDrawable != this) {
			this.drawable = pDrawable;
			// Gives the new inner drawable the wrapper's current bounds; alpha, filters and tint
			// set before are not reapplied.
			onBoundsChange(getBounds());
		}
	}

	@Override
	public void draw(Canvas pCanvas) {
		if (drawable != null) {
			drawable.draw(pCanvas);
		}
	}

	@Override
	public int getIntrinsicHeight() {
		return drawable != null ? drawable.getIntrinsicHeight() : -1;
	}

	@Override
	public int getIntrinsicWidth() {
		return drawable != null ? drawable.getIntrinsicWidth() : -1;
	}

	@Override
	public int getOpacity() {
		return drawable != null ? drawable.getOpacity() : PixelFormat.TRANSPARENT;
	}

	@Override
	public Drawable mutate() {
		// The mutated flag makes the inner drawable mutate only once, on the first call after a
		// non-null drawable is present.
		if (drawable != null && !mutated && super.mutate() == this) {
			drawable.mutate();
			mutated = true;
		}
		return this;
	}

	@Override
	protected void onBoundsChange(Rect pBounds) {
		if (drawable != null) {
			drawable.setBounds(pBounds);
		}
	}

	@Override
	public void setAlpha(int value) {
		if (drawable != null) {
			drawable.setAlpha(value);
		}
	}

	@Override
	public void setColorFilter(ColorFilter pColorFilter) {
		if (drawable != null) {
			drawable.setColorFilter(pColorFilter);
		}
	}

	@Override
	public void setDither(boolean pDither) {
		if (drawable != null) {
			drawable.setDither(pDither);
		}
	}

	@Override
	public void setFilterBitmap(boolean pFilterBitmap) {
		if (drawable != null) {
			drawable.setFilterBitmap(pFilterBitmap);
		}
	}

	@Override
	public void setTint(int pTintColor) {
		if (drawable != null) {
			drawable.setTint(pTintColor);
		}
	}
}
