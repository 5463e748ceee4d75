package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Action extends WDClasse
{
	public static WDObjet fWD_bActionsSelonIdLigneBL(WDObjet vWD_npIdLigneBL, WDObjet vWD_tnpIdActions)
	{
		final String nomMembre = "bActionsSelonIdLigneBL";
		final String nomClasseWL = "cl_Action";
		initExecMethodeStatiqueClasse(nomMembre,nomClasseWL);
		try
		{
			WDObjet vWD_lbSuppressionInterdite = new WDBooleen();
			WDObjet vWD_nIdLigneBL = WDParametre.traiterParametre(vWD_npIdLigneBL, 1, false, 8);
			WDObjet vWD_tIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{0}, 8, null);
			
			vWD_lbSuppressionInterdite.setValeur(false);
			WDAPITableau.tableauSupprimeTout(vWD_tIdActions);
			// S'il y a des actions associées à une ligne de BL
			if(vWD_nIdLigneBL.opSup(0))	{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("pidlignebl").setValeur(vWD_nIdLigneBL);
				if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl")).getBoolean())	{
					IWDParcours wdParcours1=null;
					try
					{
						wdParcours1 = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl"),null, true);
						while(wdParcours1.testParcours())	{
							// Si l'action est en statut SAVA
							// La suppression de l'action est interdite
							if(WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("statut").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA"))))	{
								vWD_lbSuppressionInterdite.setValeur(true);
							}
							else	{
								// On crée un tableau d'id_action avec les actions associées à la ligne de BL en cours de traitement
								WDAPITableau.tableauAjoute(vWD_tIdActions,WDAPIHF.getFichierSansCasseNiAccent("qsel_actions_selon_idlignebl").getRubriqueSansCasseNiAccent("id_action"));
							}
						}
					}
					finally
					{
						if(wdParcours1!=null)
							wdParcours1.finParcours();
					}
				}
				else	{
					WDAPIDialogue.erreur("Erreur de chargement des actions selon leur BL.");
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement des actions selon leur BL.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actions_selon_idlignebl"));
			return vWD_lbSuppressionInterdite;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
	
	public static WDObjet fWD_bSupprimerAction(WDObjet vWD_npIdAction)
	{
		final String nomMembre = "bSupprimerAction";
		final String nomClasseWL = "cl_Action";
		initExecMethodeStatiqueClasse(nomMembre,nomClasseWL);
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnIntervention = new WDEntier();
			WDObjet vWD_lnId_Materiel = new WDEntier();
			WDObjet vWD_nIdAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
			
			vWD_lbResultat.setValeur(true);
			if(vWD_nIdAction.opSup(0))	{
				// Lecture de l'action à supprimer pour récupérer les ids d'intervention et d'erreur associés
				if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),WDAPIHF.getRubriqueSansCasseNiAccent("id_action"),vWD_nIdAction).getBoolean())	{
					// Le matériel associé à l'action en cours de suppression
					vWD_lnId_Materiel.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
					// 2- Suppression de l'erreur associée
					// Si l'id de l'erreur est renseigné
					if(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").opSup(0))	{
						// On recherche l'erreur dans la table des erreurs
						if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"),WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur")).getBoolean())	{
							// On supprime l'erreur
							if(WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean())	{
								vWD_lbResultat.setValeur(true);
							}
							else	{
								vWD_lbResultat.setValeur(false);
								GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'erreur associée à l'action %1.\r\n").opPlus(
								WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur")));
							}
						}
						else	{
							vWD_lbResultat.setValeur(true);
						}
					}
					else	{
						vWD_lbResultat.setValeur(true);
					}
					// 3- Suppression de l'action
					if(vWD_lbResultat.getBoolean())	{
						// Si la suppression s'est bien déroulée
						vWD_lnIntervention.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_intervention"));
						// On supprime l'action
						if(WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean())	{
							// Si l'on a bien récupéré l'id de l'intervention et si l'intervention n'est associée à aucune autre action
							// On supprime l'intervention à l'origine de l'action
							if(vWD_lnIntervention.opSup(0))	{
								if(!WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),WDAPIHF.getRubriqueSansCasseNiAccent("id_intervention"),vWD_lnIntervention).getBoolean())	{
									// On récupère l'intervention en cours de suppression, puis on la supprime
									if(!WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention"),WDAPIHF.getRubriqueSansCasseNiAccent("id_intervention"),vWD_lnIntervention).getBoolean()
											|| !WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())	{
										GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'intervention d'id %1 associée à l'action.\r\n").opPlus(
										WDAPIHF.hErreur(1089)),vWD_lnIntervention));
									}
								}
							}
						}
						else	{
							vWD_lbResultat.setValeur(false);
							GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'action %1.\r\n").opPlus(
							WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
						}
					}
				}
				else	{
					GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de chargement  de l'action %1.\r\n").opPlus(
					WDAPIHF.hErreur(1089)),WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
				}
				// 4- Remise à jour de l'état du matériel
				// S'il n'y a pas d'erreur et s'il y a un id_materiel
				if(vWD_lbResultat.getBoolean() & vWD_lnId_Materiel.opSup(0))	{
					// Remise à jour de l'état du matériel associé à l'action supprimée
					vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(vWD_lnId_Materiel,vWD_nIdAction));
				}
			}
			else	{
				vWD_lbResultat.setValeur(false);
				GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec de suppression de l'erreur associée à l'action %1.\r\n").opPlus(
				WDAPIHF.hErreur(1089)),vWD_nIdAction));
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	
}
