package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;

class GWDCcl_Action extends WDClasse
{

	public static WDObjet fWD_bRecalculEtat(WDObjet vWD_npIdAction, WDObjet vWD_npIdMateriel)
	{
		initExecMethodeStatiqueClasse("bRecalculEtat", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			
			// Déclaration des paramètres
			vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
			vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 2, false, 8);
			
			// **************** CODE ****************

			// Recalcule l'état des actions du matériel
			vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(vWD_npIdMateriel, vWD_npIdAction));
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	
	
	// Retourne le niveau cuve renseigné lors de la dernière action (non-voulue)
	public static WDObjet fWD_nGetNiveauReprisePrecedente(WDObjet vWD_npIdActionFractionnement) {
		
		initExecMethodeStatiqueClasse("nGetNiveauReprisePrecedente", "cl_Action");
		try
		{
			WDObjet vWD_npNiveauCuve = new WDEntier();
			
			vWD_npIdActionFractionnement = WDParametre.traiterParametre(vWD_npIdActionFractionnement, 1, false, 8);
			
			vWD_npNiveauCuve.setValeur(0);
			
			if (vWD_npIdActionFractionnement.opSup(0))
			{
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_npIdActionFractionnement).getBoolean())
				{
					 // Bind des derniers paramètres inconnus avant appel de la requête
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR"))).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))).opPlus(";")
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS"))).opPlus(";") 
																		.opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))));
					 if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
					 {
						if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).opEgal(1))
						{
							vWD_npNiveauCuve.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("niveau_cuve"));
						}
					 }	 
					 else
					 {
						 GWDCcl_Error.fWD_error(new WDChaineU("Erreur de recherche de la dernière reprise"), WDAPIHF.hErreurInfo(1089));
					 }
				}
				else
				{
					GWDCcl_Error.fWD_error(new WDChaineU("Action non trouvée en base de données"), WDAPIHF.hErreurInfo(1089));						
				}
			}
			else
			{
				GWDCcl_Error.fWD_error(new WDChaineU("Aucune action en paramètre"));
			}
			
			return vWD_npNiveauCuve;
			
		}
		finally
		{
			finExecMethodeClasse();
		}		
	}	
	
	
	
	//Retourne les actions relatives au BL concernées par la synchro
	public static WDObjet fWD___bActionsSelonBL(WDObjet vWD_npIdBL, WDObjet vWD_tnpIdActions) {
		
		initExecMethodeStatiqueClasse("__bActionsSelonBL", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lrsResult = new WDSourceDonnees();
			WDObjet vWD_zcnx = new WDHF_Connexion("zcnx");
			WDObjet vWD_lsRequete = new WDChaineU();
			
			
			vWD_npIdBL = WDParametre.traiterParametre(vWD_npIdBL, 1, false, 8);	
			vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 2, false, new int[]{0}, 8, null);
				
			((WDSourceDonnees) vWD_lrsResult).setNomSource("lrsResult");
			vWD_zcnx.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx"));
			
			vWD_lsRequete.setValeur("SELECT " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION AS ID_ACTION"  + (char)13 + (char)10 +
									"FROM "  + (char)13 + (char)10 +
									"tbl_action_Alias left join TBL_LIGNE_BL on tbl_action_Alias.ID_LIGNE_BL = TBL_LIGNE_BL.ID_LIGNE_BL" + (char)13 + (char)10 +
									"WHERE "  + (char)13 + (char)10 +
									"(tbl_action_Alias.ID_TYPE_ACTION = 1 or tbl_action_Alias.ID_TYPE_ACTION = 2)" + (char)13 + (char)10 +
									"AND\ttbl_action_Alias.DATE_ACTION BETWEEN '20150622000000' AND '20150622235959'" + (char)13 + (char)10 +
									"and tbl_action_Alias.ID_ORIGINE_CREATION = 2" + (char)13 + (char)10 +
									"and TBL_LIGNE_BL.ID_LIGNE_BL is null");
			
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdActions);
			if (WDAPIHF.hExecuteRequeteSQL(vWD_lrsResult, vWD_zcnx.getString(), 4, vWD_lsRequete.getString()).getBoolean())
			{
			
				IWDParcours pParcours = null;
				try
				{
					pParcours = WDParcoursFichier.pourTout(vWD_lrsResult,null,true);
					while(pParcours.testParcours())
					{
						WDAPITableau.tableauAjoute(vWD_tnpIdActions, vWD_lrsResult.get("ID_ACTION"));
					}
				}
				finally
				{
					if(pParcours!=null)
					{
						pParcours.finParcours();
					}
				}
			
				vWD_lbResultat.setValeur(true);
			}
			else
			{
				WDAPIDialogue.erreur("Erreur de chargement des actions selon leur BL.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement des actions selon leur BL.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));

				vWD_lbResultat.setValeur(false);
			}
				
			WDAPIHF.hAnnuleDeclaration(vWD_lrsResult);
			
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
		
	}
	
	
	// Supprime toutes les actions liées à la sortie de BL donnée
	public static WDObjet fWD___bSupprimerActionsLignesBl(WDObjet vWD_npIdBl) {
		
		initExecMethodeStatiqueClasse("__bSupprimerActionsLignesBl", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			
			WDEntier vWD_sIdAction = new WDEntier();
			
			
			// Déclaration des paramètres
			vWD_npIdBl = WDParametre.traiterParametre(vWD_npIdBl, 1, false, 8);
			WDObjet vWD_ltnIdActions = new WDTableauSimple(1,new int[]{0},0,8);
			WDObjet vWD_ltnIdMateriels = new WDTableauSimple(1,new int[]{0},0,8);
			WDObjet vWD_ltaIdActionSelonMateriel = new WDTableauAssociatif(0,new WDChaineU(""),16,0,8);
					
			WDAPIHF.hDeclareExterne("tbl_action.fic", new WDChaineU("tbl_action_Alias"), GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx").getString());
			
			vWD_lbResultat.setValeur( fWD___bActionsSelonBL(vWD_npIdBl, vWD_ltnIdActions) );
			
			if( vWD_lbResultat.opSup(0) ) {
				
				vWD_lbResultat.setValeur( fWD___bIdMateriels(vWD_ltnIdActions, vWD_ltnIdMateriels, vWD_ltaIdActionSelonMateriel) );
			}
			
			if(vWD_lbResultat.getBoolean()) {
				
				IWDParcours pParcours = null;
				try {
					pParcours = WDParcoursFactory.pourTout(vWD_ltnIdActions,vWD_sIdAction,null,null,null,0,2);
					while(pParcours.testParcours()) {
						
						fWD_bSupprimerAction(pParcours.getVariableParcours());
					}
				}
				finally {
					if(pParcours!=null) {
						pParcours.finParcours();
					}
				}
				
				// Recalcul de l'état de chaque matériel impacté
				IWDParcours pParcours2 = null;
				try {
					WDObjet vWD_lnIdMateriel = WDParcoursFactory.creerVariableParcours(vWD_ltnIdMateriels);
					pParcours2 = WDParcoursFactory.pourTout(vWD_ltnIdMateriels, vWD_lnIdMateriel,null,null,null,0,2);
					while(pParcours2.testParcours()) {
						
						GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(pParcours2.getVariableParcours(), vWD_ltaIdActionSelonMateriel.get(pParcours2.getVariableParcours()));		
					}
				}
				finally {
					if(pParcours2!=null) {
						pParcours2.finParcours();
					}
				}
				
			}
			
			return vWD_lbResultat;
			
		}
		finally
		{
			finExecMethodeClasse();
		}
		
	}

	
	//Retourne un tableau des actions par matériel
	public static WDObjet fWD___bIdMateriels(WDObjet vWD_tnpIdActions, WDObjet vWD_tnpIdMateriels, WDObjet vWD_tapActionSelonMateriel) {
		
		initExecMethodeStatiqueClasse("__bIdMateriels", "cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lrsResult = new WDSourceDonnees();
			WDObjet vWD_zcnx = new WDHF_Connexion("zcnx");
			WDObjet vWD_lsRequete = new WDChaineU();
			
			//Paramètres
			vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 1, false, new int[]{0}, 8, null);
			vWD_tnpIdMateriels = WDParametre.traiterParametreTableau(vWD_tnpIdMateriels, 2, false, new int[]{0}, 8, null);
			vWD_tapActionSelonMateriel = WDParametre.traiterParametreTableauAssociatif(vWD_tapActionSelonMateriel, 3, false, 8, null);
				
			((WDSourceDonnees) vWD_lrsResult).setNomSource("lrsResult");
			vWD_zcnx.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zcnx"));
			
			vWD_lsRequete.setValeur("SELECT DISTINCT " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_MATERIEL AS ID_MATERIEL," + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION AS ID_ACTION" + (char)13 + (char)10 +
									"FROM " + (char)13 + (char)10 +
									"tbl_action_Alias" + (char)13 + (char)10 +
									"WHERE " + (char)13 + (char)10 +
									"tbl_action_Alias.ID_ACTION IN (%1) ");
			
			WDAPITableau.tableauSupprimeTout(vWD_tnpIdMateriels);
			// La liste IN (...) du SQL attend des valeurs séparées par des virgules
			vWD_lsRequete.setValeur(WDAPIChaine.chaineConstruit(vWD_lsRequete, WDAPITableau.tableauVersChaine(vWD_tnpIdActions, ",")));
			
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequeteSQL(vWD_lrsResult, vWD_zcnx.getString(), 4, vWD_lsRequete.getString()));
			if(!vWD_lbResultat.getBoolean()) {
				WDAPIDialogue.erreur("Erreur de recherche des matériels impactés par la modification d'actions.");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche des matériels impactés par la modification d'actions.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)) );
				
			} else {
				
				IWDParcours pParcours = null;
				try {
					pParcours = WDParcoursFichier.pourTout(vWD_lrsResult,null,true);
					while(pParcours.testParcours()) {
						
						if( vWD_lrsResult.get("ID_MATERIEL").opSup(0) ) {
							WDAPITableau.tableauAjoute(vWD_tnpIdMateriels, vWD_lrsResult.get("ID_MATERIEL"));
							
							vWD_tapActionSelonMateriel.get(vWD_lrsResult.get("ID_MATERIEL")).setValeur(vWD_lrsResult.get("id_action"));
						}
					}
				}
				finally {
					if(pParcours!=null) {
						pParcours.finParcours();
					}
				}
				
			}
			
			return vWD_lbResultat;
			
		} 
		finally
		{
			finExecMethodeClasse();
		}
		
	}
	
	
	/*
	* Savoir si une action d'entrée/sortie est déjà saisie
	* 
	* NB : on part du principe qu'une entrée ne peut pas être suivie d'une entrée 
	* dans un intervalle de 4j (et donc une sortie aussi)
	* 
	*/
	public static WDObjet fWD_bActionEntreeSortieACreer(WDObjet vWD_stLigneAction) {
		
		initExecMethodeStatiqueClasse("bActionEntreeSortieACreer", "cl_Action");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lbEnregistrer = new WDBooleen();
			WDObjet vWD_ldDateBorneInf = new WDDate();
			WDObjet vWD_ldDateBorneSup = new WDDate();
			
			
			// Déclaration des paramètres
			vWD_stLigneAction = WDParametre.traiterParametreClasse(vWD_stLigneAction, 1, false, GWDCSTR_ActionParametre.class, 36);
			
			// **************** CODE ****************
			// Par défaut, si pas besoin de proposer d'enregistrer une action d'entrée/sortie, alors je réenregistre quand même l'action
			vWD_lbResultat.setValeur(true);
			vWD_lbEnregistrer.setValeur(true);
			
			// Si action d'entrée ou de sortie
			boolean typeEntreeSortie = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")));
			 if( (typeEntreeSortie | vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO")))) ) {
				 // REMARQUE : on n'accepte que le client déjà saisi
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidtypeactionvoulue").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidoriginecreationnonvoulue").setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
				 vWD_ldDateBorneInf.setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
				 vWD_ldDateBorneInf.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(2)); // ATTENTION : dangereux mais suppose qu'en didn mobile entre et sortie sont à plus de 4 jours max d'entre elles
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdateborneinf").setValeur(vWD_ldDateBorneInf);
				 vWD_ldDateBorneSup.setValeur(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
				 vWD_ldDateBorneSup.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(2)); // ATTENTION : dangereux mais suppose qu'en didn mobile entre et sortie sont à plus de 4 jours max d'entre elles
				 WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdatebornesup").setValeur(vWD_ldDateBorneSup);
				 
				 if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getBoolean()) {
					
					WDObjet nb = WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie"));
					
					if(nb.opEgal(0)) {
						
						// Action d'entrée sortie à créer sans problème
						vWD_lbResultat.setValeur(true);
						
					} else if (nb.opEgal(1)) {
						
						// Il existe déjà une action de même nature : rien de plus n'est fait ici
						
					}
							 
					
				} else {
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de lancement de la recherche d'ancienne action d'entrée sortie de bouteille déjà présente en base"), WDAPIHF.hErreurInfo(1089));
				}
						 
			 }
			
			// On remet la table action en etat
			vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")));
			
		}
		finally
		{
			finExecMethodeClasse();
		}			
		
		return vWD_lbResultat;
	}
	
}
