/*
 * Shows Android toast messages whose options fall back on two global integers: a default vertical
 * orientation that starts at 1, and a cached background color that starts at -1. Init registers
 * both globals by name under the collection so other code can reach them, then writes a start
 * trace line. The five-argument toast procedure replaces each -1 option with the matching global
 * and loads the color from the application settings while the cache is still -1. The shorter
 * overloads only supply defaults and delegate. The color setter overwrites the cache, so later
 * calls skip the settings lookup.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIToast;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPPRD_Technical_Tools extends WDCollProcAndroid {
	// ---------------------------------
	// Variables globales
	public static WDObjet vWD_gnVOrientation = WDVarNonAllouee.ref;
	/**
	 * -1 marks the color as not yet loaded; any other value is reused by every later toast call
	 * without reading the settings again.
	 */
	public static WDObjet vWD_znToastBgColor = WDVarNonAllouee.ref;

	public static void init() {
		// Initialisation des variables globales
		vWD_gnVOrientation = new WDEntier();
		vWD_gnVOrientation.setValeur(1);
		declarerVariableGlobale("PRD_Technical_Tools", "gnVOrientation", vWD_gnVOrientation);

		vWD_znToastBgColor = new WDEntier();
		vWD_znToastBgColor.setValeur(-1);
		declarerVariableGlobale("PRD_Technical_Tools", "znToastBgColor", vWD_znToastBgColor);

		// Trace de début d'application
		GWDCcl_Log.fWD_gbTrace(new WDChaineU("------- Application Starting --------------------------------------------------------"));
	}

	public static void term() {
		// Trace de fin d'application
		GWDCcl_Log.fWD_gbTrace(new WDChaineU("------- Application Ending --------------------------------------------------------"));
	}

	/**
	 * -1 for vertical orientation or background color means "use the global". Example: (text, 0,
	 * -1, 1, -1) takes orientation 1 from the global and, if the cache is still -1, fetches the
	 * color from the settings.
	 */
	public static void fWD_toastDisplay(final WDObjet vlocal_psText, final WDObjet vlocal_pnDuration, final WDObjet vlocal_pnVOrientation, final WDObjet vlocal_pnHOrientation, final WDObjet vlocal_pnBackGroundColor) {
		initExecProcGlobale("ToastDisplay");
		try {
			// Paramètres de la procédure
			// Traitement des paramètres
			WDObjet vWD_psText = WDParametre.traiterParametre(vlocal_psText, 1, false, 16);
			WDObjet vWD_pnDuration = WDParametre.traiterParametre(vlocal_pnDuration, 2, true, 8);
			WDObjet vWD_pnVOrientation = WDParametre.traiterParametre(vlocal_pnVOrientation, 3, true, 8);
			WDObjet vWD_pnHOrientation = WDParametre.traiterParametre(vlocal_pnHOrientation, 4, true, 8);
			WDObjet vWD_pnBackGroundColor = WDParametre.traiterParametre(vlocal_pnBackGroundColor, 5, true, 8);
			// Initialisation des variables locales
			// -- PRD : Initialisation des paramètres optionnels avec les valeurs enregistrées (si existantes)
			try {
				// If the comparison or the copy raises a WDException, the orientation falls back
				// to 1; the finally block runs WDException.reset() whichever branch ran.
				if ( vWD_pnVOrientation.opEgal( -1 ) ) {
					vWD_pnVOrientation.setValeur(vWD_gnVOrientation);
				}
			} catch (WDException e) {
				vWD_pnVOrientation.setValeur(1);
			} finally {
				WDException.reset();
			}

			if ( vWD_pnBackGroundColor.opEgal( -1 ) ) {
				// The settings are asked for the color only while the cache is -1; if the settings
				// themselves return -1, the lookup repeats on the next call.
				if ( vWD_znToastBgColor.opEgal( -1 ) ) {
					vWD_znToastBgColor.setValeur(GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_poGetAppSettings", null).invoquerMethode("fWD_nGetToastBackgroundColor", null));

				}
				vWD_pnBackGroundColor.setValeur(vWD_znToastBgColor);
			}
			// FIN - Initialisation des variables locales

			// En mode test, le toast n'est affiché que si une fenêtre est en cours
			if ( WDAPIVM.enModeTest().getBoolean() ) {
				if ( ! WDAPIFenetre.fenEnCours().opEgal("") ) {
					// Affiche le message de type TOAST
					WDAPIToast.toastAffiche(vWD_psText.getString(), vWD_pnDuration.getInt(), vWD_pnVOrientation.getInt(), vWD_pnHOrientation.getInt());

				}
			} else {
				// Affiche le message de type TOAST
				WDAPIToast.toastAffiche(vWD_psText.getString(), vWD_pnDuration.getInt(), vWD_pnVOrientation.getInt(), vWD_pnHOrientation.getInt());
			}
			WDAPIVM.multitache(-1);
		} finally {
			finExecProcGlobale();
		}
	}

	/**
	 * Defaults are duration 0, vertical -1 (resolved to the global), horizontal 1 and color -1
	 * (resolved to the cache or the settings).
	 */
	public static void fWD_toastDisplay(final WDObjet vWD_psText) {
		fWD_toastDisplay(vWD_psText, new WDEntier(0), new WDEntier(-1), new WDEntier(1), new WDEntier(-1));
	}

	public static void fWD_toastDisplay(final WDObjet vWD_psText, final WDObjet vWD_pnDuration) {
		fWD_toastDisplay(vWD_psText, vWD_pnDuration, new WDEntier(-1), new WDEntier(1), new WDEntier(-1));
	}

	public static void fWD_toastDisplay(final WDObjet vWD_psText, final WDObjet vWD_pnDuration, final WDObjet vWD_pnVOrientation) {
		fWD_toastDisplay(vWD_psText, vWD_pnDuration, vWD_pnVOrientation, new WDEntier(1), new WDEntier(-1));
	}

	public static void fWD_toastDisplay(final WDObjet vWD_psText, final WDObjet vWD_pnDuration, final WDObjet vWD_pnVOrientation, final WDObjet vWD_pnHOrientation) {
		fWD_toastDisplay(vWD_psText, vWD_pnDuration, vWD_pnVOrientation, vWD_pnHOrientation, new WDEntier(-1));
	}

	/**
	 * Writes the cache directly; since the toast procedure loads from the settings only while the
	 * cache is -1, passing -1 here makes the next toast read the settings again.
	 */
	public static void fWD_setToastBgColor(final WDObjet vlocal_setColor) {
		initExecProcGlobale("SetToastBgColor");
		try {
			// Paramètres de la procédure
			// Traitement des paramètres
			WDObjet vWD_setColor = WDParametre.traiterParametre(vlocal_setColor, 1, false, 8);
			vWD_znToastBgColor.setValeur(vWD_setColor);
		} finally {
			finExecProcGlobale();
		}
	}
}// Fin de la collection de procédures globales du projet
