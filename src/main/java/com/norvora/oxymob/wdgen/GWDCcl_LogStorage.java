package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Base log writer: it only builds the text of an entry. Storage is left to subclasses such as
 * GWDCcl_LogStorageFile, which calls this bWrite before writing.
 */
class GWDCcl_LogStorage extends WDClasse
{
// Constructeur de la classe
public GWDCcl_LogStorage()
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
 * Builds "date time vVERSION : message". Only level 0 adds a second line holding the dbgInfo(4)
 * output.
 */
public WDObjet fWD_sFormatLog(WDObjet vWD_psMessage,WDObjet vWD_pnLevel)
{
  WDObjet vWD_lsMessage = null;
 
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("sFormatLog");
  try
  {
    vWD_lsMessage = new WDChaineU();
    // Récupération des paramètres
    WDObjet vWD_psMessage0 = WDParametre.traiterParametre(vWD_psMessage,1,false,16);
    WDObjet vWD_pnLevel0 = WDParametre.traiterParametre(vWD_pnLevel,2,false,8);

    // Code de la méthode 

    // Si le niveau vaut 0, on ajoute les infos techniques
    // Date - Heure - Version : message \r\n infos techniques
    vWD_lsMessage.setValeur(WDAPIDate.dateVersChaine(WDAPIDate.dateDuJour()).opPlus(" ").opPlus(WDAPIDate.heureVersChaine(WDAPIDate.maintenant())).opPlus(" v").opPlus(GWDCcl_Application.fWD_sGetVersion()).opPlus(" : "));
    vWD_lsMessage.setValeur(vWD_lsMessage.opPlus(vWD_psMessage0));
    // Every other level, including the default 1, gets a single-line entry.
    if(vWD_pnLevel0.opEgal(0))
    {
      vWD_lsMessage.setValeur(vWD_lsMessage.opPlus(new WDChaineU("\r\n").opPlus(WDAPIVM.dbgInfo(4))));
    }
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }

  return(vWD_lsMessage);
}
/**
 * Default level 1, so no technical line is added.
 */
public WDObjet fWD_sFormatLog(WDObjet vWD_psMessage)
{
  return(fWD_sFormatLog(vWD_psMessage,new WDEntier(1)));
}
/**
 * Only reformats psMessage and always returns true; nothing is stored here.
 */
public WDObjet fWD_bWrite(WDObjet vWD_psMessage,WDObjet vWD_pnLevel)
{
  // Exécution initiale des éléments de la méthode de la classe
  initExecMethodeClasse("bWrite");
  try
  {
    // Récupération des paramètres
    WDObjet vWD_psMessage0 = WDParametre.traiterParametre(vWD_psMessage,1,false,16);
    WDObjet vWD_pnLevel0 = WDParametre.traiterParametre(vWD_pnLevel,2,false,8);

    // Code de la méthode 

    // Format log
    vWD_psMessage0.setValeur(fWD_sFormatLog(vWD_psMessage0,vWD_pnLevel0));
    
    // Valeur par défaut
    return new WDBooleen(true);
  }
  finally
  {
    // Finalisation de la méthode de la classe
    finExecMethodeClasse();
  }
}
public WDObjet fWD_bWrite(WDObjet vWD_psMessage)
{
  return(fWD_bWrite(vWD_psMessage,new WDEntier(1)));
}
protected WDObjet getMembreByName(String sNomMembre)
{
  return(super.getMembreByName(sNomMembre));
}
protected boolean getMembreByIndex(int nIndice, Membre membre)
{
  // Offset 0 because this class declares no members; subclasses shift indices by their own member
  // count.
  return(super.getMembreByIndex(nIndice+0,membre));
}
protected WDPropriete getProprieteByName(String sNomPropriete)
{
  return(super.getProprieteByName(sNomPropriete));
}
protected WDPropriete getProprieteByIndex(int nIndice)
{
  return(super.getProprieteByIndex(nIndice+0));
}
}
