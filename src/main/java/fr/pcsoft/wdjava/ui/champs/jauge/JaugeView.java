/*
 * View that paints a gauge fill from its WDJauge's bounds and value, using the animator's
 * interpolated value while an animation runs. A horizontal fill grows from the left edge, and a
 * vertical fill rises from the bottom. A fill drawable takes precedence over a fill colour. An
 * optional Cadre frame is drawn under the content and receives background colour changes.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import fr.pcsoft.wdjava.ui.cadre.Cadre;
import fr.pcsoft.wdjava.ui.color.ColorUtil;

class JaugeView extends View
{
	final WDJauge jauge;
	private Drawable fillDrawable = null;
	private Paint fillPaint = null;
	private Cadre frame = null;

	public JaugeView(WDJauge _jaugeImpl, Context context)
	{
		super(context);
		jauge = _jaugeImpl;
	}

	public void reset()
	{
		fillDrawable = null;
		fillPaint = null;
		if (frame != null)
		{
			frame.release();
			frame = null;
		}
	}

	public final void setFillColor(int color)
	{
		// A colour of 0 removes the fill paint. The Paint object is created on first use and then
		// reused.
		if (color == 0)
		{
			fillPaint = null;
		} else if (fillPaint == null)
		{
			fillPaint = new Paint();
			fillPaint.setStyle(Paint.Style.FILL);
			fillPaint.setColor(color);
		} else
		{
			fillPaint.setColor(color);
		}
		invalidate();
	}

	public final void setFillDrawable(Drawable drawable)
	{
		fillDrawable = drawable;
		invalidate();
	}

	public final void setFrame(Cadre frame)
	{
		this.frame = frame;
	}

	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		int anim = jauge.value;
		if ((jauge.animator != null) && jauge.animator.isRunning())
		{
			anim = jauge.animator.getCurrentValue();
		}
		// The fill fraction is (value - min) / (max - min), with the divisor held at 1 or more so
		// equal bounds cannot divide by zero. For example, width 200, range 0 to 100 and value 25
		// give x = 50. A vertical gauge of height 200 gives y = 150, filling from 150 to 200.
		int x = jauge.isVertical() ? getWidth() : (int) (((double) getWidth() * (anim - jauge.minValue)) / Math.max(1, jauge.maxValue - jauge.minValue));
		int y = jauge.isVertical() ? (getHeight() - ((int) (((double) getHeight() * (anim - jauge.minValue)) / Math.max(1, jauge.maxValue - jauge.minValue)))) : 0;
		int h = getHeight();
		if (fillDrawable != null)
		{
			fillDrawable.setBounds(0, y, x, h);
			fillDrawable.draw(canvas);
		} else if (fillPaint != null)
		{
			canvas.drawRect(0, y, x, h, fillPaint);
		}
	}

	protected void onDraw(Canvas canvas)
	{
		// The frame is painted before super.onDraw, so view content lands on top of it.
		if (frame != null)
		{
			frame.draw(canvas, (View) this, null);
		}
		super.onDraw(canvas);
	}

	public void setBackgroundColor(int color)
	{
		if (frame != null)
		{
			frame.setBackgroundColor(color);
			invalidate();
		} else
		{
			// Without a frame, only an absent background or a ColorDrawable is replaced, and any
			// other drawable is left untouched. A fully transparent colour removes the background
			// entirely.
			Drawable backgroundDrawable = getBackground();
			if ((backgroundDrawable == null) || ((backgroundDrawable instanceof ColorDrawable)))
			{
				if (ColorUtil.getAlpha(color) == 0)
				{
					setBackgroundDrawable(null);
				} else
				{
					super.setBackgroundColor(color);
				}
			}
		}
	}
}
