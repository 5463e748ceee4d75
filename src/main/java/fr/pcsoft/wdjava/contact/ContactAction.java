/*
 * A thread waits in attendreResultat until finish sets termine and wakes it, then reads the
 * Boolean stored by _access$000, which is still null if none was stored.
 */
package fr.pcsoft.wdjava.contact;

import android.app.Activity;

public class ContactAction
{
	final Activity activiteEnCours;
	private Boolean resultat = null;
	private boolean termine = false;

	public ContactAction(Activity activite)
	{
		activiteEnCours = activite;
	}

	static void _access$000(ContactAction action, Boolean resultat)
	{
		action.resultat = resultat;
	}

	synchronized void finish()
	{
		termine = true;
		notifyAll();
	}

	public synchronized Boolean attendreResultat() throws InterruptedException
	{
		// The loop re-checks termine after each wake-up, so a wake that comes before finish does
		// not end the wait.
		while (!termine)
		{
			wait();
		}
		return resultat;
	}
}
