package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Extracteur des lignes d'un fichier de BL
 *
 */
class GWDCcl_ImportBL_Extracteurligne_AirLiquide extends GWDCcl_ImportBL_ExtracteurLigne
{
	//-----------------------------------------------------------------
	// Membres
	//-----------------------------------------------------------------
	// Nom du fichier de BL
	private WDObjet mWD_zsCheminFichier = new WDChaineU();
	// Texte du fichier
	private WDObjet mWD_zsTexteFichier = new WDChaineU();
	// N° de la ligne
	private WDObjet mWD_znidLigne = new WDEntier();

	//-----------------------------------------------------------------
    // Propriétés.
	//-----------------------------------------------------------------
    public final WDObjet pWD_sTexteFichier = new WDPropriete("sTexteFichier") {
        public WDObjet recuperation() {
            GWDCcl_ImportBL_Extracteurligne_AirLiquide.this.initRecuperationValeurPropriete("sTexteFichier");
            try {
            	if (mWD_zsTexteFichier.opEgal(""))
            	{
            		// Au premier accès, on récupère le fichier dans la chaîne correspondante.
            		mWD_zsTexteFichier.setValeur(WDAPIFichier.fChargeTexte(mWD_zsCheminFichier.getString()));
            	}
            	return mWD_zsTexteFichier;
            } finally {
                GWDCcl_ImportBL_Extracteurligne_AirLiquide.finRecuperationValeurPropriete();
            }
        }

        public int getTypeRetour() { return 16; }
    };	

