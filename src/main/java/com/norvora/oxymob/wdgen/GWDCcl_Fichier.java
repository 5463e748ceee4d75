/*
 * Holds the pieces of a file path (folder, file name, extension and the joined path) plus a file
 * id, an open flag and encryption settings, and exposes them to the WinDev runtime. Runtime lookup
 * by name or by index goes through the getMembre and getPropriete overrides, which map each name
 * or position to a field or to a property object. Every property getter and setter wraps its work
 * in an init/fin call pair closed in a finally block. The static path splitter works only on the
 * arguments it receives and never reads or writes the instance fields.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Runtime class whose ten private fields are reached both directly as members and through nine
 * property objects; no property is bound to the file-name-with-extension field.
 */
class GWDCcl_Fichier extends WDClasse
{
    /**
     * Each field starts as an empty string, false or 0, so reads before any assignment return
     * these defaults.
     */
    private WDObjet mWD_zsDossierFichierExtension  = new WDChaineU();
    private WDObjet mWD_zsDossier  = new WDChaineU();
    private WDObjet mWD_zsFichierExtension  = new WDChaineU();
    private WDObjet mWD_zsFichier  = new WDChaineU();
    private WDObjet mWD_zsExtension  = new WDChaineU();
    private WDObjet mWD_zbFichierOuvert  = new WDBooleen(false);
    private WDObjet mWD_znIdFichier  = new WDEntier(0);
    private WDObjet mWD_zbCryptageActif  = new WDBooleen(false);
    private WDObjet mWD_zsTexteSiCryptage  = new WDChaineU();
    /**
     * Unlike the other flags, this one starts as true.
     */
    private WDObjet mWD_zbDetectionCryptageAuto  = new WDBooleen(true);

    public GWDCcl_Fichier()
    {
        // The init and fin calls run as a pair with nothing between them, so construction only
        // registers the start and end with the runtime.
        initExecConstructeurClasse() ;
        finExecConstructeurClasse() ;
    }

    @Override
    protected WDObjet getMembreByName(String sNomMembre)
    {
        // Matching uses equals against all-lowercase keys, so a name such as "zsDossier" in mixed
        // case falls through to the superclass unless the caller lowercases it first.
        return sNomMembre.equals("zsdossierfichierextension") ? mWD_zsDossierFichierExtension :
               sNomMembre.equals("zsdossier") ? mWD_zsDossier :
               sNomMembre.equals("zsfichierextension") ? mWD_zsFichierExtension :
               sNomMembre.equals("zsfichier") ? mWD_zsFichier :
               sNomMembre.equals("zsextension") ? mWD_zsExtension :
               sNomMembre.equals("zbfichierouvert") ? mWD_zbFichierOuvert :
               sNomMembre.equals("znidfichier") ? mWD_znIdFichier :
               sNomMembre.equals("zbcryptageactif") ? mWD_zbCryptageActif :
               sNomMembre.equals("zstextesicryptage") ? mWD_zsTexteSiCryptage :
               sNomMembre.equals("zbdetectioncryptageauto") ? mWD_zbDetectionCryptageAuto :
               super.getMembreByName(sNomMembre) ;
    }

