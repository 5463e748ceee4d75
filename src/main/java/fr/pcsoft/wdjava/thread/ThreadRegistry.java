/*
 * Owner contract: register and remove a ThreadControl, or stop threads by option.
 */
package fr.pcsoft.wdjava.thread;

public interface ThreadRegistry{
	
	public void enregistrerThread(ThreadControl _thread);

	public void supprimerThread(ThreadControl _thread);
	
	public void stopperThread(int _iOptions);

}
