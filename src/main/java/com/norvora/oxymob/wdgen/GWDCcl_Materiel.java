/*
 * Static lookups over equipment records in the client database, each built on a named HF query. A
 * method fills the query's parameters, often including the shared global client id, runs it with
 * hExecuteRequete, reads only the first row with hLitPremier and then calls hAnnuleDeclaration on
 * that query. Every static method brackets its work between initExecMethodeStatiqueClasse and a
 * finally that calls finExecMethodeClasse, so the runtime context is closed even when an exception
 * escapes. The one-argument id lookup forwards to the two-argument one with a type of -1.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;

/**
 * Declares no fields, and its four member and property lookups only delegate to WDClasse, so
 * instances carry no state of their own; callers use the static methods.
 */
class GWDCcl_Materiel extends WDClasse
{

	protected WDObjet getMembreByName(String sNomMembre)
	{
		return(super.getMembreByName(sNomMembre));
	}

	protected boolean getMembreByIndex(int nIndice,Membre membre)
	{
		return(super.getMembreByIndex(nIndice,membre));
	}

	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		return(super.getProprieteByName(sNomPropriete));
	}

	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return(super.getProprieteByIndex(nIndice));
	}

	/**
	 * Nothing runs between the two runtime calls because the class has no members to set up.
	 */
	public GWDCcl_Materiel()
	{
				initExecConstructeurClasse();
		finExecConstructeurClasse();	}

	protected void destructeur()
	{}

	/**
	 * Returns true when the serial number may be entered for this equipment type, false when it
	 * already exists or a query fails. It runs two checks in order: an existing record for this
	 * client, serial and type, and then the client's last entered record with this serial. An
	 * empty serial skips both checks and returns true.
	 */
	public static WDObjet fWD_bVerifierUnicite(WDObjet vWD_spNumSerie,WDObjet vWD_npIdTypeMateriel)
	{
		initExecMethodeStatiqueClasse("bVerifierUnicite","cl_Materiel");
		try	{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_spNumSerie_Copie = WDParametre.traiterParametre(vWD_spNumSerie,1,true,16);
			WDObjet vWD_npIdTypeMateriel_Copie = WDParametre.traiterParametre(vWD_npIdTypeMateriel,2,true,8);
			vWD_lbResultat.setValeur(true);
			// Only a non-empty serial triggers the database checks; with an empty one the result
			// keeps the true set just above.
			if((vWD_spNumSerie_Copie).opDiff("")) {
				// On vérifie que ce matériel n'existe pas déjà dans la base client
				WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client").getRubriqueSansCasseNiAccent("npid_client").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				(WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client").getRubriqueSansCasseNiAccent("npid_type_materiel")).setValeur(vWD_npIdTypeMateriel_Copie);
				(WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client").getRubriqueSansCasseNiAccent("spnum_serie")).setValeur(vWD_spNumSerie_Copie);
				// A query that fails to execute reports a critical error with the HF error details
				// and refuses the entry.
				if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client")).getBoolean()) {
					// Finding any row means a record with this serial and type already exists for
					// the client, so the entry is refused.
					if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client")).getBoolean()) {
						// On arrête en indiquant que le matériel existe déjà (ne pas re-rentrer)
						vWD_lbResultat.setValeur(false);
					}
					else {
						// On continue et on vérifie que le dernier Matériel saisi dans l'oxymob ne soit pas le nôtre
						vWD_lbResultat.setValeur(true);
					}
				}
				else {
					// Erreur de recherche, on sort
					GWDCcl_Error.fWD_criticalError((new WDChaineU("Erreur de recherche de matériel")),
					      							WDAPIHF.hErreurInfo(1089));
					vWD_lbResultat.setValeur(false);
				}
				// Releases the first query on every path before the second query is prepared.
				WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel_selon_numserie_type_mat_client"));
			
				// The second check runs only when the first one allowed the entry, so a duplicate
				// or an error from the first check is never overturned.
				if(vWD_lbResultat.getBoolean()) {
					// On vérifie que ce matériel n'a pas été entre par notre dernière action
					(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("psnumserie")).setValeur(vWD_spNumSerie_Copie);
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
					if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
						// Recherche du dernier mat entre pour ce cli (si retour présent, c'est que derniermateriel entre porte sur ce Num de série)
						if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
							// The entry stays allowed only when the last record's action type id
							// equals the id for code "SO" and its status id equals the id for code
							// "SAVA". With the non-short-circuit & both parameter lookups always
							// run; any other pairing refuses the entry.
							if(	((WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("id_type_action")).opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((new WDChaineU("TBL_ZPARAM_TYPE_ACTION")),(new WDChaineU("SO")))))
								&
									((WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("id_statut")).opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((new WDChaineU("TBL_ZPARAM_STATUT")),(new WDChaineU("SAVA"))))) ) {
								// On continue et on autorise la saisie du matériel
								vWD_lbResultat.setValeur(true);
							}
							else {
								// Autre cas : le matériel a déjà été entré, on sort
								vWD_lbResultat.setValeur(false);
							}
						}
						else {
							// Matériel non entré par cet Oxymob donc en cours de saisie, on autorise la saisie du matériel
							vWD_lbResultat.setValeur(true);
						}
					}
					else {
						// Erreur de recherche, on sort
						GWDCcl_Error.fWD_criticalError((new WDChaineU("Erreur de recherche de matériel")),
								      					WDAPIHF.hErreurInfo(1089));
						vWD_lbResultat.setValeur(false);
					}
					// Releases the second query whatever its outcome.
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie"));
				}
			}
		return(vWD_lbResultat);
		} finally {finExecMethodeClasse();}
	}

	/**
	 * Maps an equipment id to a short container code through the query's code_automate column:
	 * "BOUT" gives "BO", "CUVE" gives "CU", "MATE" gives "AU", "TANK" gives "TK", and "AUCU" gives
	 * -1. An empty string comes back when the query fails, returns no row or holds an unknown
	 * code.
	 */
	public static WDObjet fWD_sGetConteneurSelonIdMateriel(WDObjet vWD_npIdMateriel)
	{
		initExecMethodeStatiqueClasse("sGetConteneurSelonIdMateriel","cl_Materiel");
		try	{
			WDObjet vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lsResultat = new WDChaineU();
			WDObjet vWD_npIdMateriel_Copie = WDParametre.traiterParametre(vWD_npIdMateriel,1,false,8);
			// Recherche du conteneur selon Id Matériel
			(WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("psidmateriel")).setValeur(vWD_npIdMateriel_Copie);

			// Keeps the execution success as a boolean so the failure branch can be tested
			// separately from the read.
			vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")));
			// On failure the user sees an error dialog, and the log gets the equipment id plus the
			// HF error details.
			if(!(vWD_lbResultat.getBoolean())) {
				WDAPIDialogue.erreur((WDAPIChaine.chaineConstruit((new WDChaineU("Le type conteneur n'a pas pu être trouvé")),
				      							vWD_npIdMateriel_Copie)).getString());
				GWDCcl_Log.fWD_gbLog((((WDAPIChaine.chaineConstruit((new WDChaineU("Le type conteneur du matériel Id N° %1 n'a pas pu être trouvé")),
				      							vWD_npIdMateriel_Copie)).opPlus("\r\n")).opPlus(WDAPIHF.hErreurInfo(1089))));
				vWD_lsResultat.setValeur("");
			}
			else {
				// A query that runs but returns no row also yields the empty string.
				if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")).getBoolean()) {
					WDObjet vWD_lsCodeAutomate = WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("code_automate");
					// For example, a row whose code is "CUVE" falls through to the third test and
					// returns "CU".
					if(vWD_lsCodeAutomate.opEgal("AUCU")) {
						vWD_lsResultat.setValeur(-1);
					}
					else if(vWD_lsCodeAutomate.opEgal("BOUT")) {
						vWD_lsResultat.setValeur("BO");
					}
					else if(vWD_lsCodeAutomate.opEgal("CUVE")) {
						vWD_lsResultat.setValeur("CU");
					}
					else if(vWD_lsCodeAutomate.opEgal("MATE")) {
						vWD_lsResultat.setValeur("AU");
					}
					else if(vWD_lsCodeAutomate.opEgal("TANK")) {
						vWD_lsResultat.setValeur("TK");
					}
					else {
						// Le type n'a pas été trouvé
						GWDCcl_Log.fWD_gbLog((new WDChaineU("Code d'etat d'automate  inconnu.")));
						vWD_lsResultat.setValeur("");
					}
				}
				else {
					vWD_lsResultat.setValeur("");
				}
			}
			// The query is released on the success path and on the failure path alike.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel"));

		return(vWD_lsResultat);
		} finally {finExecMethodeClasse();}
	}

	/**
	 * Returns the id of the equipment with this serial for the current client, or 0 when none is
	 * found or a query fails. The first search keeps only records whose action type is the one
	 * with code "EN". If it returns no row, the same query is redeclared without the action-type
	 * filter and run again.
	 */
	public static WDObjet fWD_gnGetIdMaterielSelonCode(WDObjet vWD_psNumSerie,WDObjet vWD_pnIdTypeMateriel)
	{
		initExecMethodeStatiqueClasse("gnGetIdMaterielSelonCode","cl_Materiel");
		try	{
			WDObjet vWD_lnIdMateriel = new WDEntier();
			WDObjet vWD_lnIdTypeActionEntree = new WDEntier();
			WDObjet vWD_psNumSerie_Copie = WDParametre.traiterParametre(vWD_psNumSerie,1,true,16);
			WDObjet vWD_pnIdTypeMateriel_Copie = WDParametre.traiterParametre(vWD_pnIdTypeMateriel,2,true,9);
			// Recherche du matériel dans la bdd client selon son numéro de série
			vWD_lnIdMateriel.setValeur(0);
			// Récupération de l'Id du type action ENTREE
			vWD_lnIdTypeActionEntree.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((new WDChaineU("TBL_ZPARAM_TYPE_ACTION")),(new WDChaineU("EN"))));
			(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("psnumserie")).setValeur(vWD_psNumSerie_Copie);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
			WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypeaction").setValeur(vWD_lnIdTypeActionEntree);
			// Only a positive type restricts the search; for a type such as -1, as the
			// one-argument overload passes, the parameter is set to NULL so the query runs without
			// a type condition.
			if(vWD_pnIdTypeMateriel_Copie.opSup(0)) {
				(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypemateriel")).setValeur(vWD_pnIdTypeMateriel_Copie);
			}
			else {
				(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypemateriel")).setValeur(WDObjet.NULL);
			}
			// A first run that fails to execute skips the fallback search entirely and returns 0
			// after logging.
			if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
				// Si retour présent, le matériel porte sur ce code barre
				if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
					// Retour de l'Id Matériel
					vWD_lnIdMateriel.setValeur((WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("id_materiel")));
				}
				else {
					// Tentative de récupération de l'Id matériel selon son numéro de série / type matériel
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie"));	// On a utilisé cette requête pour la 1ère recherche donc il faut annuler et refaire le traitement
					(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("psnumserie")).setValeur(vWD_psNumSerie_Copie);
					// The parameters are set again after the declaration was cancelled, so the
					// fallback sees the same serial and client as the first run.
					WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
					// Pas de sélection sur le type d'action
					(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypeaction")).setValeur(WDObjet.NULL);
					// Applies the same positive-only type rule as the first run.
					if(vWD_pnIdTypeMateriel_Copie.opSup(0)) {
						(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypemateriel")).setValeur(vWD_pnIdTypeMateriel_Copie);
					}
					else {
						(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("pnidtypemateriel")).setValeur(WDObjet.NULL);
					}
					if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
						// Si retour présent, matériel trouvé
						if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie")).getBoolean()) {
							// Retour de l'Id Matériel retrouvé
							vWD_lnIdMateriel.setValeur((WDAPIHF.getFichierSansCasseNiAccent("qsel_derniermaterielentreselonnumserie").getRubriqueSansCasseNiAccent("id_materiel")));
						}
						else {
							// Si retour vide, le matériel n'a pas été trouvé
							vWD_lnIdMateriel.setValeur(0);
						}
					}
					else {
						// Echec requete SQL
						GWDCcl_Log.fWD_gbLog((new WDChaineU("Echec de recherche du dernier matériel entré selon son numéro de série / type")),
						      					((((new WDChaineU("Numserie ")).opPlus(vWD_psNumSerie_Copie)).opPlus(" / Type ")).opPlus(vWD_pnIdTypeMateriel_Copie)).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
						// A failed fallback search logs the serial, the type and the HF error
						// details, then returns 0.
						vWD_lnIdMateriel.setValeur(0);
					}
					WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie"));
				}
			}
			else {
				// Echec requete SQL
				GWDCcl_Log.fWD_gbLog((new WDChaineU("Echec de recherche du dernier matériel entré selon son numéro de série / type")),
				      					((((new WDChaineU("Numserie ")).opPlus(vWD_psNumSerie_Copie)).opPlus(" / Type ")).opPlus(vWD_pnIdTypeMateriel_Copie)).opPlus("\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
				vWD_lnIdMateriel.setValeur(0);
			}
			// Runs after both the direct hit and the fallback path; the fallback already released
			// the query once before reaching this point.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniermaterielentreselonnumserie"));
		return(vWD_lnIdMateriel);
		} finally {finExecMethodeClasse();}
	}

	/**
	 * Looks up the id without a type filter: -1 fails the positive-type test, so the type
	 * parameter is sent as NULL.
	 */
	public static WDObjet fWD_gnGetIdMaterielSelonCode(WDObjet vWD_psNumSerie)
	{
		return(fWD_gnGetIdMaterielSelonCode(vWD_psNumSerie,new WDEntier8(-1)));
	}

}