    @Override
    protected boolean getMembreByIndex(int nIndice, Membre membre)
    {
        // Indices 0 to 9 belong to this class; any higher index is shifted down by this count
        // before asking the superclass, so index 12 becomes superclass index 2.
        final int nSizeThis = 10; //Nombre de propriétés/membres de cette classe
        // Starts as found because every explicit case fills the member; only the default case can
        // turn this false.
        boolean bTrouve = true ;
        switch (nIndice)
        {
        // Each case fills the field reference, its Java name, its WLanguage name, and marks it
        // non-static and serialisable.
        case 0:
            membre.m_refMembre = mWD_zsDossierFichierExtension ;
            membre.m_strNomMembre = "mWD_zsDossierFichierExtension" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsDossierFichierExtension" ;
            membre.m_bSerialisable = true ;
            break ;
        case 1:
            membre.m_refMembre = mWD_zsDossier ;
            membre.m_strNomMembre = "mWD_zsDossier" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsDossier" ;
            membre.m_bSerialisable = true ;
            break ;
        case 2:
            membre.m_refMembre = mWD_zsFichierExtension ;
            membre.m_strNomMembre = "mWD_zsFichierExtension" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsFichierExtension" ;
            membre.m_bSerialisable = true ;
            break ;
        case 3:
            membre.m_refMembre = mWD_zsFichier ;
            membre.m_strNomMembre = "mWD_zsFichier" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsFichier" ;
            membre.m_bSerialisable = true ;
            break ;
        case 4:
            membre.m_refMembre = mWD_zsExtension ;
            membre.m_strNomMembre = "mWD_zsExtension" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsExtension" ;
            membre.m_bSerialisable = true ;
            break ;
        case 5:
            membre.m_refMembre = mWD_zbFichierOuvert ;
            membre.m_strNomMembre = "mWD_zbFichierOuvert" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zbFichierOuvert" ;
            membre.m_bSerialisable = true ;
            break ;
        case 6:
            membre.m_refMembre = mWD_znIdFichier ;
            membre.m_strNomMembre = "mWD_znIdFichier" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "znIdFichier" ;
            membre.m_bSerialisable = true ;
            break ;
        case 7:
            membre.m_refMembre = mWD_zbCryptageActif ;
            membre.m_strNomMembre = "mWD_zbCryptageActif" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zbCryptageActif" ;
            membre.m_bSerialisable = true ;
            break ;
        case 8:
            membre.m_refMembre = mWD_zsTexteSiCryptage ;
            membre.m_strNomMembre = "mWD_zsTexteSiCryptage" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zsTexteSiCryptage" ;
            membre.m_bSerialisable = true ;
            break ;
        case 9:
            membre.m_refMembre = mWD_zbDetectionCryptageAuto ;
            membre.m_strNomMembre = "mWD_zbDetectionCryptageAuto" ;
            membre.m_bStatique = false ;
            membre.m_strNomMembreWL = "zbDetectionCryptageAuto" ;
            membre.m_bSerialisable = true ;
            break ;
        default:
            // The superclass decides whether the shifted index exists, and its answer becomes this
            // method's result.
            bTrouve = super.getMembreByIndex(nIndice - nSizeThis, membre);
            break;
        }
        return bTrouve ;
    }

    @Override
    protected WDPropriete getProprieteByName(String sNomPropriete)
    {
        // Names are compared in lowercase without the member prefix, and any name not listed here
        // is passed to the superclass unchanged.
        return sNomPropriete.equals("sdossierfichierextension") ? (WDPropriete) pWD_sDossierFichierExtension :
               sNomPropriete.equals("sfichier") ? (WDPropriete) pWD_sFichier :
               sNomPropriete.equals("sextension") ? (WDPropriete) pWD_sExtension :
               sNomPropriete.equals("nidfichier") ? (WDPropriete) pWD_nIdFichier :
               sNomPropriete.equals("sdossier") ? (WDPropriete) pWD_sDossier :
               sNomPropriete.equals("bfichierouvert") ? (WDPropriete) pWD_bFichierOuvert :
               sNomPropriete.equals("bcryptageactif") ? (WDPropriete) pWD_bCryptageActif :
               sNomPropriete.equals("stextesicryptage") ? (WDPropriete) pWD_sTexteSiCryptage :
               sNomPropriete.equals("bdetectioncryptageauto") ? (WDPropriete) pWD_bDetectionCryptageAuto :
               super.getProprieteByName(sNomPropriete);
    }

