/*
 * Validates lot numbers against the lot table and a client- and supplier-filtered query, reports
 * lot expiry dates and expiry status, counts query records in a dated expiry window, flags actions
 * whose lot fails validation, and re-links actions to a lot before recalculating their state. The
 * central routine is fWD_nLotValidePourActionSelon_Peremption_Client; fWD_dDatePeremptionLotValide
 * and fWD_bTraitementErreurContreLotInvalide call it, and the latter reads its error code and
 * expiry date back from the objects it passes in. All routines are static and the class holds no
 * fields, but they share the database's current records, since a search positions tbl_lot and
 * later steps read its columns. Each routine brackets its body with initExecMethodeStatiqueClasse
 * and finExecMethodeClasse, the latter in a finally block so the exit runs even when the body
 * throws. Queries are parameterised by assigning their columns, then executed and read; most are
 * released afterwards with hAnnuleDeclaration.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Declares no members of its own, so the member and property lookups below simply defer to
 * WDClasse.
 */
class GWDCcl_Lot extends WDClasse {
	
	  // Méthodes membre
	  @Override
	  protected WDObjet getMembreByName(String sNomMembre) {
	    return super.getMembreByName(sNomMembre);
	  }
	
	  @Override
	  protected boolean getMembreByIndex(int nIndice, Membre membre) {
	    return super.getMembreByIndex(nIndice,membre);
	  }
	
	  // Membres Propriété
	  @Override
	  protected WDPropriete getProprieteByName(String sNomPropriete) {
	    return super.getProprieteByName(sNomPropriete);
	  }
	  
	  @Override
	  protected WDPropriete getProprieteByIndex(int nIndice) {
	    return super.getProprieteByIndex(nIndice);
	  }
	
	public GWDCcl_Lot()
	{
	  // The framework's constructor entry and exit calls run back to back because there is nothing
	  // to initialise.
	  initExecConstructeurClasse();
	  finExecConstructeurClasse();
	}

