/*
 * Holds one process-wide error record in static fields (message, title, details and a detected
 * flag) that setters and getters read and write directly. raiseNonFatalError records a message,
 * raises the shared WDObjet.ErreurDetectee flag and hands a non-fatal error to the current call
 * context, while reset clears every field and lowers that flag again.
 */
package fr.pcsoft.wdjava.core.erreur;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;

/**
 * Error state
 */
public class ErrorState {
	/**
	 * The message
	 */
	private static String errorMessage = "";

	/**
	 * The title
	 */
	private static String errorTitle = "";

	/**
	 * Details
	 */
	private static String errorDetails = "";

	/**
	 * Error state
	 */
	private static boolean errorDetected = false;

	public static void setErrorTitle(String errorTitle) {
		ErrorState.errorTitle = errorTitle;
	}

	/**
	 * Set error
	 */
	public static void setErrorDetected(boolean errorDetected) {
		ErrorState.errorDetected = errorDetected;
	}

	public static boolean isErrorDetected() {
		return errorDetected;
	}


	public static String getErrorDetails() {
		return errorDetails;
	}

	public static void setErrorDetails(String errorDetails) {
		ErrorState.errorDetails = errorDetails;
	}

	public static String getErrorTitle() {
		return errorTitle;
	}

	/**
	 * Stores only the message and sets WDObjet.ErreurDetectee, not the local errorDetected field,
	 * so isErrorDetected keeps its last value; the error is built with empty details and passed to
	 * the current context's handleError with 0.
	 */
	public static void raiseNonFatalError(String msg) {
		WDObjet.ErreurDetectee.setValeur(true);
		ErrorState.errorMessage = msg;
		WDErreurNonFatale wdErr = new WDErreurNonFatale(msg,"");
		WDAppelContexte.getContexte().handleError(wdErr,0);
	}

	/**
	 * Clears all four static fields and the WDObjet.ErreurDetectee flag.
	 */
	public static void reset() {
		ErrorState.errorMessage = "";
		ErrorState.errorTitle = "";
		ErrorState.errorDetails = "";
		ErrorState.errorDetected = false;
		WDObjet.ErreurDetectee.setValeur(false);
	}

	public static String getErrorMessage() {
		return errorMessage;
	}
}
