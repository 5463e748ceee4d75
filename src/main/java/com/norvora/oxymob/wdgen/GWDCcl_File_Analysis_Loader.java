/*
 * Holds the path of one analysis file and moves its contents to and from a caller's buffer,
 * deleting the file afterwards only when the class generated the path itself. The constructor
 * fixes the path. When no name is given, it builds a GUID-named .wdd file under the application's
 * ANALYSIS folder and marks it temporary. bBufferToFile and bSetAnalysisFile first run
 * bCleanAnalysisFile, which closes through bCloseAnalysis before any deletion, so their outcome
 * depends on that close result. The open, close, version and table-listing calls log a critical
 * message instead of reaching an analysis, and the table-name navigation methods share the
 * znTableNamePosition cursor.
 */
package com.norvora.oxymob.wdgen;

class GWDCcl_File_Analysis_Loader extends fr.pcsoft.wdjava.core.poo.WDClasse
{
   /**
    * Full path used by every file operation here; the constructor sets it, and bSetAnalysisFile
    * replaces it after a successful clean.
    */
   public fr.pcsoft.wdjava.core.WDObjet mWD_zsAnalysisPathAndName = new fr.pcsoft.wdjava.core.types.WDChaineU();
   /**
    * Returned as is by bOpenAnalysis; this class does not assign it.
    */
   public fr.pcsoft.wdjava.core.WDObjet mWD_zbOpen = new fr.pcsoft.wdjava.core.types.WDBooleen();
   /**
    * Set only by the constructor when it generated the path; bCleanAnalysisFile deletes the file
    * on disk just when this flag is true.
    */
   public fr.pcsoft.wdjava.core.WDObjet mWD_zbTemporaryFile = new fr.pcsoft.wdjava.core.types.WDBooleen();
   /**
    * Cursor shared by the table-name navigation methods: First sets it to 1, and Next and Previous
    * step it by one. It is private, but still reachable through name and index lookup.
    */
   private fr.pcsoft.wdjava.core.WDObjet mWD_znTableNamePosition = new fr.pcsoft.wdjava.core.types.WDEntier();
   @Override
   protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(java.lang.String sNomMembre)
   {
      // Matches the lowercase member names exactly; any other name, including other casings, falls
      // through to the superclass lookup.
      return sNomMembre.equals("zsanalysispathandname") ? mWD_zsAnalysisPathAndName : (sNomMembre.equals("zbopen") ? mWD_zbOpen : (sNomMembre.equals("zbtemporaryfile") ? mWD_zbTemporaryFile : (sNomMembre.equals("zntablenameposition") ? mWD_znTableNamePosition : super.getMembreByName(sNomMembre))));
   }
   
   @Override
   protected boolean getMembreByIndex(int nIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
   {
      boolean result = true;
      // Indices 0 to 3 map to this class's four fields, and higher indices are shifted down by 4
      // so the superclass sees its own numbering; for example, index 5 becomes its index 1.
      switch (nIndice)
      {
         case 0 :
            membre.m_refMembre = mWD_zsAnalysisPathAndName;
            membre.m_strNomMembre = "mWD_zsAnalysisPathAndName";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zsAnalysisPathAndName";
            membre.m_bSerialisable = true;
         break;
         case 1 :
            membre.m_refMembre = mWD_zbOpen;
            membre.m_strNomMembre = "mWD_zbOpen";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zbOpen";
            membre.m_bSerialisable = true;
         break;
         case 2 :
            membre.m_refMembre = mWD_zbTemporaryFile;
            membre.m_strNomMembre = "mWD_zbTemporaryFile";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "zbTemporaryFile";
            membre.m_bSerialisable = true;
         break;
         case 3 :
            membre.m_refMembre = mWD_znTableNamePosition;
            membre.m_strNomMembre = "mWD_znTableNamePosition";
            membre.m_bStatique = false;
            membre.m_strNomMembreWL = "znTableNamePosition";
            membre.m_bSerialisable = true;
         break;
         default :
            result = super.getMembreByIndex(nIndice - 4, membre);
         break;
      }
      return result;
   }
   
   @Override
   protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(java.lang.String sNomPropriete)
   {
      return super.getProprieteByName(sNomPropriete);
   }
   
   @Override
   protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nNumPropriete)
   {
      // The class adds no properties, so property indices pass to the superclass unshifted.
      return super.getProprieteByIndex(nNumPropriete+0);
   }
   
