package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

class GWDCcl_Action extends WDClasse {
	
	
	private static WDObjet mWD_zsErreur = new WDChaineU();

	/**
	 * Sauvegarde (création ou modification) d'une action dans tbl_action.
	 * Paramètre 1 : Ligne contenant les informations relatives à l'action
	 * Paramètre 2 [Optionnel] : Permet d'effectuer ou pas la mise à jour des actions plus récentes
	 *   et de l'état des actions du matériel après l'enregistrement
	 * Paramètre 3 [Optionnel] : Booléen permettant d'effectuer ou non l'enregistrement au sein d'une transaction.
	 *   Mettre à faux lorsque l'on est déjà dans une transaction.
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction, WDObjet vWD_bpAvecActualisation, WDObjet vWD_bpAvecTransaction) {
		initExecMethodeStatiqueClasse("bSauvegarderAction", "cl_Action");
		try {
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lbModification = new WDBooleen();
			WDObjet vWD_lbEnregistrer = new WDBooleen();
			WDObjet vWD_ldDateBorneInf = new WDDate();
			WDObjet vWD_ldDateBorneSup = new WDDate();
			WDObjet vWD_lbActualiserActionsPlusRecentes = new WDBooleen();
			WDObjet vWD_lsMessageErreur = new WDChaineU();
			WDObjet vWD_lnIdAncienneAction = new WDEntier();
			WDObjet vWD_lbBlIdentique = new WDBooleen();
			WDObjet vWD_lbLotIdentique = new WDBooleen();
			WDObjet vWD_lsNumBL = new WDChaineU();
			WDObjet ligneAction = WDParametre.traiterParametreClasse(vWD_stLigneAction, 1, false, GWDCSTR_ActionParametre.class, 36);
			WDObjet avecActualisation = WDParametre.traiterParametre(vWD_bpAvecActualisation, 2, false, 1);
			WDObjet avecTransaction = WDParametre.traiterParametre(vWD_bpAvecTransaction, 3, false, 1);
		 
			vWD_lbResultat.setValeur(true);
			vWD_lbEnregistrer.setValeur(true);
			mWD_zsErreur.setValeur("");
			try {
				if (avecTransaction.getBoolean()) {
					vWD_lbResultat.setValeur(GWDCcl_BDTransaction.fWD_bTransactionDemarrer());
				}
				if (vWD_lbResultat.getBoolean()) {
					//Si ID action > 0 alors il s'agit d'une modification d'action
					if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.opSup(0)) {
						vWD_lbModification.setValeur(true);
						vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION));
						if (vWD_lbResultat.getBoolean() & WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation").opSup(0)) {
							ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation"));
						}
						if (!vWD_lbResultat.getBoolean()) {
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur: l'action n'a pas été trouvée"), WDAPIHF.hErreurInfo(1089));
							vWD_lbResultat.setValeur(false);
						}
					}
					else {
						vWD_lbModification.setValeur(false);
						vWD_lbResultat.setValeur(WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")));
						
						//Pour une entrée ou une sortie, recherche d'une action similaire déjà saisie
						if ((ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) | ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))))) {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidmateriel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("npidtypeactionvoulue").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);
							//Recherche sur -2/+2 jours par rapport à la date de l'action
							vWD_ldDateBorneInf.setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
							vWD_ldDateBorneInf.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(2));
							vWD_ldDateBorneSup.setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
							vWD_ldDateBorneSup.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(2));
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdateborneinf").setValeur(vWD_ldDateBorneInf);
							WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("dpdatebornesup").setValeur(vWD_ldDateBorneSup);
							
							if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getBoolean()) {
								switch (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie")).getInt()) {
								case 0:
									//Aucune action correspondante, on continue la sauvegarde de l'action
									break;
								case 1:
									//Une action similaire existe : comparaison du num de lot et du num de BL
									vWD_lbLotIdentique.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").opEgal(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT));
									
									WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("pnidligne").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL);
									if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_num_bl_selon_id_ligne")).getBoolean()) {
										vWD_lbBlIdentique.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").opEgal(WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("num_bl")));
										vWD_lsNumBL.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_num_bl_selon_id_ligne").getRubriqueSansCasseNiAccent("num_bl"));
										WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_num_bl_selon_id_ligne"));
									} else {
										GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de recherche du numéro de BL"), WDAPIHF.hErreurInfo(1089));
									}
									
									if (!vWD_lbBlIdentique.getBoolean() & !vWD_lbLotIdentique.getBoolean()) {
										vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %5 avec n° de lot différents (nouveau : %1 - ancien : %2) et n° de BL différents (nouveau : %3  - ancien : %4)"), new String[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").getString(), vWD_lsNumBL.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
										vWD_lbEnregistrer.setValeur(true);
									}
									else 
										if (vWD_lbBlIdentique.getBoolean() & !vWD_lbLotIdentique.getBoolean()) {
											vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %3 avec n° de lot différents (nouveau : %1 - ancien : %2)"), new String[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_lot").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
											vWD_lbEnregistrer.setValeur(true);
										}
										else
											if (!vWD_lbBlIdentique.getBoolean() & vWD_lbLotIdentique.getBoolean()) {
												vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour %3 avec n° de BL différents (nouveau : %1 - ancien :  %2)"), new String[]{vWD_lsNumBL.getString(), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("num_bl").getString(), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE.getString()}));
												vWD_lbEnregistrer.setValeur(true);
											}
											else 
												if (vWD_lbBlIdentique.getBoolean() & vWD_lbLotIdentique.getBoolean()) {
													//Cette action a déjà été saisie : mise à jour de l'ancienne action, la nouvelle n'est pas enregistrée
													if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("id_action")).getBoolean()) {
														WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
														WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(2);
														if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
															GWDCcl_Error.fWD_criticalError(new WDChaineU("Impossible de mettre à jour l'origine de création de l'action"), WDAPIHF.hErreurInfo(1089));
														}
													} else {
														GWDCcl_Error.fWD_criticalError(new WDChaineU("Ancienne action introuvable lors de la mise à jour de l'origine de la création"), WDAPIHF.hErreurInfo(1089));
													}
													vWD_lsMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Action similaire existante pour le matériel %1"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE));
													vWD_lbEnregistrer.setValeur(false);
												}
							
									vWD_lnIdAncienneAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie").getRubriqueSansCasseNiAccent("id_action"));
									
									if (vWD_lsMessageErreur.opDiff("")) {
										vWD_lsMessageErreur.setValeur(vWD_lsMessageErreur.opPlus(WDAPIChaine.chaineConstruit(new WDChaineU(" pour la période du %1 au %2."), new String[]{WDAPIDate.dateVersChaine(vWD_ldDateBorneInf).getString(), WDAPIDate.dateVersChaine(vWD_ldDateBorneSup).getString()})));
										mWD_zsErreur.setValeur(vWD_lsMessageErreur);
									}
									if (!WDAPIVM.enModeService().getBoolean() & vWD_lbEnregistrer.getBoolean()) {
										vWD_lbEnregistrer.setValeur(WDAPIDialogue.ouiNon(vWD_lsMessageErreur.opPlus("\r\n").opPlus("Êtes-vous sûr de vouloir l'enregistrer malgré tout?").getString()));
									}
									break;
								default:
									//Plusieurs actions similaires : l'action n'est pas enregistrée
									vWD_lbEnregistrer.setValeur(false);
								}
							}
							else {
								GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de lancement de la recherche d'ancienne action d'entrée sortie de bouteille déjà présente en base"), WDAPIHF.hErreurInfo(1089));
							}
							
							WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listetoutesactionsblpotentiellementdejasaisie"));
						}
					}
					if (vWD_lbEnregistrer.getBoolean()) {
						if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT.opInfEgal(0)) {
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur: le site client est obligatoire"));
							vWD_lbResultat.setValeur(false);
						} 
						else {
							vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client"), WDAPIHF.getRubriqueSansCasseNiAccent("id_site_client"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT));
							if (!vWD_lbResultat.getBoolean()) {
								GWDCcl_Log.fWD_gbLog(new WDChaineU("Le site client n'a pas été trouvé dans la base."));
							}
						}
						if (vWD_lbResultat.getBoolean()) {
							//Recherche du matériel par numéro de série chez le client du site
							if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[]{ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE, WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("id_client")})).getBoolean()) {
								vWD_lbResultat.setValeur(fWD_bNouvelleActionPossiblePourMateriel(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION, avecTransaction));
								if (!vWD_lbResultat.getBoolean()) {
									vWD_lbActualiserActionsPlusRecentes.setValeur(false);
									vWD_lbResultat.setValeur(true);
								}
								else {
									vWD_lbActualiserActionsPlusRecentes.setValeur(true);
								}
							}
							else 
							{
								ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL.setValeur(0);
								vWD_lbResultat.setValeur(true);
							}
							if (vWD_lbResultat.getBoolean()) {
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_chauffeur").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_CHAUFFEUR);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_ondemand").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_ONDEMAND);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION_ERREUR);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_validation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_VALIDATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("description").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Description);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_LOT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_serie").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NUM_SERIE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_bl").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LIGNE_BL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_LOT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ORIGINE_CREATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_site_client").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_SITE_CLIENT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION);							
											
								//Patient : l'indexpat n'est repris que si le patient existe
								if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat.opDiff(0)) {
									if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("indexpat"), ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat).getBoolean()) {
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_Indexpat);
									}
									else {
										GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de recherche du patient et de son caractère actif ou non"));
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(0);
									}
								}
								else {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_PATIENT);
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").setValeur(0);
								}
								
								if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")))) {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAVA")));
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
									avecActualisation.setValeur(false);
								}
								else if (ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))) | ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TYPE_ACTION.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS")))) {
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
									WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAVA")));
									avecActualisation.setValeur(true);
								}
								else {
									 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_STATUT);
									 //Sans patient, l'état de ligne est forcé
									 if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opDiff(0)) {
										 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ETAT_LIGNE);
									 }
									 else {
										 WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
									 }
								}
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_creation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_CREATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_utilisateur_validation").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_UTILISATEUR_VALIDATION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_NIVEAU_CUVE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_maintenance_type").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MAINTENANCE_TYPE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_maintenance_code_defaut").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MAINTENANCE_CODE_DEFAUT);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_tournee").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_CODE_TOURNEE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_tournee").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_TOURNEE);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_intervention").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_INTERVENTION);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("bsaisielotmanuel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_SCAN_LOT_MANUEL);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("bsaisiematerielmanuel").setValeur(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_SCAN_MATERIEL_MANUEL);
								if (vWD_lbModification.getBoolean()) {
									if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
										vWD_lbResultat.setValeur(false);
										GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de modification de l'action"), WDAPIHF.hErreurInfo(1089));
									}
								}
								else if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
									vWD_lbResultat.setValeur(false);
									GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de création de l'action"), WDAPIHF.hErreurInfo(1089));
								}
								else {
									ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
								}
					 		}
					 		
							//Avec actualisation : mise à jour des actions plus récentes et de l'état des actions du matériel
							if (avecActualisation.getBoolean()) {
								if (vWD_lbResultat.getBoolean() & vWD_lbActualiserActionsPlusRecentes.getBoolean()) {
									vWD_lbResultat.setValeur(fWD_bMiseaJourActionValidee(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_DATE_ACTION));
								}
								if (vWD_lbResultat.getBoolean()) {
									vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(ligneAction.checkType(GWDCSTR_ActionParametre.class).mWD_ID_MATERIEL, WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
									
									if (vWD_lnIdAncienneAction.opSup(0))
									{
										//Traiter l'action déjà présente et similaire
										vWD_lbResultat.setValeur(GWDCcl_Action_Etat.fWD_bTraiteActionEnAlerte(vWD_lnIdAncienneAction, new WDChaineU("ESDO")));
									}
								}
							}
						}
					}
					else {
						GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Une action identique a été trouvée.\r\nLa nouvelle action n'a pas été enregistrée."));
					}
					if (avecTransaction.getBoolean()) {
						if (vWD_lbResultat.getBoolean()) {
							if (!GWDCcl_BDTransaction.fWD_bTransactionValider().getBoolean() && GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
								GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a pas été validée, veuillez contacter l'administrateur"), WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
						else {
							if (!GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean() && GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
								GWDCcl_Error.fWD_error(new WDChaineU("La  transaction de l'application n'a pas été annulée, veuillez contacter l'administrateur"), WDAPIHF.hErreurInfo(1089));
								vWD_lbResultat.setValeur(false);
							}
						}
					}
				} else {
					GWDCcl_Error.fWD_error(new WDChaineU("La création d'une transaction a échoué, une transaction est déjà en cours"), WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} catch (WDException caughtException) {
				vWD_lbResultat.setValeur(false);
				GWDCcl_Error.fWD_error(new WDChaineU("Exception déclenchée lors de la sauvegarde d'actions"), WDAPIVM.exceptionInfo(19));
				GWDCcl_BDTransaction.fWD_bTransactionLibererPourException();
			} finally {
				WDException.reset();
			}
			return vWD_lbResultat;
		} finally {
			finExecMethodeClasse();
		}
	}

}
