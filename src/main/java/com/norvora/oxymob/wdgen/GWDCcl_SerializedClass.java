/*
 * Keeps a serializable error-status record (status code, validity flag, error messages and
 * technical details) with a CRC32 over its contents, so a receiver can detect bad or altered
 * buffers. The sender calls fWD_buffSerialize, which refreshes znCrc via fWD_updateCrc before
 * writing every member into a buffer. The receiver calls fWD_bDeserialize, which loads the buffer
 * and recomputes the CRC from the loaded values to set zbValid. Errors go through
 * fWD_setErrorMessage, which appends to the two associative arrays and sets znStatus. An empty
 * message instead clears both arrays and sets status 0.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPICrc;
import fr.pcsoft.wdjava.api.WDAPIMath;
import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

/**
 * g_SerializedClass<br>
 * 
 */
@SuppressWarnings("unused")
class GWDCcl_SerializedClass extends WDClasse {

  /**
   * CRC32 de this
   * 
   */
  private WDObjet mWD_znCrc;

  /**
   * Validité des données
   * <BR>mWD_zbValid = automatiquement initialisé à VRAI
   * <BR>mWD_zbValid = à FAUX si :
   * <BR> - une exception se produit pendant la désérialisation
   * <BR> - le buffer reçu est vide
   * <BR> - le crc32 ne correspond pas lors de la désérialisation
   * 
   */
  private WDObjet mWD_zbValid;

  /**
   * [status d'erreur] tableau associatif des messages d'erreur
   * 
   */
  protected WDObjet mWD_zaasErrorMessage;

  /**
   * [status d'erreur] tableau associatif des messages d'erreur techniques
   * 
   */
  protected WDObjet mWD_zaasErrorTechnicalDetail;

  /**
   * [status d'erreur] stocke le code de status de la requête<BR> 
   * . 1   : status = erreur<BR>
   * . 0   : status = ok
   * . 2   : status = erreurs lors de la désérialisation (désérialisation en erreur ou CRC invalide)
   * 
   */
  protected WDObjet mWD_znStatus;

  /**
   * Constructeur du groupe g_SerializedClass<br>
   * 
   */
  public GWDCcl_SerializedClass() {
    super();
    // The CRC is kept in an 8-byte integer, which can hold a 32-bit value read as unsigned.
    mWD_znCrc = new WDEntier8();
    mWD_zbValid = new WDBooleen();
    // Both arrays start empty, and the error arrays get their keys from the count of entries plus
    // one.
    mWD_zaasErrorMessage = new WDTableauAssociatif(0,new WDChaineU(""),16,0,16);
    mWD_zaasErrorTechnicalDetail = new WDTableauAssociatif(0,new WDChaineU(""),16,0,16);
    mWD_znStatus = new WDEntier();

    // Must be paired with finExecConstructeurClasse, which the finally below runs even if an
    // initial assignment throws.
    initExecConstructeurClasse();

    try {
      mWD_znCrc.setValeur(0);
      mWD_zbValid.setValeur(true);
      // Status -1 means neither ok nor error, so a fresh object is "not in error" (status differs
      // from 1) but not "valid" (status is not 0) until fWD_setStatusOk or a deserialization sets
      // it.
      mWD_znStatus.setValeur(-1);
    } finally {
      finExecConstructeurClasse();
    }
  }

  @Override
  protected WDObjet getMembreByName(String sNomMembre) {
    // Lookup keys are the lower-cased WL member names, and any other name falls through to the
    // parent class.
    if (sNomMembre.equals("zncrc")) {
      return mWD_znCrc;
    } else if (sNomMembre.equals("zbvalid")) {
      return mWD_zbValid;
    } else if (sNomMembre.equals("zaaserrormessage")) {
      return mWD_zaasErrorMessage;
    } else if (sNomMembre.equals("zaaserrortechnicaldetail")) {
      return mWD_zaasErrorTechnicalDetail;
    } else if (sNomMembre.equals("znstatus")) {
      return mWD_znStatus;
    } else {
      return super.getMembreByName(sNomMembre);
    }
  }

