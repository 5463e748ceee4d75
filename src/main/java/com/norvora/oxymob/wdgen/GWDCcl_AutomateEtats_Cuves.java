/*
 * Checks each new action on a tank against a state machine and gives the state it leads to, with
 * an ok flag, an alert flag and error codes. fWD_bActionDonneEtat is the instance entry point. It
 * passes the previous machine state, the previous action's state and the current action code to
 * fWD_eActionEtat. That method screens the previous action's state and, when the state is
 * acceptable, asks fWD_eActionEtatSiPrecedenteValide for the transition. Both static methods write
 * one static boolean, mWD_zbActionEtatOk, which the entry point returns, so every instance and
 * every call shares it. Error codes and missing-path ids are written into the error-code and
 * missing-path parameter objects.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Adds one static member to the parent automaton and supplies the tank transition table. The
 * lookups below expose that member by name and by index ahead of the parent's members.
 */
class GWDCcl_AutomateEtats_Cuves extends GWDCcl_AutomateEtats
{


	/**
	 * Outcome of the last check. It is true when the codes were recognized, even if the result is
	 * ANOM with an error code. It is false when an action or state code matched no branch, or when
	 * the previous action's state was not AUCU, EAVA, EAAL or EAAN. Being static, it is
	 * overwritten by the next call on any instance.
	 */
	private static WDObjet mWD_zbActionEtatOk = new WDBooleen();
	
	
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Matches only this exact lowercase name, so a differently cased name falls through to the
		// parent lookup.
		if (sNomMembre.equals("zbactionetatok"))
		{return mWD_zbActionEtatOk;}
		else
		{return super.getMembreByName(sNomMembre);}
	}
	
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		boolean bTrouve = true;
		// Index 0 is this class's own member. Every other index is shifted down by one before the
		// parent is asked, so index 3 here becomes the parent's index 2.
		switch(nIndice)
		{
		default :
			bTrouve = super.getMembreByIndex(nIndice-1,membre);
			break;
		case 0 :
			membre.m_refMembre = mWD_zbActionEtatOk;
			membre.m_strNomMembre = "mWD_zbActionEtatOk";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "zbActionEtatOk";
			membre.m_bSerialisable = true;
			break;
		}
		return bTrouve;
	}
	
	
	
    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete)
    {
		// This class adds no properties, so every name lookup is answered by the parent.
		WDPropriete propriete = null;
		propriete = super.getProprieteByName(sNomPropriete);
    	return propriete;
    }

    @Override
    protected WDPropriete getProprieteByIndex(int nIndice)
    {
		WDPropriete propriete = null;
    	// The offset is zero because there are no own properties, so property indexes line up with
    	// the parent's.
    	propriete = super.getProprieteByIndex(nIndice+0);
    	return propriete;
    }
	
	
	
		/**
		 * Passes the last action and the fixed initial state AUCU to the parent. The start and end
		 * calls are paired through finally, so finExecConstructeurClasse runs even if parameter
		 * processing throws.
		 */
		public GWDCcl_AutomateEtats_Cuves(WDObjet vWD_spDerniereAction)
		{
			super(vWD_spDerniereAction,new WDChaineU("AUCU"));
			initExecConstructeurClasse();
			try
			{		
				vWD_spDerniereAction = WDParametre.traiterParametre(vWD_spDerniereAction, 1, false, 16);
			}
			finally
			{
				finExecConstructeurClasse();
			}
		}
		
		/**
		 * Starts with an empty last action; the initial state is still AUCU, set by the other
		 * constructor.
		 */
		public GWDCcl_AutomateEtats_Cuves()
		{
			this(new WDChaineU(""));
		}
		
		@Override
		protected void destructeur()
		{
		}
	
	
		/**<p><em></em></p>
		* @param	vWD_spCodeAutomateEtatActionPrecedente
		* @param	vWD_spCodeEtatActionPrecedente
		* @param	vWD_spCodeTypeAction

		* @param	vWD_spChemin_Manquant
		* @param	vWD_spCodeTypeErreur
		* @NomCompletSansNomDeClasse eActionEtat
		*/
		public static WDObjet fWD_eActionEtat(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spCodeEtatActionPrecedente, final WDObjet vWD_spCodeTypeAction, final WDObjet vWD_spChemin_Manquant, WDObjet vWD_spCodeTypeErreur)
		{
			// Screens the previous action's state before any transition is chosen. AUCU is read as
			// EAVA, and EAVA and EAAL go to the transition table. EAAN yields ANOM with error ANTE
			// and leaves the flag true. Any other state yields ANOM with error EAIN and clears the
			// flag.
			initExecMethodeStatiqueClasse("eActionEtat", "cl_AutomateEtats_Cuves");
			final WDObjet vWD_lsResultat;
			try {
				vWD_lsResultat = new WDChaineU();
				// Each parameter is processed with its position in this method's signature. The
				// state parameter (position 2) is not forwarded, so the next method numbers the
				// remaining ones 1 to 4.
				final WDObjet vWD_spCodeAutomateEtatActionPrecedent = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente,1,false,16);
				final WDObjet vWD_spCodeEtatActionPrecedent = WDParametre.traiterParametre(vWD_spCodeEtatActionPrecedente,2,false,16);
				final WDObjet vWD_spCodeTypeActionCourant = WDParametre.traiterParametre(vWD_spCodeTypeAction,3,false,16);
				final WDObjet vWD_spChemin_Manquantt = WDParametre.traiterParametre(vWD_spChemin_Manquant,4,false,16);
				final WDObjet vWD_spCodeTypeErreurCode = WDParametre.traiterParametre(vWD_spCodeTypeErreur,5,false,16);

				// Reset before any branch so a false left by an earlier call cannot carry into
				// this one.
				mWD_zbActionEtatOk.setValeur(true);

				// This rewrite must come before the EAVA test. Without it, AUCU would reach the
				// last branch and give EAIN with the flag false. Example: state AUCU, machine
				// state STRE, action FR becomes EAVA, and the table then gives STLI.
				if (vWD_spCodeEtatActionPrecedent.opEgal("AUCU"))
				{		
					vWD_spCodeEtatActionPrecedent.setValeur("EAVA");
				}
				if (vWD_spCodeEtatActionPrecedent.opEgal("EAVA") || vWD_spCodeEtatActionPrecedent.opEgal("EAAL"))
				{		
					// mWD_zbAlerte is reset only on this path. On the EAAN and unrecognized
					// branches it keeps whatever the previous call left.
					vWD_lsResultat.setValeur(fWD_eActionEtatSiPrecedenteValide(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, vWD_spCodeTypeErreurCode));
				}
				else
				{
					if (vWD_spCodeEtatActionPrecedent.opEgal("EAAN"))
					{		
						// A previous anomaly carries forward: the result stays ANOM with error
						// ANTE while the flag stays true.
						vWD_lsResultat.setValeur("ANOM");
						// Erreur
						vWD_spCodeTypeErreurCode.setValeur("ANTE");
					}
					else
					{
						mWD_zbActionEtatOk.setValeur(false);

						vWD_lsResultat.setValeur("ANOM");
						// Erreur
						vWD_spCodeTypeErreurCode.setValeur("EAIN");

					}
				}



			} finally {
				finExecMethodeClasse();
			}
			return vWD_lsResultat;
		}
		/**<p><em></em></p>
		* @param	vWD_spCodeAutomateEtatActionPrecedente
		* @param	vWD_spCodeTypeAction

		* @param	vWD_spChemin_Manquant
		* @param	vWD_CodeTypeErreurCode
		* @NomCompletSansNomDeClasse eActionEtatSiPrecedenteValide
		*/
		public static WDObjet fWD_eActionEtatSiPrecedenteValide(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spCodeTypeAction, final WDObjet vWD_spChemin_Manquant, WDObjet vWD_CodeTypeErreurCode)
		{
			// Maps the previous machine state and the current action code to the next state.
			// Accepted moves yield a state code. Rejected ones yield ANOM plus an error code, and
			// path errors also record which action is missing. Example cycle: AUCU+EN gives STRE,
			// STRE+FR gives STLI, STLI+LI gives PATI, PATI+RE gives STRE.
			initExecMethodeStatiqueClasse("eActionEtatSiPrecedenteValide", "cl_AutomateEtats_Cuves");
			final WDObjet vWD_lsResultat;
			try {
				vWD_lsResultat = new WDChaineU();
				final WDObjet vWD_spCodeAutomateEtatActionPrecedent = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente,1,false,16);
				final WDObjet vWD_spCodeTypeActionCourant = WDParametre.traiterParametre(vWD_spCodeTypeAction,2,false,16);
				final WDObjet vWD_spChemin_Manquantt = WDParametre.traiterParametre(vWD_spChemin_Manquant,3,false,16);
				final WDObjet vWD_spCodeTypeErreurCode = WDParametre.traiterParametre(vWD_CodeTypeErreurCode,4,false,16);

				// The ok flag is cleared below only when a code is unrecognized. The alert flag is
				// raised only by STRE+SO, STLI+FR and STLI+SO.
				mWD_zbActionEtatOk.setValeur(true);

				mWD_zbAlerte.setValeur(false);



				// Transition selon l'état précédent de l'automate et le type d'action courant
				if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("AUCU"))
				{
					// From AUCU only EN is accepted; every other known action is an anomaly with
					// its own error code.
					if (vWD_spCodeTypeActionCourant.opEgal("EN"))
					{
						vWD_lsResultat.setValeur("STRE");
					}
					else if (vWD_spCodeTypeActionCourant.opEgal("FR") || vWD_spCodeTypeActionCourant.opEgal("LI") || vWD_spCodeTypeActionCourant.opEgal("RE"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("CHEM");

						// For these path errors the missing step is handed to
						// fWD_bActionFluxCheminManquant with the CUVE code. The SO branch below
						// instead stores a looked-up action id directly.
						fWD_bActionFluxCheminManquant(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, new WDChaineU("CUVE"));
					}
					else if (vWD_spCodeTypeActionCourant.opEgal("MA") || vWD_spCodeTypeActionCourant.opEgal("MS"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("MAIN");

					}
					else if (vWD_spCodeTypeActionCourant.opEgal("IN"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("INVE");
					}
					else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("ENAT");
					}
					else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("SOAT");
					}
					else if (vWD_spCodeTypeActionCourant.opEgal("SO"))
					{
						vWD_lsResultat.setValeur("ANOM");
						vWD_spCodeTypeErreurCode.setValeur("CHEM");
						// The missing-path parameter receives the id that fWD_nGetIdParCode
						// returns for action code RE in TBL_ZPARAM_TYPE_ACTION.
						vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")));

					}
					else
					{
						// An unknown action leaves the error code untouched and clears the flag.
						// That is how such a case differs from a rule violation, which keeps the
						// flag true.
						vWD_lsResultat.setValeur("ANOM");
						mWD_zbActionEtatOk.setValeur(false);
					}

				}
				else
				{
					if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("STRE"))
					{

						// From STRE: SO gives REBU with an alert, FR gives STLI, IN or MS keep
						// STRE, and EA gives ENAT. The other known actions are anomalies.
						if (vWD_spCodeTypeActionCourant.opEgal("SO"))
						{
							vWD_lsResultat.setValeur("REBU");
							mWD_zbAlerte.setValeur(true);
						}
						else if (vWD_spCodeTypeActionCourant.opEgal("FR"))
						{
							vWD_lsResultat.setValeur("STLI");

						}
						else if (vWD_spCodeTypeActionCourant.opEgal("EN") || vWD_spCodeTypeActionCourant.opEgal("LI") || vWD_spCodeTypeActionCourant.opEgal("RE"))
						{
							vWD_lsResultat.setValeur("ANOM");
							vWD_spCodeTypeErreurCode.setValeur("CHEM");

							fWD_bActionFluxCheminManquant(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, new WDChaineU("CUVE"));
						}
						else if (vWD_spCodeTypeActionCourant.opEgal("IN") || vWD_spCodeTypeActionCourant.opEgal("MS"))
						{
							vWD_lsResultat.setValeur("STRE");

						}
						else if (vWD_spCodeTypeActionCourant.opEgal("MA"))
						{
							vWD_lsResultat.setValeur("ANOM");
							vWD_spCodeTypeErreurCode.setValeur("MAIN");
						}
						else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
						{
							vWD_lsResultat.setValeur("ENAT");
						}
						else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
						{
							vWD_lsResultat.setValeur("ANOM");
							vWD_spCodeTypeErreurCode.setValeur("CHEM");
							// SA from STRE is a path error that names EA as the missing action.
							vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EA")));

						}
						else
						{
							vWD_lsResultat.setValeur("ANOM");
							mWD_zbActionEtatOk.setValeur(false);
						}

					}
					else
					{
						if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("REBU"))
						{

							// From REBU no action is accepted: every known code gives ANOM with a
							// specific error.
							if (vWD_spCodeTypeActionCourant.opEgal("EN") || vWD_spCodeTypeActionCourant.opEgal("FR") || vWD_spCodeTypeActionCourant.opEgal("LI") || vWD_spCodeTypeActionCourant.opEgal("RE"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("CHEM");

								fWD_bActionFluxCheminManquant(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, new WDChaineU("CUVE"));
							}
							else if (vWD_spCodeTypeActionCourant.opEgal("MA") || vWD_spCodeTypeActionCourant.opEgal("MS"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("MAIN");

							}
							else if (vWD_spCodeTypeActionCourant.opEgal("IN"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("INVE");
							}
							else if (vWD_spCodeTypeActionCourant.opEgal("SO"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("CHEM");
								vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")));

							}
							else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("ENAT");
							}
							else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
							{
								vWD_lsResultat.setValeur("ANOM");
								vWD_spCodeTypeErreurCode.setValeur("SOAT");
							}
							else
							{
								vWD_lsResultat.setValeur("ANOM");
								mWD_zbActionEtatOk.setValeur(false);
							}

						}
						else
						{
							if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("STLI"))
							{

								// From STLI: LI gives PATI, FR keeps STLI with an alert, and SO
								// gives REBU with an alert. MS or IN keep STLI, and EA gives ENAT.
								if (vWD_spCodeTypeActionCourant.opEgal("LI"))
								{
									vWD_lsResultat.setValeur("PATI");
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("FR"))
								{
									vWD_lsResultat.setValeur("STLI");
									mWD_zbAlerte.setValeur(true);
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("SO"))
								{
									vWD_lsResultat.setValeur("REBU");
									mWD_zbAlerte.setValeur(true);
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("EN") || vWD_spCodeTypeActionCourant.opEgal("RE"))
								{
									vWD_lsResultat.setValeur("ANOM");
									vWD_spCodeTypeErreurCode.setValeur("CHEM");

									fWD_bActionFluxCheminManquant(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, new WDChaineU("CUVE"));
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("MS"))
								{
									vWD_lsResultat.setValeur("STLI");
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("MA"))
								{
									vWD_lsResultat.setValeur("ANOM");
									vWD_spCodeTypeErreurCode.setValeur("MAIN");

								}
								else if (vWD_spCodeTypeActionCourant.opEgal("IN"))
								{
									vWD_lsResultat.setValeur("STLI");
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
								{
									vWD_lsResultat.setValeur("ENAT");
								}
								else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
								{
									vWD_lsResultat.setValeur("ANOM");
									vWD_spCodeTypeErreurCode.setValeur("SOAT");
								}
								else
								{
									vWD_lsResultat.setValeur("ANOM");
									mWD_zbActionEtatOk.setValeur(false);
								}

							}
							else
							{
								if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("PATI"))
								{

									// From PATI: RE gives STRE, and MA or IN keep PATI. Here MS is
									// a MAIN error while MA is accepted, the reverse of STRE.
									if (vWD_spCodeTypeActionCourant.opEgal("RE"))
									{
										vWD_lsResultat.setValeur("STRE");
									}
									else if (vWD_spCodeTypeActionCourant.opEgal("MA") || vWD_spCodeTypeActionCourant.opEgal("IN"))
									{
										vWD_lsResultat.setValeur("PATI");

									}
									else if (vWD_spCodeTypeActionCourant.opEgal("MS"))
									{
										vWD_lsResultat.setValeur("ANOM");
										vWD_spCodeTypeErreurCode.setValeur("MAIN");

									}
									else if (vWD_spCodeTypeActionCourant.opEgal("EN") || vWD_spCodeTypeActionCourant.opEgal("FR") || vWD_spCodeTypeActionCourant.opEgal("LI"))
									{
										vWD_lsResultat.setValeur("ANOM");
										vWD_spCodeTypeErreurCode.setValeur("CHEM");

										fWD_bActionFluxCheminManquant(vWD_spCodeAutomateEtatActionPrecedent, vWD_spCodeTypeActionCourant, vWD_spChemin_Manquantt, new WDChaineU("CUVE"));
									}
									else if (vWD_spCodeTypeActionCourant.opEgal("SO"))
									{
										vWD_lsResultat.setValeur("ANOM");
										vWD_spCodeTypeErreurCode.setValeur("CHEM");
										vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")));

									}
									else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
									{
										vWD_lsResultat.setValeur("ANOM");
										vWD_spCodeTypeErreurCode.setValeur("CHEM");
										// EA from PATI, like SO, names RE as the missing action.
										vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")));
									}
									else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
									{
										vWD_lsResultat.setValeur("ANOM");
										vWD_spCodeTypeErreurCode.setValeur("SOAT");
									}
									else
									{
										vWD_lsResultat.setValeur("ANOM");
										mWD_zbActionEtatOk.setValeur(false);
									}

								}
								else
								{
									if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("ENAT"))
									{

										// From ENAT only SA (giving STRE), MS and IN (staying
										// ENAT) are accepted. RE, LI and FR name SA as the missing
										// action, while EN, SO and EA give MASA.
										if (vWD_spCodeTypeActionCourant.opEgal("RE"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("CHEM");
											vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SA")));

										}
										else if (vWD_spCodeTypeActionCourant.opEgal("MS") || vWD_spCodeTypeActionCourant.opEgal("IN"))
										{
											vWD_lsResultat.setValeur("ENAT");

										}
										else if (vWD_spCodeTypeActionCourant.opEgal("MA"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("MAIN");
										}
										else if (vWD_spCodeTypeActionCourant.opEgal("EN"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("MASA");
										}
										else if (vWD_spCodeTypeActionCourant.opEgal("LI"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("CHEM");

											vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SA")));
										}
										else if (vWD_spCodeTypeActionCourant.opEgal("FR"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("CHEM");

											vWD_spChemin_Manquantt.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SA")));

										}
										else if (vWD_spCodeTypeActionCourant.opEgal("SO"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("MASA");
										}
										else if (vWD_spCodeTypeActionCourant.opEgal("EA"))
										{
											vWD_lsResultat.setValeur("ANOM");
											vWD_spCodeTypeErreurCode.setValeur("MASA");
										}
										else if (vWD_spCodeTypeActionCourant.opEgal("SA"))
										{
											vWD_lsResultat.setValeur("STRE");
										}
										else
										{
											vWD_lsResultat.setValeur("ANOM");
											mWD_zbActionEtatOk.setValeur(false);
										}

									}
									else
									{
										// STOK and FOUR give ANOM without setting an error code
										// and leave the flag true.
										if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("STOK"))
										{
											vWD_lsResultat.setValeur("ANOM");
										}
										else
										{
											if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("FOUR"))
											{
												vWD_lsResultat.setValeur("ANOM");
											}
											else
											{
												if (vWD_spCodeAutomateEtatActionPrecedent.opEgal("ANOM"))
												{
													//Anomalie.
													vWD_lsResultat.setValeur("ANOM");
													// ANTE is the same code fWD_eActionEtat sets for a
													// previous EAAN state.
													vWD_spCodeTypeErreurCode.setValeur("ANTE");
												}
												else
												{
													// An empty machine state is kept apart from an
													// unknown one: it sets EAPI and keeps the flag true.
													if (vWD_spCodeAutomateEtatActionPrecedent.opEgal(""))
													{
														//Anomalie.
														vWD_lsResultat.setValeur("ANOM");
														vWD_spCodeTypeErreurCode.setValeur("EAPI");
													}
													else
													{
														vWD_lsResultat.setValeur("ANOM");
														mWD_zbActionEtatOk.setValeur(false); //l'etat actuel n'est pas un etat reconnu.
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} finally {
				finExecMethodeClasse();
			}
			return vWD_lsResultat;
		}



 /**<p><em></em></p>
  * @param	vWD_spCodeAutomateEtatActionPrecedente
	* @param	vWD_spEtatActionPrecedent
	* @param	vWD_spAction

	* @param	vWD_spNouvelEtatAction
	* @param	vWD_spChemin_Manquant
	* @param	vWD_spCodeTypeErreur
	* @NomCompletSansNomDeClasse bActionDonneEtat
	*/  
	@Override
	public WDObjet fWD_bActionDonneEtat(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spEtatActionPrecedent, WDObjet vWD_spAction, final WDObjet vWD_spNouvelEtatAction, final WDObjet vWD_spChemin_Manquant, WDObjet vWD_spCodeTypeErreur)
	{
		// Stores the new state in the fourth parameter and returns the shared ok flag.
		initExecMethodeClasse("bActionDonneEtat");
		try {
			vWD_spCodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente, 1, false, 16);
			vWD_spEtatActionPrecedent = WDParametre.traiterParametre(vWD_spEtatActionPrecedent, 2, false, 16);
			vWD_spAction = WDParametre.traiterParametre(vWD_spAction, 3, false, 16);
			// fWD_eActionEtat must run before the flag is returned, because it is what sets the
			// flag. Parameters 5 and 6 are processed with their positions in this signature before
			// being forwarded.
			WDParametre.traiterParametre(vWD_spNouvelEtatAction, 4, false, 16).setValeur(
			fWD_eActionEtat(vWD_spCodeAutomateEtatActionPrecedente, vWD_spEtatActionPrecedent, vWD_spAction, WDParametre.traiterParametre(vWD_spChemin_Manquant, 5, false, 16), WDParametre.traiterParametre(vWD_spCodeTypeErreur, 6, false, 16)) 	
			) ;
			// This returns the static flag object itself, so a later call on any instance changes
			// the value this caller holds. The value is taken before finally runs
			// finExecMethodeClasse.
			return mWD_zbActionEtatOk;
		} finally {
			finExecMethodeClasse();
		}
	}
	}
