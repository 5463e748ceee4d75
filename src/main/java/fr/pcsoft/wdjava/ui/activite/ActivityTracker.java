/*
 * Keeps a stack of weak references to activities, so the current one can be found without keeping
 * destroyed activities alive. empiler moves an activity to the top, retirer drops it together with
 * any cleared references, and getCurrent scans from the top and skips finishing activities.
 * getCurrentContext falls back to the application context, or to null if that lookup throws.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ActivityTracker
{
	private static final ArrayList<WeakReference<Activity>> pile = new ArrayList<WeakReference<Activity>>();

	private ActivityTracker()
	{
	}

	public static synchronized void empiler(Activity activite)
	{
		// Removing first keeps a single entry per activity when the same activity is pushed again
		// on each resume.
		retirer(activite);
		pile.add(new WeakReference<Activity>(activite));
	}

	public static synchronized void retirer(Activity activite)
	{
		for (int i = pile.size() - 1; i >= 0; i--)
		{
			Activity a = pile.get(i).get();
			if (a == null || a == activite)
			{
				pile.remove(i);
			}
		}
	}

	public static synchronized Activity getCurrent()
	{
		for (int i = pile.size() - 1; i >= 0; i--)
		{
			Activity a = pile.get(i).get();
			if (a != null && !a.isFinishing())
			{
				return a;
			}
		}
		return null;
	}

	public static Activity getCurrentActivity()
	{
		return getCurrent();
	}

	public static Context getCurrentContext()
	{
		Activity a = getCurrent();
		if (a != null)
		{
			return a;
		}
		try
		{
			return fr.pcsoft.wdjava.core.application.WDAppManager.getContext();
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
}
