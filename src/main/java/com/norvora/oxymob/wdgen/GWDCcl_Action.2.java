package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Action extends WDClasse {
	private static WDObjet mWD_zsErreur = new WDChaineU();

	/**
	 * Adds or modifies the action attached to a delivery note line, depending on the window mode.
	 */
	public static WDObjet fWD_bAjouterActionLigneBl(WDObjet vWD_peModeFenetre, WDObjet vWD_npIdLigneBl, WDObjet vWD_pdDateFichier, WDObjet vWD_psMessage)
	{
		initExecMethodeStatiqueClasse("bAjouterActionLigneBl","cl_Action");
		try
		{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lnIdStatut_Attente = new WDEntier();
			WDObjet vWD_lsDescription = new WDChaineU();
			WDObjet vWD_lnIdOrigineCreation = new WDEntier();
			WDObjet vWD_lnIdLot = new WDEntier();
			WDObjet vWD_lnIdMateriel = new WDEntier();
			WDObjet vWD_lnIdEtatLigne = new WDEntier();
			WDObjet vWD_lnIdSiteClient = new WDEntier();
			WDObjet vWD_lnidTypeAction = new WDEntier();
			WDObjet vWD_lnNumSerie = new WDChaineU();
			WDObjet vWD_lsNumLot = new WDChaineU();
			WDObjet vWD_ldDateImport = new WDDate();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			// ---------------- Paramètres ---------------
			vWD_peModeFenetre = WDParametre.traiterParametre(vWD_peModeFenetre, 1, false, 16);
			vWD_npIdLigneBl = WDParametre.traiterParametre(vWD_npIdLigneBl, 2, false, 8);
			vWD_pdDateFichier = WDParametre.traiterParametre(vWD_pdDateFichier, 3, false, 24);
			vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage, 4, false, 16);
			// ---------------- Fin paramètres ---------------
			vWD_lbResultat.setValeur(true);
			// Structure des paramètres de l'action déterminée par la ligne de BL
			WDObjet vWD_stLigneAction = new GWDCSTR_ActionParametre();
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				// Initialisation d'un enregistrement action
				vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action")));
				if (!vWD_lbResultat.getBoolean()) {
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur d'initialisation d'une nouvelle action de ligne de BL\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				// Chargement de la ligne de BL
				vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl));
				if (!vWD_lbResultat.getBoolean()) {
					GWDCcl_Log.fWD_gbLog(new WDChaineU("La ligne de BL pour laquelle une création d 'action est demandé n'existe pas.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (vWD_lbResultat.getBoolean()) {
				if (vWD_lbResultat.getBoolean()) {
					// Récupération de l'id du statut "en attente"
					vWD_lnIdStatut_Attente.setValeur(GWDCcl_DbParametersTable.fWD_gnGetIdFromCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
					vWD_lbResultat.setValeur(vWD_lnIdStatut_Attente.opSup(0));
					if (!vWD_lbResultat.getBoolean()) {
					}
				}
				////////////////////////////////////////////////////////////////////////////////////
				if (vWD_lbResultat.getBoolean()) {
					// Requête récupérant le nécessaire de la ligne de BL pour préparer la création d'action
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("pnidlignebl").setValeur(vWD_npIdLigneBl);
					vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl")));
					if (!vWD_lbResultat.getBoolean()) {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur d'exécution de la requête de chargement d'informations de ligne de BL pour création d'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					} else {
						vWD_lbResultat.setValeur(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl")));
						if (!vWD_lbResultat.getBoolean()) {
							GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de lecture des informations de ligne de BL pour création d'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						} else {
							vWD_lnIdLot.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_lot"));
							vWD_lnIdMateriel.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_materiel"));
							vWD_lnIdOrigineCreation.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_origine_creation"));
							vWD_lnIdSiteClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_site_client"));
							vWD_lnNumSerie.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("num_serie"));
							vWD_lsNumLot.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("num_lot"));
							vWD_lnidTypeAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("id_type_action"));
							vWD_lsDescription.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("libelle"));
							vWD_ldDateImport.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("qsel_action_infosdelignebl").getRubriqueSansCasseNiAccent ("date_bl"));
						}
						// Annulation de la requête
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_action_infosdelignebl"));
					}
				}
				/////////////////////////////////////////////////////////////////////////////////////
				if (vWD_lbResultat.getBoolean()) {
					if (vWD_lnIdMateriel.opSup(0)) {
						vWD_lnIdEtatLigne.setValeur(GWDCcl_DbParametersTable.fWD_gnGetIdFromCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
					} else {
						vWD_lnIdEtatLigne.setValeur(GWDCcl_DbParametersTable.fWD_gnGetIdFromCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
					}
					vWD_lbResultat.setValeur(vWD_lnIdEtatLigne.opSup(0));
					if (!vWD_lbResultat.getBoolean()) {
					}
				}
			}
			if (vWD_lbResultat.getBoolean()) {
				/////////////////////////////////////////////////////////////////////////////////////////////////////////
				// Préparation de l'action à poster
				vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_CHAUFFEUR.setValeur(-1);
				// En création d'action
				if (vWD_peModeFenetre.opEgal("Creation")) {
					// Recherche d'une action provisoire avec le même num_serie, type d'action et origine de création
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("spnumserie").setValeur(vWD_lnNumSerie);
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("npidtypeaction").setValeur(vWD_lnidTypeAction);
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("splisteidoriginecreation").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("IM")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("MA"))));
					WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("pnidbl").setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl").getRubriqueSansCasseNiAccent ("id_bl"));
					vWD_psMessage
						.setValeur("");
					if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl")).getBoolean()) {
						WDObjet selonValeur = WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl"));
						if (selonValeur.opEgal(0)) {
							// on crée une nouvelle action
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(-1);
							vWD_stLigneAction.setValeur(fWD_stChargerAction());
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.setValeur(vWD_ldDateImport);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.setValeur(vWD_lnIdEtatLigne);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL.setValeur(vWD_npIdLigneBl);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.setValeur(vWD_lnIdLot);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(vWD_lnIdMateriel);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.setValeur(vWD_lnIdOrigineCreation);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.setValeur(vWD_lnIdSiteClient);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.setValeur(vWD_lnIdStatut_Attente);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.setValeur(vWD_lnidTypeAction);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat.setValeur(0);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.setValeur(vWD_lsDescription);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.setValeur(vWD_lsNumLot);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.setValeur(vWD_lnNumSerie);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur);
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur);
						} else if (selonValeur.opEgal(1)) {
							// L'action est déjà créée, elle est rattachée à la ligne de BL
							vWD_stLigneAction.setValeur(fWD_stChargerAction(WDAPIHF.getFichierSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl").getRubriqueSansCasseNiAccent ("id_action")));
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.opDiff(vWD_pdDateFichier)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de date : Action=%1, Fichier=%2"), new String[]{WDAPIDate.dateVersChaine(vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION).getString(), WDAPIDate.dateVersChaine(vWD_pdDateFichier).getString()})));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.opDiff(vWD_lnIdEtatLigne)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'état : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE.getString(), vWD_lnIdEtatLigne.getString()})));
							}
							// Suppression de la ligne de BL demandée si l'action est rattachée à une autre ligne
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL.opDiff(vWD_npIdLigneBl) && WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl).getBoolean() && WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent ("tbl_ligne_bl")).getBoolean()) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.opDiff(vWD_lnIdLot)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de lot : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.getString(), vWD_lnIdLot.getString()})));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.opDiff(vWD_lnIdMateriel)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'id matériel : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.getString(), vWD_lnIdMateriel.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.opDiff(vWD_lnIdOrigineCreation)) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.opDiff(vWD_lnIdSiteClient)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de site : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.getString(), vWD_lnIdSiteClient.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.opDiff(vWD_lnIdStatut_Attente)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de statut : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT.getString(), vWD_lnIdStatut_Attente.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opDiff(vWD_lnidTypeAction)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> d'action : Action=%1, Fichier=%2"), new String[]{GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION).getString(), GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), vWD_lnidTypeAction).getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.opDiff(vWD_lsDescription)) {
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.opDiff(vWD_lsNumLot)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de lot : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), vWD_lsNumLot.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.opDiff(vWD_lnNumSerie)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("<> de numserie : Action=%1, Fichier=%2"), new String[]{vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString(), vWD_lnNumSerie.getString()}))));
							}
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.opDiff(GWDCPmodOxyTrace.vWD_gnIdUtilisateur)) {
							}
							// Action déjà validée par un autre utilisateur
							if (vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.opDiff(0) & vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION.opDiff(GWDCPmodOxyTrace.vWD_gnIdUtilisateur)) {
								vWD_psMessage.setValeur(vWD_psMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIChaine.chaineConstruit(new WDChaineU("Action déjà validée")))));
							}
						} else {
							// erreur
							vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(-1);
							vWD_stLigneAction.setValeur(fWD_stChargerAction());
						}
					} else {
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de recherche d'actions provisoire pour BL"), WDAPIHF.hErreurInfo(1089));
					}
					// Libération de la requête
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent ("qsel_rechercheactionprovisoirepourblselonbl"));
				} else if (vWD_peModeFenetre.opEgal("Modification")) {
					// Recherche de l'action
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_ligne_bl"), vWD_npIdLigneBl).getBoolean()) {
						vWD_stLigneAction.setValeur(fWD_stChargerAction(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action")));
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT.setValeur(vWD_lnIdLot);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(vWD_lnIdMateriel);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION.setValeur(vWD_lnIdOrigineCreation);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.setValeur(vWD_lnIdSiteClient);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.setValeur(vWD_lnNumSerie);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.setValeur(vWD_lsNumLot);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.setValeur(vWD_lnidTypeAction);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description.setValeur(vWD_lsDescription);
						vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION.setValeur(vWD_ldDateImport);
					} else {
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur dans la recherche de l'action"), WDAPIHF.hErreurInfo(1089));
					}
				} else {
					// Erreur de mode
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Mode de fenêtre interdit ici"));
				}
				if (!fWD_bSauvegarderAction(vWD_stLigneAction, new WDBooleen(true), new WDBooleen(false)).getBoolean()) {
					vWD_lbResultat.setValeur(false);
				}
			}
			////////////////////////////////////////////////////////////////////////////////////////////////////////////
			if (mWD_zsErreur.opDiff("")) {
				vWD_psMessage.setValeur(mWD_zsErreur);
				mWD_zsErreur.setValeur("");
			}
			return vWD_lbResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
