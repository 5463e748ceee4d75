/*
 * Lets one thread block until a capture is finished and then read the path that was recorded for
 * it.
 */
package fr.pcsoft.wdjava.media;

import android.app.Activity;

public class MediaCaptureTask
{
	final Activity val$activiteEnCours;
	final long val$lDateCourante;
	final int val$nTypeCapture;
	private String cheminCapture = null;
	private boolean termine = false;

	public MediaCaptureTask(Activity activite, long dateCourante, int typeCapture)
	{
		val$activiteEnCours = activite;
		val$lDateCourante = dateCourante;
		val$nTypeCapture = typeCapture;
	}

	/**
	 * Stores the path without locking. The waiter sees it through finish's lock, so this must be
	 * called before finish.
	 */
	static void _access$300(MediaCaptureTask tache, String chemin)
	{
		tache.cheminCapture = chemin;
	}

	synchronized void finish()
	{
		termine = true;
		notifyAll();
	}

	public synchronized String attendreCapture() throws InterruptedException
	{
		// The loop re-checks the flag, so a spurious wakeup does not return early. If finish has
		// already run, the method returns at once, with null if no path was set.
		while (!termine)
		{
			wait();
		}
		return cheminCapture;
	}
}
