/*
 * Static logging front end that sends messages to one shared storage object held in
 * mWD_gpoLogStorage. Whenever that object is found null, a new GWDCcl_LogStorageFile is put in its
 * place. gbLog writes a message at a numeric level: 1 by default, 0 for critical entries and 99
 * for traces. gbTrace picks between showing a dialog, writing a debug trace plus a log entry, or
 * doing nothing, based on the application's debug flags. pastrGetBugs reads the log file back into
 * an array of GWDCSTR_BUGSTRACKING records, and gbDeleteFile removes that file. The constructor
 * only writes a log entry; every logging method is static.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPITrace;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCcl_Log extends WDClasse {
   /**
    * Shared by every caller. The property getter, gbLog, pastrGetBugs and gbDeleteFile each assign
    * a new GWDCcl_LogStorageFile here when it is null, while gSetStorageObject replaces it
    * outright.
    */
   public static WDObjet mWD_gpoLogStorage;

   /**
    * Property view of the same static field: reading it creates the file storage if needed, and
    * assigning to it replaces the storage.
    */
   public static WDObjet pWD_p_gpoLogStorage;

   protected WDObjet getMembreByName(String sNomMembre) {
      // Names arrive in lowercase here. Any other name falls through to WDClasse.
      if (sNomMembre.equals("gpologstorage")) {
         return mWD_gpoLogStorage;
      }
      return super.getMembreByName(sNomMembre);
   }

   /**
    * Index 0 is this class's only member. Higher indices are shifted down by one before
    * delegating, so the parent's members begin at index 1.
    */
   protected boolean getMembreByIndex(int nIndice, Membre oMembre) {
      switch (nIndice) {
         case 0:
            oMembre.m_refMembre = mWD_gpoLogStorage;
            oMembre.m_strNomMembre = "mWD_gpoLogStorage";
            oMembre.m_bStatique = true;
            oMembre.m_strNomMembreWL = "gpoLogStorage";
            oMembre.m_bSerialisable = true;
            return true;
         default:
            return super.getMembreByIndex(nIndice - 1, oMembre);
      }
   }

   protected WDPropriete getProprieteByName(String sNomPropriete) {
      if (sNomPropriete.equals("p_gpologstorage")) {
         return (WDPropriete) pWD_p_gpoLogStorage;
      }
      return super.getProprieteByName(sNomPropriete);
   }

   protected WDPropriete getProprieteByIndex(int nIndice) {
      // This local variable shadows the static field, which is why the static one is qualified
      // with the class name in case 0.
      WDPropriete pWD_p_gpoLogStorage;
      switch (nIndice) {
         case 0:
            pWD_p_gpoLogStorage = (WDPropriete) GWDCcl_Log.pWD_p_gpoLogStorage;
            break;
         default:
            pWD_p_gpoLogStorage = super.getProprieteByIndex(nIndice - 1);
      }
      return pWD_p_gpoLogStorage;
   }

   static {
      // Typed for GWDCcl_LogStorageFile, but left unassigned until first use.
      mWD_gpoLogStorage = new WDInstanceDynamique(GWDCcl_LogStorageFile.class);
   }

   static {
      pWD_p_gpoLogStorage =
            new WDPropriete("p_gpoLogStorage") {
               public WDObjet recuperation() {
                  initRecuperationValeurProprieteGlobale("p_gpoLogStorage", "cl_Log");
                  // Ensures a read never returns the unassigned reference: the first read stores
                  // and returns a new file storage.
                  try{ if (mWD_gpoLogStorage.isNull())
                          mWD_gpoLogStorage.setValeur(new GWDCcl_LogStorageFile());
                       return mWD_gpoLogStorage;
                  } finally {finRecuperationValeurPropriete();}
              }
            
            
            public void affectation(WDObjet vWD_poValeur) {
               initAffectationValeurProprieteGlobale("p_gpoLogStorage", "cl_Log");
               try {
                  // Assignment through the property accepts only GWDCcl_LogStorageFile, which is
                  // narrower than the GWDCcl_LogStorage accepted by gSetStorageObject.
                  vWD_poValeur = WDParametre.traiterParametreClasse(vWD_poValeur, 1, false, GWDCcl_LogStorageFile.class, 37);
                  mWD_gpoLogStorage.setValeur(vWD_poValeur);
               } finally {
                  finAffectationValeurPropriete();
               }
            }

            public int getTypeRetour() {
               return 37;
            }
         };
   }

   public GWDCcl_Log() {
      initExecConstructeurClasse();
      try {
         // Writes this message at the default level 1; the object is still created.
         fWD_gbLog(new WDChaineU("INTERNAL\r\nSingleton class, do not instanciate"));
      } finally {
         finExecConstructeurClasse();
      }
   }

   protected void destructeur() {
   }

   /**
    * Returns true or false as reported by the storage's fWD_bWrite, and false when anything inside
    * throws. For example, gbLog("x") is written at level 1, but if the application's
    * fWD_bDebugPile answers true the level is forced to 0 first.
    */
   public static WDObjet fWD_gbLog(WDObjet vWD_psMessage, WDObjet vWD_pnLevel) {
      initExecMethodeStatiqueClasse("gbLog", "cl_Log");
      WDObjet vWD_lbResult;
      try {
         vWD_lbResult = new WDBooleen();
         WDObjet vWD_lsMessage = new WDChaineU();
         vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage, 1, false, 16);
         vWD_pnLevel = WDParametre.traiterParametre(vWD_pnLevel, 2, false, 8);
         vWD_lsMessage.setValeur(vWD_psMessage);
         if (mWD_gpoLogStorage.isNull()) {
            mWD_gpoLogStorage.setValeur(new GWDCcl_LogStorageFile());
         }
         try {
            // The application's method is called by name through invoquerMethode, with no
            // arguments.
            boolean vWD_Boolean = GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugPile", null).getBoolean();
            if (vWD_Boolean) {
               vWD_pnLevel.setValeur(0);
            }
            // The shared storage is used through a checkType cast to GWDCcl_LogStorageFile.
            vWD_lbResult.setValeur(
                  mWD_gpoLogStorage.checkType(GWDCcl_LogStorageFile.class).fWD_bWrite(vWD_lsMessage, vWD_pnLevel));
         } catch (WDException oException) {
            vWD_lbResult.setValeur(false);
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }

   public static WDObjet fWD_gbLog(WDObjet vWD_psMessage) {
      return fWD_gbLog(vWD_psMessage, new WDEntier(1));
   }

   public static WDObjet fWD_gbCriticalLog(WDObjet vWD_psMessage) {
      initExecMethodeStatiqueClasse("gbCriticalLog", "cl_Log");
      try {
         vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage, 1, false, 16);
         // The parameter is normalized here, and then it is written at level 0 through the
         // two-argument gbLog.
         return fWD_gbLog(vWD_psMessage, new WDEntier(0));
      } finally {
         finExecMethodeClasse();
      }
   }

   /**
    * Replaces the shared storage with any GWDCcl_LogStorage instance, and assigns it without any
    * null check.
    */
   public static void fWD_gSetStorageObject(WDObjet vWD_ppoStorage) {
      initExecMethodeStatiqueClasse("gSetStorageObject", "cl_Log");
      try {
         vWD_ppoStorage = WDParametre.traiterParametreClasse(vWD_ppoStorage, 1, false, GWDCcl_LogStorage.class, 37);
         mWD_gpoLogStorage.setValeur(vWD_ppoStorage);
      } finally {
         finExecMethodeClasse();
      }
   }

   /**
    * Loads the whole log file as a buffer and converts it from ANSI to Unicode. It then splits the
    * text on "\r\n" into one record per piece, and splits each piece again to fill that record's
    * fields in order.
    */
   public static WDObjet fWD_pastrGetBugs() {
      initExecMethodeStatiqueClasse("pastrGetBugs", "cl_Log");
      WDObjet vWD_lastrBugs;
      try {
         WDObjet vWD_lsBufFile = new WDBuffer();
         WDObjet vWD_lsFile = new WDChaineU();
         WDObjet vWD_lsDebugInfo = new WDChaineU();
         WDObjet vWD_lsDescription = new WDChaineU();
         WDVarNonAllouee vWD_lsCurrentRow = WDVarNonAllouee.ref;
         WDObjet vWD_lnLine = new WDEntier();
         WDObjet vWD_lnPos = new WDEntier();
         // A one-dimensional array that starts with 0 elements; the allocator creates each new
         // element as a GWDCSTR_BUGSTRACKING record.
         vWD_lastrBugs = new WDTableauSimple(
               1, new int[]{0},
               0, new IWDAllocateur() {
                  public WDObjet creerInstance() {
                     return new GWDCSTR_BUGSTRACKING();
                  }

                  public Class getClasseWD() {
                     return GWDCSTR_BUGSTRACKING.class;
                  }

                  public int getTypeWL() {
                     return 36;
                  }

                  public boolean isDynamique() {
                     return false;
                  }
               });
         if (mWD_gpoLogStorage.isNull()) {
            mWD_gpoLogStorage.setValeur(new GWDCcl_LogStorageFile());
         }
         vWD_lsBufFile
               .setValeur(WDAPIFichier.fChargeBuffer(mWD_gpoLogStorage.checkType(GWDCcl_LogStorageFile.class).fWD_sGetLogFilePathAndName().getString()));
         vWD_lsFile.setValeur(WDAPIChaine.ansiVersUnicode(vWD_lsBufFile));
         IWDParcours oParcours =
               WDParcoursSousChaine.pourTout(
                     vWD_lsDebugInfo, null, null, vWD_lsFile, "\r\n", 2);
         try {
            while (oParcours.testParcours()) {
               // Appends a default record, and the new element count becomes its index, so the
               // fields below are written into the record just added.
               WDAPITableau.tableauAjoute(vWD_lastrBugs);
               vWD_lnLine.setValeur(vWD_lastrBugs.getOccurrence());
               // Reset for each record so that field numbering restarts at 1.
               vWD_lnPos.setValeur(0);
               IWDParcours oParcours2 =
                     WDParcoursSousChaine.pourTout(
                           vWD_lsDescription, null, null, oParcours.getVariableParcours(), "\r\n", 2);
               try {
                  while (oParcours2.testParcours()) {
                     vWD_lnPos.opInc();
                     switch (vWD_lnPos.getInt()) {
                        case 1:
                           vWD_lastrBugs.get(vWD_lnLine).checkType(GWDCSTR_BUGSTRACKING.class).mWD_sDateTime
                                 .setValeur(oParcours2.getVariableParcours());
                           break;
                        case 2:
                           vWD_lastrBugs.get(vWD_lnLine).checkType(GWDCSTR_BUGSTRACKING.class).mWD_nLevel
                                 .setValeur(oParcours2.getVariableParcours());
                           break;
                        case 3:
                           vWD_lastrBugs.get(vWD_lnLine).checkType(GWDCSTR_BUGSTRACKING.class).mWD_sCat
                                 .setValeur(oParcours2.getVariableParcours());
                           break;
                        // Every piece after the third is appended to the description with a "\r\n"
                        // in front. For pieces A,B,C,D,E the result is DateTime A, Level B, Cat C
                        // and description "\r\nD\r\nE".
                        default:
                           vWD_lastrBugs.get(vWD_lnLine).checkType(GWDCSTR_BUGSTRACKING.class).mWD_sDecription.setValeur(
                                 vWD_lastrBugs.get(vWD_lnLine).checkType(GWDCSTR_BUGSTRACKING.class).mWD_sDecription
                                       .opPlus(new WDChaineOptionnelle("\r\n").opPlus(oParcours2.getVariableParcours())));
                     }
                  }
               } finally {
                  // Inside finally so that each substring iteration is closed even when filling a
                  // record throws.
                  oParcours2.finParcours();
               }
            }
         } finally {
            oParcours.finParcours();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lastrBugs;
   }

   /**
    * When super debug mode is on, only a dialog is shown and nothing is logged. When debug mode is
    * on, the message is traced and then logged at level 99. When neither is on, the method returns
    * true without doing anything.
    */
   public static WDObjet fWD_gbTrace(WDObjet vWD_psMessage, WDObjet vWD_pbDebugPile) {
      initExecMethodeStatiqueClasse("gbTrace", "cl_Log");
      WDObjet vWD_lbOk;
      try {
         vWD_lbOk = new WDBooleen();
         vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage, 1, true, 16);
         vWD_pbDebugPile = WDParametre.traiterParametre(vWD_pbDebugPile, 2, false, 1);
         if (GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugModeSuper", new WDBooleen(true)).getBoolean()) {
            WDAPIDialogue.info(vWD_psMessage.getString());
         } else {
            if (GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugMode", new WDBooleen(true)).getBoolean()) {
               WDAPITrace.trace(vWD_psMessage);
               boolean vWD_pbDebugPile_bool = false;
               vWD_pbDebugPile_bool = vWD_pbDebugPile.getBoolean();
               boolean vWD__Boolean = !GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugPile", null).getBoolean();
               // Call-stack details are appended only when the caller asks for them and the
               // application's fWD_bDebugPile answers false.
               if (vWD__Boolean & vWD_pbDebugPile_bool) {
                  vWD_psMessage.setValeur(vWD_psMessage.opPlus("\r\n").opPlus(WDAPIVM.dbgInfo(4)));
               }
               // Level 99 marks trace entries. The result is gbLog's success flag.
               vWD_lbOk.setValeur(fWD_gbLog(vWD_psMessage, new WDEntier(99)));
            } else {
               vWD_lbOk.setValeur(true);
            }
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbOk;
   }

   public static WDObjet fWD_gbTrace(WDObjet vWD_psMessage) {
      // The default is false, so no call-stack details are appended.
      return fWD_gbTrace(vWD_psMessage, new WDBooleen(false));
   }

   public static WDObjet fWD_gbDeleteFile() {
      initExecMethodeStatiqueClasse("gbDeleteFile", "cl_Log");
      try {
         if (mWD_gpoLogStorage.isNull()) {
            mWD_gpoLogStorage.setValeur(new GWDCcl_LogStorageFile());
         }
         // Returns the result of fSupprime for the path that the file storage reports.
         return WDAPIFichier.fSupprime(mWD_gpoLogStorage.checkType(GWDCcl_LogStorageFile.class).fWD_sGetLogFilePathAndName().getString());

      } finally {
         finExecMethodeClasse();
      }
   }
}