	//----------------------------------------------------------------
	// Constructeur
	//----------------------------------------------------------------
	public GWDCcl_ImportBL_Extracteurligne_AirLiquide(WDObjet vWD_psCheminFichier)
	{
		super();

		initExecConstructeurClasse();
		try {
			mWD_zsCheminFichier.setValeur(WDParametre.traiterParametre(vWD_psCheminFichier, 1, false, 16));

			mWD_zsTexteFichier.setValeur("");
			mWD_znidLigne.setValeur(1);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	//-----------------------------------------------------------------
	// Accesseurs
	//-----------------------------------------------------------------
    protected WDObjet getMembreByName(String sNomMembre) {
        if (sNomMembre.equals("zscheminfichier")) return mWD_zsCheminFichier;
        if (sNomMembre.equals("zstextefichier")) return mWD_zsTexteFichier;
        if (sNomMembre.equals("znidligne")) return mWD_znidLigne;

        return super.getMembreByName(sNomMembre);
    }

    protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
        switch (nIndice){
            case 0 :
                membre.m_refMembre = mWD_zsCheminFichier;
                membre.m_strNomMembre = "mWD_zsCheminFichier";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "zsCheminFichier";
                membre.m_bSerialisable = true;
                break;
            case 1 :
                membre.m_refMembre = mWD_zsTexteFichier;
                membre.m_strNomMembre = "mWD_zsTexteFichier";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "zsTexteFichier";
                membre.m_bSerialisable = true;
                break;
            case 2 :
                membre.m_refMembre = mWD_znidLigne;
                membre.m_strNomMembre = "mWD_znidLigne";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "znidLigne";
                membre.m_bSerialisable = true;
                break;
            default :
                return super.getMembreByIndex(nIndice - 3, membre);
        }
        return true;
    }

    protected WDPropriete getProprieteByName(String sNomPropriete) {
        if (sNomPropriete.equals("stextefichier")) return (WDPropriete) pWD_sTexteFichier;

        return super.getProprieteByName(sNomPropriete);
    }

    protected WDPropriete getProprieteByIndex(int nIndice) {
        switch (nIndice){
            case 0 :
                return (WDPropriete) pWD_sTexteFichier;
        }
        return super.getProprieteByIndex(nIndice - 1);
    }

	//-----------------------------------------------------------------
	// Destructeur
	//-----------------------------------------------------------------
	protected void destructeur() {
	}

	//-----------------------------------------------------------------
	// Méthodes
	//-----------------------------------------------------------------
	/**
	 * Extrait la ligne correspondante et retourne la structure remplie.
	 * 
	 */
	public WDObjet fWD_stExtraireLigne()
	{
		initExecMethodeClasse("stExtraireLigne");
		try {
			WDVarNonAllouee ref = WDVarNonAllouee.ref;
			WDChaineU vWD_lsligne = new WDChaineU();
			WDObjet vWD_stLigne = new WDInstanceDynamique(GWDCSTR_LigneImportBL.class);
			// Récupère la ligne courante dans le texte et la stocke dans la variable lsligne
			vWD_lsligne.setValeur(fWD_sGetLigne());
			if (vWD_lsligne.opEgal("\u0004")) {
				// Fin de texte, renvoie une structure nulle
				vWD_stLigne.setValeur(WDObjet.NULL);
			} else {
				// Initialise la structure
				vWD_stLigne.setValeur(new GWDCSTR_LigneImportBL());
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(true);
				// Extrait les informations une à une de la ligne
				// Extrait le numéro de BL de la ligne courante
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumBl
				.setValeur(vWD_lsligne.extrairePartieChaine(1, 9));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeSiteClient
				.setValeur(vWD_lsligne.extrairePartieChaine(21, 10));
				
				WDObjet vWD_vDDDAction = vWD_lsligne.extraireChaine(33);
				if (vWD_vDDDAction.opEgal("L")) {
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("E");
				} else if (vWD_vDDDAction.opEgal("R")) {
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("S");
				} else {
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("");
				}
				
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDateBL.setValeur(
						WDAPIDate.chaineVersDate(vWD_lsligne.extrairePartieChaine(34, 8).getString(), "JJMMAAAA"));
				// Extrait les 14 caractères du Code Produit
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeProduit
				.setValeur(vWD_lsligne.extrairePartieChaine(42, 14));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumSerie
				.setValeur(WDAPIChaine.chaineFormate(vWD_lsligne.extrairePartieChaine(101, 7), 1));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumLot
				.setValeur(WDAPIChaine.majuscule(vWD_lsligne.extrairePartieChaine(64, 17)));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_rQuantite.setValeur(WDAPIChaine.val(vWD_lsligne
						.extrairePartieChaine(84, 7)));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDatePeremption.setValeur(
						WDAPIDate.chaineVersDate(vWD_lsligne.extrairePartieChaine(91, 8).getString(), "JJMMAAAA"));
				// Validation finale
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(fWD_bStructureValide(vWD_stLigne));
			}
			return vWD_stLigne;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	/**
	 * Retourne la ligne courante du texte.
	 */
	public WDObjet fWD_sGetLigne() {
		initExecMethodeClasse("sGetLigne");
		try {
			WDChaineU vWD_lsResultat = new WDChaineU();
			// Récupère une ligne du texte et la stocke dans la variable lsResultat. Un texte est une liste de
			// chaîne
			// terminées chacune par un passage à la ligne. Le numéro de ligne correspond donc au numéro de chaîne.
			vWD_lsResultat.setValeur(WDAPIChaine.extraitChaine(pWD_sTexteFichier, mWD_znidLigne.getInt(),
					new WDChaineU("\r\n")));
			// Une ligne vide suivie de la fin de texte est traitée comme la fin de texte
			if (vWD_lsResultat.opEgal("") 
			&& WDAPIChaine.extraitChaine(pWD_sTexteFichier, mWD_znidLigne.opPlus(1).getInt(), new WDChaineU("\r\n")).opEgal("\u0004")) {
				vWD_lsResultat.setValeur("\u0004");
			}
			if (vWD_lsResultat.opDiff("\u0004")) {
				mWD_znidLigne.opInc();
			} else {
				mWD_znidLigne.setValeur(1);
			}
			return vWD_lsResultat;
		}
		finally
		{
			finExecMethodeClasse();
		}
		
	}
}
