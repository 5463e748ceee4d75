package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Extracteur de lignes d'import de BL à partir d'un fichier texte à positions fixes.
 */
@SuppressWarnings("all")
class GWDCcl_ImportBL_ExtracteurLigne_Linde extends GWDCcl_ImportBL_ExtracteurLigne
{
	/**
	 * Variable WinDev : zsCheminFichier est une chaîne.
	 */
	private WDObjet mWD_zsCheminFichier=new WDChaineU();
	/**
	 * Variable WinDev : zsTexteFichier est une chaîne.
	 */
	private WDObjet mWD_zsTexteFichier=new WDChaineU();
	/**
	 * Variable WinDev : znidLigne est un entier.
	 */
	private WDObjet mWD_znidLigne=new WDEntier();
	/**
	 * Accesseur de la propriété <i>sTexteFichier</i> (contenu du fichier chargé à la première lecture).
	 */
	public final WDObjet pWD_sTexteFichier=
	new fr.pcsoft.wdjava.core.poo.WDPropriete("sTexteFichier")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ImportBL_ExtracteurLigne_Linde.this.initRecuperationValeurPropriete("sTexteFichier");
			try
			{
				if (mWD_zsTexteFichier.opEgal("")) 
				{
					mWD_zsTexteFichier.setValeur(WDAPIFichier.fChargeTexte(mWD_zsCheminFichier.getString()));
					mWD_zsTexteFichier.setValeur(WDAPIChaine.remplace(mWD_zsTexteFichier,WDAPIChaine.caract(10),new WDChaineU("\r\n")));
				}
				return mWD_zsTexteFichier;
			}
			finally
			{
				GWDCcl_ImportBL_ExtracteurLigne_Linde.finRecuperationValeurPropriete();
			}
		}
		@Override
		public int getTypeRetour()
		{
			return 16;
		}
	};
	
	/**
	 * Constructeur.
	 * @param vWD_psCheminFichier Chemin du fichier à importer.
	 */
	public GWDCcl_ImportBL_ExtracteurLigne_Linde(WDObjet vWD_psCheminFichier)
	{
		initExecConstructeurClasse();
		try
		{
			mWD_zsCheminFichier.setValeur(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psCheminFichier,1,false, 16));
			mWD_zsTexteFichier.setValeur("");
			mWD_znidLigne.setValeur(1);
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	/**
	 * Retourne un membre de la classe recherché par son nom.
	 * @param sNomMembre Le nom du membre
	 * @return Le membre trouvé, sinon le résultat de la classe de base.
	 * @hidden
	 */
	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return ((sNomMembre.equals("zscheminfichier"))?mWD_zsCheminFichier:
		(sNomMembre.equals("zstextefichier"))?mWD_zsTexteFichier:
		(sNomMembre.equals("znidligne"))?mWD_znidLigne:
		super.getMembreByName(sNomMembre));
	}

	/**
	 * Remplit la description d'un membre de la classe recherché par son numéro.
	 * @param nIndice Le numéro du membre.
	 * @param membre Instance de l'objet de description du membre (à remplir par la classe).
	 * @return <code>true</code> si le membre a été identifié.
	 * @hidden
	 */
	@Override
	protected boolean getMembreByIndex(int nIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
	{
		boolean bRetour=true;
		switch(nIndice)
		{
			case 0:
				membre.m_refMembre=mWD_zsCheminFichier;
				membre.m_strNomMembre="mWD_zsCheminFichier";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zsCheminFichier";
				membre.m_bSerialisable=true;
				break;
			case 1:
				membre.m_refMembre=mWD_zsTexteFichier;
				membre.m_strNomMembre="mWD_zsTexteFichier";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zsTexteFichier";
				membre.m_bSerialisable=true;
				break;
			case 2:
				membre.m_refMembre=mWD_znidLigne;
				membre.m_strNomMembre="mWD_znidLigne";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="znidLigne";
				membre.m_bSerialisable=true;
				break;
			default :
			{
				bRetour=super.getMembreByIndex(nIndice-3,membre);
}		}
		return bRetour;
	}

	/**
	 * Retourne la propriété de la classe correspondant à <i>sNomPropriete</i>.
	 * @param sNomPropriete Nom de la propriété.
	 * @return L'instance de la classe dérivant de WDPropriete dont le nom correspond à <i>sNomPropriete</i>.
	 * @hidden
	 */
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String sNomPropriete)
	{
		return ((sNomPropriete.equals("stextefichier"))?(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_sTexteFichier:
		super.getProprieteByName(sNomPropriete));
	}
	/**
	 * Retourne la propriété de la classe correspondant au numéro <i>nIndice</i>.
	 * @param nIndice Le numéro de la propriété recherchée.
	 * @return L'instance de la propriété recherchée.
	 * @hidden
	 */
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nIndice)
	{
		fr.pcsoft.wdjava.core.poo.WDPropriete prop;
		switch(nIndice)
		{
			case 0:
				prop=(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_sTexteFichier;
				break;
			default :
			{
				prop=super.getProprieteByIndex(nIndice-1);
}		}
		return prop;
	}
	/**
	 * Procédure de destruction de la classe.
	 * @hidden
	 */
	@Override
	protected void destructeur()
	{
	}
	/**
	 * Lit la ligne suivante du fichier texte.
	 * @return La ligne lue, ou "\u0004" en fin de fichier.
	 */
	public WDObjet fWD_sGetLigne()
	{
		initExecMethodeClasse("sGetLigne");
		WDObjet vWD_lsResultat=WDVarNonAllouee.ref;
		try
		{
			vWD_lsResultat=new WDChaineU();
			vWD_lsResultat.setValeur(WDAPIChaine.extraitChaine(pWD_sTexteFichier,mWD_znidLigne.getInt(),new WDChaineU("\r\n")));
			// Une ligne vide suivie de la fin du texte est traitée comme la fin du fichier
			if (vWD_lsResultat.opEgal("") && WDAPIChaine.extraitChaine(pWD_sTexteFichier,mWD_znidLigne.opPlus(1).getInt(),new WDChaineU("\r\n")).opEgal("\u0004")) 
			{
				vWD_lsResultat.setValeur("\u0004");
			}
			if (vWD_lsResultat.opDiff("\u0004")) 
			{
				mWD_znidLigne.opInc();
			}
			else {
				mWD_znidLigne.setValeur(1);
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lsResultat;
	}
	/**
	 * Extrait la ligne suivante du fichier dans une structure Stct_LigneImportBL.
	 * @return La ligne extraite, ou NULL en fin de fichier.
	 */
	@Override
	public WDObjet fWD_stExtraireLigne()
	{
		initExecMethodeClasse("stExtraireLigne");
		WDObjet vWD_stLigne=WDVarNonAllouee.ref;
		try
		{
			WDObjet vWD_lsligne=new WDChaineU();
			vWD_stLigne=new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique(GWDCSTR_LigneImportBL.class);
			vWD_lsligne.setValeur(fWD_sGetLigne());
			if (vWD_lsligne.opEgal("\u0004")) 
			{
				vWD_stLigne.setValeur(WDObjet.NULL);
			}
			else {
				vWD_stLigne.setValeur(new GWDCSTR_LigneImportBL());
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(true);
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDateBL.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.chaineVersDate(vWD_lsligne.extrairePartieChaine(7,8).getString(),"AAAAMMJJ"));
				WDObjet vWD_sCodeEntreeSortie=null;
				vWD_sCodeEntreeSortie=vWD_lsligne.extraireChaine(30);
				if (vWD_sCodeEntreeSortie.opEgal("I")) 
				{
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("E");
				}
				else if (vWD_sCodeEntreeSortie.opEgal("O")) 
				{
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("S");
				}
				else {
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("");
				}
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumSerie.setValeur(WDAPIChaine.chaineFormate(vWD_lsligne.extrairePartieChaine(31,18),1));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_rQuantite.setValeur(WDAPIChaine.val(vWD_lsligne.extrairePartieChaine(49,7)));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumBl.setValeur(vWD_lsligne.extrairePartieChaine(56,10));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumLot.setValeur(WDAPIChaine.majuscule(vWD_lsligne.extrairePartieChaine(66,10)));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeProduit.setValeur(WDAPIChaine.chaineFormate(vWD_lsligne.extrairePartieChaine(78,18),1));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeSiteClient.setValeur(WDAPIChaine.chaineFormate(vWD_lsligne.extrairePartieChaine(20,10),1));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDatePeremption.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.chaineVersDate(vWD_lsligne.extrairePartieChaine(116,8).getString(),"AAAAMMJJ"));
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(fWD_bStructureValide(vWD_stLigne));
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_stLigne;
	}
}
