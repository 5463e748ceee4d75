/*
 * Builds the main menu window, creates its controls and wires their events, then ties the client,
 * site and tour choices to the shared application state. Choosing a client re-runs the site query
 * for that client, and choosing either saves the pair and rebuilds the header label. After each
 * choice the six grouped action buttons are switched as one unit: state 0 only when both ids are
 * positive. The send button connects to the remote database, pauses the internet tester timer,
 * synchronises the pending actions, and then disconnects. Focus refreshes the connection icon and
 * the send button from the local action file, and closing stops the timers started here.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIListe;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.WDGroupe;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDComboFichierAccesDirect;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.jauge.WDJauge;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

/**
 * Each field holds one control instance; creerChamps must run before initialiserObjet, because
 * initialiserObjet calls init on the group and initialiserObjet on every control field without
 * checking for null.
 */
public class GWDFfrm_Menu extends WDFenetre {
    /**
     * Group that six action buttons join through setGroupe in their own initialiserObjet, so that
     * fWD_maj_Etat_Boutons can change their state with one setEtat call; the close, send and
     * tour-validation buttons are not in it.
     */
    public WDGroupe mWD_GRP_BOUTONS;
    public GWDbtn_Livraisons_Reprises mWD_btn_Livraisons_Reprises;
    public GWDbtn_Fractionnement mWD_btn_Fractionnement;
    public GWDbtn_Maintenance mWD_btn_Maintenance;
    public GWDbtn_Inventaire mWD_btn_Inventaire;
    /**
     * Client combo whose selection drives the site list, the saved client/site parameters and the
     * button group state.
     */
    public GWDcbo_Client mWD_cbo_Client;
    /**
     * Site combo whose list depends on the client through the npidclient query parameter set in
     * fWD_maj_Combo_Sites.
     */
    public GWDcbo_Site_Client mWD_cbo_Site_Client;
    public GWDbtn_Vers_Serveur mWD_btn_Vers_Serveur;
    /**
     * Progress gauge whose name, not the object, is handed to the synchroniser when data is sent.
     */
    public GWDpgbTransfert mWD_pgbTransfert;
    public GWDbtn_ES_Bouteilles mWD_btn_ES_Bouteilles;
    public GWDbtn_Entree_Sortie_Atelier mWD_btn_Entree_Sortie_Atelier;
    public GWDbtn_Valider_tournee mWD_btn_Valider_tournee;
    public GWDcbo_Tournee mWD_cbo_Tournee;
    /**
     * Header label that shows the driver name, followed by the client information when there is
     * any, joined by " | ".
     */
    public GWDlblSite mWD_lblSite;
    public GWDimgConnexion mWD_imgConnexion;
    /**
     * Hidden image used only as the value copied into imgEtatConnexion when the internet flag is
     * false.
     */
    public GWDimgDeConnexion mWD_imgDeConnexion;
    public GWDimgEtatConnexion mWD_imgEtatConnexion;
    /**
     * Starts as the unallocated marker; declarerGlobale replaces it with a string and fills it
     * with the header label text.
     */
    public WDObjet vWD_gfsLibTitre = WDVarNonAllouee.ref;
    /**
     * Starts as the unallocated marker; declarerGlobale stores in it the id returned by timerSys,
     * and fermetureFenetre_Ancestor_1 stops that timer when the id differs from -1.
     */
    public WDObjet vWD_gnTimer = WDVarNonAllouee.ref;
    public GWDbtn_Fermer mWD_btn_Fermer;

