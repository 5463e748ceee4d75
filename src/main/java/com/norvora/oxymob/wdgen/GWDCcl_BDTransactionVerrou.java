/*
 * Provides take-lock and release-lock calls that report success and do nothing else; the class
 * declares no members, so reflection lookups pass straight to WDClasse.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;

class GWDCcl_BDTransactionVerrou extends WDClasse {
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

    public GWDCcl_BDTransactionVerrou() {
        this.initExecConstructeurClasse();

        this.finExecConstructeurClasse();
    }

    /**
     * Always returns a new true value without touching any shared state, so callers can pair it
     * with bVerrouRend in any order and neither call can fail.
     */
    public WDObjet fWD_bVerrouPrend() {
        this.initExecMethodeClasse("bVerrouPrend");

        WDObjet resultat;
        try {
            resultat = new WDBooleen(true);
        } finally {
            this.finExecMethodeClasse();
        }

        return resultat;
    }

    public WDObjet fWD_bVerrouRend() {
        this.initExecMethodeClasse("bVerrouRend");

        WDObjet resultat;
        try {
            resultat = new WDBooleen(true);
        } finally {
            this.finExecMethodeClasse();
        }

        return resultat;
    }

    protected void destructeur() {
    }
}
