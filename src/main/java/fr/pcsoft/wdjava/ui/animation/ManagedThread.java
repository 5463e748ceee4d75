/*
 * Frame loop on the main thread: start posts this object to a main-looper Handler. Each run turns
 * the elapsed time into a progress q from 0 to 1 and passes it to onStep. It reposts every 16 ms
 * until onStep returns false or q reaches 1, and then calls onEnd.
 */
package fr.pcsoft.wdjava.ui.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class ManagedThread implements Runnable
{
	private static final long PAS = 16L;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long debut = 0L;
	private long duree = 0L;
	private boolean enCours = false;

	public void start(long duree)
	{
		// A duration of at least 1 ms avoids dividing by zero; with 200 ms and 50 ms elapsed, q is
		// 0.25.
		this.duree = Math.max(1L, duree);
		debut = SystemClock.uptimeMillis();
		enCours = true;
		// Removing any pending post first keeps a restart from running two loops at once.
		handler.removeCallbacks(this);
		handler.post(this);
	}

	public void stop()
	{
		if (enCours)
		{
			handler.removeCallbacks(this);
			onEnd();
		}
	}

	public boolean isRunning()
	{
		return enCours;
	}

	@Override
	public final void run()
	{
		if (!enCours)
		{
			return;
		}
		float q = Math.min(1f, (float) (SystemClock.uptimeMillis() - debut) / duree);
		if (onStep(q) && q < 1f)
		{
			handler.postDelayed(this, PAS);
		}
		else
		{
			onEnd();
		}
	}

	protected abstract boolean onStep(float q);

	protected void onEnd()
	{
		enCours = false;
	}
}
