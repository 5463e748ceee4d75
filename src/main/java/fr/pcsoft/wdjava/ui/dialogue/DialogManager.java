/*
 * Singleton that shows an OK-only alert with the given message on the activity that
 * ActivityTracker reports as current. It returns false without showing anything when there is no
 * current activity.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.app.Activity;
import android.app.AlertDialog;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public final class DialogManager
{
	private static final DialogManager instance = new DialogManager();

	private DialogManager()
	{
	}

	public static DialogManager getInstance()
	{
		return instance;
	}

	public boolean showErrorDialog(int code, String message)
	{
		Activity activite = ActivityTracker.getCurrent();
		if (activite == null)
		{
			return false;
		}
		new AlertDialog.Builder(activite).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
		return true;
	}
}
