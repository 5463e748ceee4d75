package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Classe gérant l'appel d'un callback dans un thread dédié.
 */
final class CallbackThread
extends ManagedThread{
	final WDCallback callback;
	final WDObjet[] params;
	
	CallbackThread(
			String	name,
			int	niveauPriorite,
			long timeout,
			WDCallback callback,
			WDObjet[] _paramsEntree
			){
		super(name,niveauPriorite,timeout);
		this.callback=callback;
		params=_paramsEntree;
	}

	@Override
	protected void execute(){
		// Le callback est exécuté priorityLevel fois, avec une attente de timeout entre deux exécutions
		for(int iCount=1; iCount<=priorityLevel; iCount++){
			if (iCount>1){
				try{
					if (timeout>0){
						Thread.sleep(timeout);
					}
				}
				catch(InterruptedException e1){
					return;
				}
			}
			callback.execute(params);
			// Répétition sans fin : on évite le dépassement du compteur
			if (iCount==Integer.MAX_VALUE){
				iCount=1;
			}
		}
	}

	/**
	 * Retourne le WDCallback associé au thread courant.
	 * 
	 * @return le WDCallback associé au thread courant.
	 */
	@Override
	public WDCallback getCallback(){
		return callback;
	}

	/**
	 * Permet de nettoyer les différentes références de la classe.<br>
	 * A surcharger si besoin.
	 */
	@Override
	public synchronized void clearState(){
		super.clearState();
		if (callback!=null){
			callback.release();
		}
	}
}
