/*
 * Thread-safe list of running tasks; annulerTout cancels each one with interruption and then
 * empties the list.
 */
package fr.pcsoft.wdjava.ui.loader;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

public class ImageTaskManager
{
	private final List<AsyncTask<?, ?, ?>> taches = new ArrayList<AsyncTask<?, ?, ?>>();

	synchronized void ajouter(AsyncTask<?, ?, ?> tache)
	{
		taches.add(tache);
	}

	synchronized void retirer(AsyncTask<?, ?, ?> tache)
	{
		// Called from a task's end callbacks; removing an absent task does nothing.
		taches.remove(tache);
	}

	public synchronized void annulerTout()
	{
		for (AsyncTask<?, ?, ?> tache : taches)
		{
			tache.cancel(true);
		}
		taches.clear();
	}
}
