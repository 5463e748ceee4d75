package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

@SuppressWarnings("unused")
class GWDCcl_Action extends WDClasse {

	/**
	 * Equivaut à :<BR>
	 * Sauvegarder l'action (vWD_stLigneAction,Vrai,Vrai)<br>
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction) {
		return fWD_bSauvegarderAction(vWD_stLigneAction, new WDBooleen(
				true), new WDBooleen(true));
	}

	/**
	 * Equivaut au code suivant :<BR>
	 * Sauvegarder l'action (vWD_stLigneAction,vWD_bpAvecActualisation,Vrai)<br>
	 */
	public static WDObjet fWD_bSauvegarderAction(WDObjet vWD_stLigneAction,
			WDObjet vWD_bpAvecActualisation) {
		return fWD_bSauvegarderAction(vWD_stLigneAction,
				vWD_bpAvecActualisation, new WDBooleen(true));
	}

	/**
	 * Met à jour l'action et le lot en cours du matériel, puis crée ou
	 * modifie l'association Lot - Matériel de l'action.
	 */
	public static WDObjet fWD_bMiseAJourMaterielLotEnCours(
			WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction, WDObjet vWD_spNumLot) {
		initExecMethodeStatiqueClasse("bMiseAJourMaterielLotEnCours", "cl_Action");
		WDObjet vWD_lbResultat = null;
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_npIdLot = new WDEntier();

			WDObjet npidMateriel = WDParametre.traiterParametre(
					vWD_npIdMateriel, 1, false, 8);
			WDObjet npidAction = WDParametre.traiterParametre(vWD_npIdAction,
					2, false, 8);
			WDObjet spNumLot = WDParametre.traiterParametre(vWD_spNumLot,
					3, false, 16);

			vWD_lbResultat.setValeur(true);
			vWD_npIdLot.setValeur(0);

			if (WDAPIHF.hLitRecherchePremier(
					WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"),
					WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), npidMateriel)
					.getBoolean()) {
				// Nous faisons la recherche par ID_MATERIEL et on fait la mise à jour de l'action et le lot en cours dans tbl_materiel.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")
						.getRubriqueSansCasseNiAccent("id_action_en_cours")
						.setValeur(npidAction);

				// Savoir s'il existe le numéro de lot dans tbl_lot
				if (spNumLot.opDiff("") && WDAPIHF.hLitRecherchePremier(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_lot"),
						WDAPIHF.getRubriqueSansCasseNiAccent("num_lot"), spNumLot)
						.getBoolean()) {
					vWD_npIdLot.setValeur(WDAPIHF
							.getFichierSansCasseNiAccent("tbl_lot")
							.getRubriqueSansCasseNiAccent("id_lot"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")
							.getRubriqueSansCasseNiAccent("id_lot_en_cours")
							.setValeur(vWD_npIdLot);
				}

				// Enregistrement des modifications du matériel
				if (!WDAPIHF.hModifie(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel")).getBoolean()) {
					// Erreur de mise à jour
					GWDCcl_Error.fWD_error(new WDChaineU(
							"Echec de mise a jour de l'action et du lot du matériel"),
							WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} else {
				// Erreur de recherche ID_MATERIEL
				GWDCcl_Error.fWD_error(new WDChaineU("Erreur de recherche d'id de matériel"),
						WDAPIHF.hErreurInfo(1089));
				vWD_lbResultat.setValeur(false);
			}

			// Association LOT - Matériel
			if (vWD_lbResultat.getBoolean() && vWD_npIdLot.opSup(0)) {
				if (WDAPIHF.hLitRecherchePremier(
						WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"),
						WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), npidAction)
						.getBoolean()) {
					GWDCcl_Log
							.fWD_gbLog(new WDChaineU(
									"L'association Lot - Matériel existait déja en base de données"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_lot")
							.setValeur(vWD_npIdLot);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("date_affectation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_materiel")
							.setValeur(npidMateriel);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_action").setValeur(npidAction);

					if (WDAPIHF.hModifie(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"))
							.getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						GWDCcl_Error.fWD_error(
								new WDChaineU(
										"Erreur de mise a jour de ligne dans la table lot materiel"),
								WDAPIHF.hErreurInfo(1089));
					}
				} else {
					WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"));
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_lot")
							.setValeur(vWD_npIdLot);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("date_affectation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_materiel")
							.setValeur(npidMateriel);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")
							.getRubriqueSansCasseNiAccent("id_action").setValeur(npidAction);

					if (WDAPIHF.hAjoute(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"))
							.getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						GWDCcl_Error.fWD_error(
								new WDChaineU(
										"Erreur d'ajout de ligne dans la table lot materiel"),
								WDAPIHF.hErreurInfo(1089));
					}
				}
			}
		} finally {
			finExecMethodeClasse();
		}
		return (vWD_lbResultat);
	}

	/**
	 * Equivaut au code suivant :<BR>
	 * bMiseAJourMaterielLotEnCours (vWD_npIdMateriel,vWD_npIdAction,"")<br>
	 */
	public static WDObjet fWD_bMiseAJourMaterielLotEnCours(
			WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction) {
		return fWD_bMiseAJourMaterielLotEnCours(vWD_npIdMateriel,
				vWD_npIdAction, new WDChaineU(""));
	}

	/**
	 * Valide une ligne d'action dans une transaction et met à jour le
	 * matériel selon son conteneur et le type de l'action.
	 */
	public static WDObjet fWD_bValiderLigneAction(WDObjet vWD_npIdAction) {
		initExecMethodeStatiqueClasse("bValiderLigneAction", "cl_Action");
		WDObjet vWD_lbResultat = null;
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_npTypeAction = new WDEntier();
			WDObjet vWD_spNumLot = new WDChaineU();
			WDObjet vWD_npIdMateriel = new WDEntier();
			WDObjet vWD_lbContinuer = new WDBooleen();

			WDObjet npidAction = WDParametre.traiterParametre(vWD_npIdAction,
					1, false, 8);

			vWD_lbResultat.setValeur(true);
			vWD_npTypeAction.setValeur(0);
			vWD_spNumLot.setValeur("");
			vWD_npIdMateriel.setValeur(0);
			vWD_lbContinuer.setValeur(GWDCcl_BDTransaction.fWD_bTransactionDemarrer());

			if (vWD_lbContinuer.getBoolean()) {
				if (npidAction.opSup(0)) {
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npetat_ligne")
							.setValeur(GWDCcl_DbParametersTable
									.fWD_gnGetIdFromCode(new WDChaineU(
											"TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU(
											"EAVA")));
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npstatut_ligne").setValeur(
									GWDCcl_DbParametersTable.fWD_gnGetIdFromCode(
											new WDChaineU("TBL_ZPARAM_STATUT"),
											new WDChaineU("SAVA")));
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npidaction")
							.setValeur(npidAction);
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("nputilisateur")
							.setValeur(GWDCPmodOxyTrace.vWD_gnIdUtilisateur); // Récupérer depuis OXYTRACE
					WDAPIHF.getFichierSansCasseNiAccent("qupd_valider_ligne_action")
							.getRubriqueSansCasseNiAccent("npdatevalidation")
							.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());

					if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent(
							"qupd_valider_ligne_action")).getBoolean()) {
						vWD_lbResultat.setValeur(true);
					} else {
						vWD_lbResultat.setValeur(false);
						WDAPIDialogue
								.erreur("Erreur de mise a jour de ligne d'action");
						GWDCcl_Log.fWD_gbLog(
								new WDChaineU("Erreur de mise a jour de ligne d'action\r\n")
										.opPlus(WDAPIHF.hErreurInfo(1089)));
					}

					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent(
							"qupd_valider_ligne_action"));

					if (WDAPIHF.hLitRecherchePremier(
							WDAPIHF.getFichierSansCasseNiAccent("tbl_action"),
							WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), npidAction)
							.getBoolean()) {
						// Lecture de la ligne de l'action
						vWD_npTypeAction.setValeur(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("id_type_action"));
						vWD_spNumLot.setValeur(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("num_lot"));
						vWD_npIdMateriel
								.setValeur(WDAPIHF
										.getFichierSansCasseNiAccent("tbl_action")
										.getRubriqueSansCasseNiAccent("id_materiel"));
						vWD_lbResultat.setValeur(GWDCcl_AutomateEtats.fWD_bMiseAJourEtatActions(WDAPIHF
								.getFichierSansCasseNiAccent("tbl_action")
								.getRubriqueSansCasseNiAccent("id_materiel"),
								WDAPIHF.getFichierSansCasseNiAccent("tbl_action")
										.getRubriqueSansCasseNiAccent("id_action")));

						if (vWD_lbResultat.getBoolean()) {
							// Mise à jour du matériel selon son conteneur et le type d'action
							WDObjet sConteneur = GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(WDAPIHF
									.getFichierSansCasseNiAccent("tbl_action")
									.getRubriqueSansCasseNiAccent("id_materiel"));
							if (sConteneur.opEgal("BO")) {
								if (!vWD_npTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))
										&& !vWD_npTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
												new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
								} else {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction, vWD_spNumLot));
								}
							} else if (!sConteneur.opEgal("CU") && !sConteneur.opEgal("PO")
									&& !sConteneur.opEgal("TK")) {
								if (sConteneur.opEgal("AU")) {
									WDObjet nTypeActionAutre = vWD_npTypeAction;
									if (nTypeActionAutre.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
											new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))) {
										vWD_lbResultat
												.setValeur(fWD_bMiseAJourMaterielLotEnCours(
														vWD_npIdMateriel, npidAction, vWD_spNumLot));
									} else {
										vWD_lbResultat
												.setValeur(fWD_bMiseAJourMaterielLotEnCours(
														vWD_npIdMateriel, npidAction));
									}
								} else {
									vWD_lbResultat.setValeur(false);
								}
							} else {
								WDObjet nTypeActionConteneur = vWD_npTypeAction;
								if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction, vWD_spNumLot));
								} else if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
									if (!(fWD_bCreerLigneObservanceLivraison(npidAction,
											vWD_npIdMateriel).getBoolean())) {
										GWDCcl_Error.fWD_error(
												new WDChaineU(
														"La ligne d'observance de livraison n'a pas pu être crée"),
												WDAPIHF.hErreurInfo(1089));
										vWD_lbResultat.setValeur(false);
									}
								} else if (nTypeActionConteneur.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(
										new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")))) {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
									if (!(fWD_bCreerLigneObservanceReprise(npidAction,
											vWD_npIdMateriel).getBoolean())) {
										GWDCcl_Error.fWD_error(
												new WDChaineU(
														"La ligne d'observance de reprise n'a pas pu être crée"),
												WDAPIHF.hErreurInfo(1089));
										vWD_lbResultat.setValeur(false);
									}
								} else {
									vWD_lbResultat
											.setValeur(fWD_bMiseAJourMaterielLotEnCours(
													vWD_npIdMateriel, npidAction));
								}
							}
						}
					} else {
						WDAPIDialogue.erreur("Erreur de recherche de l'action");
						GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche de l'action\r\n")
								.opPlus(WDAPIHF.hErreurInfo(1089)));
					}
				} else {
					vWD_lbResultat.setValeur(false);
				}
			} else {
				// Echec de création de la transaction
				GWDCcl_Error.fWD_error(new WDChaineU(
						"La création d'une transaction a échoué, une transaction est déjà en cours"),
						WDAPIHF.hErreurInfo(1089));
			}

			// Valider ou annuler la transaction
			if (vWD_lbResultat.getBoolean()) {
				if (!GWDCcl_BDTransaction.fWD_bTransactionValider().getBoolean()
						&& GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
					GWDCcl_Error.fWD_error(new WDChaineU("La transaction  de l'application n'a été pas validée, veuillez contacter l'administrateur"),
							WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
			} else {
				if (!GWDCcl_BDTransaction.fWD_bTransactionAnnuler().getBoolean()
						&& GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(0)) {
					GWDCcl_Error.fWD_error(new WDChaineU(
							"La transaction de l'application n'a été pas annulée, veuillez contacter l'administrateur"),
							WDAPIHF.hErreurInfo(1089));
				}
			}
		} finally {
			finExecMethodeClasse();
		}
		return (vWD_lbResultat);
	}
}
