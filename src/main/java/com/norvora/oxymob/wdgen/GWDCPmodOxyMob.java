/*
 * Registers the module's global variables and supplies the procedures that keep them in step with
 * the terminal INI file and the local HF data files. init creates and registers the globals. It
 * must run before the other procedures, because most of them read or write the INI path it builds.
 * Client and site procedures fill the shared client/site globals of GWDCPmodOxyTrace.
 * bAjouteAction combines those globals with the driver, supplier and caller values into a new
 * tbl_action_oxymob record, then shows it as a row in a recap table on the current window. Most
 * procedures wrap their body in initExecProcGlobale and finExecProcGlobale, with the closing call
 * in a finally block.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPINum;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPITable;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZip;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.collection.WDSerie;

/**
 * A static-only procedure collection. Its state lives in the static fields at the end of the
 * class, which hold WDVarNonAllouee.ref until init replaces each one with a real typed object.
 */
class GWDCPmodOxyMob extends WDCollProcAndroid
{
	/**
	 * Déclare et initialise les variables globales du module modOxyMob.
	 */
	public static void init() {
		// Each global is created and given any start value first, and only then registered under
		// the module name modOxyMob. Code that reaches a global by name therefore finds an object
		// that is already initialised.
		vWD_gnIdChauffeur=new WDEntier();
		declarerVariableGlobale("modOxyMob", "gnIdChauffeur",vWD_gnIdChauffeur);
		
		vWD_gsNomChauffeur=new WDChaineU();
		declarerVariableGlobale("modOxyMob", "gsNomChauffeur",vWD_gsNomChauffeur);
		
		// The patient id and code start at 0, the value setPatient also uses for no patient. The
		// name starts empty until setPatient fills it.
		vWD_gnIdPatient=new WDEntier();
		vWD_gnIdPatient.setValeur(0);
		declarerVariableGlobale("modOxyMob", "gnIdPatient",vWD_gnIdPatient);
		
		vWD_gnCodePatient=new WDEntier();
		vWD_gnCodePatient.setValeur(0);
		declarerVariableGlobale("modOxyMob", "gnCodePatient",vWD_gnCodePatient);
		
		// The supplier id starts at 1 rather than 0, and nothing in this module changes it.
		// bAjouteAction copies it into id_fournisseur of every action it writes.
		vWD_gnIdFournisseur=new WDEntier();
		vWD_gnIdFournisseur.setValeur(1);
		declarerVariableGlobale("modOxyMob", "gnIdFournisseur",vWD_gnIdFournisseur);
		
		vWD_gsNomPatient=new WDChaineU();
		declarerVariableGlobale("modOxyMob", "gsNomPatient",vWD_gsNomPatient);
		
		vWD_gbConnexionServeur=new WDBooleen();
		vWD_gbConnexionServeur.setValeur(false);
		declarerVariableGlobale("modOxyMob", "gbConnexionServeur",vWD_gbConnexionServeur);
		
		vWD_gsConfigTerminal_FichierIni=new WDChaineU();
		// The INI path is the application path plus the text from WDAPIVM.projetInfo(0) plus
		// ".ini". It is set before the database-init flag, because that flag's final value comes
		// from fWD_bBdInitOk, which reads this file.
		vWD_gsConfigTerminal_FichierIni.setValeur(GWDCcl_Application.fWD_sGetPath().opPlus(WDAPIVM.projetInfo(0)).opPlus(".ini"));
		declarerVariableGlobale("modOxyMob", "gsConfigTerminal_FichierIni",vWD_gsConfigTerminal_FichierIni);
		
		vWD_ghGenerationBdServeur=new WDHeure();
		declarerVariableGlobale("modOxyMob", "ghGenerationBdServeur",vWD_ghGenerationBdServeur);
		
		vWD_gsFichierParametresOxyMob=new WDChaineU();
		declarerVariableGlobale("modOxyMob", "gsFichierParametresOxyMob",vWD_gsFichierParametresOxyMob);
		
		// The flag starts true, but the last statement of init replaces it with the negation of
		// the INI key INIT/InitBdFaite. A missing key falls back to "0", so the flag stays true.
		vWD_gbInitBdAFaire=new WDBooleen();
		vWD_gbInitBdAFaire.setValeur(true);
		declarerVariableGlobale("modOxyMob", "gbInitBdAFaire",vWD_gbInitBdAFaire);
		
		// Initialisation de la BD à faire si elle n'a pas encore été réalisée
		vWD_gbInitBdAFaire.setValeur(!fWD_bBdInitOk().getBoolean());
	}
	
