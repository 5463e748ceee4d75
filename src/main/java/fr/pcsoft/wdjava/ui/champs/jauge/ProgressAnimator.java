/*
 * Animation thread that moves the gauge's displayed value from a start value toward the gauge's
 * current progress value. JaugeView reads getCurrentValue while the animator runs.
 */
package fr.pcsoft.wdjava.ui.champs.jauge;

import fr.pcsoft.wdjava.thread.UiDispatcher;
import fr.pcsoft.wdjava.ui.animation.ManagedThread;

final class ProgressAnimator extends ManagedThread
{
	final WDJauge jauge;
	private int startValue = 0;
	private int currentValue = 0;

	ProgressAnimator(WDJauge jImp)
	{
		jauge = jImp;
	}

	private final void refreshView()
	{
		// invalidate is only valid on the UI thread, so other threads post the request instead.
		if (UiDispatcher.isMainThread())
			jauge.jaugeView.invalidate();
		else
			jauge.jaugeView.postInvalidate();
	}

	@Override
	protected boolean onStep(float q)
	{
		// Linear interpolation by step fraction q. For example, start 20, target 80 and q 0.5 give
		// 50.
		currentValue = Math.round((jauge.getProgressValue() * q) + ((1 - q) * startValue));
		refreshView();
		return true;
	}

	public final void setStartValue(int startValue)
	{
		this.startValue = startValue;
	}

	@Override
	protected void onEnd()
	{
		super.onEnd();
		// One more redraw after the end lets the view show the final value.
		refreshView();
	}

	public final int getCurrentValue()
	{
		return currentValue;
	}
}