   public GWDCcl_File_Analysis_Loader(
      fr.pcsoft.wdjava.core.WDObjet vWD_psAnalysisFileName
   )
   {
      initExecConstructeurClasse();
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_psAnalysisFileNameWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psAnalysisFileName,1,false,16);
         // No file name given: use a temporary file
         if (vWD_psAnalysisFileNameWL.opEgal(""))
         {
            // The generated name is empty when the path would exceed 260 characters;
            // zbTemporaryFile is still set, but bCleanAnalysisFile then skips deletion because the
            // path is empty.
            vWD_psAnalysisFileNameWL.setValeur(fWD_gsGetTemporaryFileName());
            mWD_zbTemporaryFile.setValeur(true);
         }
         mWD_zsAnalysisPathAndName.setValeur(vWD_psAnalysisFileNameWL);
      }
      finally
      {
         finExecConstructeurClasse();
      }
   }
   
   public GWDCcl_File_Analysis_Loader()
   {
      // Delegates with an empty name, so a default instance takes the temporary-file branch and
      // gets a generated path.
      this(new fr.pcsoft.wdjava.core.types.WDChaineU(""));
   }
   
   @Override
   protected void destructeur()
   {
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bOpenAnalysis()
   {
      initExecMethodeClasse("bOpenAnalysis");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         // Logs the path and the HF error details instead of opening anything; the result returned
         // is the zbOpen field itself, in whatever state it currently holds.
         GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("INTERNAL\r\n").opPlus(fr.pcsoft.wdjava.core.types.WDChaineMultilangue.getString("The <HOpenAnalysis> function has no equivalent in this framework.","The <HOpenAnalysis> function has no equivalent in this framework.","","","A fun\u00e7\u00e3o <HOpenAnalysis> n\u00e3o possui equivalente neste quadro.")).opPlus("\r\n").opPlus("Failed to open analysis : ").opPlus(mWD_zsAnalysisPathAndName).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo(1089)));
         return mWD_zbOpen ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bCloseAnalysis()
   {
      initExecMethodeClasse("bCloseAnalysis");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         // Only logs; nothing is closed here.
         GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("INTERNAL\r\nThe <HCloseAnalysis> function has no equivalent in this framework.").opPlus("\r\n").opPlus("Failed to close analysis : ").opPlus(mWD_zsAnalysisPathAndName).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo(1089)));
         // Returns the local flag, which is not assigned on this path; bCleanAnalysisFile, and
         // through it bBufferToFile and bSetAnalysisFile, go on to delete or save only when this
         // value is true.
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bFileToBuffer(
      fr.pcsoft.wdjava.core.WDObjet vWD_pbufAnalysisFile
   )
   {
      initExecMethodeClasse("bFileToBuffer");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         fr.pcsoft.wdjava.core.WDObjet vWD_pbufAnalysisFileWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbufAnalysisFile,1,false,30);
         // File existence alone decides the result: a missing file leaves the caller's buffer
         // untouched, and the outcome of fChargeBuffer is not folded into the returned flag.
         vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fFichierExiste(mWD_zsAnalysisPathAndName.getString()));
         if (vWD_lbOk.getBoolean())
         {
            vWD_pbufAnalysisFileWL.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fChargeBuffer(mWD_zsAnalysisPathAndName.getString()));
         }
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bBufferToFile(
      fr.pcsoft.wdjava.core.WDObjet vWD_pbufAnalysisFile
   )
   {
      initExecMethodeClasse("bBufferToFile");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         fr.pcsoft.wdjava.core.WDObjet vWD_pbufAnalysisFileWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbufAnalysisFile,1,false,30);
         // The file is cleaned, and deleted if temporary, before saving, so the new contents
         // replace the old file. An empty buffer skips the clean and leaves lbOk at its initial
         // value, so the save then runs only if that value is true.
         if (fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_pbufAnalysisFileWL).opSup(0))
         {
            vWD_lbOk.setValeur(fWD_bCleanAnalysisFile());
         }
         if (vWD_lbOk.getBoolean())
         {
            // The final result is whatever fSauveBuffer reports for writing the buffer to the
            // current path.
            vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fSauveBuffer(mWD_zsAnalysisPathAndName.getString(),vWD_pbufAnalysisFileWL));
         }
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_nGetAnalysisVersion()
   {
      initExecMethodeClasse("nGetAnalysisVersion");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lnVersion = new fr.pcsoft.wdjava.core.types.WDEntier();
         fr.pcsoft.wdjava.core.WDObjet vWD_lsAnalysisInfo = new fr.pcsoft.wdjava.core.types.WDChaineU();
         // Logs and returns the local integer without assigning a version to it.
         GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("INTERNAL\r\nThe <HinfoAnalysis> function has no equivalent in this framework."));
         return vWD_lnVersion ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTableNameFirst()
   {
      initExecMethodeClasse("sGetTableNameFirst");
      try
      {
         // Navigation restarts at position 1, so positions count from one.
         mWD_znTableNamePosition.setValeur(1);
         return fWD_sGetTableNameAtPosition() ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTableNameAtPosition()
   {
      initExecMethodeClasse("sGetTableNameAtPosition");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTableName = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTableList = new fr.pcsoft.wdjava.core.types.WDChaineU();
         vWD_lsTableName.setValeur("");
         vWD_lsTableList.setValeur("");
         // Logs the path and the HF error details, then returns an empty name whatever the
         // position. znTableNamePosition is not read here, so First, Next and Previous all yield
         // an empty string.
         GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("INTERNAL\r\nThe <HListFile> function has no equivalent in this framework.").opPlus("\r\n").opPlus("Failed to close analysis : ").opPlus(mWD_zsAnalysisPathAndName).opPlus("\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIHF.hErreurInfo(1089)));
         return vWD_lsTableName ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTableNameNext()
   {
      initExecMethodeClasse("sGetTableNameNext");
      try
      {
         // Steps forward without an upper-bound check before the lookup.
         mWD_znTableNamePosition.opInc();
         return fWD_sGetTableNameAtPosition() ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTableNamePrevious()
   {
      initExecMethodeClasse("sGetTableNamePrevious");
      try
      {
         // Steps back without a lower-bound check; calling this right after First leaves the
         // position at 0.
         mWD_znTableNamePosition.opDec();
         return fWD_sGetTableNameAtPosition() ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTableItemList(
      fr.pcsoft.wdjava.core.WDObjet vWD_psTableName
,
      fr.pcsoft.wdjava.core.WDObjet vWD_psItemSeparator
   )
   {
      initExecMethodeClasse("sGetTableItemList");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lsItemList = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_psTableNameWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psTableName,1,false,16);
         fr.pcsoft.wdjava.core.WDObjet vWD_psItemSeparatorWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psItemSeparator,2,false,16);
         vWD_lsItemList.setValeur("");
         {
            {
               try
               {
                  // A missing analysis file yields an empty list without calling hListeRubrique.
                  if (fr.pcsoft.wdjava.api.WDAPIFichier.fFichierExiste(mWD_zsAnalysisPathAndName.getString()).getBoolean())
                  {
                     // The item names come back separated by CR LF, and the replacement below
                     // relies on that separator.
                     vWD_lsItemList.setValeur(fr.pcsoft.wdjava.api.WDAPIHF.hListeRubrique(vWD_psTableNameWL,mWD_zsAnalysisPathAndName.getString(),"",16640));
                     // Replace the default line separator with the requested one
                     if (vWD_psItemSeparatorWL.opDiff(""))
                     {
                        // Example: the items "ID\r\nName" with separator ";" become "ID;Name"; an
                        // empty separator keeps the CR LF list unchanged.
                        vWD_lsItemList.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.remplace(vWD_lsItemList,new fr.pcsoft.wdjava.core.types.WDChaineU("\r\n"),vWD_psItemSeparatorWL));
                     }
                  }
               }
               catch (fr.pcsoft.wdjava.core.erreur.WDException attrape)
               {
                  // Any runtime error from listing or replacing becomes an empty list instead of
                  // propagating to the caller.
                  vWD_lsItemList.setValeur("");
               }
               finally
               {
                  // Clears the pending error state on every exit, so a failure caught here does
                  // not carry over to later calls.
                  fr.pcsoft.wdjava.core.erreur.WDException.reset() ;
               }
            }
         }
         return vWD_lsItemList ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   public fr.pcsoft.wdjava.core.WDObjet fWD_sGetTableItemList(fr.pcsoft.wdjava.core.WDObjet vWD_psTableName)
   {
      // Overload that passes an empty separator, so the list keeps its CR LF separators.
      return fWD_sGetTableItemList(vWD_psTableName,new fr.pcsoft.wdjava.core.types.WDChaineU(""));
   }
   public static fr.pcsoft.wdjava.core.WDObjet   fWD_gsGetTemporaryFileName()
   {
      initExecMethodeStatiqueClasse("gsGetTemporaryFileName","cl_File_Analysis_Loader");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTmp = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_lsFile = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_lnSize = new fr.pcsoft.wdjava.core.types.WDEntier();
         // Placeholder pattern that chaineConstruit fills with the application path, the ANALYSIS
         // folder, the GUID and the extension.
         vWD_lsTmp.setValeur("%1%2%3%4");
         // A GUID gives each temporary analysis file a distinct name.
         vWD_lsFile.setValeur(fr.pcsoft.wdjava.api.WDAPIDiversSTD.donneGUID(0));
         // Measures the folder path, with its trailing separator, plus ".wdd", then compares it
         // with 260 minus the GUID length. For example, a 150-character folder gives 154; with a
         // 36-character GUID the limit is 224, so the name is built. A longer folder takes the
         // else branch, which returns an empty string and logs.
         vWD_lnSize.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.taille(fr.pcsoft.wdjava.api.WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().opPlus("ANALYSIS\\").getString()).opPlus(".wdd")));
         // The full path must stay within 260 characters
         if (vWD_lnSize.opInfEgal(new fr.pcsoft.wdjava.core.types.WDEntier(260).opMoins(fr.pcsoft.wdjava.api.WDAPIChaine.taille(vWD_lsFile))))
         {
            // Creates the ANALYSIS folder, or confirms it exists, before naming a file in it. If
            // fRepCree reports failure, lsTmp is returned still holding the %1%2%3%4 pattern.
            if (fr.pcsoft.wdjava.api.WDAPIFichier.fRepCree(GWDCcl_Application.fWD_sGetPath().opPlus("ANALYSIS\\").getString()).getBoolean())
            {
               vWD_lsTmp.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.chaineConstruit(vWD_lsTmp,new java.lang.String[]{GWDCcl_Application.fWD_sGetPath().getString(),fr.pcsoft.wdjava.api.WDAPIChaine.completeRep("ANALYSIS\\").getString(),vWD_lsFile.getString(),".wdd"}));
            }
         }
         else
         {
            vWD_lsTmp.setValeur("");
            GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("INTERNAL\r\nThe <fTempPath> function has no equivalent in this framework."));
         }
         return vWD_lsTmp ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_sGetTablePhysicalName()
   {
      initExecMethodeClasse("sGetTablePhysicalName");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTableInfo = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTablePhysicalName = new fr.pcsoft.wdjava.core.types.WDChaineU();
         fr.pcsoft.wdjava.core.WDObjet vWD_lsTableList = new fr.pcsoft.wdjava.core.types.WDChaineU();
         vWD_lsTableInfo.setValeur("");
         vWD_lsTablePhysicalName.setValeur("");
         vWD_lsTableList.setValeur("");
         // Returns an empty string; no table lookup is made.
         return vWD_lsTablePhysicalName ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bCleanAnalysisFile()
   {
      initExecMethodeClasse("bCleanAnalysisFile");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         // The close must succeed before any deletion; a failed close result is returned
         // unchanged.
         vWD_lbOk.setValeur(fWD_bCloseAnalysis());
         if (vWD_lbOk.getBoolean())
         {
            // Only a temporary file is deleted
            if (mWD_zsAnalysisPathAndName.opDiff("") && mWD_zbTemporaryFile.getBoolean())
            {
               // A temporary file that is already gone counts as cleaned, so repeated cleanups
               // still report success.
               if (fr.pcsoft.wdjava.api.WDAPIFichier.fFichierExiste(mWD_zsAnalysisPathAndName.getString()).getBoolean())
               {
                  // The result becomes the outcome of deleting the temporary file.
                  vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fSupprime(mWD_zsAnalysisPathAndName.getString()));
               }
               else
               {
                  vWD_lbOk.setValeur(true);
               }
            }
            else
            {
               // Non-temporary or empty paths are left on disk; their clean succeeds as soon as
               // the close did.
               vWD_lbOk.setValeur(true);
            }
         }
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
   public fr.pcsoft.wdjava.core.WDObjet   fWD_bSetAnalysisFile(
      fr.pcsoft.wdjava.core.WDObjet vWD_psNewAnalysisFile
   )
   {
      initExecMethodeClasse("bSetAnalysisFile");
      try
      {
         fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
         fr.pcsoft.wdjava.core.WDObjet vWD_psNewAnalysisFileWL = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psNewAnalysisFile,1,false,16);
         // The current file is cleaned before switching. If that fails, the path stays unchanged
         // and the failure is returned. zbTemporaryFile is not touched here, so cleanup of the new
         // path follows the flag set at construction.
         vWD_lbOk.setValeur(fWD_bCleanAnalysisFile());
         if (vWD_lbOk.getBoolean())
         {
            mWD_zsAnalysisPathAndName.setValeur(vWD_psNewAnalysisFileWL);
         }
         return vWD_lbOk ;
      }
      finally
      {
         finExecMethodeClasse();
      }
   }
   
}
