package fr.pcsoft.wdjava.thread;

/**
 * Signal nomme entre threads (ThreadAttendSignal / ThreadEnvoieSignal).
 */
public class Monitor
{
	private boolean signaled = false;

	/**
	 * Attend le signal au plus _timeout millisecondes (0 : sans limite).
	 *
	 * @return vrai si le signal a ete recu
	 */
	public synchronized boolean waitSignal(long _timeout) throws InterruptedException
	{
		long fin = System.currentTimeMillis() + _timeout;
		while (!signaled)
		{
			long reste = fin - System.currentTimeMillis();
			if (_timeout > 0 && reste <= 0)
			{
				return false;
			}
			wait(_timeout > 0 ? reste : 0);
		}
		signaled = false;
		return true;
	}

	public synchronized void signal()
	{
		signaled = true;
		notifyAll();
	}
}
