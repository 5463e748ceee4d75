package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * All state lives in static members, so every instance and every caller share one transaction
 * counter, one previous-action code, one flag and one lock object. Each public method first
 * submits an action code to fWD_bControlerDemandeTransaction, then acts on the HF transaction and
 * adjusts the counter.
 */
class GWDCcl_BDTransaction extends WDClasse {

    /**
     * Number of nested starts currently accepted. One HF transaction serves all of them and is
     * committed only when the last level validates. The property setter refuses negative values,
     * while this member itself, also reachable by name, does not.
     */
    private static WDObjet mWD_znNbTransactionEncours = new WDEntier();

    /**
     * Code of the last action submitted to the check: "A", "O", "V", "E", "X", "N" or "F". It is
     * set to "N" by init().
     */
    private static WDObjet mWD_zsActionPrecedente = new WDChaineU();

    /**
     * True only while an HF transaction is actually open. It can be false while the counter is
     * above 0, for example after a cancel at a nested level.
     */
    private static WDObjet mWD_zbTransactionEncours = new WDBooleen();

    private static WDObjet mWD_zsCheminFichierTransaction = new WDChaineU();

    private static WDObjet mWD_zbSecuriteGestionTransactionActivee = new WDBooleen();

    /**
     * Created lazily by the property when null.
     */
    private static WDObjet mWD_zoTransactionVerrou = new WDInstanceDynamique(GWDCcl_BDTransactionVerrou.class);

    /**
     * Chooses whether HF start and cancel calls receive the transaction file path; true after
     * init().
     */
    private static WDObjet mWD_zbModeClientServeur = new WDBooleen();

