/*
 * Configures and starts the Android application's project object. One static instance registers
 * every window, internal window and query in its constructor; a static block then sets language,
 * analysis name, file-handling flags and procedure collection names, and the nested launcher's
 * init and run hand the instance to the runtime. At start-up initProjet prepares the scanner and
 * the offline synchronisation tables, and retries the local database connection until it succeeds
 * or the user declines a reset. It then links the remote database object to the action
 * synchronisation object and allocates four global variables, which the getters and the rest of
 * the program share through static fields.
 */
package com.norvora.oxymob.wdgen;

import com.norvora.oxymob.R;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.EWDInfoPlateforme;
import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Project singleton: the runtime reaches windows, queries, resources and start-up logic through
 * ms_Project, so the fields and overrides below describe the whole application to the framework.
 */
public class GWDPOxyMob extends WDProjet
{
	/**
	 * These four globals start as WDVarNonAllouee.ref and only receive real typed values near the
	 * end of initProjet, so code that reads them before initProjet has finished sees the
	 * unallocated reference.
	 */
	public static WDObjet vWD_gsCodeTournee = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdIntervention = WDVarNonAllouee.ref;
	public static WDObjet vWD_gsNomPatientEnCoursIntervention = WDVarNonAllouee.ref;
	public static WDObjet vWD_gdDateDerniereActionIntervention = WDVarNonAllouee.ref;

	/**
	 * Static fields initialise in textual order, so the four globals above are set first; this
	 * instance is then built (its window fields and constructor run) before the static block below
	 * configures it.
	 */
	public static GWDPOxyMob ms_Project = new GWDPOxyMob();

	/**
	 * Instance field initialisers run before the constructor body, so every window object exists
	 * by the time the constructor registers it under its name.
	 */
	public GWDFfrm_Connexion mWD_frm_Connexion = new GWDFfrm_Connexion();
	public GWDFfrm_Menu mWD_frm_Menu = new GWDFfrm_Menu();
	public GWDFfrm_Livraison_Reprise mWD_frm_Livraison_Reprise = new GWDFfrm_Livraison_Reprise();
	public GWDFfrm_Inventaire mWD_frm_Inventaire = new GWDFfrm_Inventaire();
	public GWDFfrm_Fractionnement mWD_frm_Fractionnement = new GWDFfrm_Fractionnement();
	public GWDFfrm_APropos_Oxy mWD_frm_APropos_Oxy = new GWDFfrm_APropos_Oxy();
	public GWDFfrm_SousMenuInventaire mWD_frm_SousMenuInventaire = new GWDFfrm_SousMenuInventaire();
	public GWDFfrm_ES_Bouteilles mWD_frm_ES_Bouteilles = new GWDFfrm_ES_Bouteilles();
	public GWDFfrm_EntreeSortieAtelier mWD_frm_EntreeSortieAtelier = new GWDFfrm_EntreeSortieAtelier();
	public GWDFfrm_Maintenance_Evolution mWD_frm_Maintenance_Evolution = new GWDFfrm_Maintenance_Evolution();
	/**
	 * The FE_ windows are registered with their instances like the frm_ windows; the FI_ fields
	 * that follow are instead used only as fallbacks by the internal-window getters.
	 */
	public GWDFFE_Admin mWD_FE_Admin = new GWDFFE_Admin();
	public GWDFFE_ListFileDir mWD_FE_ListFileDir = new GWDFFE_ListFileDir();
	public GWDFFE_FileContent mWD_FE_FileContent = new GWDFFE_FileContent();
	public GWDFIFI_Admin mWD_FI_Admin = new GWDFIFI_Admin();
	public GWDFIFI_ListFileDir mWD_FI_ListFileDir = new GWDFIFI_ListFileDir();
	public GWDFIFI_FileContent mWD_FI_FileContent = new GWDFIFI_FileContent();

	/**
	 * Runs after ms_Project has been constructed, so the language, analysis and collection
	 * settings are applied to an instance whose windows and queries are already registered.
	 */
	static
	{
		ms_Project.setLangueProjet(new int[]{1}, new int[]{0}, 1, false);
		ms_Project.setNomAnalyseProjet("oxytrace");
		ms_Project.setModeGestionFichier(false);
		ms_Project.setCreationAutomatiqueFichierDonnees(false);
		// Names the ten procedure collections for the framework; only six of them receive an
		// explicit init call in initCollections, in a different order.
		ms_Project.setNomCollectionProcedure(new String[]{"GWDCPmodGlobalOxyMob", "GWDCPmodUpdateVersion",
				"GWDCPCO_Java_Scanner", "GWDCPmodOxyTrace", "GWDCPmodConnexion", "GWDCPmodConstantes", "GWDCPmodOxyMob",
				"GWDCPmodHorsConnexion", "GWDCPmodCorrectionMiseAJour", "GWDCPPRD_Technical_Tools"});
	}

