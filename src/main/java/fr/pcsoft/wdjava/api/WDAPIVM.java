/*
 * Answers VM queries from the current call context: the exception being handled, the last error,
 * the call stack, and dynamic execution by name. The mode functions return fixed answers for
 * Android. Timing keeps start times per chrono number in a shared map. ChronoDebut must therefore
 * run before ChronoFin for the same number, or the elapsed time is zero.
 */
package fr.pcsoft.wdjava.api;

import java.util.HashMap;
import java.util.Map;

import android.os.Looper;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppelDynamique;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions W-Langage de la machine virtuelle : exceptions, erreurs, pile des appels, execution par nom, modes.
 */
public class WDAPIVM
{
	/** errCode */
	public static final int ERR_CODE = 1;
	/** errMessage */
	public static final int ERR_MESSAGE = 2;
	/** errTraitement */
	public static final int ERR_TRAITEMENT = 6;
	/** errComplet */
	public static final int ERR_COMPLET = 19;
	/** dbgPile : pile des appels */
	public static final int DBG_PILE = 4;

	/**
	 * Start times in milliseconds, keyed by chrono number; every access locks the map.
	 */
	private static final Map<Integer, Long> ms_chronos = new HashMap<Integer, Long>();

	/**
	 * ExceptionInfo : information sur l'exception en cours de traitement.
	 */
	public static WDObjet exceptionInfo(int nInfo)
	{
		// Without a current exception the code is 0 and every text is empty; any other info value,
		// including ERR_MESSAGE, returns the message.
		WDException exception = WDAppelContexte.getContexte().getExceptionCourante();
		switch (nInfo)
		{
			case ERR_CODE:
				return new WDEntier(exception != null ? exception.getCode() : 0);
			case ERR_COMPLET:
				return new WDChaineU(exception != null ? exception.getMessageComplet() : "");
			case ERR_TRAITEMENT:
				return new WDChaineU(exception != null ? exception.getTraitement() : "");
			default:
				return new WDChaineU(exception != null ? exception.getMessage() : "");
		}
	}

