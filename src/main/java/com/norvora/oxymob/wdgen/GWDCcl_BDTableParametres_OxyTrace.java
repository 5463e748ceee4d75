/*
 * Fills the inherited static map from parameter table names to their identifier column names, and
 * otherwise adds no members or properties of its own to the parent parameter-table class.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;

class GWDCcl_BDTableParametres_OxyTrace extends GWDCCl_BDTableParametres {
    public GWDCcl_BDTableParametres_OxyTrace() {
        this.initExecConstructeurClasse();

        this.finExecConstructeurClasse();
    }

    /**
     * Static, so it writes the shared mWD_zgtsNomsId map for every instance; callers run it before
     * looking up an id column. Each assignment overwrites an existing entry for that key. The
     * ETAT_AUTOMATE table maps to a column that keeps the ZPARAM prefix.
     */
    public static void fWD_gInitNomsId() {
        initExecMethodeStatiqueClasse("gInitNomsId", "cl_BDTableParametres_OxyTrace");

        try {
            mWD_zgtsNomsId.get("TBL_ZPARAM_ETAT_LIGNE").setValeur("ID_ETAT_LIGNE");
            mWD_zgtsNomsId.get("TBL_ZPARAM_ORIGINE_CREATION").setValeur("ID_ORIGINE_CREATION");
            mWD_zgtsNomsId.get("TBL_ZPARAM_STATUT").setValeur("ID_STATUT");
            mWD_zgtsNomsId.get("TBL_ZPARAM_TYPE_ACTION").setValeur("ID_TYPE_ACTION");
            mWD_zgtsNomsId.get("TBL_ZPARAM_TYPE_CONTENEUR").setValeur("ID_TYPE_CONTENEUR");
            mWD_zgtsNomsId.get("TBL_ZPARAM_TYPE_O2").setValeur("ID_TYPE_O2");
            mWD_zgtsNomsId.get("TBL_ZPARAM_UNITE").setValeur("ID_UNITE");
            mWD_zgtsNomsId.get("TBL_ZPARAM_TYPE_ERREUR").setValeur("ID_TYPE_ERREUR");
            mWD_zgtsNomsId.get("TBL_ZPARAM_ETAT_AUTOMATE").setValeur("ID_ZPARAM_ETAT_AUTOMATE");
        } finally {
            finExecMethodeClasse();
        }
    }

    protected void destructeur() {
    }

    /**
     * With no members of its own, every lookup goes straight to the parent, with indices
     * unchanged.
     */
    protected WDObjet getMembreByName(String sNomMembre) {
        return super.getMembreByName(sNomMembre);
    }

    protected boolean getMembreByIndex(int nIndice,
                                       WDClasse.Membre membre) {
        return super.getMembreByIndex(nIndice + 0, membre);
    }

    protected WDPropriete getProprieteByName(String sNomPropriete) {
        return super.getProprieteByName(sNomPropriete);
    }

    protected WDPropriete getProprieteByIndex(int nIndice) {
        return super.getProprieteByIndex(nIndice + 0);
    }
}
