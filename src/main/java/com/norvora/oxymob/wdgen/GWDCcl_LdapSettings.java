/*
 * Gives LDAP connection settings (host, port and version) a place in the generic settings
 * machinery inherited from GWDCcl_Settings. The constructor fills the inherited extension,
 * section-name and key-list fields, then passes the storage object to the parent. Each getter
 * reads one key through fWD_sGetSetting, and each setter writes one key through fWD_bStoreSetting.
 * If a runtime exception occurs, a critical entry goes to GWDCcl_Log and the method returns a
 * fallback value instead of propagating the error. Every method wraps its body in a try/finally,
 * so the runtime's closing call runs on every exit path.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_LdapSettings extends GWDCcl_Settings {
   protected WDObjet getMembreByName(String sNomMembre) {
      return super.getMembreByName(sNomMembre);
   }

   /**
    * The class declares no members of its own, so indices pass through to the parent without any
    * offset.
    */
   protected boolean getMembreByIndex(int nIndice, WDClasse.Membre oMembre) {
      return super.getMembreByIndex(nIndice + 0, oMembre);
   }

   protected WDPropriete getProprieteByName(String sNomPropriete) {
      return super.getProprieteByName(sNomPropriete);
   }

   protected WDPropriete getProprieteByIndex(int nIndice) {
      return super.getProprieteByIndex(nIndice + 0);
   }

   /**
    * The storage argument is checked against GWDCcl_SettingsStorage before use. The storage is
    * handed to the parent only after the extension, the section and the key list are in place.
    */
   public GWDCcl_LdapSettings(WDObjet vWD_ppoSettingsStorage) {
      initExecConstructeurClasse();
      try {
         vWD_ppoSettingsStorage =
               WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);

         mWD_zsDefaultFileExtension.setValeur(".ini");
         mWD_zsSectionName.setValeur("LDAP_COMMON");
         // The section name is added as the first entry of the key list, followed by the three
         // keys this class reads and writes.
         WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("LDAP_COMMON"));
         WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("HOST"));
         WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("PORT"));
         WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("VERSION"));

         super.fWD_setSettingsStorage(vWD_ppoSettingsStorage);
      } finally {
         finExecConstructeurClasse();
      }
   }

   /**
    * With no storage given, WDObjet.NULL is passed through the same parameter check and on to the
    * parent.
    */
   public GWDCcl_LdapSettings() {
      this(WDObjet.NULL);
   }

   protected void destructeur() {
   }

   /**
    * Returns the stored HOST value as a string. If reading it throws, the exact sentinel string
    * below is returned instead, so callers must compare against that literal to detect failure.
    */
   public WDObjet fWD_sGetHost() {
      initExecMethodeClasse("sGetHost");
      WDObjet vWD_lsResult;
      try {
         vWD_lsResult = new WDChaineU();
         try {
            vWD_lsResult.setValeur(fWD_sGetSetting(new WDChaineU("HOST")));
         } catch (WDException oException) {
            vWD_lsResult.setValeur("!¤!");
            GWDCcl_Log.fWD_gbCriticalLog(
                  new WDChaineU("INTERNAL\r\nException: failed to get host\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
         } finally {
            // Runs on success and on failure alike, so the runtime's error state is cleared before
            // the method returns.
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }

   /**
    * WDAPIChaine.val turns the stored text into a number, so a stored "389" yields 389. On an
    * exception the result is 0, the same value a stored port of 0 would produce.
    */
   public WDObjet fWD_nGetPort() {
      initExecMethodeClasse("nGetPort");
      WDObjet vWD_lnResult;
      try {
         vWD_lnResult = new WDEntier();
         try {
            vWD_lnResult.setValeur(WDAPIChaine.val(fWD_sGetSetting(new WDChaineU("PORT"))));
         } catch (WDException oException) {
            vWD_lnResult.setValeur(0);
            GWDCcl_Log.fWD_gbCriticalLog(
                  new WDChaineU("INTERNAL\r\nException: failed to get port\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lnResult;
   }

   /**
    * Works the same way as the port getter, with the VERSION key and a fallback of 0.
    */
   public WDObjet fWD_nGetVersion() {
      initExecMethodeClasse("nGetVersion");
      WDObjet vWD_lnResult;
      try {
         vWD_lnResult = new WDEntier();
         try {
            vWD_lnResult.setValeur(WDAPIChaine.val(fWD_sGetSetting(new WDChaineU("VERSION"))));
         } catch (WDException oException) {
            vWD_lnResult.setValeur(0);
            GWDCcl_Log.fWD_gbCriticalLog(
                  new WDChaineU("INTERNAL\r\nException: failed to get version\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lnResult;
   }

   /**
    * The result is whatever fWD_bStoreSetting reports. It becomes false when storing throws, and
    * in that case the log entry is written before the result is set.
    */
   public WDObjet fWD_bSetHost(WDObjet vWD_psValue) {
      initExecMethodeClasse("bSetHost");
      WDObjet vWD_lbResult;
      try {
         vWD_lbResult = new WDBooleen();
         vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
         try {
            vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("HOST"), vWD_psValue));
         } catch (WDException oException) {
            // The log text is built from the language-dependent string returned by
            // WDChaineMultilangue.getString, between the INTERNAL header and the exception
            // details.
            GWDCcl_Log.fWD_gbCriticalLog(
                  new WDChaineU("INTERNAL\r\n").opPlus(WDChaineMultilangue.getString("Failed to store server.", "Failed to store host.", "", "", "Falha em armazenar host."))
                        .opPlus("\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
            vWD_lbResult.setValeur(false);
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }

   /**
    * The numeric value is passed to fWD_bStoreSetting as it is, with no conversion to text here.
    */
   public WDObjet fWD_bSetPort(WDObjet vWD_pnValue) {
      initExecMethodeClasse("bSetPort");
      WDObjet vWD_lbResult;
      try {
         vWD_lbResult = new WDBooleen();
         vWD_pnValue = WDParametre.traiterParametre(vWD_pnValue, 1, false, 8);
         try {
            vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("PORT"), vWD_pnValue));
         } catch (WDException oException) {
            GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nFailed to store port\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
            vWD_lbResult.setValeur(false);
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }

   /**
    * Stores VERSION and returns a boolean success flag, failing to false exactly as the port
    * setter does.
    */
   public WDObjet fWD_sSetVersion(WDObjet vWD_pnValue) {
      initExecMethodeClasse("sSetVersion");
      WDObjet vWD_lbResult;
      try {
         vWD_lbResult = new WDBooleen();
         vWD_pnValue = WDParametre.traiterParametre(vWD_pnValue, 1, false, 8);
         try {
            vWD_lbResult.setValeur(fWD_bStoreSetting(new WDChaineU("VERSION"), vWD_pnValue));
         } catch (WDException oException) {
            GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nFailed to store version\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
            vWD_lbResult.setValeur(false);
         } finally {
            WDException.reset();
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }
}
