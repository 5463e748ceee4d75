/*
 * Defers one UI refresh of a context to the main thread: run first removes this task from
 * UiDispatcher's shared pendingTasks under the class lock, then refreshes the stored controls
 * unless the context has been released.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.champs.UiContext;

/**
 * Mise a jour differee de l'interface d'un contexte (fenetre), executee dans le thread principal.
 */
final class PendingTask implements Runnable
{
	private final UiContext context;
	private final WDObjet[] uiControls;

	PendingTask(UiContext _context, WDObjet[] _uiControls)
	{
		context = _context;
		// A null array becomes an empty one, so sameSize(0) matches it and run never passes null
		// on.
		uiControls = _uiControls != null ? _uiControls : new WDObjet[0];
	}

	boolean sameContext(UiContext _context)
	{
		return context == _context;
	}

	boolean sameSize(int _size)
	{
		return uiControls.length == _size;
	}

	WDObjet[] getUiControls()
	{
		return uiControls;
	}

	@Override
	public void run()
	{
		synchronized (UiDispatcher.class)
		{
			if (UiDispatcher.pendingTasks != null)
			{
				UiDispatcher.pendingTasks.remove(this);
			}
		}
		if (!context.isReleased())
		{
			context.updateUI_WL(uiControls);
		}
	}
}