    @Override
    protected WDPropriete getProprieteByIndex(int nIndice)
    {
        // Nine property objects come first, so index 9 is passed to the superclass as 0 and index
        // 10 as 1.
        final int nSizeThis = 9; //Nombre de propriétés/membres de cette classe
        WDPropriete propriete;
        switch (nIndice)
        {
        // This order differs from the member order in getMembreByIndex, so a member index and a
        // property index for the same value do not match.
        case 0:
            propriete = (WDPropriete) pWD_sDossierFichierExtension;
            break;
        case 1:
            propriete = (WDPropriete) pWD_sFichier;
            break;
        case 2:
            propriete = (WDPropriete) pWD_sExtension;
            break;
        case 3:
            propriete = (WDPropriete) pWD_nIdFichier;
            break;
        case 4:
            propriete = (WDPropriete) pWD_sDossier;
            break;
        case 5:
            propriete = (WDPropriete) pWD_bFichierOuvert;
            break;
        case 6:
            propriete = (WDPropriete) pWD_bCryptageActif;
            break;
        case 7:
            propriete = (WDPropriete) pWD_sTexteSiCryptage;
            break;
        case 8:
            propriete = (WDPropriete) pWD_bDetectionCryptageAuto;
            break;
        default:
            // Whatever the superclass returns for the shifted index is returned as is, including
            // its result for an index it does not know.
            propriete = super.getProprieteByIndex(nIndice - nSizeThis);
            break;
        }
        return propriete;
    }

    /**
     * Empty, so destroying an instance releases nothing beyond what the runtime does itself.
     */
    @Override
    protected void destructeur()
    {
    }

    /**
     * Read-only property: only recuperation is overridden, so the joined path can be read but no
     * setter is defined here.
     */
    public final WDObjet pWD_sDossierFichierExtension = new WDPropriete("sDossierFichierExtension")
    {
        @Override
        public WDObjet recuperation()
        {
            // The matching fin call sits in finally so the runtime sees the end of the read even
            // though the value is returned from inside try.
            initRecuperationValeurPropriete("sDossierFichierExtension") ;
            try
            {
                // Returns the field object itself, so this read yields the stored path object.
                return mWD_zsDossierFichierExtension ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            // The same code is passed to traiterParametre when a value of this kind is assigned
            // elsewhere in this class.
            return 16 ;
        }
    } ;

    /**
     * Read-only like the other path properties; its value can change only through the field
     * itself.
     */
    public final WDObjet pWD_sFichier = new WDPropriete("sFichier")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("sFichier") ;
            try
            {
                return mWD_zsFichier ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 16 ;
        }
    } ;

