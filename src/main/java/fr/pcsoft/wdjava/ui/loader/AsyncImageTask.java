/*
 * AsyncTask base for loading a Drawable in the background, registered with an ImageTaskManager so
 * tasks can be cancelled together. start registers the task and runs it either serially or on the
 * thread pool, and charger does the work. Both the completion path and the cancellation path hide
 * progress and deregister the task.
 */
package fr.pcsoft.wdjava.ui.loader;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ProgressBar;

public abstract class AsyncImageTask extends AsyncTask<Object, Void, Drawable>
{
	private final ImageTaskManager manager;
	private ProgressBar progression = null;

	public AsyncImageTask(ImageTaskManager manager)
	{
		this.manager = manager;
	}

	public void start(boolean parallele)
	{
		if (manager != null)
		{
			manager.ajouter(this);
		}
		if (parallele)
		{
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			execute();
		}
	}

	protected Drawable charger()
	{
		return null;
	}

	@Override
	protected Drawable doInBackground(Object... parametres)
	{
		// A task cancelled before it starts loading returns null without calling charger.
		return isCancelled() ? null : charger();
	}

	@Override
	protected void onPreExecute()
	{
		showProgress(progression);
	}

	@Override
	protected void onPostExecute(Drawable resultat)
	{
		hideProgress(progression);
		onTaskEnd();
	}

	@Override
	protected void onCancelled()
	{
		hideProgress(progression);
		onTaskEnd();
	}

	protected void showProgress(ProgressBar vue)
	{
	}

	protected void hideProgress(ProgressBar vue)
	{
	}

	protected void onTaskEnd()
	{
		if (manager != null)
		{
			manager.retirer(this);
		}
	}
}
