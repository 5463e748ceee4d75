package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Action extends WDClasse
{	
	public static WDObjet fWD_bMiseaJourActionValidee(WDObjet vWD_npIdMateriel, WDObjet vWD_dtDateAction) {
		initExecMethodeStatiqueClasse("bMiseaJourActionValidee", "cl_Action");
		WDObjet vWD_lbResultat;
		try {
		
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lnIdActionMax = new WDEntier();

		final WDObjet IDMATERIEL = WDParametre.traiterParametre( vWD_npIdMateriel, 1 /*vWD_npIdMateriel*/,false /*pRetournableEnReference*/,8);
		final WDObjet DATEACTION = WDParametre.traiterParametre( vWD_dtDateAction, 2 /*vWD_dtDateAction*/,false /*pRetournableEnReference*/,26);

		vWD_lnIdActionMax.setValeur(0);
		if (IDMATERIEL.opSup(0)) {
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(IDMATERIEL);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("dtdateaction").setValeur(DATEACTION);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("npidstatutvalide").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee")).getBoolean()) {
					if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee")).getBoolean()) {
						vWD_lnIdActionMax.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_maxactionvalidee").getRubriqueSansCasseNiAccent("id_action"));
					} else {
					vWD_lnIdActionMax.setValeur(0);
				}
				vWD_lbResultat.setValeur(true);
			} else {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche de la dernière réelle action validée"),WDAPIHF.hErreurInfo(1089));
				vWD_lbResultat.setValeur(false);
			}
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_maxactionvalidee"));
			if (vWD_lbResultat.getBoolean()) {
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(IDMATERIEL);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("dtdateaction").setValeur(DATEACTION);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidstatutvalidee").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("npidtypeactioninventaire").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("IN")));
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction")).getBoolean()) {
					IWDParcours parcours = null;
					try {
						parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction"), null, true);
						while( parcours.testParcours())
						{
							if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action")).getBoolean()) {
								GWDCcl_Action.fWD_bMAJLigneObservance(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action"));
								if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action")).getBoolean() && (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("FR"))) | WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("EN"))))) {
									GWDCcl_Action.fWD_bMAJLigneLotMateriel(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsvalideespostaction").getRubriqueSansCasseNiAccent("id_action"));
								}
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAAT")));
								if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
									GWDCcl_Log.fWD_gbLog(new WDChaineU("Le statut de l\'action n\'a pas pu être modifié"));
									vWD_lbResultat.setValeur(false);
								}
							} else {
								GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche de l\'action dont le statut doit changer"),WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
					}
					finally
					{
						if( parcours != null )
						{
							parcours.finParcours();
						}
					}
				} else {
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de récuperation des actions validées plus récentes"),WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsvalideespostaction"));
			}
			if (vWD_lbResultat.getBoolean()) {
				if (vWD_lnIdActionMax.opSup(0)) {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_action_en_cours").setValeur(vWD_lnIdActionMax);
						if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour du  materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
							vWD_lbResultat.setValeur(false);
						}
					} else {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche du materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						vWD_lbResultat.setValeur(false);
					}
				} else {
					if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_action_en_cours").setValeur(0);
						if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour du  materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
							vWD_lbResultat.setValeur(false);
						}
					} else {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche du materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				}
			}
		} else {
			vWD_lbResultat.setValeur(true);
		}
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}
	
	public static WDObjet fWD_dGetDateMinimum(WDObjet vWD_nIdClient) {
		initExecMethodeStatiqueClasse("dGetDateMinimum","cl_Action");
		WDObjet vWD_spDateMinimum;
		try {
		final String DATEVIDE = "";
		
		vWD_spDateMinimum = new WDDate();
		WDObjet vWD_lsNomConstanteDateMini = new WDChaineU();

		final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_nIdClient, 1 /*vWD_nIdClient*/,false /*pRetournableEnReference*/,8);

		vWD_spDateMinimum.setValeur(DATEVIDE);
		// The setting name is suffixed with the client id when one is given
		if (IDCLIENT.opSup(0)) {
			vWD_lsNomConstanteDateMini.setValeur (new WDChaineU("DateMinimum_").opPlus(IDCLIENT));
		} else {
			vWD_lsNomConstanteDateMini.setValeur ("DateMinimum");
		}
		vWD_spDateMinimum.setValeur(GWDCcl_Application.fWD_gsGetSetting(vWD_lsNomConstanteDateMini));
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_spDateMinimum;
	}
	public static WDObjet fWD_dGetDateMinimum() {
		return fWD_dGetDateMinimum(new WDEntier(0));
	}
	public static WDObjet fWD_bSetDateMinimum(WDObjet vWD_dpDateMinimum, WDObjet vWD_nIdClient) {
		initExecMethodeStatiqueClasse("bSetDateMinimum", "cl_Action");
		WDObjet vWD_lbOk;
		try {
			vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsNomConstanteDateMini = new WDChaineU();
			
			final WDObjet DATEMINIMUM = WDParametre.traiterParametre( vWD_dpDateMinimum, 1 /*vWD_dpDateMinimum*/,false /*pRetournableEnReference*/,24);
			final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_nIdClient, 2 /*vWD_nIdClient*/,false /*pRetournableEnReference*/,8);
			
			vWD_lsNomConstanteDateMini.setValeur (new WDChaineU("DateMinimum_").opPlus(IDCLIENT));
			vWD_lbOk.setValeur(GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_poGetAppSettings", null).invoquerMethode("fWD_bStoreSettings", vWD_lsNomConstanteDateMini, DATEMINIMUM));
			
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbOk;
	}
	
	public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage) {
		initExecMethodeStatiqueClasse("bCreerLigneObservanceLivraison", "cl_Action");
		WDObjet vWD_lbContinuer;
		try {
		
		vWD_lbContinuer = new WDBooleen();
		WDObjet vWD_lsMessage = new WDChaineU();
		
		final WDObjet IDACTION = WDParametre.traiterParametre( vWD_nIdAction, 1 /*vWD_nIdAction*/,false /*pRetournableEnReference*/,8);
		final WDObjet IDMATERIEL = WDParametre.traiterParametre( vWD_nIdMateriel, 2 /*vWD_nIdMateriel*/,false /*pRetournableEnReference*/,8);
		final WDObjet IDCLIENT = WDParametre.traiterParametre( vWD_npIdClient, 3 /*vWD_npIdClient*/,false /*pRetournableEnReference*/,8);
		final WDObjet AVECMESSAGE = WDParametre.traiterParametre( vWD_bpAvecMessage, 4 /*vWD_bpAvecMessage*/,false /*pRetournableEnReference*/,1);
		
		vWD_lbContinuer.setValeur(true);
		if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), IDACTION).getBoolean()) {
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur("");
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(0);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(0);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_livraison").setValeur(IDACTION);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_livraison").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_client").setValeur(IDCLIENT);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_materiel").setValeur(IDMATERIEL);
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("num_serie").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie"));
			WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("code_patient").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient"));
			if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), IDMATERIEL).getBoolean()) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_type_materiel"), WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_type_materiel")).getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("contenance_gaz").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("contenance_gaz"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_livraison").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").opMult(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("contenance_gaz")));
				} else {
					
					vWD_lbContinuer.setValeur(false);
					vWD_lsMessage.setValeur("Erreur dans la recherche du type materiel");
					if (AVECMESSAGE.getBoolean()) {
						GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
					} else {
						GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				}
			} else {
				
				vWD_lbContinuer.setValeur(false);
				vWD_lsMessage.setValeur("Erreur dans la recherche du materiel");
				if (AVECMESSAGE.getBoolean()) {
					GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
				} else {
					GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			if (vWD_lbContinuer.getBoolean() && !WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
				
				vWD_lbContinuer.setValeur(false);
				vWD_lsMessage.setValeur("L\'ajout de la ligne d\'observance n\'a pas abouti");
				if (AVECMESSAGE.getBoolean()) {
					GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
				} else {
					GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
		} else {
			vWD_lbContinuer.setValeur(false);
			vWD_lsMessage.setValeur("Action inconnue");
			if (AVECMESSAGE.getBoolean()) {
				GWDCcl_Error.fWD_error(vWD_lsMessage,WDAPIHF.hErreurInfo(1089));
			} else {
				GWDCcl_Log.fWD_gbLog(vWD_lsMessage.opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
		}
		}
		finally {
			finExecMethodeClasse();
		}
		return vWD_lbContinuer;
	}
	
}