	/**
	 * Procédure mobile : Charge l'id du dernier client et du dernier site client sélectionné.
	 */
	public static void fWD_charger_Parametres_Client_SiteClient() {
		// Restores only the two ids from section PARAMETRES_UTILISATEUR and does not look up
		// names. The client and site name globals keep whatever they held. A missing key yields
		// the default "-1", so the id becomes -1, the same value the loaders use for not found.
		initExecProcGlobale("Charger_Parametres_Client_SiteClient");
		try {
			GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("PARAMETRES_UTILISATEUR", "DERNIER_CLIENT", "-1", vWD_gsConfigTerminal_FichierIni.getString())));
			GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(WDAPIChaine.val(WDAPIReg.iniLit("PARAMETRES_UTILISATEUR", "DERNIER_SITE", "-1", vWD_gsConfigTerminal_FichierIni.getString())));
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : Stocke l'id du dernier client et du dernier site client sélectionné<br>
	 * <ul>
	 * <li><code>npIdClient</code> : Id du client. Si &lt;=0 ou non renseigné, ne sera pas pris en compte</li>
	 * <li><code>npIdSiteClient</code> : Id du site client à mettre à jour. Si <=0 ou non renseigné, ne sera pas pris en compte.</li>
	 * </ul>
	 */
	public static void fWD_sauver_Parametres_Client_SiteClient(WDObjet vWD_npIdClient, WDObjet vWD_npIdSiteClient) {
		// The ids are normalised first, and each is handled independently. Example: (12, 0) writes
		// DERNIER_CLIENT=12 and reloads client 12, while the site key and site globals stay
		// untouched because 0 fails the greater-than-zero test.
		initExecProcGlobale("Sauver_Parametres_Client_SiteClient");
		try {
			vWD_npIdClient=WDParametre.traiterParametre(vWD_npIdClient, 1, true, 8);
			vWD_npIdSiteClient=WDParametre.traiterParametre(vWD_npIdSiteClient, 2, true, 8);
			if (vWD_npIdClient.opSup(0)) {
				WDAPIReg.iniEcrit("PARAMETRES_UTILISATEUR", new WDChaineU("DERNIER_CLIENT"), WDAPINum.numeriqueVersChaine(vWD_npIdClient), vWD_gsConfigTerminal_FichierIni.getString());
				// The boolean returned by the client loader is ignored here. If the HF read fails,
				// the INI key has already been written with the new id.
				fWD_charger_Informations_Client(vWD_npIdClient);
			}
			if (vWD_npIdSiteClient.opSup(0)) {
				WDAPIReg.iniEcrit("PARAMETRES_UTILISATEUR", new WDChaineU("DERNIER_SITE"), WDAPINum.numeriqueVersChaine(vWD_npIdSiteClient), vWD_gsConfigTerminal_FichierIni.getString());
				// The site loader also checks vWD_gbInitBdAFaire. While database init is pending,
				// the site id is saved to the INI but the site globals are reset to -1 and an
				// empty name.
				fWD_charger_Informations_SiteClient(vWD_npIdSiteClient);
			}
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : Charge les informations du client demandé dans la trace<br>
	 * <ul>
	 * <li><code>npIdClient</code> : Id du client à charger</li>
	 * </ul>
	 */
	public static WDObjet fWD_charger_Informations_Client(WDObjet vWD_npIdClient) {
		// The result means no HF exception occurred, not that the client was found. A missing
		// client still returns true, with the trace globals set to -1 and an empty name.
		WDObjet vWD_lbRetour=new WDBooleen();
		initExecProcGlobale("Charger_Informations_Client");
		try {
			vWD_npIdClient=WDParametre.traiterParametre(vWD_npIdClient, 1, true, 8);
			vWD_lbRetour.setValeur(true);
			try {
				// A lookup on the id_client key. On a hit, the id and the name are both copied
				// from the current t_client record. They always change together, so the id global
				// never disagrees with the displayed name.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("t_client"), WDAPIHF.getRubriqueSansCasseNiAccent("id_client"), vWD_npIdClient).getBoolean()) {
					GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("t_client").getRubriqueSansCasseNiAccent("id_client"));
					GWDCPmodOxyTrace.vWD_gsClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("t_client").getRubriqueSansCasseNiAccent("client"));
				}
				else {
					GWDCPmodOxyTrace.vWD_gnIdClient.setValeur(-1);
					GWDCPmodOxyTrace.vWD_gsClient.setValeur("");
				}
			}
			catch(WDException e) {
				// Any WDException raised by the lookup or the field reads lands here. The globals
				// are then left as they were before the call, and only the return value reports
				// the failure.
				vWD_lbRetour.setValeur(false);
			}
			finally {
				WDException.reset();
			}
		}
		finally {
			finExecProcGlobale();
		}
		// Wrapping the result in a one-element array and taking element 0 simply returns
		// vWD_lbRetour. The same pattern ends the other value-returning procedures.
		return new WDObjet[] {vWD_lbRetour}[0];
	}
	
	/**
	 * Procédure mobile : Charge les informations du site client demandé dans la trace<br>
	 * <ul>
	 * <li><code>npIdSiteClient</code> : Id du site client à charger</li>
	 * </ul>
	 */
	public static void fWD_charger_Informations_SiteClient(WDObjet vWD_npIdSiteClient) {
		initExecProcGlobale("Charger_Informations_SiteClient");
		try {
			vWD_npIdSiteClient=WDParametre.traiterParametre(vWD_npIdSiteClient, 1, true, 8);
			// The single & evaluates both operands. The site lookup runs only when database init
			// is no longer pending and the id is positive. Otherwise the globals get -1 and an
			// empty name, which is also the not-found result. Unlike the client loader, there is
			// no catch, so HF errors propagate to the caller.
			if ((!vWD_gbInitBdAFaire.getBoolean()) & vWD_npIdSiteClient.opSup(0)) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client"), WDAPIHF.getRubriqueSansCasseNiAccent("id_site_client"), vWD_npIdSiteClient).getBoolean()) {
					GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("id_site_client"));
					GWDCPmodOxyTrace.vWD_gsSiteClient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_xparam_site_client").getRubriqueSansCasseNiAccent("nom_site"));
				}
				else {
					GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(-1);
					GWDCPmodOxyTrace.vWD_gsSiteClient.setValeur("");
				}
			}
			else {
				GWDCPmodOxyTrace.vWD_gnIdSiteClient.setValeur(-1);
				GWDCPmodOxyTrace.vWD_gsSiteClient.setValeur("");
			}
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : getLibellePatient : construction du libellé du patient à partir
	 *                  de la variable globale gsNomPatient
	 */
	public static WDObjet fWD_sGetLibellePatient() {
		initExecProcGlobale("sGetLibellePatient");
		try {
			// Concatenates a fixed prefix with the current patient name. Example: after setPatient
			// stores "<Inconnu>", the result is "Patient : <Inconnu>".
			return (new WDChaineU("Patient : ")).opPlus(vWD_gsNomPatient);
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : bAjouteAction<br>
	 * <ul>
	 * <li><code>spCodeTypeAction</code> : chaîne</li>
	 * <li><code>npCode_Patient</code> : entier</li>
	 * <li><code>npIdPatient</code> : entier</li>
	 * <li><code>spNumLot</code> : chaîne</li>
	 * <li><code>npIdLot</code> : entier</li>
	 * <li><code>dpDatePeremption</code> : date</li>
	 * <li><code>npIdMateriel</code> : entier</li>
	 * <li><code>spNumSerie_Materiel</code> : chaîne</li>
	 * <li><code>spTypeMateriel</code> : chaîne</li>
	 * <li><code>fpNiveau_Cuve</code> : réel</li>
	 * <li><code>spDescription</code> : chaîne</li>
	 * <li><code>npIdTypeMaintenance</code> : entier</li>
	 * <li><code>npIdCodeDefaut</code> : entier</li>
	 * <li><code>spNumBLEntreeSortie</code> : chaîne</li>
	 * <li><code>spCodeProduit</code> : chaîne</li>
	 * <li><code>spCodeTournee</code> : chaîne</li>
	 * <li><code>npIdIntervention</code> : entier</li>
	 * <li><code>bpSaisieMaterielManuel</code> : booléen</li>
	 * <li><code>bpSaisieLotManuel</code> : booléen</li>
	 * </ul>
	 */
	public static WDObjet fWD_bAjouteAction(WDObjet vWD_spCodeTypeAction, WDObjet vWD_npCode_Patient, WDObjet vWD_npIdPatient, WDObjet vWD_spNumLot, WDObjet vWD_npIdLot, WDObjet vWD_dpDatePeremption, WDObjet vWD_npIdMateriel, WDObjet vWD_spNumSerie_Materiel, WDObjet vWD_spTypeMateriel, WDObjet vWD_fpNiveau_Cuve, WDObjet vWD_spDescription, WDObjet vWD_npIdTypeMaintenance, WDObjet vWD_npIdCodeDefaut, WDObjet vWD_spNumBLEntreeSortie, WDObjet vWD_spCodeProduit, WDObjet vWD_spCodeTournee, WDObjet vWD_npIdIntervention, WDObjet vWD_bpSaisieMaterielManuel, WDObjet vWD_bpSaisieLotManuel) {
		// Looks up the action type by code, searches for a matching existing action, and writes a
		// new tbl_action_oxymob record only when none matches or the code is MS or MA. When the
		// record is added, it puts a row in the recap table chosen by the action type. The return
		// value is the hAjoute result, or false when the record was rejected.
		WDObjet vWD_lbOk=new WDBooleen();
		initExecProcGlobale("bAjouteAction");
		try {
			WDObjet vWD_lsTypeMaintenance=new WDChaineU();
			vWD_spCodeTypeAction=WDParametre.traiterParametre(vWD_spCodeTypeAction, 1, true, 16);
			vWD_npCode_Patient=WDParametre.traiterParametre(vWD_npCode_Patient, 2, true, 8);
			vWD_npIdPatient=WDParametre.traiterParametre(vWD_npIdPatient, 3, true, 8);
			vWD_spNumLot=WDParametre.traiterParametre(vWD_spNumLot, 4, true, 16);
			vWD_npIdLot=WDParametre.traiterParametre(vWD_npIdLot, 5, true, 8);
			vWD_dpDatePeremption=WDParametre.traiterParametre(vWD_dpDatePeremption, 6, true, 24);
			vWD_npIdMateriel=WDParametre.traiterParametre(vWD_npIdMateriel, 7, true, 8);
			vWD_spNumSerie_Materiel=WDParametre.traiterParametre(vWD_spNumSerie_Materiel, 8, true, 16);
			vWD_spTypeMateriel=WDParametre.traiterParametre(vWD_spTypeMateriel, 9, true, 16);
			vWD_fpNiveau_Cuve=WDParametre.traiterParametre(vWD_fpNiveau_Cuve, 10, true, 12);
			vWD_spDescription=WDParametre.traiterParametre(vWD_spDescription, 11, true, 16);
			vWD_npIdTypeMaintenance=WDParametre.traiterParametre(vWD_npIdTypeMaintenance, 12, true, 8);
			vWD_npIdCodeDefaut=WDParametre.traiterParametre(vWD_npIdCodeDefaut, 13, true, 8);
			vWD_spNumBLEntreeSortie=WDParametre.traiterParametre(vWD_spNumBLEntreeSortie, 14, true, 16);
			vWD_spCodeProduit=WDParametre.traiterParametre(vWD_spCodeProduit, 15, true, 16);
			vWD_spCodeTournee=WDParametre.traiterParametre(vWD_spCodeTournee, 16, false, 16);
			vWD_npIdIntervention=WDParametre.traiterParametre(vWD_npIdIntervention, 17, true, 8);
			vWD_bpSaisieMaterielManuel=WDParametre.traiterParametre(vWD_bpSaisieMaterielManuel, 18, true, 1);
			vWD_bpSaisieLotManuel=WDParametre.traiterParametre(vWD_bpSaisieLotManuel, 19, true, 1);
			// The action code is the query parameter. If execution fails, the error dialog is
			// shown but the procedure carries on with the query results it has.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_idseloncodeaction").getRubriqueSansCasseNiAccent("pcodearechercher").setValeur(vWD_spCodeTypeAction);
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_idseloncodeaction")).opEgal(false)) {
				WDAPIDialogue.erreur((new WDChaineU("Erreur d'initialisation de la requête\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());
			}
			{
				IWDParcours parcours=null;
				try {
					// Walks every row of the type query and writes the same three parameters of
					// the material search on each pass. Once the loop ends, the parameters hold
					// the id_type_action of the last row visited.
					parcours=WDParcoursFichier.pourTout(WDAPIHF.getRequeteSansCasseNiAccent("qsel_idseloncodeaction"),null,true);
					while (parcours.testParcours()) {
						WDAPIHF.getFichierSansCasseNiAccent("qsel_action_chercheidmateriel").getRubriqueSansCasseNiAccent("pncodepatient").setValeur(vWD_npCode_Patient);
						WDAPIHF.getFichierSansCasseNiAccent("qsel_action_chercheidmateriel").getRubriqueSansCasseNiAccent("pnidtypeaction").setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_idseloncodeaction").getRubriqueSansCasseNiAccent("id_type_action"));
						// Spaces are stripped from the serial number here and again when num_serie
						// is stored. Stored values and searched values therefore compare in the
						// same trimmed form.
						WDAPIHF.getFichierSansCasseNiAccent("qsel_action_chercheidmateriel").getRubriqueSansCasseNiAccent("pnnumseriemateriel").setValeur(WDAPIChaine.sansEspace(vWD_spNumSerie_Materiel));
					}
				}
				finally {
					if (parcours!=null) {
						parcours.finParcours();
					}
				}
			}
			if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_action_chercheidmateriel")).opEgal(false)) {
				WDAPIDialogue.erreur((new WDChaineU("Erreur d'initialisation de la requête\r\n")).opPlus(WDAPIHF.hErreurInfo()).getString());
			}
			// The | operators evaluate all three tests. Example: code "EN" with one matching row
			// gives false, so nothing is written and false is returned. Code "MS" or "MA" adds a
			// record even when matches exist.
			if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_action_chercheidmateriel")).opInf(1)
				|
				vWD_spCodeTypeAction.opEgal("MS")
				|
				vWD_spCodeTypeAction.opEgal("MA")) {
				// Resetting the buffer first means any tbl_action_oxymob field not assigned below
				// gets its default value, not whatever the last read left there.
				WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"));
				// The type id is read from the type query again after its traversal has ended. It
				// comes from whichever record of that query is current at this point.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_type_action").setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_idseloncodeaction").getRubriqueSansCasseNiAccent("id_type_action"));
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("code_patient").setValeur(vWD_npCode_Patient);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("indexpat").setValeur(vWD_npIdPatient);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("num_lot").setValeur(WDAPIChaine.sansEspace(vWD_spNumLot));
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("lot_peremption").setValeur(vWD_dpDatePeremption);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_lot").setValeur(vWD_npIdLot);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("num_serie").setValeur(WDAPIChaine.sansEspace(vWD_spNumSerie_Materiel));
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_materiel").setValeur(vWD_npIdMateriel);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("type_materiel").setValeur(vWD_spTypeMateriel);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("niveau_cuve").setValeur(vWD_fpNiveau_Cuve);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("description").setValeur(vWD_spDescription);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_maintenance_type").setValeur(vWD_npIdTypeMaintenance);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_maintenance_code_defaut").setValeur(vWD_npIdCodeDefaut);
				// The site and driver come from globals, not parameters. Set the site (via
				// fWD_charger_Informations_SiteClient) and the driver id before calling, or the
				// record gets their current values, possibly -1.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_site_client").setValeur(GWDCPmodOxyTrace.vWD_gnIdSiteClient);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_chauffeur").setValeur(vWD_gnIdChauffeur);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("code_produit").setValeur(vWD_spCodeProduit);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_fournisseur").setValeur(vWD_gnIdFournisseur);
				// The action id is written as 0 before the add. The value read back from the
				// buffer after hAjoute is what the recap row gets in COL_ID_ACTION.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action").setValeur(0);
				// The line state, creation origin and status ids come from GWDCPmodHorsConnexion
				// globals, so every record written here starts in the states those globals hold.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCPmodHorsConnexion.vWD_gnIdEtatLigneAnomalie);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_origine_creation").setValeur(GWDCPmodHorsConnexion.vWD_gnIdEtatOrigineCreationImportOxyMob);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCPmodHorsConnexion.vWD_gnIdStatutAttente);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(0);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_ligne_bl").setValeur(0);
				// The action time comes from GWDCcl_Systeme. The validation date is cleared, and
				// the creating user id is 0.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("date_action").setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("date_validation").setValeur("");
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_utilisateur_creation").setValeur(0);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("num_bl").setValeur(vWD_spNumBLEntreeSortie);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("code_tournee").setValeur(vWD_spCodeTournee);
				// The tour is matched by comparing nom_tournee with the tour code. A tour that is
				// not found stores 0 as id_tournee, while code_tournee still keeps the text passed
				// in.
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_tournee"), WDAPIHF.getRubriqueSansCasseNiAccent("nom_tournee"), vWD_spCodeTournee).getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_tournee").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_tournee").getRubriqueSansCasseNiAccent("id_tournee"));
				}
				else {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_tournee").setValeur(0);
				}
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_intervention").setValeur(vWD_npIdIntervention);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("bsaisiematerielmanuel").setValeur(vWD_bpSaisieMaterielManuel);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("bsaisielotmanuel").setValeur(vWD_bpSaisieLotManuel);
				// lbOk now reflects only whether the record was added. The maintenance lookup
				// below runs either way, but the recap row is added only when this succeeded.
				vWD_lbOk.setValeur(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob")));
				// Looks up the defect code by the defect id. Only the first record's code is kept,
				// and a failed query execution gives an empty maintenance type.
				WDAPIHF.getFichierSansCasseNiAccent("qsel_code_maintenance_defaut").getRubriqueSansCasseNiAccent("pnidtypemaintenancedefaut").setValeur(vWD_npIdCodeDefaut);
				if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_code_maintenance_defaut")).getBoolean()) {
					WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_code_maintenance_defaut"));
					vWD_lsTypeMaintenance.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_code_maintenance_defaut").getRubriqueSansCasseNiAccent("code"));
				}
				else {
					vWD_lsTypeMaintenance.setValeur("");
				}
				// The recap table is chosen by the stored type id, not by the code parameter. Each
				// branch resolves a code to an id through GWDCcl_BDTableParametres_OxyTrace. EN
				// goes to the entry table with the lot, SO and SA go to the exit table without it,
				// EA goes to the entry table without it, and any other type goes to .tbm_Actions
				// with the lot.
				if (vWD_lbOk.getBoolean()) {
					WDObjet vWD_liIdTypeAction=WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_type_action");
					if (vWD_liIdTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")))) {
						// The product code fills the fifth parameter of fWD_ajouteLigneRecap, so
						// it ends up in column COL_MATERIEL. The type-of-material parameter of
						// this procedure is not passed on.
						fWD_ajouteLigneRecap(new WDChaineU(".tbm_ActionsEntree"), vWD_spCodeTypeAction, vWD_spNumLot, vWD_spNumSerie_Materiel, vWD_spCodeProduit, vWD_fpNiveau_Cuve, vWD_lsTypeMaintenance, WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action"));
					}
					else if (vWD_liIdTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO")))) {
						fWD_ajouteLigneRecap(new WDChaineU(".tbm_ActionsSortie"), vWD_spCodeTypeAction, new WDChaineU(""), vWD_spNumSerie_Materiel, vWD_spCodeProduit, vWD_fpNiveau_Cuve, vWD_lsTypeMaintenance, WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action"));
					}
					else if (vWD_liIdTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EA")))) {
						fWD_ajouteLigneRecap(new WDChaineU(".tbm_ActionsEntree"), vWD_spCodeTypeAction, new WDChaineU(""), vWD_spNumSerie_Materiel, vWD_spCodeProduit, vWD_fpNiveau_Cuve, vWD_lsTypeMaintenance, WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action"));
					}
					else if (vWD_liIdTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SA")))) {
						fWD_ajouteLigneRecap(new WDChaineU(".tbm_ActionsSortie"), vWD_spCodeTypeAction, new WDChaineU(""), vWD_spNumSerie_Materiel, vWD_spCodeProduit, vWD_fpNiveau_Cuve, vWD_lsTypeMaintenance, WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action"));
					}
					else {
						fWD_ajouteLigneRecap(new WDChaineU(".tbm_Actions"), vWD_spCodeTypeAction, vWD_spNumLot, vWD_spNumSerie_Materiel, vWD_spCodeProduit, vWD_fpNiveau_Cuve, vWD_lsTypeMaintenance, WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getRubriqueSansCasseNiAccent("id_action"));
					}
				}
			}
			else {
				vWD_lbOk.setValeur(false);
			}
			// The three queries are released on both the add path and the reject path. On an
			// exception, this point is not reached.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_action_chercheidmateriel"));
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_idseloncodeaction"));
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_code_maintenance_defaut"));
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lbOk}[0];
	}
	
	/**
	 * Procédure mobile : AjouteLigneRecap<br>
	 * <ul>
	 * <li><code>sNomTableauAction</code> : chaîne</li>
	 * <li><code>spCodeAction</code> : chaîne</li>
	 * <li><code>spNumLot</code> : chaîne</li>
	 * <li><code>spNumSerie</code> : chaîne</li>
	 * <li><code>spTypeMateriel</code> : chaîne</li>
	 * <li><code>fpNiveauCuve</code> : réel</li>
	 * <li><code>spTypeMaintenance</code> : chaîne</li>
	 * <li><code>npIdAction</code> : entier</li>
	 * </ul>
	 */
	public static void fWD_ajouteLigneRecap(WDObjet vWD_sNomTableauAction, WDObjet vWD_spCodeAction, WDObjet vWD_spNumLot, WDObjet vWD_spNumSerie, WDObjet vWD_spTypeMateriel, WDObjet vWD_fpNiveauCuve, WDObjet vWD_spTypeMaintenance, WDObjet vWD_npIdAction) {
		// Writes one row into a table control on the current window. The control is named by
		// concatenating the window name and the table name, which is why callers pass names
		// beginning with a dot. Example: a current window named W and ".tbm_Actions" give
		// "W.tbm_Actions".
		initExecProcGlobale("AjouteLigneRecap");
		try {
			WDObjet vWD_lsFenEncours=new WDChaineU();
			vWD_sNomTableauAction=WDParametre.traiterParametre(vWD_sNomTableauAction, 1, false, 16);
			vWD_spCodeAction=WDParametre.traiterParametre(vWD_spCodeAction, 2, false, 16);
			vWD_spNumLot=WDParametre.traiterParametre(vWD_spNumLot, 3, false, 16);
			vWD_spNumSerie=WDParametre.traiterParametre(vWD_spNumSerie, 4, false, 16);
			vWD_spTypeMateriel=WDParametre.traiterParametre(vWD_spTypeMateriel, 5, false, 16);
			vWD_fpNiveauCuve=WDParametre.traiterParametre(vWD_fpNiveauCuve, 6, true, 12);
			vWD_spTypeMaintenance=WDParametre.traiterParametre(vWD_spTypeMaintenance, 7, false, 16);
			vWD_npIdAction=WDParametre.traiterParametre(vWD_npIdAction, 8, true, 8);
			vWD_lsFenEncours.setValeur(WDAPIFenetre.fenEnCours());
			// The row must be added before the table is positioned. The column writes below go to
			// the table's current row, so this order puts them into the new row rather than an
			// existing one.
			WDAPITable.tableAjouteLigne(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction));
			// Positionne le tableau sur sa dernière ligne (celle ajoutée)
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).getString(), 4).setValeur(WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).getString(), 4).getProp(EWDPropriete.PROP_OCCURRENCE));
			// Each column is reached by indirection as window, table and column joined by dots. A
			// column name absent from the chosen table makes the indirection fail at that write,
			// after the earlier columns are already filled.
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_ACTION").getString(), 4).setValeur(vWD_spCodeAction);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_NUMLOT").getString(), 4).setValeur(vWD_spNumLot);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_NUMSERIE").getString(), 4).setValeur(vWD_spNumSerie);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_MATERIEL").getString(), 4).setValeur(vWD_spTypeMateriel);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_NIVEAU_CUVE").getString(), 4).setValeur(vWD_fpNiveauCuve);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_MAINTENANCE_TYPE").getString(), 4).setValeur(vWD_spTypeMaintenance);
			WDIndirection.get(vWD_lsFenEncours.opPlus(vWD_sNomTableauAction).opPlus(".COL_ID_ACTION").getString(), 4).setValeur(vWD_npIdAction);
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : SetPatient : renseigne
	 * <ul>
	 * <li>Les variable globales gnIdPatient (id du patient),
	 *     gnCodePatient (code du patient) et gsNomPatient (nom du patient) </li>
	 * <li>le libellé et la valeur du champ de saisie du code patient</li>
	 * </ul>
	 * <ul>
	 * <li><code>npCodePatient</code> : entier. Code du patient recherché</li>
	 * <li><code>spChampPatient</code> : Chaîne. Nom du champ contenant le code patient</li>
	 * </ul>
	 */
	public static void fWD_setPatient(WDObjet vWD_npCodePatient, WDObjet vWD_spChampPatient) {
		// Resolves a patient code against the current client and fills the three patient globals.
		// It can write the code into the named input field, and it refreshes that field's label
		// through fWD_sGetLibellePatient.
		initExecProcGlobale("SetPatient");
		try {
			WDObjet vWD_lbPatientTrouve=new WDBooleen();
			vWD_npCodePatient=WDParametre.traiterParametre(vWD_npCodePatient, 1, true, 8);
			vWD_spChampPatient=WDParametre.traiterParametre(vWD_spChampPatient, 2, false, 16);
			vWD_lbPatientTrouve.setValeur(false);
			// The field is filled only when it is empty and the code is zero or more. Both tests
			// run because of the single &. Example: code 0 with an empty field writes "0", and a
			// field already holding text is left as typed.
			if (WDIndirection.get(vWD_spChampPatient.getString(), 4).opEgal("") & vWD_npCodePatient.opSupEgal(0)) {
				WDIndirection.get(vWD_spChampPatient.getString(), 4).setValeur(WDAPINum.numeriqueVersChaine(vWD_npCodePatient));
			}
			try {
				if (vWD_npCodePatient.opSup(0)) {
					// The composite key patientid_client is searched with the pair (code, current
					// client id) from GWDCPmodOxyTrace. The same code under another client is not
					// a match.
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("patientid_client"), new WDSerie(new WDObjet[] {vWD_npCodePatient, GWDCPmodOxyTrace.vWD_gnIdClient})).getBoolean()) {
						// Reading the next record on the same key tells a unique code from a
						// duplicate. If that record also has the same code and client, the globals
						// are cleared, the name becomes "<Plusieurs patients>" and a critical
						// error is raised. && skips the field comparison when the read itself
						// fails.
						if (WDAPIHF.hLitSuivant(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("patientid_client")).getBoolean()&&(WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("patient").opEgal(vWD_npCodePatient)&WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("id_client").opEgal(GWDCPmodOxyTrace.vWD_gnIdClient))) {
							vWD_lbPatientTrouve.setValeur(false);
							vWD_gnIdPatient.setValeur(0);
							vWD_gnCodePatient.setValeur(0);
							vWD_gsNomPatient.setValeur("<Plusieurs patients>");
							GWDCcl_Error.fWD_criticalError(new WDChaineU("Plusieurs patients trouvés pour le même code."));
						}
						else {
							// The search is repeated because hLitSuivant moved the buffer past the
							// first match. Without it, the globals would be filled from the wrong
							// record.
							WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("patientid_client"), new WDSerie(new WDObjet[] {vWD_npCodePatient, GWDCPmodOxyTrace.vWD_gnIdClient}));
							vWD_gnIdPatient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("indexpat"));
							vWD_gnCodePatient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("patient"));
							vWD_gsNomPatient.setValeur(WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("nom"));
						}
					}
					else {
						vWD_gnIdPatient.setValeur(0);
						vWD_gnCodePatient.setValeur(0);
						vWD_gsNomPatient.setValeur("<Inconnu>");
					}
					// The label is refreshed after every positive-code outcome: found, unknown, or
					// duplicate.
					WDIndirection.get(vWD_spChampPatient.getString(), 4).setProp(EWDPropriete.PROP_LIBELLE, fWD_sGetLibellePatient());
				}
				else {
					// For a code of zero or below, no lookup is made. The code global is set from
					// an empty string and the name from "<INCONNU>", in capitals, unlike the
					// "<Inconnu>" used when the lookup finds nothing.
					vWD_gnIdPatient.setValeur(0);
					vWD_gnCodePatient.setValeur("");
					vWD_gsNomPatient.setValeur("<INCONNU>");
					WDIndirection.get(vWD_spChampPatient.getString(), 4).setProp(EWDPropriete.PROP_LIBELLE, fWD_sGetLibellePatient());
				}
			}
			catch(WDException e) {
				// Any WDException from the HF reads or the field indirection becomes a critical
				// error. It carries exception details taken from WDAPIVM.exceptionInfo.
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Une erreur anormale est survenue dans l'application."), WDAPIVM.exceptionInfo(19));
			}
			finally {
				WDException.reset();
			}
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : RechercherMateriel = Recherche les infos du matériel selon son numéro de série
	 * <ul>
	 * <li><code>spMateriel</code> : Numéro de série du matériel à rechercher (Entrée)</li>
	 * <li><code>npIdMateriel</code> : Id du matériel (Sortie)</li>
	 * <li><code>spNomTypeMateriel</code> : Nom du type de matériel (Sortie)</li>
	 * <li><code>spCodeTypeConteneur</code> : Code du type de conteneur (Sortie)</li>
	 * </ul>
	 */
	public static void fWD_rechercherMateriel(WDObjet vWD_spMateriel, WDObjet vWD_npIdMateriel, WDObjet vWD_spNomTypeMateriel, WDObjet vWD_spCodeTypeConteneur) {
		// Looks up the material by the pair (serial, current client id) and returns its id, type
		// name and container code through the second, third and fourth arguments, not as a return
		// value.
		initExecProcGlobale("RechercherMateriel");
		try {
			vWD_spMateriel=WDParametre.traiterParametre(vWD_spMateriel, 1, false, 16);
			vWD_npIdMateriel=WDParametre.traiterParametre(vWD_npIdMateriel, 2, false, 8);
			vWD_spNomTypeMateriel=WDParametre.traiterParametre(vWD_spNomTypeMateriel, 3, false, 16);
			vWD_spCodeTypeConteneur=WDParametre.traiterParametre(vWD_spCodeTypeConteneur, 4, false, 16);
			// The hourglass is shown for the lookups and removed before the finally block.
			WDAPIDivers.sablier(true);
			// An empty serial skips every lookup, and the three outputs are cleared as for a
			// serial that is not found.
			if (vWD_spMateriel.opDiff("")) {
				if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("num_serieid_client"), new WDSerie(new WDObjet[] {vWD_spMateriel, GWDCPmodOxyTrace.vWD_gnIdClient})).getBoolean()) {
					vWD_npIdMateriel.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_materiel"));
					// The lookups are chained: type from material, then container from type. If
					// the type or container lookup misses, the outputs it would have set keep
					// their incoming values, while the material id is already updated.
					if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_type_materiel"), WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("id_type_materiel")).getBoolean()) {
						vWD_spNomTypeMateriel.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("nom_type"));
						if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_conteneur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_type_conteneur"), WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_materiel").getRubriqueSansCasseNiAccent("id_type_conteneur")).getBoolean()) {
							vWD_spCodeTypeConteneur.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_conteneur").getRubriqueSansCasseNiAccent("code"));
						}
					}
				}
				else {
					vWD_npIdMateriel.setValeur(0);
					vWD_spNomTypeMateriel.setValeur("");
					vWD_spCodeTypeConteneur.setValeur("");
				}
			}
			else {
				vWD_npIdMateriel.setValeur(0);
				vWD_spNomTypeMateriel.setValeur("");
				vWD_spCodeTypeConteneur.setValeur("");
			}
			WDAPIDivers.sablier(false);
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : InitConfigScanner
	 * <br>cette procédure n'a pas de paramètre
	 */
	public static void fWD_initConfigScanner() {
		initExecProcGlobale("InitConfigScanner");
		try {
			WDObjet vWD_lbInit=new WDBooleen();
			WDObjet vWD_lsCheminSource=new WDChaineU();
			WDObjet vWD_lsCheminCible=new WDChaineU();
			// The flag comes from CONFIG_SCANNER/Init_Fichier_Postamble, and a missing key falls
			// back to "0". The copy is attempted only while the flag is false.
			vWD_lbInit.setValeur(WDAPIReg.iniLit("CONFIG_SCANNER", "Init_Fichier_Postamble", "0", vWD_gsConfigTerminal_FichierIni.getString()));
			if (!vWD_lbInit.getBoolean()) {
				// completeRep adds a trailing separator to each directory before "Postamble.xml"
				// is appended. The source is in the application path and the target directory is
				// fixed.
				vWD_lsCheminSource.setValeur((WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().getString())).opPlus("Postamble.xml"));
				vWD_lsCheminCible.setValeur((WDAPIChaine.completeRep("\\SmartSystems\\SSConfigDir")).opPlus("Postamble.xml"));
				vWD_lbInit.setValeur(WDAPIFichier.fCopieFichier(vWD_lsCheminSource.getString(), vWD_lsCheminCible.getString()));
				// On failure, an info message is shown and the INI flag stays unset, so the next
				// call tries the copy again. Only a successful copy writes "1", which makes later
				// calls skip it.
				if (!vWD_lbInit.getBoolean()) {
					WDAPIDialogue.info("Echec de configuration du scanner. La copie du fichier de configuration a échouée. ");
				}
				else {
					WDAPIReg.iniEcrit("CONFIG_SCANNER", new WDChaineU("Init_Fichier_Postamble"), new WDChaineU("1"), vWD_gsConfigTerminal_FichierIni.getString());
				}
			}
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * Procédure mobile : dDateDerniereSynchro = Lit ou défini la date de la dernière synchronisation
	 * <ul>
	 * <li><code>dpDateSynchro</code> : Date de la dernière synchronisation à définir (par défaut =""=lecture simple).</li>
	 * </ul>
	 */
	public static WDObjet fWD_dDateDerniereSynchro(WDObjet vWD_dpDateSynchro) {
		// Reads Date_Synchro from section SYNCHRONISATION before any write and returns that value.
		// A call that stores a new date therefore returns the previous one.
		WDObjet vWD_ldDateSynchro=new WDDate();
		initExecProcGlobale("dDateDerniereSynchro");
		try {
			vWD_dpDateSynchro=WDParametre.traiterParametre(vWD_dpDateSynchro, 1, false, 24);
			vWD_ldDateSynchro.setValeur(WDAPIReg.iniLit("SYNCHRONISATION", "Date_Synchro", "", vWD_gsConfigTerminal_FichierIni.getString()));
			// Only a date that passes dateValide is written. Any other argument makes the call a
			// pure read.
			if (WDAPIDate.dateValide(vWD_dpDateSynchro).getBoolean()) {
				WDAPIReg.iniEcrit("SYNCHRONISATION", new WDChaineU("Date_Synchro"), vWD_dpDateSynchro, vWD_gsConfigTerminal_FichierIni.getString());
			}
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_ldDateSynchro}[0];
	}
	
	/**
	 * Delegates to the one-argument form with a default WDDate argument.
	 */
	public static WDObjet fWD_dDateDerniereSynchro() {
		return fWD_dDateDerniereSynchro(new WDDate(""));
	}
	
	/**
	 * Procédure mobile : bBdInitOk = Si vrai indique que l'initialisation de la BD locale a été réalisée
	 */
	public static WDObjet fWD_bBdInitOk() {
		// Reads INIT/InitBdFaite and converts the text to a boolean. A missing key falls back to
		// "0". init uses this to set vWD_gbInitBdAFaire, and fWD_setInitBdOk writes the same key.
		WDObjet vWD_lbBdInitOk=null;
		initExecProcGlobale("bBdInitOk");
		try {
			vWD_lbBdInitOk=new WDBooleen();
			vWD_lbBdInitOk.setValeur(WDAPIReg.iniLit("INIT", "InitBdFaite", "0", vWD_gsConfigTerminal_FichierIni.getString()));
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lbBdInitOk}[0];
	}
	
	/**
	 * Procédure mobile : SetInitBdOk(bpBdInitOk) = Défini si vrai que l'initialisation de la BD locale a été réalisée
	 * <ul>
	 * <li><code>bpBdInitOk</code> : Vrai si l'initialisation a été réalisée (vrai par défaut)</li>
	 * </ul>
	 */
	public static void fWD_setInitBdOk(WDObjet vWD_bpBdInitOk) {
		initExecProcGlobale("SetInitBdOk");
		try {
			vWD_bpBdInitOk=WDParametre.traiterParametre(vWD_bpBdInitOk, 1, false, 1);
			// The boolean is written in numeric string form, the form fWD_bBdInitOk reads back.
			// The in-memory flag vWD_gbInitBdAFaire is inverted only when the INI write succeeds,
			// so memory and file stay in agreement.
			if (WDAPIReg.iniEcrit("INIT", new WDChaineU("InitBdFaite"), WDAPINum.numeriqueVersChaine(vWD_bpBdInitOk), vWD_gsConfigTerminal_FichierIni.getString()).getBoolean()) {
				vWD_gbInitBdAFaire.setValeur(!vWD_bpBdInitOk.getBoolean());
			}
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * With no argument, the call marks the local database initialisation as done.
	 */
	public static void fWD_setInitBdOk() {
		fWD_setInitBdOk(new WDBooleen(true));
	}
	
	/**
	 * bCharger_Parametres_Communs_OxyMob : Charge certains paramètres de configuration
	 *                         depuis le fichier de paramètres OxyMob :
	 *                         - Heure de génération des bases (ghGenerationBdServeur)
	 */
	public static WDObjet fWD_bCharger_Parametres_Communs_OxyMob() {
		// Returns true only when the parameters file is named, the
		// SERVICE/Heure_Execution_Programmee setting is present, and its text is a valid time. In
		// that case the text is stored in vWD_ghGenerationBdServeur.
		WDObjet vWD_lbOk=new WDBooleen();
		initExecProcGlobale("bCharger_Parametres_Communs_OxyMob");
		try {
			WDObjet vWD_lpoFichierIni=WDVarNonAllouee.ref;
			WDObjet vWD_lsValeur=new WDChaineU();
			WDObjet vWD_lpoFichierParametres=new WDInstanceDynamique(GWDCcl_SettingsStorageFile.class);
			// With no parameters file named, nothing is read. The value stays empty and the
			// procedure returns false without logging.
			if (vWD_gsFichierParametresOxyMob.opDiff("")) {
				vWD_lpoFichierParametres.setValeur(new GWDCcl_SettingsStorageFile(vWD_gsFichierParametresOxyMob, new WDBooleen(false)));
				vWD_lsValeur.setValeur(vWD_lpoFichierParametres.checkType(GWDCcl_SettingsStorageFile.class).fWD_sReadSetting(new WDChaineU("SERVICE"), new WDChaineU("Heure_Execution_Programmee"), new WDChaineU("")));
			}
			// An empty setting returns false silently. A non-empty setting that fails heureValide
			// is logged through GWDCcl_Log and also returns false, leaving the global time
			// unchanged.
			if (vWD_lsValeur.opDiff("")) {
				if (WDAPIDate.heureValide(vWD_lsValeur).getBoolean()) {
					vWD_ghGenerationBdServeur.setValeur(vWD_lsValeur);
					vWD_lbOk.setValeur(true);
				}
				else {
					GWDCcl_Log.fWD_gbTrace(WDAPIChaine.chaineConstruit(new WDChaineU("Le paramètres de l'heure de démarrage du service de génération des bases OxyMob n'est pas valide : %1"), vWD_lsValeur));
				}
			}
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lbOk}[0];
	}
	
	/**
	 * Procédure mobile : fGetNiveauSelonChamp
	 * <ul>
	 * <li><code>spChampNiveau</code> : Chaîne : Nom du champ contenant le niveau de remplissage.<br>
	 *   La valeur choisie dans la liste est un entier : 1,2,3,4,5 qui correspond aux niveaux
	 *   réels de remplissage :
	 *       1 -> 0 (0%), 2 -> 0.25 (25%), 3 -> 0.5 (50%), 4 -> 0.75 (75%) et 5 -> 1 (100%)</li>
	 * </ul>
	 */
	public static WDObjet fWD_fGetNiveauSelonChamp(WDObjet vWD_spChampNiveau) {
		// Converts the selection in a named fill-level control into a fraction between 0 and 1,
		// using the mapping in the header.
		WDObjet vWD_lfRetour=new WDReel();
		initExecProcGlobale("fGetNiveauSelonChamp");
		try {
			WDObjet vWD_liValeurChampNiveauCuve;
			
			vWD_spChampNiveau=WDParametre.traiterParametre(vWD_spChampNiveau, 1, true, 16);
			
			// The control is checked by name first. A missing control returns 0 and writes a log
			// line naming it.
			if(WDAPIDivers.champExiste(vWD_spChampNiveau.getString()).getBoolean()) {
				vWD_liValeurChampNiveauCuve=WDIndirection.get(vWD_spChampNiveau.getString(), 4);
				
				// Example: a selection of 3 returns 0.5. Any value outside 1 to 5 also returns 0,
				// the same as level 1, so callers cannot tell an empty tank from an unmapped
				// value.
				if(vWD_liValeurChampNiveauCuve.opEgal(1)) {vWD_lfRetour.setValeur(0);}
				else if(vWD_liValeurChampNiveauCuve.opEgal(2)) {vWD_lfRetour.setValeur(0.25);}
				else if(vWD_liValeurChampNiveauCuve.opEgal(3)) {vWD_lfRetour.setValeur(0.5);}
				else if(vWD_liValeurChampNiveauCuve.opEgal(4)) {vWD_lfRetour.setValeur(0.75);}
				else if(vWD_liValeurChampNiveauCuve.opEgal(5)) {vWD_lfRetour.setValeur(1);}
				else {vWD_lfRetour.setValeur(0);}
			}
			else {
				vWD_lfRetour.setValeur(0);
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Champ niveau cuve inconnu : ").opPlus(vWD_spChampNiveau));
			}
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lfRetour}[0];
	}
	
	/**
	 * Procédure mobile : checkSiCommence2B
	 * <ul>
	 * <li><code>lsContenuBoxMateriel</code> : Chaîne (Entrée)</li>
	 * <li><code>lbCommence2B</code> : Booléen (Sortie)</li>
	 * </ul>
	 */
	public static WDObjet fWD_checkSiCommence2B(WDObjet vWD_lsContenuBoxMateriel, WDObjet vWD_lbCommence2B) {
		// Only the length is tested. Exactly 8 characters returns the last 6 and sets the output
		// flag to true. Any other length returns the input unchanged with the flag false. Example:
		// an 8-character value "AB123456" gives "123456".
		WDObjet vWD_lsRetour=new WDChaineU();
		initExecProcGlobale("checkSiCommence2B");
		try {
			vWD_lsContenuBoxMateriel=WDParametre.traiterParametre(vWD_lsContenuBoxMateriel, 1, false, 16);
			vWD_lbCommence2B=WDParametre.traiterParametre(vWD_lbCommence2B, 2, false, 1);
			vWD_lsRetour.setValeur("");
			if (WDAPIChaine.taille(vWD_lsContenuBoxMateriel).opEgal(8)) {
				vWD_lsRetour.setValeur(WDAPIChaine.droite(vWD_lsContenuBoxMateriel, 6));
				vWD_lbCommence2B.setValeur(true);
			}
			else {
				vWD_lsRetour.setValeur(vWD_lsContenuBoxMateriel);
				vWD_lbCommence2B.setValeur(false);
			}
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lsRetour}[0];
	}
	
	/**
	 * Convenience form whose output flag goes into a throwaway boolean, so only the returned
	 * string is available.
	 */
	public static WDObjet fWD_checkSiCommence2B(WDObjet vWD_lsContenuBoxMateriel) {
		return fWD_checkSiCommence2B(vWD_lsContenuBoxMateriel, new WDBooleen(false));
	}
	
	/**
	 * Procédure mobile : InitialisationBDLocaleTypeAction
	 * <br>cette procédure n'a pas de paramètre
	 */
	public static WDObjet fWD_initialisationBDLocaleTypeAction() {
		// Rebuilds the action-type table: it deletes every record and then adds nine fixed types
		// with display orders 1 to 9. The EN, SO, EA and SA codes are the ones fWD_bAjouteAction
		// resolves to choose a recap table.
		WDObjet vWD_lbResultat=new WDBooleen();
		initExecProcGlobale("InitialisationBDLocaleTypeAction");
		try {
			vWD_lbResultat.setValeur(true);
			// If the deletion fails, nothing is added and false is returned.
			vWD_lbResultat.setValeur(WDAPIHF.hSupprimeTout(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")));
			if (vWD_lbResultat.getBoolean()) {
				// The file is created if it does not exist before the first record is written.
				WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action"));
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("EN");
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("E");
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Entrée");
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(1);
				// Each later add runs only while every earlier one succeeded. The first failure
				// returns false and leaves the types added so far in the table. The buffer is not
				// reset between adds because every record assigns the same five fields.
				if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
					vWD_lbResultat.setValeur(false);
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("SO");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("S");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Sortie");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(2);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("FR");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("F");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Fractionnement");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(3);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("LI");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("L");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Livraison");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(4);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("RE");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("R");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Reprise");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(5);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("MA");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("M");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Maintenance");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(6);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("IN");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("I");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Inventaire");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(7);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					// Unlike the single-letter types above, the two workshop types use their
					// two-letter code as code_interface too.
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("EA");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("EA");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Entrée Atelier");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(8);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
				if (vWD_lbResultat.getBoolean()) {
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code").setValeur("SA");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("code_interface").setValeur("SA");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("libelle").setValeur("Sortie Atelier");
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("num_lot_obligatoire").setValeur(false);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action").getRubriqueSansCasseNiAccent("ordre_affichage").setValeur(9);
					if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_action")).getBoolean()) {
						vWD_lbResultat.setValeur(false);
					}
				}
			}
		}
		finally {
			finExecProcGlobale();
		}
		return new WDObjet[] {vWD_lbResultat}[0];
	}
	
	/**
	 * Procédure mobile : Restauration_Fichiers
	 * <ul>
	 * <li><code>npIdClient</code> : Entier</li>
	 * </ul>
	 */
	public static void fWD_restauration_Fichiers(WDObjet vWD_npIdClient) {
		// Replaces local data with the contents of a per-client archive in the application path.
		// If the archive cannot be opened, the program ends.
		initExecProcGlobale("Restauration_Fichiers");
		try {
			WDObjet vWD_lsZip=new WDChaineU();
			WDObjet vWD_lnRes=new WDEntier();
			WDObjet vWD_lsCheminZip=new WDChaineU();
			vWD_npIdClient=WDParametre.traiterParametre(vWD_npIdClient, 1, false, 8);
			// The client id as text becomes the archive handle name used by every zip call below.
			vWD_lsZip.setValeur((new WDChaineU("")).opPlus(vWD_npIdClient));
			WDAPIHF.hFerme(new WDChaineU(""));
			// The archive path is the application path followed by the id and ".zip". Example: id
			// 42 gives that path plus "42.zip".
			vWD_lsCheminZip.setValeur(GWDCcl_Application.fWD_sGetPath().opPlus(vWD_npIdClient).opPlus(".zip"));
			vWD_lnRes.setValeur(WDAPIZip.zipOuvre(vWD_lsZip.getString(), vWD_lsCheminZip.getString()));
			// A zipOuvre result of 0 is taken as success, and everything is extracted into the
			// application path. Any other result ends the program with the message shown.
			if (vWD_lnRes.opEgal(0)) {
				vWD_lnRes.setValeur(WDAPIZip.zipExtraitTout(vWD_lsZip.getString(), GWDCcl_Application.fWD_sGetPath()));
			}
			else {
				WDAPIVM.finProgramme(new WDObjet[] {new WDChaineU("Erreur pendant l'extraction du fichier Zip des données. L'application va se fermer.")});
			}
			// The archive is closed after the extraction branch.
			WDAPIZip.zipFerme(vWD_lsZip.getString());
		}
		finally {
			finExecProcGlobale();
		}
	}
	
	/**
	 * The module's globals start as the unallocated reference and become real typed objects only
	 * when init runs. Reading them before init does not reach values of the declared types.
	 */
	public static WDObjet vWD_gnIdChauffeur=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsNomChauffeur=WDVarNonAllouee.ref;
	/**
	 * The patient id, code and name are set together by fWD_setPatient and are read by
	 * fWD_sGetLibellePatient and by callers of fWD_bAjouteAction.
	 */
	public static WDObjet vWD_gnIdPatient=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnCodePatient=WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdFournisseur=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsNomPatient=WDVarNonAllouee.ref;
	public static WDObjet vWD_gbConnexionServeur=WDVarNonAllouee.ref;
	/**
	 * The terminal INI path that every INI read and write in this module uses.
	 */
	public static WDObjet vWD_gsConfigTerminal_FichierIni=WDVarNonAllouee.ref;
	/**
	 * Set only by fWD_bCharger_Parametres_Communs_OxyMob, and only from a valid time text.
	 */
	public static WDObjet vWD_ghGenerationBdServeur=WDVarNonAllouee.ref;
	public static WDObjet vWD_gsFichierParametresOxyMob=WDVarNonAllouee.ref;
	/**
	 * True while local database initialisation is pending. init and fWD_setInitBdOk set it, and
	 * fWD_charger_Informations_SiteClient checks it before any site lookup.
	 */
	public static WDObjet vWD_gbInitBdAFaire=WDVarNonAllouee.ref;
}
