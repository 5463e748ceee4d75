/*
 * Caches, for each named parameter, the links between a numeric id, a text code and a display name
 * stored in one database table, and loads any missing entry on demand. The static g* methods fetch
 * or lazily create the single instance registered under a parameter name. They then call the
 * matching instance method through invoquerMethode with its Java name as a string, so renaming
 * those methods breaks the static entry points. An instance first answers from its two associative
 * arrays. On a miss it loads one record, either by SQL over the connection of a GWDCcl_Db set
 * through setDb or by a direct keyed read of the table, and then copies that record's id, code and
 * name into the caches. A failed load is written to GWDCcl_Log, and the lookup then returns an
 * empty string or 0.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

/**
 * The members are exposed to the runtime by lowercase name in getMembreByName and by position 0 to
 * 12 in getMembreByIndex, so adding or reordering a field means updating both.
 */
class GWDCcl_DbParametersTable extends WDClasse {

   /**
    * Key of this instance in the shared registry, and the base from which empty table and item
    * names are derived in the constructor.
    */
   private WDObjet mWD_zsParameterName = new WDChaineU();
   /**
    * Table named in every SQL query. It is either the table passed to the constructor or "TBL_"
    * followed by the parameter name.
    */
   private WDObjet mWD_zsInitialTableName = new WDChaineU();
   /**
    * Source whose current record dbRecordToObjectVariables reads and on which the non-SQL searches
    * run. It starts equal to the initial table name, and after each successful SQL load it becomes
    * the name of the query's data source.
    */
   private WDObjet mWD_zsTableName = new WDChaineU();
   /**
    * This and the next two fields hold the column names used for id, code and name, both in SQL
    * conditions and in the "<table>.<item>" indirections.
    */
   private WDObjet mWD_zsIdItemName = new WDChaineU();
   private WDObjet mWD_zsCodeItemName = new WDChaineU();
   private WDObjet mWD_zsNameItemName = new WDChaineU();
   /**
    * Code-to-id cache, written only by dbRecordToObjectVariables. nGetIdFromCode reads a value of
    * 0 as "not cached".
    */
   private WDObjet mWD_zaaIdsForCodes = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 8);
   /**
    * Id-to-name cache, also written only by dbRecordToObjectVariables. An empty string read from
    * it counts as a miss.
    */
   private WDObjet mWD_zaaNamesForIds = new WDTableauAssociatif(0, new WDChaineU(""), 8, 0, 16);
   /**
    * These three fields hold the values of the record most recently copied. sGetCodeFromId returns
    * zsLastCodeLoaded right after a load by id.
    */
   private WDObjet mWD_znLastIdLoaded = new WDEntier();
   private WDObjet mWD_zsLastCodeLoaded = new WDChaineU();
   private WDObjet mWD_zsLastNameLoaded = new WDChaineU();
   /**
    * Database handle. The constructor replaces it with a dynamic GWDCcl_Db holder, setDb assigns a
    * GWDCcl_Db into it, and both load methods take the SQL path only when it is not null.
    */
   private WDObjet mWD_zpoDb = WDVarNonAllouee.ref;




   // One shared instance per parameter name
   private static WDObjet mWD_gzaapoTableParameters = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0,
         new IWDAllocateur() {
      @Override
      public WDObjet creerInstance() {
         // Returns null, and gpoGetInstance reads a null registry entry as "no instance yet" and
         // creates one.
         return null;
      }

      @Override
      public Class getClasseWD() {
         return GWDCcl_DbParametersTable.class;
      }

      @Override
      public int getTypeWL() {
         return 37;
      }

      @Override
      public boolean isDynamique() {
         return true;
      }
   });


   @Override
   protected WDObjet getMembreByName(String sNomMembre) {


      // String.equals is case-sensitive and every literal here is lowercase, so callers must pass
      // the member name already lowercased. Any other name falls through to the parent class.
      if (sNomMembre.equals("zsparametername"))
         return mWD_zsParameterName;


      else if (sNomMembre.equals("zsinitialtablename"))
         return mWD_zsInitialTableName;


      else if (sNomMembre.equals("zstablename"))
         return mWD_zsTableName;


      else if (sNomMembre.equals("zsiditemname"))
         return mWD_zsIdItemName;


      else if (sNomMembre.equals("zscodeitemname"))
         return mWD_zsCodeItemName;


      else if (sNomMembre.equals("zsnameitemname"))
         return mWD_zsNameItemName;


      else if (sNomMembre.equals("zaaidsforcodes"))
         return mWD_zaaIdsForCodes;


      else if (sNomMembre.equals("zaanamesforids"))
         return mWD_zaaNamesForIds;


      else if (sNomMembre.equals("znlastidloaded"))
         return mWD_znLastIdLoaded;


      else if (sNomMembre.equals("zslastcodeloaded"))
         return mWD_zsLastCodeLoaded;


      else if (sNomMembre.equals("zslastnameloaded"))
         return mWD_zsLastNameLoaded;


      else if (sNomMembre.equals("zpodb"))
         return mWD_zpoDb;


      else if (sNomMembre.equals("gzaapotableparameters"))
         return mWD_gzaapoTableParameters;


      return super.getMembreByName(sNomMembre);
   }

   @Override
   protected boolean getMembreByIndex(int nIndice, Membre membre) {
      // Indexes 0 to 11 are the instance fields in declaration order. Index 12 is the registry,
      // the only member flagged static.
      switch (nIndice) {
      case 0:
         membre.m_refMembre = mWD_zsParameterName;
         membre.m_strNomMembre = "mWD_zsParameterName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsParameterName";
         membre.m_bSerialisable = true;
         return true;

      case 1:
         membre.m_refMembre = mWD_zsInitialTableName;
         membre.m_strNomMembre = "mWD_zsInitialTableName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsInitialTableName";
         membre.m_bSerialisable = true;
         return true;

      case 2:
         membre.m_refMembre = mWD_zsTableName;
         membre.m_strNomMembre = "mWD_zsTableName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsTableName";
         membre.m_bSerialisable = true;
         return true;

      case 3:
         membre.m_refMembre = mWD_zsIdItemName;
         membre.m_strNomMembre = "mWD_zsIdItemName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsIdItemName";
         membre.m_bSerialisable = true;
         return true;

      case 4:
         membre.m_refMembre = mWD_zsCodeItemName;
         membre.m_strNomMembre = "mWD_zsCodeItemName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsCodeItemName";
         membre.m_bSerialisable = true;
         return true;

      case 5:
         membre.m_refMembre = mWD_zsNameItemName;
         membre.m_strNomMembre = "mWD_zsNameItemName";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsNameItemName";
         membre.m_bSerialisable = true;
         return true;

      case 6:
         membre.m_refMembre = mWD_zaaIdsForCodes;
         membre.m_strNomMembre = "mWD_zaaIdsForCodes";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zaaIdsForCodes";
         membre.m_bSerialisable = true;
         return true;

      case 7:
         membre.m_refMembre = mWD_zaaNamesForIds;
         membre.m_strNomMembre = "mWD_zaaNamesForIds";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zaaNamesForIds";
         membre.m_bSerialisable = true;
         return true;

      case 8:
         membre.m_refMembre = mWD_znLastIdLoaded;
         membre.m_strNomMembre = "mWD_znLastIdLoaded";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "znLastIdLoaded";
         membre.m_bSerialisable = true;
         return true;

      case 9:
         membre.m_refMembre = mWD_zsLastCodeLoaded;
         membre.m_strNomMembre = "mWD_zsLastCodeLoaded";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsLastCodeLoaded";
         membre.m_bSerialisable = true;
         return true;

      case 10:
         membre.m_refMembre = mWD_zsLastNameLoaded;
         membre.m_strNomMembre = "mWD_zsLastNameLoaded";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsLastNameLoaded";
         membre.m_bSerialisable = true;
         return true;

      case 11:
         membre.m_refMembre = mWD_zpoDb;
         membre.m_strNomMembre = "mWD_zpoDb";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zpoDb";
         membre.m_bSerialisable = true;
         return true;

      case 12:
         membre.m_refMembre = mWD_gzaapoTableParameters;
         membre.m_strNomMembre = "mWD_gzaapoTableParameters";
         membre.m_bStatique = true;
         membre.m_strNomMembreWL = "gzaapoTableParameters";
         membre.m_bSerialisable = true;
         return true;
      }
      // The 13 own members come first, so the parent's members are numbered from 0 again after
      // subtracting 13. Adding a member means changing this offset.
      return super.getMembreByIndex(nIndice - 13, membre);
   }



   /**
    * Nothing is released here, so the GWDCcl_Db held in zpoDb is not closed when the object is
    * destroyed.
    */
   protected void destructeur() {
   }

   @Override
   protected WDPropriete getProprieteByName(String sNomPropriete) {
      return super.getProprieteByName(sNomPropriete);
   }

   @Override
   protected WDPropriete getProprieteByIndex(int nIndice) {
      // The class declares no properties of its own, so the index reaches the parent unchanged.
      return super.getProprieteByIndex(nIndice+0);
   }



   public GWDCcl_DbParametersTable(
           WDObjet vWD_psParameterName
           , WDObjet vWD_psTablename
           , WDObjet vWD_psIdItemName
           , WDObjet vWD_psCodeItemName
           , WDObjet vWD_psNameItemName) {
      // Gives zpoDb a GWDCcl_Db holder before construction starts, because setDb later writes into
      // this holder with setValeur instead of replacing the field.
      GWDCcl_DbParametersTable.this.mWD_zpoDb = new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique( GWDCcl_Db.class);
      initExecConstructeurClasse();


      // The finally block makes sure finExecConstructeurClasse runs even when parameter handling
      // throws, keeping it paired with initExecConstructeurClasse.
      try{
         WDObjet     vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, false, 16);
         WDObjet      vWD_vpsTablename = WDParametre.traiterParametre(vWD_psTablename, 2, false, 16);
         WDObjet      vWD_vpsIdItemName = WDParametre.traiterParametre(vWD_psIdItemName, 3, false, 16);
         WDObjet      vWD_vpsCodeItemName = WDParametre.traiterParametre(vWD_psCodeItemName, 4, false, 16);
         WDObjet      vWD_vpsNameItemName = WDParametre.traiterParametre(vWD_psNameItemName, 5, false, 16);


         mWD_zsParameterName.setValeur(vWD_vpsParameterName);
         // Each empty name is replaced by a default built from the parameter name. For example,
         // "COUNTRY" with all other arguments empty gives items COUNTRY_ID, COUNTRY_CODE and
         // COUNTRY_NAME and the table TBL_COUNTRY.
         if (vWD_vpsIdItemName.opEgal("")) {
            mWD_zsIdItemName.setValeur(vWD_vpsParameterName.opPlus("_ID"));
         }
         else {
            mWD_zsIdItemName.setValeur(vWD_vpsIdItemName);
         }
         if (vWD_vpsCodeItemName.opEgal("")) {
            mWD_zsCodeItemName.setValeur(vWD_vpsParameterName.opPlus("_CODE"));
         }
         else {
            mWD_zsCodeItemName.setValeur(vWD_vpsCodeItemName);
         }
         if (vWD_vpsNameItemName.opEgal("")) {
            mWD_zsNameItemName.setValeur(vWD_vpsParameterName.opPlus("_NAME"));
         }
         else {
            mWD_zsNameItemName.setValeur(vWD_vpsNameItemName);
         }
         if (vWD_vpsTablename.opEgal("")) {
            mWD_zsInitialTableName.setValeur(new WDChaineU("TBL_").opPlus(vWD_vpsParameterName));
         }
         else {
            mWD_zsInitialTableName.setValeur(vWD_vpsTablename);
         }
         // The working table starts as the initial one. Only an SQL load changes it afterwards.
         mWD_zsTableName.setValeur(mWD_zsInitialTableName);
      }
      finally {
         finExecConstructeurClasse();
      }
   }

   /**
    * With every argument empty, the defaults come out as "_ID", "_CODE", "_NAME" and the table
    * "TBL_".
    */
   public GWDCcl_DbParametersTable() {
      this(
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""));
   }

   /**
    * gpoGetInstance uses this form, so registered instances always carry the defaults derived from
    * their parameter name.
    */
   public GWDCcl_DbParametersTable(
           WDObjet vWD_psParameterName) {
      this(
            vWD_psParameterName,
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""));
   }

   /**
    * Like the other shorter overloads, this passes empty strings for the trailing arguments, which
    * the full constructor then replaces with derived defaults.
    */
   public GWDCcl_DbParametersTable(
           WDObjet vWD_psParameterName,
           WDObjet vWD_psTablename) {
      this(
            vWD_psParameterName,
            vWD_psTablename,
            new WDChaineU(""),
            new WDChaineU(""),
            new WDChaineU(""));
   }

   public GWDCcl_DbParametersTable(
           WDObjet vWD_psParameterName,
           WDObjet vWD_psTablename,
           WDObjet vWD_psIdItemName) {
      this(
            vWD_psParameterName,
            vWD_psTablename,
            vWD_psIdItemName,
            new WDChaineU(""),
            new WDChaineU(""));
   }

   public GWDCcl_DbParametersTable(
           WDObjet vWD_psParameterName,
           WDObjet vWD_psTablename,
           WDObjet vWD_psIdItemName,
           WDObjet vWD_psCodeItemName) {
      this(
            vWD_psParameterName,
            vWD_psTablename,
            vWD_psIdItemName,
            vWD_psCodeItemName,
            new WDChaineU(""));
   }


   /**
    * Static entry point for a code-to-id lookup on the shared instance named by the first
    * argument. Its result is copied into a WDEntier, while the instance method returns a
    * WDEntier8.
    */
   public static WDObjet  fWD_gnGetIdFromCode ( WDObjet     vWD_psParameterName   , WDObjet      vWD_psCode) {
      initExecMethodeStatiqueClasse("gnGetIdFromCode", "cl_DbParametersTable");


      WDObjet vWD_lnResult = null ;
      try {
         vWD_lnResult= new WDEntier() ;
         WDObjet   vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, true, 16);
         WDObjet   vWD_vpsCode = WDParametre.traiterParametre(vWD_psCode, 2, true, 16);
         // gpoGetInstance creates the instance if needed, so the first call for a new parameter
         // name builds it with default table and item names.
         vWD_lnResult.setValeur(fWD_gpoGetInstance(vWD_vpsParameterName).invoquerMethode("fWD_nGetIdFromCode",vWD_vpsCode));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lnResult;
   }



   /**
    * Static entry point for an id-to-code lookup on the shared instance of the named parameter.
    */
   public static WDObjet  fWD_gsGetCodeFromId ( WDObjet     vWD_psParameterName   , WDObjet      vWD_pnId) {
      initExecMethodeStatiqueClasse("gsGetCodeFromId", "cl_DbParametersTable");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, true, 16);
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 2, true, 8);
         vWD_lsResult.setValeur(fWD_gpoGetInstance(vWD_vpsParameterName).invoquerMethode("fWD_sGetCodeFromId",vWD_vpnId));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Static entry point for a code-to-name lookup. The instance method resolves the id first and
    * then the name.
    */
   public static WDObjet  fWD_gsGetNameFromCode ( WDObjet     vWD_psParameterName   , WDObjet      vWD_psCode) {
      initExecMethodeStatiqueClasse("gsGetNameFromCode", "cl_DbParametersTable");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, true, 16);
         WDObjet   vWD_vpsCode = WDParametre.traiterParametre(vWD_psCode, 2, true, 16);
         vWD_lsResult.setValeur(fWD_gpoGetInstance(vWD_vpsParameterName).invoquerMethode("fWD_sGetNameFromCode",vWD_vpsCode));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Static entry point for an id-to-name lookup on the shared instance of the named parameter.
    */
   public static WDObjet  fWD_gsGetNameFromId ( WDObjet     vWD_psParameterName   , WDObjet      vWD_pnId) {
      initExecMethodeStatiqueClasse("gsGetNameFromId", "cl_DbParametersTable");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, true, 16);
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 2, true, 8);
         vWD_lsResult.setValeur(fWD_gpoGetInstance(vWD_vpsParameterName).invoquerMethode("fWD_sGetNameFromId",vWD_vpnId));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Returns the registered instance for a parameter name, creating and storing one on first use,
    * so later calls with the same name share its caches and database handle.
    */
   public static WDObjet  fWD_gpoGetInstance ( WDObjet     vWD_psParameterName) {
      initExecMethodeStatiqueClasse("gpoGetInstance", "cl_DbParametersTable");


      WDObjet vWD_lpoResult = null ;
      try {
         WDObjet  vWD_lpoParameter = WDVarNonAllouee.ref ;
         WDObjet   vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, false, 16);
         vWD_lpoResult= new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique( GWDCcl_DbParametersTable.class);
         // get returns the registry slot for the name. For a name never stored, the slot holds
         // null, which sends control to the creation branch.
         vWD_lpoResult.setValeur(mWD_gzaapoTableParameters.get(vWD_vpsParameterName));
         if (vWD_lpoResult.isNull()) {
            // No other line in this class writes to the registry, so an instance built with custom
            // table or item names is not reachable through the g* methods.
            mWD_gzaapoTableParameters.get(vWD_vpsParameterName).setValeur(new GWDCcl_DbParametersTable(vWD_vpsParameterName));
            vWD_lpoResult.setValeur(mWD_gzaapoTableParameters.get(vWD_vpsParameterName));
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lpoResult;
   }





   /**
    * Loads the record whose id item equals the given id, fills the caches from it, and returns
    * whether a record was read.
    */
   public WDObjet  fWD_bLoadIdFromDb ( WDObjet     vWD_pnId) {
      initExecMethodeClasse("bLoadIdFromDb");


      WDObjet vWD_lbResult = null ;
      try {
         vWD_lbResult= new WDBooleen() ;
         WDObjet                   vWD_lsdDatas = new WDSourceDonnees() ;
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 1, true, 9);
         (((WDSourceDonnees) vWD_lsdDatas)).setNomSource ( "lsdDatas");
         // With a database set, the record is fetched by SQL. Otherwise the table is searched
         // directly through the id item.
         if (mWD_zpoDb.isNotNull()) {
            WDObjet  vWD_lsQuery = new WDChaineU() ;
            // The id is inserted without quotes. For example, table TBL_COUNTRY, item COUNTRY_ID
            // and id 42 give "SELECT * FROM TBL_COUNTRY WHERE COUNTRY_ID =42".
            vWD_lsQuery.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("SELECT * FROM %1 WHERE %2 =%3") , new String[] {mWD_zsInitialTableName.getString(), mWD_zsIdItemName.getString(), vWD_vpnId.getString()}));
            // The connection name is taken from the Db's mWD_zCnx field. Unlike bLoadCodeFromDb,
            // this method does not check or open the connection first.
            vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequeteSQL(vWD_lsdDatas, mWD_zpoDb.checkType( GWDCcl_Db.class).mWD_zCnx.getString(), 4, vWD_lsQuery.getString()));
            if (vWD_lbResult.getBoolean()) {
               // An empty result makes hLitPremier return false, so a missing id ends in the
               // failure log below.
               vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(vWD_lsdDatas));
               // Pointing zsTableName at the query's data source makes the "<table>.<item>" reads
               // in dbRecordToObjectVariables take their values from the fetched row.
               mWD_zsTableName.setValeur((((WDSourceDonnees) vWD_lsdDatas)).getNom ( ));
            }
         }
         else {
            // Positions the table on the first record whose id item matches. Its success becomes
            // the result.
            vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherchePremier(mWD_zsTableName, mWD_zsIdItemName, vWD_vpnId));
         }
         if (!vWD_lbResult.getBoolean()) {
            // The log message contains the id and the current zsTableName. After an earlier SQL
            // load, that is the data source name rather than the real table.
            GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Erreur pendant le chargement d'un paramètre :\r\nId : %1\r\nTable  : %2", "Issue  while loading parameter :\r\nId : %1\r\nTable  : %2", "","","Problema durante o carregamento de parâmetro:\r\nId: %1\r\nTabela: %2")) , new String[] {vWD_vpnId.getString(), mWD_zsTableName.getString()})));
         }
         else {
            // The caches are filled only after a record has actually been read, because
            // dbRecordToObjectVariables reads the current record.
            fWD_dbRecordToObjectVariables();
            if (mWD_zpoDb.isNotNull()) {
               // Frees the query data source. This happens only on the SQL path, since the direct
               // read declared nothing.
               fr.pcsoft.wdjava.api.WDAPIHF.hAnnuleDeclaration(vWD_lsdDatas);
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }



   /**
    * Looks for the code in the cache by scanning its values. If it is not there, it loads the id
    * from the database and returns the code of the record just read.
    */
   public WDObjet  fWD_sGetCodeFromId ( WDObjet     vWD_pnId) {
      initExecMethodeClasse("sGetCodeFromId");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 1, true, 9);
         vWD_lsResult.setValeur(fWD_sGetCodeFromIdArray(vWD_vpnId));
         // An empty string from the scan is treated as a miss, so a cached code that is itself
         // empty cannot be returned from the cache.
         if (vWD_lsResult.opEgal("")) {
            if (fWD_bLoadIdFromDb(vWD_vpnId).getBoolean()) {
               // After a successful load the code is taken from zsLastCodeLoaded rather than from
               // the cache, so it reflects the row just read.
               vWD_lsResult.setValeur(mWD_zsLastCodeLoaded);
            }
            else {
               vWD_lsResult.setValeur("");
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   public WDObjet  fWD_sGetNameFromId ( WDObjet     vWD_pnId) {
      initExecMethodeClasse("sGetNameFromId");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 1, true, 9);
         // A missing key yields an empty string here, which the next test treats as "not cached".
         vWD_lsResult.setValeur(mWD_zaaNamesForIds.get(vWD_vpnId));
         if (vWD_lsResult.opEgal("")) {
            if (fWD_bLoadIdFromDb(vWD_vpnId).getBoolean()) {
               // The second read of the cache succeeds because dbRecordToObjectVariables stored
               // the loaded name under this id.
               vWD_lsResult.setValeur(mWD_zaaNamesForIds.get(vWD_vpnId));
            }
            else {
               vWD_lsResult.setValeur("");
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Returns the id for a code, with 0 meaning "not found". A code whose id is genuinely 0
    * therefore goes back to the database on every call.
    */
   public WDObjet  fWD_nGetIdFromCode ( WDObjet     vWD_psCode) {
      initExecMethodeClasse("nGetIdFromCode");


      WDObjet vWD_lnResult = null ;
      try {
         vWD_lnResult= new WDEntier8() ;
         WDObjet   vWD_vpsCode = WDParametre.traiterParametre(vWD_psCode, 1, false, 16);
         // A missing code gives 0 here, and that 0 triggers the database load below.
         vWD_lnResult.setValeur(mWD_zaaIdsForCodes.get(vWD_vpsCode));
         if (vWD_lnResult.opEgal(0)) {
            if (fWD_bLoadCodeFromDb(vWD_vpsCode).getBoolean()) {
               // After a successful load, the cache holds the id stored by
               // dbRecordToObjectVariables for this code.
               vWD_lnResult.setValeur(mWD_zaaIdsForCodes.get(vWD_vpsCode));
            }
            else {
               vWD_lnResult.setValeur(0);
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lnResult;
   }



   /**
    * Chains two lookups. The loading done by nGetIdFromCode also fills the name cache, so the name
    * lookup normally succeeds without a second query.
    */
   public WDObjet  fWD_sGetNameFromCode ( WDObjet     vWD_psCode) {
      initExecMethodeClasse("sGetNameFromCode");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet                vWD_lnId = new WDEntier() ;
         vWD_lnId.setValeur(fWD_nGetIdFromCode(WDParametre.traiterParametre(vWD_psCode, 1, false, 16)));
         // An id of 0 means the code was not found, so the result is an empty name with no id
         // lookup.
         if (vWD_lnId.opEgal(0)) {
            vWD_lsResult.setValeur("");
         }
         else {
            vWD_lsResult.setValeur(fWD_sGetNameFromId(vWD_lnId));
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Reverse lookup in the code-to-id cache. It walks the entries until one whose id equals the
    * given id has a non-empty code, and returns "" when none matches.
    */
   public WDObjet  fWD_sGetCodeFromIdArray ( WDObjet     vWD_pnId) {
      initExecMethodeClasse("sGetCodeFromIdArray");


      WDObjet vWD_lsResult = null ;
      try {
         vWD_lsResult= new WDChaineU() ;
         WDObjet   vWD_vpnId = WDParametre.traiterParametre(vWD_pnId, 1, true, 9);
         vWD_lsResult.setValeur("");
         fr.pcsoft.wdjava.core.parcours.IWDParcours parcours=null;
         try{
            WDObjet  vWD_lnId = fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.creerVariableParcours(mWD_zaaIdsForCodes);
            WDChaineU   vWD_lsCode = new WDChaineU();
            // During the walk, vWD_lnId receives each stored id and vWD_lsCode the code it is
            // keyed by. The cost grows with the number of cached codes.
            parcours= fr.pcsoft.wdjava.core.parcours.WDParcoursFactory.pourTout(mWD_zaaIdsForCodes, vWD_lnId, vWD_lsCode, null , null, 0, 2 );
            do {
               if (!parcours.testParcours()) {
                  break;
               }

               // The do-while repeats while the result is still empty. It stops at the first match
               // with a non-empty code, or when testParcours reports the end.
               if (parcours.getVariableParcours().opEgal(vWD_vpnId)) {
                  vWD_lsResult.setValeur(vWD_lsCode);
               }
            } while(!vWD_lsResult.opDiff(""));

         }
         finally {
            // The traversal is ended in a finally block so it is released even if the loop throws.
            if (parcours!=null) {
               parcours.finParcours();
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lsResult;
   }



   /**
    * Copies the current record of zsTableName into both caches and the last-loaded fields. Each
    * value is read by indirection on "<table>.<item>", for example "TBL_COUNTRY.COUNTRY_CODE". It
    * must run only after a successful read has positioned a record.
    */
   public void  fWD_dbRecordToObjectVariables () {
      initExecMethodeClasse("DbRecordToObjectVariables");


      try {
         // Stores the cache entry code -> id for the current record.
         mWD_zaaIdsForCodes.get(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsCodeItemName).getString(),6)).setValeur(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsIdItemName).getString(),6));
         // Stores the cache entry id -> name for the same record, which lets sGetNameFromCode go
         // from code to name.
         mWD_zaaNamesForIds.get(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsIdItemName).getString(),6)).setValeur(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsNameItemName).getString(),6));
         // Keeps copies of the record's id, code and name. Of these, only zsLastCodeLoaded is read
         // back in this class.
         mWD_znLastIdLoaded.setValeur(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsIdItemName).getString(),6));
         mWD_zsLastCodeLoaded.setValeur(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsCodeItemName).getString(),6));
         mWD_zsLastNameLoaded.setValeur(fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.opPlus(".").opPlus(mWD_zsNameItemName).getString(),6));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
   }



   /**
    * Loads the record whose code item equals the given code, fills the caches from it, and returns
    * whether a record was read.
    */
   public WDObjet  fWD_bLoadCodeFromDb ( WDObjet     vWD_psCode) {
      initExecMethodeClasse("bLoadCodeFromDb");


      WDObjet vWD_lbResult = null ;
      try {
         vWD_lbResult= new WDBooleen() ;
         WDObjet vWD_lsdDatas = new WDSourceDonnees() ;
         WDObjet   vWD_vpsCode = WDParametre.traiterParametre(vWD_psCode, 1, false, 16);
         (((WDSourceDonnees) vWD_lsdDatas)).setNomSource ( "lsdDatas");
         if (mWD_zpoDb.isNotNull()) {
            WDObjet  vWD_lsQuery = new WDChaineU() ;
            // Opens the Db connection when it is not yet open. An open failure leaves the result
            // false, so no query is run and the failure is logged.
            if (!mWD_zpoDb.checkType( GWDCcl_Db.class).fWD_bIsOpen().getBoolean()) {
               vWD_lbResult.setValeur(mWD_zpoDb.checkType(GWDCcl_Db.class).fWD_bOpen(new WDBooleen(false),new WDBooleen(false)));
            }
            else {
               vWD_lbResult.setValeur(true);
            }
            if (vWD_lbResult.getBoolean()) {
               // Quotes in the code are doubled so the value stays inside the SQL string literal
               vWD_lsQuery.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU("SELECT * FROM %1 WHERE %2 = '%3'") , new String[] {mWD_zsInitialTableName.getString(), mWD_zsCodeItemName.getString(), vWD_vpsCode.getString().replace("'", "''")}));
               // This runs only when the connection is available. Its result replaces the open
               // result, so a query error also ends in the log.
               vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hExecuteRequeteSQL(vWD_lsdDatas, mWD_zpoDb.checkType( GWDCcl_Db.class).mWD_zCnx.getString(), 4, vWD_lsQuery.getString()));
            }
            if (vWD_lbResult.getBoolean()) {
               // An empty result set makes this false. Switching zsTableName lets
               // dbRecordToObjectVariables read the fetched row.
               vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hLitPremier(vWD_lsdDatas));
               mWD_zsTableName.setValeur((((WDSourceDonnees) vWD_lsdDatas)).getNom ( ));
            }
         }
         else {
            // Without a database, the table is searched directly by the code item.
            vWD_lbResult.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hLitRecherchePremier(mWD_zsTableName, mWD_zsCodeItemName, vWD_vpsCode));
         }
         if (!vWD_lbResult.getBoolean()) {
            // The log receives four values: the code, the code item name, the current table or
            // source name, and that source's connection property.
            GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(new WDChaineU(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("Erreur pendant le chargement d'un paramètre :\r\nCode : %1\r\nTable  : %2", "Issue  while loading parameter : %1, %2, %3, %4\r\nCode : %1\r\nTable  : %2", "","","Problema durante o carregamento de parâmetro: %1, %2, %3, %4\r\nCódigo: %1\r\nTabela: %2")) , new String[] {vWD_vpsCode.getString(), mWD_zsCodeItemName.getString(), mWD_zsTableName.getString(), fr.pcsoft.wdjava.core.WDIndirection.get(mWD_zsTableName.getString(),3).getProp(EWDPropriete.PROP_CONNEXION).getString()})));
         }
         else {
            // The caches are filled only after a successful read, and the query source is freed
            // only when the SQL path declared one.
            fWD_dbRecordToObjectVariables();
            if (mWD_zpoDb.isNotNull()) {
               fr.pcsoft.wdjava.api.WDAPIHF.hAnnuleDeclaration(vWD_lsdDatas);
            }
         }

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
      return vWD_lbResult;
   }



   /**
    * Wraps the settings in a new GWDCcl_Db, stores it in zpoDb and tries to open it, which
    * switches both load methods to the SQL path.
    */
   public void  fWD_setDb ( WDObjet vWD_ppoDbSettings) {
      initExecMethodeClasse("SetDb");


      try {
         final WDObjet vWD_vppoDbSettings = WDParametre.traiterParametreClasse(vWD_ppoDbSettings,1, false, GWDCcl_DbSettings.class, 37);
         mWD_zpoDb.setValeur(new GWDCcl_Db(vWD_vppoDbSettings));
         // The result of bOpen is discarded. bLoadCodeFromDb checks bIsOpen again and retries the
         // open before querying, while bLoadIdFromDb queries without that check.
         mWD_zpoDb.checkType( GWDCcl_Db.class).fWD_bOpen(new WDBooleen(false),new WDBooleen(false));

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
   }



   /**
    * Configures the database of the shared instance for a parameter name, creating that instance
    * if needed. It must run before the lookups for them to use SQL rather than direct table reads.
    */
   public static void  fWD_gSetDb ( WDObjet     vWD_psParameterName   , WDObjet      vWD_ppoDbSettings) {
      initExecMethodeStatiqueClasse("gSetDb", "cl_DbParametersTable");


      try {
         WDObjet      vWD_vpsParameterName = WDParametre.traiterParametre(vWD_psParameterName, 1, true, 16);
         final WDObjet     vWD_vppoDbSettings = WDParametre.traiterParametreClasse(vWD_ppoDbSettings,2, false, GWDCcl_DbSettings.class, 37);
         fWD_gpoGetInstance(vWD_vpsParameterName).invoquerMethode("fWD_setDb",vWD_vppoDbSettings);

         //fin du corps de la méthode
      }
      finally {
         finExecMethodeClasse();
      }
   }




}
