package fr.pcsoft.wdjava.thread;

/**
 * Semaphore W-Langage nomme (SemaphoreCree).
 */
public class Semaphore extends PermitSemaphore
{
	private final boolean safe;
	private final boolean autoClose;

	/**
	 * @param _safe le semaphore est libere automatiquement a la mort du thread qui le detient
	 * @param _autoClose le semaphore est detruit quand plus aucun thread ne l'utilise
	 */
	public Semaphore(boolean _safe, boolean _autoClose)
	{
		super();
		safe = _safe;
		autoClose = _autoClose;
	}

	public boolean isSafe()
	{
		return safe;
	}

	public boolean isAutoClose()
	{
		return autoClose;
	}

	/**
	 * Reveille tous les threads en attente du semaphore (destruction).
	 */
	public synchronized void wakeAll()
	{
		releaseAll();
		notifyAll();
	}
}
