package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.thread.PermitSemaphore;

/**
 * Mutex WLangage : sémaphore à un seul permit, libre à sa création.
 */
public class Mutex extends PermitSemaphore
{
	public Mutex(int nOptions, int nPriorite)
	{
		super(1, 0);
	}
}
