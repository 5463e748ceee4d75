/*
 * Holds the offline-mode globals and procedures of module modHorsConnexion. init allocates the
 * shared GWDCcl_BDDonneesDistante and GWDCcl_Synchro_Donnees instances, the list of tables to pull
 * and the id lookups, and publishes each as a module global. bCharger_Donnees_Bd fills the lookups
 * from parameter tables, and the two combo loaders copy the label-to-id maps into list controls.
 * InitialiserTablesASynchroniserDepuisServeur appends one synchronisation object per table;
 * PurgerBaseSaufAction and the gauge bound in bTransfertDonneesFtpVersTerminal read that same
 * list. The FTP transfer downloads a parameter file, checks a time window around server
 * generation, then downloads a per-client zip, extracts it to a temp folder and copies its files
 * into the data folder.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.api.WDAPIZip;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * Static-only module: every member is a static field or procedure, and declarerVariableGlobale
 * plus the initExecProcGlobale/finExecProcGlobale pair are inherited from WDCollProcAndroid, since
 * none of them is declared here.
 */
class GWDCPmodHorsConnexion extends WDCollProcAndroid
{
    /**
     * Every field starts as the shared unallocated reference and holds a real object only after
     * init() has run, so any procedure below that dereferences one needs init() to have been
     * called first.
     */
    public static WDObjet vWD_gpoBdDonneesServeur = WDVarNonAllouee.ref;
	public static WDObjet vWD_gpoSynchroActions = WDVarNonAllouee.ref;
	/**
	 * Ordered list of synchronisation objects, one per table, appended by
	 * AjouterTableASynchroniserDepuisServeur; its occurrence count becomes the gauge maximum in
	 * bTransfertDonneesFtpVersTerminal, and PurgerBaseSaufAction deletes the files of each entry.
	 */
	public static WDObjet vWD_gtastTablesASynchroniserDepuisServeur = WDVarNonAllouee.ref;
	/**
	 * Filled by bCharger_Donnees_Bd from a code lookup in TBL_ZPARAM_ETAT_LIGNE.
	 */
	public static WDObjet vWD_gnIdEtatLigneAnomalie = WDVarNonAllouee.ref;
	/**
	 * Filled by bCharger_Donnees_Bd; when the lookup gives 0 it is forced to 8 instead, so it is
	 * never left at 0 after a successful load.
	 */
	public static WDObjet vWD_gnIdEtatOrigineCreationImportOxyMob = WDVarNonAllouee.ref;
	public static WDObjet vWD_gnIdStatutAttente = WDVarNonAllouee.ref;
	/**
	 * Maps each type-action code ("LI", "RE", "EN", ...) to the id that bCharger_Donnees_Bd looks
	 * up under that same code.
	 */
	public static WDObjet vWD_gtanIdTypeAction = WDVarNonAllouee.ref;
	/**
	 * Maps a maintenance-type label to its id, rebuilt from tbl_zparam_maintenance_type and read
	 * back by ChargerComboTypeMaintenance.
	 */
	public static WDObjet vWD_gtasTypeMaintenance = WDVarNonAllouee.ref;
	/**
	 * Maps a fault-code label to its id, rebuilt from tbl_zparam_maintenance_code_defaut and read
	 * back by ChargerComboCodeDefaut.
	 */
	public static WDObjet vWD_gtasCodeDefaut = WDVarNonAllouee.ref;
	
