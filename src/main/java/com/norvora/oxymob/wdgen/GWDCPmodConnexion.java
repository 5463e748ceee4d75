/*
 * Opens a database connection and fills the local database with the reference rows the rest of the
 * application reads: parameter code tables, a mobile user, automaton state transitions, an
 * application setting and a minimum date per client. bConnecter and its shorter overloads set the
 * connection's source and access mode, open it, and can then point every data file at it and
 * create missing files. bInitialiserDonneesBase runs the seeding procedures in a fixed order,
 * stops at the first that returns false, and runs them only when the application's database object
 * reports itself open. Most seeding steps first check what is already stored, such as an empty
 * table, a row count or an existing key, so repeated start-ups do not re-add those rows. Every
 * seeding step catches WDException and reports a critical error instead of letting it propagate.
 * reindexationBaseAuto rebuilds the indexes of two tables while an hourglass cursor is shown.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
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

/**
 * Holds only static procedures and no fields; state shared between them lives in the data files
 * and their current record buffers.
 */
class GWDCPmodConnexion extends WDCollProcAndroid
{
	/**
	 * Returns a boolean WDObjet that is true only when the named connection opened. On failure it
	 * shows a toast (outside service mode) and writes a trace. With an empty connection name it
	 * only writes a log line. The two flags are applied only after a successful open.
	 */
	public static WDObjet fWD_bConnecter(WDObjet vWD_bpChangeConnexion, WDObjet vWD_bpCreationSiInexistant, WDObjet vWD_spNomConnexion, WDObjet vWD_spCheminBaseAccess)
	{
		// Every procedure here pairs initExecProcGlobale with finExecProcGlobale in a finally
		// block, so the runtime's procedure frame is closed even when an exception escapes.
		initExecProcGlobale("bConnecter");
		WDObjet vWD_lbResultat = null;
		
		try	{
			vWD_lbResultat = (WDObjet) new WDBooleen();
			// Each argument goes through traiterParametre with its position, 1 to 4, before use;
			// the call's result replaces the local reference.
			vWD_bpChangeConnexion = (WDObjet)WDParametre.traiterParametre(vWD_bpChangeConnexion, 1, false, 1);
			vWD_bpCreationSiInexistant = (WDObjet)WDParametre.traiterParametre(vWD_bpCreationSiInexistant, 2, false, 1);
			vWD_spNomConnexion = (WDObjet)WDParametre.traiterParametre(vWD_spNomConnexion, 3, true, 16);
			vWD_spCheminBaseAccess = (WDObjet)WDParametre.traiterParametre(vWD_spCheminBaseAccess, 4, false, 16);
			
			// Starts false; only the successful-open branch sets it to true, so every other path
			// returns false.
			vWD_lbResultat.setValeur(false);
			// An empty name skips all connection work and goes to the log branch below.
			if (vWD_spNomConnexion.opDiff(""))
			{
				// Source and access mode are set on the connection looked up by name before
				// hOuvreConnexion, because the open uses the connection's description at that
				// moment.
				WDIndirection.get(vWD_spNomConnexion.getString(), 8).setProp(EWDPropriete.PROP_SOURCE, vWD_spCheminBaseAccess);
				WDIndirection.get(vWD_spNomConnexion.getString(), 8).setProp(EWDPropriete.PROP_ACCES, 1);
				// A false return means the open failed; the error details are read from
				// hErreurInfo for the trace.
				if(WDAPIHF.hOuvreConnexion(vWD_spNomConnexion).getBoolean() == false)
				{
					// The toast is skipped in service mode; the trace below is written in both
					// cases.
					if (WDAPIVM.enModeService().getBoolean() == false)
					{
						GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Echec d'ouverture de la base de données : ").opPlus(vWD_spCheminBaseAccess));						
					}
					GWDCcl_Log.fWD_gbTrace(new WDChaineU("Echec d'ouverture de la base de données").opPlus(WDAPIHF.hErreurInfo(1089)));
				}
				else
				{
					// Runs only after the open succeeded. With "*" the connection change covers
					// all data files, so later reads and writes use this connection.
					if (vWD_bpChangeConnexion.getBoolean())
					{
						WDAPIHF.hChangeConnexion(new WDChaineU("*"), vWD_spNomConnexion);
					}
					// Creates any data file that does not yet exist, again for all files via "*",
					// and runs after the optional connection change so the files are created
					// through the new connection.
					if (vWD_bpCreationSiInexistant.getBoolean())
					{
						WDAPIHF.hCreationSiInexistant(new WDChaineU("*"));
					}
					vWD_lbResultat.setValeur(true);
				}
			} 
			else
			{
				// Logged with gbLog, not as an error, and the result stays false.
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Appel à la fonction de connexion sans nom de connexion à utiliser."));
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbResultat);
	}

	/**
	 * Defaults both flags to true and passes an empty name and path, so the four-argument version
	 * takes its log branch and returns false.
	 */
	public static WDObjet fWD_bConnecter()
	{
		return(fWD_bConnecter(
			new WDBooleen(true),
			new WDBooleen(true),
			new WDChaineU(""),
			new WDChaineU("")
		));
	}

	/**
	 * Keeps the caller's change flag and defaults creation to true. The name is still empty here,
	 * so the result is false.
	 */
	public static WDObjet fWD_bConnecter(WDObjet vWD_bpChangeConnexion)
	{
		return(fWD_bConnecter(
			vWD_bpChangeConnexion,
			new WDBooleen(true),
			new WDChaineU(""),
			new WDChaineU("")
		));
	}

	/**
	 * Both flags come from the caller, but the empty name again leads to the log branch and a
	 * false result.
	 */
	public static WDObjet fWD_bConnecter(WDObjet vWD_bpChangeConnexion, WDObjet vWD_bpCreationSiInexistant)
	{
		return(fWD_bConnecter(
			vWD_bpChangeConnexion,
			vWD_bpCreationSiInexistant,
			new WDChaineU(""),
			new WDChaineU("")
		));
	}

	/**
	 * Only the path is defaulted; an empty string becomes the connection's source property before
	 * the open is attempted.
	 */
	public static WDObjet fWD_bConnecter(WDObjet vWD_bpChangeConnexion, WDObjet vWD_bpCreationSiInexistant, WDObjet vWD_spNomConnexion)
	{
		return(fWD_bConnecter(
			vWD_bpChangeConnexion,
			vWD_bpCreationSiInexistant,
			vWD_spNomConnexion,
			new WDChaineU("")
		));
	}

	public static WDObjet fWD_bInitParamsConnexion()
	{
		initExecProcGlobale("bInitParamsConnexion");
		WDObjet vWD_lbResultat = null;
		
		try	{
			vWD_lbResultat = (WDObjet) new WDBooleen();
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbResultat);
	}

	/**
	 * Returns true when every step succeeded, or when the database is not open, since then no step
	 * runs and the initial true is kept.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase()
	{
		initExecProcGlobale("bInitialiserDonneesBase");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			vWD_lbRetour.setValeur(true);
			// The open state is read by member name from the application object (gzpoDb, then
			// zbIsOpen). If it is false, nothing below runs.
			if (GWDCcl_Application.fWD_goApplication().get("gzpoDb").get("zbIsOpen").getBoolean())
			{
				// Each step runs only while the result is still true, so the first step returning
				// false stops all later ones and its false is returned.
				if (vWD_lbRetour.getBoolean())
				{
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_Maintenance());
				}
				
				if (vWD_lbRetour.getBoolean())
				{
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_Utilisateurs());
				}
				
				if (vWD_lbRetour.getBoolean())
				{
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_Etat_Automate());
				}
				if (vWD_lbRetour.getBoolean())
				{
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_ErreurActions());
				}
				if (vWD_lbRetour.getBoolean())
				{
					// Flux_Automate stores the state codes that Etat_Automate inserts (FOUR, STLI,
					// PATI and so on), so it runs after that step.
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_Flux_Automate());
				}
				if (vWD_lbRetour.getBoolean())
				{
					// ParametresApplication must run before DateInitClients. Both write
					// tbl_parametres_application, and ParametresApplication only adds its row
					// while that table holds fewer than 2 rows. With two clients and an empty
					// table, running DateInitClients first would add 2 rows and the default month
					// setting would be skipped.
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_ParametresApplication());
				}
				if (vWD_lbRetour.getBoolean())
				{
					vWD_lbRetour.setValeur(fWD_bInitialiserDonneesBase_DateInitClients());
				}
			}		
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Seeds two maintenance parameter tables through GWDCCl_BDTableParametres, each only when it
	 * has no rows at all.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_Maintenance()
	{
		initExecProcGlobale("bInitialiserDonneesBase_Maintenance");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			vWD_lbRetour.setValeur(false);
			WDObjet vWD_loBdTableParametre = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
			
			try	{
				// A table with even one row is left untouched. A table seeded halfway is not
				// completed on a later run.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_type")) .opEgal(0))
				{
					// The same dynamic instance is re-pointed at each table by constructing it
					// with that file's name, and fWD_bAjoute then writes to that file.
					vWD_loBdTableParametre.setValeur(new GWDCCl_BDTableParametres(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_type").getNom()));
					
					// Each call adds one row as code, label and an integer. The five maintenance
					// types are numbered 1 to 5 in the order shown.
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("CDC"), new WDChaineU("Débit cuve"), new WDEntier(1)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("CDI"), new WDChaineU("Débit installation"), new WDEntier(2)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("CPO"), new WDChaineU("Portable"), new WDEntier(3)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("JAU"), new WDChaineU("Jauge"), new WDEntier(4)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("VEV"), new WDChaineU("Vanne évent"), new WDEntier(5)) .getBoolean() & vWD_lbRetour.getBoolean());
					
				}
				
				// Same pattern for the defect codes: four rows numbered 1 to 4, added only when
				// the table is empty.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_code_defaut")) .opEgal(0))
				{
					vWD_loBdTableParametre.setValeur(new GWDCCl_BDTableParametres(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_code_defaut").getNom()));
					
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("DNC"), new WDChaineU("Débit non conforme"), new WDEntier(1)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("FUI"), new WDChaineU("Fuite"), new WDEntier(2)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("JHS"), new WDChaineU("Jauge HS"), new WDEntier(3)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("OK"), new WDChaineU("Supprimer le défaut"), new WDEntier(4)) .getBoolean() & vWD_lbRetour.getBoolean());
				}
				
				// Reaching this line without a WDException makes the procedure report success.
				vWD_lbRetour.setValeur(true);
			} catch(WDException e) {
				// The message combines the data-file error details with the exception details,
				// separated by CR/LF, before fWD_criticalError is called; the procedure then
				// returns false.
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des paramètres.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				// Runs whether or not an exception was caught, resetting WDException state before
				// the procedure frame is closed.
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}
	
	public static void fWD_bInitialiserDonneesBase_Maintenance_Code_Defaut()
	{
		initExecProcGlobale("bInitialiserDonneesBase_Maintenance_Code_Defaut");
		finExecProcGlobale();
	}

	/**
	 * Makes sure t_utilisateur holds a user with id 999999 and login MOBILE. Returns true if that
	 * user was already there or was added, and false if the add failed or an exception was raised.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_Utilisateurs()
	{
		initExecProcGlobale("bInitialiserDonneesBase_Utilisateurs");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			
			vWD_lbRetour.setValeur(false);
			try	{
				// Looks the user up by key; a false return is treated as "not present" and leads
				// to an insert.
				if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_utilisateur"), new WDEntier(999999)).getBoolean() == false)
				{
					// The three fields are written into the file's current record buffer, which
					// hAjoute then stores as a new row; no other fields of the buffer are set
					// here.
					WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur").getRubriqueSansCasseNiAccent("id_utilisateur").setValeur(999999);
					WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur").getRubriqueSansCasseNiAccent("login").setValeur("MOBILE");
					WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur").getRubriqueSansCasseNiAccent("utilisateur").setValeur("MOBILE");
					// A failed add reports a critical error with the data-file error details and
					// leaves the result false.
					if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("t_utilisateur")).getBoolean() == false)
					{
						vWD_lbRetour.setValeur(false);
						GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation de l'utilisateur mobile.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
					}
					else
					{
						vWD_lbRetour.setValeur(true);
					}
					
				}
				else
				{
					// The user already exists, so nothing is written.
					vWD_lbRetour.setValeur(true);
				}
			} catch(WDException e) {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation de l'utilisateur mobile.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Seeds the automaton state table with eight coded states numbered 1 to 8, but only when the
	 * table is empty.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_Etat_Automate()
	{
		initExecProcGlobale("bInitialiserDonneesBase_Etat_Automate");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			vWD_lbRetour.setValeur(false);
			WDObjet vWD_loBdTableParametre = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
			
			try	{
				// Any existing row skips the whole seed, so codes added later to this list do not
				// reach an existing database.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_etat_automate")) .opEgal(0))
				{
					vWD_loBdTableParametre.setValeur(new GWDCCl_BDTableParametres(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_etat_automate").getNom()));
					
					// These four-letter codes are the same values that Flux_Automate later stores
					// as departure and arrival states.
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("AUCU"), new WDChaineU("Aucun etat"), new WDEntier(1)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("ANOM"), new WDChaineU("Anomalie"), new WDEntier(2)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("FOUR"), new WDChaineU("Fournisseur"), new WDEntier(3)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("STOK"), new WDChaineU("En Stock"), new WDEntier(4)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("STLI"), new WDChaineU("En stock pour livraison"), new WDEntier(5)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("STRE"), new WDChaineU("En stock après reprise"), new WDEntier(6)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("PATI"), new WDChaineU("Chez le patient"), new WDEntier(7)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("REBU"), new WDChaineU("Etat Rebus"), new WDEntier(8)) .getBoolean() & vWD_lbRetour.getBoolean());
				}
				// Success depends only on reaching this line without a WDException.
				vWD_lbRetour.setValeur(true);
			} catch(WDException e) {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des etats automates.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Seeds tbl_zparam_type_erreur with 24 coded error messages, numbered 1 to 24, only when the
	 * table is empty.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_ErreurActions()
	{
		initExecProcGlobale("bInitialiserDonneesBase_ErreurActions");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			vWD_lbRetour.setValeur(false);
			WDObjet vWD_loBdTableParametre = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
			
			try	{
				// Uses the same empty-table guard and shared parameter-table instance as the other
				// seeding procedures.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_erreur")) .opEgal(0))
				{
					vWD_loBdTableParametre.setValeur(new GWDCCl_BDTableParametres(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_type_erreur").getNom()));
					
					// Each row pairs a four-letter code with the message text shown to users, and
					// the integer is the row's position in the list.
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("ALER"), new WDChaineU("L'action correspond à un état d'alerte non bloquant"), new WDEntier(1)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("ANTE"), new WDChaineU("Une action plus ancienne ayant le même matériel associé doit d'abord être validé"), new WDEntier(2)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("BLMA"), new WDChaineU("Le numéro de BL n'a pas été renseigné pour cette action"), new WDEntier(3)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("CHEM"), new WDChaineU("Pour correspondre à un flux valide, il manque la ou les action(s) suivante(s)"), new WDEntier(4)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("LOTI"), new WDChaineU("Le lot n'a pas été renseigné pour cette action"), new WDEntier(5)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("MATE"), new WDChaineU("Le matériel n'a pas été renseigné pour cette action"), new WDEntier(6)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("PATI"), new WDChaineU("'Le patient n'a pas été renseigné ou il s'agit d'un patient désactivé"), new WDEntier(7)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("IDMA"), new WDChaineU("Il n'existe aucun matériel associé à ce numéro de série"), new WDEntier(8)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("MAIN"), new WDChaineU("L'action de maintenance ne peut se faire que sur un matériel chez un patient"), new WDEntier(9)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("INVE"), new WDChaineU("L'action d'inventaire ne peut se faire que chez un patient ou sur un site"), new WDEntier(10)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("TANK"), new WDChaineU("Cette action n'est pas autorisée sur un tank"), new WDEntier(11)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("TKFL"), new WDChaineU("L'action ne peut se faire après une action de  "), new WDEntier(12)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("LIRE"), new WDChaineU("L'action de reprise doit se faire sur le même patient que la livraison"), new WDEntier(13)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("FRMA"), new WDChaineU("Le fractionnement n'est pas autorisé sur ce matériel"), new WDEntier(14)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("LOPE"), new WDChaineU("Le lot associé à cette action est périmé"), new WDEntier(15)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("EAIN"), new WDChaineU("L'état de l'action est inconnu"), new WDEntier(16)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("EAUI"), new WDChaineU("L'état automate de l'action est inconnu"), new WDEntier(17)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("EAPI"), new WDChaineU("L'état automate de la dernière action est inconnu"), new WDEntier(18)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("LOIN"), new WDChaineU("Ce lot n'est pas dans un tank du client"), new WDEntier(19)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("ENAT"), new WDChaineU("L'entrée Atelier ne peut se faire que après une reprise"), new WDEntier(20)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("SOAT"), new WDChaineU("La sortie Atelier ne peut se faire que après une entrée atelier"), new WDEntier(21)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("ABOU"), new WDChaineU("Les maintenances de bouteilles se font chez le fournisseur"), new WDEntier(22)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("FRDO"), new WDChaineU("Le double fractionnement est un doublon"), new WDEntier(23)) .getBoolean() & vWD_lbRetour.getBoolean());
					vWD_lbRetour.setValeur((vWD_loBdTableParametre.checkType(GWDCCl_BDTableParametres.class)) .fWD_bAjoute(new WDChaineU("LODI"), new WDChaineU("Le lot est différent du précédent fractionnement qui s'est fait le meme jour"), new WDEntier(24)) .getBoolean() & vWD_lbRetour.getBoolean());
				}
				
				// Reaching this line without a WDException makes the procedure report success.
				vWD_lbRetour.setValeur(true);
			} catch(WDException e) {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des types d'erreurs.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Fills tbl_zparam_action_flux_automate with 16 allowed transitions, only when that table is
	 * empty. Each transition links a departure state, an arrival state, an automaton code and an
	 * action type id.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_Flux_Automate()
	{
		initExecProcGlobale("bInitialiserDonneesBase_Flux_Automate");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			vWD_lbRetour.setValeur(false);
			
			try	{
				// The guard covers the whole list: with one row already present, none of the 16
				// are added.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate")) .opEgal(0))
				{
					// The action type id is looked up at call time from TBL_ZPARAM_TYPE_ACTION by
					// its two-letter code. For example, the first row stores FOUR, then STLI, then
					// BOUT, together with the id found for code EN.
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("FOUR"), new WDChaineU("STLI"), new WDChaineU("BOUT"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STLI"), new WDChaineU("PATI"), new WDChaineU("BOUT"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("PATI"), new WDChaineU("STRE"), new WDChaineU("BOUT"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STRE"), new WDChaineU("FOUR"), new WDChaineU("BOUT"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("AUCU"), new WDChaineU("STLI"), new WDChaineU("BOUT"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) .getBoolean());
					
					
					// The second group uses automaton code MATE and moves between STOK and PATI,
					// plus an entry from AUCU.
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STOK"), new WDChaineU("PATI"), new WDChaineU("MATE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("PATI"), new WDChaineU("STOK"), new WDChaineU("MATE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("AUCU"), new WDChaineU("STOK"), new WDChaineU("MATE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) .getBoolean());
					
					
					// The CUVE group routes through STRE, STLI and PATI, with a separate entry
					// transition from AUCU.
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STRE"), new WDChaineU("STLI"), new WDChaineU("CUVE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STLI"), new WDChaineU("PATI"), new WDChaineU("CUVE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("PATI"), new WDChaineU("STRE"), new WDChaineU("CUVE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE"))) .getBoolean());
					
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("AUCU"), new WDChaineU("STRE"), new WDChaineU("CUVE"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) .getBoolean());
					
					
					// The TANK group includes two STOK to STOK rows that differ only in action
					// type (IN, then FR), so one state pair can carry several action types.
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("AUCU"), new WDChaineU("STOK"), new WDChaineU("TANK"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STOK"), new WDChaineU("REBU"), new WDChaineU("TANK"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STOK"), new WDChaineU("STOK"), new WDChaineU("TANK"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN"))) .getBoolean());
					vWD_lbRetour.setValeur(vWD_lbRetour.getBoolean() & fWD_bAjouteFlux(new WDChaineU("STOK"), new WDChaineU("STOK"), new WDChaineU("TANK"), GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR"))) .getBoolean());
					
				}
				
				// Reaching this line without a WDException makes the procedure report success.
				vWD_lbRetour.setValeur(true);
			} catch(WDException e) {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des types d'erreurs.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Adds one transition row and returns the hAjoute result. It does not catch WDException
	 * itself, so an exception from the add reaches the caller's handler.
	 */
	public static WDObjet fWD_bAjouteFlux(WDObjet vWD_spEtat_Auto_Depart, WDObjet vWD_spEtat_Auto_Arrive, WDObjet vWD_spCodeAuto, WDObjet vWD_nIdTypeAction)
	{
		initExecProcGlobale("bAjouteFlux");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			// The three codes and the id are normalized by position, 1 to 4, before validation.
			vWD_spEtat_Auto_Depart = (WDObjet)WDParametre.traiterParametre(vWD_spEtat_Auto_Depart, 1, false, 16);
			vWD_spEtat_Auto_Arrive = (WDObjet)WDParametre.traiterParametre(vWD_spEtat_Auto_Arrive, 2, false, 16);
			vWD_spCodeAuto = (WDObjet)WDParametre.traiterParametre(vWD_spCodeAuto, 3, false, 16);
			vWD_nIdTypeAction = (WDObjet)WDParametre.traiterParametre(vWD_nIdTypeAction, 4, false, 8);
			vWD_lbRetour.setValeur(false);
			
			// Uses non-short-circuit &, so every operand is evaluated. All three codes must be
			// non-empty and the id at least 0. An id of 0 passes, but a negative id returned by
			// the code lookup is rejected.
			if (vWD_spEtat_Auto_Depart.opDiff("") & vWD_spEtat_Auto_Arrive.opDiff("") & vWD_spCodeAuto.opDiff("") & vWD_nIdTypeAction.opSupEgal(0))
			{
				// The four fields go into the file's record buffer, and hAjoute on the next lines
				// stores them as a new row.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate").getRubriqueSansCasseNiAccent("etat_automate_depart").setValeur(vWD_spEtat_Auto_Depart);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate").getRubriqueSansCasseNiAccent("etat_automate_arrivee").setValeur(vWD_spEtat_Auto_Arrive);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate").getRubriqueSansCasseNiAccent("code_automate").setValeur(vWD_spCodeAuto);
				WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate").getRubriqueSansCasseNiAccent("id_type_action").setValeur(vWD_nIdTypeAction);
				vWD_lbRetour.setValeur(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_action_flux_automate")));
			}
			else
			{
				// On a rejected input the values are substituted into %1 to %5. For example, FOUR,
				// STLI, BOUT and -1 give "[FOUR, STLI; BOUT;-1] pour la table
				// TBL_ZPARAM_ACTION_FLUX_AUTOMATE". The result stays false.
				GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec d'ajout du paramètre [%1, %2; %3;%4] pour la table %5"), new String[] { vWD_spEtat_Auto_Depart.getString(), vWD_spEtat_Auto_Arrive.getString(), vWD_spCodeAuto.getString(), vWD_nIdTypeAction.getString(), "TBL_ZPARAM_ACTION_FLUX_AUTOMATE" }));
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Adds the default month count for lot expiry to tbl_parametres_application when that table
	 * holds fewer than two rows.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_ParametresApplication()
	{
		initExecProcGlobale("bInitialiserDonneesBase_ParametresApplication");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			WDObjet vWD_cstPARAMETRES_ACTION_SECTION = new WDChaineU();
			WDObjet vWD_cstPARAMETRES_ACTION_VARIABLE_MOIS = new WDChaineU();
			WDObjet vWD_cstPARAMETRES_ACTION_NBMOISPEREMPTIONPARDEFAUT = new WDEntier();
			
			vWD_lbRetour.setValeur(false);
			// Key PARAMETRES_LOT with NbMoisPeremption and a default value of 3 are kept in local
			// variables and written as the row's section, key and value.
			vWD_cstPARAMETRES_ACTION_SECTION.setValeur("PARAMETRES_LOT");
			vWD_cstPARAMETRES_ACTION_VARIABLE_MOIS.setValeur("NbMoisPeremption");
			vWD_cstPARAMETRES_ACTION_NBMOISPEREMPTIONPARDEFAUT.setValeur(3);
			
			try	{
				// The check is on the row count, not on the key. With 0 or 1 rows the setting is
				// added; with 2 or more it is not, even if this key is missing.
				if (WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application")) .opInf(2))
				{
					WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("cle").setValeur(vWD_cstPARAMETRES_ACTION_VARIABLE_MOIS);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("section").setValeur(vWD_cstPARAMETRES_ACTION_SECTION);
					WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("valeur").setValeur(vWD_cstPARAMETRES_ACTION_NBMOISPEREMPTIONPARDEFAUT);
					// The add result is kept only until the next line sets the result to true.
					vWD_lbRetour.setValeur(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application")));
				}
				vWD_lbRetour.setValeur(true);
			} catch(WDException e) {
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des types d'erreurs.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Gives each client a DateMinimum_<id> row in tbl_parametres_application holding the generic
	 * minimum date, for clients that lack one. Rows that already exist are not changed.
	 */
	public static WDObjet fWD_bInitialiserDonneesBase_DateInitClients()
	{
		initExecProcGlobale("bInitialiserDonneesBase_DateInitClients");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			WDObjet vWD_dtDateMiniGenerique = new WDDate();
			WDObjet vWD_sParametreRecherche = new WDChaineU();
			
			vWD_lbRetour.setValeur(true);
			// Every new row gets the same date, obtained once from GWDCcl_Action before the loop.
			vWD_dtDateMiniGenerique.setValeur(GWDCcl_Action.fWD_dGetDateMinimum());
			
			IWDParcours parcoursClient = null;
			try	{
				try	{
					// Walks every row of t_client along the ordre key. Each step loads that client
					// into the file's record buffer, and the fields read below come from that
					// buffer.
					parcoursClient = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("t_client"), WDAPIHF.getRubriqueSansCasseNiAccent("ordre"), true);
					while (parcoursClient.testParcours())
					{
						// Builds the per-client key. For example, a client with id_client 42 gives
						// DateMinimum_42.
						vWD_sParametreRecherche.setValeur(new WDChaineU("DateMinimum_").opPlus(WDAPIHF.getFichierSansCasseNiAccent("t_client").getRubriqueSansCasseNiAccent("id_client")));
						// Searches the settings table by key. Not finding the key can mean it is
						// absent or that a read error occurred, and the next check tells the two
						// apart.
						if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application"), WDAPIHF.getRubriqueSansCasseNiAccent("cle"), vWD_sParametreRecherche).getBoolean() == false)
						{
							// On a read error the client is reported with fWD_error rather than as
							// a critical error, and the loop moves on to the next client.
							if (WDAPIHF.hErreur().opSup(0))
							{
								GWDCcl_Error.fWD_error(new WDChaineU("Date d'initialisation du client ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("t_client").getRubriqueSansCasseNiAccent("client")).opPlus(" non crée"), WDAPIHF.hErreurInfo(1089));
							}
							else
							{
								// Only reached when the key is absent without error. The new row
								// uses section PARAMETRES_ACTION, which differs from the
								// PARAMETRES_LOT section written by ParametresApplication.
								WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("cle").setValeur(vWD_sParametreRecherche);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("valeur").setValeur(vWD_dtDateMiniGenerique);
								WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application").getRubriqueSansCasseNiAccent("section").setValeur("PARAMETRES_ACTION");
								vWD_lbRetour.setValeur(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_parametres_application")));
							}
						}
					}
				} finally {
					// The file scan is always closed, even when the loop fails
					if (parcoursClient != null)
					{
						parcoursClient.finParcours();
					}
				}
			} catch(WDException e) {
				// An exception stops the whole scan, the finally above closes it, and the
				// procedure returns false.
				GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'initialisation des dates d'initialisation.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbRetour.setValeur(false);
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	public static WDObjet fWD_bInitialiserDonneesBase_TypeActions()
	{
		initExecProcGlobale("bInitialiserDonneesBase_TypeActions");
		WDObjet vWD_lbRetour = null;
		
		try	{
			vWD_lbRetour = (WDObjet) new WDBooleen();
			vWD_lbRetour.setValeur(true);
		} finally {
			finExecProcGlobale();
		}
		return(vWD_lbRetour);
	}

	/**
	 * Rebuilds the indexes of tbl_action_oxymob and tbl_intervention. A failure is only logged and
	 * does not reach the caller, since the procedure returns nothing.
	 */
	public static void fWD_reindexationBaseAuto()
	{
		initExecProcGlobale("ReindexationBaseAuto");
		
		try	{
			// The hourglass stays on for both reindex calls and is turned off on both the success
			// and the exception paths.
			WDAPIDivers.sablier(true);
			
			try	{
				// The second file is reindexed only if the first call did not raise an exception.
				WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"), 68);
				WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention"), 68);
				WDAPIDivers.sablier(false);
			} catch(WDException e) {
				// On failure the hourglass is cleared before logging, and the log message includes
				// the exception details.
				WDAPIDivers.sablier(false);
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de réindexation des tables Action_OxyMob et intervention.\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		} finally {
			finExecProcGlobale();
		}
	}
	
}
