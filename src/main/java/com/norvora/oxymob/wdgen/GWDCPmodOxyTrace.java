/*
 * Keeps the session-wide user, client and site values as module globals, and runs the start-up
 * sequence that connects to the database and loads the line state and status ids. init allocates
 * each global and registers it under module modOxyTrace; until it runs, each field refers to
 * WDVarNonAllouee.ref, so it must be called before any code reads them. fWD_bInitProjet connects
 * through the project-named .cnx file and fills the GWDCPmodConstantes ids only after a successful
 * connection. fWD_sGetInformationsClient formats the client and site names as one string.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCPmodOxyTrace extends WDCollProcAndroid
{

	static public WDObjet vWD_gnIdUtilisateur=WDVarNonAllouee.ref;
	static public WDObjet vWD_gsUtilisateurAccess=WDVarNonAllouee.ref;
	static public WDObjet vWD_gnIdClient=WDVarNonAllouee.ref;
	static public WDObjet vWD_gsClient=WDVarNonAllouee.ref;
	static public WDObjet vWD_gnIdSiteClient=WDVarNonAllouee.ref;
	static public WDObjet vWD_gsSiteClient=WDVarNonAllouee.ref;
	static public WDObjet vWD_gbEstSuperviseur=WDVarNonAllouee.ref;

	static public void init()
	{
		vWD_gnIdUtilisateur=new WDEntier();
		declarerVariableGlobale("modOxyTrace","gnIdUtilisateur",vWD_gnIdUtilisateur);
		vWD_gsUtilisateurAccess=new WDChaineU();
		declarerVariableGlobale("modOxyTrace","gsUtilisateurAccess",vWD_gsUtilisateurAccess);
		vWD_gnIdClient=new WDEntier();
		declarerVariableGlobale("modOxyTrace","gnIdClient",vWD_gnIdClient);
		vWD_gsClient=new WDChaineU();
		declarerVariableGlobale("modOxyTrace","gsClient",vWD_gsClient);
		vWD_gnIdSiteClient=new WDEntier();
		declarerVariableGlobale("modOxyTrace","gnIdSiteClient",vWD_gnIdSiteClient);
		vWD_gsSiteClient=new WDChaineU();
		declarerVariableGlobale("modOxyTrace","gsSiteClient",vWD_gsSiteClient);
		vWD_gbEstSuperviseur=new WDEntier();
		declarerVariableGlobale("modOxyTrace","gbEstSuperviseur",vWD_gbEstSuperviseur);
	}

	static public WDObjet fWD_bInitProjet()
	{
		initExecProcGlobale("bInitProjet");

		WDObjet vWD_lbOk=null;

		try
		{
			vWD_lbOk=new WDBooleen();
			GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
			GWDCPPRD_Technical_Tools.fWD_setToastBgColor(WDAPIDessin.rvb(160,235,105));
			// The connection file is the project name plus .cnx, so a project named Demo uses
			// Demo.cnx. The second argument is passed as true.
			vWD_lbOk.setValeur(GWDCcl_Application.fWD_gbConnectDatabase(WDAPIVM.projetInfo(0).opPlus(".cnx"),new WDBooleen(true)));
			if(vWD_lbOk.opEgal(true))
			{
				// The five ids are looked up by code in TBL_ZPARAM_ETAT_LIGNE and
				// TBL_ZPARAM_STATUT only when the connection succeeded. Otherwise neither these
				// constants nor fWD_bInitialiserDonneesBase are touched, and that call's result is
				// not used.
				GWDCPmodConstantes.vWD_gnIdEtatLigneValide.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"),new WDChaineU("EAVA")));
				GWDCPmodConstantes.vWD_gnIdEtatLigneAlerte.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"),new WDChaineU("EAAL")));
				GWDCPmodConstantes.vWD_gnIdEtatLigneAnomalie.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"),new WDChaineU("EAAN")));
				GWDCPmodConstantes.vWD_gnIdStatutLigneAttente.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAAT")));
				GWDCPmodConstantes.vWD_gnIdStatutLigneValidee.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"),new WDChaineU("SAVA")));
				GWDCPmodConnexion.fWD_bInitialiserDonneesBase();
			}
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lbOk;
	}

	/**
	 * Joins the client and site names with " - " only when both are non-empty. For example,
	 * "Client A" and "Site 1" give "Client A - Site 1", while an empty client gives just the site
	 * name.
	 */
	static public WDObjet fWD_sGetInformationsClient()
	{
		initExecProcGlobale("sGetInformationsClient");

		WDObjet vWD_lsRetour=null;

		try
		{
			vWD_lsRetour=new WDChaineU();
			vWD_lsRetour.setValeur(vWD_gsClient);
			if(vWD_lsRetour.opDiff("")&&vWD_gsSiteClient.opDiff(""))
			{
				vWD_lsRetour.setValeur(vWD_lsRetour.opPlus(" - "));
			}
			vWD_lsRetour.setValeur(vWD_lsRetour.opPlus(vWD_gsSiteClient));
		}
		finally
		{
			finExecProcGlobale();
		}
		return vWD_lsRetour;
	}

}
