/*
 * Maps a previous material state and an incoming action code to a new state code, or to "ANOM"
 * with an error code. fWD_bActionDonneEtat passes its parameters to fWD_eActionEtat. That method
 * first checks the state of the previous action and, only for "EAVA", "EAAL" or "AUCU", hands off
 * to fWD_eActionEtatSiPrecedenteValide, a nested table keyed first on the previous automaton state
 * and then on the action. Every call reports success through the static flag mWD_zbActionEtatOk,
 * so all instances share it and its value is only meaningful right after the call that set it.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * L'automate etat gère les états des <code>Materiels</code> suite à une action.<br>
 * Les états des <code>Materiels</code> peuvent être :<br>
 * <code>STLI</code> (STOck LIbre),<br>
 * <code>STOK</code> (STOck OK),<br>
 * <code>REBU</code> (REBUt),<br>
 * <code>PATI</code> (PArTI),<br>
 * <code>ENAT</code> (En ATelier),<br>
 * <code>FOUR</code> (FOURni),<br>
 * <code>AUCU</code> (AUCUn),<br>
 * <code>ANOM</code> (en ANOMalie)
 */
class GWDCcl_AutomateEtats_Materiels extends GWDCcl_AutomateEtats
{
	/**
	 * Static, so one flag serves every instance and every static call. Each evaluation sets it
	 * true first and sets it false only when a code matches no branch, so an "ANOM" result with
	 * the flag still true is an expected anomaly rather than an unknown input.
	 */
	private static WDObjet mWD_zbActionEtatOk = new WDBooleen();// Action effectuée et le résultat conforme au cahier des charges : l'automate fonctionne normalement
	
	/**
	 * Member lookup by name compares against the lower-case form "zbactionetatok"; any other name
	 * goes to the parent class.
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		if (sNomMembre.equals("zbactionetatok")) {
			return mWD_zbActionEtatOk;
		}
		return super.getMembreByName(sNomMembre);
	}
	
	/**
	 * Index 0 is the only member this class declares. Every other index is shifted down by one
	 * before the parent is asked, so index 1 here becomes index 0 in the parent.
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
		boolean trouve = true;
		switch (nIndice) {
		case 0 :
			membre.m_refMembre = mWD_zbActionEtatOk;
			membre.m_strNomMembre = "mWD_zbActionEtatOk";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "zbActionEtatOk";
			membre.m_bSerialisable = true;
			break;
		default :
			// The shift keeps the parent's own member numbering intact beneath this class's single
			// member.
			trouve = super.getMembreByIndex(nIndice - 1, membre);
		}		
		return trouve;
	}	
	
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete) {
		// Propriétés non implémentées
		return super.getProprieteByName(sNomPropriete);
	}
	
	/**
	 * The offset is zero because this class adds no properties of its own, so property indexes go
	 * to the parent unchanged.
	 */
	@Override
	protected WDPropriete getProprieteByIndex(int index) {
		return super.getProprieteByIndex(index + 0);
	}
	
	/**
	 * Crée un objet "cl_AutomateEtats_Materiels"
	 * 
	 * @param vWD_spDerniereAction
	 */
	public GWDCcl_AutomateEtats_Materiels(WDObjet vWD_spDerniereAction) {
		// The second argument "AUCU" goes to the parent constructor together with the last action.
		super(vWD_spDerniereAction, new WDChaineU("AUCU"));
		// Opening the constructor frame must come before parameter handling, and the finally block
		// closes it even if that handling throws.
		initExecConstructeurClasse();
		try {
			WDParametre.traiterParametre(vWD_spDerniereAction, 1, false, 16);
		} finally {
			finExecConstructeurClasse();
		}
	}
	
	/**
	 * Crée un objet "cl_AutomateEtats_Materiels"
	 */
	public GWDCcl_AutomateEtats_Materiels() {
		// Builds the object with an empty string as the last action by delegating to the
		// one-argument constructor.
		this(new WDChaineU(""));
	}
	
	/**
	 * Destruction d'un objet "cl_AutomateEtats_Materiels"
	 */
	@Override
	protected void destructeur() {
	}
		
