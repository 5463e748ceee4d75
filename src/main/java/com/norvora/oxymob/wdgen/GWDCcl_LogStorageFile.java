package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * File log: appends entries to one file and rotates it into underscore-prefixed backups once it
 * grows past 150000, keeping at most ten backups.
 */
class GWDCcl_LogStorageFile extends GWDCcl_LogStorage
{
// Membres
private WDObjet mWD_zsLogFilePathAndName = new WDChaineU();
/**
 * Rule: zsLogFilePath + zsLogFileName must equal zsLogFilePathAndName. Backup names are built from
 * the path and name parts, not from the full value.
 */
private WDObjet mWD_zsLogFileName = new WDChaineU();
private WDObjet mWD_zsLogFilePath = new WDChaineU();
// Propriétés
  // sLogFilePathAndName
  public final WDObjet pWD_sLogFilePathAndName = new WDPropriete("sLogFilePathAndName")
  {
    public WDObjet recuperation()
    {
      // Exécution initiale des éléments de la propriété
      GWDCcl_LogStorageFile.this.initRecuperationValeurPropriete("sLogFilePathAndName");
      try
      {
        // Reading the property can create the log file as a side effect.
        return(GWDCcl_LogStorageFile.this.fWD_sGetLogFilePathAndName());
      }
      finally
      {
        // Finalisation de la propriété
        GWDCcl_LogStorageFile.finRecuperationValeurPropriete();
      }
    }
    public void affectation(WDObjet vWD_Value)
    {
      // Exécution initiale des éléments de la propriété
      GWDCcl_LogStorageFile.this.initAffectationValeurPropriete("sLogFilePathAndName");
      
      try
      {
        WDObjet vWD_Value0 = WDParametre.traiterParametre(vWD_Value,1,false,16);
        // Only the full name is set here. The path and name parts used for backups keep their old
        // values, unlike with bSetLogFilePathAndName.
        GWDCcl_LogStorageFile.this.mWD_zsLogFilePathAndName.setValeur(vWD_Value0);
      }
      finally
      {
        // Finalisation de la propriété
        GWDCcl_LogStorageFile.finAffectationValeurPropriete();
      }
    }
    public int getTypeRetour()
    {
      return(16);
    }
  };
// Constructeur de la classe
public GWDCcl_LogStorageFile()
{
  super();
  // Exécution initiale des éléments de la classe (membres / propriétés)
  initExecConstructeurClasse();

  finExecConstructeurClasse();
}
// Destruction des membres de la classe
protected void destructeur()
{
}
/**
 * Lazily defaults to the app name plus ".log", placed in the common data dir (in test mode, the
 * app path). It then makes sure the file exists.
 */
public WDObjet fWD_sGetLogFilePathAndName()
{
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("sGetLogFilePathAndName");
  try
  {
    WDObjet vWD_lsPath = new WDChaineU();

    // Code de la méthode 
    if(WDAPIVM.enModeTest().getBoolean())
    {
      vWD_lsPath.setValeur(GWDCcl_Application.fWD_sGetPath());
    }
    else
    {
      vWD_lsPath.setValeur(GWDCcl_Application.fWD_sGetDataDirCommon());
    }
    // The default applies only while no name is set; once a name is set, the directory chosen
    // above is ignored.
    if(mWD_zsLogFilePathAndName.opEgal(""))
    {
      // completeRep adds the trailing separator, so path + name forms a full path.
      mWD_zsLogFilePath.setValeur(WDAPIChaine.completeRep(vWD_lsPath.getString()));
      mWD_zsLogFileName.setValeur(GWDCcl_Application.fWD_sGetName().opPlus(".log"));
      mWD_zsLogFilePathAndName.setValeur(mWD_zsLogFilePath.opPlus(mWD_zsLogFileName));
    }
    if(!WDAPIFichier.fFichierExiste(mWD_zsLogFilePathAndName.getString()).getBoolean())
    {
      // A creation failure only shows an error; the path is still returned.
      if(WDAPIFichier.fCree(mWD_zsLogFilePathAndName.getString()).opInf(0))
      {
        WDAPIDialogue.erreur(new WDChaineU("Failed to create file : ").opPlus(mWD_zsLogFilePathAndName).getString());
      }
    }
    return(mWD_zsLogFilePathAndName);
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }
}
/**
 * psAllFile is a \r\n-separated list, oldest first. Deletes the first entry, then moves each later
 * file down one name. If the delete fails, nothing is renamed and false is returned.
 */
public WDObjet fWD_bDeleteOldFile(WDObjet vWD_psAllFile)
{
  WDObjet vWD_lbOk = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bDeleteOldFile");
  try
  {
    vWD_lbOk = new WDBooleen();
    WDObjet vWD_lsFile = new WDChaineU();
    // Récupération des paramètres
    WDObjet vWD_psAllFile0 = WDParametre.traiterParametre(vWD_psAllFile,1,false,16);

    // Code de la méthode 
    // Supprime le premier fichier de la liste
    vWD_lsFile.setValeur(WDAPIChaine.extraitChaine(vWD_psAllFile0,1,new WDChaineU("\r\n")));
    vWD_lbOk.setValeur(WDAPIFichier.fSupprime(vWD_lsFile.getString()));
    if(vWD_lbOk.getBoolean())
    {
      // Renomme chaque fichier suivant avec le nom du fichier qui le précède dans la liste
      vWD_lbOk.setValeur(fWD_bRenameAllFile(vWD_psAllFile0));
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lbOk);
}
public WDObjet fWD_bRenameAllFile(WDObjet vWD_psAllFile)
{
  WDObjet vWD_lbOk = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bRenameAllFile");
  try
  {
    vWD_lbOk = new WDBooleen();
    WDObjet vWD_lbFirst = new WDBooleen();
    WDObjet vWD_lsFile = new WDChaineU();
    WDObjet vWD_lsNewNameAndPath = new WDChaineU();
    // Récupération des paramètres
    WDObjet vWD_psAllFile0 = WDParametre.traiterParametre(vWD_psAllFile,1,true,16);

    // Code de la méthode 
    // Retire le \r\n final de la liste
    if(WDAPIChaine.droite(vWD_psAllFile0,2).opEgal("\r\n"))
    {
      // Drops the trailing \r\n that sGetNextBackupFileName puts after every entry.
      vWD_psAllFile0.setValeur(WDAPIChaine.gauche(vWD_psAllFile0,WDAPIChaine.taille(vWD_psAllFile0).opMoins(2).getInt()));
    }
    vWD_lbFirst.setValeur(true);
    vWD_lbOk.setValeur(true);
    IWDParcours parcours = null;
    try
    {
      parcours = WDParcoursSousChaine.pourTout(vWD_lsFile,null,null,vWD_psAllFile0,"\r\n",2);
      while(parcours.testParcours())
      {
        // The first entry was already deleted by bDeleteOldFile, so it serves only as the first
        // target name.
        if(vWD_lbFirst.getBoolean())
        {
          vWD_lbFirst.setValeur(false);
        }
        else
        {
          // Example with _a.log, __a.log, ___a.log: __a.log becomes _a.log, then ___a.log becomes
          // __a.log. Each rename overwrites lbOk, so the last rename decides the result.
          vWD_lbOk.setValeur(WDAPIFichier.fRenomme(parcours.getVariableParcours().getString(),vWD_lsNewNameAndPath.getString()));
        }
        // Set after the rename so it always holds the previous entry's name.
        vWD_lsNewNameAndPath.setValeur(parcours.getVariableParcours());
      }
    }
    finally
    {
      if(parcours != null)
      {
        parcours.finParcours();
      }
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lbOk);
}
/**
 * Returns true when there is nothing to rotate (no name set or no file). Above 150000 the file is
 * moved to the next backup name and an empty log is recreated.
 */
public WDObjet fWD_bRenameIfToBig()
{
  WDObjet vWD_lbOk = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bRenameIfToBig");
  try
  {
    WDObjet vWD_lsFilePath = new WDChaineU();
    vWD_lbOk = new WDBooleen();
    WDObjet vWD_lnId = new WDEntier();

    // Code de la méthode  
    if(mWD_zsLogFilePathAndName.opDiff(""))
    {
      if(WDAPIFichier.fFichierExiste(mWD_zsLogFilePathAndName.getString()).getBoolean())
      {
        if(WDAPIFichier.fTaille(mWD_zsLogFilePathAndName.getString()).opSup(150000))
        {
          vWD_lsFilePath.setValeur(fWD_sGetNextBackupFileName());
          // An empty name means no backup slot could be freed, so the log stays in place and keeps
          // growing.
          vWD_lbOk.setValeur(vWD_lsFilePath.opDiff(""));
          if(vWD_lbOk.getBoolean())
          {
            vWD_lbOk.setValeur(WDAPIFichier.fRenomme(mWD_zsLogFilePathAndName.getString(),vWD_lsFilePath.getString()));
          }
          if(vWD_lbOk.getBoolean())
          {
            // The log is recreated at once and its handle closed, so the path bWrite opens next
            // still exists.
            vWD_lnId.setValeur(WDAPIFichier.fCree(mWD_zsLogFilePathAndName.getString()));
            if(vWD_lnId.opDiff(-1))
            {
              WDAPIFichier.fFerme(vWD_lnId.getInt());
            }
          }
        }
      }
      else
      {
        vWD_lbOk.setValeur(true);
      }
    }
    else
    {
      vWD_lbOk.setValeur(true);
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lbOk);
}
/**
 * Finds a free backup name by prefixing "_" to the log name: app.log gives _app.log, __app.log and
 * so on. More underscores means a newer backup.
 */
public WDObjet fWD_sGetNextBackupFileName()
{
  WDObjet vWD_lsNewFilePath = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("sGetNextBackupFileName");
  try
  {
    WDObjet vWD_lbOk = new WDBooleen();
    WDObjet vWD_lbContinuer = new WDBooleen();
    WDObjet vWD_lbFichierExiste = new WDBooleen();
    vWD_lsNewFilePath = new WDChaineU();
    WDObjet vWD_lsNewName = new WDChaineU();
    WDObjet vWD_lsAllFile = new WDChaineU();
    WDObjet vWD_lnCompteur = new WDEntier();

    // Code de la méthode 
    vWD_lnCompteur.setValeur(0);
    vWD_lbContinuer.setValeur(true);
    vWD_lsNewName.setValeur(mWD_zsLogFileName);
    // The length check uses the name before the next "_" is added, so a tried path can reach 254
    // characters.
    while(vWD_lbContinuer.getBoolean() & WDAPIChaine.taille(mWD_zsLogFilePath.opPlus(vWD_lsNewName)).opInf(254))
    {
      vWD_lsNewName.setValeur(new WDChaineU("_").opPlus(vWD_lsNewName));
      vWD_lbFichierExiste.setValeur(WDAPIFichier.fFichierExiste(mWD_zsLogFilePath.opPlus(vWD_lsNewName).getString()));
      // Si le nouveau nom existe déjà
      if(vWD_lbFichierExiste.getBoolean())
      {
        vWD_lsAllFile.setValeur(vWD_lsAllFile.opPlus(mWD_zsLogFilePath.opPlus(vWD_lsNewName).opPlus("\r\n")));   
        // Allows ten existing backups. At the tenth (ten underscores), bDeleteOldFile deletes
        // _app.log and moves each other backup down one underscore. The ten-underscore name, now
        // free, is returned.
        if(vWD_lnCompteur.opInf(9))
        {
          vWD_lnCompteur.opInc();
          vWD_lbContinuer.setValeur(true);
        }
        else
        {
          // Supprimer le plus ancien fichier de log et renomme les autres
          vWD_lbOk.setValeur(fWD_bDeleteOldFile(vWD_lsAllFile));
          vWD_lbContinuer.setValeur(false);
        }
      }
      else
      {
        // Le nom est libre : il peut être utilisé pour la sauvegarde
        vWD_lbOk.setValeur(true);
        vWD_lbContinuer.setValeur(false);
      }
    }
    // lbOk is true when a free name was found or when bDeleteOldFile freed the last name.
    if(vWD_lbOk.getBoolean())
    {
      vWD_lsNewFilePath.setValeur(mWD_zsLogFilePath.opPlus(vWD_lsNewName));
    }
    else
    {
      // Reached when the loop ended on the length limit while the last tried name was taken. That
      // file is deleted so its name can be reused.
      if(vWD_lbContinuer.getBoolean())
      {
        // le chemin est devenu trop long pour trouver un nouveau nom
        // On supprime donc le fichier au nom le plus vieux
        if(WDAPIFichier.fSupprime(mWD_zsLogFilePath.opPlus(vWD_lsNewName).getString()).getBoolean())
        {
          vWD_lsNewFilePath.setValeur(mWD_zsLogFilePath.opPlus(vWD_lsNewName));
        }
        else
        {
          // Si la suppression du fichier a échoué
          vWD_lsNewFilePath.setValeur("");
        }
      }
      else
      {
        // l'ancien nom peut être gardé car on ne pourra pas tourner
        vWD_lsNewFilePath.setValeur("");
      }
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lsNewFilePath);
}
public WDObjet fWD_bSetLogFilePathAndName(WDObjet vWD_psFilePathAndName)
{
  WDObjet vWD_lbOk = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bSetLogFilePathAndName");
  try
  {
    vWD_lbOk = new WDBooleen();
    // Récupération des paramètres
    WDObjet vWD_psFilePathAndName0 = WDParametre.traiterParametre(vWD_psFilePathAndName,1,false,16);

    // Code de la méthode 
    mWD_zsLogFilePathAndName.setValeur(vWD_psFilePathAndName0);
    mWD_zsLogFilePath.setValeur(WDAPIFichier.fExtraitChemin(vWD_psFilePathAndName0.getString(),3));
    mWD_zsLogFileName.setValeur(WDAPIFichier.fExtraitChemin(vWD_psFilePathAndName0.getString(),12));
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lbOk);
}
/**
 * Order: resolve or create the path, optional toast, base formatting, rotation, then append.
 * Rotating before the open lets the entry go into the fresh file.
 */
public WDObjet fWD_bWrite(WDObjet vWD_psMessage,WDObjet vWD_pnLevel)
{
  WDObjet vWD_lbResult = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bWrite");
  try
  {
    vWD_lbResult = new WDBooleen();
    WDObjet vWD_lsPath = new WDChaineU();
    WDObjet vWD_lnId = new WDEntier();
    WDObjet vWD_lsText = new WDChaineU();
    // Récupération des paramètres
    WDObjet vWD_psMessage0 = WDParametre.traiterParametre(vWD_psMessage,1,false,16);
    WDObjet vWD_pnLevel0 = WDParametre.traiterParametre(vWD_pnLevel,2,false,8);

    // Code de la méthode 
    vWD_lbResult.setValeur(true);
    try
    {
      vWD_lsPath.setValeur(fWD_sGetLogFilePathAndName());

      // Toast the log on Android / iOS when the application is in debug mode
      if(WDAPIVM.enModeAndroid().getBoolean() | WDAPIVM.enModeiOS().getBoolean() && GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugMode",null).getBoolean())
      {
        // Reached only on Android or iOS in debug mode, since | binds tighter than &&. bDebugMode
        // is looked up by name, so renaming it breaks this only at runtime.
        GWDCPPRD_Technical_Tools.fWD_toastDisplay(vWD_psMessage0);
      }

      // si l'écriture par l'ancêtre a réussi
      if(super.fWD_bWrite(vWD_psMessage0,vWD_pnLevel0).getBoolean())
      {
        // on tente d'abord de tourner les fichiers log si le fichier log est trop gros
        fWD_bRenameIfToBig();
        // The path taken before rotation stays valid, because rotation recreates the file at the
        // same path.
        vWD_lnId.setValeur(WDAPIFichier.fOuvre(vWD_lsPath.getString(),2051));
        if(vWD_lnId.opDiff(-1))
        {
          vWD_lsText.setValeur(vWD_psMessage0);
          // Each entry gets its own \r\n terminator.
          if(WDAPIFichier.fEcrit(vWD_lnId.getInt(),vWD_lsText.opPlus("\r\n")).opInf(0))
          {
            WDAPIDialogue.erreur(new WDChaineU("INTERNAL\r\nError: Failed to write in the logfile\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
            vWD_lbResult.setValeur(false);
          }
          // The close is attempted even after a failed write, so the handle is not left open.
          if(WDAPIFichier.fFerme(vWD_lnId.getInt()).opInf(0))
          {
            WDAPIDialogue.erreur(new WDChaineU("INTERNAL\r\nError: failed to close the logFile\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
            vWD_lbResult.setValeur(false);
          }
        }
        else
        {
          // Failed to open file
          WDAPIDialogue.erreur(new WDChaineU("INTERNAL\r\nError: failed to open the logFile\r\n").opPlus(WDAPIVM.erreurInfo(1)).getString());
          vWD_lbResult.setValeur(false);
        }
      }
      else
      {
        // L'écriture par l'ancêtre a échoué
        GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Failed to execute ancestor write log."));
      }
    }
    catch(WDException errors)
    {
      // Any WDException raised while writing is caught here and turned into a false result.
      WDAPIDialogue.erreur(new WDChaineU("INTERNAL\r\nException in the traitment of writing logFile\r\n").opPlus(WDAPIVM.exceptionInfo(19)).getString());
      vWD_lbResult.setValeur(false);
    }
    finally
    {
      // Réinitialise l'exception en cours
      WDException.reset();
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lbResult);
}
public WDObjet fWD_bWrite(WDObjet vWD_psMessage)
{
  // Default level 1, so no technical line is added to the entry.
  return(fWD_bWrite(vWD_psMessage,new WDEntier(1)));
}
protected WDObjet getMembreByName(String sNomMembre)
{
  // Matches lowercase names exactly; any other name goes to the base class.
  if(sNomMembre.equals("zslogfilepathandname"))
  {
    return(mWD_zsLogFilePathAndName);
  }
  else
  {
  if(sNomMembre.equals("zslogfilename"))
  {
    return(mWD_zsLogFileName);
  }
  else
  {
  if(sNomMembre.equals("zslogfilepath"))
  {
    return(mWD_zsLogFilePath);
  }
  }
  }

  return(super.getMembreByName(sNomMembre));
}
protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
{
  boolean bResult = true;

  switch(nIndice)
  {
  case 0 :
    membre.m_refMembre = mWD_zsLogFilePathAndName;
    membre.m_strNomMembre = "mWD_zsLogFilePathAndName";
    membre.m_bStatique = false;
    membre.m_strNomMembreWL = "zsLogFilePathAndName";
    membre.m_bSerialisable = true;
    break;
  case 1 :
    membre.m_refMembre = mWD_zsLogFileName;
    membre.m_strNomMembre = "mWD_zsLogFileName";
    membre.m_bStatique = false;
    membre.m_strNomMembreWL = "zsLogFileName";
    membre.m_bSerialisable = true;
    break;
  case 2 :
    membre.m_refMembre = mWD_zsLogFilePath;
    membre.m_strNomMembre = "mWD_zsLogFilePath";
    membre.m_bStatique = false;
    membre.m_strNomMembreWL = "zsLogFilePath";
    membre.m_bSerialisable = true;
    break;
  default :
    // Indices 0-2 are this class's three members; later indices are shifted by 3 into the base
    // class. Adding a member means changing both the cases and this offset.
    bResult = super.getMembreByIndex(nIndice - 3,membre);
    break;
  }

  return(bResult);
}
protected WDPropriete getProprieteByName(String sNomPropriete)
{
  if(sNomPropriete.equals("slogfilepathandname"))
  {
    return((WDPropriete)pWD_sLogFilePathAndName);
  }

  return(super.getProprieteByName(sNomPropriete));
}
protected WDPropriete getProprieteByIndex(int nIndice)
{
  WDPropriete prop = null;

  switch(nIndice)
  {
  case 0 :
    prop = (WDPropriete)pWD_sLogFilePathAndName;
    break;
  default :
    // Index 0 is this class's only property; the offset 1 must match the property count.
    prop = super.getProprieteByIndex(nIndice - 1);
    break;
  }

  return(prop);
}
}
