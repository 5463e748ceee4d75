/*
 * Holds one picture both as a file path and as an in-memory buffer, with a dimension limit set at
 * construction (800 by default). The path is filled by taking a photo with the camera or through
 * bSetPicturePath. bLoadPicture reads the file, or else the current buffer, into an image, shrinks
 * it when a side exceeds the limit, re-encodes it as JPEG into the buffer, and writes it back to
 * the file when it was shrunk. buGetPhotoBuffer loads lazily on first use, and the destructor
 * deletes the file at the path, so the picture on disk lives only as long as the object.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPICamera;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDessin;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineMultilangue;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

class GWDCcl_Photo extends WDClasse
{
  /**
   * Path of the current picture file; an empty path means no picture, and both bDeletePicture and
   * bLoadPicture treat it as nothing on disk.
   */
  public WDObjet mWD_zsPicturePath = new WDChaineU();
  /**
   * JPEG bytes produced by bLoadPicture or set through bSetBuffer; an empty buffer is what makes
   * buGetPhotoBuffer trigger a load.
   */
  public WDObjet mWD_zbuPicture = new WDBuffer();
  /**
   * Largest allowed height or width in pixels; a value of zero or less turns off shrinking in
   * bLoadPicture.
   */
  public WDObjet mWD_m_nPictureDimensionLimit = new WDEntier();

  @Override
  protected WDObjet getMembreByName(String sNomMembre)
  {
    // Matches only the lowercase spellings of the member names; any other name is passed on to the
    // base class.
    if (sNomMembre.equals("zspicturepath"))
      return mWD_zsPicturePath;
    if (sNomMembre.equals("zbupicture"))
      return mWD_zbuPicture;
    if (sNomMembre.equals("m_npicturedimensionlimit"))
      return mWD_m_nPictureDimensionLimit;

    return super.getMembreByName(sNomMembre);
  }

  @Override
  protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
  {
    // Indexes 0 to 2 describe this class's three members; higher indexes are shifted down by 3 so
    // the base class sees its own members starting from 0.
    switch(nIndice)
    {
    case 0:
      membre.m_refMembre = mWD_zsPicturePath;
      membre.m_strNomMembre = "mWD_zsPicturePath";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "zsPicturePath";
      membre.m_bSerialisable = true;
      break;
    case 1:
      membre.m_refMembre = mWD_zbuPicture;
      membre.m_strNomMembre = "mWD_zbuPicture";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "zbuPicture";
      membre.m_bSerialisable = true;
      break;
    case 2:
      membre.m_refMembre = mWD_m_nPictureDimensionLimit;
      membre.m_strNomMembre = "mWD_m_nPictureDimensionLimit";
      membre.m_bStatique = false;
      membre.m_strNomMembreWL = "m_nPictureDimensionLimit";
      membre.m_bSerialisable = true;
      break;
    default:
      return super.getMembreByIndex(nIndice - 3, membre);
    }
    return true;
  }

  @Override
  protected WDPropriete getProprieteByName(String sNomPropriete)
  {
    return super.getProprieteByName(sNomPropriete);
  }

  @Override
  protected WDPropriete getProprieteByIndex(int nIndice)
  {
    return super.getProprieteByIndex(nIndice + 0);
  }

  public GWDCcl_Photo(WDObjet vWD_pnPictureDimensionLimit)
  {
    initExecConstructeurClasse();
    try
    {
      // The given limit is stored once here; the other methods read it but never change it.
      WDObjet vWD_pnPictureDimensionLimit_REF_ = WDParametre.traiterParametre(vWD_pnPictureDimensionLimit, 1, false, 8);
      mWD_m_nPictureDimensionLimit.setValeur(vWD_pnPictureDimensionLimit_REF_);
    }
    finally
    {
      finExecConstructeurClasse();
    }
  }

  public GWDCcl_Photo()
  {
    // With the default limit of 800, a 1200x900 image is shrunk on load, while a 640x480 one is
    // kept as it is.
    this(new WDEntier(800));
  }

  @Override
  protected void destructeur()
  {
    // The file is removed when the object is destroyed, so any copy that must outlive the object
    // has to be moved or saved before the object is released.
    fWD_bDeletePicture();
  }

  /*
  prends une photo avec l'appareil photo
  */
  public WDObjet fWD_bTakePicture()
  {
    initExecMethodeClasse("bTakePicture");
    try
    {

      WDObjet vWD_lbOk = new WDBooleen();
      vWD_lbOk.setValeur(false);
      try
      {
        // The camera call returns the saved photo's path, or an empty string when the user
        // cancels; either way it overwrites the previous path.
        mWD_zsPicturePath.setValeur(WDAPICamera.videoLanceAppli(2));
        if(mWD_zsPicturePath.opDiff(""))
        {
          vWD_lbOk.setValeur(true);
        }
        else
        {
          GWDCcl_Log.fWD_gbTrace(new WDChaineU("Photo canceled."));
          vWD_lbOk.setValeur(false);
        }
      }
      catch(WDException wda)
      {
        // A camera failure is reported as a critical error with a multilingual message instead of
        // propagating, and the method then returns false.
        GWDCcl_Error.fWD_criticalError((new WDChaineU(WDChaineMultilangue.getString("Une erreur est survenue durant la prise de la photo.", "An error occurred while taking picture.", "Si è verificato un errore durante l'acquisizione dell'immagine.", "Se produjo un error al tomar una foto."))).opPlus("\r\n").opPlus(WDChaineMultilangue.getString("Veuillez réessayer ultérieurement.", "Please try again later.", "Si prega di riprovare ulteriormente.", "Por favor, inténtelo de nuevo más tarde.")), WDAPIVM.exceptionInfo(19));
        vWD_lbOk.setValeur(false);
      }
      finally
      {
        // Runs whether or not an error was caught, resetting the framework's exception state
        // before the method returns.
        WDException.reset();
      }

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_sGetPicturePath()
  {
    initExecMethodeClasse("sGetPicturePath");
    try
    {
        // Returns the member object itself, so a caller that changes its value changes the stored
        // path.
        return mWD_zsPicturePath;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  /*
  supprime la photo sur le disque dur
  */
  public WDObjet fWD_bDeletePicture()
  {
    initExecMethodeClasse("bDeletePicture");
    try
    {

      WDObjet vWD_lbOk = new WDBooleen();
      vWD_lbOk.setValeur(false);
      // Deletes only when a path is set and the file exists; an empty path or a missing file
      // counts as success, so the destructor's call still succeeds when no photo was taken.
      if(mWD_zsPicturePath.opDiff("") && WDAPIFichier.fFichierExiste(mWD_zsPicturePath.getString()).getBoolean())
      {
        // The result is whatever the deletion reports; the stored path is kept even after the file
        // is gone.
        vWD_lbOk.setValeur(WDAPIFichier.fSupprime(mWD_zsPicturePath.getString()));
      }
      else
      {
        vWD_lbOk.setValeur(true);
      }

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  /*
  change le chemin de la photo
  */
  public WDObjet fWD_bSetPicturePath(WDObjet vWD_psPicturePath)
  {
    initExecMethodeClasse("bSetPicturePath");
    try
    {

      WDObjet vWD_lbOk = new WDBooleen();
      WDObjet vWD_psPicturePath_REF_ = WDParametre.traiterParametre(vWD_psPicturePath, 1, false, 16);
      mWD_zsPicturePath.setValeur(vWD_psPicturePath_REF_);
      // Returns true only for a non-empty path, but the path is stored even when it is empty,
      // which clears the current picture reference.
      if(mWD_zsPicturePath.opDiff("") == Boolean.valueOf(true))
      {
        vWD_lbOk.setValeur(true);
      }
      else
      {
        vWD_lbOk.setValeur(false);
      }

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_bLoadPicture(WDObjet vWD_nPnSizeMax)
  {
    initExecMethodeClasse("bLoadPicture");
    try
    {

      WDObjet vWD_lbWithReduction = new WDBooleen();
      WDObjet vWD_lbLoadPicture = new WDBooleen();
      WDObjet vWD_lbProcess = new WDBooleen();
      WDObjet vWD_lnQualite = new WDEntier();
      WDObjet vWD_lbOk = new WDBooleen();
      WDParametre.traiterParametre(vWD_nPnSizeMax, 1, false, 8);
      // The file is the source when the path is set and the file exists; otherwise an existing
      // buffer is reloaded; otherwise nothing is processed and the problem is only logged.
      if(!(mWD_zsPicturePath.opDiff("") && WDAPIFichier.fFichierExiste(mWD_zsPicturePath.getString()).getBoolean()))
      {
        vWD_lbLoadPicture.setValeur(false);
      }
      else
      {
        vWD_lbLoadPicture.setValeur(true);
      }
      if(vWD_lbLoadPicture.getBoolean())
      {
        vWD_lbProcess.setValeur(true);
      }
      else
      {
        if(mWD_zbuPicture.opDiff(""))
        {
          vWD_lbLoadPicture.setValeur(false);
          vWD_lbProcess.setValeur(true);
        }
        else
        {
          GWDCcl_Log.fWD_gbTrace(new WDChaineU("Empty file path or file doesn't exist : ").opPlus(mWD_zsPicturePath));
          vWD_lbLoadPicture.setValeur(false);
          vWD_lbProcess.setValeur(false);
        }
      }
      // Processing runs when either flag is set; lbLoadPicture selects the file as the source, and
      // lbProcess alone means the buffer is the source.
      if(vWD_lbLoadPicture.getBoolean() | vWD_lbProcess.getBoolean())
      {
        WDVarNonAllouee ref = WDVarNonAllouee.ref;
        WDObjet vWD_limgPhoto = new WDInstance(new WDImage());
        WDObjet vWD_lnNewSize = new WDEntier();
        if(vWD_lbLoadPicture.getBoolean())
        {
          vWD_limgPhoto.setValeur(WDAPIDessin.dChargeImage(mWD_zsPicturePath));
        }
        else
        {
          vWD_limgPhoto.setValeur(WDAPIDessin.dChargeImage(mWD_zbuPicture));
        }
        // Shrinks only when the limit is positive and the height or width is strictly greater than
        // it. With a limit of 800, a 1000x600 image is resized within an 800x800 bound, while an
        // 800x800 image is left alone.
        if(mWD_m_nPictureDimensionLimit.opSup(0) && (vWD_limgPhoto.getProp(EWDPropriete.PROP_HAUTEUR).opSup(mWD_m_nPictureDimensionLimit) | vWD_limgPhoto.getProp(EWDPropriete.PROP_LARGEUR).opSup(mWD_m_nPictureDimensionLimit)))
        {
          GWDCcl_Log.fWD_gbTrace(new WDChaineU("Resize from : ").opPlus(vWD_limgPhoto.getProp(EWDPropriete.PROP_HAUTEUR)).opPlus(" ").opPlus(vWD_limgPhoto.getProp(EWDPropriete.PROP_LARGEUR)));
          WDAPIDessin.dRedimensionne(vWD_limgPhoto, mWD_m_nPictureDimensionLimit.getInt(), mWD_m_nPictureDimensionLimit.getInt(), 5);
          vWD_lbWithReduction.setValeur(true);
          GWDCcl_Log.fWD_gbTrace(new WDChaineU("Resize from : ").opPlus(vWD_limgPhoto.getProp(EWDPropriete.PROP_HAUTEUR)).opPlus(" ").opPlus(vWD_limgPhoto.getProp(EWDPropriete.PROP_LARGEUR)));
        }
        vWD_lnQualite.setValeur(100);
        // The image is always re-encoded at quality 100 into memory, replacing the buffer, even
        // when no resize happened.
        mWD_zbuPicture.setValeur(WDAPIDessin.dSauveImageJPEG(vWD_limgPhoto, "*EN MEMOIRE*", vWD_lnQualite.getInt()));
        vWD_lbOk.setValeur(true);
        vWD_lnNewSize.setValeur(WDAPIChaine.taille(mWD_zbuPicture));
        GWDCcl_Log.fWD_gbTrace((new WDChaineU("Taille initiale : ").opPlus(WDAPIChaine.taille(mWD_zbuPicture))).opPlus("File : ").opPlus(WDAPIFichier.fTaille(mWD_zsPicturePath.getString())));
        // The file on disk is rewritten only after a reduction, so an untouched picture keeps its
        // original file; a failed write turns the result false and logs the error.
        if(vWD_lbWithReduction.getBoolean())
        {
          vWD_lbOk.setValeur(WDAPIFichier.fSauveBuffer(mWD_zsPicturePath.getString(), mWD_zbuPicture));
          if(!vWD_lbOk.getBoolean())
          {
            GWDCcl_Log.fWD_gbTrace((new WDChaineU("Failed to save new file. \r\n")).opPlus(WDAPIVM.erreurInfo(19)));
          }
        }
        GWDCcl_Log.fWD_gbTrace((new WDChaineU("Taille finale : ").opPlus(WDAPIChaine.taille(mWD_zbuPicture))).opPlus("File : ").opPlus(WDAPIFichier.fTaille(mWD_zsPicturePath.getString())));
      }
      // Success also requires a non-empty, non-null buffer. When no source was found, the result
      // keeps its initial value, because lbOk is set to true only inside the processing branch.
      vWD_lbOk.setValeur(vWD_lbOk.getBoolean() & mWD_zbuPicture.opDiff("") & mWD_zbuPicture.isNotNull());

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_bLoadPicture()
  {
    // Passes 200000 as the size argument.
    return fWD_bLoadPicture(new WDEntier(200000));
  }

  public WDObjet fWD_buGetPhotoBuffer(WDObjet vWD_pnSizeMax)
  {
    initExecMethodeClasse("buGetPhotoBuffer");
    try
    {

      WDObjet vWD_lbOk = new WDBooleen();
      WDObjet vWD_pnSizeMax_REF_ = WDParametre.traiterParametre(vWD_pnSizeMax, 1, false, 8);
      // Loads only while the buffer is empty, so the first call fills it and later calls return
      // the cached bytes without touching the file; the buffer is returned even if loading failed.
      if(mWD_zbuPicture.opEgal("") == Boolean.valueOf(true))
      {
        vWD_lbOk.setValeur(fWD_bLoadPicture(vWD_pnSizeMax_REF_));
      }

      return mWD_zbuPicture;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_buGetPhotoBuffer()
  {
    return fWD_buGetPhotoBuffer(new WDEntier(200000));
  }

  public WDObjet fWD_bConvertToJpegIfNot()
  {
    initExecMethodeClasse("bConvertToJpegIfNot");
    try
    {

      WDObjet vWD_lbOk = new WDBooleen();
      WDObjet vWD_lsFilePathNoExtension = new WDChaineU();
      WDObjet vWD_lsFileExt = new WDChaineU();
      WDVarNonAllouee ref = WDVarNonAllouee.ref;
      vWD_lbOk.setValeur(true);
      WDObjet vWD_limgPhoto = new WDInstance(new WDImage());
      try
      {
        // The target path is the application folder, with completeRep ensuring a trailing
        // separator, joined to a part extracted from the current picture path; .jpg is appended
        // when saving.
        vWD_lsFilePathNoExtension.setValeur((WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().getString())).opPlus(WDAPIFichier.fExtraitChemin(mWD_zsPicturePath.getString(), 4)));
        // The extension is lowercased so that .JPG and .Jpeg are also recognised.
        vWD_lsFileExt.setValeur(WDAPIChaine.minuscule(WDAPIFichier.fExtraitChemin(mWD_zsPicturePath.getString(), 8)));
        vWD_limgPhoto.setValeur(WDAPIDessin.dChargeImage(mWD_zsPicturePath));
        // This test is true when the extension is .jpg or .jpeg, because it negates "differs from
        // both". For photo.png the picture is re-saved as JPEG; for photo.JPG nothing is written.
        if(!(vWD_lsFileExt.opDiff(".jpg") == Boolean.valueOf(true) & vWD_lsFileExt.opDiff(".jpeg") == Boolean.valueOf(true)))
        {
          GWDCcl_Log.fWD_gbTrace(new WDChaineU("Already in jpg"));
          vWD_lbOk.setValeur(true);
        }
        else
        {
          if(vWD_lbOk.getBoolean())
          {
            // lbOk was set true above, so this save always runs in the non-JPEG case. The stored
            // path moves to the new .jpg file only when the save succeeds, and the original file
            // is left in place.
            vWD_lbOk.setValeur(WDAPIDessin.dSauveImageJPEG(vWD_limgPhoto, vWD_lsFilePathNoExtension.opPlus(".jpg").getString()));
            if(!vWD_lbOk.getBoolean())
            {
              GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Failed to save jpg picture.").opPlus(WDAPIVM.erreurInfo(19)));
            }
            else
            {
              mWD_zsPicturePath.setValeur(vWD_lsFilePathNoExtension.opPlus(".jpg"));
            }
          }
        }
      }
      catch(WDException vWD_ledException)
      {
        // Any framework error during extraction, loading or saving is reported as a critical
        // error, and the method returns false.
        GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur pendant la conversion du format d'image."), WDAPIVM.exceptionInfo(19));
        vWD_lbOk.setValeur(false);
      }
      finally
      {
        WDException.reset();
      }

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_bMovePicture(WDObjet vWD_psDestinationPath)
  {
    initExecMethodeClasse("bMovePicture");
    try
    {
      WDObjet vWD_lbOk = new WDBooleen();

      WDObjet vWD_psDestinationPath_REF_ = WDParametre.traiterParametre(vWD_psDestinationPath, 1, false, 16);
      // Moving is delegated to the file manager with the current path as the source; its result is
      // returned unchanged.
      vWD_lbOk.setValeur(GWDCCL_File_Manager.fWD_gbMoveFile(mWD_zsPicturePath, vWD_psDestinationPath_REF_));

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }

  public WDObjet fWD_bSetBuffer(WDObjet vWD_pbuPicture)
  {
    initExecMethodeClasse("bSetBuffer");
    try
    {
      WDObjet vWD_lbOk = new WDBooleen();
      WDObjet vWD_pbuPicture_REF_ = WDParametre.traiterParametre(vWD_pbuPicture, 1, false, 30);
      // Replaces the buffer directly, so a later buGetPhotoBuffer returns these bytes instead of
      // loading the file, and bLoadPicture falls back to them when the path has no file.
      mWD_zbuPicture.setValeur(vWD_pbuPicture_REF_);

      return vWD_lbOk;
    }
    finally
    {
      finExecMethodeClasse();
    }
  }
}