	/**
	 * Registration happens once, when the static ms_Project is created; the names passed here are
	 * the keys other code uses to reach each window.
	 */
	public GWDPOxyMob()
	{
		ajouterFenetre("frm_Connexion", mWD_frm_Connexion);
		ajouterFenetre("frm_Menu", mWD_frm_Menu);
		ajouterFenetre("frm_Livraison_Reprise", mWD_frm_Livraison_Reprise);
		ajouterFenetre("frm_Inventaire", mWD_frm_Inventaire);
		ajouterFenetre("frm_Fractionnement", mWD_frm_Fractionnement);
		ajouterFenetre("frm_APropos_Oxy", mWD_frm_APropos_Oxy);
		ajouterFenetre("frm_SousMenuInventaire", mWD_frm_SousMenuInventaire);
		ajouterFenetre("frm_ES_Bouteilles", mWD_frm_ES_Bouteilles);
		ajouterFenetre("frm_EntreeSortieAtelier", mWD_frm_EntreeSortieAtelier);
		ajouterFenetre("frm_Maintenance_Evolution", mWD_frm_Maintenance_Evolution);
		ajouterFenetre("FE_Admin", mWD_FE_Admin);
		ajouterFenetre("FE_ListFileDir", mWD_FE_ListFileDir);
		ajouterFenetre("FE_FileContent", mWD_FE_FileContent);
		// Internal windows are declared by name only; their instance comes from the current
		// context at call time, with the mWD_FI_ fields as fallback (see getFI_Admin).
		ajouterFenetreInterne("FI_Admin");
		ajouterFenetreInterne("FI_ListFileDir");
		ajouterFenetreInterne("FI_FileContent");

		// Registers 83 query objects, one per line, each created fresh here and handed to the
		// project.
		ajouterRequeteWDR(new GWDRqsel_Type_Materiel_Selon_NumSerie());
		ajouterRequeteWDR(new GWDRqsel_Patient_Selon_CodePatient_et_IdClient());
		ajouterRequeteWDR(new GWDRqsel_SiteClient_Selon_Client());
		ajouterRequeteWDR(new GWDRqsel_MaxIdAction());
		ajouterRequeteWDR(new GWDRqsel_CountSelonTypeMateriel());
		ajouterRequeteWDR(new GWDRqsel_NomSelonIDMateriel());
		ajouterRequeteWDR(new GWDRqsel_TypeMateriel_PourEntree());
		ajouterRequeteWDR(new GWDRqsel_ActionEnDoublon());
		ajouterRequeteWDR(new GWDRqsel_DerniereActionLRMICree());
		ajouterRequeteWDR(new GWDRqsel_TypeMateriel_PourSortie());
		ajouterRequeteWDR(new GWDRqsel_Doublon_NumSerie());
		ajouterRequeteWDR(new GWDRqsel_Doublon_NumSerie_et_Type());
		ajouterRequeteWDR(new GWDRqsel_TypeMateriel_PourEntree_ParType());
		ajouterRequeteWDR(new GWDRqsel_Client());
		ajouterRequeteWDR(new GWDRqsup_Interventions());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_Statut());
		ajouterRequeteWDR(new GWDRqsel_Materiel_Selon_Actions());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_Materiel());
		ajouterRequeteWDR(new GWDRqsel_CodeAutomate_Selon_Materiel());
		ajouterRequeteWDR(new GWDRqsel_DerniereAction_Selon_Materiel());
		ajouterRequeteWDR(new GWDRqupd_Actions_Selon_Statut());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_BL());
		ajouterRequeteWDR(new GWDRqsup_Action());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_IdLigneBL());
		ajouterRequeteWDR(new GWDRqupd_Automate_Etat_courant());
		ajouterRequeteWDR(new GWDRqsel_ActionFluxSuivante());
		ajouterRequeteWDR(new GWDRqupd_Actions_avec_Erreur());
		ajouterRequeteWDR(new GWDRqadd_ActionErreur());
		ajouterRequeteWDR(new GWDRqsel_ActionErreur());
		ajouterRequeteWDR(new GWDRqsel_Action_InfosDeLigneBL());
		ajouterRequeteWDR(new GWDRqupd_Materiel_Id_Lot_en_Cours());
		ajouterRequeteWDR(new GWDRqupd_Valider_Ligne_Action());
		ajouterRequeteWDR(new GWDRqsel_ActionsValideesPostAction());
		ajouterRequeteWDR(new GWDRqsel_MaxActionValidee());
		ajouterRequeteWDR(new GWDRqsel_TypeConteneur_Selon_Id_Materiel());
		ajouterRequeteWDR(new GWDRqsel_MaterielSelonNumSerie());
		ajouterRequeteWDR(new GWDRqsel_materiel_selon_numserie_type_mat_client());
		ajouterRequeteWDR(new GWDRqsel_Lot_Selon_NumLot_Client_Date());
		ajouterRequeteWDR(new GWDRqsel_PremiereAction_Selon_Materiel());
		ajouterRequeteWDR(new GWDRqsel_Materiels_de_lot_perime());
		ajouterRequeteWDR(new GWDRqsel_LotMaterielSelonAction());
		ajouterRequeteWDR(new GWDRqsel_Materiel());
		ajouterRequeteWDR(new GWDRqupd_Actions_Pour_Maj_Lot());
		ajouterRequeteWDR(new GWDRqsel_Materiel_Des_Actions_Selon_IdLot());
		ajouterRequeteWDR(new GWDRqsel_ActionsNumSerieDifferentIdMateriel());
		ajouterRequeteWDR(new GWDRqsel_Materiel_pour_correction());
		ajouterRequeteWDR(new GWDRqsel_ActionsNumSerieDifferentIdMaterielSelonAction());
		ajouterRequeteWDR(new GWDRqsel_ListeActionsEnErreur());
		ajouterRequeteWDR(new GWDRqsel_Action_ChercheIdMateriel());
		ajouterRequeteWDR(new GWDRqsel_IDSelonCodeAction());
		ajouterRequeteWDR(new GWDRqsel_RechercheActionProvisoirePourBL());
		ajouterRequeteWDR(new GWDRqsel_ListeToutesActionsBLPotentiellementDejaSaisie());
		ajouterRequeteWDR(new GWDRqsel_BL_SuppressionPossible_Selon_IdBL());
		ajouterRequeteWDR(new GWDRqsel_ImportBL_SuppressionPossible());
		ajouterRequeteWDR(new GWDRqsel_LignesBl_Selon_Statut());
		ajouterRequeteWDR(new GWDRqsup_BL_Ligne_Selon_NumLigne());
		ajouterRequeteWDR(new GWDRqsel_Bl_Selon_Statut());
		ajouterRequeteWDR(new GWDRqsel_BL_Selon_Import());
		ajouterRequeteWDR(new GWDRqsup_ResultatImport());
		ajouterRequeteWDR(new GWDRqsup_ImportBl());
		ajouterRequeteWDR(new GWDRqsup_BL_Lignes_Selon_IdBL());
		ajouterRequeteWDR(new GWDRqsel_SiteFournisseur());
		ajouterRequeteWDR(new GWDRqsel_Import_Materiel_Rechercher());
		ajouterRequeteWDR(new GWDRqsel_Import_Materiel_Rechercher_Selon_IdTypeMateriel());
		ajouterRequeteWDR(new GWDRqsel_Import_Materiel_Filtre_Selon_Action());
		ajouterRequeteWDR(new GWDRqsel_Lot_Rechercher());
		ajouterRequeteWDR(new GWDRqsel_BL_Fournisseur());
		ajouterRequeteWDR(new GWDRqsel_Import_TrouveTypeMateriel());
		ajouterRequeteWDR(new GWDRqsel_DernierActionValidee_selon_Materiel());
		ajouterRequeteWDR(new GWDRqsel_TypeMaintenance_Selon_Type_Materiel());
		ajouterRequeteWDR(new GWDRqsel_CodeErreur_Maintenance());
		ajouterRequeteWDR(new GWDRqsel_Fractionnement_Selon_IdAction_IdMateriel());
		ajouterRequeteWDR(new GWDRRequete_Maintenance_ML());
		ajouterRequeteWDR(new GWDRqsel_RechercheActionProvisoirePourBLSelonBL());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_Materiel_SansUnion());
		ajouterRequeteWDR(new GWDR_qsel_DerniereAction_Selon_Materiel());
		ajouterRequeteWDR(new GWDRqsel_DernierMaterielEntreSelonNumSerie());
		ajouterRequeteWDR(new GWDRqsel_BL_Selon_Num_et_Client());
		ajouterRequeteWDR(new GWDRqsel_Code_Maintenance_Defaut());
		ajouterRequeteWDR(new GWDRqsel_DerniereAction_Selon_Materiel_bAutomateEtatDerniereActionValide());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_Materiel_et_Date());
		ajouterRequeteWDR(new GWDRqsel_Actions_Selon_Materiel_et_Date_Posterieure());
		ajouterRequeteWDR(new GWDRqsel_Num_BL_Selon_Id_Ligne());

	}

	/**
	 * Each frm_/FE_ getter calls verifierOuverte on the window held in its field before returning
	 * that same field, so callers always receive the one instance created with the project.
	 */
	public GWDFfrm_Connexion getfrm_Connexion()
	{
		mWD_frm_Connexion.verifierOuverte();
		return mWD_frm_Connexion;
	}

	public GWDFfrm_Menu getfrm_Menu()
	{
		mWD_frm_Menu.verifierOuverte();
		return mWD_frm_Menu;
	}

	public GWDFfrm_Livraison_Reprise getfrm_Livraison_Reprise()
	{
		mWD_frm_Livraison_Reprise.verifierOuverte();
		return mWD_frm_Livraison_Reprise;
	}

	public GWDFfrm_Inventaire getfrm_Inventaire()
	{
		mWD_frm_Inventaire.verifierOuverte();
		return mWD_frm_Inventaire;
	}

	public GWDFfrm_Fractionnement getfrm_Fractionnement()
	{
		mWD_frm_Fractionnement.verifierOuverte();
		return mWD_frm_Fractionnement;
	}

	public GWDFfrm_APropos_Oxy getfrm_APropos_Oxy()
	{
		mWD_frm_APropos_Oxy.verifierOuverte();
		return mWD_frm_APropos_Oxy;
	}

	public GWDFfrm_SousMenuInventaire getfrm_SousMenuInventaire()
	{
		mWD_frm_SousMenuInventaire.verifierOuverte();
		return mWD_frm_SousMenuInventaire;
	}

	public GWDFfrm_ES_Bouteilles getfrm_ES_Bouteilles()
	{
		mWD_frm_ES_Bouteilles.verifierOuverte();
		return mWD_frm_ES_Bouteilles;
	}

	public GWDFfrm_EntreeSortieAtelier getfrm_EntreeSortieAtelier()
	{
		mWD_frm_EntreeSortieAtelier.verifierOuverte();
		return mWD_frm_EntreeSortieAtelier;
	}

	public GWDFfrm_Maintenance_Evolution getfrm_Maintenance_Evolution()
	{
		mWD_frm_Maintenance_Evolution.verifierOuverte();
		return mWD_frm_Maintenance_Evolution;
	}

	public GWDFFE_Admin getFE_Admin()
	{
		mWD_FE_Admin.verifierOuverte();
		return mWD_FE_Admin;
	}

	public GWDFFE_ListFileDir getFE_ListFileDir()
	{
		mWD_FE_ListFileDir.verifierOuverte();
		return mWD_FE_ListFileDir;
	}

	public GWDFFE_FileContent getFE_FileContent()
	{
		mWD_FE_FileContent.verifierOuverte();
		return mWD_FE_FileContent;
	}

	/**
	 * Looks up the internal window named FI_Admin in the current context and returns it; when the
	 * lookup yields null, the project's own mWD_FI_Admin instance is returned instead, so the
	 * result is never null.
	 */
	public GWDFIFI_Admin getFI_Admin()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_Admin fiCtx = (GWDFIFI_Admin) WDContexte.getFenetreInterne("FI_Admin");
		if (fiCtx == null)
			fiCtx = mWD_FI_Admin;
		return fiCtx;
	}

	/**
	 * Same lookup-then-fallback as getFI_Admin, keyed on the name FI_ListFileDir and falling back
	 * to mWD_FI_ListFileDir.
	 */
	public GWDFIFI_ListFileDir getFI_ListFileDir()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_ListFileDir fiCtx = (GWDFIFI_ListFileDir) WDContexte.getFenetreInterne("FI_ListFileDir");
		if (fiCtx == null)
			fiCtx = mWD_FI_ListFileDir;
		return fiCtx;
	}

	/**
	 * Same lookup-then-fallback as getFI_Admin, keyed on the name FI_FileContent and falling back
	 * to mWD_FI_FileContent.
	 */
	public GWDFIFI_FileContent getFI_FileContent()
	{
		WDAppelContexte.getContexte();
		GWDFIFI_FileContent fiCtx = (GWDFIFI_FileContent) WDContexte.getFenetreInterne("FI_FileContent");
		if (fiCtx == null)
			fiCtx = mWD_FI_FileContent;
		return fiCtx;
	}

	/**
	 * Start-up sequence: scanner and sync tables first, then the database loop, then the globals.
	 * Any WDException in these steps ends the program after a critical-error message, and the
	 * finally block always clears the pending exception state.
	 */
	@Override
	public void initProjet()
	{
		// lbEncore keeps the connection loop going and lbOk records whether the connection finally
		// succeeded; they start as true and false, so the loop body runs at least once.
		WDObjet vWD_lbEncore = new WDBooleen();
		WDObjet vWD_lbOk = new WDBooleen();
		vWD_lbEncore.setValeur(true);
		vWD_lbOk.setValeur(false);
		try
		{
			// Scanner configuration through GWDCPmodOxyMob is skipped in test mode; the scanner
			// detector below is initialised in every mode.
			if ((!WDAPIVM.enModeTest().getBoolean()))
				GWDCPmodOxyMob.fWD_initConfigScanner();
			GWDCcl_Scan_Detector_Saisie.fWD_gInit_Scanner();
			GWDCPmodHorsConnexion.fWD_initialiserTablesASynchroniserDepuisServeur();
			// Possible traces: connection succeeds, giving Encore=false and Ok=true, so the loop
			// exits; connection fails and the user answers yes, giving Encore=true and Ok=false,
			// so the base is purged and the connection retried; user answers no, giving
			// Encore=false and Ok=false, so the loop exits without a connection.
			while ((vWD_lbEncore.getBoolean()))
			{
				// Connects using the OxyTrace_Local.cnx file, which declarerRessources registers
				// as a packaged raw file; the boolean result alone decides which branch runs.
				if (GWDCPmodGlobalOxyMob.fWD_bConnecterBase(new WDChaineU("OxyTrace_Local.cnx"), new WDBooleen(true), new WDBooleen(false), new WDBooleen(false), new WDBooleen(false)).getBoolean())
				{
					// The remote database object is built from the OxyTrace.cnx description plus
					// the name of the procedure it is given for connection state changes, and is
					// stored in the shared module variable used below.
					GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.setValeur(new GWDCcl_BDDonneesDistante(new WDChaineU("OxyTrace.cnx"), new WDChaineU("SurChangementEtatConnexion")));
					// The synchronisation object receives the lower-cased name of the
					// tbl_action_oxymob file, as returned by the case- and accent-insensitive file
					// lookup.
					GWDCPmodHorsConnexion.vWD_gpoSynchroActions.setValeur(new GWDCcl_Synchro_Donnees_Vers_Distante(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getNom())));
					{
						// Links the synchronisation object to the remote database created two
						// steps earlier; this must follow both assignments, since it reads
						// vWD_gpoBdDonneesServeur and writes into vWD_gpoSynchroActions viewed as
						// GWDCcl_Synchro_Donnees.
						GWDCPmodHorsConnexion.vWD_gpoSynchroActions.checkType(GWDCcl_Synchro_Donnees.class).pWD_poBdDonneesDistante.setValeur(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur);
					}
					// Installs modHorsConnexion.HFPerteConnexion as the database error handler for
					// every file ("*") under error code 1024; this is done only after the local
					// connection has succeeded.
					WDAPIHF.hSurErreur(new WDChaineU("*"), 1024, new WDChaineU("modHorsConnexion.HFPerteConnexion"));
					// Table-name/id initialisation and client/site parameter loading come last in
					// the success path, so they run against an open local base.
					GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
					GWDCPmodOxyMob.fWD_charger_Parametres_Client_SiteClient();
					vWD_lbOk.setValeur(true);
					vWD_lbEncore.setValeur(false);
				}
				else
				{
					// ouiNon returns 1 when the user answers yes, so opEgal(1) selects the
					// purge-and-retry branch.
					if ((WDAPIDialogue.ouiNon("La connexion à la base de données locale a échoué. Souhaitez-vous la réinitialiser ? Les éventuelles actions déjà réalisées et non synchronisées ne seront pas supprimées.").opEgal(1)))
					{
						// Purges the local base except the actions, then loops back to reconnect;
						// if the failure persists, the user is asked again on each pass.
						GWDCPmodHorsConnexion.fWD_purgerBaseSaufAction();
						vWD_lbEncore.setValeur(true);
						vWD_lbOk.setValeur(false);
					}
					else
					{
						// Declining ends the loop with lbOk still false, which the check below
						// turns into program termination outside Android mode.
						vWD_lbEncore.setValeur(false);
						vWD_lbOk.setValeur(false);
					}
				}

			}
			// Both operands are always evaluated because & is used; the program ends only when the
			// connection failed and the code is not running in Android mode, so on Android
			// execution continues into the global allocations even without a database.
			if (((!vWD_lbOk.getBoolean()) & (!WDAPIVM.enModeAndroid().getBoolean())))
				WDAPIVM.finProgramme();
			// Each global is replaced by a fresh typed object, given its initial value, and then
			// registered under its name so the rest of the program can reach it by that name as
			// well as through the static field.
			vWD_gsCodeTournee = new WDChaineU();
			vWD_gsCodeTournee.setValeur("");
			super.ajouterVariableGlobale("gsCodeTournee", vWD_gsCodeTournee);
			vWD_gnIdIntervention = new WDEntier();
			vWD_gnIdIntervention.setValeur(0);
			super.ajouterVariableGlobale("gnIdIntervention", vWD_gnIdIntervention);
			vWD_gsNomPatientEnCoursIntervention = new WDChaineU();
			vWD_gsNomPatientEnCoursIntervention.setValeur("");
			super.ajouterVariableGlobale("gsNomPatientEnCoursIntervention", vWD_gsNomPatientEnCoursIntervention);
			// The date-time global is given an empty string as its initial value, like the two
			// string globals above.
			vWD_gdDateDerniereActionIntervention = new WDDateHeure();
			vWD_gdDateDerniereActionIntervention.setValeur("");
			super.ajouterVariableGlobale("gdDateDerniereActionIntervention", vWD_gdDateDerniereActionIntervention);
		}
		catch (final WDException exception)
		{
			// The message joins a fixed text with the database error information and the exception
			// information returned for the codes passed here, separated by CR LF line breaks;
			// termination follows immediately.
			GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur anormale pendant l'éxécution de l'application.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			WDAPIVM.finProgramme();
		}
		finally
		{
			// Runs on success and on failure, so no pending exception state outlives initProjet.
			WDException.reset();
		}
	}

	@Override
	public String getVersionApplication()
	{
		return "2017.1.2.20";
	}

	@Override
	public String getNomSociete()
	{
		return "ExempleSoft";
	}

	@Override
	public String getNomAPK()
	{
		return "OxyMob";
	}

	@Override
	public int getIdNomApplication()
	{
		return R.string.app_name;
	}

	@Override
	public boolean isModeAnsi()
	{
		return false;
	}

	@Override
	public boolean isAffectationTableauParCopie()
	{
		return true;
	}

	@Override
	public boolean isAssistanceAutoHFActive()
	{
		return true;
	}

	@Override
	public String getPackageRacine()
	{
		return "com.norvora.oxymob";
	}

	@Override
	public int getIdIconeApplication()
	{
		return R.drawable.scanner_2;
	}

	/**
	 * Returns fixed screen metrics: height 480, width 320, bottom bar 0, action bar 48, DPI 160.
	 */
	@Override
	public int getInfoPlateforme(final EWDInfoPlateforme _nParamInfo)
	{
		// 25 is only kept for HAUTEUR_BARRE_SYSTEME and HAUTEUR_BARRE_TITRE, which fall through to
		// a bare break; any value not listed gets 0 from the default branch.
		int _nRetour = 25;
		switch (_nParamInfo)
		{
			case HAUTEUR_ECRAN :
				_nRetour = 480;
				break;
			case LARGEUR_ECRAN :
				_nRetour = 320;
				break;
			case HAUTEUR_BARRE_BAS :
				_nRetour = 0;
				break;
			case HAUTEUR_ACTION_BAR :
				_nRetour = 48;
				break;
			case DPI_ECRAN :
				_nRetour = 160;
				break;
			case HAUTEUR_BARRE_SYSTEME :
			case HAUTEUR_BARRE_TITRE :
				break;
			default :
				_nRetour = 0;
		}
		return _nRetour;
	}

	@Override
	public boolean isActiveThemeMaterialDesign()
	{
		return true;
	}

	@Override
	public String getAdresseEmail()
	{
		return "support_client@vendor.example";
	}

	@Override
	public boolean isIgnoreErreurCertificatHTTPS()
	{
		return false;
	}

	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	/**
	 * Maps each design-time file, including the option suffix after '?', to a packaged resource
	 * id. The third argument is empty for drawables and, for raw files, is a destination built
	 * from a ##FILES## or ##BDD## prefix plus a file name.
	 */
	@Override
	protected void declarerRessources()
	{
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\VERS_SERVEUR.GIF", R.drawable.vers_serveur_56, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_COMBO.GIF?E5_3NP_6_6_16_6", R.drawable.rewali_combo_55_np3_6_6_16_6_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_PICT_OK_16_5.GIF?E5", R.drawable.rewali_pict_ok_16_5_54_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_PICT_CANCEL_16_5.GIF?E5", R.drawable.rewali_pict_cancel_16_5_53_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_RADIO.GIF?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.rewali_radio_52_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_RADIO.GIF?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.rewali_radio_51_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_EDT.GIF?E5_3NP_8_8_8_8", R.drawable.rewali_edt_50_np3_8_8_8_8_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_SELECT.GIF?E5_3NP_4_4_4_4", R.drawable.rewali_select_49_np3_4_4_4_4_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\RETOUR.PNG?E5", R.drawable.retour_48_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\IMG_FERMER_16.GIF?E5", R.drawable.img_fermer_16_47_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\IMGDISQUETTE.GIF?E5", R.drawable.imgdisquette_46_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\CODE BARRE1.PNG?E5", R.drawable.code_barre1_45_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\VERS_TERMINAL.GIF", R.drawable.vers_terminal_44, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\SXP17111.GIF?E5", R.drawable.sxp17111_43_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_COMBO.GIF?E5_3NP_4_4_16_4", R.drawable.rewali_combo_42_np3_4_4_16_4_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\IMG_DECONNEXION.GIF", R.drawable.img_deconnexion_41, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\IMG_CONNEXION.GIF", R.drawable.img_connexion_40, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_SPLITTER_BG.GIF", R.drawable.rewali_splitter_bg_39, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_SPLITER_GRIP_H.GIF", R.drawable.rewali_spliter_grip_h_38, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_SELECT.GIF", R.drawable.rewali_select_37, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_PROGBAR_BG.GIF?_3NP_4_4_4_4", R.drawable.rewali_progbar_bg_36_np3_4_4_4_4, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_PROGBAR_ACTIV.JPG?_3NP_4_4_4_4", R.drawable.rewali_progbar_activ_35_np3_4_4_4_4, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_PICT_OK_16_5.GIF?E5", R.drawable.rewali_pict_ok_16_5_34_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_PICT_CANCEL_16_5.GIF?E5", R.drawable.rewali_pict_cancel_16_5_33_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_CBOX.GIF?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.rewali_cbox_32_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_BTN_STD.GIF?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.rewali_btn_std_31_np3_8_8_10_10_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\CODE BARRE80.PNG", R.drawable.code_barre80_30, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\ADMIN.PNG?E5", R.drawable.admin_29_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\REWALI_BTN_STD.GIF?E5_A1A6A1A6A1_3NP_8_8_10_10", R.drawable.rewali_btn_std_28_np3_8_8_10_10_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\HYBRID_SELECT.PNG", R.drawable.hybrid_select_27, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\HYBRID_EDT.PNG?E5_3NP_4_4_4_4", R.drawable.hybrid_edt_26_np3_4_4_4_4_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\HYBRID_CBOX_TABLE.GIF?E12_A1A6A1A6A1A6A1A6A1A6A1A6_Radio", R.drawable.hybrid_cbox_table_25_selector_anim, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_TAB_TOP_BG.PNG?_3NP_8_8_8_8", R.drawable.rewali_tab_top_bg_24_np3_8_8_8_8, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_TAB_TOP.GIF?E2_Tabs_1NP", R.drawable.rewali_tab_top_23_np1_selector, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_TAB_RIGHT.GIF", R.drawable.rewali_tab_right_22, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_TAB_LEFT.GIF", R.drawable.rewali_tab_left_21, "");
		super.ajouterFichierAssocie("C:\\MES PROJETS\\WM22\\S2AO2\\OXYMOB\\GABARITS\\WM\\160 REWALI\\REWALI_TAB_BOTTOM.GIF", R.drawable.rewali_tab_bottom_20, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\GABARITS\\WM\\210 MATERIAL DESIGN INDIGO\\MATERIAL DESIGN INDIGO_ROLLOVER.PNG", R.drawable.material_design_indigo_rollover_19, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\GABARITS\\WM\\210 MATERIAL DESIGN INDIGO\\MATERIAL DESIGN INDIGO_BREAK_PICT.PNG?E2_", R.drawable.material_design_indigo_break_pict_18_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\GABARITS\\WM\\210 MATERIAL DESIGN INDIGO\\MATERIAL DESIGN INDIGO_BREAK.PNG", R.drawable.material_design_indigo_break_17, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\icpt_Technical_Tools\\VALIDER.PNG?E5", R.drawable.valider_16_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\icpt_Technical_Tools\\NOM.PNG?E5", R.drawable.nom_15_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\icpt_Technical_Tools\\LOUPE.PNG?E5", R.drawable.loupe_14_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\icpt_Technical_Tools\\CROIX.PNG?E5", R.drawable.croix_13_selector, "");
		super.ajouterFichierAssocie("C:\\Mes Projets\\WM22\\S2AO2\\OxyMob\\GABARITS\\WM\\210 MATERIAL DESIGN INDIGO\\MATERIAL DESIGN INDIGO_CBOX.PNG?E12_Radio", R.drawable.material_design_indigo_cbox_12_selector, "");
		// These raw files include the .cnx and .ini files read at run time; OxyTrace_Local.cnx
		// here is the file that initProjet passes to the connection call.
		super.ajouterFichierAssocie("OxyTrace_Local.cnx", R.raw.oxytrace_local_11, "##FILES##/" + "OxyTrace_Local.cnx");
		super.ajouterFichierAssocie("OxyMob.ini", R.raw.oxymob_10, "##FILES##/" + "OxyMob.ini");
		super.ajouterFichierAssocie("Windows_Exclamation.wav", R.raw.windows_exclamation_9, "##FILES##/" + "Windows_Exclamation.wav");
		super.ajouterFichierAssocie("OxyMob_Parametres.ini", R.raw.oxymob_parametres_8, "##FILES##/" + "OxyMob_Parametres.ini");
		// The three T_Client files are registered under capitalised source names but given
		// lower-case destination names under the ##BDD## prefix.
		super.ajouterFichierAssocie("T_Client.fic", R.raw.t_client_7, "##BDD##/" + "t_client.fic");
		super.ajouterFichierAssocie("T_Client.ndx", R.raw.t_client_6, "##BDD##/" + "t_client.ndx");
		super.ajouterFichierAssocie("T_Client.mmo", R.raw.t_client_5, "##BDD##/" + "t_client.mmo");
		super.ajouterFichierAssocie("OxyMob.cnx", R.raw.oxymob_4, "##FILES##/" + "OxyMob.cnx");

	}

	/**
	 * Only GWDCcl_BDTransaction gets class-level initialisation at this point.
	 */
	@Override
	public void initClasses()
	{
		GWDCcl_BDTransaction.init();

	}

	/**
	 * Initialises procedure collections in this fixed order; GWDCPmodGlobalOxyMob,
	 * GWDCPCO_Java_Scanner, GWDCPmodConnexion and GWDCPmodCorrectionMiseAJour are not initialised
	 * here.
	 */
	@Override
	public void initCollections()
	{
		GWDCPmodUpdateVersion.init();
		GWDCPmodOxyTrace.init();
		GWDCPmodConstantes.init();
		GWDCPmodOxyMob.init();
		GWDCPmodHorsConnexion.init();
		GWDCPPRD_Technical_Tools.init();

	}

	/**
	 * Passes the project name and the "OxyMob_Android" configuration name with the caller's
	 * arguments; the launcher supplies null arguments.
	 */
	static void GWDPOxyMob_InitProjet(final String[] _args)
	{
		ms_Project.initialiserProjet("OxyMob", "OxyMob_Android", _args);
	}

	/**
	 * Terminates GWDCPPRD_Technical_Tools, then clears the singleton; any later use of ms_Project,
	 * such as WDLanceur.run, would throw a NullPointerException.
	 */
	protected static void GWDPOxyMob_TermineProjet()
	{
		GWDCPPRD_Technical_Tools.term();
		ms_Project = null;
	}

	/**
	 * Entry point for the runtime: init builds and initialises the project, and run starts it, so
	 * run depends on init having completed first.
	 */
	public static class WDLanceur extends WDAbstractLanceur
	{
		@Override
		public void init()
		{
			GWDPOxyMob.GWDPOxyMob_InitProjet(null);
		}

		@Override
		public void run()
		{
			// Dereferences the static singleton, so it requires that GWDPOxyMob_TermineProjet has
			// not already set ms_Project to null.
			GWDPOxyMob.ms_Project.lancerProjet();
		}
	}
}