    /**
     * Site combo bound to the qsel_siteclient_selon_client query; its selection saves the
     * client/site pair and updates the buttons and the header label.
     */
    class GWDcbo_Site_Client extends WDComboFichierAccesDirect
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setRectLibelle(0,0,316,26);
            super.setRectCompPrincipal(6,26,297,31);
            super.setNom("cbo_Site_Client");
            super.setType(10002);
            super.setLibelle("Site :");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(true);
            super.setEtatInitial(0);
            super.setPositionInitiale(2,99);
            super.setTailleInitiale(316,59);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            // Fill source: the query name, an empty second argument where the other combos pass a
            // column name, then the display column nom_site and the value column id_site_client.
            super.setSourceRemplissage("qsel_siteclient_selon_client","","nom_site","id_site_client",true,"");
            super.setContenuInitial("");
            super.setTriee(false);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(11);
            super.setAncrageInitial(4,1000,1000,500,1000);
            super.setNumTab(2);
            super.setLettreAppel(65535);
            super.setRetourneValeurProgrammation(false);
            super.setPersistant(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(2960685,creerPolice_GEN("Roboto",-9.0,0),2,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Combo.gif?E5_3NP_4_4_16_4",new int[]{1,2,1,2,2,2,1,2,1},new int[]{4,16,4,4},16777215,1,5));
            super.setStyleElement(2960685,16777215,creerPolice_GEN("Roboto",-9.0,0),30);
            super.setStyleSelection(2960685,16438176,creerPolice_GEN("Trebuchet MS",-11.0,0));
            super.setStyleBouton(WDCadreFactory.creerCadre_GEN(3,11513260,3091756,10781216,4,4,1,1),2960685);
            // The selection listener is enabled before terminerInitialisation, so selectionLigne
            // below can fire once the control is live.
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void activerEcoute()
        {
            super.activerEcouteurSelection();
        }

        /**
         * Runs the base init first, then sets the source's npIdClient parameter to -1, the same
         * sentinel that fWD_maj_Combo_Sites writes when the client value is not positive.
         */
        public void init()
        {
            super.init();
            WDContexte.getMaSource().get("npIdClient").setValeur(-1);
        }

        /**
         * The base selection runs first so this combo holds the new site before the client/site
         * pair is saved.
         */
        public void selectionLigne()
        {
            super.selectionLigne();
            // The client combo goes first and this combo second, which is the same argument order
            // the client combo uses.
            GWDCPmodOxyMob.fWD_sauver_Parametres_Client_SiteClient(GWDFfrm_Menu.this.mWD_cbo_Client,this);
            // Re-evaluates the button group, because the site id is half of the condition.
            GWDFfrm_Menu.this.fWD_maj_Etat_Boutons();
            // The separator is always inserted here, unlike declarerGlobale: a driver name N with
            // empty client info gives "N | ".
            GWDFfrm_Menu.this.mWD_lblSite.setValeur(GWDCPmodOxyMob.vWD_gsNomChauffeur.opPlus(" | ").opPlus(GWDCPmodOxyTrace.fWD_sGetInformationsClient()));
        }
    }

    /**
     * Hidden icon whose value fWD_majEtatConnexion assigns to imgEtatConnexion when the remote
     * database reports an internet connection.
     */
    class GWDimgConnexion extends WDChampImage
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2463735494695405952L);
            super.setChecksum("671631905");
            super.setNom("imgConnexion");
            super.setType(30001);
            super.setLibelle("");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(322,2);
            super.setTailleInitiale(19,19);
            super.setValeurInitiale("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\img_connexion.gif");
            super.setPlan(0);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            // Never shown itself; only its value is reused.
            super.setVisibleInitial(false);
            super.setAltitude(2);
            super.setAncrageInitial(4,1000,1000,1000,1000);
            super.setTransparence(1);
            super.setParamImage(1,0,true,100);
            super.setSymetrie(0);
            super.setZoneClicage(true);
            super.setPCodeMultitouch(false);
            super.setChargementEnTacheDeFond(false);
            super.setOrientationExif(false);
            super.setParamAnimation(1,1,false,300,true,false);
            super.setAnimationInitiale(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * No listener: this image reacts to nothing.
         */
        public void activerEcoute()
        {
        }
    }