    /**
     * Propriété nNbTransactionEncours
     */
    public static WDObjet pWD_nNbTransactionEncours = new WDPropriete("nNbTransactionEncours") {
        @Override
        public WDObjet recuperation() {
            initRecuperationValeurProprieteGlobale("nNbTransactionEncours", "cl_BDTransaction");
            try {
                return mWD_znNbTransactionEncours;
            } finally {
                finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(WDObjet valeur) {
            initAffectationValeurProprieteGlobale("nNbTransactionEncours", "cl_BDTransaction");
            try {
                WDObjet vWD_lsErreur = new WDChaineU();
                WDObjet vWD_pnValeur = WDParametre.traiterParametre(valeur, 1, false, 8);
                vWD_lsErreur.setValeur("");
                // Zero and positive values are stored. A negative value leaves the counter
                // unchanged, is logged as critical and raises an exception. Any decrement through
                // this property must therefore be guarded or known to stay at 0 or above.
                if (vWD_pnValeur.opSupEgal(0)) {
                    mWD_znNbTransactionEncours.setValeur(vWD_pnValeur);
                } else {
                    vWD_lsErreur.setValeur(WDAPIChaine.chaineConstruit(new WDChaineU(
                            "T - nNbTransactionEnCours - ERREUR : Affectation \u00e0 \"%1\" (en cours:%2)"),
                            new String[] { vWD_pnValeur.getString(), mWD_znNbTransactionEncours.getString() }));
                }
                // S'il y a une erreur, on déclenche
                if (vWD_lsErreur.opDiff("")) {
                    GWDCcl_Log.fWD_gbCriticalLog(vWD_lsErreur);
                    WDAPIVM.exceptionDeclenche(1, vWD_lsErreur.getString());
                }
            } finally {
                finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 8;
        }
    };

    /**
     * Propriété bTransactionEncours
     */
    public static WDObjet pWD_bTransactionEncours = new WDPropriete("bTransactionEncours") {
        @Override
        public WDObjet recuperation() {
            initRecuperationValeurProprieteGlobale("bTransactionEncours", "cl_BDTransaction");
            try {
                return mWD_zbTransactionEncours;
            } finally {
                finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(WDObjet valeur) {
            initAffectationValeurProprieteGlobale("bTransactionEncours", "cl_BDTransaction");
            try {
                mWD_zbTransactionEncours.setValeur(valeur);
            } finally {
                finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };

    /**
     * Propriété sCheminFichierTransaction
     */
    public static WDObjet pWD_sCheminFichierTransaction = new WDPropriete("sCheminFichierTransaction") {
        @Override
        public WDObjet recuperation() {
            initRecuperationValeurProprieteGlobale("sCheminFichierTransaction", "cl_BDTransaction");
            try {
                // Si nom du fichier de transaction est vide (hors mode client/serveur)
                // Nommage et emplacement du fichier
                // Le nom du fichier est celui de l'application suivi de
                // la date du jour.
                if (mWD_zsCheminFichierTransaction.opEgal("")
                        && mWD_zbModeClientServeur.getBoolean() == false) {
                    // Built on the first read outside client/server mode and then kept, so later
                    // reads return the same name even after the day changes. No separator is added
                    // between the application path and name, so the path must already end with
                    // one. Example: path "D:\Data\" and name "Oxy" give "D:\Data\Oxy", then the
                    // current date, then ".trs". A non-empty assigned value is never replaced, and
                    // in client/server mode an empty value stays empty.
                    mWD_zsCheminFichierTransaction
                            .setValeur(GWDCcl_Application.fWD_sGetPath()
                                    .opPlus(GWDCcl_Application.fWD_sGetName())
                                    .opPlus(WDAPIDate.dateDuJour()).opPlus(".trs"));
                }
                return mWD_zsCheminFichierTransaction;
            } finally {
                finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(WDObjet valeur) {
            initAffectationValeurProprieteGlobale("sCheminFichierTransaction",
                    "cl_BDTransaction");
            try {
                mWD_zsCheminFichierTransaction.setValeur(valeur);
            } finally {
                finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 16;
        }
    };

    /**
     * Propriété oTransactionVerrou
     */
    public static WDObjet pWD_oTransactionVerrou = new WDPropriete("oTransactionVerrou") {
        @Override
        public WDObjet recuperation() {
            initRecuperationValeurProprieteGlobale("oTransactionVerrou",
                    "cl_BDTransaction");
            try {
                // The lock object is created on the first read when null. Callers going through
                // this property always get an instance, while direct reads of the member do not.
                if (mWD_zoTransactionVerrou.isNull()) {
                    mWD_zoTransactionVerrou.setValeur(new GWDCcl_BDTransactionVerrou());
                }
                return mWD_zoTransactionVerrou;
            } finally {
                finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(WDObjet valeur) {
            initAffectationValeurProprieteGlobale("oTransactionVerrou", "cl_BDTransaction");
            try {
                mWD_zoTransactionVerrou.setValeur(valeur);
            } finally {
                finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 37;
        }
    };

    /**
     * Propriété bSecuriteGestionTransactionActivee
     */
    public final WDObjet pWD_bSecuriteGestionTransactionActivee = new WDPropriete(
            "bSecuriteGestionTransactionActivee") {
        // Unlike the other properties, this is an instance field using the non-global init call.
        // It still reads and writes a static member, so all instances share its value.
        @Override
        public WDObjet recuperation() {
            initRecuperationValeurPropriete("bSecuriteGestionTransactionActivee");
            try {
                return mWD_zbSecuriteGestionTransactionActivee;
            } finally {
                finRecuperationValeurPropriete();
            }
        }

        @Override
        public void affectation(WDObjet valeur) {
            initAffectationValeurPropriete("bSecuriteGestionTransactionActivee");
            try {
                mWD_zbSecuriteGestionTransactionActivee.setValeur(valeur);
            } finally {
                finAffectationValeurPropriete();
            }
        }

        @Override
        public int getTypeRetour() {
            return 1;
        }
    };

    public GWDCcl_BDTransaction() {
        super();
        initExecConstructeurClasse();
        finExecConstructeurClasse();
    }

    /**
     * Names are compared with lowercase literals only, so a lookup succeeds only for a name
     * already in lowercase. Unknown names go to the parent class.
     */
    @Override
    protected WDObjet getMembreByName(String nomMembre) {
        WDObjet res;
        if (nomMembre.equals("znnbtransactionencours")) {
            res = mWD_znNbTransactionEncours;
        } else if (nomMembre.equals("zsactionprecedente")) {
            res = mWD_zsActionPrecedente;
        } else if (nomMembre.equals("zbtransactionencours")) {
            res = mWD_zbTransactionEncours;
        } else if (nomMembre.equals("zscheminfichiertransaction")) {
            res = mWD_zsCheminFichierTransaction;
        } else if (nomMembre.equals("zbsecuritegestiontransactionactivee")) {
            res = mWD_zbSecuriteGestionTransactionActivee;
        } else if (nomMembre.equals("zotransactionverrou")) {
            res = mWD_zoTransactionVerrou;
        } else if (nomMembre.equals("zbmodeclientserveur")) {
            res = mWD_zbModeClientServeur;
        } else {
            res = super.getMembreByName(nomMembre);
        }
        return res;
    }

    /**
     * Indices 0 to 6 are this class's members. Higher indices are shifted by 7 and passed to the
     * parent, so adding a member means changing both the cases and the shift.
     */
    @Override
    protected boolean getMembreByIndex(int indiceMembre, Membre membre) {
        final boolean res;
        switch (indiceMembre) {
            case 0: {
                membre.m_refMembre = mWD_znNbTransactionEncours;
                membre.m_strNomMembre = "mWD_znNbTransactionEncours";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "znNbTransactionEncours";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 1: {
                membre.m_refMembre = mWD_zsActionPrecedente;
                membre.m_strNomMembre = "mWD_zsActionPrecedente";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zsActionPrecedente";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 2: {
                membre.m_refMembre = mWD_zbTransactionEncours;
                membre.m_strNomMembre = "mWD_zbTransactionEncours";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zbTransactionEncours";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 3: {
                membre.m_refMembre = mWD_zsCheminFichierTransaction;
                membre.m_strNomMembre = "mWD_zsCheminFichierTransaction";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zsCheminFichierTransaction";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 4: {
                membre.m_refMembre = mWD_zbSecuriteGestionTransactionActivee;
                membre.m_strNomMembre = "mWD_zbSecuriteGestionTransactionActivee";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zbSecuriteGestionTransactionActivee";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 5: {
                membre.m_refMembre = mWD_zoTransactionVerrou;
                membre.m_strNomMembre = "mWD_zoTransactionVerrou";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zoTransactionVerrou";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            case 6: {
                membre.m_refMembre = mWD_zbModeClientServeur;
                membre.m_strNomMembre = "mWD_zbModeClientServeur";
                membre.m_bStatique = true;
                membre.m_strNomMembreWL = "zbModeClientServeur";
                membre.m_bSerialisable = true;
                res = true;
                break;
            }
            default: {
                res = super.getMembreByIndex(indiceMembre - 7, membre);
                break;
            }
        }
        return res;
    }

    @Override
    protected WDPropriete getProprieteByName(String nomPropriete) {
        WDPropriete res;
        if (nomPropriete.equals("nnbtransactionencours")) {
            res = (WDPropriete) pWD_nNbTransactionEncours;
        } else if (nomPropriete.equals("bsecuritegestiontransactionactivee")) {
            res = (WDPropriete) pWD_bSecuriteGestionTransactionActivee;
        } else if (nomPropriete.equals("btransactionencours")) {
            res = (WDPropriete) pWD_bTransactionEncours;
        } else if (nomPropriete.equals("scheminfichiertransaction")) {
            res = (WDPropriete) pWD_sCheminFichierTransaction;
        } else if (nomPropriete.equals("otransactionverrou")) {
            res = (WDPropriete) pWD_oTransactionVerrou;
        } else {
            res = super.getProprieteByName(nomPropriete);
        }
        return res;
    }

    /**
     * Indices 0 to 4 are this class's properties, and higher indices are shifted by 5 for the
     * parent. This order differs from the declaration order, and changing it changes what an index
     * refers to.
     */
    @Override
    protected WDPropriete getProprieteByIndex(int indicePropriete) {
        final WDPropriete res;
        switch (indicePropriete) {
            case 0: {
                res = (WDPropriete) pWD_nNbTransactionEncours;
                break;
            }
            case 1: {
                res = (WDPropriete) pWD_bSecuriteGestionTransactionActivee;
                break;
            }
            case 2: {
                res = (WDPropriete) pWD_bTransactionEncours;
                break;
            }
            case 3: {
                res = (WDPropriete) pWD_sCheminFichierTransaction;
                break;
            }
            case 4: {
                res = (WDPropriete) pWD_oTransactionVerrou;
                break;
            }
            default: {
                res = super.getProprieteByIndex(indicePropriete - 5);
                break;
            }
        }
        return res;
    }

    /**
     * Initialisation des membres statiques
     */
    public static void init() {
        // Until this runs, the previous action is empty and the client/server flag is false.
        // Checks for "A", "V" and "O" then fall into the unexpected-case branch and are refused,
        // and the HF calls take the file-path forms. It must run before the first transaction
        // request.
        mWD_zsActionPrecedente.setValeur("N");
        mWD_zbModeClientServeur.setValeur(true);
    }

    @Override
    protected void destructeur() {
    }

    /**
     * Contrôle l'enchaînement des demandes de transactions
     * 
     * A = ANNULER
     * O = DEMARRER
     * V = VALIDER
     * E = EXCEPTION
     * X = ABANDON_FORCE
     * N = AUCUN
     * F = FINPROGRAMME
     * 
     * La demande est comparée à l'action précédente et au compteur de
     * transactions en cours. L'action demandée devient ensuite l'action
     * précédente.
     * 
     * @param p_spAction code de l'action demandée
     * @return Vrai si la demande est cohérente, Faux sinon
     */
    public static WDObjet fWD_bControlerDemandeTransaction(
            WDObjet p_spAction, 
            WDObjet p_spNomFichierTransaction, 
            WDObjet p_spListeFichier) {
        // Returns true only when no error message was built. Rules by requested action: "A" is
        // refused after "F" or "N" and otherwise needs a counter above 0. "V" is accepted only
        // after "O" or "V" with a counter above 0. "O" needs the counter at 0 after "A", "F", "E",
        // "X" or "N", above 0 after "O", and not negative after "V". "E" is always refused. "X",
        // "N" and "F" need the counter at 0 whatever came before. Any other code is refused. A
        // previous code outside the list makes "A", "V" and "O" fail. Nothing is logged or raised
        // here, so each caller decides what a false result means.
        initExecMethodeStatiqueClasse("bControlerDemandeTransaction",
                "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_sMessageErreur = new WDChaineU();
            // Valorisation des paramètres
            WDObjet vWD_spAction = WDParametre.traiterParametre(p_spAction, 1, false, 16);
            WDParametre.traiterParametre(p_spNomFichierTransaction, 2, false, 16);
            WDParametre.traiterParametre(p_spListeFichier, 3, false, 16);
            // Initialisation du message
            vWD_sMessageErreur.setValeur("");
            // ---------------------------------------
            // ---------- Evènement lancé par l'action : ANNULER
            if (vWD_spAction.opEgal("A")) {
                if (mWD_zsActionPrecedente.opEgal("A")) {
                    // ---------------------------------------
                    // Après une annulation, il doit rester une transaction
                    // en cours
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - ANNULER - ERREUR :apr\u00e8s ANNULER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("O")) {
                    // ---------------------------------------
                    // Après un démarrage, il doit y avoir une transaction en
                    // cours
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - ANNULER - ERREUR : apr\u00e8s VALIDER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("V")) {
                    // ---------------------------------------
                    // Après une validation, il doit rester une transaction
                    // en cours
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - ANNULER - ERREUR : apr\u00e8s VALIDER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("F")) {
                    // ---------------------------------------
                    // On ne peut pas annuler une transaction juste après la
                    // fermeture du programme
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - ANNULER - ERREUR : apr\u00e8s FINPROGRAMME compteur : %1."),
                            mWD_znNbTransactionEncours));
                } else if (mWD_zsActionPrecedente.opEgal("E")) {
                    // ---------------------------------------
                    // Après une exception, il doit rester une transaction en
                    // cours
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - ANNULER - ERREUR :apr\u00e8s EXCEPTION compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("X")) {
                    // ---------------------------------------
                    // Après un abandon forcé, il doit rester une transaction
                    // en cours
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - ANNULER - ERREUR :apr\u00e8s ABANDON_FORCE compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("N")) {
                    // ---------------------------------------
                    // On ne peut pas annuler une transaction qui n'a jamais
                    // été initialisée
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - ANNULER - ERREUR :apr\u00e8s AUCUN compteur : %1."),
                            mWD_znNbTransactionEncours));
                } else {
                    // ---------------------------------------
                    // Cas spécial, anormal
                    // ---------------------------------------
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - PROGRAMMATION - Cas non pr\u00e9vu %1 avec action pr\u00e9c\u00e9dente %2"),
                            new String[] { vWD_spAction.getString(),
                                    mWD_zsActionPrecedente.getString() }));
                }
                // ---------------------------------------------------
                // ---------- Evènement lancé par l'action : VALIDER
            } else if (vWD_spAction.opEgal("V")) {
                if (mWD_zsActionPrecedente.opEgal("A")) {
                    // ---------------------------------------
                    // On ne peut pas valider une transaction juste après les
                    // annulations
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - VALIDER - ERREUR : apr\u00e8s ANNULER compteur : %1."),
                            mWD_znNbTransactionEncours));
                } else if (mWD_zsActionPrecedente.opEgal("O")) {
                    // ---------------------------------------
                    // Il faut que le compteur soit strictement positif
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - VALIDER - ERREUR : apr\u00e8s DEMARRER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("V")) {
                    // ---------------------------------------
                    // Cas classique. On conserve la transaction. On a juste un
                    // contrôle supplémentaire. Le compteur doit être strictement
                    // positif.
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - VALIDER - ERREUR : apr\u00e8s VALIDER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("F")) {
                    // ---------------------------------------
                    // On ne peut pas valider une transaction juste après la
                    // fermeture du programme
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - VALIDER - ERREUR : apr\u00e8s FINPROGRAMME compteur : %1."),
                            mWD_znNbTransactionEncours));
                } else if (mWD_zsActionPrecedente.opEgal("E")) {
                    // ---------------------------------------
                    // On ne peut pas valider une transaction juste après une
                    // exception
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine.chaineConstruit(
                                    new WDChaineU("T - VALIDER - ERREUR :apr\u00e8s EXCEPTION compteur : %1."),
                                    mWD_znNbTransactionEncours));
                } else if (mWD_zsActionPrecedente.opEgal("X")) {
                    // ---------------------------------------
                    // On ne peut pas valider une transaction juste après un
                    // abandon forcé
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine.chaineConstruit(
                                    new WDChaineU("T - VALIDER - ERREUR :apr\u00e8s ABANDON_FORCE compteur : %1."),
                                    mWD_znNbTransactionEncours));
                } else if (mWD_zsActionPrecedente.opEgal("N")) {
                    // ---------------------------------------
                    // On ne peut pas valider une transaction qui n'a jamais été
                    // initialisée
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine.chaineConstruit(
                                    new WDChaineU("T - VALIDER - ERREUR :apr\u00e8s AUCUN compteur : %1."),
                                    mWD_znNbTransactionEncours));
                } else {
                    // ---------------------------------------
                    // Cas spécial, anormal
                    // ---------------------------------------
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - PROGRAMMATION - Cas non pr\u00e9vu %1 avec action pr\u00e9c\u00e9dente %2"),
                            new String[] { vWD_spAction.getString(),
                                    mWD_zsActionPrecedente.getString() }));
                }
                // ---------------------------------------------------
                // ---------- Evènement lancé par l'action : DEMARRER
            } else if (vWD_spAction.opEgal("O")) {
                if (mWD_zsActionPrecedente.opEgal("A")) {
                    // ---------------------------------------
                    // Après une annulation, le compteur doit être à 0
                    if (mWD_znNbTransactionEncours.opDiff(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR : apr\u00e8s ANNULER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("O")) {
                    // ---------------------------------------
                    // Cas classique. On conserve la transaction. On a juste un
                    // contrôle supplémentaire. Le compteur doit être strictement
                    // positif.
                    if (mWD_znNbTransactionEncours.opInfEgal(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR : apr\u00e8s DEMARRER compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("V")) {
                    // ---------------------------------------
                    // Après une validation, le compteur ne doit pas être
                    // négatif
                    if (mWD_znNbTransactionEncours.opInf(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR : apr\u00e8s VALIDER compteur : %1;"),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("F")) {
                    // ---------------------------------------
                    // Après la fermeture du programme, le compteur doit être
                    // à 0
                    if (mWD_znNbTransactionEncours.opDiff(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR : apr\u00e8s FINPROGRAMME compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("E")) {
                    // ---------------------------------------
                    // Après une exception, le compteur doit être à 0
                    if (mWD_znNbTransactionEncours.opDiff(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR :apr\u00e8s EXCEPTION compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("X")) {
                    // ---------------------------------------
                    // Après un abandon forcé, le compteur doit être à 0
                    if (mWD_znNbTransactionEncours.opDiff(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR :apr\u00e8s ABANDON_FORCE compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else if (mWD_zsActionPrecedente.opEgal("N")) {
                    // ---------------------------------------
                    // Après l'initialisation, le compteur doit être à 0
                    if (mWD_znNbTransactionEncours.opDiff(0)) {
                        vWD_sMessageErreur
                                .setValeur(WDAPIChaine.chaineConstruit(
                                        new WDChaineU("T - DEMARRER - ERREUR :apr\u00e8s AUCUN compteur : %1."),
                                        mWD_znNbTransactionEncours));
                    }
                } else {
                    // ---------------------------------------
                    // Cas spécial, anormal
                    // ---------------------------------------
                    vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                            new WDChaineU("T - PROGRAMMATION - Cas non pr\u00e9vu %1 avec action pr\u00e9c\u00e9dente %2"),
                            new String[] { vWD_spAction.getString(),
                                    mWD_zsActionPrecedente.getString() }));
                }
                // ---------------------------------------------------
                // ---------- Evènement lancé par l'action : E = EXCEPTION
            } else if (vWD_spAction.opEgal("E")) {
                // ---------------------------------------
                // Une exception est toujours signalée comme une erreur
                vWD_sMessageErreur
                        .setValeur(WDAPIChaine
                                .chaineConstruit(
                                        new WDChaineU("T - EXCEPTION - ERREUR : compteur : %1 - action pr\u00e9c\u00e9dente : %2."),
                                        new String[] {
                                                mWD_znNbTransactionEncours
                                                        .getString(),
                                                mWD_zsActionPrecedente
                                                        .getString() }));
                // ---------------------------------------
                // ---------- Evènement lancé par l'action : X = ABANDON_FORCE
            } else if (vWD_spAction.opEgal("X")) {
                // ---------------------------------------
                // Abandon de transaction forcé
                // Il faut vérifier si une transaction n'a pas été lancée
                if (mWD_znNbTransactionEncours.opDiff(0)) {
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine
                                    .chaineConstruit(
                                            new WDChaineU("T - ABANDON_FORCE - ERREUR : compteur : %1 - action pr\u00e9c\u00e9dente : %2."),
                                            new String[] {
                                                    mWD_znNbTransactionEncours
                                                            .getString(),
                                                    mWD_zsActionPrecedente
                                                            .getString() }));
                }
                // ---------------------------------------
                // ---------- Evènement lancé par l'action : N = AUCUN
            } else if (vWD_spAction.opEgal("N")) {
                // ---------------------------------------
                // Cas où aucune transaction ne se trouve sur la page. On ne
                // touche pas au compteur
                // Il faut vérifier si une transaction n'a pas été lancée
                if (mWD_znNbTransactionEncours.opDiff(0)) {
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine
                                    .chaineConstruit(
                                            new WDChaineU("T - AUCUN - ERREUR : compteur : %1 - action pr\u00e9c\u00e9dente : %2."),
                                            new String[] {
                                                    mWD_znNbTransactionEncours
                                                            .getString(),
                                                    mWD_zsActionPrecedente
                                                            .getString() }));
                }
                // ---------------------------------------
                // ---------- Evènement lancé par l'action : F = FINPROGRAMME
            } else if (vWD_spAction.opEgal("F")) {
                // ---------------------------------------
                // Cas de fermeture de l'application
                // Il faut vérifier si une transaction n'a pas été lancée
                if (mWD_znNbTransactionEncours.opDiff(0)) {
                    vWD_sMessageErreur
                            .setValeur(WDAPIChaine
                                    .chaineConstruit(
                                            new WDChaineU("T - FINPROGRAMME - ERREUR : compteur : %1 - action pr\u00e9c\u00e9dente : %2."),
                                            new String[] {
                                                    mWD_znNbTransactionEncours
                                                            .getString(),
                                                    mWD_zsActionPrecedente
                                                            .getString() }));
                }
                // ---------------------------------------------------
                // Erreur de programmation
            } else {
                // ---------------------------------------------------
                // Paramètre mal utilisé
                // ---------------------------------------------------
                vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                        new WDChaineU("T - PROGRAMMATION - mauvais param\u00e8tre : %1."),
                        vWD_spAction));
            }
            // En cas d'erreur, on préfixe le message avec l'action demandée
            if (vWD_sMessageErreur.opDiff("")) {
                // Example: for action "V" the final text is "--->  : V." then CRLF then the
                // original message. Only a non-empty message is prefixed, so the empty test below
                // is unaffected.
                vWD_sMessageErreur.setValeur(WDAPIChaine.chaineConstruit(
                        new WDChaineU("--->  : %1."),
                        vWD_spAction).opPlus("\r\n").opPlus(vWD_sMessageErreur));
            }
            // Valorisation de la valeur de retour
            WDObjet vWD_bResultat = new WDBooleen();
            if (vWD_sMessageErreur.opDiff("")) {
                vWD_bResultat.setValeur(false);
            } else {
                vWD_bResultat.setValeur(true);
            }
            if (vWD_sMessageErreur.opDiff("")) {
            }
            // On mémorise l'action demandée
            mWD_zsActionPrecedente.setValeur(vWD_spAction);
            // Retour du résultat
            return vWD_bResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * The file list defaults to an empty string.
     */
    public static WDObjet fWD_bControlerDemandeTransaction(WDObjet p_spAction,
            WDObjet p_spNomFichierTransaction) {
        return fWD_bControlerDemandeTransaction(p_spAction,
                p_spNomFichierTransaction, new WDChaineU(""));
    }

    /**
     * Both optional parameters default to empty strings.
     */
    public static WDObjet fWD_bControlerDemandeTransaction(WDObjet p_spAction) {
        return fWD_bControlerDemandeTransaction(p_spAction, new WDChaineU(""),
                new WDChaineU(""));
    }

    /**
     * Valide la transaction
     */
    public static WDObjet fWD_bTransactionValider() {
        initExecMethodeStatiqueClasse("bTransactionValider", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_bRetour = new WDBooleen();
            // S'il n'y a pas d'erreur, on valide la transaction
            // Valorisation de la valeur de retour
            vWD_bRetour.setValeur(fWD_bControlerDemandeTransaction(new WDChaineU("V")));
            // Si la valeur de retour est à TRUE
            if (vWD_bRetour.getBoolean()) {
                // Si une transaction est en cours
                if (pWD_bTransactionEncours.getBoolean()) {
                    // Si le compteur vaut 1, c'est la seule transaction et on peut valider
                    if(GWDCcl_BDTransaction.pWD_nNbTransactionEncours.opEgal(1)) {
                        // Only the outermost level, with the counter at exactly 1, commits the HF
                        // transaction. Deeper levels only pass the check and lose one from the
                        // counter below. With counter 3, the first two validations change nothing
                        // in the database and the third commits. hTransactionFin is called without
                        // a file path in both modes.
                        vWD_bRetour.setValeur(WDAPIHF.hTransactionFin());
                        // The flag is cleared only if the commit succeeded. The lock is then
                        // returned through a non-short-circuit &, so it is released even when the
                        // commit failed, and the result is true only when both succeeded.
                        pWD_bTransactionEncours.setValeur(!vWD_bRetour.getBoolean());
                        // On libère le verrou pour commencer de nouvelles transactions
                        vWD_bRetour.setValeur(vWD_bRetour.getBoolean()
                                & pWD_oTransactionVerrou.checkType(GWDCcl_BDTransactionVerrou.class)
                                        .fWD_bVerrouRend().getBoolean());
                    }
                }
                // Also reached with true when no HF transaction is flagged or the counter is above
                // 1; then only the counter goes down. A passed "V" check guarantees a counter
                // above 0, so this decrement cannot make the setter raise. On failure, the forced
                // abandon resets the counter to 0, so there is no decrement on that path.
                if (!vWD_bRetour.getBoolean()) {
                    GWDCcl_Error
                            .fWD_criticalError(new WDChaineU("Erreur de transaction d\u00e9tect\u00e9e, impossible de lib\u00e9rer la transaction."));
                    fWD_bTransactionLibererPourAbandonForce();
                } else {
                    // On décrémente le nombre de transaction en cours
                    pWD_nNbTransactionEncours.setValeur(
                            pWD_nNbTransactionEncours.opMoins(1));
                }
                // Il y a eu une erreur, il faut casser la transaction
            } else {
                // The abandon runs before the error is reported. Its "X" check fails while the
                // counter is not 0, and that result is ignored. It cancels any open HF
                // transaction, returns the lock and sets the counter to 0. It leaves "X" as
                // previous action, so a later "O" with counter 0 is accepted.
                fWD_bTransactionLibererPourAbandonForce();
                GWDCcl_Error.fWD_criticalError(new WDChaineU(
                        "Erreur d\u00e9tect\u00e9e dans la gestion des transactions."));
            }
            // Retour du résultat
            return vWD_bRetour;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Démarre une transaction
     *
     * @param p_spFichiers
     * @return True si une transaction a été démarrée
     */
    public static WDObjet fWD_bTransactionDemarrer(WDObjet p_spFichiers) {
        initExecMethodeStatiqueClasse("bTransactionDemarrer", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbTransactionPossible = new WDBooleen();
            // Holds the previous action as it was before the "O" check, because the check
            // overwrites it. If the start fails, this value is put back. Example: previous "N",
            // counter 0, and the lock cannot be taken. Without the restore, "O" would stay
            // recorded with counter 0, and the next "O" would be refused by the rule that "O"
            // after "O" needs a counter above 0.
            WDObjet vWD_lsActionPrecedente = new WDChaineU();
            WDObjet vWD_lbActionEffectuee = new WDBooleen();
            // Valorisation des paramètres
            WDObjet vWD_spFichiers = WDParametre.traiterParametre(p_spFichiers,
                    1, false, 16);
            // Initialisation du résultat
            vWD_lbActionEffectuee.setValeur(false);
            // On sauve l'action précédente pour la restaurer si la
            // transaction n'a pas pu démarrer
            vWD_lsActionPrecedente.setValeur(mWD_zsActionPrecedente);

            // S'il n'y a pas d'erreur, on initialise la transaction
            vWD_lbTransactionPossible.setValeur(fWD_bControlerDemandeTransaction(new WDChaineU("O")));

            // S'il n'y a pas de message d'erreur Alors
            if (vWD_lbTransactionPossible.getBoolean()) {
                // S'il n'y a pas de gestion de transactions, on l'initialise
                if (!pWD_bTransactionEncours.getBoolean()) {
                    // On se donne le droit au verrou
                    vWD_lbTransactionPossible
                            .setValeur(pWD_oTransactionVerrou.checkType(GWDCcl_BDTransactionVerrou.class)
                                    .fWD_bVerrouPrend());
                    // S'il n'y a pas de message d'erreur Alors
                    if (vWD_lbTransactionPossible.getBoolean()) {
                        // On initialise la transaction (en H.F.Client ou
                        // Server)
                        if (mWD_zbModeClientServeur.getBoolean()) {
                            // Only the outermost start takes the lock and opens an HF transaction.
                            // When one is already open, only the counter is incremented below. In
                            // client/server mode no file is passed. Otherwise the call uses
                            // sCheminFichierTransaction, whose first read builds the file name,
                            // and the file list given by the caller.
                            pWD_bTransactionEncours.setValeur(WDAPIHF.hTransactionDebut());
                        } else {
                            pWD_bTransactionEncours.setValeur(WDAPIHF.hTransactionDebut(
                                    pWD_sCheminFichierTransaction.getString(), vWD_spFichiers.getString()));
                        }
                        // S'il y a un problème
                    } else {
                        // Reached when the lock could not be taken. The flag keeps its value, so
                        // the counter is not incremented, the method returns false and the
                        // previous action is restored.
                        GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU(
                                "Echec de mise en place de la transaction."));
                    }
                }
                // Si une transaction a été déclarée
                if (pWD_bTransactionEncours.getBoolean()) {
                    // On incrémente le nombre de transaction en cours
                    pWD_nNbTransactionEncours.setValeur(
                            pWD_nNbTransactionEncours.opPlus(1));
                }
            }

            // Valorisation de la valeur de retour
            vWD_lbActionEffectuee.setValeur(
                      vWD_lbTransactionPossible.getBoolean()
                    & pWD_bTransactionEncours.getBoolean());
            // S'il n'y a pas de transaction en cours
            if (vWD_lbActionEffectuee.getBoolean() == false) {
                // On remet l'action précédente
                mWD_zsActionPrecedente.setValeur(vWD_lsActionPrecedente);
            }

            // Retour du résultat
            return vWD_lbActionEffectuee;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Starts with an empty file list.
     */
    public static WDObjet fWD_bTransactionDemarrer() {
        return fWD_bTransactionDemarrer(new WDChaineU(""));
    }

    /**
     * Annule une transaction en cours
     *
     * @return True or false
     */
    public static WDObjet fWD_bTransactionAnnuler() {
        initExecMethodeStatiqueClasse("bTransactionAnnuler", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_bRetour = new WDBooleen();

            // Valorisation de la valeur de retour
            vWD_bRetour.setValeur(true);

            // On contrôle la commande avant de l'exécuter
            fWD_bControlerDemandeTransaction(new WDChaineU("A"));

            // S'il y a une gestion de transactions, on la termine
            if (pWD_bTransactionEncours.getBoolean()) {
                // On annule la transaction (en H.F.Client ou Server)
                if (mWD_zbModeClientServeur.getBoolean()) {
                    // Cancellation is not limited to the outermost level: the whole HF transaction
                    // is cancelled at once, while the counter goes down by one only. Example with
                    // counter 2: the first call cancels and leaves 1. A second call finds no open
                    // transaction and leaves 0 ("A" after "A" with 1 passes). "O" after "A" then
                    // requires 0.
                    vWD_bRetour.setValeur(WDAPIHF.hTransactionAnnule());
                } else {
                    vWD_bRetour.setValeur(WDAPIHF.hTransactionAnnule(
                            pWD_sCheminFichierTransaction.getString()));
                }
                // The flag is cleared only when the cancel succeeded. The lock is returned in
                // every case through the non-short-circuit &, and the result is true only when
                // both steps succeeded.
                pWD_bTransactionEncours.setValeur(!vWD_bRetour.getBoolean());
                // On libère le verrou pour commencer de nouvelles transactions
                vWD_bRetour.setValeur(vWD_bRetour.getBoolean()
                        & pWD_oTransactionVerrou.checkType(GWDCcl_BDTransactionVerrou.class)
                                .fWD_bVerrouRend().getBoolean());
            }

            // Dans tous les cas, il faut décrémenter le nombre de reprises à
            // 0 minimum
            // On décrémente le nombre de transactions en cours et on évite
            // la valeur négative par sécurité
            if (pWD_nNbTransactionEncours.opSup(0)) {
                pWD_nNbTransactionEncours.setValeur(
                        pWD_nNbTransactionEncours.opMoins(1));
            }

            // Retour du résultat
            return vWD_bRetour;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * (Re-)Libère la transaction au moment de la fin de programme
     */
    public static WDObjet fWD_bTransactionLibererPourFinApplication() {
        initExecMethodeStatiqueClasse("bTransactionLibererPourFinApplication", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbResultat = new WDBooleen();
            vWD_lbResultat.setValeur(false);

            // "F" passes the check only with counter 0. The release goes ahead either way and
            // resets the counter to 0.
            vWD_lbResultat.setValeur(fWD_bTransactionLibererForce(new WDChaineU("F")));

            // Retour du résultat
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * (Re-)Libère la transaction après une exception
     */
    public static WDObjet fWD_bTransactionLibererPourException() {
        initExecMethodeStatiqueClasse("bTransactionLibererPourException", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbResultat = new WDBooleen();
            vWD_lbResultat.setValeur(false);

            // The "E" check always fails and its result is ignored. This path removes one level
            // from the counter instead of resetting it.
            vWD_lbResultat.setValeur(fWD_bTransactionLibererForce(new WDChaineU("E")));

            // Retour du résultat
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * (Re-)libère la transaction pour abandon forcé
     */
    public static WDObjet fWD_bTransactionLibererPourAbandonForce() {
        initExecMethodeStatiqueClasse("bTransactionLibererPourAbandonForce", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbResultat = new WDBooleen();
            vWD_lbResultat.setValeur(false);

            // "X" fails its check while the counter is not 0. The release still cancels and resets
            // the counter to 0.
            vWD_lbResultat.setValeur(fWD_bTransactionLibererForce(new WDChaineU("X")));

            // Retour du résultat
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Libère la transaction peu importe les actions en cours
     *
     * @param p_spTypeLiberation
     * @return Boolean
     */
    public static WDObjet fWD_bTransactionLibererForce(WDObjet p_spTypeLiberation) {
        initExecMethodeStatiqueClasse("bTransactionLibererForce", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbResultat = new WDBooleen();
            // Valorisation des paramètres
            WDObjet vWD_spTypeLiberation = WDParametre.traiterParametre(p_spTypeLiberation, 1, false, 16);
            // Only the HF cancellation and the lock return decide the result. The check below just
            // records the release type as previous action, and its result is ignored. With no open
            // transaction the method returns false.
            vWD_lbResultat.setValeur(false);

            // On contrôle la commande avant de l'exécuter
            fWD_bControlerDemandeTransaction(vWD_spTypeLiberation);

            // S'il y a une gestion de transactions, on la termine
            if (pWD_bTransactionEncours.getBoolean()) {
                // On annule la transaction
                if (mWD_zbModeClientServeur.getBoolean()) {
                    // As in fWD_bTransactionAnnuler, the whole HF transaction is cancelled
                    // whatever the counter. The flag is cleared only on success, and the lock is
                    // returned in every case.
                    vWD_lbResultat.setValeur(WDAPIHF.hTransactionAnnule());
                } else {
                    vWD_lbResultat.setValeur(
                            WDAPIHF.hTransactionAnnule(pWD_sCheminFichierTransaction.getString()));
                }
                pWD_bTransactionEncours.setValeur(!vWD_lbResultat.getBoolean());
                // On libère le verrou pour commencer de nouvelles transactions
                vWD_lbResultat.setValeur(vWD_lbResultat.getBoolean()
                        & pWD_oTransactionVerrou.checkType(GWDCcl_BDTransactionVerrou.class)
                                .fWD_bVerrouRend().getBoolean());
            }

            // Pour une exception, on décrémente le nombre de transactions
            // en cours en évitant la valeur négative par sécurité
            if (vWD_spTypeLiberation.opEgal("E")) {
                // S'il reste au moins une transaction en cours
                if (pWD_nNbTransactionEncours.opSup(0)) {
                    // An exception unwinds one level only, guarded against going below 0. Every
                    // other type ("F", "X", "N" or anything else) sets the counter to 0. With
                    // counter 3, "E" leaves 2 while "X" leaves 0.
                    pWD_nNbTransactionEncours.setValeur(
                            pWD_nNbTransactionEncours.opMoins(1));
                }
            } else {
                // Sinon, on remet à 0 le compteur de transactions
                pWD_nNbTransactionEncours.setValeur(0);
            }

            // Retour du résultat
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

    /**
     * Without a type, a forced abandon "X" is used, which resets the counter to 0.
     */
    public static WDObjet fWD_bTransactionLibererForce() {
        return fWD_bTransactionLibererForce(new WDChaineU("X"));
    }

    /**
     * Contrôle qu'aucune transaction n'est en cours
     */
    public static WDObjet fWD_bControleEtatTransaction() {
        initExecMethodeStatiqueClasse("bControleEtatTransaction", "cl_BDTransaction");
        try {
            // Déclaration des variables locales
            WDObjet vWD_lbResultat = new WDBooleen();
            // The result is true only when no HF transaction is flagged and the counter is 0. Both
            // conditions are evaluated.
            vWD_lbResultat.setValeur(false);

            // Certaines actions ne peuvent se faire que si aucune transaction
            // n'est en cours
            vWD_lbResultat.setValeur(
                      pWD_bTransactionEncours.getBoolean() == false
                    & pWD_nNbTransactionEncours.opEgal(0));
            // On effectue une action qui permet de vérifier si la
            // transaction est nette
            if (vWD_lbResultat.getBoolean()) {
                // Runs only when no transaction is flagged and the counter is 0, so no HF call is
                // made and the counter stays 0. It records "N" as previous action, so the next "O"
                // is checked against "N". The "N" check itself passes because the counter is 0.
                fWD_bTransactionLibererForce(new WDChaineU("N"));
            }

            // Retour du résultat
            return vWD_lbResultat;
        } finally {
            finExecMethodeClasse();
        }
    }

}
