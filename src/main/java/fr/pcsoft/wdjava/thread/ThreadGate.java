package fr.pcsoft.wdjava.thread;

/**
 * Signal de synchronisation entre threads : un thread attend le signal via
 * {@link #waitForSignal(int)} et un autre thread le d?clenche via {@link #signal(int)}.
 */
public class ThreadGate{

	private boolean	signaled = false;
	
	private boolean autoReset = true;
	
	private int waiters = 0;

	/**
	 * Initialise le signal.
	 * 
	 * @param _autoReset {@code true} si le signal est r?initialis? apr?s avoir r?veill? un thread.
	 * @param _etat ?tat initial du signal.
	 */
	public ThreadGate(boolean _autoReset, boolean _etat){
		signaled = _etat;
		autoReset = _autoReset;
	}

	/**
	 * R?veille tous les threads en attente.
	 */
	public synchronized void wakeAll(){
		notifyAll();
		waiters= 0;
	}

	/**
	 * Notification d'un signal.<br>
	 * Le signal doit permettre de r?veiller un thread qui serait occup?
	 * en attente d'un signal (sur la m?thode {@link #waitForSignal(int)} par exemple).
	 *  
	 * @param _options 1 pour r?initialiser le signal, 2 pour r?veiller un thread en attente
	 * 			(tous si le signal n'est pas r?initialis? automatiquement) sans garder le signal,
	 * 			toute autre valeur pour d?clencher le signal.
	 */
	public synchronized void signal(int _options){
		switch(_options) {
			case 1:
				signaled=false;
				break;
			case 2:
				if (autoReset) {
					if (waiters>0) {
						notify();
						--waiters;
					}
				} else {
					notifyAll();
					waiters=0;
				}
				signaled=false;
				break;
			default:
				if (autoReset) {
					if (waiters>0) {
						notify();
						--waiters;
						signaled=false;
					} else {
						signaled=true;
					}
				} else {
					signaled = true;
					notifyAll();
					waiters=0;
				}
				break;
		}
	}

	/**
	 * Attente d'un signal de wake thread depuis un autre thread avec un
	 * {@link #signal(int)}.
	 *  
	 * @param _iTimeout Temps d'attente du signal exprim? en milli secondes.
	 * @return {@code true} si le signal a ?t? re?u, {@code False} si le timeout a ?t? atteind. 
	 * @throws InterruptedException Exception en cas d'interruption avant la r?ception du signal.
	 */
	public synchronized boolean waitForSignal(int _iTimeout) throws InterruptedException {
		boolean bResult=false;
		if (!signaled) {
			if (_iTimeout!=0) {
				++waiters;
				try {
					bResult=ThreadManager.waitOn(this, _iTimeout);
				} finally {
					if (!bResult) --waiters;
				}
			}
		} else {
			if (autoReset) {
				signaled=false;
			}
			bResult=true;
		}
		return bResult;
	}

}
