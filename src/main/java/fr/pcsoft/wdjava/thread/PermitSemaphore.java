package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

/**
 * S?ma phore g?rant un nombre de permit ne pouvant pas d?passer un entier maximum donn?.<br>
 *  
 * <p>
 * <em>Valeurs initiales</em> : La s?ma phore est cr??e avec un maximum de 1 permit,
 * disponible au d?part.
 * <p>
 * Le s?ma phore peut ?tre ?tre configur? ? sa cr?tion avec un compteur de nombre
 * de permits initial diff?rent de 0.
 */
public class PermitSemaphore
{
	private static final String messageKeys[]={
		decode( toCharArray("") ),//
		decode( toCharArray("") ),//
	};
    	
	/**
	 * Nombre de permits maximums autoris?. Egal au nombre de
	 * permits donn? en param?re au constructeur. Ce nombre ne pourra jamais ?tre sup?rieur.
	 */
	private int		max		= 1;
	/** Nombre de permits actuellement utilis?s. */
	protected int	count	= 0;

	/**
	 * Cr?ation d'un s?maph?re g?rant le nombre maximum de permits possibles.<br>
	 * Par d?faut {@link #max} est initialis? ? {@code 1} et {@link #count} ? {@code 0}.
	 */
	public PermitSemaphore()
	{
		max = 1;
		count = 0;
	}

	/**
	 * Cr?ation d'un s?maph?re g?rant {@code _max} permits, ayant
	 * {@code _count} permits r?serv?
	 * 
	 * @param _max
	 *            le nombre de permits utilis?s par la s?ma phore. Doit ?tre sup?rieur ou ?gal ? {@code 1}.
	 * @param _count
	 *            le nombre de permits r?serv?s. Doit ?tre compris entre 0 et {@code max}.
	 */
	public PermitSemaphore(int _max, int _count) throws IllegalArgumentException
	{
		if (_max < 1 || _count < 0 || _count > _max)
		{
			throw new IllegalArgumentException(MessageResources.getUnformattedMessage(messageKeys[1]));
		}
		max = _max;
		count = _count;
	}
    	
	private static String decode(char[] data) {        		
		int L=data.length;
		int o;
		for(int i=0; L>i; i++) {
			o=data[i];
			
			switch(i%5) {
				case 0:o=o^34;break;
				case 1:o=o^77;break;
				case 2:o=o^76;break;
				case 3:o=o^34;break;
				default:o=o^77;break;
			}
			data[i]=(char) o;
		}
		return new String(data).intern();
	}    
    
	private static char[] toCharArray(String s) {
		char[] t=s.toCharArray();
		if (t.length<2) {
			t[0]=(char)(t[0]^77);
		}
		return t;
	}    

	/**
	 * Notification que les signaux ne seront plus g?r?s par la classe.
	 */
	public synchronized void releaseAll()
	{
		// On r?veille tous les threads en attente
		notifyAll();
		count = -1;
	}

	/**
	 * Acquisition du s?maph?re pour le thread courant. Si tous les permits sont
	 * utilis?s, le thread attend qu'un permit soit lib?r?.
	 * <p>
	 * Si le permit n'arrive pas ? ?tre acquis avant l'expiration du d?lai
	 * d'attente, alors la m?thode retourne {@code false}.
	 * 
	 * @param _iTimeout
	 *            le temps d'attente maximum en milli-secondes.
	 * @return {@code false} si le permit n'a pas ?t? acquis, sinon
	 *         {@code true}.
	 * @throws InterruptedException si l'appel ? la m?thode est interrompu.
	 */
	public synchronized boolean acquire(int _iTimeout) throws InterruptedException
	{
		long deadLine = System.currentTimeMillis();
		Thread thread = Thread.currentThread();
		
		// Tant que tous les permits sont utilis?s ... il faut attendre un signal !
		while ((count > 0) && (count == max))
		{
			if (!ThreadManager.waitOn(this, _iTimeout))
			{
				// Si le temps d'attente a ?t? atteint on sort de la m?thode
				// la s?ma phore n'a pas pu ?tre acquise, cela signale un timeout.
				return false;
			}
			else
			{
				// On a pas pu acqu?rir la s?maph?re, mais il faut mettre ? jour le d?lai d'attente
				// maximum. On recalcule donc le temps d'attente maximum restant (n?cessaire uniquement
				// si l'on a eu une notification donc)
				_iTimeout -= Math.max(0, System.currentTimeMillis() - deadLine);
				deadLine = System.currentTimeMillis();
			}
		}
		// On signale que la s?maph?re est acquise
		if (count >= 0)
		{
			count++;
			
			// On notifie que l'on est un thread garant d'une s?ma phore !
			// Ce qui permettra de la lib?rer automatiquement si le thread est 'tu?'
			// et que la s?ma phore n'est pas encore relach?e !
			if(thread instanceof ManagedThread){
				ManagedThread wdthread=(ManagedThread) thread;
				wdthread.registerPermit(this);
			}
		}
		return true;
	}

	/**
	 * Lib?ration le s?maph?re par le thread courant.
	 * 
	 * @param _iPermits
	 *            le nombre de permits ? lib?rer.
	 * @return le nombre de permits actuellement utilis?s
	 * @throws IllegalArgumentException
	 *             si le nombre de permits ? lib?rer d?passe le nombre de
	 *             permits utilis?s.
	 */
	public synchronized int release(int _iPermits)
	{
		if (_iPermits > count)
		{
			throw new IllegalArgumentException(MessageResources.getUnformattedMessage(messageKeys[0]));
		}

		// A-t-on acquis le nombre maximum de permits ? Il faut notifier une fois
		// pour chaque permit relach?.
		if (count == max)
		{
			for(int _i = 0; _i <= _iPermits; _i++)
			{
				notify();
			}
		}
		// On associe tous les permits comme ?tant lib?r?s.
		// La valeur ne peux ?tre n?gative (v?rifi?e pr?c?demment).
		count -= _iPermits;

		// On n'est plus garant d'une s?ma phore, donc on enl?ve
		// l'information du thread !
		// (pour viter de tout relacher sur les threads si l'utilisateur le tue)
		Thread thread = Thread.currentThread();
		if(thread instanceof ManagedThread){
			ManagedThread wdthread=(ManagedThread) thread;
			wdthread.unregisterPermit(this);
		}
		
		return count;
	}
}
