package com.norvora.oxymob.wdgen;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

// Loads an action row from the tbl_action table into a new action parameter object,
// or fills that object with default values when no id is given.
class GWDCcl_Action extends WDClasse {
	public static WDObjet fWD_stChargerAction(WDObjet vWD_npIdAction_p1) {
		initExecMethodeStatiqueClasse("stChargerAction", "cl_Action");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			WDObjet vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction_p1, 1, false, 8);
			WDObjet vWD_stLigneAction = new WDInstanceDynamique(GWDCSTR_ActionParametre.class);
			vWD_stLigneAction.setValeur(new GWDCSTR_ActionParametre());
			if (vWD_npIdAction.opSup(0)) {

			    // Récupération de l'action à partir de son identifiant
                if (WDAPIHF.hLitRecherchePremier (WDAPIHF.getFichierSansCasseNiAccent ("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent ("id_action"), vWD_npIdAction).getBoolean()) {

                    // Récupération des informations
                    GWDCSTR_ActionParametre tmpRef1 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef1.mWD_ID_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action"));
                    GWDCSTR_ActionParametre tmpRef2 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef2.mWD_ID_ACTION_ERREUR.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_action_erreur"));
                    GWDCSTR_ActionParametre tmpRef3 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef3.mWD_ID_CHAUFFEUR.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_chauffeur"));
                    GWDCSTR_ActionParametre tmpRef4 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef4.mWD_DATE_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("date_action"));
                    GWDCSTR_ActionParametre tmpRef5 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef5.mWD_DATE_VALIDATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("date_validation"));
                    GWDCSTR_ActionParametre tmpRef6 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef6.mWD_ID_ETAT_LIGNE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_etat_ligne"));
                    GWDCSTR_ActionParametre tmpRef7 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef7.mWD_ID_LIGNE_BL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_ligne_bl"));
                    GWDCSTR_ActionParametre tmpRef8 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef8.mWD_ID_LIGNE_ONDEMAND.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_ligne_ondemand"));
                    GWDCSTR_ActionParametre tmpRef9 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef9.mWD_ID_LOT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_lot"));
                    GWDCSTR_ActionParametre tmpRef10 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef10.mWD_ID_MATERIEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_materiel"));
                    GWDCSTR_ActionParametre tmpRef11 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef11.mWD_ID_ORIGINE_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_origine_creation"));
                    GWDCSTR_ActionParametre tmpRef12 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef12.mWD_ID_SITE_CLIENT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_site_client"));
                    GWDCSTR_ActionParametre tmpRef13 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef13.mWD_ID_STATUT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_statut"));
                    GWDCSTR_ActionParametre tmpRef14 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef14.mWD_ID_TYPE_ACTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_type_action"));
                    GWDCSTR_ActionParametre tmpRef15 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef15.mWD_ID_UTILISATEUR_CREATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_utilisateur_creation"));
                    GWDCSTR_ActionParametre tmpRef16 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef16.mWD_ID_UTILISATEUR_VALIDATION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_utilisateur_validation"));
                    GWDCSTR_ActionParametre tmpRef17 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef17.mWD_Indexpat.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("indexpat"));
                    GWDCSTR_ActionParametre tmpRef18 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef18.mWD_Description.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("description"));
                    GWDCSTR_ActionParametre tmpRef19 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef19.mWD_NUM_LOT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("num_lot"));
                    GWDCSTR_ActionParametre tmpRef20 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef20.mWD_NUM_SERIE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("num_serie"));
                    GWDCSTR_ActionParametre tmpRef21 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef21.mWD_CODE_PATIENT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("code_patient"));
                    GWDCSTR_ActionParametre tmpRef22 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef22.mWD_ID_MAINTENANCE_CODE_DEFAUT.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_maintenance_code_defaut"));
                    GWDCSTR_ActionParametre tmpRef23 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef23.mWD_ID_MAINTENANCE_TYPE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_maintenance_type"));
                    GWDCSTR_ActionParametre tmpRef24 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef24.mWD_NIVEAU_CUVE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("niveau_cuve"));
                    GWDCSTR_ActionParametre tmpRef25 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef25.mWD_CODE_TOURNEE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("code_tournee"));
                    GWDCSTR_ActionParametre tmpRef26 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef26.mWD_ID_TOURNEE.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_tournee"));
                    GWDCSTR_ActionParametre tmpRef27 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
                    tmpRef27.mWD_ID_INTERVENTION.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("id_intervention"));
		    GWDCSTR_ActionParametre tmpRef28 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		    tmpRef28.mWD_SCAN_MATERIEL_MANUEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("bsaisiematerielmanuel"));
		    GWDCSTR_ActionParametre tmpRef29 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		    tmpRef29.mWD_SCAN_LOT_MANUEL.setValeur(WDAPIHF.getFichierSansCasseNiAccent ("tbl_action").getRubriqueSansCasseNiAccent ("bsaisielotmanuel"));
                } else {
                    // Aucune ligne trouvée : lancement d'une erreur
                    GWDCcl_Error.fWD_error(new WDChaineU("Erreur de chargement de l'action"));
                    GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement de l'action\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
                }
			} else {
			// Création d'une nouvelle action vide
            GWDCSTR_ActionParametre tmpRef30 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef30.mWD_ID_ACTION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef32 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef32.mWD_ID_ACTION_ERREUR.setValeur(0);
            GWDCSTR_ActionParametre tmpRef34 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef34.mWD_ID_CHAUFFEUR.setValeur(-1);
            GWDCSTR_ActionParametre tmpRef36 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef36.mWD_DATE_ACTION.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
            GWDCSTR_ActionParametre tmpRef38 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef38.mWD_DATE_VALIDATION.setValeur(GWDCcl_Systeme.fWD_grDateTimeSys());
            GWDCSTR_ActionParametre tmpRef40 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef40.mWD_ID_ETAT_LIGNE.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), new WDChaineU("EAAL")));
            GWDCSTR_ActionParametre tmpRef42 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef42.mWD_ID_LIGNE_BL.setValeur(0);
            GWDCSTR_ActionParametre tmpRef44 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef44.mWD_ID_LIGNE_ONDEMAND.setValeur(0);
            GWDCSTR_ActionParametre tmpRef46 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef46.mWD_ID_LOT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef48 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef48.mWD_ID_MATERIEL.setValeur(0);
            GWDCSTR_ActionParametre tmpRef50 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef50.mWD_ID_ORIGINE_CREATION.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), new WDChaineU("MA")));
            GWDCSTR_ActionParametre tmpRef52 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef52.mWD_ID_SITE_CLIENT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef54 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef54.mWD_ID_STATUT.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
            GWDCSTR_ActionParametre tmpRef56 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef56.mWD_ID_TYPE_ACTION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef58 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef58.mWD_ID_UTILISATEUR_CREATION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef60 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef60.mWD_ID_UTILISATEUR_VALIDATION.setValeur(0);
            GWDCSTR_ActionParametre tmpRef62 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef62.mWD_Indexpat.setValeur(0);
            GWDCSTR_ActionParametre tmpRef64 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef64.mWD_Description.setValeur(0);
            GWDCSTR_ActionParametre tmpRef66 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef66.mWD_NUM_LOT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef68 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef68.mWD_NUM_SERIE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef70 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef70.mWD_CODE_PATIENT.setValeur(WDObjet.NULL);
            GWDCSTR_ActionParametre tmpRef72 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef72.mWD_ID_MAINTENANCE_CODE_DEFAUT.setValeur(0);
            GWDCSTR_ActionParametre tmpRef74 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef74.mWD_ID_MAINTENANCE_TYPE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef76 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef76.mWD_NIVEAU_CUVE.setValeur(0);
            GWDCSTR_ActionParametre tmpRef78 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef78.mWD_CODE_TOURNEE.setValeur("");
            GWDCSTR_ActionParametre tmpRef80 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef80.mWD_ID_TOURNEE.setValeur(WDObjet.NULL);
            GWDCSTR_ActionParametre tmpRef82 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
            tmpRef82.mWD_ID_INTERVENTION.setValeur(WDObjet.NULL);
		GWDCSTR_ActionParametre tmpRef83 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		tmpRef83.mWD_SCAN_MATERIEL_MANUEL.setValeur(false);
		GWDCSTR_ActionParametre tmpRef84 = vWD_stLigneAction.checkType(GWDCSTR_ActionParametre.class);
		tmpRef84.mWD_SCAN_LOT_MANUEL.setValeur(false);
    }
	return vWD_stLigneAction;
		} finally {
			finExecMethodeClasse();
		}
	}

	public static WDObjet fWD_stChargerAction() {
		return (fWD_stChargerAction(new WDEntier(0)));
	}
}
