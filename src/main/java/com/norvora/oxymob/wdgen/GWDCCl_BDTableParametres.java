/*
 * Caches code, identifier and label lookups for parameter tables read through WDAPIHF, keeping one
 * instance per table name in a shared static associative array. The static entry points fetch or
 * create the table's instance through oGetInstance and delegate to its matching instance method,
 * returning 0 or "" when no instance comes back. Each instance fills two maps lazily, code to id
 * and id to label. On a miss, pbChargeParam or pbChargeParamInt reads the matching record, stores
 * both entries from it, and the lookup is tried once more. A table's identifier field name must be
 * in zgtsNomsId before its first instance is built, because the constructor reads it only then.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIHF;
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
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

class GWDCCl_BDTableParametres extends WDClasse {
   // Instances par nom de table
   private static WDObjet mWD_zgtoTablesParametres = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, new IWDAllocateur() {
      @Override
      public WDObjet creerInstance() {
         // Returning null means a freshly touched key holds no instance, which is what lets
         // oGetInstance detect a table seen for the first time with isNull.
         return null;
      }
      @Override
      public int getTypeWL() {
         return 37;
      }
      @Override
      public boolean isDynamique() {
         return true;
      }
      @Override
      public Class getClasseWD() {
         return GWDCCl_BDTableParametres.class;
      }
   });// Fin WDTableauAssociatif zgtoTablesParametres

   // Nom de la rubrique identifiant par nom de table
   protected static WDObjet mWD_zgtsNomsId = new WDTableauAssociatif(0, new WDChaineU(""), 16, 0, 16);

   /**
    * Used both as the file name passed to WDAPIHF and as the prefix of every "TABLE.FIELD"
    * indirection.
    */
   private WDObjet mWD_zsNomTable = new WDChaineU();

   /**
    * Search key for pbChargeParamInt and the field whose value becomes the id when a record is
    * cached.
    */
   private WDObjet mWD_zsNomRubriqueId = new WDChaineU();

   // Tableau de paires clé/valeur [clé de type chaine de caractères, valeur de type entier]
   private WDObjet mWD_ztnIdParCode = new WDTableauAssociatif(0, new WDEntier(0), 16, 0, 8);

   // Tableau de paires clé/valeur [clé de type entier, valeur de type chaine de caractères]
   private WDObjet mWD_ztsLibelleParId = new WDTableauAssociatif(0, new WDChaineU(""), 8, 0, 16);

   //---------------------------------------------------------------------
   // fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByName(java.lang.String)
   @Override
   protected WDObjet getMembreByName(String sNomMembre) {
      // Only the lowercase member names match; any other name, including mixed case, goes to the
      // parent class.
      return    sNomMembre.equals("zsnomtable") ? mWD_zsNomTable
            :   sNomMembre.equals("zsnomrubriqueid") ? mWD_zsNomRubriqueId
            :   sNomMembre.equals("ztnidparcode") ? mWD_ztnIdParCode
            :   sNomMembre.equals("ztslibelleparid") ? mWD_ztsLibelleParId
            :   sNomMembre.equals("zgtotablesparametres") ? mWD_zgtoTablesParametres
            :   sNomMembre.equals("zgtsnomsid") ? mWD_zgtsNomsId
            :   super.getMembreByName(sNomMembre);
   }///////////////////////////////////////////////////////

   @Override
   protected boolean getMembreByIndex(int nIndice, Membre membre) {
      // Indices 0 to 5 describe this class's six members; higher indices are shifted down by 6 and
      // passed to the parent, so adding a member means adding a case and changing that offset.
      switch(nIndice) {
      case 0 :
         // Membre : zsNomTable
         membre.m_refMembre = mWD_zsNomTable;
         membre.m_strNomMembre = "mWD_zsNomTable";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsNomTable";
         membre.m_bSerialisable = true;
         break;
      case 1 :
         // Membre : zsNomRubriqueId
         membre.m_refMembre = mWD_zsNomRubriqueId;
         membre.m_strNomMembre = "mWD_zsNomRubriqueId";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "zsNomRubriqueId";
         membre.m_bSerialisable = true;
         break;
      case 2 :
         // Membre : ztnIdParCode
         membre.m_refMembre = mWD_ztnIdParCode;
         membre.m_strNomMembre = "mWD_ztnIdParCode";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "ztnIdParCode";
         membre.m_bSerialisable = true;
         break;
      case 3 :
         // Membre : ztsLibelleParId
         membre.m_refMembre = mWD_ztsLibelleParId;
         membre.m_strNomMembre = "mWD_ztsLibelleParId";
         membre.m_bStatique = false;
         membre.m_strNomMembreWL = "ztsLibelleParId";
         membre.m_bSerialisable = true;
         break;
      case 4 :
         // Membre : zgtoTablesParametres
         membre.m_refMembre = mWD_zgtoTablesParametres;
         membre.m_strNomMembre = "mWD_zgtoTablesParametres";
         // The two shared caches are the only members flagged static here, matching their static
         // Java fields.
         membre.m_bStatique = true;
         membre.m_strNomMembreWL = "zgtoTablesParametres";
         membre.m_bSerialisable = true;
         break;
      case 5 :
         // Membre : zgtsNomsId
         membre.m_refMembre = mWD_zgtsNomsId;
         membre.m_strNomMembre = "mWD_zgtsNomsId";
         membre.m_bStatique = true;
         membre.m_strNomMembreWL = "zgtsNomsId";
         membre.m_bSerialisable = true;
         break;
      default:
         return super.getMembreByIndex(nIndice-6, membre);
      }
      return true;
   }///////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////////////
