package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.timer.TimerBase;
import fr.pcsoft.wdjava.timer.TimerManager;

/**
 * Fonctions W-Language des timers : une procédure appelée à intervalle régulier sur le thread principal.
 */
public class WDAPITimer
{
	/**
	 * TimerSys : appelle la procédure ("Procédure", "Fenêtre.Procédure", "Classe.Méthode") toutes les
	 * nIntervalle centièmes de seconde ; renvoie l'identifiant du timer.
	 */
	public static WDObjet timerSys(WDObjet procedure, int intervalle)
	{
		return demarrer(procedure, intervalle, 0);
	}

	/**
	 * TimerSys avec un identifiant choisi par l'appelant (un timer de même identifiant est remplacé).
	 */
	public static WDObjet timerSys(WDObjet procedure, int intervalle, WDObjet identifiant)
	{
		return demarrer(procedure, intervalle, identifiant.getValeurLong());
	}

	/**
	 * FinTimerSys : arrête le timer ; faux s'il n'existe pas.
	 */
	public static WDObjet finTimerSys(int identifiant)
	{
		return new WDBooleen(TimerManager.removeTimer(identifiant) != null);
	}

	private static WDObjet demarrer(WDObjet procedure, int intervalle, long identifiant)
	{
		final WDCallback callback = WDCallback.create(procedure, 0);
		final long id = identifiant > 0 ? identifiant : TimerManager.nextId();
		TimerManager.createTimer(callback, Math.max(intervalle, 1) * 10, id, true, TimerBase.INFINITE);
		return new WDEntier((int) id);
	}
}
