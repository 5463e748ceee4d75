package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Action extends WDClasse {

    public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel) {
        return fWD_bCreerLigneObservanceLivraison((WDObjet) vWD_nIdAction, (WDObjet) vWD_nIdMateriel, (WDObjet) GWDCPmodOxyTrace.vWD_gnIdClient, (WDObjet) new WDBooleen(true));
    }

    public static WDObjet fWD_bCreerLigneObservanceLivraison(WDObjet vWD_nIdAction, WDObjet vWD_nIdMateriel, WDObjet vWD_npIdClient) {
        return fWD_bCreerLigneObservanceLivraison((WDObjet) vWD_nIdAction, (WDObjet) vWD_nIdMateriel, (WDObjet) vWD_npIdClient, (WDObjet) new WDBooleen(true));
    }

    public static WDObjet fWD_bCreerLigneObservanceReprise(WDObjet vWD_nIdAction, WDObjet vWD_nIdMAteriel) {
        WDObjet vWD_lbContinuer;
        initExecMethodeStatiqueClasse("bCreerLigneObservanceReprise", "cl_Action");

        try {
            vWD_lbContinuer = new WDBooleen();
            WDObjet vWD_lnIdDerniereAction = new WDEntier();

            WDObjet vWD_sIdTypeActionNonVoulue = new WDChaineU();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            WDObjet idMateriel = WDParametre.traiterParametre(vWD_nIdMAteriel, 2, false, 0x8);
            vWD_lbContinuer.setValeur(true);

            vWD_lnIdDerniereAction.setValeur(0);

            // récupération de la date de l'action de reprise
            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                // passe la date de l'action à sélectionner à la requête
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("dndateactionselection").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
            } else {
                vWD_lbContinuer.setValeur(false);
            }

            // récupération de l'action précédente en se basant sur la date de l'action (en excluant l'action elle-même)
            if (vWD_lbContinuer.getBoolean()) {
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                vWD_sIdTypeActionNonVoulue.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("IN")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("MA"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("MS"))));
                WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(vWD_sIdTypeActionNonVoulue);

                if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean()) {
                    vWD_lnIdDerniereAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
                } else {
                    vWD_lbContinuer.setValeur(false);
                }
            }

            //cancel declaration
            WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));

            // mise à jour de la ligne d'observance de la livraison précédente
            if (vWD_lbContinuer.getBoolean() == true) {
                // si l'action a été créée à l'inventaire initial, alors il n'y a pas de ligne d'observance de livraison à mettre à jour
                if (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_origine_creation").opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_ORIGINE_CREATION"), (WDObjet) new WDChaineU("IN")))) {
                    vWD_lbContinuer.setValeur(true);
                } else {
                    if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_livraison"), vWD_lnIdDerniereAction).getBoolean()) {
                        WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(idAction);
                        if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), idMateriel).getBoolean()) {
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("niveau_cuve").opMult(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("contenance_gaz")));
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("date_action"));
                            if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                                GWDCcl_Error.fWD_error(new WDChaineU("L'ajout de la ligne d'observance n'a pas abouti"),
                                        WDAPIHF.hErreurInfo(0x441));
                            }
                        } else {
                            vWD_lbContinuer.setValeur(false);
                            GWDCcl_Error.fWD_error(new WDChaineU("Materiel inconnu"),
                                    WDAPIHF.hErreurInfo(0x441));
                        }
                    } else {
                        vWD_lbContinuer.setValeur(false);
                        GWDCcl_Error.fWD_error(new WDChaineU("L'action de livraison du materiel existe mais n'a pas été renseigné dans le tableau d'observance"),
                                WDAPIHF.hErreurInfo(0x441));
                    }
                }
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbContinuer;
    }

    public static WDObjet fWD_bMAJLigneObservance(WDObjet vWD_nIdAction) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bMAJLigneObservance", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            vWD_lbResultat.setValeur(true);

            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                WDObjet idTypeAction = WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_type_action");
                if (idTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("LI")))) {
                    if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_livraison"), idAction).getBoolean() && !WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                        GWDCcl_Error.fWD_error(new WDChaineU("La ligne d'observance n'a pas pu être supprimée"),
                                WDAPIHF.hErreurInfo(0x441));
                        vWD_lbResultat.setValeur(false);
                    }
                } else {
                    if (idTypeAction.opEgal(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), (WDObjet) new WDChaineU("RE")))) {
                        if (WDAPIHF.hLitRecherche(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_reprise"), idAction).getBoolean()) {
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("date_reprise").setValeur("");
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("id_action_reprise").setValeur(0);
                            WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance").getRubriqueSansCasseNiAccent("niveau_cuve_reprise").setValeur(0);
                            if (!WDAPIHF.hModifie(WDAPIHF.getFichierSansCasseNiAccent("tbl_livraison_reprise_observance")).getBoolean()) {
                                GWDCcl_Error.fWD_error(new WDChaineU("La ligne d'observance n'a pas pu être modifiée"),
                                        WDAPIHF.hErreurInfo(0x441));
                                vWD_lbResultat.setValeur(false);
                            }
                        }
                    }
                }
            } else {
                GWDCcl_Error.fWD_error(new WDChaineU("L'action n'a pas été récupérée pour la gestion de l'observance"));
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    public static WDObjet fWD_bMAJLigneObservance() {
        return fWD_bMAJLigneObservance((WDObjet) new WDEntier(0));
    }

    public static WDObjet fWD_bMAJLigneLotMateriel(WDObjet vWD_nIdAction) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bMAJLigneLotMateriel", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet idAction = WDParametre.traiterParametre(vWD_nIdAction, 1, false, 0x8);
            vWD_lbResultat.setValeur(true);

            WDAPIHF.getFichierSansCasseNiAccent("qsel_lotmaterielselonaction").getRubriqueSansCasseNiAccent("npidaction").setValeur(idAction);
            if (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), idAction).getBoolean()) {
                if (!WDAPIHF.hSupprime(WDAPIHF.getFichierSansCasseNiAccent("tbl_lot_materiel")).getBoolean()) {
                    GWDCcl_Error.fWD_error(new WDChaineU("Suppression impossible de l'association Lot-Matériel"),
                            WDAPIHF.hErreurInfo(0x441));
                }
            } else {
                GWDCcl_Error.fWD_criticalError(new WDChaineU("Aucune Association Lot Materiel associée a cette action"),
                        WDAPIHF.hErreurInfo(0x441));
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    public static WDObjet fWD_bMAJLigneLotMateriel() {
        return fWD_bMAJLigneLotMateriel((WDObjet) new WDEntier(0));
    }

    public static WDObjet fWD_bNouvelleActionPossiblePourMateriel(WDObjet vWD_npIdMateriel, WDObjet vWD_dpDateAction, WDObjet vWD_npIdAction, WDObjet vWD_bpAfficheMessage) {
        WDObjet vWD_lbResultat;
        initExecMethodeStatiqueClasse("bNouvelleActionPossiblePourMateriel", "cl_Action");

        try {
            vWD_lbResultat = new WDBooleen();

            WDObjet vWD_ldDateMinimum = new WDDateHeure();

            WDObjet idMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 0x8);
            WDObjet dateAction = WDParametre.traiterParametre(vWD_dpDateAction, 2, false, 0x1a);
            WDObjet idAction = WDParametre.traiterParametre(vWD_npIdAction, 3, false, 0x8);
            WDObjet afficheMessage = WDParametre.traiterParametre(vWD_bpAfficheMessage, 4, false, 0x1);

            vWD_lbResultat.setValeur(false);

            // si le materiel est renseigné, vérification des dates
            if (idMateriel.opSup(0)) {

                //récupération de la date minimum pour effectuer une action
                vWD_ldDateMinimum.setValeur(fWD_dGetDateMinimum(GWDCPmodOxyTrace.vWD_gnIdClient));
                vWD_ldDateMinimum.setPartieHeure((WDObjet) new WDChaineU(""));

                // Si la date de l'action est superieure à la date minimale alors renvoi vrai
                if (dateAction.opSup(vWD_ldDateMinimum)) {
                    vWD_lbResultat.setValeur(true);
                } else {
                    // Recherche de la dernière action sur le materiel
                    // mise en place des parametres de la requete
                    WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);
                    if (idAction.opSup(0)) {
                        //action saisie ignorée
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                    } else {
                        WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDObjet.NULL);
                    }
                    WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidstatut").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode((WDObjet) new WDChaineU("TBL_ZPARAM_STATUT"), (WDObjet) new WDChaineU("SAVA")));
                    //execution requete
                    if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean()) {
                        if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).opSup(0)) {
                            if (WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("date_action").opInf(dateAction)) {
                                //il n'existe pas d'action ultérieure sur ce matériel
                                vWD_lbResultat.setValeur(true);
                            } else {
                                //récupération de la première action sur le matériel
                                // mise en place des paramètres
                                WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
                                WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(idMateriel);

                                if (idAction.opSup(0)) {
                                    //action saisie ignorée
                                    WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(idAction);
                                } else {
                                    WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidactionencoursnonvoulue").setValeur(WDObjet.NULL);
                                }
                                //execution
                                if (WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_premiereaction_selon_materiel")).getBoolean()) {
                                    if (WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_premiereaction_selon_materiel")).opSup(0)) {
                                        //comparaison de la date de la première action avec la date de l'action
                                        if (WDAPIHF.getFichierSansCasseNiAccent("qsel_premiereaction_selon_materiel").getRubriqueSansCasseNiAccent("date_action").opInf(dateAction)) {
                                            vWD_lbResultat.setValeur(true);
                                        } else {

                                            vWD_lbResultat.setValeur(false);
                                            if (afficheMessage.getBoolean()) {
                                                GWDCcl_Error.fWD_error(new WDChaineU("La date de l'action est inferieure à la date d'initialisation du programme ainsi que la date de la première action associée au materiel"));
                                            } else {
                                                GWDCcl_Log.fWD_gbLog(new WDChaineU("La date de l'action est inférieure à la date d'initialisation du programme ainsi que la date de la première action associée au matériel"));
                                            }
                                        }
                                    } else {
                                        //il n'existe pas de premiere action sur ce matériel
                                        vWD_lbResultat.setValeur(true);
                                    }
                                } else {
                                    vWD_lbResultat.setValeur(false);
                                    if (afficheMessage.getBoolean()) {
                                        GWDCcl_Error.fWD_error(new WDChaineU("La recherche de la première action n'a pas abouti"));
                                    } else {
                                        GWDCcl_Log.fWD_gbLog(new WDChaineU("La recherche de la première action n'a pas abouti"));
                                    }
                                }
                            }
                        } else {
                            // il n'existe pas d'action sur le matériel
                            vWD_lbResultat.setValeur(true);
                        }
                    } else {
                        vWD_lbResultat.setValeur(false);
                        if (afficheMessage.getBoolean()) {
                            GWDCcl_Error.fWD_error(new WDChaineU("La recherche de la dernière action n'a pas abouti"));
                        } else {
                            GWDCcl_Log.fWD_gbLog(new WDChaineU("La recherche de la dernière action n'a pas abouti"));
                        }
                    }
                }
            } else {
                // Une action anterieure est possible si le materiel n'est pas renseigné
                vWD_lbResultat.setValeur(true);
            }
        } finally {
            finExecMethodeClasse();
        }
        return vWD_lbResultat;
    }

    public static WDObjet fWD_bNouvelleActionPossiblePourMateriel(WDObjet vWD_npIdMateriel, WDObjet vWD_dpDateAction, WDObjet vWD_npIdAction) {
        return fWD_bNouvelleActionPossiblePourMateriel((WDObjet) vWD_npIdMateriel, (WDObjet) vWD_dpDateAction, (WDObjet) vWD_npIdAction, (WDObjet) new WDBooleen(true));
    }
}
