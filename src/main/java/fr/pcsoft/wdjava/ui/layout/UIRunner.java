/*
 * Runs tasks on the main thread through one Handler bound to the main looper, created lazily under
 * a lock and then shared.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.os.Handler;
import android.os.Looper;

public final class UIRunner
{
	private static Handler gestionnaire = null;

	private UIRunner()
	{
	}

	private static synchronized Handler getHandler()
	{
		if (gestionnaire == null)
		{
			gestionnaire = new Handler(Looper.getMainLooper());
		}
		return gestionnaire;
	}

	public static void post(Runnable tache)
	{
		getHandler().post(tache);
	}

	/**
	 * Runs the task inline when already on the main thread; otherwise it posts the task and
	 * returns before it runs.
	 */
	public static void run(Runnable tache)
	{
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			tache.run();
		}
		else
		{
			post(tache);
		}
	}
}
