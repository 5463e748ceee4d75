package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.champs.UIUpdatable;

final class UiUpdateTask
implements Runnable{

	private UIUpdatable		component=null;
	
	private WDObjet[] params=null;
	
	UiUpdateTask(UIUpdatable _composant,WDObjet ..._param){
		component=_composant;
		WDParametre.traiterParametreTraitementNonBloquant(_param);
		params=_param;
	}
	
	public void release(){
		component=null;
		params=null;
	}

	@Override
	public void run(){
		try{
			// Si le composant a été libéré de la mémoire entre le moment où l'on a
			// posté la notification et maintenant...
			if (!component.isReleased()){
				component.updateUI_WL(params);
			}
		}
		finally{
			synchronized (UiDispatcher.class){
				UiDispatcher.pendingTasks.remove(this);
			}
			release();
		}
	}	
}