    /**
     * Close button labelled Quitter; on a click it runs the predefined action numbered 1, the same
     * number passed to setTypeActionPredefinie.
     */
    class GWDbtn_Fermer extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2452805279677497530L);
            super.setChecksum("678126914");
            super.setNom("btn_Fermer");
            super.setType(4);
            super.setLibelle("Quitter");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(173,399);
            super.setTailleInitiale(107,30);
            super.setPlan(0);
            super.setImageEtat(5);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(9);
            super.setAncrageInitial(5,1000,1000,1000,1000);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(1);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\img_Fermer_16.gif?E5",0,2,5,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * The base handler runs first, then the predefined action is executed with no extra
         * argument.
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDActionPredefinie.executeActionPredefinie(1,null);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Sets the site query's client parameter and reloads the site combo. val converts the client
     * combo value to a number only for the test. For example, a value of 12 gives 12 > 0, so the
     * combo itself is written to npidclient; a value that converts to 0 or less writes -1 instead.
     */
    public void fWD_maj_Combo_Sites()
    {
        // Opens a local-procedure context that the finally block always closes, even when a file
        // or list call throws.
        initExecProcLocale("Maj_Combo_Sites");
        try
        {
            if(WDAPIChaine.val(this.mWD_cbo_Client).opSup(0))
            {
                // The combo object is passed, not the converted number, so the parameter receives
                // the combo's own value.
                WDAPIHF.getFichierSansCasseNiAccent("qsel_siteclient_selon_client").getRubriqueSansCasseNiAccent("npidclient").setValeur(this.mWD_cbo_Client);
            }
            else
            {
                WDAPIHF.getFichierSansCasseNiAccent("qsel_siteclient_selon_client").getRubriqueSansCasseNiAccent("npidclient").setValeur(-1);
            }
            // The "Reexecute" option reruns the query with the parameter just set, so the site
            // list matches the client that is now chosen.
            WDAPIListe.listeAffiche(this.mWD_cbo_Site_Client,new WDChaineU("Reexecute"));
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Tour combo filled from tbl_tournee, with nom_tournee displayed and id_tournee as value; it
     * starts hidden, and its displayed text is what the validation button stores.
     */
    class GWDcbo_Tournee extends WDComboFichierAccesDirect
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setRectLibelle(0,2,57,20);
            super.setRectCompPrincipal(57,2,95,20);
            super.setNom("cbo_Tournee");
            super.setType(10001);
            super.setLibelle("N° Tournée :");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(true);
            super.setEtatInitial(4);
            super.setPositionInitiale(381,218);
            super.setTailleInitiale(152,24);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            // Arguments: the file, id_tournee in the second slot, the display column nom_tournee
            // and the value column id_tournee.
            super.setSourceRemplissage("tbl_tournee","id_tournee","nom_tournee","id_tournee",true,"");
            super.setContenuInitial("");
            super.setTriee(false);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(false);
            super.setAltitude(17);
            super.setAncrageInitial(4,1000,1000,1000,1000);
            super.setNumTab(4);
            super.setLettreAppel(65535);
            super.setRetourneValeurProgrammation(false);
            super.setPersistant(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),4,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Gabarits\\WM\\160 Rewali\\Rewali_Combo.gif?E5_3NP_6_6_16_6",new int[]{1,2,1,2,2,2,1,2,1},new int[]{6,16,6,6},16777215,1,5));
            super.setStyleElement(2960685,16777215,creerPolice_GEN("Trebuchet MS",-11.0,0),30);
            super.setStyleSelection(2960685,16438176,creerPolice_GEN("Trebuchet MS",-11.0,0));
            super.setStyleBouton(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),2960685);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void activerEcoute()
        {
        }
    }

    /**
     * Grouped button that opens the deliveries/returns child window; it starts in state 4, the
     * same state fWD_maj_Etat_Boutons gives the group until a client and a site are both positive.
     */
    class GWDbtn_Livraisons_Reprises extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            // Joins the group, which must already exist; creerChamps creates it before this
            // control.
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2452805279677235386L);
            super.setChecksum("677864770");
            super.setNom("btn_Livraisons_Reprises");
            super.setType(4);
            super.setLibelle("Livraisons / Reprises");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(1,175);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(5);
            super.setAncrageInitial(7,166,150,500,200);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * Opens the child window held on the project object; this window stays open underneath.
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_Livraison_Reprise);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Plain label; declarerGlobale and both combo selection handlers overwrite its value.
     */
    class GWDlblSite extends WDLibelle
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2452805279677169850L);
            super.setChecksum("677798778");
            super.setNom("lblSite");
            super.setType(3);
            super.setTypeSaisie(0);
            super.setMasqueSaisie(new WDChaineU("0"));
            super.setLibelle("Libellé");
            super.setNote("","");
            super.setEtatInitial(0);
            super.setPositionInitiale(1,2);
            super.setTailleInitiale(285,23);
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            super.setCadrageVertical(0);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(1);
            super.setAncrageInitial(0,1000,1000,1000,1000);
            super.setEllipse(0);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(2960685,-1,creerPolice_GEN("Roboto",-7.0,0),3,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void activerEcoute()
        {
        }
    }

    /**
     * Button that records the tour code from cbo_Tournee into the shared global; it starts hidden,
     * like the combo it reads.
     */
    class GWDbtn_Valider_tournee extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2626908084178363512L);
            super.setChecksum("864178836");
            super.setNom("btn_Valider_tournee");
            super.setType(4);
            super.setLibelle("Valider Tournée");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(true);
            super.setEtatInitial(4);
            super.setPositionInitiale(333,155);
            super.setTailleInitiale(78,29);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(false);
            super.setAltitude(16);
            super.setAncrageInitial(4,1000,1000,1000,1000);
            super.setNumTab(3);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(1);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Trebuchet MS",-11.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Trebuchet MS",-11.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Trebuchet MS",-11.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * First click: when the stored code is empty, it stores the combo's displayed text,
         * renames the button and shows a toast. Later clicks ask for a yes/no confirmation before
         * overwriting the code. If the combo shows nothing, the code stays empty, so the next
         * click takes the first branch again.
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            if(GWDPOxyMob.vWD_gsCodeTournee.opEgal(""))
            {
                // The displayed text (nom_tournee) is stored, not the combo's id value.
                GWDPOxyMob.vWD_gsCodeTournee.setValeur(GWDFfrm_Menu.this.mWD_cbo_Tournee.getValeurAffichee());
                this.setValeur("Changer N°");
                GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Numéro de tournée enregistré"));
            }
            else
            {
                // Answering no leaves the stored code and the button label unchanged.
                if(WDAPIDialogue.ouiNon("Etes vous certain de vouloir changer le numéro de tournée ?").getBoolean())
                {
                    GWDPOxyMob.vWD_gsCodeTournee.setValeur(GWDFfrm_Menu.this.mWD_cbo_Tournee.getValeurAffichee());
                    GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Numéro de tournée enregistré"));
                }
            }
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Enables or disables the whole button group from the two combo values. For example, client 5
     * and site 3 give state 0, while client 5 and site 0 give state 4. It is called after each
     * client or site selection.
     */
    public void fWD_maj_Etat_Boutons()
    {
        initExecProcLocale("Maj_Etat_Boutons");
        try
        {
            // The non-short-circuit & evaluates both comparisons; the result is the same as with
            // && because neither comparison has side effects.
            if(this.mWD_cbo_Client.opSup(0) & this.mWD_cbo_Site_Client.opSup(0))
            {
                this.mWD_GRP_BOUTONS.setEtat(0);
            }
            else
            {
                this.mWD_GRP_BOUTONS.setEtat(4);
            }
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Grouped button that opens the maintenance child window; it starts in the group's initial
     * state 4.
     */
    class GWDbtn_Maintenance extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2452805279677366458L);
            super.setChecksum("677995842");
            super.setNom("btn_Maintenance");
            super.setType(4);
            super.setLibelle("Maintenance");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(161,222);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(7);
            super.setAncrageInitial(7,166,150,500,400);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_Maintenance_Evolution);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Grouped button that opens the inventory sub-menu window.
     */
    class GWDbtn_Inventaire extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2452805279677431994L);
            super.setChecksum("678061378");
            super.setNom("btn_Inventaire");
            super.setType(4);
            super.setLibelle("Inventaire");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(1,269);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(8);
            super.setAncrageInitial(7,166,150,500,600);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_SousMenuInventaire);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Grouped button that opens the splitting child window.
     */
    class GWDbtn_Fractionnement extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2452805279677300922L);
            super.setChecksum("677930306");
            super.setNom("btn_Fractionnement");
            super.setType(4);
            super.setLibelle("Fractionnement");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(161,175);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(6);
            super.setAncrageInitial(7,166,150,500,200);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_Fractionnement);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Send button outside the group, so the client/site choice does not gate it;
     * fWD_majEtatBoutonSynchro sets its state from the pending-action count.
     */
    class GWDbtn_Vers_Serveur extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2466095866910446309L);
            super.setChecksum("595259173");
            super.setNom("btn_Vers_Serveur");
            super.setType(4);
            super.setLibelle("Envoyer les données sur le Serveur");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(5,334);
            super.setTailleInitiale(310,34);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(12);
            super.setAncrageInitial(9,1000,1000,500,800);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Vers_Serveur.gif",0,2,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * Reindexes, connects to the remote database and synchronises the pending actions, with
         * the hourglass shown throughout. Whether the connection succeeds or fails, it then
         * disconnects, refreshes the button and clears the hourglass. An exception skips those
         * steps and goes to the catch block.
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            // Records whether the tester timer is currently stopped, so the catch block restarts
            // it only when an exception came between the stop and the restart.
            WDObjet vWD_lbTimerArrete = new WDBooleen();
            try
            {
                // The hourglass is cleared at the end of the normal path and again in the catch
                // block, so it does not stay on after a failure.
                WDAPIDivers.sablier(true);
                // Reindexing runs before any connection attempt.
                GWDCPmodConnexion.fWD_reindexationBaseAuto();
                // Connects with the code "VS" and false; a false result skips the whole
                // synchronisation block and reports the connection error.
                if(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).fWD_bConnexion(new WDChaineU("VS"),new WDBooleen(false)).getBoolean())
                {
                    // The internet tester timer is stopped for the synchronisation and restarted
                    // after it, whatever the synchronisation result.
                    GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_oTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).fWD_stopTimer();
                    vWD_lbTimerArrete.setValeur(true);
                    // The gauge is identified by its name; a true result shows a success message
                    // and refreshes the send button.
                    if(GWDCPmodHorsConnexion.vWD_gpoSynchroActions.checkType(GWDCcl_Synchro_Donnees.class).fWD_bSynchroniser(GWDFfrm_Menu.this.mWD_pgbTransfert.getNom()).getBoolean())
                    {
                        WDAPIDialogue.info("L'envoi des actions s'est effectué avec succès.");
                        GWDFfrm_Menu.this.fWD_majEtatBoutonSynchro();
                    }
                    else
                    {
                        GWDCcl_Error.fWD_error(new WDChaineU("Echec d'envoi des actions vers le serveur."));
                    }
                    // Restart mirrors the stop above; the flag goes back to false, so a later
                    // exception does not restart the timer twice.
                    GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_oTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).fWD_startTimer();
                    vWD_lbTimerArrete.setValeur(false);
                }
                else
                {
                    GWDCcl_Error.fWD_error(new WDChaineU("La connexion à la base du serveur a échoué (perte de connexion internet, ou problème d\'accès au serveur)."));
                }
                // Reached after both the connected and the failed-connection branches, so the
                // disconnect call also runs when the connection was refused.
                GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).fWD_bDeconnexion();
                // Refreshes the send button even after a failure, because the pending-action count
                // may have changed.
                GWDFfrm_Menu.this.fWD_majEtatBoutonSynchro();
                WDAPIDivers.sablier(false);
            }
            catch (WDException loException)
            {
                // Logs the exception details as critical; the disconnect and refresh steps of the
                // try block are not repeated here.
                GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Erreur inattendue : \r\n").opPlus(WDAPIVM.exceptionInfo(19)));
                WDAPIDivers.sablier(false);
                if(vWD_lbTimerArrete.getBoolean())
                {
                    GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_oTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).fWD_startTimer();
                }
            }
            finally
            {
                // Clears the runtime exception state whether or not the catch block ran.
                WDException.reset();
            }
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Restores the saved client, and then the site only if a client was restored, by setting each
     * combo and asking the runtime to run processing 33 on the client combo and 17 on the site
     * combo. It then reads the action file once to check that the file is usable.
     */
    public void init()
    {
        super.init();
        // Only a positive saved client id is restored; 0 or less leaves both combos at their
        // initial values.
        if(GWDCPmodOxyTrace.vWD_gnIdClient.opSup(0))
        {
            this.mWD_cbo_Client.setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
            WDAPIVM.executeTraitement(this.mWD_cbo_Client,33);
            // The site is restored only inside the client branch, so a saved site without a saved
            // client is ignored.
            if(GWDCPmodOxyTrace.vWD_gnIdSiteClient.opSup(0))
            {
                this.mWD_cbo_Site_Client.setValeur(GWDCPmodOxyTrace.vWD_gnIdSiteClient);
                WDAPIVM.executeTraitement(this.mWD_cbo_Site_Client,17);
            }
        }
        // Starts as null, so the inner finally skips finParcours when pourTout itself throws
        // before returning a traversal.
        IWDParcours loProc1 = null;
        try
        {
            // Reads the whole action file once; a read error triggers a reindex.
            try
            {
                loProc1 = WDParcoursFichier.pourTout(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"),null,true);
                // The loop body is empty: each testParcours call only advances to the next record,
                // until the file is exhausted.
                while(loProc1.testParcours())
                {
                }
            }
            finally
            {
                if(loProc1 != null)
                {
                    // Ends the traversal, both after a full read and when reading stops with an
                    // exception.
                    loProc1.finParcours();
                }
            }
        }
        catch (WDException loException)
        {
            GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Erreur inattendue.\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
            // After logging, the same file is reindexed by name.
            WDAPIHF.hReindexe(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"));
        }
        finally
        {
            WDException.reset();
        }
    }

    /**
     * Allocates the window's two globals and registers them by name, builds the header label,
     * starts the connection timer, appends the version to the title, and creates the action file
     * if it is missing. The label keeps the separator only when both parts are present: for
     * example, driver N with info C gives "N | C", an empty driver with C gives "C", and N with
     * empty info gives "N".
     */
    public void declarerGlobale(WDObjet[] WD_tabParam)
    {
        this.vWD_gfsLibTitre = new WDChaineU();
        this.ajouterVariableGlobale("gfsLibTitre",this.vWD_gfsLibTitre);
        this.vWD_gnTimer = new WDEntier();
        this.ajouterVariableGlobale("gnTimer",this.vWD_gnTimer);
        this.mWD_lblSite.setValeur(GWDCPmodOxyMob.vWD_gsNomChauffeur);
        if(GWDCPmodOxyTrace.fWD_sGetInformationsClient().opDiff(""))
        {
            // The label now holds only the driver name, so this test decides whether a separator
            // is needed in front of the client info.
            if(this.mWD_lblSite.opDiff(""))
            {
                this.mWD_lblSite.setValeur(this.mWD_lblSite.opPlus(" | "));
            }
            this.mWD_lblSite.setValeur(this.mWD_lblSite.opPlus(GWDCPmodOxyTrace.fWD_sGetInformationsClient()));
        }
        // Copies the finished label text into the window global.
        this.vWD_gfsLibTitre.setValeur(this.mWD_lblSite);
        // Starts a system timer named MajEtatConnexion with 100 as its period argument and a fresh
        // identifier, and keeps the returned id so it can be stopped when the window closes.
        this.vWD_gnTimer.setValeur(WDAPITimer.timerSys(new WDChaineU("MajEtatConnexion"),100,WDAPIDivers.donneIdentifiant().getLong()));
        // Appends " v" followed by the application version to the current title rather than
        // replacing it.
        WDContexte.getMaFenetre().opIncProp(EWDPropriete.PROP_TITRE,new WDChaineU(" v").opPlus(GWDCcl_Application.fWD_sGetVersion()));
        // Creates tbl_action_oxymob if it is absent, under the same lower-case name that init and
        // fWD_majEtatBoutonSynchro read.
        WDAPIHF.hCreationSiInexistant(WDAPIChaine.minuscule(new WDChaineU("TBL_ACTION_OXYMOB")));
    }

    /**
     * Stops the system timer only when its stored id differs from -1, then always stops the scan
     * detector's timer.
     */
    public void fermetureFenetre_Ancestor_1()
    {
        if(this.vWD_gnTimer.opDiff(-1))
        {
            WDAPITimer.finTimerSys(this.vWD_gnTimer.getInt());
        }
        GWDCcl_Scan_Detector_Saisie.fWD_gStopTimer();
    }

    /**
     * The base closing logic runs first, then the timer cleanup above.
     */
    public void fermetureFenetre()
    {
        super.fermetureFenetre();
        this.fermetureFenetre_Ancestor_1();
    }

    /**
     * Sets the send button's state to the integer form of the test "the action file has zero
     * records". For example, three pending records make the test false, and the state becomes
     * false's integer. The method is called on focus and after every send attempt.
     */
    public void fWD_majEtatBoutonSynchro()
    {
        initExecProcLocale("MajEtatBoutonSynchro");
        try
        {
            // hNbEnr counts the records in tbl_action_oxymob, the file created by declarerGlobale
            // when it is missing.
            this.mWD_btn_Vers_Serveur.setEtat(new WDBooleen(WDAPIHF.hNbEnr(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob")).opEgal(0)).getInt());
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Grouped button that opens the bottle in/out child window.
     */
    class GWDbtn_ES_Bouteilles extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2486617559984942359L);
            super.setChecksum("631828918");
            super.setNom("btn_ES_Bouteilles");
            super.setType(4);
            super.setLibelle("E/S bouteilles");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(161,269);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(14);
            super.setAncrageInitial(7,166,150,500,600);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_ES_Bouteilles);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Hidden icon whose value fWD_majEtatConnexion assigns to imgEtatConnexion when the internet
     * flag is false.
     */
    class GWDimgDeConnexion extends WDChampImage
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2463735494695668112L);
            super.setChecksum("671894065");
            super.setNom("imgDeConnexion");
            super.setType(30001);
            super.setLibelle("");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(322,23);
            super.setTailleInitiale(19,19);
            super.setValeurInitiale("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\img_deconnexion.gif");
            super.setPlan(0);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(false);
            super.setAltitude(3);
            super.setAncrageInitial(4,1000,1000,1000,1000);
            super.setTransparence(1);
            super.setParamImage(1,0,true,100);
            super.setSymetrie(0);
            super.setZoneClicage(true);
            super.setPCodeMultitouch(false);
            super.setChargementEnTacheDeFond(false);
            super.setOrientationExif(false);
            super.setParamAnimation(1,1,false,300,true,false);
            super.setAnimationInitiale(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void activerEcoute()
        {
        }
    }

    /**
     * Visible icon that shows the current connection image; a click opens the about window.
     */
    class GWDimgEtatConnexion extends WDChampImage
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setQuid(2463735494695930256L);
            super.setChecksum("672156209");
            super.setNom("imgEtatConnexion");
            super.setType(30001);
            super.setLibelle("");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(294,2);
            super.setTailleInitiale(19,19);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(4);
            super.setAncrageInitial(4,1000,1000,1000,1000);
            super.setTransparence(1);
            super.setParamImage(1,0,true,100);
            super.setSymetrie(0);
            super.setZoneClicage(true);
            super.setPCodeMultitouch(false);
            super.setChargementEnTacheDeFond(false);
            super.setOrientationExif(false);
            super.setParamAnimation(1,1,false,300,true,false);
            super.setAnimationInitiale(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * The click listener enabled in activerEcoute is what makes this image react to a click.
         */
        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_APropos_Oxy);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Refreshes the connection icon when the window gets focus.
     */
    public void priseDeFocus_Ancestor_1()
    {
        this.fWD_majEtatConnexion();
    }

    /**
     * On every focus gain the base runs first, then the connection icon and the send button are
     * refreshed, so both reflect changes made in a child window that just closed.
     */
    public void priseDeFocus()
    {
        super.priseDeFocus();
        this.priseDeFocus_Ancestor_1();
        this.fWD_majEtatBoutonSynchro();
    }

    /**
     * Fixed answer read by the base window.
     */
    public boolean isUniteAffichageLogique()
    {
        return false;
    }

    /**
     * Grouped button that opens the workshop in/out child window.
     */
    class GWDbtn_Entree_Sortie_Atelier extends WDBouton
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setGroupe(GWDFfrm_Menu.this.mWD_GRP_BOUTONS);
            super.setQuid(2626907521536598967L);
            super.setChecksum("863129936");
            super.setNom("btn_Entree_Sortie_Atelier");
            super.setType(4);
            super.setLibelle("Entrée/Sortie Atelier");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(4);
            super.setPositionInitiale(1,222);
            super.setTailleInitiale(160,30);
            super.setPlan(0);
            super.setImageEtat(1);
            super.setImageFondEtat(5);
            super.setTailleMin(0,0);
            super.setTailleMax(134217727,134217727);
            super.setVisibleInitial(true);
            super.setAltitude(15);
            super.setAncrageInitial(7,166,150,500,400);
            super.setNumTab(-1);
            super.setLettreAppel(65535);
            super.setTypeBouton(0);
            super.setTypeActionPredefinie(0);
            super.setBoutonOnOff(false);
            super.setTauxParallaxe(0,0);
            super.setLibelleVAlign(1);
            super.setLibelleHAlign(5);
            super.setPresenceLibelle(true);
            super.setImage("",0,1,1,null,null,null);
            super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
            super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
            super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void clicSurBoutonGauche()
        {
            super.clicSurBoutonGauche();
            WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_EntreeSortieAtelier);
        }

        public void activerEcoute()
        {
            super.activerEcouteurClic();
        }
    }

    /**
     * Constant window settings read by the base window: action bar mode 0, always maximised, a
     * title bar, system bar mode 1, no automatic scrolling, not the dark theme, and no automatic
     * hiding of the action bar.
     */
    public int getModeActionBar()
    {
        return 0;
    }

    public boolean isMaximisee()
    {
        return true;
    }

    /**
     * Gauge that starts hidden; the synchroniser receives its name through the send button.
     */
    class GWDpgbTransfert extends WDJauge
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setRectCompPrincipal(0,0,310,14);
            super.setQuid(2466121941733422163L);
            super.setChecksum("671789818");
            super.setNom("pgbTransfert");
            super.setType(10);
            super.setLibelle("Jauge");
            super.setNote("","");
            super.setNavigable(false);
            super.setEtatInitial(0);
            super.setPositionInitiale(5,380);
            super.setTailleInitiale(310,14);
            super.setPlan(0);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(false);
            super.setAltitude(13);
            super.setAncrageInitial(9,1000,1000,500,800);
            super.setNumTab(-1);
            super.setParamJauge(0,100,0,false,false);
            super.setImage("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Gabarits\\WM\\160 Rewali\\Rewali_PROGBAR_Activ.jpg?_3NP_4_4_4_4",3,0,1);
            super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Gabarits\\WM\\160 Rewali\\Rewali_PROGBAR_Bg.gif?_3NP_4_4_4_4",3,0,1);
            super.setStyleJauge(49152,255,16438176,15132390,true);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(false);
            super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN(23,11513260,3091756,15132390,4,4,1,1));
            super.setParamAnimationChamp(21,1202,300);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        /**
         * No listener: the gauge reacts to no events.
         */
        public void activerEcoute()
        {
        }
    }

    public boolean isAvecBarreDeTitre()
    {
        return true;
    }

    public int getModeBarreSysteme()
    {
        return 1;
    }

    public boolean isAvecAscenseurAuto()
    {
        return false;
    }

    public boolean isThemeDark()
    {
        return false;
    }

    public boolean isMasquageAutomatiqueActionBar()
    {
        return false;
    }

    /**
     * Activity class whose getFenetre returns the menu window instance held on the project object,
     * linking the platform activity to that single shared window.
     */
    public static class WDActiviteFenetre extends WDActivite
    {
        protected WDFenetre getFenetre()
        {
            return GWDPOxyMob.ms_Project.mWD_frm_Menu;
        }
    }

    /**
     * Copies the connected or disconnected icon into imgEtatConnexion from the remote database
     * object's internet flag. When that global object is null, the icon keeps its current value.
     * The registered name matches the procedure name passed to timerSys in declarerGlobale.
     */
    public void fWD_majEtatConnexion()
    {
        initExecProcLocale("MajEtatConnexion");
        try
        {
            if(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.isNotNull())
            {
                if(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_bConnexionInternet.getBoolean())
                {
                    this.mWD_imgEtatConnexion.setValeur(this.mWD_imgConnexion);
                }
                else
                {
                    this.mWD_imgEtatConnexion.setValeur(this.mWD_imgDeConnexion);
                }
            }
        }
        finally
        {
            finExecProcLocale();
        }
    }

    /**
     * Enables the focus listener that makes priseDeFocus run.
     */
    public void activerEcoute()
    {
        super.activerEcouteurFocus();
    }

    /**
     * Creates the group first, then every control, so that each button's setGroupe call during
     * initialiserObjet finds a non-null group.
     */
    protected void creerChamps()
    {
        this.mWD_GRP_BOUTONS = new WDGroupe();
        this.mWD_lblSite = new GWDlblSite();
        this.mWD_imgConnexion = new GWDimgConnexion();
        this.mWD_imgDeConnexion = new GWDimgDeConnexion();
        this.mWD_imgEtatConnexion = new GWDimgEtatConnexion();
        this.mWD_btn_Livraisons_Reprises = new GWDbtn_Livraisons_Reprises();
        this.mWD_btn_Fractionnement = new GWDbtn_Fractionnement();
        this.mWD_btn_Maintenance = new GWDbtn_Maintenance();
        this.mWD_btn_Inventaire = new GWDbtn_Inventaire();
        this.mWD_btn_Fermer = new GWDbtn_Fermer();
        this.mWD_cbo_Client = new GWDcbo_Client();
        this.mWD_cbo_Site_Client = new GWDcbo_Site_Client();
        this.mWD_btn_Vers_Serveur = new GWDbtn_Vers_Serveur();
        this.mWD_pgbTransfert = new GWDpgbTransfert();
        this.mWD_btn_ES_Bouteilles = new GWDbtn_ES_Bouteilles();
        this.mWD_btn_Entree_Sortie_Atelier = new GWDbtn_Entree_Sortie_Atelier();
        this.mWD_btn_Valider_tournee = new GWDbtn_Valider_tournee();
        this.mWD_cbo_Tournee = new GWDcbo_Tournee();
    }

    /**
     * Sets the window's own properties, then for each control runs initialiserObjet and registers
     * it under its name, and finishes with terminerInitialisation. Each control is initialised
     * before it is added, so the registered control is already configured.
     */
    public void initialiserObjet()
    {
        super.setQuid(2452805279677104314L);
        super.setChecksum("682851883");
        super.setNom("frm_Menu");
        super.setType(1);
        super.setMenuContextuelSysteme();
        super.setNote("","");
        super.setCouleur(0);
        super.setCouleurFond(16777215);
        super.setPositionInitiale(0,0);
        super.setTailleInitiale(320,480);
        super.setTitre("Menu");
        super.setTailleMin(-1,-1);
        super.setTailleMax(20000,20000);
        super.setVisibleInitial(true);
        // The window is flagged persistent.
        super.setPersistant(true);
        super.setGFI(true);
        super.setAnimationFenetre(0);
        super.setImageFond("",1,0,1);
        super.setCouleurTexteAutomatique(-201326592);
        super.setCouleurBarreSysteme(-16777215);
        this.activerEcoute();
        // The group is initialised and added before any button that joins it.
        this.mWD_GRP_BOUTONS.init("GRP_BOUTONS");
        this.ajouter("GRP_BOUTONS",this.mWD_GRP_BOUTONS);
        this.mWD_lblSite.initialiserObjet();
        super.ajouter("lblSite",this.mWD_lblSite);
        this.mWD_imgConnexion.initialiserObjet();
        super.ajouter("imgConnexion",this.mWD_imgConnexion);
        this.mWD_imgDeConnexion.initialiserObjet();
        super.ajouter("imgDeConnexion",this.mWD_imgDeConnexion);
        this.mWD_imgEtatConnexion.initialiserObjet();
        super.ajouter("imgEtatConnexion",this.mWD_imgEtatConnexion);
        this.mWD_btn_Livraisons_Reprises.initialiserObjet();
        super.ajouter("btn_Livraisons_Reprises",this.mWD_btn_Livraisons_Reprises);
        this.mWD_btn_Fractionnement.initialiserObjet();
        super.ajouter("btn_Fractionnement",this.mWD_btn_Fractionnement);
        this.mWD_btn_Maintenance.initialiserObjet();
        super.ajouter("btn_Maintenance",this.mWD_btn_Maintenance);
        this.mWD_btn_Inventaire.initialiserObjet();
        super.ajouter("btn_Inventaire",this.mWD_btn_Inventaire);
        this.mWD_btn_Fermer.initialiserObjet();
        super.ajouter("btn_Fermer",this.mWD_btn_Fermer);
        this.mWD_cbo_Client.initialiserObjet();
        super.ajouter("cbo_Client",this.mWD_cbo_Client);
        this.mWD_cbo_Site_Client.initialiserObjet();
        super.ajouter("cbo_Site_Client",this.mWD_cbo_Site_Client);
        this.mWD_btn_Vers_Serveur.initialiserObjet();
        super.ajouter("btn_Vers_Serveur",this.mWD_btn_Vers_Serveur);
        this.mWD_pgbTransfert.initialiserObjet();
        super.ajouter("pgbTransfert",this.mWD_pgbTransfert);
        this.mWD_btn_ES_Bouteilles.initialiserObjet();
        super.ajouter("btn_ES_Bouteilles",this.mWD_btn_ES_Bouteilles);
        this.mWD_btn_Entree_Sortie_Atelier.initialiserObjet();
        super.ajouter("btn_Entree_Sortie_Atelier",this.mWD_btn_Entree_Sortie_Atelier);
        this.mWD_btn_Valider_tournee.initialiserObjet();
        super.ajouter("btn_Valider_tournee",this.mWD_btn_Valider_tournee);
        this.mWD_cbo_Tournee.initialiserObjet();
        super.ajouter("cbo_Tournee",this.mWD_cbo_Tournee);
        // Runs only after every control has been initialised and added.
        super.terminerInitialisation();
    }

    public String getNomGabarit()
    {
        return "$GABID:4D0101465EBB415D$";
    }

    /**
     * Client combo filled from t_client, with client displayed and id_client as the value; its
     * selection refreshes the sites, saves the pair, and updates the buttons and the header label.
     */
    class GWDcbo_Client extends WDComboFichierAccesDirect
    {
        public void initialiserObjet()
        {
            super.initialiserObjet();
            super.setFenetre(GWDFfrm_Menu.this.getWDFenetreThis());
            super.setRectLibelle(0,0,316,26);
            super.setRectCompPrincipal(6,26,297,31);
            super.setNom("cbo_Client");
            super.setType(10002);
            super.setLibelle("Client :");
            super.setMenuContextuelSysteme();
            super.setNote("","");
            super.setNavigable(true);
            super.setEtatInitial(1);
            super.setPositionInitiale(2,37);
            super.setTailleInitiale(316,59);
            super.setValeurInitiale("");
            super.setPlan(0);
            super.setCadrageHorizontal(0);
            // The second argument is the ordre column, then the display column client and the
            // value column id_client.
            super.setSourceRemplissage("t_client","ordre","client","id_client",true,"");
            super.setContenuInitial("");
            super.setTriee(false);
            super.setTailleMin(0,0);
            super.setTailleMax(2147483647,2147483647);
            super.setVisibleInitial(true);
            super.setAltitude(10);
            super.setAncrageInitial(4,1000,1000,500,1000);
            super.setNumTab(1);
            super.setLettreAppel(65535);
            super.setRetourneValeurProgrammation(false);
            super.setPersistant(false);
            super.setTauxParallaxe(0,0);
            super.setPresenceLibelle(true);
            super.setStyleLibelle(2960685,creerPolice_GEN("Roboto",-9.0,0),2,0,8421504);
            super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
            super.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Combo.gif?E5_3NP_4_4_16_4",new int[]{1,2,1,2,2,2,1,2,1},new int[]{4,16,4,4},16777215,1,5));
            super.setStyleElement(2960685,16777215,creerPolice_GEN("Roboto",-9.0,0),30);
            super.setStyleSelection(2960685,16438176,creerPolice_GEN("Trebuchet MS",-11.0,0));
            super.setStyleBouton(WDCadreFactory.creerCadre_GEN(3,11513260,3091756,10781216,4,4,1,1),2960685);
            this.activerEcoute();
            super.terminerInitialisation();
        }

        public void activerEcoute()
        {
            super.activerEcouteurSelection();
        }

        /**
         * Order matters: the site list is reloaded for the new client before the pair is saved, so
         * the saved site is whatever the site combo holds after the reload. The buttons and the
         * label are updated last.
         */
        public void selectionLigne()
        {
            super.selectionLigne();
            GWDFfrm_Menu.this.fWD_maj_Combo_Sites();
            // This combo goes first and the site combo second, matching the call in the site
            // combo's handler.
            GWDCPmodOxyMob.fWD_sauver_Parametres_Client_SiteClient(this,GWDFfrm_Menu.this.mWD_cbo_Site_Client);
            GWDFfrm_Menu.this.fWD_maj_Etat_Boutons();
            // Same label rebuild as in the site handler, with the separator always inserted.
            GWDFfrm_Menu.this.mWD_lblSite.setValeur(GWDCPmodOxyMob.vWD_gsNomChauffeur.opPlus(" | ").opPlus(GWDCPmodOxyTrace.fWD_sGetInformationsClient()));
        }
    }
}
