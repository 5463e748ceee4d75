/*
 * Reports errors and information to the user and to the log through static helpers built on the
 * WDClasse runtime. Error and Info replace an empty message with a default text. They then show a
 * dialog only when the application is not in service mode and silent mode is off, titling it after
 * the current window when there is one. CriticalError sends its user message through Error and its
 * internal message to the critical log, and gAssert logs and raises exception 999 on a false
 * value. A static string property, sErrorMessage, reads and writes one shared message, and each
 * new instance writes a fixed log line.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_Error extends WDClasse
{
 /*PROPRIETES GLOBALES*/
 static public WDObjet mWD_zsErrorMessage=new WDChaineU();
 /*MEMBRES*/
 public WDObjet mWD_zsLogMessage=new WDChaineU();
 /*PROPRIETES*/
 static public WDObjet pWD_sErrorMessage=new WDPropriete("sErrorMessage")
 {
  // The getter is bracketed by the runtime's init and fin calls, and the finally block makes the
  // fin call run even though the return comes first.
  public WDObjet recuperation()
  {
   GWDCcl_Error.initRecuperationValeurProprieteGlobale("sErrorMessage","cl_Error");
   try
   {
    return mWD_zsErrorMessage;
   }
   finally
   {
    GWDCcl_Error.finRecuperationValeurPropriete();
   }
  }

  public void affectation(WDObjet vWD_Valeur)
  {
   GWDCcl_Error.initAffectationValeurProprieteGlobale("sErrorMessage","cl_Error");
   try
   {
    // Parameter 1 is converted to the generic string type 16 before being stored into the shared
    // static object with setValeur.
    WDObjet p=WDParametre.traiterParametre(vWD_Valeur,1/*Numero du parametre*/,false,16/*Type générique : Chaîne*/);
    mWD_zsErrorMessage.setValeur(p);
   }
   finally
   {
    GWDCcl_Error.finAffectationValeurPropriete();
   }
  }

  // 16 is the same generic string type code used in the traiterParametre calls.
  public int getTypeRetour()
  {
   return 16;/*Chaine*/
  }
 };

 /**
 * Constructeur par défaut pour une instanciation dynamique.
 */
