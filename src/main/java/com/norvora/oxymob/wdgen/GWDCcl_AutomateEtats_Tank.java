/*
 * Computes the next state of a tank state machine from a previous machine state, a previous state
 * and an action code, all compared as text codes. fWD_bActionDonneEtat is the instance entry
 * point. It calls fWD_eActionEtat, which filters on the previous state and, for EAVA or EAAL (AUCU
 * counts as EAVA), hands off to fWD_eActionEtatSiPrecedenteValide for the transition table. The
 * new state code is either returned or stored in an output parameter, while the error type and
 * path parameters are written in place. The static flag zbActionEtatOk is shared by every instance
 * and is read back after the call chain to tell whether the codes matched a known case.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_AutomateEtats_Tank extends GWDCcl_AutomateEtats
{
	// Constructeur prenant en paramètre la dernière action, l'état initial est 'AUCU'
	public GWDCcl_AutomateEtats_Tank(WDObjet pDerniereAction)
	{
		// The base constructor receives the last action and the fixed initial state AUCU before
		// the framework's constructor bracket opens.
		super(pDerniereAction, new WDChaineU("AUCU"));
		// initExecConstructeurClasse and finExecConstructeurClasse must stay paired, and the
		// finally block closes the bracket even if parameter handling throws.
		initExecConstructeurClasse();
		try
		{
			// Récupération des paramètres
			WDParametre.traiterParametre(pDerniereAction, 1, false, 16);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	// Constructeur explicite
	public GWDCcl_AutomateEtats_Tank()
	{
		// Delegates with an empty text as last action, so the initial state is still AUCU.
		this(new WDChaineU(""));
	}

	// Membre de la classe 'cl_AutomateEtats_Tank'
	private static WDObjet mWD_zbActionEtatOk = new WDBooleen();

	@Override
	protected WDObjet getMembreByName(String pNomMembre)
	{
		// Only the exact lowercase name zbactionetatok maps to the static flag; any other name,
		// including other casings, goes to the parent lookup.
		if(pNomMembre.equals("zbactionetatok"))
		{
			return mWD_zbActionEtatOk;
		}
		else
		{
			return super.getMembreByName(pNomMembre);
		}
	}

	@Override
	protected boolean getMembreByIndex(int pIndexMembre, WDClasse.Membre pMembre)
	{
		boolean bRetour = true;
		// Index 0 is this class's own member, and higher indexes are shifted down by one before
		// reaching the parent, so index 3 here asks the parent for its index 2. Adding a member
		// here means changing that offset.
		switch(pIndexMembre)
		{
		case 0 : 
			pMembre.m_refMembre = mWD_zbActionEtatOk;
			pMembre.m_strNomMembre = "mWD_zbActionEtatOk";
			// Flagged static because the flag is one object shared by all instances rather than
			// per-object data.
			pMembre.m_bStatique = true;
			pMembre.m_strNomMembreWL = "zbActionEtatOk";
			pMembre.m_bSerialisable = true;
			break;
		default: 
			bRetour = super.getMembreByIndex(pIndexMembre-1,pMembre);
			break;
		}
		return bRetour;
	}

	@Override
	protected WDPropriete getProprieteByName(String pNomMembre)
	{
		return super.getProprieteByName(pNomMembre);
	}

	@Override
	protected WDPropriete getProprieteByIndex(int pIndexPropriete)
	{
		// The +0 offset means this class adds no properties of its own, so property indexes pass
		// through unchanged.
		return super.getProprieteByIndex(pIndexPropriete+0);
	}

	// Destructeur
	@Override
	protected void destructeur()
	{
	}

	// Méthodes de la classe cl_AutomateEtats_Tank

	public static WDObjet fWD_eActionEtat(WDObjet pPARAM_AutomateEtatPrecedent, WDObjet pPARAM_EtatPrecedent, WDObjet pPARAM_TypeAction, WDObjet pPARAM_CheminINCOMPRECOMPLETMANQUANT, WDObjet pPARAM_TypeErreur)
	{
		// Opens the framework's static-method bracket, which the finally block closes with
		// finExecMethodeClasse on every exit.
		initExecMethodeStatiqueClasse("eActionEtat", "cl_AutomateEtats_Tank");
		WDObjet cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour;
		try
		{
			cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour = new WDChaineU();
			WDObjet eActionEtat_mWDP_PARAM_AutomateEtatPrecedent = WDParametre.traiterParametre(pPARAM_AutomateEtatPrecedent, 1,false,16);
			WDObjet eActionEtat_mWDP_PARAM_EtatPrecedent = WDParametre.traiterParametre(pPARAM_EtatPrecedent, 2,false,16);
			WDObjet eActionEtat_mWDP_PARAM_TypeAction = WDParametre.traiterParametre(pPARAM_TypeAction, 3,false,16);
			WDObjet eActionEtat_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT = WDParametre.traiterParametre(pPARAM_CheminINCOMPRECOMPLETMANQUANT, 4,false,16);
			WDObjet eActionEtat_mWDP_PARAM_TypeErreur = WDParametre.traiterParametre(pPARAM_TypeErreur, 5,false,16);
			
			// The flag starts true on each call and turns false only in branches whose codes match
			// nothing known, so a caller reading it sees only the result of the latest call.
			mWD_zbActionEtatOk.setValeur(true);
			// Si l'état précédent est 'AUCU', il est traité comme 'EAVA'
			if (eActionEtat_mWDP_PARAM_EtatPrecedent.opEgal("AUCU"))
			{
				// The rewrite happens before the next test, so AUCU follows exactly the EAVA path.
				eActionEtat_mWDP_PARAM_EtatPrecedent.setValeur("EAVA");
			}
			// Example: previous state AUCU, machine state STOK, action SO. AUCU becomes EAVA, the
			// call is delegated, and it returns REBU with the alert raised and the flag true.
			if (eActionEtat_mWDP_PARAM_EtatPrecedent.opEgal("EAVA") || eActionEtat_mWDP_PARAM_EtatPrecedent.opEgal("EAAL"))
			{
				// Si l'état précédent est 'EAVA' ou 'EAAL' alors on traite l'action
				cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour.setValeur(fWD_eActionEtatSiPrecedenteValide(eActionEtat_mWDP_PARAM_AutomateEtatPrecedent, eActionEtat_mWDP_PARAM_TypeAction, eActionEtat_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT, eActionEtat_mWDP_PARAM_TypeErreur));
			}
			else
			if (eActionEtat_mWDP_PARAM_EtatPrecedent.opEgal("EAAN"))
			{
				// Si l'état précédent est 'EAAN' alors le nouvel état est ANOMALIE avec l'erreur 'ANTE'
				cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour.setValeur("ANOM");
				// on définit l'erreur
				eActionEtat_mWDP_PARAM_TypeErreur.setValeur("ANTE");
			}
			else
			{
				// État non exploitable : l'action est refusée et retourne Anomalie
				mWD_zbActionEtatOk.setValeur(false);
				// Here the flag is cleared and no error type is written. The EAAN branch above
				// instead keeps the flag true and sets ANTE.
				cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour.setValeur("ANOM");
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return cl_AutomateEtats_TANK_STACK_eActionEtat_mWD_retour;
	}

	public static WDObjet fWD_eActionEtatSiPrecedenteValide(WDObjet pPARAM_AutomateEtatPrecedent, WDObjet pPARAM_TypeAction, WDObjet pPARAM_CheminINCOMPRECOMPLETMANQUANT, WDObjet pPARAM_TypeErreur)
	{
		// Static like fWD_eActionEtat, so it can also be called directly, but then the
		// EtatPrecedent filtering is skipped.
		initExecMethodeStatiqueClasse("eActionEtatSiPrecedenteValide", "cl_AutomateEtats_Tank");
		WDObjet cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour;
		try
		{
			cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour = new WDChaineU();
			WDObjet eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent = WDParametre.traiterParametre(pPARAM_AutomateEtatPrecedent, 1,false,16);
			WDObjet eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction = WDParametre.traiterParametre(pPARAM_TypeAction, 2,false,16);
			WDObjet eActionEtatSiPrecedenteValide_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT = WDParametre.traiterParametre(pPARAM_CheminINCOMPRECOMPLETMANQUANT, 3,false,16);
			// Parameter positions 1 to 4 here differ from the caller's numbering because
			// EtatPrecedent is not passed on.
			WDObjet eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur = WDParametre.traiterParametre(pPARAM_TypeErreur, 4,false,16);
			
			// On initialise les flags
			
			mWD_zbActionEtatOk.setValeur(true);
				
			// The alert flag is reset on every pass through this method, and only the STOK plus SO
			// transition raises it. fWD_eActionEtat does not write it, so on its EAAN and fallback
			// paths it keeps the value from an earlier call.
			mWD_zbAlerte.setValeur(false);
			
			// Traitement selon l'état précédent de l'automate
			if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("AUCU"))
			{
				// From AUCU only EN is accepted, giving STOK.
				if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EN"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("STOK");
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("IN") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("FR"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("CHEM");
					// The result of this inherited call is not used. It receives the machine
					// state, action and path parameters with TANK as the last argument.
					fWD_bActionFluxCheminManquant(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent,eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction,eActionEtatSiPrecedenteValide_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT, new WDChaineU("TANK"));
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SO"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("CHEM");
					// The path output receives the identifier looked up for code EN in the
					// TBL_ZPARAM_TYPE_ACTION parameter table.
					eActionEtatSiPrecedenteValide_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")));
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("LI") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("RE") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MS") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SA"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
				}
				else 
				{
					// Unknown action codes are the only case in this branch that clear the flag.
					// Recognised but refused codes keep it true and set an error type.
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("STOK"))
			{
				// From STOK, a second EN is refused with TKFL, IN and FR keep STOK, and SO moves
				// to REBU with the alert raised.
				if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EN"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TKFL");
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("IN") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("FR"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("STOK");
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SO"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("REBU");
					mWD_zbAlerte.setValeur(true);
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("LI") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("RE") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MS") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SA"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
				}
				else 
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("REBU"))
			{
				// REBU accepts none of the listed actions: EN, SO, FR and IN give TKFL, and the
				// other known codes give TANK.
				if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EN") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SO") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("FR") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("IN"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TKFL");
				}
				else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("LI") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("RE") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("MS") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("EA") || eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeAction.opEgal("SA"))
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
				}
				else 
				{
					cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
					mWD_zbActionEtatOk.setValeur(false);
				}
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("PATI"))
			{
				// PATI, STLI, STRE, FOUR and ANOM all reject every action with error TANK without
				// looking at the action code, so the flag stays true even for an unknown action.
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("STLI"))
			{
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("STRE"))
			{
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("FOUR"))
			{
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal("ANOM"))
			{
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("TANK");
			}
			else if(eActionEtatSiPrecedenteValide_mWDP_PARAM_AutomateEtatPrecedent.opEgal(""))
			{
				// An empty machine state is matched explicitly and yields error EAPI. Unknown
				// states fall to the branch below, which clears the flag instead.
				cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
				eActionEtatSiPrecedenteValide_mWDP_PARAM_TypeErreur.setValeur("EAPI");
			}
			else
			{
			cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour.setValeur("ANOM");
			mWD_zbActionEtatOk.setValeur(false);
			}
		}
		finally
		{
			// Closes the static-method bracket even if a comparison or the parameter lookup
			// throws.
			finExecMethodeClasse();
		}
		return cl_AutomateEtats_TANK_STACK_eActionEtatSiPrecedenteValide_mWD_Retour;
	}

	@Override
	public WDObjet fWD_bActionDonneEtat(WDObjet pPARAM_AutomateEtatPrecedent, WDObjet pPARAM_EtatPrecedent, WDObjet pPARAM_TypeAction, WDObjet pPARAM_EtatActionDonne, WDObjet pPARAM_CheminINCOMPRECOMPLETMANQUANT, WDObjet pPARAM_TypeErreur)
	{
		initExecMethodeClasse("bActionDonneEtat");
		try
		{
			WDObjet bActionDonneEtat_mWDP_PARAM_AutomateEtatPrecedent = WDParametre.traiterParametre(pPARAM_AutomateEtatPrecedent, 1,false,16);
			WDObjet bActionDonneEtat_mWDP_PARAM_EtatPrecedent = WDParametre.traiterParametre(pPARAM_EtatPrecedent, 2,false,16);
			WDObjet bActionDonneEtat_mWDP_PARAM_TypeAction = WDParametre.traiterParametre(pPARAM_TypeAction, 3,false,16);
			WDObjet bActionDonneEtat_mWDP_PARAM_EtatActionDonne = WDParametre.traiterParametre(pPARAM_EtatActionDonne, 4,false,16);
			WDObjet bActionDonneEtat_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT = WDParametre.traiterParametre(pPARAM_CheminINCOMPRECOMPLETMANQUANT, 5,false,16);
			WDObjet bActionDonneEtat_mWDP_PARAM_TypeErreur = WDParametre.traiterParametre(pPARAM_TypeErreur, 6,false,16);
			// The computed state goes into the EtatActionDonne output rather than the return
			// value. The error type and path parameters are passed through so the static methods
			// can write them.
			bActionDonneEtat_mWDP_PARAM_EtatActionDonne.setValeur(fWD_eActionEtat(bActionDonneEtat_mWDP_PARAM_AutomateEtatPrecedent, bActionDonneEtat_mWDP_PARAM_EtatPrecedent, bActionDonneEtat_mWDP_PARAM_TypeAction, bActionDonneEtat_mWDP_PARAM_CheminINCOMPRECOMPLETMANQUANT, bActionDonneEtat_mWDP_PARAM_TypeErreur));
			// Returns the shared static flag object itself, as left by the call just above.
			return mWD_zbActionEtatOk;
		}
		finally
		{
			// Closes the instance-method bracket opened by initExecMethodeClasse, after the return
			// value has already been taken.
			finExecMethodeClasse();
		}
	}

}
