/*
 * Holds global procedures for the following jobs: checking whether an action matching the given
 * equipment and filters already exists, deciding whether a patient scan continues the current
 * intervention or opens a new tbl_intervention record, testing a duration threshold, playing a
 * sound, and opening the database from a connection file. Each procedure starts with
 * initExecProcGlobale and calls finExecProcGlobale in a finally block, so the closing call runs
 * even when the body throws. The shorter overloads forward to the full procedure with fixed
 * defaults. fWD_miseAJourInterventionEnCours calls fWD_bAjouterNouvelleIntervention, which writes
 * the new intervention id into the project-wide gnIdIntervention. fWD_bConnecterBase stores the
 * database object it builds in GWDCcl_Application.mWD_gzpoDb.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIMedia;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPmodGlobalOxyMob extends WDCollProcAndroid
{

	/**
	 * Returns true when the qsel_actionendoublon query finds no row for the equipment and the
	 * optional patient, action type and lot. It returns false when the query finds any row, or
	 * when the query cannot run; in that case an error dialog is shown first.
	 */
	static public WDObjet fWD_bActionUnique(WDObjet vWD_lsMateriel, WDObjet vWD_lsPatient, WDObjet vWD_lnIdTypeAction, WDObjet vWD_lsNumLot)
	{
		initExecProcGlobale("bActionUnique");
		WDObjet[] refsLocales_bActionUnique={null,null,null,null};

		WDObjet vWD_lbResultat=null;

		try
		{
			vWD_lbResultat=new WDBooleen();
			refsLocales_bActionUnique[0]=vWD_lsMateriel;
			refsLocales_bActionUnique[1]=vWD_lsPatient;
			refsLocales_bActionUnique[2]=vWD_lnIdTypeAction;
			refsLocales_bActionUnique[3]=vWD_lsNumLot;
			// Each argument is replaced by what WDParametre.traiterParametre returns for its
			// 1-based position, and every later step reads only these array slots.
			refsLocales_bActionUnique[0]=WDParametre.traiterParametre(refsLocales_bActionUnique[0],1,false,16);
			refsLocales_bActionUnique[1]=WDParametre.traiterParametre(refsLocales_bActionUnique[1],2,false,16);
			refsLocales_bActionUnique[2]=WDParametre.traiterParametre(refsLocales_bActionUnique[2],3,false,8);
			refsLocales_bActionUnique[3]=WDParametre.traiterParametre(refsLocales_bActionUnique[3],4,false,16);
			vWD_lbResultat.setValeur(true);
			// The equipment parameter is always set. An empty patient or lot string and a type id
			// of 0 are not assigned to the query, so a call with only an equipment code filters on
			// spmateriel alone.
			WDAPIHF.getFichierSansCasseNiAccent("qsel_actionendoublon").getRubriqueSansCasseNiAccent("spmateriel").setValeur(refsLocales_bActionUnique[0]);
			if(refsLocales_bActionUnique[1].opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionendoublon").getRubriqueSansCasseNiAccent("sppatient").setValeur(refsLocales_bActionUnique[1]);
			}
			if(refsLocales_bActionUnique[2].opDiff(0))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionendoublon").getRubriqueSansCasseNiAccent("npidtypeaction").setValeur(refsLocales_bActionUnique[2]);
			}
			if(refsLocales_bActionUnique[3].opDiff(""))
			{
				WDAPIHF.getFichierSansCasseNiAccent("qsel_actionendoublon").getRubriqueSansCasseNiAccent("splot").setValeur(refsLocales_bActionUnique[3]);
			}
			// A false result from hExecuteRequete means the query did not run, not that nothing
			// matched. That case is reported and counted as not unique.
			if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionendoublon")).getBoolean())
			{
				// Any row at all, for example an hNbEnr of 1, means a matching action exists, so
				// the result is false.
				if(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionendoublon")).opSup(0))
				{
					vWD_lbResultat.setValeur(false);
				}
				else
				{
					vWD_lbResultat.setValeur(true);
				}
			}
			else
			{
				WDAPIDialogue.erreur("La recherche de doublon d'action a échoué, veuillez contacter votre administrateur");
				vWD_lbResultat.setValeur(false);
			}
			// The query declaration is freed after both outcomes of the run, before the result is
			// returned.
			WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionendoublon"));
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}

	/**
	 * The overloads fill the omitted trailing arguments with empty strings and 0, which the full
	 * version does not assign to the query.
	 */
	static public WDObjet fWD_bActionUnique(WDObjet vWD_lsMateriel)
	{
		return fWD_bActionUnique(vWD_lsMateriel,new WDChaineU(""),new WDEntier(0),new WDChaineU(""));
	}

	static public WDObjet fWD_bActionUnique(WDObjet vWD_lsMateriel, WDObjet vWD_lsPatient)
	{
		return fWD_bActionUnique(vWD_lsMateriel,vWD_lsPatient,new WDEntier(0),new WDChaineU(""));
	}

	static public WDObjet fWD_bActionUnique(WDObjet vWD_lsMateriel, WDObjet vWD_lsPatient, WDObjet vWD_lnIdTypeAction)
	{
		return fWD_bActionUnique(vWD_lsMateriel,vWD_lsPatient,vWD_lnIdTypeAction,new WDChaineU(""));
	}

	/**
	 * Decides whether the scanned patient code keeps the current intervention or starts a new one.
	 * If the patient differs from the one on the last action returned by
	 * qsel_derniereactionlrmicree, a new intervention is always started. For the same patient, one
	 * is started only when that action is not newer than the configured gap and the user answers
	 * no.
	 */
	static public void fWD_miseAJourInterventionEnCours(WDObjet vWD_spCodePatient)
	{
		initExecProcGlobale("MiseAJourInterventionEnCours");
		WDObjet[] refsLocales_miseAJourInterventionEnCours={null};

		WDObjet vWD_nNbMinutesEntreAction=null;
		WDObjet vWD_dDateMax=null;

		try
		{
			vWD_nNbMinutesEntreAction=new WDEntier();
			vWD_dDateMax=new WDDateHeure();
			refsLocales_miseAJourInterventionEnCours[0]=vWD_spCodePatient;
			refsLocales_miseAJourInterventionEnCours[0]=WDParametre.traiterParametre(refsLocales_miseAJourInterventionEnCours[0],1,false,16);
			// Reads the gap in minutes from key nbMinuteEntreActions in section APPLICATION of an
			// ini file. The file is named after the project (projetInfo(0)) and sits in the
			// application folder. A missing key gives the default of 20.
			vWD_nNbMinutesEntreAction.setValeur(WDAPIReg.iniLit("APPLICATION","nbMinuteEntreActions","20",WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().getString()).opPlus(WDAPIVM.projetInfo(0)).opPlus(".ini").getString()));
			// A stored value of 0 is treated like a missing key and becomes 20.
			if(vWD_nNbMinutesEntreAction.opEgal(0))
			{
				vWD_nNbMinutesEntreAction.setValeur(20);
			}
			vWD_dDateMax.setValeur("");
			// Sets sptypeactionvoulus to a semicolon-separated list of the TBL_ZPARAM_TYPE_ACTION
			// ids for codes LI, RE, MA and IN, in that order. For example, if those ids were 3, 5,
			// 7 and 9, the list would be "3;5;7;9".
			WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereactionlrmicree").getRubriqueSansCasseNiAccent("sptypeactionvoulus").setValeur(new WDChaineU(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("LI")).getString()).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("RE"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("MA"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),new WDChaineU("IN"))));
			if(!WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereactionlrmicree")).getBoolean())
			{
				WDAPIDialogue.erreur("Echec de recherche de la dernière action créée via ce terminal OxyMob");
			}
			else
			{
				if(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereactionlrmicree").getRubriqueSansCasseNiAccent("code_patient").opEgal(refsLocales_miseAJourInterventionEnCours[0]))
				{
					// dDateMax becomes the current date and time minus the gap. At 10:30 with a
					// 20-minute gap it is 10:10 today, and a last action dated after 10:10 counts
					// as the same intervention without any prompt.
					vWD_dDateMax.setPartieDate(WDAPIDate.dateSys());
					vWD_dDateMax.setPartieHeure(WDAPIDate.heureSys());
					vWD_dDateMax.opDecProp(EWDPropriete.PROP_MINUTE,vWD_nNbMinutesEntreAction);
					if(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereactionlrmicree").getRubriqueSansCasseNiAccent("date_action").opSup(vWD_dDateMax))
					{
					}
					else
					{
						// Answering yes keeps the current intervention. Answering no calls
						// fWD_bAjouterNouvelleIntervention, whose result is not acted on here.
						if(!WDAPIDialogue.ouiNon("Cliquez sur ''oui'' s'il s'agit de la continuité de la dernière intervention ou sur ''non'', s'il s'agit d'une nouvelle intervention").getBoolean())
						{
							if(fWD_bAjouterNouvelleIntervention().getBoolean())
							{
							}
						}
					}
				}
				else
				{
					if(fWD_bAjouterNouvelleIntervention().getBoolean())
					{
					}
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Closes the last tbl_intervention record by setting its date_fin to today. It then adds a
	 * record with today as both start and end date and the current gnIdClient, and copies that
	 * record's id_intervention into the project's gnIdIntervention. Returns false after an error
	 * dialog when either the update or the insert fails.
	 */
	static public WDObjet fWD_bAjouterNouvelleIntervention()
	{
		initExecProcGlobale("bAjouterNouvelleIntervention");

		WDObjet vWD_lbResultat=null;

		try
		{
			vWD_lbResultat=new WDBooleen();
			vWD_lbResultat.setValeur(true);
			if(WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).opSup(0))
			{
				// If the file has records but hLitDernier fails, neither the close nor the insert
				// happens and the result stays true.
				if(WDAPIHF.hLitDernier(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())
				{
					WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("date_fin").setValeur(WDAPIDate.dateSys());
					if(!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())
					{
						WDAPIDialogue.erreur("Echec de cloture de l'intervention précedente");
						vWD_lbResultat.setValeur(false);
					}
					// The buffer just written back is overwritten with the new values, and hAjoute
					// adds it as another record. A failed close sets the result to false but does
					// not stop this insert.
					WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("date_debut").setValeur(WDAPIDate.dateSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("date_fin").setValeur(WDAPIDate.dateSys());
					WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("id_client").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
					if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())
					{
						// Read after hAjoute so the value comes from the record just added.
						GWDPOxyMob.ms_Project.vWD_gnIdIntervention.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("id_intervention"));
					}
					else
					{
						WDAPIDialogue.erreur("La création de la nouvelle intervention a échoué");
						vWD_lbResultat.setValeur(false);
					}
				}
			}
			else
			{
				// Empty file: there is nothing to close, so the first intervention is added
				// directly with the same fields as above.
				WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("date_debut").setValeur(WDAPIDate.dateSys());
				WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("date_fin").setValeur(WDAPIDate.dateSys());
				WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("id_client").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
				if(WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention")).getBoolean())
				{
					GWDPOxyMob.ms_Project.vWD_gnIdIntervention.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getRubriqueSansCasseNiAccent("id_intervention"));
				}
				else
				{
					WDAPIDialogue.erreur("La création de la nouvelle intervention a échoué");
					vWD_lbResultat.setValeur(false);
				}
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}

	/**
	 * Returns true when the given duration is 1000 or more and false below that. For example, 999
	 * gives false and 1000 gives true. The unit is whatever the caller passes.
	 */
	static public WDObjet fWD_checkSitropLong(WDObjet vWD_DureeChronoDebut)
	{
		initExecProcGlobale("checkSitropLong");

		WDObjet vWD_lbResultat=null;

		try
		{
			vWD_lbResultat=new WDBooleen();
			vWD_lbResultat.setValeur(false);
			if(vWD_DureeChronoDebut.opInf(1000))
			{
				vWD_lbResultat.setValeur(false);
			}
			else
			{
				vWD_lbResultat.setValeur(true);
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}

	static public void fWD_bip()
	{
		initExecProcGlobale("Bip");

		try
		{
			// completeRep makes sure the application path ends with a separator before the wav
			// file name is appended.
			WDAPIMedia.son(WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().getString()).opPlus("Windows_Exclamation.wav").getString());
		}
		finally
		{
			finExecProcGlobale();
		}
	}

	/**
	 * Builds a GWDCcl_Db from settings kept in the named connection file, opens it, and returns
	 * the result of fWD_bOpen. Only the second and third flags reach fWD_bOpen, and the fifth
	 * decides whether a failure is shown to the user.
	 */
	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx, WDObjet vWD_bpAvecChangementConnexionFichiers, WDObjet vWD_bpAvecCreationSiInexistant, WDObjet vWD_bpBasculeHorsConnexionAutomatique, WDObjet vWD_bpAvecMessage, WDObjet vWD_bpModeHorsConnexionAutorise)
	{
		initExecProcGlobale("bConnecterBase");
		WDObjet[] refsLocales_bConnecterBase={null,null,null,null,null,null};

		WDObjet vWD_lbResultat=null;

		try
		{
			vWD_lbResultat=new WDBooleen();
			refsLocales_bConnecterBase[0]=vWD_spNomFichierCnx;
			refsLocales_bConnecterBase[1]=vWD_bpAvecChangementConnexionFichiers;
			refsLocales_bConnecterBase[2]=vWD_bpAvecCreationSiInexistant;
			refsLocales_bConnecterBase[3]=vWD_bpBasculeHorsConnexionAutomatique;
			refsLocales_bConnecterBase[4]=vWD_bpAvecMessage;
			refsLocales_bConnecterBase[5]=vWD_bpModeHorsConnexionAutorise;
			refsLocales_bConnecterBase[0]=WDParametre.traiterParametre(refsLocales_bConnecterBase[0],1,false,16);
			refsLocales_bConnecterBase[1]=WDParametre.traiterParametre(refsLocales_bConnecterBase[1],2,false,1);
			refsLocales_bConnecterBase[2]=WDParametre.traiterParametre(refsLocales_bConnecterBase[2],3,false,1);
			refsLocales_bConnecterBase[3]=WDParametre.traiterParametre(refsLocales_bConnecterBase[3],4,false,1);
			refsLocales_bConnecterBase[4]=WDParametre.traiterParametre(refsLocales_bConnecterBase[4],5,false,1);
			refsLocales_bConnecterBase[5]=WDParametre.traiterParametre(refsLocales_bConnecterBase[5],6,false,1);
			WDObjet vWD_lpoDb=new WDInstanceDynamique(GWDCcl_Db.class);
			// The connection file path is fWD_sGetPath followed by the file name as given.
			vWD_lpoDb.setValeur(new GWDCcl_Db(new GWDCcl_DbSettings(new GWDCcl_SettingsStorageFile(GWDCcl_Application.fWD_sGetPath().opPlus(refsLocales_bConnecterBase[0])))));
			vWD_lbResultat.setValeur(vWD_lpoDb.checkType(GWDCcl_Db.class).fWD_bOpen(refsLocales_bConnecterBase[1],refsLocales_bConnecterBase[2]));
			// The instance is stored in mWD_gzpoDb whether or not opening succeeded, so callers
			// need the returned boolean to know if it is usable.
			GWDCcl_Application.mWD_gzpoDb.setValeur(vWD_lpoDb);
			// The non-short-circuit & combines two booleans. The message, with hErreurInfo text
			// appended, appears only when opening failed and the message flag is true.
			if(((!vWD_lbResultat.getBoolean()) & refsLocales_bConnecterBase[4].getBoolean()))
			{
				WDAPIDialogue.erreur(new WDChaineU("La connexion à la base de données a échoué.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}

	/**
	 * Omitted flags default to bpAvecChangementConnexionFichiers true, bpAvecMessage true and all
	 * others false.
	 */
	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx)
	{
		return fWD_bConnecterBase(vWD_spNomFichierCnx,new WDBooleen(true),new WDBooleen(false),new WDBooleen(false),new WDBooleen(true),new WDBooleen(false));
	}

	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx, WDObjet vWD_bpAvecChangementConnexionFichiers)
	{
		return fWD_bConnecterBase(vWD_spNomFichierCnx,vWD_bpAvecChangementConnexionFichiers,new WDBooleen(false),new WDBooleen(false),new WDBooleen(true),new WDBooleen(false));
	}

	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx, WDObjet vWD_bpAvecChangementConnexionFichiers, WDObjet vWD_bpAvecCreationSiInexistant)
	{
		return fWD_bConnecterBase(vWD_spNomFichierCnx,vWD_bpAvecChangementConnexionFichiers,vWD_bpAvecCreationSiInexistant,new WDBooleen(false),new WDBooleen(true),new WDBooleen(false));
	}

	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx, WDObjet vWD_bpAvecChangementConnexionFichiers, WDObjet vWD_bpAvecCreationSiInexistant, WDObjet vWD_bpBasculeHorsConnexionAutomatique)
	{
		return fWD_bConnecterBase(vWD_spNomFichierCnx,vWD_bpAvecChangementConnexionFichiers,vWD_bpAvecCreationSiInexistant,vWD_bpBasculeHorsConnexionAutomatique,new WDBooleen(true),new WDBooleen(false));
	}

	static public WDObjet fWD_bConnecterBase(WDObjet vWD_spNomFichierCnx, WDObjet vWD_bpAvecChangementConnexionFichiers, WDObjet vWD_bpAvecCreationSiInexistant, WDObjet vWD_bpBasculeHorsConnexionAutomatique, WDObjet vWD_bpAvecMessage)
	{
		return fWD_bConnecterBase(vWD_spNomFichierCnx,vWD_bpAvecChangementConnexionFichiers,vWD_bpAvecCreationSiInexistant,vWD_bpBasculeHorsConnexionAutomatique,vWD_bpAvecMessage,new WDBooleen(false));
	}

}