	/**
	 * Replaces each unallocated field with a fresh, empty object and registers it under module
	 * "modHorsConnexion" by its WLangage name, so code that refers to the global by name reaches
	 * the same object as these Java fields.
	 */
	public static void init()
	{
	    vWD_gpoBdDonneesServeur = new WDInstanceDynamique(GWDCcl_BDDonneesDistante.class);
        declarerVariableGlobale("modHorsConnexion","gpoBdDonneesServeur", vWD_gpoBdDonneesServeur);
        vWD_gpoSynchroActions = new WDInstanceDynamique(GWDCcl_Synchro_Donnees.class);
        declarerVariableGlobale("modHorsConnexion","gpoSynchroActions", vWD_gpoSynchroActions);
        // One-dimensional array starting with zero elements; the allocator's creerInstance returns
        // null, so resizing creates no objects and entries only appear through tableauAjoute.
        // getClasseWD and isDynamique make the elements dynamic references of
        // GWDCcl_Synchro_Donnees, which the purge loop reads back through checkType.
        vWD_gtastTablesASynchroniserDepuisServeur = new WDTableauSimple(1, new int[]{0}, 0, new IWDAllocateur()
        {
            public WDObjet creerInstance()
            {
                return null;
            }

            public Class getClasseWD()
            {
                return GWDCcl_Synchro_Donnees.class;
            }

            public int getTypeWL()
            {
                return 37;
            }

            public boolean isDynamique()
            {
                return true;
            }
        });

        declarerVariableGlobale("modHorsConnexion","gtastTablesASynchroniserDepuisServeur", vWD_gtastTablesASynchroniserDepuisServeur);

        // Plain integers default to 0 until bCharger_Donnees_Bd assigns the looked-up ids.
        vWD_gnIdEtatLigneAnomalie = new WDEntier();
        declarerVariableGlobale("modHorsConnexion","gnIdEtatLigneAnomalie", vWD_gnIdEtatLigneAnomalie);
        vWD_gnIdEtatOrigineCreationImportOxyMob = new WDEntier();
        declarerVariableGlobale("modHorsConnexion","gnIdEtatOrigineCreationImportOxyMob", vWD_gnIdEtatOrigineCreationImportOxyMob);
        vWD_gnIdStatutAttente = new WDEntier();
        declarerVariableGlobale("modHorsConnexion","gnIdStatutAttente", vWD_gnIdStatutAttente);
        // All three associative arrays start empty; nothing is stored in them until
        // bCharger_Donnees_Bd runs.
        vWD_gtanIdTypeAction = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 8);
        declarerVariableGlobale("modHorsConnexion","gtanIdTypeAction", vWD_gtanIdTypeAction);
        vWD_gtasTypeMaintenance = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 16);
        declarerVariableGlobale("modHorsConnexion","gtasTypeMaintenance", vWD_gtasTypeMaintenance);
        vWD_gtasCodeDefaut = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 16);
        declarerVariableGlobale("modHorsConnexion","gtasCodeDefaut", vWD_gtasCodeDefaut);
	}
	
	/**
	 * Delegates the lost-connection handling to fWD_perteConnexion of the shared object, then
	 * returns -2147483648, the smallest 32-bit signed value, wrapped as an 8-byte integer.
	 * checkType needs init() to have placed a GWDCcl_BDDonneesDistante in the field.
	 */
	public static WDObjet fWD_hFPerteConnexion()
	{
	    // The registered name is paired with finExecProcGlobale in the finally block, so the
	    // end-of-procedure bookkeeping runs even when fWD_perteConnexion throws.
	    initExecProcGlobale("HFPerteConnexion");
	    try
	    {
	        breakFPerteConnexion:
	        {
	            vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).fWD_perteConnexion();
	            
    	        return new WDEntier8(-2147483648L);
            }
	    }
	    finally
	    {
	        finExecProcGlobale();
	    }
	}
	
	/**
	 * Forwards a connection-state change to the current window, if any, by running that window's
	 * MajEtatConnexion treatment; nothing happens when no window is current.
	 */
	public static void fWD_surChangementEtatConnexion()
	{
	    initExecProcGlobale("SurChangementEtatConnexion");
	    try
	    {
	        breakSurCEC:
            {
    	        // fenEnCours yields the current window's name; an empty name means there is none,
    	        // and building a treatment path from it would give ".MajEtatConnexion" with no
    	        // window part.
    	        if (WDAPIFenetre.fenEnCours().opDiff(""))
    	        {
                    // The path is the window name plus ".MajEtatConnexion"; for a window named
                    // "FEN_Accueil" this runs "FEN_Accueil.MajEtatConnexion".
                    WDAPIVM.executeTraitement(WDAPIFenetre.fenEnCours().opPlus(".MajEtatConnexion"), 10);
                }
	        }
	    }
	    finally
	    {
	        finExecProcGlobale();
	    }
	}
	
	/**
	 * Loads the shared parameter ids and the two local label maps in sequence, returning true only
	 * when every step finishes without a WDException; any such exception is reported through
	 * criticalError and gives false.
	 */
	public static WDObjet fWD_bCharger_Donnees_Bd()
	{
	    initExecProcGlobale("bCharger_Donnees_Bd");
	    try
	    {
	        // Starts false and is set true only after the last scan, so an exception at any
	        // earlier step leaves false as the result.
	        WDObjet vWD_lbOk = new WDBooleen();
	        
	        vWD_lbOk.setValeur(false);
	        try
	        {
	            //Chargement des paramètres partagés
	            GWDCcl_BDTableParametres_OxyTrace.fWD_gInitNomsId();
	            // Each id comes from a (table, code) pair looked up in the shared parameter tables
	            // after gInitNomsId has run.
	            vWD_gnIdEtatLigneAnomalie.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAN")));
    	        vWD_gnIdEtatOrigineCreationImportOxyMob.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("OA")));
    	        // Fallback for a lookup that gives 0: e.g. a lookup result of 5 is kept, while 0
    	        // is replaced by 8.
    	        if (vWD_gnIdEtatOrigineCreationImportOxyMob.opEgal(0))
    	        {
                    vWD_gnIdEtatOrigineCreationImportOxyMob.setValeur(8);
                }

    	        vWD_gnIdStatutAttente.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
    	        // Ten type-action codes are loaded one by one, each stored under a key equal to
    	        // its own code, so gtanIdTypeAction["MA"] holds the id of code "MA".
    	        vWD_gtanIdTypeAction.get("LI").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")));
    	        vWD_gtanIdTypeAction.get("RE").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")));
    	        vWD_gtanIdTypeAction.get("EN").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EN")));
    	        vWD_gtanIdTypeAction.get("SO").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SO")));
    	        vWD_gtanIdTypeAction.get("EA").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("EA")));
    	        vWD_gtanIdTypeAction.get("SA").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("SA")));
    	        vWD_gtanIdTypeAction.get("FR").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("FR")));
    	        vWD_gtanIdTypeAction.get("MA").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA")));
    	        vWD_gtanIdTypeAction.get("MS").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS")));
    	        vWD_gtanIdTypeAction.get("IN").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")));
                
    	        //Chargement des paramètres locaux
                IWDParcours parcoursTypeMaintenance = null;
                try
                {
                    // Scans tbl_zparam_maintenance_type ordered by ordre_affichage and writes
                    // map[libelle] = id_maintenance_type for each row; two rows with the same
                    // label leave the later row's id, and the map is not emptied first, so entries
                    // from an earlier call remain unless overwritten.
                    parcoursTypeMaintenance = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_type"), WDAPIHF.getRubriqueSansCasseNiAccent("ordre_affichage"), true);
                    while (parcoursTypeMaintenance.testParcours())
                       vWD_gtasTypeMaintenance.get(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_type").getRubriqueSansCasseNiAccent("libelle")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_type").getRubriqueSansCasseNiAccent("id_maintenance_type"));
                }
                finally
                {
                    // finParcours in the finally block ends the scan even when a read throws,
                    // before the outer catch handles the exception.
                    if (parcoursTypeMaintenance!=null)
                    {
                        parcoursTypeMaintenance.finParcours();
                    }
                }
    	        
                IWDParcours parcoursCodeDefaut = null;
                try
                {
    	            // Same scan as above on tbl_zparam_maintenance_code_defaut, storing
    	            // map[libelle] = id_maintenance_code_defaut with the same last-row-wins rule
    	            // for duplicate labels.
    	            parcoursCodeDefaut = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_code_defaut"), WDAPIHF.getRubriqueSansCasseNiAccent("ordre_affichage"), true);
                    while (parcoursCodeDefaut.testParcours())
                       vWD_gtasCodeDefaut.get(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_code_defaut").getRubriqueSansCasseNiAccent("libelle")).setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_zparam_maintenance_code_defaut").getRubriqueSansCasseNiAccent("id_maintenance_code_defaut"));
                }
                finally
                {
                    if (parcoursCodeDefaut!=null)
                    {
                        parcoursCodeDefaut.finParcours();
                    }
                }
                
                // Only reached once all lookups and both scans have completed.
                vWD_lbOk.setValeur(true);
            }
            catch (WDException e)
            {
                //Afficher un message d'erreur
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de chargement des données hors connexion."), WDAPIVM.exceptionInfo(19));
                // Reached after criticalError has reported the failure with exceptionInfo; the
                // maps may still hold the entries written by rows read before the exception.
                vWD_lbOk.setValeur(false);
            }
            finally
            {
                // Runs on both the success and the failure path, clearing the pending exception
                // state before the result is returned.
                WDException.reset();
            }
            
            // The boolean object itself is returned, so callers test it with getBoolean or use it
            // directly as a WLangage value.
            return vWD_lbOk;
        }
	    finally
	    {
	        finExecProcGlobale();
	    }
	}
	
	/**
	 * Appends one entry per label in gtasTypeMaintenance to the list control named by spNomCombo;
	 * the list is not cleared first, and an empty map (bCharger_Donnees_Bd not run or no rows)
	 * adds nothing.
	 */
	public static void fWD_chargerComboTypeMaintenance(WDObjet vWD_spNomCombo)
	{
	    initExecProcGlobale("ChargerComboTypeMaintenance");
	    try
	    {
	        vWD_spNomCombo = WDParametre.traiterParametre(vWD_spNomCombo, 1, false, 16);
	        IWDParcours parcoursComboTypeMaintenance = null;

	        breakComboTypeMaintenance:
	        {
	            try
	            {
	                // creerVariableParcours makes a loop variable matching the map's element type;
	                // pourTout then binds each element (the id) to vWD_nId and its key (the label)
	                // to vWD_sLibelle on every step.
	                WDObjet vWD_nId = WDParcoursFactory.creerVariableParcours(vWD_gtasTypeMaintenance);
	                WDChaineU vWD_sLibelle = new WDChaineU();
	                
	                parcoursComboTypeMaintenance = WDParcoursFactory.pourTout(vWD_gtasTypeMaintenance, vWD_nId, vWD_sLibelle, null, null, 0, 2);
	                while (parcoursComboTypeMaintenance.testParcours())
	                { 
	                   // Each entry is the label followed by gLien of the current id, so the list
	                   // shows the label while carrying the id as its link value; e.g. key
	                   // "Vidange" with id 12 adds "Vidange" linked to 12.
	                   WDAPIListe.listeAjoute(vWD_spNomCombo, vWD_sLibelle.opPlus(WDAPIDessin.gLien(parcoursComboTypeMaintenance.getVariableParcours().getString())).getString());
	                }
	            }
	            finally
	            {
	                // Ends the map traversal even if listeAjoute throws, so the iterator is
	                // released before the exception leaves the procedure.
	                if (parcoursComboTypeMaintenance!=null)
	                {
	                    parcoursComboTypeMaintenance.finParcours();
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
	 * Same loading as ChargerComboTypeMaintenance but reading gtasCodeDefaut, so each entry shows
	 * a fault-code label and carries its id; existing list entries are kept.
	 */
	public static void fWD_chargerComboCodeDefaut(WDObjet vWD_spNomCombo)
	{
	    initExecProcGlobale("ChargerComboCodeDefaut");
	    try
	    {
	        vWD_spNomCombo = WDParametre.traiterParametre(vWD_spNomCombo, 1, false, 16);
	        IWDParcours parcoursComboCodeDefaut = null;

	        breakComboCodeDefaut:
	        {
	            try
	            {
	                WDObjet vWD_nId = WDParcoursFactory.creerVariableParcours(vWD_gtasCodeDefaut);
	                WDChaineU vWD_sLibelle = new WDChaineU();
	                
	                parcoursComboCodeDefaut = WDParcoursFactory.pourTout(vWD_gtasCodeDefaut, vWD_nId, vWD_sLibelle, null, null, 0, 2);
	                while (parcoursComboCodeDefaut.testParcours())
	                { 
	                   WDAPIListe.listeAjoute(vWD_spNomCombo, vWD_sLibelle.opPlus(WDAPIDessin.gLien(parcoursComboCodeDefaut.getVariableParcours().getString())).getString());
	                }
	            }
	            finally
	            {
	                if (parcoursComboCodeDefaut!=null)
	                {
	                    parcoursComboCodeDefaut.finParcours();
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
	 * Registers the fixed set of 26 tables to pull from the server, in call order, each with a
	 * display label, a frequency value and an optional primary-key filter column. Entries are
	 * appended, never replaced, so a second call adds a second full set and doubles the gauge
	 * maximum and the purge work.
	 */
	public static void fWD_initialiserTablesASynchroniserDepuisServeur()
	{
	    initExecProcGlobale("InitialiserTablesASynchroniserDepuisServeur");
	    try
	    {
	        WDObjet vWD_lsRequete = new WDChaineU();
	        
	        breakInitialiserTablesASynchroniserDepuisServeur:
	        {
	            vWD_lsRequete.setValeur("");

                // "Id_Client" is the primary-key filter column name for the tables registered with
                // this variable.
                vWD_lsRequete.setValeur("Id_Client");
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("patients"), new WDChaineU("Patients"), new WDEntier(4), vWD_lsRequete);
                
                // vWD_lsRequete still holds "Id_Client" here, since nothing reset it after the
                // previous call, so chauffeurs gets the same filter column as patients.
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("chauffeurs"), new WDChaineU("Chauffeurs"), new WDEntier(1), vWD_lsRequete);
                
                vWD_lsRequete.setValeur("Id_Client");
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("tbl_materiel"), new WDChaineU("Matériels"), new WDEntier(2), vWD_lsRequete);

                vWD_lsRequete.setValeur("Id_Client");
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_TOURNEE"), new WDChaineU("Tournée"), new WDEntier(4), vWD_lsRequete);

                // From here on every table is registered with an empty filter column, as opposed
                // to the four tables above that received "Id_Client".
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_MATERIEL"), new WDChaineU("Types de Matériels"), new WDEntier(2), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_CONTENEUR"), new WDChaineU("Types de Conteneurs"), new WDEntier(1), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_O2"), new WDChaineU("Types d'O2"), new WDEntier(1), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("T_Client"), new WDChaineU("Clients"), new WDEntier(1), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_XPARAM_SITE_CLIENT"), new WDChaineU("Sites clients"), new WDEntier(1), new WDChaineU(""));

                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_MAINTENANCE_TYPE"), new WDChaineU("Types de Maintenance"), new WDEntier(1), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_MAINTENANCE_CODE_DEFAUT"), new WDChaineU("Codes défaut Maintenance"), new WDEntier(1), new WDChaineU(""));
                
                // Names are passed exactly as written; their case differs between calls (e.g.
                // "patients" versus "TBL_TOURNEE"), and PurgerBaseSaufAction lowercases them
                // before building file names.
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_MAINTENANCE_TYPE_TBL_ZPARAM_TYPE_MATERIEL"), 
                                                           new WDChaineU("Association Type Materiel - Maintenance"), 
                                                           new WDEntier(1), 
                                                           new WDChaineU(""));

                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("Statuts"), new WDEntier(1), new WDChaineU(""));

                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("Etats d'Actions"), new WDEntier(1), new WDChaineU(""));

                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("Types d'Actions"), new WDEntier(1), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("Origines de création"), new WDEntier(1), new WDChaineU(""));
                
                // The remaining tables use frequency value 4, passed unchanged into pWD_eFrequence
                // of each synchronisation object.
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_LOT"), new WDChaineU("Lots"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_UNITE"), new WDChaineU("Unités"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("Types d'erreurs"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TYPE_ACTION_TYPE_O2"), new WDChaineU("Types d'actions-O2"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_ZPARAM_TOURNEE_TYPE_ACTION"), new WDChaineU("Tournées-Types d'actions"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_XPARAM_FOURNISSEUR"), new WDChaineU("Fournisseurs"), new WDEntier(4), new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_TYPE_MATERIEL_FOURNISSEUR"), 
                                                           new WDChaineU("Type matériel Fournisseurs"), 
                                                           new WDEntier(4), 
                                                           new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("TBL_SITE_CLIENT_TBL_FOURNISSEUR"), 
                        new WDChaineU("Site client - Fournisseurs"), 
                        new WDEntier(4), 
                        new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("T_Utilisateur"), 
                                                           new WDChaineU("Utilisateurs"), 
                                                           new WDEntier(4), 
                                                           new WDChaineU(""));
                
                fWD_ajouterTableASynchroniserDepuisServeur(new WDChaineU("T_Client_Util"), 
                        new WDChaineU("Clients - Utilisateurs"), 
                        new WDEntier(4), 
                        new WDChaineU(""));
            }
	    }
	    finally
        {
            finExecProcGlobale();
        }
	}
	
	public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient,
	                                                           WDObjet vWD_spJauge_Princ,
	                                                           WDObjet vWD_spJauge_Sec,
	                                                           WDObjet vWD_spLibelle_Princ,
	                                                           WDObjet vWD_epFrequenceSynchro,
	                                                           WDObjet vWD_bpReindexer)
    {
        initExecProcGlobale("TransfertDonneesServeurVersTerminal");
        try
        {
            vWD_npIdClient = WDParametre.traiterParametre(vWD_npIdClient, 1, false, 8);
            vWD_spJauge_Princ = WDParametre.traiterParametre(vWD_spJauge_Princ, 2, false, 16);
            vWD_spJauge_Sec = WDParametre.traiterParametre(vWD_spJauge_Sec, 3, false, 16);
            vWD_spLibelle_Princ = WDParametre.traiterParametre(vWD_spLibelle_Princ, 4, false, 16);
            vWD_epFrequenceSynchro = WDParametre.traiterParametre(vWD_epFrequenceSynchro, 5, false, 8);
            vWD_bpReindexer = WDParametre.traiterParametre(vWD_bpReindexer, 6, false, 1);

        }
        finally
        {
            finExecProcGlobale();
        }
    }
	
	/**
	 * Overload filling the trailing arguments with defaults: empty gauge and label names,
	 * frequency 1 and reindex false.
	 */
	public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient)
    {
        fWD_transfertDonneesServeurVersTerminal(vWD_npIdClient, new WDChaineU(""), new WDChaineU(""), new WDChaineU(""), new WDEntier(1), new WDBooleen(false));
    }

    /**
     * Same defaults as the one-argument overload, keeping the supplied main gauge name.
     */
    public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ)
    {
        fWD_transfertDonneesServeurVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, new WDChaineU(""), new WDChaineU(""), new WDEntier(1), new WDBooleen(false));
    }

    public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ,
                                                               WDObjet vWD_spJauge_Sec)
    {
        fWD_transfertDonneesServeurVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, vWD_spJauge_Sec, new WDChaineU(""), new WDEntier(1), new WDBooleen(false));
    }

    /**
     * Supplies only the frequency default of 1 and the reindex default of false.
     */
    public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ,
                                                               WDObjet vWD_spJauge_Sec,
                                                               WDObjet vWD_spLibelle_Princ)
    {
        fWD_transfertDonneesServeurVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, vWD_spJauge_Sec, vWD_spLibelle_Princ, new WDEntier(1), new WDBooleen(false));
    }

    /**
     * Supplies only reindex = false.
     */
    public static void fWD_transfertDonneesServeurVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ,
                                                               WDObjet vWD_spJauge_Sec,
                                                               WDObjet vWD_spLibelle_Princ,
                                                               WDObjet vWD_epFrequenceSynchro)
    {
        fWD_transfertDonneesServeurVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, vWD_spJauge_Sec, vWD_spLibelle_Princ, vWD_epFrequenceSynchro, new WDBooleen(false));
    }

    /**
     * Returns true only when the patients and tbl_intervention data files both exist, no database
     * initialisation is pending, npIdClient is above 0 and at least one patients row has that
     * id_client. When tbl_intervention is missing but tbl_action_oxymob exists, it first tries a
     * structure update and ends the program if that succeeds.
     */
    public static WDObjet fWD_bPremiereSynchroEffectuee(WDObjet vWD_npIdClient)
    {
        initExecProcGlobale("bPremiereSynchroEffectuee");
        try
        {
            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet vWD_lsCheminFic = new WDChaineU();
                
            breakPremiereSynchroEffectuee:
            {
                //Lecture du paramètre id_client
                vWD_npIdClient = WDParametre.traiterParametre(vWD_npIdClient, 1, false, 8);
                
                // Starts true; every branch below either recomputes it or sets it false.
                vWD_lbOk.setValeur(true);
                //Si les fichiers patients et interventions n'existent pas dans le dossier des données alors on n'a jamais chargé les données
                vWD_lsCheminFic.setValeur(WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetDataDir().getString()));
                try
                {
                    // Both files must be present: e.g. patients.fic present but
                    // tbl_intervention.fic absent falls to the else branch and yields false.
                    if (WDAPIFichier.fFichierExiste(vWD_lsCheminFic.opPlus(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("patients").getNom())).opPlus(".fic").getString()).getBoolean()
                        && WDAPIFichier.fFichierExiste(vWD_lsCheminFic.opPlus(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getNom())).opPlus(".fic").getString()).getBoolean())
                    {
                        // Both operands are evaluated because & is used; e.g. no pending
                        // initialisation and client id 0 gives true & false = false, so the
                        // patients lookup is skipped.
                        vWD_lbOk.setValeur((GWDCPmodOxyMob.vWD_gbInitBdAFaire.getBoolean() ? false : true)&(vWD_npIdClient.opSup(0)));
                        
                        if (vWD_lbOk.getBoolean())
                        {
                            // hLitRecherchePremier reports whether a patients record with this
                            // id_client was found, which becomes the final answer.
                            vWD_lbOk.setValeur(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("id_client"), vWD_npIdClient));
                        }
                    }
                    else
                    {
                        // Repair path: tbl_intervention.fic missing while tbl_action_oxymob.fic
                        // exists. With patients.fic missing and tbl_intervention.fic present, no
                        // repair is attempted and the result is simply false.
                        if (!WDAPIFichier.fFichierExiste(vWD_lsCheminFic.opPlus(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention").getNom())).opPlus(".fic").getString()).getBoolean()
                            && WDAPIFichier.fFichierExiste(vWD_lsCheminFic.opPlus(WDAPIChaine.minuscule(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getNom())).opPlus(".fic").getString()).getBoolean())
                        {
                            // The hourglass is switched on before the structure update and off
                            // after it on the failure path; on success the program ends before
                            // reaching the switch-off.
                            WDAPIDivers.sablier(true);
                            
                            // When hModifieStructure succeeds, the missing tbl_intervention file
                            // is created, the user is told to restart, and finProgramme stops the
                            // application.
                            if (WDAPIHF.hModifieStructure(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob")).getBoolean())
                            {
                                WDAPIHF.hCreationSiInexistant(WDAPIHF.getFichierSansCasseNiAccent("tbl_intervention"));
                                
                                WDAPIDialogue.info("Les données de l'application viennent d'être modifiées suite à la mise à jour récente de l'application.", new String[]{"Vous devrez relancer l'application à la fermeture de ce message."});
                                
                                WDAPIVM.finProgramme();
                            }
                            else
                            {
                                // On failure only a log line with the table name and hErreurInfo
                                // is written; execution continues to the false result below.
                                GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de modification automatique des données de la table : ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob").getNom()).opPlus(" ").opPlus(WDAPIHF.hErreurInfo(1089)));
                            }
                            
                            WDAPIDivers.sablier(false);
                        }
                        
                        // Any path through this else branch that does not end the program returns
                        // false.
                        vWD_lbOk.setValeur(false);
                    }
                }
                catch (WDException e)
                {
                    // Logs the HFSQL error and exception details, then calls
                    // fWD_restauration_Fichiers for the client; the result is left as it stood
                    // when the exception occurred.
                    GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur anormale pendant l'éxécution de l'application.\r\n").opPlus(WDAPIHF.hErreurInfo(1089)).opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
                    GWDCPmodOxyMob.fWD_restauration_Fichiers(vWD_npIdClient);
                }
                finally
                {
                    WDException.reset();
                }
            }
            
            return vWD_lbOk;
        }
        finally
        {
            finExecProcGlobale();
        }
    }
    
    /**
     * Deletes the .fic, .ndx and .mmo files of every table registered in
     * gtastTablesASynchroniserDepuisServeur from the application path; tables not in that list are
     * left alone, and an empty list deletes nothing.
     */
    public static void fWD_purgerBaseSaufAction()
    {
        initExecProcGlobale("PurgerBaseSaufAction");
        try
        {
            WDObjet vWD_lsCheminRacine = new WDChaineU();
            IWDParcours parcoursSynchro = null;
            
            breakPurgerBaseSaufAction:
            {
                // The lowercase table name is appended directly to this path, so it must already
                // end with a separator for the files to be found inside it.
                vWD_lsCheminRacine.setValeur(GWDCcl_Application.fWD_sGetPath());
                
                try
                {
                    WDObjet vWD_poSynchroDonnees = WDParcoursFactory.creerVariableParcours(vWD_gtastTablesASynchroniserDepuisServeur);
                    
                    // Each step binds the next list entry; the entry is read back through
                    // checkType as GWDCcl_Synchro_Donnees to get pWD_sTableAnalyse.
                    parcoursSynchro = WDParcoursFactory.pourTout(vWD_gtastTablesASynchroniserDepuisServeur, vWD_poSynchroDonnees, null, null, null, 0, 2);
                    while (parcoursSynchro.testParcours())
                    {
                        // e.g. table "TBL_LOT" leads to deleting tbl_lot.fic, tbl_lot.ndx and
                        // tbl_lot.mmo under the application path; the three deletions are issued
                        // regardless of whether each file exists.
                        WDAPIFichier.fSupprime(vWD_lsCheminRacine.opPlus(WDAPIChaine.minuscule(parcoursSynchro.getVariableParcours().checkType(GWDCcl_Synchro_Donnees.class).pWD_sTableAnalyse)).opPlus(".fic").getString());
                        WDAPIFichier.fSupprime(vWD_lsCheminRacine.opPlus(WDAPIChaine.minuscule(parcoursSynchro.getVariableParcours().checkType(GWDCcl_Synchro_Donnees.class).pWD_sTableAnalyse)).opPlus(".ndx").getString());
                        WDAPIFichier.fSupprime(vWD_lsCheminRacine.opPlus(WDAPIChaine.minuscule(parcoursSynchro.getVariableParcours().checkType(GWDCcl_Synchro_Donnees.class).pWD_sTableAnalyse)).opPlus(".mmo").getString());
                    }
                }
                finally
                {
                    // Ends the traversal even if a deletion throws.
                    if (parcoursSynchro!=null)
                    {
                        parcoursSynchro.finParcours();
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
	 * Builds one GWDCcl_Synchro_Donnees_Vers_Locale for a table, copies the frequency, names and
	 * the three key filters plus the generic selection filter into its fields, and appends it to
	 * gtastTablesASynchroniserDepuisServeur. Duplicates are not checked, so registering a table
	 * twice gives two entries.
	 */
	public static void fWD_ajouterTableASynchroniserDepuisServeur(WDObjet vWD_lsNomTableAnalyse,
                                                                  WDObjet vWD_lsLibelleNomTableAnalyse,
                                                                  WDObjet vWD_epFrequence,
                                                                  WDObjet vWD_spFiltreClePrincipale,
                                                                  WDObjet vWD_spFiltreBorneMin,
                                                                  WDObjet vWD_spFiltreBorneMax,
                                                                  WDObjet vWD_spFiltreSelectionGenerique)
    {
        initExecProcGlobale("AjouterTableASynchroniserDepuisServeur");
        try
        {
            WDObjet vWD_lpoSynchroTable = WDVarNonAllouee.ref;
        
            vWD_lsNomTableAnalyse = WDParametre.traiterParametre(vWD_lsNomTableAnalyse, 1, false, 16);
            vWD_lsLibelleNomTableAnalyse = WDParametre.traiterParametre(vWD_lsLibelleNomTableAnalyse, 2, false, 16);
            vWD_epFrequence = WDParametre.traiterParametre(vWD_epFrequence, 3, false, 8);
            vWD_spFiltreClePrincipale = WDParametre.traiterParametre(vWD_spFiltreClePrincipale, 4, false, 16);
            vWD_spFiltreBorneMin = WDParametre.traiterParametre(vWD_spFiltreBorneMin, 5, false, 16);
            vWD_spFiltreBorneMax = WDParametre.traiterParametre(vWD_spFiltreBorneMax, 6, false, 16);
            vWD_spFiltreSelectionGenerique = WDParametre.traiterParametre(vWD_spFiltreSelectionGenerique, 7, false, 16);
                        
            breakAjouterTableASynchroniserDepuisServeur:
            {
                // A dynamic instance is allocated first and then given the constructed object, so
                // the list receives a reference of the kind its allocator declares.
                vWD_lpoSynchroTable = new WDInstanceDynamique(GWDCcl_Synchro_Donnees_Vers_Locale.class);
                vWD_lpoSynchroTable.setValeur(new GWDCcl_Synchro_Donnees_Vers_Locale(vWD_lsNomTableAnalyse));
                // The fields are set through the GWDCcl_Synchro_Donnees type, so they are the ones
                // that the purge loop and other readers of the list see; pWD_sTableAnalyse is set
                // here even though the same name was passed to the constructor.
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_eFrequence.setValeur(vWD_epFrequence);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sTableAnalyse.setValeur(vWD_lsNomTableAnalyse);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sLibelleTableAnalyse.setValeur(vWD_lsLibelleNomTableAnalyse);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sFiltreSelectionGenerique.setValeur(vWD_spFiltreSelectionGenerique);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sFiltreClePrincipaleNom.setValeur(vWD_spFiltreClePrincipale);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sFiltreClePrincipaleValeurMin.setValeur(vWD_spFiltreBorneMin);
                vWD_lpoSynchroTable.checkType(GWDCcl_Synchro_Donnees.class).pWD_sFiltreClePrincipaleValeurMax.setValeur(vWD_spFiltreBorneMax);
                
                // Appends at the end, so list order equals registration order.
                WDAPITableau.tableauAjoute(vWD_gtastTablesASynchroniserDepuisServeur, vWD_lpoSynchroTable);
            }
        }
        finally
        {
            finExecProcGlobale();
        }
    }
	
	/**
	 * Overload defaulting the lower bound, upper bound and generic selection filters to empty
	 * strings.
	 */
	public static void fWD_ajouterTableASynchroniserDepuisServeur(WDObjet vWD_lsNomTableAnalyse,
	                                                              WDObjet vWD_lsLibelleNomTableAnalyse,
	                                                              WDObjet vWD_epFrequence,
	                                                              WDObjet vWD_spFiltreClePrincipale)
    {
        fWD_ajouterTableASynchroniserDepuisServeur(vWD_lsNomTableAnalyse,
                                                   vWD_lsLibelleNomTableAnalyse,
                                                   vWD_epFrequence,
                                                   vWD_spFiltreClePrincipale,
                                                   new WDChaineU(""),
                                                   new WDChaineU(""),
                                                   new WDChaineU(""));
    }

    /**
     * Overload defaulting the upper bound and generic selection filters to empty strings.
     */
    public static void fWD_ajouterTableASynchroniserDepuisServeur(WDObjet vWD_lsNomTableAnalyse,
                                                                  WDObjet vWD_lsLibelleNomTableAnalyse,
                                                                  WDObjet vWD_epFrequence,
                                                                  WDObjet vWD_spFiltreClePrincipale,
                                                                  WDObjet vWD_spFiltreBorneMin)
    {
        fWD_ajouterTableASynchroniserDepuisServeur(vWD_lsNomTableAnalyse,
                                                   vWD_lsLibelleNomTableAnalyse,
                                                   vWD_epFrequence,
                                                   vWD_spFiltreClePrincipale,
                                                   vWD_spFiltreBorneMin,
                                                   new WDChaineU(""),
                                                   new WDChaineU(""));
    }

    /**
     * Overload defaulting only the generic selection filter to an empty string.
     */
    public static void fWD_ajouterTableASynchroniserDepuisServeur(WDObjet vWD_lsNomTableAnalyse,
                                                                  WDObjet vWD_lsLibelleNomTableAnalyse,
                                                                  WDObjet vWD_epFrequence,
                                                                  WDObjet vWD_spFiltreClePrincipale,
                                                                  WDObjet vWD_spFiltreBorneMin,
                                                                  WDObjet vWD_spFiltreBorneMax)
    {
        fWD_ajouterTableASynchroniserDepuisServeur(vWD_lsNomTableAnalyse,
                                                   vWD_lsLibelleNomTableAnalyse,
                                                   vWD_epFrequence,
                                                   vWD_spFiltreClePrincipale,
                                                   vWD_spFiltreBorneMin,
                                                   vWD_spFiltreBorneMax,
                                                   new WDChaineU(""));
    }
	
	/**
	 * Progress procedure whose registered name "FTP_Progression" is the one
	 * bTransfertDonneesFtpVersTerminal passes to bDownloadBaseOxyMob; it ignores both sizes and
	 * always returns true.
	 */
	public static WDObjet fWD_fTP_Progression(WDObjet vWD_npTailleTotale,
	                                          WDObjet vWD_npTailleTransferee)
    {
        initExecProcGlobale("FTP_Progression");
        try
        {
            return new WDBooleen(true);
        }
        finally
        {
            finExecProcGlobale();
        }
    }
	
	public static void fWD_fTP_ListeFichiers()
    {
        initExecProcGlobale("FTP_ListeFichiers");
        try
        {
            ;
        }
        finally
        {
            finExecProcGlobale();
        }
    }
	
	/**
	 * Runs a full pull from FTP: stops the internet tester's timer, prepares the optional gauge
	 * and label, downloads and loads the common parameter file, refuses to continue within 30
	 * minutes either side of the server generation time, closes the data files and downloads the
	 * client base. It shows a success or error message and restarts the timer on both outcomes.
	 */
	public static WDObjet fWD_bTransfertDonneesFtpVersTerminal(WDObjet vWD_npIdClient,
	                                                           WDObjet vWD_spJauge_Princ,
	                                                           WDObjet vWD_spJauge_Sec,
	                                                           WDObjet vWD_spLibelle_Princ)
	{
	    initExecProcGlobale("bTransfertDonneesFtpVersTerminal");
	    try
	    {
	        WDObjet vWD_lbOk = new WDBooleen();
	        WDObjet vWD_lhMin = new WDHeure();
	        WDObjet vWD_lhMax= new WDHeure();
	        WDObjet vWD_lhMaintenant = new WDHeure();
	        WDObjet vWD_ldDateSynchro = new WDDate();
	        
	        breakBTransfertDonneesFtpVersTerminal:
	        {
	            vWD_npIdClient = WDParametre.traiterParametre(vWD_npIdClient, 1, false, 8);
	            vWD_spJauge_Princ = WDParametre.traiterParametre(vWD_spJauge_Princ, 2, false, 16);
	            vWD_spJauge_Sec = WDParametre.traiterParametre(vWD_spJauge_Sec, 3, false, 16);
	            vWD_spLibelle_Princ = WDParametre.traiterParametre(vWD_spLibelle_Princ, 4, false, 16);
	            
	            vWD_lbOk.setValeur(false);
	            // The timer is stopped for the whole transfer and restarted just before returning.
	            vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_oTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).fWD_stopTimer();
	            
	            vWD_ldDateSynchro.setValeur(GWDCPmodOxyMob.fWD_dDateDerniereSynchro());

	            // An invalid last-synchronisation date is replaced by 1 January 1900, so the
	            // variable always holds a valid date after this point.
	            if (!WDAPIDate.dateValide(vWD_ldDateSynchro).getBoolean())
	            {
                    vWD_ldDateSynchro.setValeur("19000101");
                }

	            // UI steps run only when champExiste reports the named control, which lets callers
	            // pass empty names through the shorter overloads. The gauge maximum is the number
	            // of registered tables, e.g. 26 after one call to
	            // InitialiserTablesASynchroniserDepuisServeur.
	            if (WDAPIDivers.champExiste(vWD_spJauge_Princ.getString()).getBoolean())
	            {
    	            WDIndirection.get(vWD_spJauge_Princ.getString(), 4).setProp(EWDPropriete.PROP_BORNEMAX, vWD_gtastTablesASynchroniserDepuisServeur.getOccurrence());
    	            WDIndirection.get(vWD_spJauge_Princ.getString(), 4).setProp(EWDPropriete.PROP_VALEUR, 0);
    	            WDIndirection.get(vWD_spJauge_Princ.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
	            }
                
	            if (WDAPIDivers.champExiste(vWD_spLibelle_Princ.getString()).getBoolean())
	            {
    	            WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, true);
	                WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VALEUR, "Téléchargement du fichier des paramètres communs des terminaux...");
	            }
                
                // A failed parameter download skips the time-window check and the base download,
                // and leads straight to cleanup and the error message.
                vWD_lbOk.setValeur(fWD_bDownloadParametresOxyMob());
                
                if (vWD_lbOk.getBoolean())
                {
                    // Builds a window from generation time minus 30 minutes to plus 30 minutes;
                    // e.g. generation at 02:00 gives 01:30 to 02:30.
                    vWD_lhMin.setValeur(GWDCPmodOxyMob.vWD_ghGenerationBdServeur);
                    vWD_lhMax.setValeur(vWD_lhMin);
                    vWD_lhMin.opDecProp(EWDPropriete.PROP_MINUTE, new WDEntier(30));
                    vWD_lhMax.opIncProp(EWDPropriete.PROP_MINUTE, new WDEntier(30));
                    
                    vWD_lhMaintenant.setValeur(WDAPIDate.heureSys());
                    // Both comparisons are evaluated with |; the transfer may continue only when
                    // the current time is before the minimum or after the maximum, so 02:10 in the
                    // 01:30 to 02:30 window is refused while 03:00 is allowed.
                    vWD_lbOk.setValeur(vWD_lhMaintenant.opInf(vWD_lhMin)|vWD_lhMaintenant.opSup(vWD_lhMax));
                       
                    if (!vWD_lbOk.getBoolean())
                    {
                        // The error message gives the two window bounds formatted by
                        // heureVersChaine as the times to retry before or after.
                        GWDCcl_Error.fWD_error(WDAPIChaine.chaineConstruit(new WDChaineU("La prochaine synchronisation des données sur le serveur va bientôt commencer. Veuiller essayer de nouveau avant %1 ou après %2."), 
                                                                           new String[]{WDAPIDate.heureVersChaine(vWD_lhMin).getString(), WDAPIDate.heureVersChaine(vWD_lhMax).getString()}));
                    }
                }

                if (vWD_lbOk.getBoolean())
                {
                    // hFerme with an empty name closes the data files before the download replaces
                    // the files they are read from.
                    WDAPIHF.hFerme(new WDChaineU(""));
                    
                    if (WDAPIDivers.champExiste(vWD_spLibelle_Princ.getString()).getBoolean())
                    {
                        WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VALEUR, "Téléchargement des fichiers de données de la base locale...");
                    }
                    
                    // Passes the procedure name "FTP_Progression" as text; bDownloadBaseOxyMob
                    // stores it as the FTP object's callback.
                    vWD_lbOk.setValeur(fWD_bDownloadBaseOxyMob(vWD_npIdClient, vWD_spLibelle_Princ, new WDChaineU("FTP_Progression")));
                }
                
                // The label is only reset and hidden inside the gauge check, so a caller that
                // names a label but no gauge keeps the label visible with its last text.
                if (WDAPIDivers.champExiste(vWD_spJauge_Princ.getString()).getBoolean())
                {
                    WDIndirection.get(vWD_spJauge_Princ.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                    
                    if (WDAPIDivers.champExiste(vWD_spLibelle_Princ.getString()).getBoolean())
                    {
                        WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VALEUR, "");
                        WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VISIBLE, false);
                    }
                }
                
                // One message per run: a success dialog when every step succeeded, otherwise a
                // single generic error after any step-specific error already shown.
                if (vWD_lbOk.getBoolean())
                {
                    WDAPIDialogue.info("Synchronisation effectuée avec succès.");
                }
                else
                {
                    GWDCcl_Error.fWD_error(new WDChaineU("Une erreur est survenue pendant la synchronisation. Vous devrez relancer la synchronisation ultérieurement pour être à jour."));
                }
                
                // Restarts the timer stopped at the start on both the success and the failure
                // path.
                vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_oTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).fWD_startTimer();
	        }
	        
	        return vWD_lbOk;
	    }
	    finally
	    {
	        finExecProcGlobale();
	    }
	}
	
	/**
	 * Overloads pass empty strings for the missing gauge and label names, which turns off the
	 * matching UI updates.
	 */
	public static WDObjet fWD_bTransfertDonneesFtpVersTerminal(WDObjet vWD_npIdClient)
    {
        return fWD_bTransfertDonneesFtpVersTerminal(vWD_npIdClient, new WDChaineU(""), new WDChaineU(""), new WDChaineU(""));
    }

    public static WDObjet fWD_bTransfertDonneesFtpVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ)
    {
        return fWD_bTransfertDonneesFtpVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, new WDChaineU(""), new WDChaineU(""));
    }

    public static WDObjet fWD_bTransfertDonneesFtpVersTerminal(WDObjet vWD_npIdClient,
                                                               WDObjet vWD_spJauge_Princ,
                                                               WDObjet vWD_spJauge_Sec)
    {
        return fWD_bTransfertDonneesFtpVersTerminal(vWD_npIdClient, vWD_spJauge_Princ, vWD_spJauge_Sec, new WDChaineU(""));
    }
	
	/**
	 * Downloads the shared parameter file from the FTP folder into the application path and, on
	 * success, records that path in gsFichierParametresOxyMob and loads it; the result is the load
	 * result, or false when the download fails.
	 */
	public static WDObjet fWD_bDownloadParametresOxyMob()
    {
        initExecProcGlobale("bDownloadParametresOxyMob");
        try
        {
            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet vWD_lpoFtp = WDVarNonAllouee.ref;
            
            breakBDownloadParametresOxyMob:
            {
                // A dynamic instance is allocated and then given a freshly constructed GWDCcl_Ftp,
                // whose pWD_sFtpDossier supplies the remote folder.
                vWD_lpoFtp = new WDInstanceDynamique(GWDCcl_Ftp.class);
                               
                vWD_lpoFtp.setValeur(new GWDCcl_Ftp());
                
                // Remote path is the FTP folder plus "/OxyMob_Parametres.ini"; the local target is
                // the application path with the same file name appended directly.
                vWD_lbOk.setValeur(vWD_lpoFtp.checkType(GWDCcl_Ftp.class)
                                             .fWD_bDownloadFichier(vWD_lpoFtp.checkType(GWDCcl_Ftp.class).pWD_sFtpDossier.opPlus(new WDChaineOptionnelle("/")).opPlus("OxyMob_Parametres.ini"), 
                                                                   GWDCcl_Application.fWD_sGetPath().opPlus("OxyMob_Parametres.ini")));
                
                if (vWD_lbOk.getBoolean())
                {
                    // The path is stored before loading, so fWD_bCharger_Parametres_Communs_OxyMob
                    // reads the file that was just downloaded.
                    GWDCPmodOxyMob.vWD_gsFichierParametresOxyMob.setValeur(GWDCcl_Application.fWD_sGetPath().opPlus("OxyMob_Parametres.ini"));
                    vWD_lbOk.setValeur(GWDCPmodOxyMob.fWD_bCharger_Parametres_Communs_OxyMob());
                }
            }
            
            return vWD_lbOk;
        }
        finally
        {
            finExecProcGlobale();
        }
    }
    
    /**
     * Downloads the client's zip from the FTP folder, extracts it into a temp folder under the
     * application path, and copies each extracted file into the data folder under a lowercase
     * name. The result is true only when the download, the temp folder, the extraction and every
     * copy succeed.
     */
    public static WDObjet fWD_bDownloadBaseOxyMob(WDObjet vWD_npIdClient,
                                                  WDObjet vWD_spLibelle_Princ,
                                                  WDObjet vWD_spProcedure_Progression)
    {
        initExecProcGlobale("bDownloadBaseOxyMob");
        try
        {
            WDObjet vWD_lbOk = new WDBooleen();
            WDObjet vWD_lpoFtp = WDVarNonAllouee.ref;
            WDObjet vWD_lsZip = new WDChaineU();
            WDObjet vWD_lnRes = new WDEntier();
            WDObjet vWD_lsCheminZip = new WDChaineU();
            WDObjet vWD_lsFichiers = new WDChaineU();
            WDObjet vWD_lsFichier = new WDChaineU();
            WDObjet vWD_lsDataDir = new WDChaineU();
            WDObjet vWD_lsFileDir = new WDChaineU();
            WDObjet vWD_lsTempDir = new WDChaineU();
            
            breakBDownloadBaseOxyMob:
            {
                vWD_npIdClient = WDParametre.traiterParametre(vWD_npIdClient, 1, false, 8);
                vWD_spLibelle_Princ = WDParametre.traiterParametre(vWD_spLibelle_Princ, 2, false, 16);
                vWD_spProcedure_Progression = WDParametre.traiterParametre(vWD_spProcedure_Progression, 3, false, 16);
                
                // A new GWDCcl_Ftp is wrapped directly in a WDInstance here, rather than allocated
                // as a dynamic instance as in bDownloadParametresOxyMob.
                vWD_lpoFtp = new WDInstance(new GWDCcl_Ftp());
                
                // The zip handle name is the client id as text, e.g. "42"; zipOuvre,
                // zipExtraitTout and zipFerme all refer to the archive by this name.
                vWD_lsZip.setValeur(new WDChaineU("").opPlus(vWD_npIdClient));
                vWD_lsDataDir.setValeur(GWDCcl_Application.fWD_sGetDataDir());
                vWD_lsFileDir.setValeur(GWDCcl_Application.fWD_sGetPath());
                // "temp" is appended directly to the application path, so the temp folder sits
                // inside that path only when it ends with a separator.
                vWD_lsTempDir.setValeur(vWD_lsFileDir.opPlus("temp"));
                
                // The progress procedure name is stored on the FTP object before the download
                // starts.
                vWD_lpoFtp.checkType(GWDCcl_Ftp.class).pWD_sProcedureCallBack.setValeur(vWD_spProcedure_Progression);
                
                // e.g. client 42 downloads "<FTP folder>/42.zip" into the application path.
                vWD_lbOk.setValeur(vWD_lpoFtp.checkType(GWDCcl_Ftp.class)
                                             .fWD_bDownloadFichier(vWD_lpoFtp.checkType(GWDCcl_Ftp.class).pWD_sFtpDossier.opPlus(new WDChaineOptionnelle("/")).opPlus(vWD_npIdClient).opPlus(".zip"), 
                                                                   vWD_lsFileDir));

                if (vWD_lbOk.getBoolean())
                {
                    // Local archive path: application path with separator ensured, then "42.zip"
                    // for client 42.
                    vWD_lsCheminZip.setValeur(WDAPIChaine.completeRep(vWD_lsFileDir.getString()).opPlus(vWD_npIdClient).opPlus(".zip"));
                    
                    // An existing temp folder is reused as is; otherwise the result of creating it
                    // decides whether extraction goes ahead.
                    if (!WDAPIFichier.fRepertoireExiste(vWD_lsTempDir.getString()).getBoolean())
                    {
                        vWD_lbOk.setValeur(WDAPIFichier.fRepCree(vWD_lsTempDir.getString()));
                    }
                    else
                    {
                        vWD_lbOk.setValeur(true);
                    }
                }
                
                if (vWD_lbOk.getBoolean())
                {
                    if (WDAPIDivers.champExiste(vWD_spLibelle_Princ.getString()).getBoolean())
                    {
                        WDIndirection.get(vWD_spLibelle_Princ.getString(), 4).setProp(EWDPropriete.PROP_VALEUR, "Décompression des données...");
                    }
                    
                    // zipOuvre returns 0 on success, and only then is everything extracted into
                    // the temp folder, whose result replaces lnRes.
                    vWD_lnRes.setValeur(WDAPIZip.zipOuvre(vWD_lsZip.getString(), vWD_lsCheminZip.getString()));
                    if (vWD_lnRes.opEgal(0))
                    {
                        vWD_lnRes.setValeur(WDAPIZip.zipExtraitTout(vWD_lsZip.getString(), WDAPIChaine.completeRep(vWD_lsTempDir.getString())));
                    }
                    // The archive is closed whether or not opening or extraction succeeded.
                    WDAPIZip.zipFerme(vWD_lsZip.getString());
                    
                    // Success means both zip calls returned 0; any non-zero code from either one
                    // gives false.
                    vWD_lbOk.setValeur(vWD_lnRes.opEgal(0));
                }
                
                if (vWD_lbOk.getBoolean())
                { 
                   // fListeFichier returns the temp folder's file paths as one string with one
                   // path per CRLF-separated line.
                   vWD_lsFichiers.setValeur(WDAPIFichier.fListeFichier(WDAPIChaine.completeRep(vWD_lsTempDir.getString()).opPlus("*.*").getString()));
                   
                   IWDParcours parcoursFichiers = null;
                   
                   try
                   {
                       // Walks each CRLF-separated path in turn, binding it to vWD_lsFichier.
                       parcoursFichiers = WDParcoursSousChaine.pourTout(vWD_lsFichier, null, null, vWD_lsFichiers, "\r\n", 2);
                       
                       while (parcoursFichiers.testParcours())
                       {
                           // Results are combined with &, so every file is still copied after a
                           // failure but the result stays false; each destination is the data
                           // folder plus the lowercased part of the source path chosen by
                           // fExtraitChemin.
                           vWD_lbOk.setValeur(vWD_lbOk.getBoolean()&WDAPIFichier.fCopieFichier(parcoursFichiers.getVariableParcours().getString(), 
                                                                                               vWD_lsDataDir.opPlus(WDAPIChaine.minuscule(WDAPIFichier.fExtraitChemin(parcoursFichiers.getVariableParcours().getString(), 12))).getString()).getBoolean());
                       }
                   }
                   finally
                   {
                       // Ends the substring traversal even if a copy throws.
                       if (parcoursFichiers!=null)
                       {
                           parcoursFichiers.finParcours();
                       }
                   }
                }
                else
                {
                    // Shown when the download, temp-folder creation or extraction failed; copy
                    // failures only turn the result false without this message.
                    GWDCcl_Error.fWD_error(new WDChaineU("Echec de téléchargement de la base de données locale depuis le serveur ftp."));
                }
            }
            
            return vWD_lbOk;
        }
        finally
        {
            finExecProcGlobale();
        }
    }
}