	/**
	 * ErreurInfo : information sur la derniere erreur.
	 */
	public static WDObjet erreurInfo(int nInfo)
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		switch (nInfo)
		{
			case ERR_CODE:
				return new WDEntier(contexte.getCodeErreur());
			case ERR_COMPLET:
			{
				// The handler name is appended only when both the message and the handler are
				// non-empty, e.g. "X" and "P" give "X\r\nTraitement : P".
				String strMessage = contexte.getMessageErreur();
				if (!strMessage.isEmpty() && !contexte.getTraitementErreur().isEmpty())
				{
					strMessage += "\r\nTraitement : " + contexte.getTraitementErreur();
				}
				return new WDChaineU(strMessage);
			}
			case ERR_TRAITEMENT:
				return new WDChaineU(contexte.getTraitementErreur());
			default:
				return new WDChaineU(contexte.getMessageErreur());
		}
	}

	public static WDObjet erreurInfo()
	{
		// With no argument, the full form is returned.
		return erreurInfo(ERR_COMPLET);
	}

	/**
	 * dbgInfo : informations de debogage ; dbgPile donne la pile des appels.
	 */
	public static WDObjet dbgInfo(int nInfo)
	{
		WDContexte contexte = WDAppelContexte.getContexte();
		if (nInfo == DBG_PILE)
		{
			return new WDChaineU(contexte.getPileAppels());
		}
		// Any other info value returns the full name of the current call, or an empty string when
		// there is none.
		WDAppelContexte appel = contexte.getAppelCourant();
		return new WDChaineU(appel != null ? appel.getNomComplet() : "");
	}

	/**
	 * ExceptionDeclenche : declenche une exception W-Langage.
	 */
	public static WDObjet exceptionDeclenche(int nCode, String strMessage)
	{
		// The return type is never reached, since this method always throws.
		throw new WDException(strMessage, nCode);
	}

	/**
	 * ExecuteTraitement : procedure par son nom (10) ou evenement d'un champ.
	 */
	public static WDObjet executeTraitement(WDObjet element, int nTraitement)
	{
		return WDAppelDynamique.executerTraitement(element, nTraitement);
	}

	public static WDObjet executeTraitement(WDObjet element, int nTraitement, WDObjet[] parametres)
	{
		return WDAppelDynamique.executerTraitement(element, nTraitement, parametres);
	}

	public static WDObjet enModeTest()
	{
		// The mode functions give fixed answers; only enModeAndroid returns true.
		return new WDBooleen(false);
	}

	public static WDObjet enModeAndroid()
	{
		return new WDBooleen(true);
	}

	public static WDObjet enModeService()
	{
		return new WDBooleen(false);
	}

	public static WDObjet enModeWebService()
	{
		return new WDBooleen(false);
	}

	public static WDObjet enModeiOS()
	{
		return new WDBooleen(false);
	}

	/**
	 * ProjetInfo : 0 = nom du projet.
	 */
	public static WDObjet projetInfo(int nInfo)
	{
		WDProjet projet = WDProjet.getInstance();
		if (projet == null)
		{
			return new WDChaineU("");
		}
		switch (nInfo)
		{
			// 0 gives the project name and any other value the configuration name; with no
			// project, both give an empty string.
			case 0:
				return new WDChaineU(projet.getNom());
			default:
				return new WDChaineU(projet.getNomConfiguration());
		}
	}

	/**
	 * FinProgramme : ferme l'application a la fin du traitement en cours.
	 */
	public static WDObjet finProgramme()
	{
		WDProjet projet = WDProjet.getInstance();
		if (projet != null)
		{
			projet.terminer();
		}
		return WDObjet.NULL;
	}

	/**
	 * FinProgramme(message) : le message est trace avant la fermeture.
	 */
	public static WDObjet finProgramme(WDObjet[] parametres)
	{
		if (parametres != null && parametres.length > 0)
		{
			// The message is only logged as a warning under the WDProjet tag, and termination then
			// follows the no-argument path.
			android.util.Log.w("WDProjet", parametres[0].getString());
		}
		return finProgramme();
	}

	/**
	 * Multitache : -1 laisse le systeme traiter ses evenements, n > 0 attend n centiemes de seconde.
	 */
	public static WDObjet multitache(int nDuree)
	{
		if (nDuree > 0)
		{
			try
			{
				// Durations are hundredths of a second, multiplied in long arithmetic, e.g. 50
				// sleeps 500 ms.
				Thread.sleep(nDuree * 10L);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}
		else if (Looper.myLooper() != Looper.getMainLooper())
		{
			// For zero or negative values the thread only yields, and on the main looper's thread
			// nothing happens at all.
			Thread.yield();
		}
		return WDObjet.NULL;
	}

	public static WDObjet chronoDebut(int nChrono)
	{
		synchronized (ms_chronos)
		{
			// Restarting a chrono overwrites its previous start.
			ms_chronos.put(nChrono, System.currentTimeMillis());
		}
		return WDObjet.NULL;
	}

	/**
	 * ChronoFin : duree ecoulee depuis ChronoDebut.
	 */
	public static WDObjet chronoFin(int nChrono)
	{
		Long debut;
		synchronized (ms_chronos)
		{
			// Removing the start makes a second ChronoFin on the same number return zero.
			debut = ms_chronos.remove(nChrono);
		}
		long nEcoule = debut != null ? System.currentTimeMillis() - debut : 0;
		WDObjet duree = WDParametre.creerVariable(WDParametre.TYPE_DUREE);
		if (duree == null)
		{
			// When no duration variable can be created, the elapsed milliseconds come back as a
			// plain integer.
			return new WDEntier((int) nEcoule);
		}
		duree.setValeur((int) nEcoule);
		return duree;
	}
}