	/**
 	* Renvoie l'état de l'automate action utilisé pour l'affichage
 	* <br>
 	* <u>Renvoie </u><b> : </b><code>Chaîne</code><br>
 	* <br>
 	* code état de l'action
 	*
 	* @param vWD_spCodeAutomateEtatActionPrecedente 
 	* @param vWD_spCodeEtatActionPrecedente 
 	* @param vWD_spCodeTypeAction 
 	* @param vWD_spChemin_Manquant
 	* @param vWD_spCodeTypeErreur
 	* @return
 	*/
	public static WDObjet fWD_eActionEtat(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spCodeEtatActionPrecedente, WDObjet vWD_spCodeTypeAction, WDObjet vWD_spChemin_Manquant, WDObjet vWD_spCodeTypeErreur) {
		WDObjet vWD_lsResultat;
		// Opens a static method frame that the finally block always closes. The result string is
		// returned only after that block has run.
		initExecMethodeStatiqueClasse("eActionEtat", "cl_AutomateEtats_Materiels");
		try {
			vWD_lsResultat = new WDChaineU();
			// Each argument goes through traiterParametre with its 1-based position, and the code
			// after this reads and writes only the returned objects.
			WDObjet vWD_spNouvelleCodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente, 1, false, 16);
			WDObjet vWD_spNouvelleEtatActionPrecedent = WDParametre.traiterParametre(vWD_spCodeEtatActionPrecedente, 2, false, 16);
			WDObjet vWD_spNouvelleAction = WDParametre.traiterParametre(vWD_spCodeTypeAction, 3, false, 16);
			WDObjet vWD_spNouveauChemin_Manquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 4, false, 16);
			WDObjet vWD_spNouveauCodeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 5, false, 16);
			// Resets the shared flag for this evaluation. The nested call at the valid branch
			// resets it again and owns its final value on that path.
			mWD_zbActionEtatOk.setValeur(true);
			// A previous action state of "AUCU" is rewritten to "EAVA" on the parameter object, so
			// it takes the same path as a valid state. For example, "AUCU" with automaton state
			// "STOK" and action "LI" ends as "PATI".
			if (vWD_spNouvelleEtatActionPrecedent.opEgal("AUCU")) {
				vWD_spNouvelleEtatActionPrecedent.setValeur("EAVA");
			}
			// Only "EAVA" and "EAAL" (and "AUCU", through the rewrite above) reach the transition
			// table. The nested method fills the missing path and error code through the objects
			// passed to it.
			if (vWD_spNouvelleEtatActionPrecedent.opEgal("EAVA") || vWD_spNouvelleEtatActionPrecedent.opEgal("EAAL")) {
				vWD_lsResultat.setValeur(fWD_eActionEtatSiPrecedenteValide(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, vWD_spNouveauCodeTypeErreur));
			} else if (vWD_spNouvelleEtatActionPrecedent.opEgal("EAAN")) {
				// An "EAAN" previous state gives "ANOM" with error "ANTE" while the flag stays
				// true. Any other state, such as "XYZ", gives "ANOM" with the flag set false and
				// no error code.
				vWD_lsResultat.setValeur("ANOM");
				vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
			} else {
				mWD_zbActionEtatOk.setValeur(false);
				vWD_lsResultat.setValeur("ANOM");
			}
		} finally {
			finExecMethodeClasse();
		}
		return vWD_lsResultat;
	}
	
	/**
 	* Renvoie l'état de l'action suite à l'application d'une action actuelle
 	* <br>
 	* <u>Renvoie </u><b> : </b><code>Chaîne</code><br>
 	* <br>
 	* retour un code erreur ou l'état du matériel
 	*
 	* @param vWD_spCodeAutomateEtatActionPrecedente 
 	* @param vWD_spCodeTypeAction 
 	* @param vWD_spChemin_Manquant
 	* @param vWD_CodeTypeErreurCode
 	* @return
 	*/
	public static WDObjet fWD_eActionEtatSiPrecedenteValide(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spCodeTypeAction, WDObjet vWD_spChemin_Manquant, WDObjet vWD_CodeTypeErreurCode) {
		WDObjet vWD_lsResultat;
		// Same frame pattern as fWD_eActionEtat: whatever branch runs, the finally block closes
		// the static method frame.
		initExecMethodeStatiqueClasse("eActionEtatSiPrecedenteValide", "cl_AutomateEtats_Materiels");
		try {
			vWD_lsResultat = new WDChaineU();
			WDObjet vWD_spNouvelleCodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente, 1, false, 16);
			WDObjet vWD_spNouvelleAction = WDParametre.traiterParametre(vWD_spCodeTypeAction, 2, false, 16);
			WDObjet vWD_spNouveauChemin_Manquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 3, false, 16);
			WDObjet vWD_spNouveauCodeTypeErreur = WDParametre.traiterParametre(vWD_CodeTypeErreurCode, 4, false, 16);
			// The flag and the alert are reset at the start of every call, so both describe only
			// the latest transition.
			mWD_zbActionEtatOk.setValeur(true);
			mWD_zbAlerte.setValeur(false);
			// In the branch for a previous state of "AUCU", "EN" is the only action that gives a
			// real state ("STOK"); every other action gives "ANOM". An "ANOM" action is not listed
			// here, so it reaches the final else and clears the flag instead of giving "ANTE".
			if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("AUCU")) {
				if (vWD_spNouvelleAction.opEgal("EN")) {
					vWD_lsResultat.setValeur("STOK");
				} else if (vWD_spNouvelleAction.opEgal("LI")||vWD_spNouvelleAction.opEgal("RE")) {
					vWD_lsResultat.setValeur("ANOM");
					// Two ways of reporting a missing path appear throughout: calling
					// fWD_bActionFluxCheminManquant with the "MATE" code, as here, or, as for "SO"
					// below, storing the id that the parameter table returns for a fixed action
					// code.
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					// Chemin manquant : ajouter une action pour compléter le chemin
					fWD_bActionFluxCheminManquant(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, new WDChaineU("MATE"));
				} else if (vWD_spNouvelleAction.opEgal("MA")||vWD_spNouvelleAction.opEgal("MS")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MAIN");
				} else if (vWD_spNouvelleAction.opEgal("IN")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("INVE");
				} else if (vWD_spNouvelleAction.opEgal("SO")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					// For "SO" after "AUCU", the missing path is the id looked up for action code
					// "RE" in TBL_ZPARAM_TYPE_ACTION, written into the missing-path object.
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("RE")));
				} else if (vWD_spNouvelleAction.opEgal("FR")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("FRMA");
				} else if (vWD_spNouvelleAction.opEgal("EA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ENAT");
				} else if (vWD_spNouvelleAction.opEgal("SA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("SOAT");
				} else {
					vWD_lsResultat.setValeur("ANOM");
					// An action code outside the list is the only case in this branch that clears
					// the flag; the listed anomalies keep it true.
					mWD_zbActionEtatOk.setValeur(false);
				}//FinSi
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("STOK")) {
				// From "STOK": "LI" gives "PATI", "MS" and "IN" keep "STOK", "SO" gives "REBU" and
				// "EA" gives "ENAT". "SA" reports the "EA" lookup as the missing path, and "RE" or
				// "EN" call the path helper.
				if (vWD_spNouvelleAction.opEgal("LI")) {
					vWD_lsResultat.setValeur("PATI");
				} else if (vWD_spNouvelleAction.opEgal("MA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MAIN");
				} else if (vWD_spNouvelleAction.opEgal("MS")||vWD_spNouvelleAction.opEgal("IN"))	{
					vWD_lsResultat.setValeur("STOK");
				} else if (vWD_spNouvelleAction.opEgal("SO")) {
					vWD_lsResultat.setValeur("REBU");
					// The only branch in this file that sets the alert true, so "STOK" followed by
					// "SO" is the single transition that raises it.
					mWD_zbAlerte.setValeur(true);
				} else if (vWD_spNouvelleAction.opEgal("FR")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("FRMA");
				} else if (vWD_spNouvelleAction.opEgal("EA")) {
					vWD_lsResultat.setValeur("ENAT");
				} else if (vWD_spNouvelleAction.opEgal("SA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					// "SA" from "STOK" needs a step that this state lacks, so the lookup for code
					// "EA" fills the missing path.
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("EA")));
				} else if (vWD_spNouvelleAction.opEgal("ANOM")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
				} else if (vWD_spNouvelleAction.opEgal("RE")||vWD_spNouvelleAction.opEgal("EN")) {
					// Chemin manquant : ajouter une action pour compléter le chemin
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					fWD_bActionFluxCheminManquant(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, new WDChaineU("MATE"));
				} else {
					vWD_lsResultat.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}//FinSi
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("REBU")) {
				// From "REBU", "IN" is the only action that gives a real state, and it keeps
				// "REBU". "EN", "LI" and "RE" go through the path helper, and "SO" reports the
				// "RE" lookup.
				if (vWD_spNouvelleAction.opEgal("EN")||vWD_spNouvelleAction.opEgal("LI")||vWD_spNouvelleAction.opEgal("RE")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					fWD_bActionFluxCheminManquant(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, new WDChaineU("MATE"));
				} else if (vWD_spNouvelleAction.opEgal("MA")||vWD_spNouvelleAction.opEgal("MS")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MAIN");
				} else if (vWD_spNouvelleAction.opEgal("IN")) {
					vWD_lsResultat.setValeur("REBU");
				} else if (vWD_spNouvelleAction.opEgal("SO")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("RE")));
				} else if (vWD_spNouvelleAction.opEgal("FR")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("FRMA");
				} else if (vWD_spNouvelleAction.opEgal("EA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ENAT");
				} else if (vWD_spNouvelleAction.opEgal("SA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("SOAT");
				} else if (vWD_spNouvelleAction.opEgal("ANOM")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
				} else {
					vWD_lsResultat.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}//FinSi
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("PATI")) {
				// From "PATI": "RE" gives "STOK", and "MA" or "IN" keep "PATI". Here "MA" is
				// accepted while "MS" gives "MAIN", which is the reverse of the "STOK" branch.
				if (vWD_spNouvelleAction.opEgal("RE")) {
					vWD_lsResultat.setValeur("STOK");
				} else if (vWD_spNouvelleAction.opEgal("MA")||vWD_spNouvelleAction.opEgal("IN")) {
					vWD_lsResultat.setValeur("PATI");
				} else if (vWD_spNouvelleAction.opEgal("MS")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MAIN");
				} else if (vWD_spNouvelleAction.opEgal("EN")||vWD_spNouvelleAction.opEgal("LI")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					fWD_bActionFluxCheminManquant(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, new WDChaineU("MATE"));
				} else if (vWD_spNouvelleAction.opEgal("SO")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("RE")));
				} else if (vWD_spNouvelleAction.opEgal("FR")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("FRMA");
				} else if (vWD_spNouvelleAction.opEgal("EA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					// "EA" from "PATI" reports the "RE" lookup as its missing path, the same code
					// used for "SO" in this branch.
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("RE")));
				} else if (vWD_spNouvelleAction.opEgal("SA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("SOAT");
				} else if (vWD_spNouvelleAction.opEgal("ANOM")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
				} else {
					vWD_lsResultat.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}//FinSi
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("ENAT")) {
				// From "ENAT", "SA" gives "STOK" and "MS" or "IN" keep "ENAT". "RE" and "LI"
				// report the "SA" lookup as the missing path, and "EN", "FR", "SO" and "EA" give
				// error "MASA".
				if (vWD_spNouvelleAction.opEgal("RE")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					// The missing path here comes from code "SA", unlike the other branches, which
					// use "RE" or "EA".
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("SA")));
				} else if (vWD_spNouvelleAction.opEgal("MA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MAIN");
				} else if (vWD_spNouvelleAction.opEgal("MS")||vWD_spNouvelleAction.opEgal("IN")) {
					vWD_lsResultat.setValeur("ENAT");
				} else if (vWD_spNouvelleAction.opEgal("EN")||vWD_spNouvelleAction.opEgal("FR")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MASA");
				} else if (vWD_spNouvelleAction.opEgal("LI")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("CHEM");
					vWD_spNouveauChemin_Manquant.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("SA")));
				} else if (vWD_spNouvelleAction.opEgal("SO")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MASA");
				} else if (vWD_spNouvelleAction.opEgal("EA")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("MASA");
				} else if (vWD_spNouvelleAction.opEgal("SA")) {
					// "SA" is the only action that leaves "ENAT", and it leads to "STOK".
					vWD_lsResultat.setValeur("STOK");
				} else if (vWD_spNouvelleAction.opEgal("ANOM")) {
					vWD_lsResultat.setValeur("ANOM");
					vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
				} else {
					vWD_lsResultat.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}//FinSi
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("STLI")) {
				// "STLI", "STRE" and "FOUR" always give "ANOM" whatever the action. They set no
				// error code and no missing path and leave the flag true.
				vWD_lsResultat.setValeur("ANOM");
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("STRE")) {
				vWD_lsResultat.setValeur("ANOM");
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("FOUR")) {
				vWD_lsResultat.setValeur("ANOM");
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("ANOM")) {
				// A previous automaton state of "ANOM" gives error "ANTE" for any action.
				vWD_lsResultat.setValeur("ANOM");
				vWD_spNouveauCodeTypeErreur.setValeur("ANTE");
			} else if (vWD_spNouvelleCodeAutomateEtatActionPrecedente.opEgal("")) {
				// An empty previous automaton state gives error "EAPI", which is kept apart from
				// an unknown code.
				vWD_lsResultat.setValeur("ANOM");
				vWD_spNouveauCodeTypeErreur.setValeur("EAPI");
			} else {
				// Only an unrecognised previous automaton state clears the flag at this level.
				vWD_lsResultat.setValeur("ANOM");
				mWD_zbActionEtatOk.setValeur(false);
			}//FinSi
		} finally {
			finExecMethodeClasse();
		}
		return vWD_lsResultat;			
	}


	/**
 	* Donne le nouvel état de l'action en fonction du type d'action et du dernier état
 	* <br>
 	* <u>Renvoie </u><b> : </b><code>Booleen</code><br>
 	* <br>
 	* Renvoie "Vrai" en cas de réussite
 	*
 	* @param vWD_spCodeAutomateEtatActionPrecedente 
 	* @param vWD_spEtatActionPrecedent 
 	* @param vWD_spAction 
 	* @param vWD_spNouvelEtatAction 
 	* @param vWD_spChemin_Manquant 
 	* @param vWD_spCodeTypeErreur 
 	* @return
 	*/
	@Override
	public WDObjet fWD_bActionDonneEtat(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spEtatActionPrecedent, WDObjet vWD_spAction, WDObjet vWD_spNouvelEtatAction, WDObjet vWD_spChemin_Manquant, WDObjet vWD_spCodeTypeErreur) {
		// Instance entry point. It opens an instance method frame instead of a static one but
		// still calls the static evaluation.
		initExecMethodeClasse("bActionDonneEtat");
		try {
			WDObjet vWD_spNouvelleCodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente, 1, false, 16);
			WDObjet vWD_spNouveauPrecedent = WDParametre.traiterParametre(vWD_spEtatActionPrecedent, 2, false, 16);
			WDObjet vWD_spNouvelleAction = WDParametre.traiterParametre(vWD_spAction, 3, false, 16);
			WDObjet vWD_spNouvelEtat = WDParametre.traiterParametre(vWD_spNouvelEtatAction, 4, false, 16);
			WDObjet vWD_spNouveauChemin_Manquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 5, false, 16);
			WDObjet vWD_spNouveauCodeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 6, false, 16);
			// The fourth parameter receives the evaluated state. Parameters 5 and 6 are passed
			// through, so the missing path and error code set during evaluation are written into
			// these objects.
			vWD_spNouvelEtat.setValeur(fWD_eActionEtat(vWD_spNouvelleCodeAutomateEtatActionPrecedente, vWD_spNouveauPrecedent, vWD_spNouvelleAction, vWD_spNouveauChemin_Manquant, vWD_spNouveauCodeTypeErreur));
			// Returns the static flag object itself, so a later evaluation on any instance changes
			// the value the caller holds unless the caller reads it straight away.
			return mWD_zbActionEtatOk;
		} finally {
			finExecMethodeClasse();
		}
	}

}
