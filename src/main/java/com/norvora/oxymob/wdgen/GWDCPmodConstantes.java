/*
 * Declares five global integers for line-state and line-status ids, each registered by name under
 * the collection so other code can read or assign them. Init creates them but sets no value of its
 * own, so they must be assigned elsewhere before their values mean anything. Two procedures return
 * a code unchanged: each puts its single argument into a new Unicode string and returns it.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPmodConstantes extends WDCollProcAndroid {
	// ---------------------------------
	// Variables globales
	public static WDObjet vWD_gnIdEtatLigneValide = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdEtatLigneAlerte = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdEtatLigneAnomalie = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdStatutLigneValidee = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdStatutLigneAttente = WDVarNonAllouee.ref;

	public static void init() {
		// Initialisation des variables globales
		vWD_gnIdEtatLigneValide = new WDEntier();
		declarerVariableGlobale("modConstantes", "gnIdEtatLigneValide", vWD_gnIdEtatLigneValide);

		vWD_gnIdEtatLigneAlerte = new WDEntier();
		declarerVariableGlobale("modConstantes", "gnIdEtatLigneAlerte", vWD_gnIdEtatLigneAlerte);

		vWD_gnIdEtatLigneAnomalie = new WDEntier();
		declarerVariableGlobale("modConstantes", "gnIdEtatLigneAnomalie", vWD_gnIdEtatLigneAnomalie);

		vWD_gnIdStatutLigneValidee = new WDEntier();
		declarerVariableGlobale("modConstantes", "gnIdStatutLigneValidee", vWD_gnIdStatutLigneValidee);

		vWD_gnIdStatutLigneAttente = new WDEntier();
		declarerVariableGlobale("modConstantes", "gnIdStatutLigneAttente", vWD_gnIdStatutLigneAttente);
	}

	/**
	 * The result is a new string given the argument's value; for example, "ABC" in gives a string
	 * holding "ABC" back.
	 */
	public static WDObjet fWD_sGetCodeFournisseurValeur(final WDObjet vWD_epCodeFournisseur) {
		WDObjet vWD_lsResultat;
		initExecProcGlobale("sGetCodeFournisseurValeur");
		try {
			// Paramètres de la procédure
			// Traitement des paramètres
			WDObjet wpvWD_epCodeFournisseur = vWD_epCodeFournisseur;
			WDObjet wppvWD_epCodeFournisseur = WDParametre.traiterParametre(wpvWD_epCodeFournisseur, 1, false, 16);
			// Initialisation des variables locales
			vWD_lsResultat = new WDChaineU();
			// Traitement de la procédure fWD_sGetCodeFournisseurValeur
			vWD_lsResultat.setValeur(wppvWD_epCodeFournisseur);


		} finally {
			// Runs even if parameter handling throws, balancing the initExecProcGlobale call made
			// before the try.
			finExecProcGlobale();
		}
		return vWD_lsResultat;

	}

	/**
	 * Same pattern as the supplier-code procedure, applied to a unit code.
	 */
	public static WDObjet fWD_sGetCodeUniteValeur(final WDObjet vWD_epCodeUnite) {
		WDObjet vWD_lsResultat;
		initExecProcGlobale("sGetCodeUniteValeur");
		try {
			// Paramètres de la procédure
			// Traitement des paramètres
			WDObjet wpvWD_epCodeUnite = vWD_epCodeUnite;
			WDObjet wppvWD_epCodeUnite = WDParametre.traiterParametre(wpvWD_epCodeUnite, 1, false, 16);
			// Initialisation des variables locales
			vWD_lsResultat = new WDChaineU();
			// Traitement de la procédure fWD_sGetCodeUniteValeur
			vWD_lsResultat.setValeur(wppvWD_epCodeUnite);
		} finally {
			finExecProcGlobale();
		}
		return vWD_lsResultat;
	}
}// Fin de la collection de procédures globales du projet
