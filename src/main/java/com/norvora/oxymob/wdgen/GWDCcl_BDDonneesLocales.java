/*
 * Wraps two Db objects, a local one taken from the application and a remote one opened on demand,
 * and chooses between them from server and internet connectivity. The flag zbConnexionServeur is
 * the shared state: bConnexion sets it from whether the remote Db ended up open, bDeconnexion sets
 * it after closing, and reading the bConnexionServeur property first asks the internet tester and
 * forces a disconnection when it reports no internet. oBdActive reads that flag to return the
 * remote or the local Db. Remote tables are declared once through hDeclareExterne on the remote
 * connection, and their aliases are cached by table name.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

class GWDCcl_BDDonneesLocales extends GWDCcl_Db {
   /**
    * Both Db references start unallocated; the constructor replaces them with dynamic instances
    * before any property can be read.
    */
   public WDObjet mWD_zoBdLocale = WDVarNonAllouee.ref;
   public WDObjet mWD_zoBdDistante = WDVarNonAllouee.ref;
   /**
    * Server connection flag, written only by the bConnexionServeur property, so reads of the
    * property, not of this field, carry the internet check.
    */
   public WDObjet mWD_zbConnexionServeur = new WDBooleen();
   public WDObjet mWD_zoTesteurInternet = WDVarNonAllouee.ref;
   public WDObjet mWD_zsFichierConnexion = new WDChaineU();
   /**
    * Cache from table name to the alias declared on the server; an entry equal to the empty string
    * is treated as not declared yet.
    */
   public WDObjet mWD_gtasTablesExternes = new WDTableauAssociatif(0,
         new WDChaineU(""), 16, 0, 16);
   /**
    * Each property getter and setter wraps its body in the init/fin pair inside try/finally, so
    * the fin call still runs when the read or write throws.
    */
   public final WDObjet pWD_oBdLocale = new WDPropriete("oBdLocale") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("oBdLocale");

         WDObjet resultat;
         try {
            resultat = mWD_zoBdLocale;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public int getTypeRetour() {
         return 37;
      }
   };
   /**
    * Exposes the connection held in the remote Db's zCnx member; sDeclareTableExterne passes it as
    * a string to hDeclareExterne.
    */
   public final WDObjet pWD_cnxConnexionDistante = new WDPropriete("cnxConnexionDistante") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("cnxConnexionDistante");

         WDObjet resultat;
         try {
            resultat = pWD_oBdDistante.checkType(GWDCcl_Db.class).mWD_zCnx;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public int getTypeRetour() {
         return 70;
      }
   };
   public final WDObjet pWD_bConnexionServeur = new WDPropriete("bConnexionServeur") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("bConnexionServeur");

         WDObjet resultat;
         try {
            // With no internet, perteConnexion closes the remote Db when the flag is still true,
            // so the value returned below is already refreshed rather than stale.
            if(!pWD_bConnexionInternet.getBoolean()) {
               fWD_perteConnexion();
            }

            resultat = mWD_zbConnexionServeur;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public void affectation(WDObjet vWD_Valeur) {
         initAffectationValeurPropriete("bConnexionServeur");

         try {
            mWD_zbConnexionServeur.setValeur(vWD_Valeur);
         } finally {
            finAffectationValeurPropriete();
         }

      }

      public int getTypeRetour() {
         return 1;
      }
   };
   public final WDObjet pWD_oBdDistante = new WDPropriete("oBdDistante") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("oBdDistante");

         WDObjet resultat;
         try {
            resultat = mWD_zoBdDistante;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public void affectation(WDObjet vWD_Valeur) {
         initAffectationValeurPropriete("oBdDistante");

         try {
            mWD_zoBdDistante.setValeur(vWD_Valeur);
         } finally {
            finAffectationValeurPropriete();
         }

      }

      public int getTypeRetour() {
         return 37;
      }
   };
   /**
    * Because reading bConnexionServeur can trigger a disconnection, a caller that loses internet
    * gets the local Db on the next read without calling anything else.
    */
   public final WDObjet pWD_oBdActive = new WDPropriete("oBdActive") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("oBdActive");

         WDObjet resultat;
         try {
            if(pWD_bConnexionServeur.getBoolean()) {
               resultat = pWD_oBdDistante;
            } else {
               resultat = pWD_oBdLocale;
            }
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public int getTypeRetour() {
         return 37;
      }
   };
   /**
    * Delegates entirely to the tester created in the constructor; reading it before construction
    * finishes would fail the type check on the unallocated value.
    */
   public final WDObjet pWD_bConnexionInternet = new WDPropriete("bConnexionInternet") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("bConnexionInternet");

         WDObjet resultat;
         try {
            resultat = mWD_zoTesteurInternet.checkType(GWDCcl_Internet_TesteurAuto.class).pWD_bConnexionInternet;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public int getTypeRetour() {
         return 1;
      }
   };
   public final WDObjet pWD_sFichierConnexion = new WDPropriete("sFichierConnexion") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("sFichierConnexion");

         WDObjet resultat;
         try {
            resultat = mWD_zsFichierConnexion;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public void affectation(WDObjet vWD_Valeur) {
         initAffectationValeurPropriete("sFichierConnexion");

         try {
            mWD_zsFichierConnexion.setValeur(vWD_Valeur);
         } finally {
            finAffectationValeurPropriete();
         }

      }

      public int getTypeRetour() {
         return 16;
      }
   };
   public final WDObjet pWD_oTesteurInternet = new WDPropriete("oTesteurInternet") {
      public WDObjet recuperation() {
         initRecuperationValeurPropriete("oTesteurInternet");

         WDObjet resultat;
         try {
            resultat = mWD_zoTesteurInternet;
         } finally {
            finRecuperationValeurPropriete();
         }

         return resultat;
      }

      public void affectation(WDObjet vWD_Valeur) {
         initAffectationValeurPropriete("oTesteurInternet");

         try {
            mWD_zoTesteurInternet.setValeur(vWD_Valeur);
         } finally {
            finAffectationValeurPropriete();
         }

      }

      public int getTypeRetour() {
         return 37;
      }
   };

   /**
    * Member names are matched in lower case; unknown names fall through to the Db parent class.
    */
   protected WDObjet getMembreByName(String sNomMembre) {
      return (WDObjet)(sNomMembre.equals("zobdlocale")?mWD_zoBdLocale:(sNomMembre.equals("zobddistante")?mWD_zoBdDistante:(sNomMembre.equals("zbconnexionserveur")?mWD_zbConnexionServeur:(sNomMembre.equals("zotesteurinternet")?mWD_zoTesteurInternet:(sNomMembre.equals("zsfichierconnexion")?mWD_zsFichierConnexion:(sNomMembre.equals("gtastablesexternes")?mWD_gtasTablesExternes:super.getMembreByName(sNomMembre)))))));
   }

   /**
    * Indices 0 to 5 are this class's members; higher ones are shifted down by 6 for the parent, so
    * index 8 reaches the parent's member 2.
    */
   protected boolean getMembreByIndex(int nIndice,
         WDClasse.Membre membre) {
      switch(nIndice) {
      case 0:
         membre.m_refMembre = mWD_zoBdLocale;
         membre.m_strNomMembre = "mWD_zoBdLocale";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zoBdLocale";
         membre.m_bSerialisable = true;
         return true;
      case 1:
         membre.m_refMembre = mWD_zoBdDistante;
         membre.m_strNomMembre = "mWD_zoBdDistante";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zoBdDistante";
         membre.m_bSerialisable = true;
         return true;
      case 2:
         membre.m_refMembre = mWD_zbConnexionServeur;
         membre.m_strNomMembre = "mWD_zbConnexionServeur";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zbConnexionServeur";
         membre.m_bSerialisable = true;
         return true;
      case 3:
         membre.m_refMembre = mWD_zoTesteurInternet;
         membre.m_strNomMembre = "mWD_zoTesteurInternet";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zoTesteurInternet";
         membre.m_bSerialisable = true;
         return true;
      case 4:
         membre.m_refMembre = mWD_zsFichierConnexion;
         membre.m_strNomMembre = "mWD_zsFichierConnexion";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsFichierConnexion";
         membre.m_bSerialisable = true;
         return true;
      case 5:
         membre.m_refMembre = mWD_gtasTablesExternes;
         membre.m_strNomMembre = "mWD_gtasTablesExternes";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "gtasTablesExternes";
         membre.m_bSerialisable = true;
         return true;
      default:
         return super.getMembreByIndex(nIndice - 6, membre);
      }
   }

   protected WDPropriete getProprieteByName(String sNomPropriete) {
      return (WDPropriete)(sNomPropriete.equals("obdlocale")?(WDPropriete)this.pWD_oBdLocale:(sNomPropriete.equals("cnxconnexiondistante")?(WDPropriete)this.pWD_cnxConnexionDistante:(sNomPropriete.equals("bconnexionserveur")?(WDPropriete)this.pWD_bConnexionServeur:(sNomPropriete.equals("obddistante")?(WDPropriete)this.pWD_oBdDistante:(sNomPropriete.equals("obdactive")?(WDPropriete)this.pWD_oBdActive:(sNomPropriete.equals("bconnexioninternet")?(WDPropriete)this.pWD_bConnexionInternet:(sNomPropriete.equals("sfichierconnexion")?(WDPropriete)this.pWD_sFichierConnexion:(sNomPropriete.equals("otesteurinternet")?(WDPropriete)this.pWD_oTesteurInternet:super.getProprieteByName(sNomPropriete)))))))));
   }

   /**
    * Indices 0 to 7 are local properties; for example index 9 becomes the parent's property 1.
    */
   protected WDPropriete getProprieteByIndex(int nIndice) {
      switch(nIndice) {
      case 0:
         return (WDPropriete)this.pWD_oBdLocale;
      case 1:
         return (WDPropriete)this.pWD_cnxConnexionDistante;
      case 2:
         return (WDPropriete)this.pWD_bConnexionServeur;
      case 3:
         return (WDPropriete)this.pWD_oBdDistante;
      case 4:
         return (WDPropriete)this.pWD_oBdActive;
      case 5:
         return (WDPropriete)this.pWD_bConnexionInternet;
      case 6:
         return (WDPropriete)this.pWD_sFichierConnexion;
      case 7:
         return (WDPropriete)this.pWD_oTesteurInternet;
      default:
         return super.getProprieteByIndex(nIndice - 8);
      }
   }

   protected void destructeur() {
   }

   /**
    * The connection file parameter is marked required and the procedure name optional, as the
    * third argument to traiterParametre shows.
    */
   public GWDCcl_BDDonneesLocales(WDObjet var_spFichierConnexion, WDObjet var_spNomProcedureConnecteDeconnecte) {
      this.mWD_zoBdLocale = new WDInstanceDynamique(GWDCcl_Db.class);
      this.mWD_zoBdDistante = new WDInstanceDynamique(GWDCcl_Db.class);
      this.mWD_zoTesteurInternet = new WDInstanceDynamique(GWDCcl_Internet_TesteurAuto.class);
      this.initExecConstructeurClasse();

      try {
         WDObjet var_spFichierConnexion_loc = WDParametre.traiterParametre(var_spFichierConnexion, 1, true, 16);
         WDObjet var_spNomProcedureConnecteDeconnecte_loc = WDParametre.traiterParametre(var_spNomProcedureConnecteDeconnecte, 2, false, 16);
         // The tester receives the connect/disconnect procedure name, so it must exist before
         // anything reads bConnexionInternet.
         this.mWD_zoTesteurInternet.setValeur(new GWDCcl_Internet_TesteurAuto(var_spNomProcedureConnecteDeconnecte_loc));
         // Goes through the property, which copies the value into zsFichierConnexion.
         this.pWD_sFichierConnexion.setValeur(var_spFichierConnexion_loc);
         // The local Db is the instance the application stores under "gzpoDb", so this class
         // shares it rather than opening its own.
         this.mWD_zoBdLocale.setValeur(GWDCcl_Application.fWD_goApplication().get("gzpoDb"));
      } finally {
         this.finExecConstructeurClasse();
      }
   }

   /**
    * Only disconnects when the flag says the server is connected, so repeated calls while offline
    * do nothing.
    */
   public void fWD_perteConnexion() {
      this.initExecMethodeClasse("PerteConnexion");

      try {
         if(this.mWD_zbConnexionServeur.getBoolean()) {
            this.fWD_bDeconnexion();
         }
      } finally {
         this.finExecMethodeClasse();
      }

   }

   /**
    * Returns the bConnexionServeur property itself, so the caller's read repeats the internet
    * check; when internet is down no opening is attempted and the result follows the current flag.
    */
   public WDObjet fWD_bConnexion() {
      this.initExecMethodeClasse("bConnexion");

      WDObjet resultat;
      try {
         if(this.pWD_bConnexionInternet.getBoolean()) {
            // First connection creates and opens a new Db; later calls close and reopen the
            // existing one instead of creating another.
            if(this.mWD_zoBdDistante.isNull()) {
               this.mWD_zoBdDistante.setValeur(new GWDCcl_Db());
               this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bOpen();
            } else {
               this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bClose();
               this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bOpen(new WDBooleen(false));
            }

            // The flag is taken from bIsOpen rather than from the open call's result, so it
            // reflects the Db's real state after the attempt.
            if(this.mWD_zoBdDistante.isNotNull()) {
               this.pWD_bConnexionServeur.setValeur(this.mWD_zoBdDistante.checkType(GWDCcl_Db.class).fWD_bIsOpen());
            }
         }

         resultat = this.pWD_bConnexionServeur;
      } finally {
         this.finExecMethodeClasse();
      }

      return resultat;
   }

   /**
    * Returns the alias for a server table, declaring it on first use. For "CLIENT" the alias is
    * "CLIENT_EXTERNE.FIC", declared against file "CLIENT.fic".
    */
   public WDObjet fWD_sDeclareTableExterne(WDObjet var_spNomTable) {
      this.initExecMethodeClasse("sDeclareTableExterne");
      WDObjet var_lsNomAlias;
      try {
         var_lsNomAlias = new WDChaineU();
         WDObjet var_spNomTable_loc = WDParametre.traiterParametre(var_spNomTable, 1, false, 16);
         // Only an empty cache entry triggers a declaration; later calls for the same table reuse
         // the stored alias.
         if(this.mWD_gtasTablesExternes.get(var_spNomTable_loc).opEgal("")) {
            var_lsNomAlias.setValeur(this.fWD_sGetNomExterne_PourDeclarationExterne(var_spNomTable_loc));
            // On failure the alias is still returned, but it is not cached, so the next call tries
            // the declaration again.
            if(WDAPIHF.hDeclareExterne(var_spNomTable_loc.opPlus(".fic").getString(), var_lsNomAlias, this.pWD_cnxConnexionDistante.getString()).getBoolean()) {
               this.mWD_gtasTablesExternes.get(var_spNomTable_loc).setValeur(var_lsNomAlias);
            } else {
               GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec de d\u00e9claration de la table \"Chauffeurs\" dans la base du serveur."));
            }
         } else {
            var_lsNomAlias.setValeur(this.mWD_gtasTablesExternes.get(var_spNomTable_loc));
         }
      } finally {
         this.finExecMethodeClasse();
      }

      return var_lsNomAlias;
   }

   /**
    * Appends "_EXTERNE" to the table name, so "CLIENT" becomes "CLIENT_EXTERNE".
    */
   public WDObjet fWD_sGetNomExterne_PourRequete(WDObjet var_spNomTable) {
      this.initExecMethodeClasse("sGetNomExterne_PourRequete");

      WDObjet resultat;
      try {
         WDObjet var_spNomTable_loc = WDParametre.traiterParametre(var_spNomTable, 1, false, 16);
         resultat = var_spNomTable_loc.opPlus("_EXTERNE");
      } finally {
         this.finExecMethodeClasse();
      }

      return resultat;
   }

   /**
    * Returns true when there is no remote Db to close; otherwise returns the close result.
    */
   public WDObjet fWD_bDeconnexion() {
      this.initExecMethodeClasse("bDeconnexion");
      WDObjet var_lbOk;
      try {
         var_lbOk = new WDBooleen();
         var_lbOk.setValeur(true);
         if(this.pWD_oBdDistante.isNotNull()) {
            var_lbOk.setValeur(this.pWD_oBdDistante.checkType(GWDCcl_Db.class).fWD_bClose());
            // The flag is reset from bIsOpen, so a close that leaves the Db open keeps the server
            // flag true.
            this.pWD_bConnexionServeur.setValeur(this.pWD_oBdDistante.checkType(GWDCcl_Db.class).fWD_bIsOpen());
         }
      } finally {
         this.finExecMethodeClasse();
      }

      return var_lbOk;
   }

   /**
    * Builds on the request name and adds ".FIC", so "CLIENT" gives "CLIENT_EXTERNE.FIC".
    */
   public WDObjet fWD_sGetNomExterne_PourDeclarationExterne(WDObjet var_spNomTable) {
      this.initExecMethodeClasse("sGetNomExterne_PourDeclarationExterne");

      WDObjet resultat;
      try {
         WDObjet var_spNomTable_loc = WDParametre.traiterParametre(var_spNomTable, 1, false, 16);
         resultat = this.fWD_sGetNomExterne_PourRequete(var_spNomTable_loc).opPlus(".FIC");
      } finally {
         this.finExecMethodeClasse();
      }

      return resultat;
   }
}
