package fr.pcsoft.wdjava.core.erreur;

import android.util.Log;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;

/**
 * Gestion des erreurs W-Langage.
 * <ul>
 * <li>erreur fatale (raiseError...) : declenche une WDException, que le code capture par QUAND EXCEPTION ;</li>
 * <li>erreur non fatale (signalError, reportError...) : memorisee pour ErreurInfo, le traitement continue.</li>
 * </ul>
 */
public class WDErreurManager
{
	private static final String TAG = "WDErreur";

	/**
	 * Erreur fatale : memorisee pour ErreurInfo puis declenchee comme exception W-Langage.
	 */
	public static void raiseError(String strMessage)
	{
		raiseError(strMessage, 0);
	}

	public static void raiseError(String strMessage, int nCode)
	{
		WDAppelContexte.getContexte().setErreur(strMessage, nCode);
		throw new WDException(strMessage, nCode);
	}

	public static void raiseErrorInContext(WDContexte contexte, String strMessage, int nCode)
	{
		(contexte != null ? contexte : WDAppelContexte.getContexte()).setErreur(strMessage, nCode);
		throw new WDException(strMessage, nCode);
	}

	/**
	 * Erreur non fatale.
	 */
	public static void signalError(String strMessage)
	{
		signalError(strMessage, 0);
	}

	public static void signalError(String strMessage, int nCode)
	{
		WDAppelContexte.getContexte().handleError(new WDErreurNonFatale(strMessage, ""), nCode);
	}

	public static void reportError(String strMessage)
	{
		signalError(strMessage, 0);
	}

	public static void signalException(Exception e)
	{
		signalError(getMessage(e), 0);
	}

	public static void reportException(Exception e)
	{
		signalException(e);
	}

	/**
	 * Exception Java survenue hors du code W-Langage (thread, callback) : tracee et memorisee.
	 */
	public static void handleException(Throwable e)
	{
		Log.e(TAG, getMessage(e), e);
		signalError(getMessage(e), e instanceof WDException ? ((WDException) e).getCode() : 0);
	}

	public static void handleException(Exception e)
	{
		handleException((Throwable) e);
	}

	/**
	 * Transforme une exception Java levee dans une fonction W-Langage en exception W-Langage.
	 */
	public static WDException convertir(Throwable e)
	{
		if (e instanceof WDException)
		{
			return (WDException) e;
		}
		WDAppelContexte.getContexte().setErreur(getMessage(e), 0);
		return new WDException(getMessage(e), 0, e);
	}

	private static String getMessage(Throwable e)
	{
		String strMessage = e.getMessage();
		return strMessage != null ? strMessage : e.getClass().getSimpleName();
	}
}