  /**
   * Indices 0 to 4 map to this class's five members, all flagged serialisable, so the CRC, the
   * validity flag and both error arrays travel in the buffer. Higher indices are shifted down by 5
   * for the parent, so index 7 asks the parent for its member 2.
   */
  @Override
  protected boolean getMembreByIndex(int nIndice,
          WDClasse.Membre membre) {
    boolean bTrouve = true;
    switch (nIndice) {
    case 0: {
      membre.m_refMembre = mWD_znCrc;
      membre.m_strNomMembre = "mWD_znCrc";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "znCrc";
      membre.m_bSerialisable = true;
      break;
    }
    case 1: {
      membre.m_refMembre = mWD_zbValid;
      membre.m_strNomMembre = "mWD_zbValid";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "zbValid";
      membre.m_bSerialisable = true;
      break;
    }
    case 2: {
      membre.m_refMembre = mWD_zaasErrorMessage;
      membre.m_strNomMembre = "mWD_zaasErrorMessage";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "zaasErrorMessage";
      membre.m_bSerialisable = true;
      break;
    }
    case 3: {
      membre.m_refMembre = mWD_zaasErrorTechnicalDetail;
      membre.m_strNomMembre = "mWD_zaasErrorTechnicalDetail";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "zaasErrorTechnicalDetail";
      membre.m_bSerialisable = true;
      break;
    }
    case 4: {
      membre.m_refMembre = mWD_znStatus;
      membre.m_strNomMembre = "mWD_znStatus";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "znStatus";
      membre.m_bSerialisable = true;
      break;
    }
    default: {
      bTrouve = super.getMembreByIndex(nIndice - 5,membre);
      break;
    }
    }
    return bTrouve;
  }

  @Override
  protected WDPropriete getProprieteByName(String sNomPropriete) {
    return super.getProprieteByName(sNomPropriete);
  }

  @Override
  protected WDPropriete getProprieteByIndex(int nIndice) {
    // This class has no properties of its own, so property indices pass to the parent unchanged.
    return super.getProprieteByIndex(nIndice + 0);
  }

  @Override
  protected void destructeur() {
  }

