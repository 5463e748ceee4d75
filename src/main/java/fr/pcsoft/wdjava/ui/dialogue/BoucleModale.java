/*
 * Runs a nested message loop on the current thread, so a caller can block while events keep being
 * dispatched. executer takes messages through MessageQueue.next, a non-public method obtained once
 * by reflection and cached, and dispatches each one to its handler until terminee is set. terminer
 * posts a task to the main looper that sets the flag and throws FinBoucle, which the loop catches
 * to unwind out of that dispatch.
 */
package fr.pcsoft.wdjava.ui.dialogue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public final class BoucleModale
{
	private static final class FinBoucle extends RuntimeException
	{
		final BoucleModale boucle;

		FinBoucle(BoucleModale boucle)
		{
			// No message, cause, suppression or stack trace, so it is cheap to throw as pure
			// control flow.
			super(null, null, false, false);
			this.boucle = boucle;
		}
	}

	private static Method methodeNext = null;
	private boolean terminee = false;

	public void executer()
	{
		if (Looper.myLooper() == null)
		{
			return;
		}
		MessageQueue file = Looper.myQueue();
		try
		{
			if (methodeNext == null)
			{
				methodeNext = MessageQueue.class.getDeclaredMethod("next");
				methodeNext.setAccessible(true);
			}
		}
		catch (NoSuchMethodException e)
		{
			throw new IllegalStateException(e);
		}
		while (!terminee)
		{
			Message msg;
			try
			{
				msg = (Message) methodeNext.invoke(file);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
			if (msg == null)
			{
				// next returns null when the queue is quitting, which ends the loop.
				return;
			}
			Handler cible = msg.getTarget();
			if (cible == null)
			{
				continue;
			}
			try
			{
				cible.dispatchMessage(msg);
			}
			catch (FinBoucle f)
			{
				// la boucle visee est deja marquee terminee
			}
		}
	}

	public void terminer()
	{
		if (terminee)
		{
			return;
		}
		final BoucleModale boucle = this;
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				boucle.terminee = true;
				throw new FinBoucle(boucle);
			}
		});
	}
}
