/*
 * Corrects the material id stored on action records listed by one query, and recomputes the state
 * of actions listed by another, tracing or logging each step. The correction procedure runs the
 * first query and, for each row, runs a second query for materials with that row's serial number
 * and client. The number of matches picks the repair: none clears the action's material id, one
 * copies the found id, and several only log a request for manual work. After each successful
 * write, the action's state is recomputed through the action class. The refresh procedure
 * recomputes each action from its own query. Both procedures bind query parameters from
 * parameter-table codes and cancel the query declarations when done.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCPmodCorrectionMiseAJour extends WDCollProcAndroid {
	/**
	 * Returns nothing, so outcomes appear only as trace and log lines; a failure on one row never
	 * stops the loop, so the remaining actions are still handled.
	 */
	public static void fWD_correctionMassiveContreIdMaterielDifferentDeNumSerie() {
		initExecProcGlobale("CorrectionMassiveContreIdMaterielDifferentDeNumSerie");
		try {
			GWDCcl_Log.fWD_gbTrace(new WDChaineU("---------------------------------------------------------------------------------------------------------------------------"));
			GWDCcl_Log.fWD_gbTrace(new WDChaineU("---------------------------------------------------------------------------------------------------------------------------"));
			// Filters the first query to the status id whose code is SAAT in the status parameter
			// table; it must be set before the query is run.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("npidstatutligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
			if ( WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel")).getBoolean() ) {
				IWDParcours parcours_CorrectionDoubon = null;
				try {
					// Walks the query rows; the finally block ends the traversal even if a row
					// throws.
					parcours_CorrectionDoubon = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel"), null, true);
					while ( parcours_CorrectionDoubon.testParcours() ) {
						// Binds the current outer row's serial number and client id as parameters,
						// so the lookup returns only that client's materials with that serial
						// number.
						WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_pour_correction").getRubriqueSansCasseNiAccent("spnumserie").setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("num_serie"));
						WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_pour_correction").getRubriqueSansCasseNiAccent("npidclient").setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_client"));
						if ( WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_pour_correction")).getBoolean() ) {
							// The match count picks the repair: 0 clears the id, 1 copies the
							// found id, and 3 (or any count above 1) only logs.
							switch ( WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_pour_correction")).getInt() ) {
								 case 0:
									{
										// Acts only when the action still points at a material; an
										// action already at 0 needs no change and is not logged.
										if ( WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_materiel").opSup(0) ) {
											GWDCcl_Log.fWD_gbTrace(new WDChaineU("L'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")).opPlus(" ne devrait pas comporter d'idmateriel puisque le matériel de numSerie ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("num_serie")).opPlus("n'existe pas"));
											// Reloads the action by id so the write goes to the
											// action table rather than to the query result.
											if ( WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")).getBoolean() ) {
												WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").setValeur(0);
												// hModifie writes the record loaded from tbl_action,
												// so the recomputation below receives the id just
												// written, which is 0 in this branch.
												if ( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean() ) {
													GWDCcl_Log.fWD_gbTrace(new WDChaineU("Mise à jour de l'action à zéro ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")).opPlus(" -> Ok,"));
													if ( GWDCcl_Action.fWD_bRecalculEtat(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel")).getBoolean() ) {
														GWDCcl_Log.fWD_gbTrace(new WDChaineU("Actualisation de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")).opPlus(" -> Ok,"));
													} else {
														GWDCcl_Log.fWD_gbTrace(new WDChaineU("ATTENTION : Echec d'Actualisation de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")).opPlus(". Veuillez mettre l'idmateriel à zéro en base de données"));
													}
												} else {
													GWDCcl_Log.fWD_gbLog(new WDChaineU("ATTENTION :  Echec de mise à jour à zéro de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")), WDAPIHF.hErreurInfo(1089).opPlus(". Veuillez mettre l'idmateriel à zéro en base de données"));
												}
											} else {
												GWDCcl_Log.fWD_gbLog(new WDChaineU("ATTENTION : Impossible de rechercher l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")), WDAPIHF.hErreurInfo(1089).opPlus(". Veuillez mettre l'idmateriel à zéro en base de données"));
											}
										}
										break;
									}

								 // Exactly one material matches, and its id becomes the action's
								 // material id.
								 case 1:
									{
										if ( WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")).getBoolean() ) {
											WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").setValeur  (WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_pour_correction").getRubriqueSansCasseNiAccent("id_materiel"));
											if ( WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean() ) {
												GWDCcl_Log.fWD_gbTrace(new WDChaineU("Mise à jour de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")).opPlus(" -> Ok,"));
												// The state is recomputed only after a successful
												// write; a failed write skips it and logs instead.
												if ( GWDCcl_Action.fWD_bRecalculEtat(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel")).getBoolean() ) {
													GWDCcl_Log.fWD_gbTrace(new WDChaineU("Actualisation de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")).opPlus(" -> Ok,"));
												} else {
													GWDCcl_Log.fWD_gbTrace(new WDChaineU("ATTENTION :Echec d'Actualisation de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
												}
											} else {
												GWDCcl_Log.fWD_gbLog(new WDChaineU("ATTENTION :Echec de mise à jour de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action")));
											}
										} else {
											GWDCcl_Log.fWD_gbLog(new WDChaineU("ATTENTION :Impossible de rechercher l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")));
										}
										break;
									}

								 // Two or more matches cannot be resolved automatically, so
								 // nothing is written.
								 default:
									{
										GWDCcl_Log.fWD_gbTrace(new WDChaineU("INTERVENTION MANUELLE NECESSAIRE - Plusieurs matériels correspondent, l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")).opPlus("devra être corriger manuellement"));
										break;
									}

							}
						} else {
							// Reached when the material lookup itself fails; the loop moves on to
							// the next action.
							GWDCcl_Log.fWD_gbLog(new WDChaineU("ATTENTION :Impossible de rechercher le bon idmateriel pour l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel").getRubriqueSansCasseNiAccent("id_action")).opPlus("devra être corriger manuellement"));
						}
						// Releasing the material query on every row makes the next row run it
						// afresh with its own parameters.
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_pour_correction"));
					}
				} finally {
					if ( parcours_CorrectionDoubon != null ) {
						parcours_CorrectionDoubon.finParcours();
					}
				}
			} else {
				// If the first query fails, the error goes to the error class instead of the log
				// and nothing is corrected.
				GWDCcl_Error.fWD_error(new WDChaineU("ATTENTION : Impossible de rechercher les actions en erreurs"), WDAPIHF.hErreurInfo(1089));
			}
			// Released whether or not the query ran, so the next call declares it again.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionsnumseriedifferentidmateriel"));
			GWDCcl_Log.fWD_gbTrace(new WDChaineU("---------------------------------------------------------------------------------------------------------------------------"));
		} finally {
			finExecProcGlobale();
		}
	}

	/**
	 * Recomputes every action whose line state has the EAAN code and whose status has the SAAT
	 * code, using the material id on each query row. A failure is traced and the loop continues.
	 */
	public static void fWD_actualisationGenerale() {
		initExecProcGlobale("ActualisationGenerale");
		try {
			WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("npidetatligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
			WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("npidstatutligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
			if ( WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listeactionsenerreur")).getBoolean() ) {
				IWDParcours parcours_ActualisationAction = null;
				try {
					parcours_ActualisationAction = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listeactionsenerreur"), null, true);
					while ( parcours_ActualisationAction.testParcours() ) {
						// No record is written here; only the recomputation is called, with the
						// row's own action id and material id.
						if ( GWDCcl_Action.fWD_bRecalculEtat(WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("id_materiel")).getBoolean() ) {
							GWDCcl_Log.fWD_gbTrace(new WDChaineU("Recalcule de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("id_action")).opPlus(" -> OK"));
						} else {
							GWDCcl_Log.fWD_gbTrace(new WDChaineU("Echec de recalcule de l'action ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_listeactionsenerreur").getRubriqueSansCasseNiAccent("id_action")));
						}
					}
				} finally {
					if ( parcours_ActualisationAction != null ) {
						parcours_ActualisationAction.finParcours();
					}
				}
			} else {
				// A failed query is only logged, and no action is processed.
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de recherche des actions en erreurs"));
			}
			// Released in both branches, so a later run declares the query again.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_listeactionsenerreur"));
		} finally {
			finExecProcGlobale();
		}
	}
}// Fin de la collection de procédures globales du projet
