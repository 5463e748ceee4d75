/*
 * Decides whether text reaching one window control came from a scanner or from manual typing,
 * using one of three detection methods stored in the scan settings, and then runs a follow-up
 * action. The constructor builds "window.control" paths for the tested control and the next
 * control. EntreeChamp sets up detection for the chosen method: a trailing suffix character
 * checked in ModificationChamp, a timer that polls the clipboard, or a timer that polls the Java
 * scanner wrapper. Key handlers and the poll callbacks update a manual-input flag.
 * ActionWhenScanDetected then moves on to the next control or re-runs the control's processes. All
 * instances share one static timer id, so starting any poll stops the timer already recorded
 * there.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIDiversSTD;
import fr.pcsoft.wdjava.api.WDAPITimer;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Scan_Detector_Saisie extends WDClasse {
   /**
    * Static, so every instance reads and replaces the same id. gStopTimer ends a timer only when
    * this value is above 0.
    */
   private static WDObjet mWD_gm_nTimerId = new WDEntier();
   /**
    * Set by ToucheAppuyee to whether the control was empty when the key went down. ToucheRelachee
    * reads it.
    */
   private WDObjet mWD_zbChampVide = new WDBooleen();
   /**
    * Holds "window.control" paths built by the constructor. Every read or write of the control's
    * content goes through indirection on this string.
    */
   private WDObjet mWD_zsChampATester = new WDChaineU();
   private WDObjet mWD_zsChampSuivant = new WDChaineU();
   /**
    * Starts true and is cleared when a scan is detected. ModificationChamp returns its negation.
    */
   private WDObjet mWD_zbSaisieManuelle = new WDBooleen();
   /**
    * Replaced in the constructor with a new settings object. It is read each time the detection
    * method or suffix is needed, so nothing is cached here.
    */
   private WDObjet mWD_m_poScanSettings = WDVarNonAllouee.ref;
   /**
    * Read-only property that returns the qualified path of the tested control, not the control's
    * content.
    */
   public final WDObjet pWD_sChampATester = new WDPropriete("sChampATester") {
      public WDObjet recuperation() {
         GWDCcl_Scan_Detector_Saisie.this.initRecuperationValeurPropriete("sChampATester");

         WDObjet valeur;
         try {
            valeur = GWDCcl_Scan_Detector_Saisie.this.mWD_zsChampATester;
         } finally {
            GWDCcl_Scan_Detector_Saisie.finRecuperationValeurPropriete();
         }

         return valeur;
      }

      public int getTypeRetour() {
         return 16;
      }
   };
   /**
    * The setter converts its argument before storing it. ActionWhenScanDetected writes through
    * this property rather than the field.
    */
   public final WDObjet pWD_bSaisieManuelle = new WDPropriete("bSaisieManuelle") {
      public WDObjet recuperation() {
         GWDCcl_Scan_Detector_Saisie.this.initRecuperationValeurPropriete("bSaisieManuelle");

         WDObjet valeur;
         try {
            valeur = GWDCcl_Scan_Detector_Saisie.this.mWD_zbSaisieManuelle;
         } finally {
            GWDCcl_Scan_Detector_Saisie.finRecuperationValeurPropriete();
         }

         return valeur;
      }

      public void affectation(WDObjet vWD_pbValeur) {
         GWDCcl_Scan_Detector_Saisie.this.initAffectationValeurPropriete("bSaisieManuelle");

         try {
            WDObjet valeur = WDParametre.traiterParametre(vWD_pbValeur, 1, false, 1);
            GWDCcl_Scan_Detector_Saisie.this.mWD_zbSaisieManuelle.setValeur(valeur);
         } finally {
            GWDCcl_Scan_Detector_Saisie.finAffectationValeurPropriete();
         }

      }

      public int getTypeRetour() {
         return 1;
      }
   };
   /**
    * Read-only. Each read goes to the settings object, so it reflects the setting at the moment of
    * the call.
    */
   public final WDObjet pWD_nScanDetectionMethod = new WDPropriete("nScanDetectionMethod") {
      public WDObjet recuperation() {
         GWDCcl_Scan_Detector_Saisie.this.initRecuperationValeurPropriete("nScanDetectionMethod");

         WDObjet valeur;
         try {
            valeur = GWDCcl_Scan_Detector_Saisie.this.mWD_m_poScanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_nScanDetectionMethod;
         } finally {
            GWDCcl_Scan_Detector_Saisie.finRecuperationValeurPropriete();
         }

         return valeur;
      }

      public int getTypeRetour() {
         return 8;
      }
   };

   /**
    * Each control name is prefixed with the same window name. For example, window "W" with
    * controls "A" and "B" gives paths "W.A" and "W.B".
    */
   public GWDCcl_Scan_Detector_Saisie(WDObjet vWD_psFenetreEnCours, WDObjet vWD_psChampATester, WDObjet vWD_psChampSuivant) {
      this.mWD_m_poScanSettings = new WDInstanceDynamique(GWDCcl_ScanSettings.class);
      this.initExecConstructeurClasse();

      try {
         WDObjet fenetre = WDParametre.traiterParametre(vWD_psFenetreEnCours, 1, false, 16);
         WDObjet champATester = WDParametre.traiterParametre(vWD_psChampATester, 2, false, 16);
         WDObjet champSuivant = WDParametre.traiterParametre(vWD_psChampSuivant, 3, false, 16);
         this.mWD_zsChampATester.setValeur(fenetre.opPlus(".").opPlus(champATester));
         this.mWD_zsChampSuivant.setValeur(fenetre.opPlus(".").opPlus(champSuivant));
         // Both flags start true, so input counts as manual until a detection path clears
         // zbSaisieManuelle.
         this.mWD_zbChampVide.setValeur(true);
         this.mWD_zbSaisieManuelle.setValeur(true);
         this.mWD_m_poScanSettings.setValeur(new GWDCcl_ScanSettings());
      } finally {
         this.finExecConstructeurClasse();
      }

   }

   /**
    * Names are matched in lower case only. Any other name is passed to the base class.
    */
   protected WDObjet getMembreByName(String sNomMembre) {
      return sNomMembre.equals("zbchampvide") ? this.mWD_zbChampVide : (sNomMembre.equals("zschampatester") ? this.mWD_zsChampATester : (sNomMembre.equals("zschampsuivant") ? this.mWD_zsChampSuivant : (sNomMembre.equals("zbsaisiemanuelle") ? this.mWD_zbSaisieManuelle : (sNomMembre.equals("m_poscansettings") ? this.mWD_m_poScanSettings : (sNomMembre.equals("gm_ntimerid") ? mWD_gm_nTimerId : super.getMembreByName(sNomMembre))))));
   }

   /**
    * Indices 0 to 5 are this class's members, and index 5 is the static timer id. Higher indices
    * are shifted down by 6 into the base class's numbering.
    */
   protected boolean getMembreByIndex(int nIndice, Membre membre) {
      boolean trouve = true;
      switch(nIndice) {
         case 0:
            membre.m_refMembre = this.mWD_zbChampVide;
            membre.m_strNomMembre = "mWD_zbChampVide";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zbChampVide";
            membre.m_bSerialisable = true;
            break;
         case 1:
            membre.m_refMembre = this.mWD_zsChampATester;
            membre.m_strNomMembre = "mWD_zsChampATester";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsChampATester";
            membre.m_bSerialisable = true;
            break;
         case 2:
            membre.m_refMembre = this.mWD_zsChampSuivant;
            membre.m_strNomMembre = "mWD_zsChampSuivant";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsChampSuivant";
            membre.m_bSerialisable = true;
            break;
         case 3:
            membre.m_refMembre = this.mWD_zbSaisieManuelle;
            membre.m_strNomMembre = "mWD_zbSaisieManuelle";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zbSaisieManuelle";
            membre.m_bSerialisable = true;
            break;
         case 4:
            membre.m_refMembre = this.mWD_m_poScanSettings;
            membre.m_strNomMembre = "mWD_m_poScanSettings";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "m_poScanSettings";
            membre.m_bSerialisable = true;
            break;
         case 5:
            membre.m_refMembre = mWD_gm_nTimerId;
            membre.m_strNomMembre = "mWD_gm_nTimerId";
            membre.m_bStatique = true;
            membre.m_strNomMembreWL = "gm_nTimerId";
            membre.m_bSerialisable = true;
            break;
         default:
            trouve = super.getMembreByIndex(nIndice - 6, membre);
      }

      return trouve;
   }

   protected WDPropriete getProprieteByName(String sNomPropriete) {
      return sNomPropriete.equals("schampatester") ? (WDPropriete)this.pWD_sChampATester : (sNomPropriete.equals("bsaisiemanuelle") ? (WDPropriete)this.pWD_bSaisieManuelle : (sNomPropriete.equals("nscandetectionmethod") ? (WDPropriete)this.pWD_nScanDetectionMethod : super.getProprieteByName(sNomPropriete)));
   }

   /**
    * Indices 0 to 2 are this class's properties. Higher indices are shifted down by 3 for the base
    * class.
    */
   protected WDPropriete getProprieteByIndex(int nIndice) {
      WDPropriete propriete;
      switch(nIndice) {
         case 0:
            propriete = (WDPropriete)this.pWD_sChampATester;
            break;
         case 1:
            propriete = (WDPropriete)this.pWD_bSaisieManuelle;
            break;
         case 2:
            propriete = (WDPropriete)this.pWD_nScanDetectionMethod;
            break;
         default:
            propriete = super.getProprieteByIndex(nIndice - 3);
      }

      return propriete;
   }

   /**
    * Stopping the timer here also ends a poll started by another instance, because the id is
    * shared.
    */
   protected void destructeur() {
      GWDCcl_Log.fWD_gbTrace(new WDChaineU("Libérer : ").opPlus(this.mWD_zsChampATester));
      fWD_gStopTimer();
   }

   /**
    * For method "1", only the manual flag is reset and the suffix check happens in
    * ModificationChamp. For "2", the clipboard is emptied and polled. For "3", the scanner poll
    * starts and this control is registered with the wrapper. Any other value marks input as not
    * manual and stops polling.
    */
   public void fWD_entreeChamp() {
      this.initExecMethodeClasse("EntreeChamp");

      try {
         WDObjet methodeDetection = this.mWD_m_poScanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_nScanDetectionMethod;
         if (methodeDetection.opEgal("1")) {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Entrée champ avec detection suffix"));
            this.mWD_zbSaisieManuelle.setValeur(true);
         } else if (methodeDetection.opEgal("2")) {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Entrée champ avec detection clipboard"));
            this.mWD_zbSaisieManuelle.setValeur(true);
            // Emptying the clipboard first means the first poll will not take older clipboard text
            // as a scan.
            WDAPIDiversSTD.versPressePapier(new WDChaineU(""));
            this.fWD_clipboardDetectionActive(new WDBooleen(true));
         } else if (methodeDetection.opEgal("3")) {
            this.mWD_zbSaisieManuelle.setValeur(true);
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Entrée champ avec detection api cipherlab java : ").opPlus(this.mWD_zsChampATester));
            this.fWD_cipherScanDetectionActive(new WDBooleen(true));
            // A failure here is only logged, and the scanner poll started just above keeps
            // running.
            if (!GWDCPCO_Java_Scanner.bSetCurrentControl(this.mWD_zsChampATester.getString())) {
               GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Echec de positionnement du champ à traiter par scan : ").opPlus(this.mWD_zsChampATester));
            }
         } else {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Entrée champ:").opPlus(this.mWD_zsChampATester));
            this.mWD_zbSaisieManuelle.setValeur(false);
            // Passing false only stops the shared timer.
            this.fWD_clipboardDetectionActive(new WDBooleen(false));
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Records whether the control had content before the key was handled.
    */
   public void fWD_toucheAppuyee() {
      this.initExecMethodeClasse("ToucheAppuyee");

      try {
         if (WDIndirection.get(this.mWD_zsChampATester.getString(), 4).opDiff("")) {
            this.mWD_zbChampVide.setValeur(false);
         } else {
            this.mWD_zbChampVide.setValeur(true);
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Input counts as manual if the control held content both at key press and at release.
    * Otherwise it is manual only when the content is exactly one character. For example, empty to
    * "7" is manual, but empty to "ABC" in one release is not.
    */
   public void fWD_toucheRelachee() {
      this.initExecMethodeClasse("ToucheRelachee");

      try {
         if (WDIndirection.get(this.mWD_zsChampATester.getString(), 4).opDiff("") & this.mWD_zbChampVide.opEgal(false)) {
            this.mWD_zbSaisieManuelle.setValeur(true);
         } else {
            WDObjet contenuChamp = WDIndirection.get(this.mWD_zsChampATester.getString(), 4);
            if (WDAPIChaine.taille(contenuChamp).opEgal(1)) {
               this.mWD_zbSaisieManuelle.setValeur(true);
            } else {
               this.mWD_zbSaisieManuelle.setValeur(false);
            }
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * With suffix detection on, a last character equal to the suffix marks a scan. For example,
    * "12345@" with suffix "@" becomes "12345" and the scan action runs. The result is true when
    * input is not manual.
    */
   public WDObjet fWD_modificationChamp() {
      this.initExecMethodeClasse("ModificationChamp");

      WDObjet resultat;
      try {
         WDObjet valeurChamp = new WDChaineU();
         GWDCcl_Log.fWD_gbTrace(new WDChaineU("ModificationChamp:").opPlus(this.mWD_zsChampATester));
         if (this.mWD_m_poScanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_bSuffixScanDetection.getBoolean()) {
            valeurChamp.setValeur(WDIndirection.get(this.mWD_zsChampATester.getString(), 4));
            if (WDAPIChaine.droite(valeurChamp, 1).opEgal(this.mWD_m_poScanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_sSuffixChar)) {
               // Taking the left length minus 1 characters keeps everything but the suffix. For a
               // 6-character value, 5 are kept.
               WDIndirection.get(this.mWD_zsChampATester.getString(), 4).setValeur(WDAPIChaine.gauche(valeurChamp, WDAPIChaine.taille(valeurChamp).opMoins(1).getInt()));
               this.fWD_actionWhenScanDetected();
            }
         }

         // This is read after the scan action may have cleared the flag, so a suffix found in this
         // call yields true.
         resultat = new WDBooleen(!this.pWD_bSaisieManuelle.getBoolean());
      } finally {
         this.finExecMethodeClasse();
      }

      return resultat;
   }

   /**
    * Timer callback for the clipboard method. It stops the timer first so it cannot fire again
    * while working. Empty clipboard text restarts the poll; any other text is written into the
    * control and treated as a scan.
    */
   public void fWD_clipBoardDetection() {
      this.initExecMethodeClasse("ClipBoardDetection");

      try {
         WDObjet contenuPressePapier = new WDChaineU();
         this.fWD_clipboardDetectionActive(new WDBooleen(false));
         contenuPressePapier.setValeur(WDAPIDiversSTD.pressePapier());
         if (contenuPressePapier.opDiff("")) {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Scan détecté : ").opPlus(contenuPressePapier));
            WDIndirection.get(this.mWD_zsChampATester.getString(), 4).setValeur(contenuPressePapier);
            this.fWD_actionWhenScanDetected();
         } else {
            this.fWD_clipboardDetectionActive(new WDBooleen(true));
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * The timer is always stopped first, so activating replaces the shared timer rather than adding
    * a second one. Passing false leaves no poll running.
    */
   public void fWD_clipboardDetectionActive(WDObjet vWD_pbActive) {
      this.initExecMethodeClasse("ClipboardDetectionActive");

      try {
         WDObjet active = WDParametre.traiterParametre(vWD_pbActive, 1, false, 1);
         this.fWD_gStopTimer();
         if (active.getBoolean()) {
            // The callback is named by string, and the id returned is stored in the shared static
            // field.
            mWD_gm_nTimerId.setValeur(WDAPITimer.timerSys(new WDChaineU("cl_Scan_Detector_Saisie.ClipBoardDetection"), 40));
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * The manual flag is cleared through the property. For method "3", a process of the tested
    * control runs first. If the next path is non-empty and names an existing control, two cases
    * follow. When it is the tested control itself, processes run around clearing its content.
    * Otherwise the next control is passed to ecranPremier.
    */
   public void fWD_actionWhenScanDetected() {
      this.initExecMethodeClasse("ActionWhenScanDetected");

      try {
         this.pWD_bSaisieManuelle.setValeur(false);
         GWDCcl_Log.fWD_gbTrace(new WDChaineU("ScanDetector : ActionWhenScanDetected"));
         if (this.mWD_m_poScanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_nScanDetectionMethod.opEgal("3")) {
            WDAPIVM.executeTraitement(this.mWD_zsChampATester, 17);
         }

         // Both conditions are evaluated, because & does not short-circuit.
         if (this.mWD_zsChampSuivant.opDiff("") & WDAPIDivers.champExiste(this.mWD_zsChampSuivant.getString()).getBoolean()) {
            // Clearing the content between the two processes leaves the same control empty for the
            // next scan.
            if (this.mWD_zsChampATester.opEgal(this.mWD_zsChampSuivant)) {
               WDAPIVM.executeTraitement(this.mWD_zsChampATester, 16);
               WDIndirection.get(this.mWD_zsChampATester.getString(), 4).setValeur("");
               WDAPIVM.executeTraitement(this.mWD_zsChampSuivant, 15);
            } else {
               WDAPIDivers.ecranPremier(this.mWD_zsChampSuivant);
            }
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Timer callback for method "3". It stops the poll, then asks the wrapper whether a scan
    * happened. If not, the poll restarts. If so, input is marked not manual, one trailing line
    * feed is removed, and the scan action runs.
    */
   public void fWD_cipherScanDetection() {
      this.initExecMethodeClasse("CipherScanDetection");

      try {
         WDObjet scanDetecte = new WDBooleen();
         WDObjet valeurChamp = new WDChaineU();
         this.fWD_cipherScanDetectionActive(new WDBooleen(false));
         scanDetecte.setValeur(GWDCPCO_Java_Scanner.bScanDetected());
         if (scanDetecte.getBoolean()) {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Scan cipher détecté : ").opPlus(WDIndirection.get(this.mWD_zsChampATester.getString(), 4)));
            this.mWD_zbSaisieManuelle.setValeur(false);
            valeurChamp.setValeur(WDIndirection.get(this.mWD_zsChampATester.getString(), 4));
            // Character code 10 is a line feed. For example, "ABC" followed by a line feed becomes
            // "ABC", while other endings are left unchanged.
            if (WDAPIChaine.droite(valeurChamp, 1).opEgal(WDAPIChaine.caract(10))) {
               WDIndirection.get(this.mWD_zsChampATester.getString(), 4).setValeur(WDAPIChaine.gauche(valeurChamp, WDAPIChaine.taille(valeurChamp).opMoins(1).getInt()));
               GWDCcl_Log.fWD_gbTrace(new WDChaineU("Nettoyage caractère 10."));
            }

            this.fWD_actionWhenScanDetected();
         } else {
            this.fWD_cipherScanDetectionActive(new WDBooleen(true));
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Follows the same pattern as ClipboardDetectionActive on the same shared id, so activating one
    * kind of poll ends the other.
    */
   public void fWD_cipherScanDetectionActive(WDObjet vWD_pbActive) {
      this.initExecMethodeClasse("CipherScanDetectionActive");

      try {
         WDObjet active = WDParametre.traiterParametre(vWD_pbActive, 1, false, 1);
         this.fWD_gStopTimer();
         if (active.getBoolean()) {
            mWD_gm_nTimerId.setValeur(WDAPITimer.timerSys(new WDChaineU("cl_Scan_Detector_Saisie.CipherScanDetection"), 40));
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Does nothing in test mode or when the listener fails to initialise. If the scanner is active,
    * it stores method "3". If not, a stored "3" is replaced by method "1" with suffix "@", and any
    * other method is left as it is.
    */
   public static void fWD_gInit_Scanner() {
      initExecMethodeStatiqueClasse("gInit_Scanner", "cl_Scan_Detector_Saisie");

      try {
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet methodeDetection = new WDEntier();
         WDObjet scanSettings = new WDInstanceDynamique(GWDCcl_ScanSettings.class);
         // Because && short-circuits, the listener is not initialised in test mode. The
         // application's debug flag is passed to it.
         if (!WDAPIVM.enModeTest().getBoolean() && GWDCPCO_Java_Scanner.bInitScanListener(GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugMode", null).getBoolean())) {
            GWDCcl_Log.fWD_gbTrace(new WDChaineU("Scanner Cipher initialisé."));
            scanSettings.setValeur(new GWDCcl_ScanSettings());
            if (GWDCPCO_Java_Scanner.bScannerActive()) {
               scanSettings.checkType(GWDCcl_Settings.class).fWD_bStoreSetting(new WDChaineU("ScanDetectionMethod"), new WDChaineU("3"));
               GWDCcl_Log.fWD_gbTrace(new WDChaineU("Force la méthode de détection de scan par Cipher api"));
            } else {
               // The method is read from a freshly created settings object, so it reflects what is
               // currently stored.
               methodeDetection.setValeur(scanSettings.checkType(GWDCcl_ScanSettings.class).pWD_p_nScanDetectionMethod);
               if (methodeDetection.opEgal("3")) {
                  scanSettings.checkType(GWDCcl_Settings.class).fWD_bStoreSetting(new WDChaineU("ScanDetectionMethod"), new WDChaineU("1"));
                  scanSettings.checkType(GWDCcl_Settings.class).fWD_bStoreSetting(new WDChaineU("ScanSuffixChar"), new WDChaineU("@"));
                  GWDCcl_Log.fWD_gbTrace(new WDChaineU("Force la méthode de détection de scan par suffixe."));
               }
            }
         }
      } finally {
         finExecMethodeClasse();
      }

   }

   /**
    * Stops the shared timer on leaving the control. This also ends a clipboard poll, since both
    * kinds of poll use the same id.
    */
   public void fWD_sortieChamp() {
      this.initExecMethodeClasse("SortieChamp");

      try {
         this.fWD_cipherScanDetectionActive(new WDBooleen(false));
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Ends the recorded timer only when the id is above 0. The id itself is not reset here.
    */
   public static void fWD_gStopTimer() {
      initExecMethodeStatiqueClasse("gStopTimer", "cl_Scan_Detector_Saisie");

      try {
         if (mWD_gm_nTimerId.opSup(0)) {
            WDAPITimer.finTimerSys(mWD_gm_nTimerId.getInt());
         }
      } finally {
         finExecMethodeClasse();
      }

   }
}