    public final WDObjet pWD_sExtension = new WDPropriete("sExtension")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("sExtension") ;
            try
            {
                return mWD_zsExtension ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 16 ;
        }
    } ;

    /**
     * Readable and writable; the setter converts the incoming value before storing it.
     */
    public final WDObjet pWD_nIdFichier = new WDPropriete("nIdFichier")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("nIdFichier") ;
            try
            {
                return mWD_znIdFichier ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public void affectation(WDObjet vWD_pnValeur)
        {
            initAffectationValeurPropriete("nIdFichier") ;
            try
            {
                // The value is run through traiterParametre as parameter 1 with code 8, the same
                // code that getTypeRetour reports for this property.
                vWD_pnValeur = WDParametre.traiterParametre(vWD_pnValeur, 1, false, 8) ;
                // setValeur copies into the existing field object rather than replacing the
                // reference, so objects already returned by recuperation see the new id.
                mWD_znIdFichier.setValeur(vWD_pnValeur);
            }
            finally
            {
                finAffectationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 8 ;
        }
    } ;

    public final WDObjet pWD_sDossier = new WDPropriete("sDossier")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("sDossier") ;
            try
            {
                return mWD_zsDossier ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 16 ;
        }
    } ;

    /**
     * Readable and writable flag; nothing in this class sets it apart from this setter.
     */
    public final WDObjet pWD_bFichierOuvert = new WDPropriete("bFichierOuvert")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("bFichierOuvert") ;
            try
            {
                return mWD_zbFichierOuvert ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public void affectation(WDObjet vWD_pbValeur)
        {
            initAffectationValeurPropriete("bFichierOuvert") ;
            try
            {
                // Converted with code 1, matching getTypeRetour below.
                vWD_pbValeur = WDParametre.traiterParametre(vWD_pbValeur, 1, false, 1) ;
                mWD_zbFichierOuvert.setValeur(vWD_pbValeur);
            }
            finally
            {
                finAffectationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 1 ;
        }
    } ;

    /**
     * Read-only, so this flag keeps its initial false unless changed through the field.
     */
    public final WDObjet pWD_bCryptageActif = new WDPropriete("bCryptageActif")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("bCryptageActif") ;
            try
            {
                return mWD_zbCryptageActif ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 1 ;
        }
    } ;

    /**
     * Writable text; the setter converts with code 16 before storing.
     */
    public final WDObjet pWD_sTexteSiCryptage = new WDPropriete("sTexteSiCryptage")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("sTexteSiCryptage") ;
            try
            {
                return mWD_zsTexteSiCryptage ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public void affectation(WDObjet vWD_psValeur)
        {
            initAffectationValeurPropriete("sTexteSiCryptage") ;
            try
            {
                vWD_psValeur = WDParametre.traiterParametre(vWD_psValeur, 1, false, 16) ;
                mWD_zsTexteSiCryptage.setValeur(vWD_psValeur);
            }
            finally
            {
                finAffectationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 16 ;
        }
    } ;

    /**
     * Writable flag that starts as true.
     */
    public final WDObjet pWD_bDetectionCryptageAuto = new WDPropriete("bDetectionCryptageAuto")
    {
        @Override
        public WDObjet recuperation()
        {
            initRecuperationValeurPropriete("bDetectionCryptageAuto") ;
            try
            {
                return mWD_zbDetectionCryptageAuto ;
            }
            finally
            {
                finRecuperationValeurPropriete() ;
            }
        }

        @Override
        public void affectation(WDObjet vWD_Valeur)
        {
            initAffectationValeurPropriete("bDetectionCryptageAuto") ;
            try
            {
                // Unlike the other setters, the value is stored directly with no traiterParametre
                // conversion step.
                mWD_zbDetectionCryptageAuto.setValeur(vWD_Valeur);
            }
            finally
            {
                finAffectationValeurPropriete() ;
            }
        }

        @Override
        public int getTypeRetour()
        {
            return 1 ;
        }
    } ;

    /**
     * Normalises four path arguments in place and rebuilds the joined path from them, so
     * afterwards the four stay consistent with one another.
     */
    public static WDObjet fWD_gbEclaterCheminFichierExtension(WDObjet vWD_psDossierFichierExtension, WDObjet vWD_psDossier, WDObjet vWD_psFichier, WDObjet vWD_psExtension)
    {
        // Paired with finExecMethodeClasse in the finally block so the runtime is told the method
        // ended even if a call below throws.
        initExecMethodeStatiqueClasse("gbEclaterCheminFichierExtension", "cl_Fichier") ;
        try
        {
            // Set to true below and never changed, so every normal return yields true.
            WDObjet vWD_bResultat = new WDBooleen() ;
            WDObjet vWD_sTexteTmp = new WDChaineU() ;

            // Each argument is converted with code 16 and its position (1 to 4); all later writes
            // go to these converted objects.
            vWD_psDossierFichierExtension = WDParametre.traiterParametre(vWD_psDossierFichierExtension, 1, false, 16) ;
            vWD_psDossier = WDParametre.traiterParametre(vWD_psDossier, 2, false, 16) ;
            vWD_psFichier = WDParametre.traiterParametre(vWD_psFichier, 3, false, 16) ;
            vWD_psExtension = WDParametre.traiterParametre(vWD_psExtension, 4, false, 16) ;

            // La valeur de retour
            vWD_bResultat.setValeur(true) ;

            //Si un fichier est défini -> on éclate le tout
            if (WDAPIChaine.sansEspace(vWD_psDossierFichierExtension).opDiff(""))
            {
                // When the joined path is set, each piece is first taken from it; the piece
                // extracted with code 3 becomes the folder.
                vWD_sTexteTmp.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psDossierFichierExtension.getString(), 3))) ;
                // An empty extracted folder falls back to the separately passed folder, normalised
                // the same way.
                if (vWD_sTexteTmp.opDiff(""))
                {
                    // completeRep appends the directory separator, so the folder can be joined
                    // straight onto the file name.
                    vWD_psDossier.setValeur(WDAPIChaine.completeRep(vWD_sTexteTmp.getString())) ;
                }
                else
                {
                    vWD_psDossier.setValeur(WDAPIChaine.completeRep(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psDossier.getString(), 3)).getString())) ;
                }

                // The piece extracted with code 4 becomes the file name, trimmed of spaces.
                vWD_sTexteTmp.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psDossierFichierExtension.getString(), 4))) ;
                if (vWD_sTexteTmp.opDiff(""))
                {
                    vWD_psFichier.setValeur(vWD_sTexteTmp) ;
                }
                else
                {
                    // Fallback: the separate file argument is reduced with the same code 4
                    // extraction, so any folder or extension inside it is dropped.
                    vWD_psFichier.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psFichier.getString(), 4))) ;
                }

                // The piece extracted with code 8 becomes the extension whenever the joined path
                // has one.
                vWD_sTexteTmp.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psDossierFichierExtension.getString(), 8))) ;
                if (vWD_sTexteTmp.opDiff(""))
                {
                    vWD_psExtension.setValeur(vWD_sTexteTmp) ;
                }
                else
                {
                    // With no extension in the joined path, the separate extension argument is
                    // normalised: blank becomes empty, and otherwise it is made to start with a
                    // dot.
                    if (WDAPIChaine.sansEspace(vWD_psExtension).opEgal(""))
                    {
                        vWD_psExtension.setValeur("") ;
                    }
                    else
                    {
                        // A dot anywhere in the argument makes Position return a positive value,
                        // so the extension is re-extracted with code 8; "txt" has no dot and gets
                        // ".txt".
                        if (WDAPIChaine.position(vWD_psExtension, new WDChaineU(".")).opSup(0))
                        {
                            vWD_psExtension.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psExtension.getString(), 8))) ;
                        }
                        else
                        {
                            // The argument is trimmed before the dot is added, so " csv " becomes
                            // ".csv".
                            vWD_psExtension.setValeur(new WDChaineU(".").opPlus(WDAPIChaine.sansEspace(vWD_psExtension))) ;
                        }
                    }
                }
            }
            else//On affine juste ce qu'il faut
            {
                //On formate le répertoire si il existe
                vWD_psDossier.setValeur(WDAPIChaine.completeRep(vWD_psDossier.getString())) ;

                // With no joined path, the file argument is reduced with code 4 and trimmed, as in
                // the fallback above.
                vWD_psFichier.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psFichier.getString(), 4))) ;

                // Same extension rule as the first branch: blank stays empty, a dotted value is
                // re-extracted, and anything else gets a leading dot.
                if (WDAPIChaine.sansEspace(vWD_psExtension).opEgal(""))
                    vWD_psExtension.setValeur("") ;
                else
                {
                    if (WDAPIChaine.position(vWD_psExtension, new WDChaineU(".")).opSup(0))
                        vWD_psExtension.setValeur(WDAPIChaine.sansEspace(WDAPIFichier.fExtraitChemin(vWD_psExtension.getString(), 8))) ;
                    else
                        vWD_psExtension.setValeur(new WDChaineU(".").opPlus(WDAPIChaine.sansEspace(vWD_psExtension))) ;
                }
            }

            //On assemble le chemin complet a partir des valeur remises en forme
            vWD_psDossierFichierExtension.setValeur(vWD_psDossier.opPlus(vWD_psFichier).opPlus(vWD_psExtension)) ;

            // Reached after the joined path is rebuilt from folder, file name and extension, for
            // example completed folder "data" plus "report" plus ".csv".
            return vWD_bResultat ;
        }
        finally
        {
            // Runs on every exit, including exceptions thrown by the string or file calls above.
            finExecMethodeClasse() ;
        }
    }
}
