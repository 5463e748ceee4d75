/*
 * Checks one action record for an error and updates it to match. A public entry point sends an
 * action id and a fixed line-state code (EAAN, EAAL or EAVA) through fWD_bAjouteActionPrivee to
 * fWD_bMiseAJourActionErreur. That method reads the action and picks at most one error type from a
 * given action-type path, an explicit error code or a series of data checks. It then deletes the
 * error row linked before, adds a new one if an error type was found, and rewrites the action's
 * status, line state and error link. The methods share the current record buffers of tbl_action,
 * tbl_action_erreur, patients and the query qsel_derniereaction_selon_materiel. A buffer is
 * positioned by a read and then used by later field reads and writes, so the order of the steps
 * matters. The other methods turn a path of action-type ids into labels, set status and state in
 * bulk through an update query, and correct an action's material id.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * All the working methods are static and take and return WDObjet values. The class declares no
 * fields, so an instance carries only what WDClasse provides.
 */
class GWDCcl_Action_Etat extends WDClasse {
    
    /**
     * Name lookup goes straight to the base class because this class adds no members of its own.
     */
    @Override
    protected WDObjet getMembreByName(String sNomMembre) {
        return super.getMembreByName(sNomMembre);
    }
    
    /**
     * The index is passed on unchanged (offset 0), so member index n here is member n of WDClasse.
     */
    @Override
    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
        return super.getMembreByIndex(nIndice + 0, membre);
    }
    
    /**
     * Property lookup by name is delegated unchanged to WDClasse.
     */
    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete) {
        return super.getProprieteByName(sNomPropriete);
    }
    
    /**
     * Property index is passed on with a zero offset, the same way as the member index above.
     */
    @Override
    protected WDPropriete getProprieteByIndex(int nIndice) {
        return super.getProprieteByIndex(nIndice + 0);
    }
    
    /**
     * The constructor body is only the framework's begin/end bracket. Nothing runs between the two
     * calls because there are no fields to set.
     */
    public GWDCcl_Action_Etat() {
        super();
        initExecConstructeurClasse();
        finExecConstructeurClasse();
    }
    
    /**
     * The destructor is empty; the class holds nothing that needs releasing.
     */
    @Override
    protected void destructeur() {}
    
    /**
     * La fonction bMiseAJourActionErreur permet de mettre à jour une ligne
     * d'action selon les erreurs qui y sont liées. Elle crée une ligne dans la table erreur et la lie à l'action.
     * Si une erreur était déjà liée à l'action, elle supprime cette ligne d'erreur.
     * Elle met à jour l'état de la ligne avec le code d'état transmis en paramètre.
     */
    public static WDObjet fWD_bMiseAJourActionErreur(WDObjet vWD_npIdAction,
                                                     WDObjet vWD_spCodeEtatLigne,
                                                     WDObjet vWD_spCodeTypeErreur,
                                                     WDObjet vWD_spChemin_Manquant) {
        // Every static method here opens with initExecMethodeStatiqueClasse and closes with
        // finExecMethodeClasse in a finally block. The framework's method context therefore ends
        // even when an HF call or a helper throws, or a return leaves the try block early.
        initExecMethodeStatiqueClasse("bMiseAJourActionErreur", "cl_Action_Etat");
        try {
            // Parameters are normalised by their 1-based position. codeEtatLigne is the target
            // state code, and the checks below may overwrite it with EAAN. The state finally
            // written can therefore differ from the one the caller asked for; for example, EAVA
            // becomes EAAN when the material id is 0.
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet codeEtatLigne = WDParametre.traiterParametre(vWD_spCodeEtatLigne, 2, false, 16);
            WDObjet codeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 3, false, 16);
            WDObjet cheminManquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 4, false, 16);
            // lbResultat starts true and is set false only by a failed read or write. Finding an
            // error is not a failure, so a call that records an anomaly still returns true.
            WDObjet vWD_lbResultat = new WDBooleen();
            WDObjet vWD_lsEtatLigne = new WDChaineU();
            WDObjet vWD_lsAide_Correction_Texte = new WDChaineU();
            WDObjet vWD_lsChaineManquante = new WDChaineU();
            // lnIdType_Erreur stays 0 while no error type has been chosen. The later steps test
            // exactly this: the data checks run only while it is 0 (or the code is ALER), and an
            // error row is added and linked only when it is greater than 0.
            WDObjet vWD_lnIdType_Erreur = new WDEntier();
            // lnLongueur_Erreur is stored as longueur_chemin: the number of ids in the path for
            // CHEM, otherwise 1.
            WDObjet vWD_lnLongueur_Erreur = new WDEntier();
            WDObjet vWD_lsLibelle_Erreur = new WDChaineU();
            WDObjet vWD_lsTypeConteneur = new WDChaineU();
            WDObjet vWD_lnIndexPatLivraisonPrec = new WDEntier();
            WDObjet vWD_lnIdActionErreurASupprimer = new WDEntier();
            WDObjet vWD_lsTypeAction = new WDChaineU();
            WDObjet vWD_lbBLManquant = new WDBooleen();
            WDObjet vWD_lbLotManquant = new WDBooleen();
            vWD_lbResultat.setValeur(true);
            vWD_lsAide_Correction_Texte.setValeur("");
            vWD_lsChaineManquante.setValeur("");
            vWD_lnIdType_Erreur.setValeur(0);
            vWD_lnLongueur_Erreur.setValeur(0);
            vWD_lsLibelle_Erreur.setValeur("");
            vWD_lsTypeConteneur.setValeur("");
            vWD_lnIndexPatLivraisonPrec.setValeur(0);
            vWD_lbBLManquant.setValeur(false);
            vWD_lbLotManquant.setValeur(false);
            // Lecture des informations sur l'action transmise en paramètre
            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                // The successful read leaves tbl_action's buffer on this action. Every later
                // tbl_action field read, and both hModifie writes, work on this record. The stored
                // state id is turned back into its code here.
                vWD_lsEtatLigne.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne")));
                // The container type of the action's material drives the missing-BL and
                // missing-lot rules below. The codes tested there are BO, TK and CU.
                vWD_lsTypeConteneur.setValeur(GWDCcl_Materiel.fWD_sGetConteneurSelonIdMateriel(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel")));
            } else 
                {
                // If the action cannot be read, the error is reported and lbResultat becomes
                // false. That skips the whole block below, so nothing is written.
                GWDCcl_Error.fWD_error(new WDChaineU("L'action n'a pas pu être chargée"), WDAPIHF.hErreurInfo(1089));
                vWD_lbResultat.setValeur(false);
            }
            // Gestion des différents types d'erreurs
            if (vWD_lbResultat.getBoolean()) {
                // --------------------------------------------------------------------
                // --- GESTION DE L'ERREUR SUR LE CHEMIN
                // --------------------------------------------------------------------
                if (cheminManquant.opDiff("")) {
                    WDVarNonAllouee ref = WDVarNonAllouee.ref;
                    // This is an empty one-dimension string array, filled by the split on the next
                    // line.
                    WDObjet vWD_tbChemin = new WDTableauSimple(1, new int[]{0}, 0, 16);
                    // The path is split on "-". For example, "12-7-3" gives the three elements
                    // "12", "7" and "3", each an action-type id.
                    WDAPITableau.chaineVersTableau(cheminManquant, vWD_tbChemin, "-");
                    // The label is the CHEM error label, then " : ", then the action-type labels
                    // joined by " - " through fWD_sGetCheminEnLettre. For "12-7" that is CHEM
                    // label + " : " + label(12) + " - " + label(7).
                    vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("CHEM")).opPlus(" : ").opPlus(fWD_sGetCheminEnLettre(vWD_tbChemin)));
                    // The length is the number of path elements, so "12-7-3" gives 3.
                    vWD_lnLongueur_Erreur.setValeur(vWD_tbChemin.getOccurrence());
                    // Setting a non-zero CHEM id here means the data checks below are skipped,
                    // unless the error code is also ALER.
                    vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("CHEM")));
                } // FIN CHEMIN
                // --- GESTION DE L'ERREUR SUR LE CODE TYPE D'ERREUR
                if (codeTypeErreur.opDiff("")) {
                    // --------------------------------------------------------------------
                    // --- ERREUR ESDO
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("ESDO")) {
                        // The explicit error codes are tested in separate ifs, but the codes
                        // differ, so at most one block matches. A match overwrites the label,
                        // length and type set by the CHEM block above. When both a path and a code
                        // are given, the code's error is recorded, while chemin_manquant still
                        // stores the raw path.
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ESDO")));
                        // Single-code errors always have a length of 1.
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ESDO")));
                    } // FIN ESDO
                    // --------------------------------------------------------------------
                    // --- ERREUR ANTE
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("ANTE")) {
                        // ANTE sets its own error type and also turns off the patient check
                        // further down, which tests for this code.
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ANTE")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ANTE")));
                    } // FIN ERREUR ANTE
                    // --------------------------------------------------------------------
                    // --- ERREUR MAIN
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("MAIN")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MAIN")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("MAIN")));
                    } // FIN ERREUR MAIN
                    // --------------------------------------------------------------------
                    // --- ERREUR INVE
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("INVE")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("INVE")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("INVE")));
                    } // FIN ERREUR INVE
                    // --------------------------------------------------------------------
                    // --- ERREUR TANK
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("TANK")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TANK")));
                        vWD_lnLongueur_Erreur.setValeur("1");
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TANK")));
                    } // FIN TANK
                    // --------------------------------------------------------------------
                    // --- ERREUR TKFL
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("TKFL")) {
                        // Récupérer le type d'action de la dernière action réalisée sur ce matériel
                        // par rapport à l'id mat de l'action en cours
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
                        // The query runs on the material id set just before it. Its current record
                        // then gives the type of that material's last action, read on the next
                        // line.
                        WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
                        // The TKFL label is followed directly by the label of the previous
                        // action's type, with no separator between them.
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TKFL")).opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_type_action"))));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("TKFL")));
                        // Releasing the query here means the MATAVANTDIF step below declares it
                        // again with its own parameters.
                        WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
                    } // FIN TKFL
                    // --------------------------------------------------------------------
                    // --- ERREUR IDMA
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("IDMA")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
                    } // FIN ERREUR IDMA
                    // --------------------------------------------------------------------
                    // --- ERREUR FRMA
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("FRMA")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("FRMA")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("FRMA")));
                    } // FIN ERREUR FRMA
                    // --------------------------------------------------------------------
                    // --- ERREUR ALER
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("ALER")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ALER")));
                        // ALER sets its error type, but unlike the other codes it does not stop
                        // the data checks. The condition below lets them run again and possibly
                        // replace ALER with an error they find.
                        vWD_lnLongueur_Erreur.setValeur("1");
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("ALER")));
                    } // FIN ERREUR ALER
                    // --------------------------------------------------------------------
                    // --- ERREUR LOPE
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("LOPE")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
                    } // FIN ERREUR LOPE
                    // --------------------------------------------------------------------
                    // --- ERREUR LOIN
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("LOIN")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOIN")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOIN")));
                    } // FIN ERREUR LOIN
                    // --------------------------------------------------------------------
                    // --- ERREUR LOTI
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("LOTI")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
                    } // FIN ERREUR LOTI
                    // --------------------------------------------------------------------
                    // --- ERREUR EAUI
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("EAUI")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("EAUI")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("EAUI")));
                    } // FIN ERREUR EAUI
                    // --------------------------------------------------------------------
                    // --- ERREUR EAPI
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opEgal("EAPI")) {
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("EAPI")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("EAPI")));
                    } // FIN ERREUR EAPI
                } // FIN DE TCODE TYPE ERREUR
                // --- VERIFICATION DE LA VALIDITE DE L'ENREGISTREMENT.
                vWD_lsTypeAction.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action")));
                // The data checks run only when no error type is chosen yet, or when the code is
                // ALER. They run in a fixed order, and each check that matches overwrites the
                // label, length and type. The last match wins: a missing material and a missing
                // patient together record PATI. Most matches also force codeEtatLigne to EAAN.
                if (vWD_lnIdType_Erreur.opEgal(0) | codeTypeErreur.opEgal("ALER")) {
                    // --------------------------------------------------------------------
                    // --- ERREUR IDMATERIEL
                    // --------------------------------------------------------------------
                    if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").opEgal(0)) {
                        // A material id of 0 is recorded as IDMA and forces the EAAN state.
                        vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
                        vWD_lnLongueur_Erreur.setValeur(1);
                        vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("IDMA")));
                        codeEtatLigne.setValeur("EAAN");
                    } // FIN IDMATERIEL
                    // --------------------------------------------------------------------
                    // --- ERREUR BLMANQUANT
                    // --------------------------------------------------------------------
                    if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_ligne_bl").opEgal(0)) {
                        // This is the same object as lsTypeConteneur, not a copy. A BL link of 0
                        // is an error only for some pairs of container and action type: BO with EN
                        // or SO, or TK with FR.
                        WDObjet typeConteneurBL = vWD_lsTypeConteneur;
                        if (typeConteneurBL.opEgal("BO")) {
                            if (vWD_lsTypeAction.opDans(new WDObjet[]{new WDChaineU("EN"), new WDChaineU("SO")})) {
                                vWD_lbBLManquant.setValeur(true);
                            }
                        } else if (typeConteneurBL.opEgal("TK")) {
                            if (vWD_lsTypeAction.opEgal("FR")) {
                                vWD_lbBLManquant.setValeur(true);
                            }
                        } else if (!typeConteneurBL.opEgal("CU") && !typeConteneurBL.opEgal("PO") && typeConteneurBL.opEgal("AU")) {
                            /* IGNORER */
                        }
                        // lbBLManquant starts false and is only set above, so with any other
                        // container or action type a BL link of 0 is not an error.
                        if (vWD_lbBLManquant.getBoolean()) {
                            vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
                            vWD_lnLongueur_Erreur.setValeur(1);
                            vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("BLMA")));
                            codeEtatLigne.setValeur("EAAN");
                        }
                    } // FIN BLMANQUANT
                    // --------------------------------------------------------------------
                    // --- ERREUR LOTMANQUANT
                    // --------------------------------------------------------------------
                    if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot").opEgal(0)) {
                        // A lot of 0 is an error for BO with EN, and for CU or TK with FR. The
                        // code recorded is LOTI, the same one as the explicit LOTI code.
                        WDObjet typeConteneurLot = vWD_lsTypeConteneur;
                        if (typeConteneurLot.opEgal("BO")) {
                            if (vWD_lsTypeAction.opDans(new WDObjet[]{new WDChaineU("EN")})) {
                                vWD_lbLotManquant.setValeur(true);
                            }
                        } else if ((typeConteneurLot.opEgal("CU") || typeConteneurLot.opEgal("TK")) && vWD_lsTypeAction.opDans(new WDObjet[]{new WDChaineU("FR")})) {
                            vWD_lbLotManquant.setValeur(true);
                        }
                        // As with the BL flag, a lot of 0 is accepted for every other pair of
                        // container and action type.
                        if (vWD_lbLotManquant.getBoolean()) {
                            vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
                            vWD_lnLongueur_Erreur.setValeur(1);
                            vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOTI")));
                            codeEtatLigne.setValeur("EAAN");
                        }
                    } else {
                        // --- FIN LOTMANQUANT
                        // --------------------------------------------------------------------
                        // --- ERREUR LOTPERIME
                        // --------------------------------------------------------------------
                        if (GWDCcl_Lot.fWD_bLotPerime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action").getClone()).getBoolean()) {
                            // The expiry check runs only when the action has a lot. fWD_bLotPerime
                            // gets the lot id and a clone of the action's date_action, so the
                            // field in the buffer is not passed in itself.
                            vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
                            vWD_lnLongueur_Erreur.setValeur(1);
                            vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LOPE")));
                            codeEtatLigne.setValeur("EAAN");
                        } // FIN LOTPERIME
                    } // --------------------------------------------------------------------
                    // --- ERREUR MATAVANTDIF
                    // --------------------------------------------------------------------
                    if (vWD_lsTypeAction.opEgal("RE") | vWD_lsTypeAction.opEgal("MA") && codeEtatLigne.opDiff("EAAN") && WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").opSup(0)) {
                        // ------------------------------------------------------------------------------------
                        // --- VERIFICATION DE L'INDEX PAT
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action"));
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
                        // Pour les reprises ou les mouvements de matériels, on vérifie directement la dernière action de livraison
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("psidtypeactionvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("LI")));
                        // On success, the query's current record gives the indexpat of the LI
                        // action it found. If that differs from this action's indexpat, the action
                        // is an anomaly. For example, a delivery to 450 followed by a pickup
                        // recorded for 452 is flagged.
                        if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean()) {
                            vWD_lnIndexPatLivraisonPrec.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("indexpat"));
                            if (vWD_lnIndexPatLivraisonPrec.opDiff(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat"))) {
                                codeEtatLigne.setValeur("EAAN");
                                vWD_lnLongueur_Erreur.setValeur(1);
                                // The type is tested by comparing id_type_action with the id of
                                // code RE. An RE action records LIRE and every other action type
                                // records LIMA. The length was already set to 1 above.
                                if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("RE")))) {
                                    vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIRE")));
                                    vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIRE")));
                                } else {
                                    vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIMA")));
                                    vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("LIMA")));
                                }
                            }
                        } else {
                            // A failed query run is reported, but it does not change lbResultat or
                            // choose an error type, so processing goes on with the other checks.
                            GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de chargement de la dernière action validée."), WDAPIHF.hErreurInfo(1089));
                        }
                        // The query is released whether or not it ran, so its declaration does not
                        // carry over into the next call.
                        WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
                    } // FIN MATAVANTDIF
                    // --------------------------------------------------------------------
                    // --- ERREUR PATIENTNONPRESENT
                    // --------------------------------------------------------------------
                    if (codeTypeErreur.opDiff("ANTE")) {
                        // The patient check is skipped only for code ANTE. If indexpat or
                        // code_patient is 0, the action is an error only for LI and RE actions;
                        // for other action types a missing patient is accepted.
                        if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat").opEgal(0) | WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("code_patient").opEgal(0)) {
                            if (vWD_lsTypeAction.opDans(new WDObjet[]{new WDChaineU("LI"), new WDChaineU("RE")})) {
                                vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                vWD_lnLongueur_Erreur.setValeur(1);
                                vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                codeEtatLigne.setValeur("EAAN");
                            }
                        } else {
                            // Récupération du patient par rapport à l'indexPat de l'action
                            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("patients"), WDAPIHF.getRubriqueSansCasseNiAccent("indexpat"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("indexpat")).getBoolean()) {
                                // Vérification de la cohérence avec l'id client du patient
                                if (WDAPIHF.getFichierSansCasseNiAccent("patients").getRubriqueSansCasseNiAccent("id_client").opDiff(GWDCPmodOxyTrace.vWD_gnIdClient)) {
                                    // A patient who exists but whose id_client differs from the
                                    // global GWDCPmodOxyTrace.vWD_gnIdClient is treated as a
                                    // missing patient (PATI).
                                    vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                    vWD_lnLongueur_Erreur.setValeur(1);
                                    vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                    codeEtatLigne.setValeur("EAAN");
                                }
                            } else 
                                {
                                // Patient introuvable
                                vWD_lsLibelle_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                // Unlike the zero-value case, a patient index that is not found in
                                // patients is recorded as PATI whatever the action type.
                                vWD_lnLongueur_Erreur.setValeur(1);
                                vWD_lnIdType_Erreur.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ERREUR"), new WDChaineU("PATI")));
                                codeEtatLigne.setValeur("EAAN");
                            }
                        }
                    } // FIN PATIENTNONPRESENT
                } // FIN DES VERIFICATIONS
                // --------------------------------------------------------------------
                // --- ERREUR ACTIONERREUR - NETTOYAGE
                // --------------------------------------------------------------------
                // ON RECUPERE L'ID ACTION ERREUR A SUPPRIMER
                vWD_lnIdActionErreurASupprimer.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur"));
                // Tout d'abord, on enlève le lien id_action_erreur dans la ligne d'action
                WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(0);
                // The old link is kept in lnIdActionErreurASupprimer. The link field is then
                // cleared and written before the error row it points to is deleted, so the action
                // never refers to a removed row. If this write fails, lbResultat becomes false,
                // but the steps below still run.
                if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
                    GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de remise à zéro de l'erreur dans la ligne d'action."), WDAPIHF.hErreurInfo(1089));
                    vWD_lbResultat.setValeur(false);
                } else {
                    // On supprime l'action erreur qui était liée
                    if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"), vWD_lnIdActionErreurASupprimer).getBoolean()) {
                        // A missing old error row is not a failure; for example, when the old link
                        // was 0, the search finds nothing and no row is deleted. A failed delete
                        // is reported and makes the result false.
                        if (!WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean()) {
                            GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de suppression d'une erreur d'action."), WDAPIHF.hErreurInfo(1089));
                            vWD_lbResultat.setValeur(false);
                        }
                    }
                }
                // --- ON CREE L'ANOMALIE
                // On ajoute une erreur uniquement si le type d'erreur associée est correct.
                if (vWD_lnIdType_Erreur.opSup(0)) {
                    // hRaz clears tbl_action_erreur's buffer, which may still hold the row read
                    // for deletion, so no old values go into the new row.
                    WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"));
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("libelle_erreur").setValeur(vWD_lsLibelle_Erreur);
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_type_erreur").setValeur(vWD_lnIdType_Erreur);
                    // chemin_manquant stores the raw path string as received, such as "12-7-3".
                    // longueur_chemin gets the element count (3), or 1 for single-code errors.
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("chemin_manquant").setValeur(cheminManquant);
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("longueur_chemin").setValeur(vWD_lnLongueur_Erreur);
                    // After the add, the tbl_action_erreur buffer holds the new row, and its
                    // id_action_erreur is copied into the action's link below.
                    if (!WDAPIHF.hAjoute(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur")).getBoolean()) {
                        GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec d'ajout de ligne dans la table d'erreur."), WDAPIHF.hErreurInfo(1089));
                        vWD_lbResultat.setValeur(false);
                    }
                }
                // On met à jour le statut et l'état via le code transmis en paramètre
                WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_statut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
                // The status is always set to the id of code SAAT, whatever was found. The state
                // comes from codeEtatLigne as it stands now, including any EAAN forced by the
                // checks. For example, a call made with EAAL that finds a lot of 0 for a BO
                // container and an EN action ends in state EAAN.
                WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_etat_ligne").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), codeEtatLigne));
                // On met à jour l'action originelle si l'erreur a été créée
                if (vWD_lnIdType_Erreur.opSup(0)) {
                    // The action's link points at the row just added, so the action and its
                    // current error are kept in step.
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_action_erreur"));
                } else {
                    // With no error type, the link is set to NULL. The intermediate write above
                    // had stored 0.
                    WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").setValeur(WDObjet.NULL);
                }
                // This second write applies to the same tbl_action record, since only other files'
                // buffers have moved since the first write.
                if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
                    GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de mise à jour de la table action."), WDAPIHF.hErreurInfo(1089));
                    vWD_lbResultat.setValeur(false);
                }
            } // FIN DE LBRESULTAT
            // The result is true only if the action was read and every write and delete succeeded.
            // It says nothing about whether an error was found.
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * This overload passes an empty path, so no CHEM error is built.
     */
    public static WDObjet fWD_bTraiteActionEnAnomalie(WDObjet vWD_npIdAction,
                                                      WDObjet vWD_spCodeTypeErreur) {
        return fWD_bTraiteActionEnAnomalie(vWD_npIdAction, vWD_spCodeTypeErreur, new WDChaineU(""));
    }
    
    /**
     * With both the error code and the path empty, only the data checks can choose an error type.
     */
    public static WDObjet fWD_bTraiteActionEnAnomalie(WDObjet vWD_npIdAction) {
        return fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU(""), new WDChaineU(""));
    }
    
    /**
     * Cette fonction prend en paramètre l'id de l'action et le code erreur. Elle crée une ligne d'erreur et la lie à la ligne d'action.
     * Elle retourne TRUE si la création de l'action s'est bien passée, FALSE si elle a échouée.
     */
    public static WDObjet fWD_bTraiteActionEnAnomalie(WDObjet vWD_npIdAction,
                                                      WDObjet vWD_spCodeTypeErreur,
                                                      WDObjet vWD_spChemin_Manquant) {
        initExecMethodeStatiqueClasse("bTraiteActionEnAnomalie", "cl_Action_Etat");
        try {
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet codeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 2, false, 16);
            WDObjet cheminManquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 3, false, 16);
            WDObjet vWD_lbResultat = new WDBooleen();
            // The target state is EAAN. The error type comes from the explicit code, the path or
            // the data checks, in that order of skipping.
            vWD_lbResultat.setValeur(fWD_bAjouteActionPrivee(new WDChaineU("EAAN"), idAction, codeTypeErreur, cheminManquant));
            // The state automaton is called with ANOM after the update, whether or not the update
            // succeeded. Its return value is not used and does not affect the result.
            GWDCcl_AutomateEtats.fWD_bAppliquerMiseAJourAutomateEtatActions(idAction, new WDChaineU("ANOM"));
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * Applies the EAAL state with the given code and no path. If the code is empty or ALER, the
     * data checks still run and can force EAAN; any other known code skips them.
     */
    public static WDObjet fWD_bTraiteActionEnAlerte(WDObjet vWD_npIdAction,
                                                    WDObjet vWD_spCodeTypeErreur) {
        initExecMethodeStatiqueClasse("bTraiteActionEnAlerte", "cl_Action_Etat");
        try {
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet codeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 2, false, 16);
            WDObjet vWD_lbResultat = new WDBooleen();
            // This passes through fWD_bAjouteActionPrivee like the other entry points. Unlike the
            // anomaly entry point, it does not call the state automaton afterwards.
            vWD_lbResultat.setValeur(fWD_bAjouteActionPrivee(new WDChaineU("EAAL"), idAction, codeTypeErreur, new WDChaineU("")));
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * Asks for the EAVA state with no code and no path, so the full data checks always run. If any
     * check fails, the state becomes EAAN. If none fails, the old error row is removed and the
     * link set to NULL.
     */
    public static WDObjet fWD_bTraiteActionValide(WDObjet vWD_npIdAction) {
        initExecMethodeStatiqueClasse("bTraiteActionValide", "cl_Action_Etat");
        try {
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet vWD_lbResultat = new WDBooleen();
            vWD_lbResultat.setValeur(fWD_bAjouteActionPrivee(new WDChaineU("EAVA"), idAction, new WDChaineU(""), new WDChaineU("")));
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * Turns an array of action-type ids held as strings into their labels joined by " - ". For
     * example, ["12", "7"] gives label(12) + " - " + label(7), and an empty array gives an empty
     * string.
     */
    public static WDObjet fWD_sGetCheminEnLettre(WDObjet vWD_tbchemin) {
        initExecMethodeStatiqueClasse("sGetCheminEnLettre", "cl_Action_Etat");
        try {
            WDObjet chemin = WDParametre.traiterParametreTableau(vWD_tbchemin, 1, false, new int[]{0}, 16, null);
            WDObjet vWD_sCheminFinal = new WDChaineU();
            WDObjet vWD_i = new WDEntier();
            WDObjet borneMax;
            vWD_sCheminFinal.setValeur("");
            // With no elements the result stays "" and the parameter table is never queried.
            if (chemin.getOccurrence().opSup(0)) {
                // The first element is handled outside the loop, so the separator goes only
                // between labels and never in front of the first. val turns each string element
                // into a number before the id lookup.
                vWD_sCheminFinal.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIChaine.val(chemin.get(1))));
                borneMax = new WDEntier(chemin.getOccurrence());
                vWD_i.setValeur(2);
                // Array indexes start at 1, so the loop runs from element 2 up to the element
                // count, counting it. A single-element array skips the loop.
                while (vWD_i.opInfEgal(borneMax)) {
                    vWD_sCheminFinal.setValeur(vWD_sCheminFinal.opPlus(" - ").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_sGetLibelleParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIChaine.val(chemin.get(vWD_i)))));
                    vWD_i.opInc();
                }
            }
            return vWD_sCheminFinal;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * This overload defaults the error code and the path to empty strings.
     */
    public static WDObjet fWD_bAjouteActionPrivee(WDObjet vWD_spTypeAnomalie,
                                                  WDObjet vWD_npIdAction) {
        return fWD_bAjouteActionPrivee(vWD_spTypeAnomalie, vWD_npIdAction, new WDChaineU(""), new WDChaineU(""));
    }
    
    /**
     * This overload defaults only the path to an empty string.
     */
    public static WDObjet fWD_bAjouteActionPrivee(WDObjet vWD_spTypeAnomalie,
                                                  WDObjet vWD_npIdAction,
                                                  WDObjet vWD_spCodeTypeErreur) {
        return fWD_bAjouteActionPrivee(vWD_spTypeAnomalie, vWD_npIdAction, vWD_spCodeTypeErreur, new WDChaineU(""));
    }
    
    /**
     * Forwards to fWD_bMiseAJourActionErreur. The type-anomaly code (EAAN, EAAL or EAVA) becomes
     * that method's codeEtatLigne argument, so the order of the parameters changes between the two
     * signatures.
     */
    public static WDObjet fWD_bAjouteActionPrivee(WDObjet vWD_spTypeAnomalie,
                                                  WDObjet vWD_npIdAction,
                                                  WDObjet vWD_spCodeTypeErreur,
                                                  WDObjet vWD_spChemin_Manquant) {
        initExecMethodeStatiqueClasse("bAjouteActionPrivee", "cl_Action_Etat");
        try {
            WDObjet typeAnomalie = WDParametre.traiterParametre(vWD_spTypeAnomalie, 1, false, 16);
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 2, false, 8);
            WDObjet codeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 3, false, 16);
            WDObjet cheminManquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 4, false, 16);
            WDObjet vWD_lbResultat = new WDBooleen();
            vWD_lbResultat.setValeur(false);
            // The result is exactly fWD_bMiseAJourActionErreur's result; this method adds no
            // checks of its own.
            vWD_lbResultat.setValeur(fWD_bMiseAJourActionErreur(idAction, typeAnomalie, codeTypeErreur, cheminManquant));
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * Sets status SAAT and the given line state through the update query
     * qupd_actions_selon_statut. It does not read the action and leaves error rows and the error
     * link unchanged.
     */
    public static WDObjet fWD_bAppliquerMiseAJourEtatAction(WDObjet vWD_npIdAction,
                                                            WDObjet vWD_spCodeEtatLigne) {
        initExecMethodeStatiqueClasse("bAppliquerMiseAJourEtatAction", "cl_Action_Etat");
        try {
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet codeEtatLigne = WDParametre.traiterParametre(vWD_spCodeEtatLigne, 2, false, 16);
            WDObjet vWD_lnIdStatut = new WDEntier();
            WDObjet vWD_lnIdEtat = new WDEntier();
            WDObjet vWD_lbResultat = new WDBooleen();
            // On appelle la requête permettant de modifier le statut et l'état de l'action
            if (idAction.opSup(0)) {
                vWD_lnIdStatut.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
                vWD_lnIdEtat.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), codeEtatLigne));
                // Both code lookups must give a positive id. An unknown state code, whose id is
                // not above 0, makes the result false and stops the update from running.
                vWD_lbResultat.setValeur(!vWD_lnIdStatut.opSup(0) || !vWD_lnIdEtat.opSup(0) ? false : true);
                if (vWD_lbResultat.getBoolean()) {
                    WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidstatut").setValeur(vWD_lnIdStatut);
                    WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidetatligne").setValeur(vWD_lnIdEtat);
                    // The action id is set in the parameter pslisteidactions, which receives this
                    // one value.
                    WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidactions").setValeur(idAction);
                    // On exécute la requête de mise à jour du statut sur les actions spécifiées
                    vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut")));
                    if (!vWD_lbResultat.getBoolean()) {
                        GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de mise à jour de l'état de l'action"), WDAPIHF.hErreurInfo(1089));
                    }
                    // The query is released after every run, whether it succeeded or failed.
                    WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut"));
                }
            }
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
    
    /**
     * Replaces an action's material id and logs the change. It returns true when the id is now the
     * requested one, and false for zero inputs, an action that is not found, or a failed write.
     */
    public static WDObjet fWD_bCorrectionIdMateriel(WDObjet vWD_npIdAction,
                                                    WDObjet vWD_npIdMateriel) {
        initExecMethodeStatiqueClasse("bCorrectionIdMateriel", "cl_Action_Etat");
        try {
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 1, false, 8);
            WDObjet idMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 2, false, 8);
            WDObjet vWD_lbResultat = new WDBooleen();
            WDObjet vWD_lnIdMaterielPrecedent = new WDEntier();
            // Both ids must be positive; the non-short-circuit & evaluates both comparisons.
            if (idAction.opSup(0) & idMateriel.opSup(0)) {
                // Récupération de la ligne d'action
                if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                    // The record is written only when the material actually changes. An action
                    // that already has this material returns true without a write or a log line.
                    if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").opDiff(idMateriel)) {
                        // The previous material id is kept only for the log message after a
                        // successful write.
                        vWD_lnIdMaterielPrecedent.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel"));
                        WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_materiel").setValeur(idMateriel);
                        if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_action")).getBoolean()) {
                            vWD_lbResultat.setValeur(false);
                            GWDCcl_Error.fWD_criticalError(new WDChaineU("Echec de mise à jour de l'id matériel de l'action"), WDAPIHF.hErreurInfo(1089));
                        } else {
                            vWD_lbResultat.setValeur(true);
                            // %1 to %3 are filled from the three strings in order. For example,
                            // action 15 moved from material 0 to 42 logs "(Ancien:0, Nouveau:42)".
                            GWDCcl_Log.fWD_gbTrace(WDAPIChaine.chaineConstruit(new WDChaineU("Correction de l'id matériel de l'action %1 (Ancien:%2, Nouveau:%3)"), new String[] {idAction.getString(), vWD_lnIdMaterielPrecedent.getString(), idMateriel.getString()}));
                        }
                    } else 
                        // On affecte true si l'id matériel de l'action est déjà le bon.
                    {
                        vWD_lbResultat.setValeur(true);
                    }
                } else 
                    // Action non trouvée
                    {
                    // An action that is not found is reported as a critical error and returns
                    // false.
                    vWD_lbResultat.setValeur(false);
                    GWDCcl_Error.fWD_criticalError(new WDChaineU("L'action n'a pas été retrouvé"), WDAPIHF.hErreurInfo(1089));
                }
            } else 
                // Si les variables sont à 0, on rapporte cette info dans le LOG.
                {
                // Zero inputs are only logged, not reported as errors, and the method returns
                // false without reading the action.
                GWDCcl_Log.fWD_gbTrace(WDAPIChaine.chaineConstruit(new WDChaineU("Correction d'id matériel avec une valeur à 0 (idAction:%1, idMateriel:%2)"), new String[] {idAction.getString(), idMateriel.getString()}));
                vWD_lbResultat.setValeur(false);
            }
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }
}