// Propriétés

   // fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByName(java.lang.String)
   @Override
   protected WDPropriete getProprieteByName(String sNomPropriete) {
      return super.getProprieteByName(sNomPropriete);
   }///////////////////////////////////////////////////////

   // fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByIndex(int)
   @Override
   protected WDPropriete getProprieteByIndex(int nIndice) {
      return super.getProprieteByIndex(nIndice + 0);
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public GWDCCl_BDTableParametres(WDObjet vWD_spNomTable)    {
      // initExecConstructeurClasse is paired with finExecConstructeurClasse in the finally block,
      // so the runtime's constructor bookkeeping is closed even when the body throws.
      super();
      initExecConstructeurClasse();
      try{
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;

         mWD_zsNomTable.setValeur(nomTable) ;
         // The id field name is taken from the shared map using the table name; if the name was
         // never registered the field stays empty.
         mWD_zsNomRubriqueId.setValeur(mWD_zgtsNomsId.get(nomTable));
         // An empty id field name is logged but construction still completes, and the instance is
         // still stored by oGetInstance.
         if(mWD_zsNomRubriqueId.opEgal("")) {
            GWDCcl_Log.fWD_gbLog(getClasse().opPlus(" - Nom de Rubrique identifiant non initialisé pour la table : ").opPlus(nomTable));
         }
      }finally{
         finExecConstructeurClasse();
      }
   }// FIN CONSTRUCTEUR

   //---------------------------------------------------------------------
   public GWDCCl_BDTableParametres(){
      // The default constructor passes an empty table name, so the zgtsNomsId lookup uses "" as
      // key.
      this(new WDChaineU(""));
   }

   //---------------------------------------------------------------------
   @Override
   protected void destructeur() {
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   // Méthodes

   //---------------------------------------------------------------------
   public static WDObjet fWD_nGetIdParCode(WDObjet vWD_spNomTable,WDObjet vWD_spCode) {

      // Each static method opens with initExecMethodeStatiqueClasse and closes with
      // finExecMethodeClasse in its finally block.
      initExecMethodeStatiqueClasse("nGetIdParCode","Cl_BDTableParametres");
      WDObjet vWD_lnResultat = null;
      try {
         vWD_lnResultat = new WDEntier();
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,2,false,16)  ;

         // Chargement de l'instance de la table si nécessaire
         WDObjet vWD_loInstance ;
         // The dynamic instance holds whatever oGetInstance returns; checkType casts it back so
         // the instance method can be called. Example: nGetIdParCode("T","A") on first use creates
         // T's instance, misses its empty cache, reads the record whose CODE is "A" and returns
         // its id.
         vWD_loInstance = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
         vWD_loInstance.setValeur(fWD_oGetInstance(nomTable));
         if(vWD_loInstance.isNotNull()) {
            vWD_lnResultat.setValeur(vWD_loInstance.checkType(GWDCCl_BDTableParametres.class).fWD_pnGetIdParCode(code));
         } else {
            // 0 is the same value the instance method returns for an unknown code, so callers see
            // no difference between the two cases.
            vWD_lnResultat.setValeur(0);

         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lnResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public static WDObjet fWD_sGetCodeParId(WDObjet vWD_spNomTable,WDObjet vWD_npId) {

      initExecMethodeStatiqueClasse("sGetCodeParId","Cl_BDTableParametres");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;
         WDObjet id = WDParametre.traiterParametre(vWD_npId,2,false,8)  ;

         // Chargement de l'instance de la table si nécessaire
         WDObjet vWD_loInstance ;
         // Same lookup-and-delegate pattern as nGetIdParCode, with "" as the fallback result.
         vWD_loInstance = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
         vWD_loInstance.setValeur(fWD_oGetInstance(nomTable));
         if(vWD_loInstance.isNotNull()) {
            vWD_lsResultat.setValeur(vWD_loInstance.checkType(GWDCCl_BDTableParametres.class).fWD_psGetCodeParId(id));
         } else {
            vWD_lsResultat.setValeur("");

         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public static WDObjet fWD_sGetLibelleParId(WDObjet vWD_spNomTable,WDObjet vWD_npId) {

      initExecMethodeStatiqueClasse("sGetLibelleParId","Cl_BDTableParametres");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;
         WDObjet id = WDParametre.traiterParametre(vWD_npId,2,false,8)  ;

         // Chargement de l'instance de la table si nécessaire
         WDObjet vWD_loInstance ;
         // Delegates to psGetLibelleParId, which reads the record by id on a cache miss.
         vWD_loInstance = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
         vWD_loInstance.setValeur(fWD_oGetInstance(nomTable));
         if(vWD_loInstance.isNotNull()) {
            vWD_lsResultat.setValeur(vWD_loInstance.checkType(GWDCCl_BDTableParametres.class).fWD_psGetLibelleParId(id));
         } else {
            vWD_lsResultat.setValeur("");

         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public static WDObjet fWD_sGetLibelleParCode(WDObjet vWD_spNomTable,WDObjet vWD_spCode) {

      initExecMethodeStatiqueClasse("sGetLibelleParCode","Cl_BDTableParametres");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,2,false,16)  ;

         // Chargement de l'instance de la table si nécessaire
         WDObjet vWD_loInstance ;
         // Delegates to psGetLibelleParCode, which resolves the code to an id first, then the id
         // to a label.
         vWD_loInstance = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
         vWD_loInstance.setValeur(fWD_oGetInstance(nomTable));
         if(vWD_loInstance.isNotNull()) {
            vWD_lsResultat.setValeur(vWD_loInstance.checkType(GWDCCl_BDTableParametres.class).fWD_psGetLibelleParCode(code));
         } else {
            vWD_lsResultat.setValeur("");

         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public static WDObjet fWD_oGetInstance(WDObjet vWD_spNomTable) {

      initExecMethodeStatiqueClasse("oGetInstance","Cl_BDTableParametres");
      WDObjet vWD_loResultat = null;
      try {
         WDVarNonAllouee ref = WDVarNonAllouee.ref;
         WDObjet nomTable = WDParametre.traiterParametre(vWD_spNomTable,1,false,16)  ;

         vWD_loResultat = new WDInstanceDynamique(GWDCCl_BDTableParametres.class);
         // Reads the cached entry for this name; an entry that was never set yields a null
         // instance.
         vWD_loResultat.setValeur(mWD_zgtoTablesParametres.get(nomTable));

         // Création et mémorisation de l'instance si elle n'existe pas encore
         if(vWD_loResultat.isNull()) {

            // Builds the instance, which reads zgtsNomsId in its constructor, and stores it under
            // the name; the entry is then re-read so the caller gets the stored instance.
            mWD_zgtoTablesParametres.get(nomTable).setValeur(new GWDCCl_BDTableParametres(nomTable));
            vWD_loResultat.setValeur(mWD_zgtoTablesParametres.get(nomTable)) ;
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_loResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_psGetCodeParId(WDObjet vWD_npId) {

      initExecMethodeClasse("psGetCodeParId");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDObjet id = WDParametre.traiterParametre(vWD_npId,1,false,8)  ;

         // "" is both the default result and the "not found" test used to stop the loop and to
         // decide on the second pass.
         vWD_lsResultat.setValeur("") ;
         // Recherche du code correspondant à l'identifiant dans ztnIdParCode
         IWDParcours parcours1 = null;
         WDObjet vWD_lnId;
         WDChaineU vWD_lsCode;
         try {
            // ztnIdParCode is keyed by code, so finding a code from an id needs a full scan: the
            // loop variable holds each id value and vWD_lsCode receives the matching key.
            vWD_lnId = WDParcoursFactory.creerVariableParcours(mWD_ztnIdParCode) ;
            vWD_lsCode = new WDChaineU();
            parcours1 = WDParcoursFactory.pourTout(mWD_ztnIdParCode,vWD_lnId,vWD_lsCode,null,null,0,2);
            for(;;) {
               if (!parcours1.testParcours()) {
                  break;
               }

               // Example: with entries "A" to 5 and "B" to 12 and id 12, the scan reaches "B", the
               // result becomes "B" and the loop stops.
               if(parcours1.getVariableParcours().opEgal(id)) {
                  vWD_lsResultat.setValeur(vWD_lsCode)  ;
               }

               {
                  // Stops at the first match instead of visiting the remaining entries.
                  if(vWD_lsResultat.opDiff(""))
                     break;
               }
            } // FIN POUR TOUT
         } finally {
            // finParcours runs in finally so the iteration is closed even when a comparison
            // throws.
            if(parcours1!=null) {
               parcours1.finParcours();
            }
         }
         //---------------------------------------------------------

         if(vWD_lsResultat.opEgal("")) {
            // Recherche du code si non trouvé
            fWD_pbChargeParamInt(id);

            // Second scan runs after pbChargeParamInt has tried to load the record for this id; if
            // that read failed the map is unchanged and the result stays "".
            IWDParcours parcours2 = null;
            try {
               vWD_lnId = WDParcoursFactory.creerVariableParcours(mWD_ztnIdParCode)  ;
               vWD_lsCode = new WDChaineU();
               parcours2 = WDParcoursFactory.pourTout(mWD_ztnIdParCode,vWD_lnId,vWD_lsCode,null,null,0,2);
               for(;;) {
                  if (!parcours2.testParcours()) {
                     break;
                  }

                  if(parcours2.getVariableParcours().opEgal(id)) {
                     vWD_lsResultat.setValeur(vWD_lsCode)  ;
                  }

                  {
                     if(vWD_lsResultat.opDiff(""))
                        break;
                  }
               } // FIN POUR TOUT
            } finally {
               if(parcours2!=null) {
                  parcours2.finParcours();
               }
            }
            //---------------------------------------------------------

         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_pnGetIdParCode(WDObjet vWD_spCode) {

      initExecMethodeClasse("pnGetIdParCode");
      WDObjet vWD_lnResultat = null;
      try {
         vWD_lnResultat = new WDEntier();
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,1,false,16)  ;

         // 0 doubles as "not cached", so a code whose id really is 0 triggers a table read on
         // every call.
         vWD_lnResultat.setValeur(0) ;
         vWD_lnResultat.setValeur(mWD_ztnIdParCode.get(code));
         // Example: code "A" absent from the map gives 0, pbChargeParam("A") reads the record and
         // stores "A" with its id, and the second get returns that id.
         if(vWD_lnResultat.opEgal(0)) {
            // Recherche du paramètre si non disponible dans les tableau associatif
            fWD_pbChargeParam(code);
            vWD_lnResultat.setValeur(mWD_ztnIdParCode.get(code));
         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lnResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_psGetLibelleParCode(WDObjet vWD_spCode) {

      initExecMethodeClasse("psGetLibelleParCode");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDObjet vWD_lnId = new WDEntier();
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,1,false,16)  ;

         vWD_lsResultat.setValeur("") ;
         // Resolves the code through the cache, reading the table by code if needed.
         vWD_lnId.setValeur(fWD_pnGetIdParCode(code));
         // An id of 0 means the code was found neither in the cache nor in the table, so no label
         // lookup is attempted.
         if(vWD_lnId.opEgal(0)) {
            vWD_lsResultat.setValeur("");
         } else {
            // The label lookup can also read the table, this time searching by id.
            vWD_lsResultat.setValeur(fWD_psGetLibelleParId(vWD_lnId));
         }
      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_psGetLibelleParId(WDObjet vWD_npId) {

      initExecMethodeClasse("psGetLibelleParId");
      WDObjet vWD_lsResultat = null;
      try {
         vWD_lsResultat = new WDChaineU();
         WDObjet id = WDParametre.traiterParametre(vWD_npId,1,false,8)  ;

         vWD_lsResultat.setValeur("") ;
         // "" doubles as "not cached", so an id whose label really is empty is read again on every
         // call.
         vWD_lsResultat.setValeur(mWD_ztsLibelleParId.get(id));
         if(vWD_lsResultat.opEgal("")) {
            // Recherche du libellé du paramètre si non disponible dans les tableau associatif
            fWD_pbChargeParamInt(id);
            vWD_lsResultat.setValeur(mWD_ztsLibelleParId.get(id));
         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lsResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_pbChargeParam(WDObjet vWD_spCode) {

      initExecMethodeClasse("pbChargeParam");
      WDObjet vWD_lbResultat = null;
      try {
         vWD_lbResultat = new WDBooleen();
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,1,false,16)  ;

         // hLitRecherchePremier searches the CODE field for the exact code and makes the found
         // record the current one; its boolean result is returned to the caller.
         vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(mWD_zsNomTable,new WDChaineU("CODE"),code));
         if(!vWD_lbResultat.getBoolean()) {

            // On failure both maps are left unchanged, so the caller's retried lookup returns 0 or
            // "" again.
            GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement du parametre code '").opPlus(code).opPlus("' de la table ").opPlus(mWD_zsNomTable));
         } else {
            // Mémorisation de l'enregistrement lu dans les tableaux associatifs
            mWD_ztnIdParCode.get(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus("CODE").getString(), 6)).setValeur(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus(mWD_zsNomRubriqueId).getString(), 6));

            // Both maps are filled from the same current record, so loading by code also lets a
            // later label lookup by id succeed without another read.
            mWD_ztsLibelleParId.get(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus(mWD_zsNomRubriqueId).getString(), 6)).setValeur(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus("LIBELLE").getString(), 6));
         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResultat;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_bAjoute(WDObjet vWD_spCode,WDObjet vWD_spLibelle,WDObjet vWD_npOrdreAffichage) {

      initExecMethodeClasse("bAjoute");
      WDObjet vWD_lbRetour = null;
      try {
         vWD_lbRetour = new WDBooleen();
         WDObjet code = WDParametre.traiterParametre(vWD_spCode,1,false,16)  ;
         WDObjet libelle = WDParametre.traiterParametre(vWD_spLibelle,2,false,16)  ;
         WDObjet ordreAffichage = WDParametre.traiterParametre(vWD_npOrdreAffichage,3,false,12)  ;

         // false is returned unchanged when validation fails.
         vWD_lbRetour.setValeur(false) ;
         // Requires a non-empty code, a non-empty label and a display order of at least 0; for
         // example ("A", "Alpha", -1) writes nothing and returns false.
         if(code.opDiff("") & libelle.opDiff("") & ordreAffichage.opSupEgal(0)) {

            // CODE, LIBELLE and ORDRE_AFFICHAGE are set on the table's current record through
            // "TABLE.FIELD" indirections before hAjoute writes it; the id field is not set here.
            WDIndirection.get(mWD_zsNomTable.opPlus(".CODE").getString(), 6).setValeur(code);
            WDIndirection.get(mWD_zsNomTable.opPlus(".LIBELLE").getString(), 6).setValeur(libelle);
            WDIndirection.get(mWD_zsNomTable.opPlus(".ORDRE_AFFICHAGE").getString(), 6).setValeur(ordreAffichage);
            // The result of hAjoute is returned; the caches are not touched, so a later lookup for
            // this code misses and reads the new record back from the table.
            vWD_lbRetour.setValeur(WDAPIHF.hAjoute(mWD_zsNomTable));
         } else {
            GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Echec d'ajout du paramètre [%1, %2; %3] pour la table [%4]")));
         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbRetour;
   }///////////////////////////////////////////////////////

   //---------------------------------------------------------------------
   public WDObjet fWD_pbChargeParamInt(WDObjet vWD_npId) {

      initExecMethodeClasse("pbChargeParamInt");
      WDObjet vWD_lbResultat = null;
      try {
         vWD_lbResultat = new WDBooleen();
         WDObjet id = WDParametre.traiterParametre(vWD_npId,1,false,8)  ;

         // Searches by the id field name stored at construction; with an empty field name this
         // search targets no named field.
         vWD_lbResultat.setValeur(WDAPIHF.hLitRecherchePremier(mWD_zsNomTable,mWD_zsNomRubriqueId,id));
         if(!vWD_lbResultat.getBoolean()) {

            // On failure both maps are left unchanged, so the calling lookup keeps its "" or 0
            // result.
            GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de chargement du parametre Id N°").opPlus(id).opPlus(" de la table ").opPlus(mWD_zsNomTable));
         } else {

            // Mémorisation de l'enregistrement lu dans les tableaux associatifs
            mWD_ztnIdParCode.get(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus("CODE").getString(), 6)).setValeur(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus(mWD_zsNomRubriqueId).getString(), 6));

            // Same caching as pbChargeParam, so loading by id also fills the code to id entry used
            // by pnGetIdParCode and psGetCodeParId.
            mWD_ztsLibelleParId.get(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus(mWD_zsNomRubriqueId).getString(), 6)).setValeur(WDIndirection.get(mWD_zsNomTable.opPlus(".").opPlus("LIBELLE").getString(), 6));
         }

      } finally {
         finExecMethodeClasse();
      }
      return vWD_lbResultat;
   }///////////////////////////////////////////////////////
}