  /**
   * Returns the zbValid member object itself rather than a new boolean, so callers see later
   * changes to it.
   */
  public WDObjet fWD_bDeserialize(WDObjet vWD_pbufObject,WDObjet vWD_poObject)  {
    initExecMethodeClasse("bDeserialize");
    try {
      WDObjet bufObject = WDParametre.traiterParametre(vWD_pbufObject,1,false,30);
      WDObjet oObject = WDParametre.traiterParametreClasse(vWD_poObject,2,false,WDClasse.class,37);
      try 	{
        // An empty buffer skips deserialization entirely and is reported below as status 2.
        if (bufObject.opDiff(""))	{
          // With a target object, the buffer is loaded into it and its own fWD_bIsCrcValid is
          // invoked by name. Only this object's zbValid and error state record the outcome.
          if (oObject.isNotNull())
          {
            WDAPISerialise.deserialise(oObject,bufObject,512);
            mWD_zbValid.setValeur(oObject.invoquerMethode("fWD_bIsCrcValid"));
          }
          else	{
            WDAPISerialise.deserialise(this,bufObject,512);
            // The CRC is recomputed from the values just loaded, before zbValid is overwritten.
            // The deserialized zbValid therefore takes part in the check, just as it did when the
            // sender computed znCrc.
            mWD_zbValid.setValeur(fWD_bIsCrcValid());
          }
          if (!mWD_zbValid.getBoolean())	{
            // The technical detail appends this object's znCrc, even when the data went into
            // oObject.
            fWD_setErrorMessage(new WDChaineU(WDChaineMultilangue.getString("Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.")),new WDChaineU(WDChaineMultilangue.getString("Failure in deserialization or Bad CRC : ","Failure in deserialization or Bad CRC : ","Failure in deserialization or Bad CRC : ","Failure in deserialization or Bad CRC : ","Failure in deserialization or Bad CRC : ")).opPlus(mWD_znCrc),new WDEntier(2));
          }
        }
        else	{
          mWD_zbValid.setValeur(false);
          fWD_setErrorMessage(new WDChaineU(WDChaineMultilangue.getString("Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.")),new WDChaineU(WDChaineMultilangue.getString("Empty buffer","Empty buffer","","","Buffer vazio")),new WDEntier(2));
        }
      }
      catch(WDException e) 	{
        // Any WDException during loading or checking marks the data invalid with status 2, and the
        // exception text becomes the technical detail.
        mWD_zbValid.setValeur(false);
        fWD_setErrorMessage(new WDChaineU(WDChaineMultilangue.getString("Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.","Erreur pendant la réception des paramètres sur le serveur.")),WDAPIVM.exceptionInfo(19),new WDEntier(2));
      }
      finally 	{
        // Clears the pending exception state so it does not carry on to later calls.
        WDException.reset();
      }
      return mWD_zbValid;
    } finally {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_bDeserialize(WDObjet vWD_pbufObject)  {
      // Passing NULL makes the two-argument version deserialize into this object.
      return fWD_bDeserialize(vWD_pbufObject,WDObjet.NULL);
  }

  public WDObjet fWD_buffSerialize()  {
    initExecMethodeClasse("buffSerialize");
    WDObjet vWD_lbufObject;
    try {
      vWD_lbufObject = new WDBuffer();

      // The CRC must be refreshed before serializing, otherwise the buffer would carry a CRC for
      // older field values and the receiver's check would fail.
      fWD_updateCrc();
      try 	{
        WDAPISerialise.serialise(this,vWD_lbufObject,512);
      }
      catch(WDException e) 	{
        // A serialization failure is only logged, and whatever the buffer holds at that point is
        // still returned.
        GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Exception en sérialisation : ").opPlus(WDAPIVM.exceptionInfo(19)));
      }
      finally 	{
        WDException.reset();
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lbufObject;
  }

  /**
   * Concatenation du status, de la validité et des messages d'erreur<BR>
   * utilisé pour calculer le CRC32
   * 
   */
  public WDObjet fWD_sToString()  {
    initExecMethodeClasse("sToString");
    WDObjet vWD_lsResult;
    try {
      vWD_lsResult = new WDChaineU();

      // Builds status, then validity, then the joined error messages. For example, status 1, valid
      // true and one message "X" give "1" + valid + "X". Technical details and znCrc are not
      // covered by the CRC.
      vWD_lsResult.setValeur(mWD_znStatus.opPlus("").opPlus(mWD_zbValid).opPlus(fWD_sGetErrorMessage()));
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lsResult;
  }

  public WDObjet fWD_nComputeCrc(WDObjet vWD_pnCRCMode)  {
    initExecMethodeClasse("nComputeCrc");
    WDObjet vWD_lnCrc;
    try {
      WDObjet vWD_lsCrcString = new WDChaineU();
      vWD_lnCrc = new WDEntier();

      // The mode parameter is optional, and when it is absent the overload below passes 1.
      WDObjet crcMode = WDParametre.traiterParametre(vWD_pnCRCMode,1,true,8);
      vWD_lsCrcString.setValeur(fWD_sToString());
      // Mode 2 uses the library CRC32 routine, and every other value uses the table-based
      // fWD_nCRCMethod_1.
      if ((crcMode.opEgal(2)))	{
        vWD_lnCrc.setValeur(WDAPICrc.sCalculeCrc32(vWD_lsCrcString));
      }
      else {
        vWD_lnCrc.setValeur(fWD_nCRCMethod_1(vWD_lsCrcString));
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lnCrc;
  }

  public WDObjet fWD_nComputeCrc()  {
      return fWD_nComputeCrc(new WDEntier(1));
  }

  /**
   * Mise à jour du CRC32 de this
   * 
   */
  public void fWD_updateCrc()  {
    initExecMethodeClasse("UpdateCrc");
    try {
      // Uses mode 1, so a freshly serialized object always carries a table-method CRC.
      mWD_znCrc.setValeur(fWD_nComputeCrc());
    } finally {
      finExecMethodeClasse();
    }
  }

  /**
   * Vérifie que le crc contenu dans this est valide<BR>
   * . d'abord avec la méthode 1, puis avec la méthode 2 en cas d'échec
   * 
   */
  public WDObjet fWD_bIsCrcValid()  {
    initExecMethodeClasse("bIsCrcValid");
    WDObjet vWD_lbResult;
    try {
      vWD_lbResult = new WDBooleen();

      // Tries the table method first and falls back to the library routine. A buffer whose CRC was
      // produced by either method is accepted.
      vWD_lbResult.setValeur(fWD_nComputeCrc(new WDEntier(1)).opEgal(mWD_znCrc));
      if ((!vWD_lbResult.getBoolean()))	{
        vWD_lbResult.setValeur(fWD_nComputeCrc(new WDEntier(2)).opEgal(mWD_znCrc));
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lbResult;
  }

  public WDObjet fWD_bIsNotInError()  {
    initExecMethodeClasse("bIsNotInError");
    WDObjet vWD_lbResult;
    try {
      vWD_lbResult = new WDBooleen();

      // Only status 1 counts as in error, so status 2 (deserialization failure) and -1 (unset)
      // both give true here.
      vWD_lbResult.setValeur(mWD_znStatus.opDiff(1));
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lbResult;
  }

  public WDObjet fWD_bIsValid()  {
    initExecMethodeClasse("bIsValid");
    WDObjet vWD_lbResult;
    try {
      vWD_lbResult = new WDBooleen();

      // Needs both a passing validity flag and status exactly 0, so a fresh object with status -1
      // is not valid.
      vWD_lbResult.setValeur(( (mWD_zbValid.getBoolean() && mWD_znStatus.opEgal(0) ? true : false ) ));
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lbResult;
  }

  /**
   * Ajoute un message d'erreur et fixe le code du status d'erreur<BR>
   * un message vide réinitialise les erreurs et remet le status à 0
   * 
   */
  public void fWD_setErrorMessage(WDObjet vWD_psErrorMessage,WDObjet vWD_psTechnicalDetail,WDObjet vWD_pnStatusCode)  {
    initExecMethodeClasse("SetErrorMessage");
    try {
      WDObjet vWD_lsMessage = new WDChaineU();

      WDObjet errorMessage = WDParametre.traiterParametre(vWD_psErrorMessage,1,false,16);
      WDObjet technicalDetail = WDParametre.traiterParametre(vWD_psTechnicalDetail,2,false,16);
      WDObjet statusCode = WDParametre.traiterParametre(vWD_pnStatusCode,3,false,8);
      // The comparison is loose, so an empty or loosely equal message is a reset rather than an
      // added error. This is what fWD_setStatusOk relies on.
      if (errorMessage.opEgalSouple(""))	{
        WDAPITableau.tableauSupprimeTout(mWD_zaasErrorMessage);
        WDAPITableau.tableauSupprimeTout(mWD_zaasErrorTechnicalDetail);
        mWD_znStatus.setValeur(0);
      }
      else	{
        // The new key is the current count plus one, so with two messages stored, the next goes
        // under key 3.
        mWD_zaasErrorMessage.get(mWD_zaasErrorMessage.getOccurrence().opPlus(1)).setValeur(errorMessage);
        // Empty details are not stored, so the two arrays can hold different counts and their keys
        // need not line up.
        if (technicalDetail.opDiff(""))	{
          mWD_zaasErrorTechnicalDetail.get(mWD_zaasErrorTechnicalDetail.getOccurrence().opPlus(1)).setValeur(technicalDetail);
        }
        mWD_znStatus.setValeur(statusCode);
        // For example, the third message "X" with detail "Y" gives "INTERNALMsg N°3", then CRLF,
        // "X", CRLF, "Y". This text is logged only when the application reports debug mode.
        vWD_lsMessage.setValeur(new WDChaineU("INTERNALMsg N°").opPlus(mWD_zaasErrorMessage.getOccurrence()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(errorMessage));
        if (technicalDetail.opDiff(""))	{
          vWD_lsMessage.setValeur(vWD_lsMessage.opPlus(new WDChaineOptionnelle("\r\n")).opPlus(technicalDetail));
        }
        if (GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_bDebugMode",null).getBoolean())
        {
          GWDCcl_Log.fWD_gbCriticalLog(vWD_lsMessage);
        }
      }
    } finally {
      finExecMethodeClasse();
    }
  }

  public void fWD_setErrorMessage(WDObjet vWD_psErrorMessage)  {
      // The one- and two-argument overloads default the status to 1, meaning error.
      fWD_setErrorMessage(vWD_psErrorMessage,new WDChaineU(""),new WDEntier(1));
  }

  public void fWD_setErrorMessage(WDObjet vWD_psErrorMessage,WDObjet vWD_psTechnicalDetail)  {
      fWD_setErrorMessage(vWD_psErrorMessage,vWD_psTechnicalDetail,new WDEntier(1));
  }

  public void fWD_setStatusOk()  {
    initExecMethodeClasse("SetStatusOk");
    try {
      fWD_setErrorMessage(new WDChaineU(""));
    } finally {
      finExecMethodeClasse();
    }
  }

  /**
   * Retourne tous les messages d'erreur, séparés par des retours à la ligne
   * 
   */
  public WDObjet fWD_sGetErrorMessage()  {
    initExecMethodeClasse("sGetErrorMessage");
    WDObjet vWD_lsResult;
    try {
      vWD_lsResult = new WDChaineU();

      IWDParcours parcours = null;
      try 	{
        WDObjet vWD_lsMessage = WDParcoursFactory.creerVariableParcours(mWD_zaasErrorMessage);
        // Walks every entry of the array, and each message is appended after a CRLF once the
        // result is non-empty.
        parcours = WDParcoursFactory.pourTout(mWD_zaasErrorMessage,vWD_lsMessage,null,null,null,0,2);
        while (parcours.testParcours())
        {
          if (vWD_lsResult.opDiff(""))
          {
            vWD_lsResult.setValeur(vWD_lsResult.opPlus("\r\n"));
          }
          vWD_lsResult.setValeur(vWD_lsResult.opPlus(parcours.getVariableParcours()));
        }
      }
      finally 	{
        if (parcours!=null)
        {
          parcours.finParcours();
        }
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lsResult;
  }

  /**
   * Unlike fWD_setErrorMessage, this leaves znStatus alone and always logs, whether or not debug
   * mode is on. An empty detail does nothing.
   */
  public void fWD_setErrorTechnicalDetail(WDObjet vWD_psTechnicalDetail)  {
    initExecMethodeClasse("SetErrorTechnicalDetail");
    try {
      WDObjet vWD_lsMessage = new WDChaineU();

      WDObjet technicalDetail = WDParametre.traiterParametre(vWD_psTechnicalDetail,1,false,16);
      if (technicalDetail.opDiff(""))	{
        mWD_zaasErrorTechnicalDetail.get(mWD_zaasErrorTechnicalDetail.getOccurrence().opPlus(1)).setValeur(technicalDetail);
        vWD_lsMessage.setValeur(new WDChaineU("INTERNALMsg N°").opPlus(mWD_zaasErrorTechnicalDetail.getOccurrence()).opPlus(new WDChaineOptionnelle("\r\n")).opPlus(technicalDetail));
        GWDCcl_Log.fWD_gbCriticalLog(vWD_lsMessage);
      }
    } finally {
      finExecMethodeClasse();
    }
  }

  public void fWD_setErrorTechnicalDetail()  {
      // Passes an empty detail, so this overload stores and logs nothing.
      fWD_setErrorTechnicalDetail(new WDChaineU(""));
  }

  /**
   * Retourne tous les détails techniques d'erreur, séparés par des retours à la ligne
   * 
   */
  public WDObjet fWD_sGetErrorTechnicalDetail()  {
    initExecMethodeClasse("sGetErrorTechnicalDetail");
    WDObjet vWD_lsResult;
    try {
      vWD_lsResult = new WDChaineU();

      IWDParcours parcours = null;
      try 	{
        WDObjet vWD_lsMessage = WDParcoursFactory.creerVariableParcours(mWD_zaasErrorTechnicalDetail);
        // Joins the stored details with CRLF in the same way as fWD_sGetErrorMessage.
        parcours = WDParcoursFactory.pourTout(mWD_zaasErrorTechnicalDetail,vWD_lsMessage,null,null,null,0,2);
        while (parcours.testParcours())
        {
          if (vWD_lsResult.opDiff(""))	{
            vWD_lsResult.setValeur(vWD_lsResult.opPlus("\r\n"));
          }
          vWD_lsResult.setValeur(vWD_lsResult.opPlus(parcours.getVariableParcours()));
        }
      }
      finally 	{
        if (parcours!=null)
        {
          parcours.finParcours();
        }
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lsResult;
  }

  public WDObjet fWD_nGetStatusCode()  {
    initExecMethodeClasse("nGetStatusCode");
    try {
      // Returns the status member itself, not a copy of its value.
      return mWD_znStatus;
    } finally {
      finExecMethodeClasse();
    }
  }

  /**
   * Calcul du CRC32 d'un message à l'aide d'une table de correspondance
   * 
   */
  public WDObjet fWD_nCRCMethod_1(WDObjet vWD_psMessage)  {
    initExecMethodeClasse("nCRCMethod_1");
    WDObjet vWD_lnResult;
    try {
      vWD_lnResult = new WDEntier();

      WDObjet vWD_CRC32Result = new WDEntier8();

      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      WDObjet vWD_DWPolynomial = new WDEntier8();
      WDObjet vWD_DWCRC = new WDEntier8();
      WDObjet vWD_i = new WDEntier();
      WDObjet vWD_j = new WDEntier();
      WDObjet vWD_n = new WDEntier();
      WDObjet vWD_lsMessageA = new WDChaineA();

      WDObjet message = WDParametre.traiterParametre(vWD_psMessage,1,true,16);
      // The register starts with all 32 bits set.
      vWD_CRC32Result.setValeur(4294967295L);
      // The table has 256 entries and is indexed from 1, so the entry for byte value b is stored
      // at b + 1.
      WDObjet vWD_CRC32Table = new WDTableauSimple(1,new int[]{256},0,9);
      vWD_DWPolynomial.setValeur(3988292384L);
      // Characters are converted to ANSI first, so the CRC runs over single bytes rather than
      // Unicode code units.
      vWD_lsMessageA.setValeur(WDAPIChaine.UnicodeVersAnsi(message));
      try 	{
        for (vWD_i.setValeur(0);vWD_i.opInfEgal(255); vWD_i.opInc())
        {
          vWD_DWCRC.setValeur(vWD_i);
          for (vWD_j.setValeur(8);vWD_j.opSupEgal(1); vWD_j.setValeur(vWD_j.opPlus(-1)))
          {
            // décalage d'un bit vers la droite, suivi d'un XOR avec le polynôme si le bit de poids faible vaut 1
            if (WDAPIMath.etBinaire(vWD_DWCRC.getInt(), 1).getBoolean())
            {
              // Masking with 4294967294 clears bit 0, dividing by 2 shifts right, and masking with
              // 2147483647 keeps the low 31 bits. Together they make a logical right shift with no
              // sign bit carried in.
              vWD_DWCRC.setValeur(WDAPIMath.etBinaire((WDAPIMath.etBinaire(vWD_DWCRC.getInt(), new WDEntier8(4294967294L).getInt()).opDiv(2).getInt()), new WDEntier8(2147483647L).getInt()));
              vWD_DWCRC.setValeur(WDAPIMath.ouExclusifBinaire(vWD_DWCRC.getInt(), vWD_DWPolynomial.getInt()));
            }
            else {
              vWD_DWCRC.setValeur(WDAPIMath.etBinaire((WDAPIMath.etBinaire(vWD_DWCRC.getInt(), new WDEntier8(4294967294L).getInt()).opDiv(2).getInt()), new WDEntier8(2147483647L).getInt()));
            }
          }
          // Store CRC value in lookup table
          vWD_CRC32Table.get(vWD_i.opPlus(1)).setValeur(vWD_DWCRC);
        }

        // Calculate input message CRC
        WDObjet maxIndex = new WDEntier(WDAPIChaine.taille(vWD_lsMessageA));
        for (vWD_i.setValeur(1); vWD_i.opInfEgal(maxIndex); vWD_i.opInc())
        {
          // The table index is the low byte of the register XORed with the message byte, plus 1
          // for the 1-based table. For example, a register low byte of 255 and byte 65 give index
          // (255 XOR 65) + 1 = 191.
          vWD_n.setValeur(WDAPIMath.ouExclusifBinaire((WDAPIMath.etBinaire(vWD_CRC32Result.getInt(), 255).getInt()), WDAPIChaine.asc(vWD_lsMessageA.extraireChaine(vWD_i.getInt())).getInt()).opPlus(1));
          // Clears the low byte, divides by 256 and keeps 24 bits, which shifts the register right
          // by 8 with zeros coming in at the top.
          vWD_CRC32Result.setValeur(WDAPIMath.etBinaire((WDAPIMath.etBinaire(vWD_CRC32Result.getInt(), new WDEntier8(4294967040L).getInt()).opDiv(256).getInt()), 16777215));
          vWD_CRC32Result.setValeur(WDAPIMath.ouExclusifBinaire(vWD_CRC32Result.getInt(), vWD_CRC32Table.get(vWD_n).getInt()));
        }
        // -(x + 1) equals the bitwise complement of x in two's complement, which gives the final
        // inversion of the register.
        vWD_lnResult.setValeur(vWD_CRC32Result.opPlus(1).opMoinsUnaire());
      }
      catch(WDException e) 	{
        // Any runtime error during the calculation yields 0 instead of a CRC.
        vWD_lnResult.setValeur(0);
      }
      finally 	{
        WDException.reset();
      }
    } finally {
      finExecMethodeClasse();
    }
    return vWD_lnResult;
  }
}