public GWDCcl_Error()
{
 /*CONSTRUCTEUR*/
 initExecConstructeurClasse();
 try
 {
  // Every construction writes one log entry made of "INTERNAL", a CRLF, and this fixed text.
  mWD_zsLogMessage.setValeur("Log the errors occured");
  GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\n").opPlus(mWD_zsLogMessage));
 }
 finally
 {
  finExecConstructeurClasse();
 }
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByName(java.lang.String)
 */
@Override
protected WDObjet getMembreByName(String sNomMembre)
{
 // Names are compared exactly against lowercase strings, so a lookup must pass the lowercase form,
 // e.g. "zslogmessage".
 if(sNomMembre.equals("zslogmessage"))
 {
  return mWD_zsLogMessage;
 }
 if(sNomMembre.equals("zserrormessage"))
 {
  return mWD_zsErrorMessage;
 }
 return super.getMembreByName(sNomMembre);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getMembreByIndex(int)
 */
@Override
protected boolean getMembreByIndex(int nIndice, Membre membre)
{
 // Indices 0 and 1 belong to this class, and higher indices are shifted down by 2 for the parent,
 // so index 5 asks the parent for its index 3.
 switch(nIndice)
 {
 case 0:
   {
   membre.m_refMembre=mWD_zsLogMessage;
   membre.m_strNomMembre="mWD_zsLogMessage";
   membre.m_bStatique=false;
   membre.m_strNomMembreWL="zsLogMessage";
   membre.m_bSerialisable=true;
  }
  break;
 case 1:
   {
   membre.m_refMembre=mWD_zsErrorMessage;
   membre.m_strNomMembre="mWD_zsErrorMessage";
   // Marked static, unlike the member at index 0, because the field is shared by all instances.
   membre.m_bStatique=true;
   membre.m_strNomMembreWL="zsErrorMessage";
   membre.m_bSerialisable=true;
  }
  break;
 default:
  return super.getMembreByIndex(nIndice-2, membre);
 }
 return true;
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByName(java.lang.String)
 */
@Override
protected WDPropriete getProprieteByName(String sNomPropriete)
{
 if(sNomPropriete.equals("serrormessage"))
 {
  return (WDPropriete) pWD_sErrorMessage;
 }
 return super.getProprieteByName(sNomPropriete);
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#getProprieteByIndex(int)
 */
@Override
protected WDPropriete getProprieteByIndex(int nIndice)
{
 // This class has a single property, so index 0 is sErrorMessage and any index n above it goes to
 // the parent as n-1.
 switch(nIndice)
 {
 case 0:
  return (WDPropriete) pWD_sErrorMessage;
 default:
  return super.getProprieteByIndex(nIndice-1);
 }
}

/* (non-Javadoc)
 * @see fr.pcsoft.wdjava.core.poo.WDClasse#destructeur()
 */
@Override
protected void destructeur()
{
 /*DESTRUCTEUR*/
}
 /*METHODES*/
 /**
 * Procédure : CriticalError<br>
 */
static public void fWD_criticalError(WDObjet vWD_psMessage,WDObjet vWD_psInternalMessage,WDObjet vWD_pbSilentMode)
{
 initExecMethodeStatiqueClasse("CriticalError","cl_Error");

 try
 {
  // Attribution des paramètres.
  vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage,1,false,16/*Type générique : Chaîne*/);
  vWD_psInternalMessage = WDParametre.traiterParametre(vWD_psInternalMessage,2,false,16/*Type générique : Chaîne*/);
  vWD_pbSilentMode = WDParametre.traiterParametre(vWD_pbSilentMode,3,true,1/*Type générique : Booleen*/);

  // The user message goes to Error first, so a dialog may appear before the internal message
  // reaches the critical log; silent mode suppresses only the dialog, and the log entry is still
  // written.
  fWD_error(vWD_psMessage,vWD_pbSilentMode);
  GWDCcl_Log.fWD_gbCriticalLog(vWD_psInternalMessage);
 }
 finally
 {
  finExecMethodeClasse();
 }
}

static public void fWD_criticalError(WDObjet vWD_psMessage)
{
 // The internal message defaults to "No detail given" and silent mode to false, so the dialog
 // shows unless the application runs in service mode.
 fWD_criticalError(vWD_psMessage,new WDChaineU("No detail given"),new WDBooleen(false));
}

static public void fWD_criticalError(WDObjet vWD_psMessage,WDObjet vWD_psInternalMessage)
{
 fWD_criticalError(vWD_psMessage,vWD_psInternalMessage,new WDBooleen(false));
}

/**<br>
 Procédure : Error<br>
 */
static public void fWD_error(WDObjet vWD_psMessage,WDObjet vWD_pbSilentMode)
{
 initExecMethodeStatiqueClasse("Error","cl_Error");

 try
 {
  // Attribution des paramètres.
  vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage,1,true,16/*Type générique : Chaîne*/);
  vWD_pbSilentMode = WDParametre.traiterParametre(vWD_pbSilentMode,2,true,1/*Type générique : Booleen*/);

  boolean bb = false;
  // An empty message is replaced, so the dialog never shows blank text.
  if(vWD_psMessage.opEgal(""))
  {
   vWD_psMessage.setValeur("INTERNALError without any message");
  }
  // bb ends true only when the application is not in service mode and the silent flag is false; in
  // service mode it is false whatever the flag says.
  bb = (!(WDAPIVM.enModeService().getBoolean()));
  bb&=(!(vWD_pbSilentMode.getBoolean()));
  if(bb)
  {
  // When a window is current, its title property is read through indirection and applied to the
  // next dialog; otherwise no title is set.
  if(WDAPIFenetre.fenEnCours().opDiff(""))
  {
   WDAPIFenetre.titreSuivant(WDIndirection.get(WDAPIFenetre.fenEnCours().getString(),1).getProp(EWDPropriete.PROP_TITRE).getString());
  }
  WDAPIDialogue.erreur(vWD_psMessage.getString());
  }
 }
 finally
 {
  finExecMethodeClasse();
 }
}

static public void fWD_error(WDObjet vWD_psMessage)
{
 fWD_error(vWD_psMessage,new WDBooleen(false));
}

static public void fWD_gAssert(WDObjet vWD_pbValue)
{
 initExecMethodeStatiqueClasse("gAssert","cl_Error");

 try
 {
  // Attribution des paramètres.
  vWD_pbValue = WDParametre.traiterParametre(vWD_pbValue,1,false,1/*Type générique : Booleen*/);

  // The critical log entry is written before the exception is raised, so the failure is recorded
  // even if the exception propagates.
  if(!(vWD_pbValue.getBoolean()))
  {
   GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n999 - Assert error :"));
   WDAPIVM.exceptionDeclenche(999,"Assert error :");
  }
 }
 finally
 {
  finExecMethodeClasse();
 }
}

/**<br>
 Procédure : Info<br>
 */
static public void fWD_info(WDObjet vWD_psMessage,WDObjet vWD_pbSilentMode)
{
 initExecMethodeStatiqueClasse("Info","cl_Error");

 try
 {
  // Attribution des paramètres.
  vWD_psMessage = WDParametre.traiterParametre(vWD_psMessage,1,true,16/*Type générique : Chaîne*/);
  vWD_pbSilentMode = WDParametre.traiterParametre(vWD_pbSilentMode,2,true,1/*Type générique : Booleen*/);

  boolean bb = false;
  if(vWD_psMessage.opEgal(""))
  {
   // Info uses the same default text as Error for an empty message.
   vWD_psMessage.setValeur("INTERNALError without any message");
  }
  bb = (!(WDAPIVM.enModeService().getBoolean()));
  bb&=(!(vWD_pbSilentMode.getBoolean()));
  if(bb)
  {
  if(WDAPIFenetre.fenEnCours().opDiff(""))
  {
   WDAPIFenetre.titreSuivant(WDIndirection.get(WDAPIFenetre.fenEnCours().getString(),1).getProp(EWDPropriete.PROP_TITRE).getString());
  }
  WDAPIDialogue.info(vWD_psMessage.getString());
  }
  // After the dialog step, the message is also logged when the application object's bDebugMode
  // method returns true, whatever the silent and service-mode settings.
  bb = GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugMode",null).getBoolean();
  if(bb)
  {
   GWDCcl_Log.fWD_gbLog(vWD_psMessage);
  }
 }
 finally
 {
  finExecMethodeClasse();
 }
}

/**
 * The single-argument form shows the dialog unless the application runs in service mode.
 */
static public void fWD_info(WDObjet vWD_psMessage)
{
 fWD_info(vWD_psMessage,new WDBooleen(false));
}
}