	@Override
	protected void destructeur() {
	}


	
	// Routine 'nLotValidePourActionSelon_Peremption_Client>cl_Lot<'
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(
		WDObjet vWD_spNumLot,
		WDObjet vWD_bpVerifPeremption,
		WDObjet vWD_npIdClient,
		WDObjet vWD_bpAvecMessage,
		WDObjet vWD_npCodeErreur,
		WDObjet vWD_spMessageErreur,
		WDObjet vWD_dpDatePeremption,
		WDObjet vWD_pnIdFournisseur	)	 {
		// Returns the lot id when the number exists and the filtered query yields a row. It
		// returns 0 when the number is empty (code -1), unknown (code 2) or the query fails (code
		// 1). It returns -1 when the lot exists but the query yields no row: code 3 if tbl_lot's
		// expiry is before today, else code 4. The code, message and expiry date are written into
		// the objects passed as parameters 5 to 7. Example: an existing lot whose expiry is before
		// today, checked with expiry verification on, returns -1 with code 3 and its expiry date.
		initExecMethodeStatiqueClasse("nLotValidePourActionSelon_Peremption_Client","cl_Lot");	  
		try {
				// Déclaration des variables
				final WDObjet	vWD_lbResultat = new WDBooleen();
				final WDObjet	vWD_nIdLot = new WDEntier();
				
				// Initialisation des paramètres
				vWD_spNumLot = WDParametre.traiterParametre(vWD_spNumLot,1,false,16);
				vWD_bpVerifPeremption = WDParametre.traiterParametre(vWD_bpVerifPeremption,2,false,1);
				vWD_npIdClient = WDParametre.traiterParametre(vWD_npIdClient,3,false,8);
				vWD_bpAvecMessage = WDParametre.traiterParametre(vWD_bpAvecMessage,4,false,1);
				vWD_npCodeErreur = WDParametre.traiterParametre(vWD_npCodeErreur,5,false,8);
				vWD_spMessageErreur = WDParametre.traiterParametre(vWD_spMessageErreur,6,false,16);
				vWD_dpDatePeremption = WDParametre.traiterParametre(vWD_dpDatePeremption,7,false,24);
				vWD_pnIdFournisseur = WDParametre.traiterParametre(vWD_pnIdFournisseur,8,false,8);

				// Vérification des paramètres
				vWD_lbResultat.setValeur(false);
				// The id stays 0 on the empty-number, unknown-number and failed-query paths; only
				// the found-row and no-row branches change it.
				vWD_nIdLot.setValeur(0);
				// An empty number skips all lookups and sets no message, so it toasts only a
				// message the caller passed in.
				if (vWD_spNumLot.opDiff("")) {
					// The search uses the number as passed, before trimming. It also leaves
					// tbl_lot positioned on the lot, and the no-row branch below reads that
					// record's expiry.
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot"), WDAPIHF.getRubriqueSansCasseNiAccent("num_lot"), vWD_spNumLot).getBoolean()) {
						WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("spnumlotrecherche").setValeur(WDAPIChaine.sansEspace(vWD_spNumLot));
						// Supplier and client ids of 0 or less are given to the query as NULL
						// rather than as values; the overloads default both to 0.
						if (vWD_pnIdFournisseur.opSup(0)) {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("pnidfournisseur").setValeur(vWD_pnIdFournisseur);
						} else {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("pnidfournisseur").setValeur(WDObjet.NULL);
						}
						if (vWD_npIdClient.opSup(0)) {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("npidclient").setValeur(vWD_npIdClient);
						} else {
							WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("npidclient").setValeur(WDObjet.NULL);
						}
						// The caller's number object is itself trimmed here, after the query
						// parameter already received a trimmed copy.
						vWD_spNumLot.setValeur(WDAPIChaine.sansEspace(vWD_spNumLot));
						
						// Only with the expiry check is the date parameter set to today's date;
						// otherwise this method leaves that parameter unassigned.
						if (vWD_bpVerifPeremption.getBoolean()) {
							// Construction de la requête
							WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("dpdateperemption").setValeur(WDAPIDate.dateSys());
						}
						if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_selon_numlot_client_date")).getBoolean()) {
							if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_selon_numlot_client_date")).opSup(0)) {
								// A row means the lot passed every parameter set above; its id and
								// the date part of its expiry come from the query, not from
								// tbl_lot.
								vWD_nIdLot.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("id_lot"));
								vWD_npCodeErreur.setValeur(0);
								vWD_dpDatePeremption.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_selon_numlot_client_date").getRubriqueSansCasseNiAccent("date_peremption").getPartieDate());
							} else {
								// Le lot existe : périmé ou hors des tanks du client
								if (WDAPIHF.getFichierSansCasseNiAccent("tbl_lot").getRubriqueSansCasseNiAccent("date_peremption").opInf(WDAPIDate.dateSys())) {
									vWD_dpDatePeremption.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot").getRubriqueSansCasseNiAccent("date_peremption").getPartieDate());
									vWD_spMessageErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU("Ce lot est périmé depuis le %1"), WDAPIDate.dateVersChaine(vWD_dpDatePeremption)));
									vWD_npCodeErreur.setValeur(3);
								} else {
									vWD_spMessageErreur.setValeur("Ce lot n'est pas dans un tank du client.");
									vWD_npCodeErreur.setValeur(4);
								}
								// -1 separates "lot exists but rejected" from the 0 of the other
								// failures; the shown callers treat only values above 0 as valid.
								vWD_nIdLot.setValeur(-1);
							}
						} else {
							// On query failure the error is reported with hErreurInfo details and
							// the code becomes 1; the id stays 0 and no message is set.
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec d'exécution de la requête de chargement du lot"), WDAPIHF.hErreurInfo(1089));
							vWD_npCodeErreur.setValeur(1);
						}
						// The query is released whether it succeeded, failed or returned no row.
						WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_selon_numlot_client_date"));
					} else {
						vWD_spMessageErreur.setValeur("Numéro de lot  inconnu");
						vWD_npCodeErreur.setValeur(2);
					}
				} else {
					vWD_npCodeErreur.setValeur(-1);
				}
				// Unknown and rejected lots set a message, so only those paths toast here unless
				// the caller supplied a message.
				if (vWD_bpAvecMessage.getBoolean() & vWD_spMessageErreur.opEgalSouple("") == false) {
					GWDCPPRD_Technical_Tools.fWD_toastDisplay(vWD_spMessageErreur);
				}
				
				
			  return(vWD_nIdLot);
		} finally {
		  finExecMethodeClasse();
		}
	}
	/**
	 * The overloads fill trailing parameters with defaults: expiry check on, client 0, messages
	 * on, code -1, empty message, a WDDate built from an empty string, and supplier 0.
	 */
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client() {
		return fWD_nLotValidePourActionSelon_Peremption_Client(new WDChaineU(""), new WDBooleen(true), new WDEntier(0), new WDBooleen(true), new WDEntier(-1), new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, new WDBooleen(true), new WDEntier(0), new WDBooleen(true), new WDEntier(-1), new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, new WDEntier(0), new WDBooleen(true), new WDEntier(-1), new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption, WDObjet vWD_npIdClient) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, vWD_npIdClient, new WDBooleen(true), new WDEntier(-1), new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, vWD_npIdClient, vWD_bpAvecMessage, new WDEntier(-1), new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage, WDObjet vWD_npCodeErreur) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, vWD_npIdClient, vWD_bpAvecMessage, vWD_npCodeErreur, new WDChaineU(""), new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage, WDObjet vWD_npCodeErreur, WDObjet vWD_spMessageErreur) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, vWD_npIdClient, vWD_bpAvecMessage, vWD_npCodeErreur, vWD_spMessageErreur, new WDDate(""), new WDEntier(0));
	}
	public static WDObjet fWD_nLotValidePourActionSelon_Peremption_Client(WDObjet vWD_spNumLot, WDObjet vWD_bpVerifPeremption, WDObjet vWD_npIdClient, WDObjet vWD_bpAvecMessage, WDObjet vWD_npCodeErreur, WDObjet vWD_spMessageErreur, WDObjet vWD_dpDatePeremption) {
		return fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLot, vWD_bpVerifPeremption, vWD_npIdClient, vWD_bpAvecMessage, vWD_npCodeErreur, vWD_spMessageErreur, vWD_dpDatePeremption, new WDEntier(0));
	}
	

	  // Routine 'dDatePeremptionLotValide>cl_Lot<'
	  public static WDObjet fWD_dDatePeremptionLotValide(
	    WDObjet vWD_spNumLot,
	    WDObjet vWD_bpVerifPeremption,
	    WDObjet vWD_npIdClient,
	    WDObjet vWD_pnIdFournisseur
	  ) {
	    // Returns the lot's expiry date, or an empty date when no valid one is found. It first
	    // calls the validator with toasts on. For a positive id it reads the expiry from tbl_lot
	    // by that id; otherwise it runs qsel_lot_rechercher, setting only the number and the
	    // supplier. As a result, a lot the validator rejects with -1, such as an expired one, can
	    // still return its expiry date through the fallback query.
	    initExecMethodeStatiqueClasse("dDatePeremptionLotValide","cl_Lot");
	    try {
	      // Déclaration des variables
	      WDObjet vWD_dtPeremption_Bd;
	      WDObjet vWD_nIdLotValide;
	      WDObjet vWD_dtPeremption;
	
	      // Initialisation des paramètres
	      final WDObjet	vWD_spNumLotParam = WDParametre.traiterParametre(vWD_spNumLot,1,false,16);
	      final WDObjet	vWD_bpVerifPeremptionParam = WDParametre.traiterParametre(vWD_bpVerifPeremption,2,false,1);
	      final WDObjet	vWD_npIdClientParam = WDParametre.traiterParametre(vWD_npIdClient,3,false,8);
	      final WDObjet	vWD_pnIdFournisseurParam = WDParametre.traiterParametre(vWD_pnIdFournisseur,4,false,8);
	      
	      vWD_dtPeremption_Bd = new WDDateHeure();
	      vWD_nIdLotValide = new WDEntier();
	      vWD_dtPeremption = new WDDate();
	      
	      // Starting values: no stored date, id -1 and an empty result.
	      vWD_dtPeremption_Bd.setValeur("");
	      vWD_nIdLotValide.setValeur(-1);
	      vWD_dtPeremption.setValeur("");
	      
	      // The validator's code, message and date outputs go into fresh objects, so only its
	      // return value is used here.
	      vWD_nIdLotValide.setValeur(fWD_nLotValidePourActionSelon_Peremption_Client(vWD_spNumLotParam,vWD_bpVerifPeremptionParam, vWD_npIdClientParam, new WDBooleen(true), new WDEntier(-1), new WDChaineU(""), new WDChaineU(""), vWD_pnIdFournisseurParam));
	      if (vWD_nIdLotValide.opSup(0)) {
	        if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot"), WDAPIHF.getRubriqueSansCasseNiAccent("id_lot"), vWD_nIdLotValide).getBoolean()) {
	          vWD_dtPeremption_Bd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot").getRubriqueSansCasseNiAccent("date_peremption"));
	        }
	      } else {
	        WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_rechercher").getRubriqueSansCasseNiAccent("psnumlot").setValeur(vWD_spNumLotParam);
	        // As in the validator, a supplier id of 0 or less becomes NULL in the query parameter.
	        if (vWD_pnIdFournisseurParam.opSup(0)) {
	          WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_rechercher").getRubriqueSansCasseNiAccent("pnidfournisseur").setValeur(vWD_pnIdFournisseurParam);
	        } else {
	          WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_rechercher").getRubriqueSansCasseNiAccent("pnidfournisseur").setValeur(WDObjet.NULL);
	        }
	
	        if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_rechercher")).getBoolean() == true) {
	          if (WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_rechercher")).getBoolean() == true) {
	            vWD_dtPeremption_Bd.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_lot_rechercher").getRubriqueSansCasseNiAccent("date_peremption"));
	          } else {
	            vWD_dtPeremption.setValeur("");
	          }
	        } else {
	          // A failed query is reported through GWDCcl_Error.fWD_error, which is not the
	          // critical variant, and the result stays empty.
	          GWDCcl_Error.fWD_error(new WDChaineU("Echec d'exécution d'une requête."),WDAPIHF.hErreurInfo(1089));
	          vWD_dtPeremption.setValeur("");
	        }
	        WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_lot_rechercher"));
	        vWD_nIdLotValide.setValeur(0);
	      }
	      // Only the date part of the stored date-time is kept, and only when it is a valid date;
	      // a lot with no usable expiry, or none found, yields an empty date.
	      if (WDAPIDate.dateValide(vWD_dtPeremption_Bd.getPartieDate()).getBoolean()) {
	        vWD_dtPeremption.setValeur(vWD_dtPeremption_Bd.getPartieDate());
	      } else {
	        vWD_dtPeremption.setValeur("");
	      }
	      
	      return(vWD_dtPeremption);
	    } finally {
	      finExecMethodeClasse();
	    }
	  }
	
	  public static WDObjet fWD_dDatePeremptionLotValide() {
	    // The defaults are an empty number, expiry check on, client 0 and supplier 0.
	    return fWD_dDatePeremptionLotValide(new WDChaineU(""),new WDBooleen(true),new WDEntier(0), new WDEntier(0));
	  }
	
	  public static WDObjet fWD_dDatePeremptionLotValide(WDObjet vWD_spNumLot) {
	    return fWD_dDatePeremptionLotValide(vWD_spNumLot,new WDBooleen(true), new WDEntier(0), new WDEntier(0));
	  }
	
	  public static WDObjet fWD_dDatePeremptionLotValide(WDObjet vWD_spNumLot,WDObjet vWD_bpVerifPeremption) {
	    return fWD_dDatePeremptionLotValide(vWD_spNumLot,vWD_bpVerifPeremption, new WDEntier(0), new WDEntier(0));
	  }
	
	  public static WDObjet fWD_dDatePeremptionLotValide(WDObjet vWD_spNumLot,WDObjet vWD_bpVerifPeremption,WDObjet vWD_npIdClient) {
	    return fWD_dDatePeremptionLotValide(vWD_spNumLot,vWD_bpVerifPeremption, vWD_npIdClient, new WDEntier(0));
	  }
	

	// Routine 'nNbMoisPeremptionParDefaut>cl_Lot<'
	public static WDObjet fWD_nNbMoisPeremptionParDefaut()	 {
		// Returns the NbMoisPeremption application setting as an integer; fWD_nMateriels_LotPerime
		// adds this number of months to today.
		initExecMethodeStatiqueClasse("nNbMoisPeremptionParDefaut","cl_Lot");	  
		try {
				// Déclaration des variables
				final WDObjet	vWD_nNbMois = new WDEntier();
				
				vWD_nNbMois.setValeur(0);
				
				vWD_nNbMois.setValeur(GWDCcl_Application.fWD_gsGetSetting(new WDChaineU("NbMoisPeremption")));
			  return(vWD_nNbMois);
		} finally {
		  finExecMethodeClasse();
		}
	}
	
	// Routine 'nMateriels_LotPerime>cl_Lot<'
	public static WDObjet fWD_nMateriels_LotPerime()	 {
		// Counts the records qsel_materiels_de_lot_perime returns for the current client, for the
		// action type looked up by code "SO", and for a date window from today to today plus the
		// default number of months. If the query fails it reports a critical error and returns 0.
		initExecMethodeStatiqueClasse("nMateriels_LotPerime","cl_Lot");	  
		try {
				// Déclaration des variables
				WDObjet	vWD_lbContinuer;
				WDObjet	vWD_nLigne;
				WDObjet	vWD_nNbMaterielPerime;
				WDObjet	vWD_nNbMoisPeremtionParDefaut;
				WDObjet	vWD_dtDatePeremptionDebut;
				WDObjet	vWD_dtDatePeremptionFin;
				
				vWD_lbContinuer = new WDBooleen();
				vWD_nLigne = new WDEntier();
				vWD_nNbMaterielPerime = new WDEntier();
				vWD_nNbMoisPeremtionParDefaut = new WDEntier();
				vWD_dtDatePeremptionDebut = new WDDate();
				vWD_dtDatePeremptionFin = new WDDate();
				  
				vWD_lbContinuer.setValeur(true);
				vWD_nLigne.setValeur(0);
				vWD_nNbMaterielPerime.setValeur(0);
				vWD_nNbMoisPeremtionParDefaut.setValeur(fWD_nNbMoisPeremptionParDefaut());
				vWD_dtDatePeremptionDebut.setValeur(WDAPIDate.dateSys());
				vWD_dtDatePeremptionFin.setValeur(WDAPIDate.dateSys());
				// opIncProp moves only the month property of the end date. Example: with the
				// setting at 6 the window ends six months after today; at 0 both bounds are today.
				vWD_dtDatePeremptionFin.opIncProp(EWDPropriete.PROP_MOIS, vWD_nNbMoisPeremtionParDefaut);
				
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiels_de_lot_perime").getRubriqueSansCasseNiAccent("dpdateperemptiondebut").setValeur(vWD_dtDatePeremptionDebut);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiels_de_lot_perime").getRubriqueSansCasseNiAccent("dpdateperemptionfin").setValeur(vWD_dtDatePeremptionFin);
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiels_de_lot_perime").getRubriqueSansCasseNiAccent("pnidtypeactionsortie").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO")));
				// The client id comes from the shared global GWDCPmodOxyTrace.vWD_gnIdClient, so
				// the count follows whichever client is current at call time.
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiels_de_lot_perime").getRubriqueSansCasseNiAccent("npidclientencours").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiels_de_lot_perime")).getBoolean()) {
					// hNbEnr gives the number of result records; no record is read.
					vWD_nNbMaterielPerime.setValeur(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiels_de_lot_perime")));
				} else {
					GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de récupération des matériels perimés"), WDAPIHF.hErreurInfo(1089));
				}
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiels_de_lot_perime"));
			  return(vWD_nNbMaterielPerime);
		} finally {
		  finExecMethodeClasse();
		}
	}
	
	// Routine 'bLotPerime>cl_Lot<'
	public static WDObjet fWD_bLotPerime(
		final WDObjet vWD_npIdLot,
		WDObjet vWD_pdDate
		)	 {
		// Returns true when the lot's stored expiry is strictly before the reference date-time,
		// and also when no lot has the id; it returns false only for a found lot not yet past
		// expiry. The reference is replaced by today's date when it is empty or has an invalid
		// date or time part, so the one-argument overload, which passes an empty WDDateHeure,
		// compares with today. Example: an expiry equal to the reference is not expired, because
		// the test is a strict less-than.
		initExecMethodeStatiqueClasse("bLotPerime","cl_Lot");	  
		try {
				// Déclaration des variables
				final WDObjet	vWD_lbResultat = new WDBooleen();
				
				// Initialisation des paramètres
				final WDObjet	vWD_npIdLotTmp = WDParametre.traiterParametre(vWD_npIdLot,1,false,8);
				vWD_pdDate = WDParametre.traiterParametre(vWD_pdDate,2,true,26);
				  
				vWD_lbResultat.setValeur(false);
				// The search positions tbl_lot on this lot, whose expiry the comparison below
				// reads.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot"), WDAPIHF.getRubriqueSansCasseNiAccent("id_lot"), vWD_npIdLotTmp).getBoolean()) {
					if (vWD_pdDate.opEgal("") == true || WDAPIDate.dateValide(vWD_pdDate.getPartieDate()).getBoolean()==false || WDAPIDate.heureValide(vWD_pdDate.getPartieHeure()).getBoolean()==false) {
						vWD_pdDate.setValeur(WDAPIDate.dateSys());
					}
					if (WDAPIHF.getFichierSansCasseNiAccent("tbl_lot").getRubriqueSansCasseNiAccent("date_peremption").opInf(vWD_pdDate)) {
						vWD_lbResultat.setValeur(true);
					}
				} else {
					// An unknown id is reported as expired rather than as valid.
					vWD_lbResultat.setValeur(true);
				}
			  return(vWD_lbResultat);
		} finally {
		  finExecMethodeClasse();
		}
	}
	public static WDObjet fWD_bLotPerime(WDObjet vWD_npIdLot) {
		return fWD_bLotPerime(vWD_npIdLot, new WDDateHeure(""));
	}
	
	
	
	// Routine 'bTraitementErreurContreLotInvalide>cl_Lot<'
	public static WDObjet fWD_bTraitementErreurContreLotInvalide(
		WDObjet vWD_npIdMateriel,
		WDObjet vWD_npIdAction)	 {
		// Returns false when the action is missing or its lot fails validation, and true
		// otherwise. Only actions whose material sits in a "TK" or "CU" container and whose type
		// id matches code "FR" are checked; every other case returns true unchecked. A failing lot
		// marks the action as in anomaly through GWDCcl_Action_Etat, with an anomaly code chosen
		// from the validator's error code.
		initExecMethodeStatiqueClasse("bTraitementErreurContreLotInvalide","cl_Lot");	
		
		try {
				// Déclaration des variables
				final WDObjet	vWD_npCodeErreurLot = new WDEntier();
				final WDObjet	vWD_spErreurLot = new WDChaineU();
				final WDObjet	vWD_bLotValide = new WDBooleen();
				final WDObjet	vWD_lbResultat = new WDBooleen();
				final WDObjet	vWD_lsConteneur = new WDChaineU();
				final WDObjet	vWD_ldDatePeremption = new WDDate();
				
				// Initialisation des paramètres
				vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel,1,false,8);
				vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction,2,false,8);
				
				vWD_spErreurLot.setValeur("");
				vWD_bLotValide.setValeur(false);
				vWD_lbResultat.setValeur(true);
				// The search positions tbl_action on the action, whose type, lot number and date
				// the checks below read.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_npIdAction).getBoolean()) {
					// The container code comes from GWDCcl_Materiel by material id.
					vWD_lsConteneur.setValeur(GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(vWD_npIdMateriel));
					if (vWD_lsConteneur.opEgal("TK") || vWD_lsConteneur.opEgal("CU")) {
						if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")))) {
							if (vWD_lsConteneur.opEgal("TK")) {
								// For "TK" the lot is checked against today's date and the current
								// client with toasts off; the expiry-date output is not read in
								// this branch.
								vWD_bLotValide.setValeur(fWD_nLotValidePourActionSelon_Peremption_Client(
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot"),
										new WDBooleen(true),
										GWDCPmodOxyTrace.vWD_gnIdClient,
										new WDBooleen(false),
										vWD_npCodeErreurLot,
										vWD_spErreurLot,
										new WDChaineU("")).opSup(0));
							} else if (vWD_lsConteneur.opEgal("CU")) {
							// Sinon on vérifie si le lot n'avait pas péri à la date de l'action
								vWD_bLotValide.setValeur(fWD_nLotValidePourActionSelon_Peremption_Client(
										WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("num_lot"),
										new WDBooleen(true),
										GWDCPmodOxyTrace.vWD_gnIdClient,
										new WDBooleen(false),
										vWD_npCodeErreurLot,
										vWD_spErreurLot,
										vWD_ldDatePeremption).opSup(0));
								// For "CU" the validator's verdict against today is overridden
								// whenever both the returned expiry and the action date are valid.
								// The lot is then valid only if it expires after the action date,
								// and code 3 is forced otherwise. Example: expiry on day 10,
								// action on day 5, today day 20 gives -1 and code 3 from the
								// validator, then 10 > 5 makes the lot valid.
								if (WDAPIDate.dateValide(vWD_ldDatePeremption).getBoolean() && WDAPIDate.dateValide(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action").getPartieDate()).getBoolean()) {
									vWD_bLotValide.setValeur(vWD_ldDatePeremption.opSup(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action").getPartieDate()));
									if (vWD_bLotValide.getBoolean()==false) {
										vWD_npCodeErreurLot.setValeur(3);
									}
								}
							} else {
								GWDCcl_Error.fWD_error(new WDChaineU("Type de conteneur inconnu"),WDAPIHF.hErreurInfo(1089));
							}
							// Error code to anomaly code: 0 only raises a critical error; -1, 1
							// and 2 give "LONC", 3 gives "LOPE", 4 gives "LOIN", and any other
							// value gives "LOTI". The result is false in every one of these cases.
							if (vWD_bLotValide.getBoolean()==false) {
								switch (vWD_npCodeErreurLot.getInt()) {
									case 0:
										GWDCcl_Error.fWD_criticalError(new WDChaineU("Le lot n'est pas valide mais l'erreur est inconnue"));
										break;
									case -1:
									case 1:
										GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("LONC"));
										break;
									case 2:
										GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("LONC"));
										break;
									case 3:
										GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("LOPE"));
										break;
									case 4:
										GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("LOIN"));
										break;
									default:
										GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("LOTI"));
								}
								vWD_lbResultat.setValeur(false);
							} else {
								vWD_lbResultat.setValeur(true);
							}
						} else {
							vWD_lbResultat.setValeur(true);
						}
						  
					} else {
						vWD_lbResultat.setValeur(true);
					}
				} else {
					// A missing action returns false without any anomaly being recorded.
					vWD_lbResultat.setValeur(false);
				}
				
			  return(vWD_lbResultat);
		} finally {
		  finExecMethodeClasse();
		}
	}
	

	// Routine 'bTraitementActionsPourMajLot>cl_Lot<'
	public static WDObjet fWD_bTraitementActionsPourMajLot(
		WDObjet vWD_spNumLot,
		WDObjet vWD_npIdLot)	 {
		// Runs qupd_actions_pour_maj_lot with the lot number and id, then recalculates the state
		// of each action and material pair that qsel_materiel_des_actions_selon_idlot returns for
		// the id. Returns false only when the update query fails. A failing selection is reported
		// but leaves the result unchanged, and the recalculation still runs after a failed update.
		initExecMethodeStatiqueClasse("bTraitementActionsPourMajLot","cl_Lot");	  
		try {
				// Déclaration des variables
				final WDObjet	vWD_lbResultat = new WDBooleen();
				
				// Initialisation des paramètres
				vWD_spNumLot = WDParametre.traiterParametre(vWD_spNumLot,1,false,16);
				vWD_npIdLot = WDParametre.traiterParametre(vWD_npIdLot,2,false,8);
				  
				vWD_lbResultat.setValeur(true);
				// Mise à jour des action avec le lot
				WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_pour_maj_lot").getRubriqueSansCasseNiAccent("lsnumlot").setValeur(vWD_spNumLot);
				WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_pour_maj_lot").getRubriqueSansCasseNiAccent("lnidlot").setValeur(vWD_npIdLot);
				if (!WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_pour_maj_lot")).getBoolean()) {
					vWD_lbResultat.setValeur(false);
					GWDCcl_Error.fWD_criticalError(new WDChaineU("La requête de mise à jour des actions en fonction du lot a provoqué une erreur"), WDAPIHF.hErreurInfo(1089));
				}
				// The update query is released before the selection runs, and the recalculation
				// comes second so it works on the data after the update.
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_pour_maj_lot"));
				// Recalcul de l'état de chaque action faite avec ce lot
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_des_actions_selon_idlot").getRubriqueSansCasseNiAccent("lnidlot").setValeur(vWD_npIdLot);
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_des_actions_selon_idlot")).getBoolean()) {
					IWDParcours parcours = null;
					try
					{
						// The loop calls GWDCcl_Action.fWD_bRecalculEtat once per record, reading
						// id_action and id_materiel from the current one. finParcours sits in a
						// finally block so the walk is ended even if a recalculation throws.
						parcours = WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_des_actions_selon_idlot"), null,true);
						while (parcours.testParcours()) {
							GWDCcl_Action.fWD_bRecalculEtat(WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_des_actions_selon_idlot").getRubriqueSansCasseNiAccent("id_action"), WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_des_actions_selon_idlot").getRubriqueSansCasseNiAccent("id_materiel"));
						}
					}
					finally
					{
						if (parcours != null)
						{
							parcours.finParcours();
						}
					}
				} else {
					GWDCcl_Error.fWD_criticalError(new WDChaineU("La liste des actions ayant ce lot n'a pas été retrouvée"), WDAPIHF.hErreurInfo(1089));
				}
				  
			  return(vWD_lbResultat);
		} finally {
		  finExecMethodeClasse();
		}
	}

	
	
}
