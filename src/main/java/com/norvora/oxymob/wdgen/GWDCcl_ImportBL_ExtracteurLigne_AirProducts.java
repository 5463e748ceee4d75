package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Extracteur de lignes d'import de BL à partir d'un fichier Xls.
 */
@SuppressWarnings("all")
class GWDCcl_ImportBL_ExtracteurLigne_AirProducts extends GWDCcl_ImportBL_ExtracteurLigne
{
	/**
	 * Variable WinDev : zsCheminFichier est une chaîne.
	 */
	private WDObjet mWD_zsCheminFichier=new WDChaineU();
	/**
	 * Variable WinDev : zbPremiereLigne est un booléen.
	 */
	private WDObjet mWD_zbPremiereLigne=new WDBooleen();
	/**
	 * Variable WinDev : zoFichier est un Ccl_FichierXls.
	 */
	private WDObjet mWD_zoFichier=WDVarNonAllouee.ref;
	/**
	 * Accesseur de la propriété <i>oFichier</i> (fichier Xls créé à la première lecture).
	 */
	public final WDObjet pWD_oFichier=
	new fr.pcsoft.wdjava.core.poo.WDPropriete("oFichier")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ImportBL_ExtracteurLigne_AirProducts.this.initRecuperationValeurPropriete("oFichier");
			try
			{
				if (mWD_zoFichier.isNull()) 
				{
					mWD_zoFichier.setValeur(new GWDCcl_FichierXls(mWD_zsCheminFichier));
				}
				return mWD_zoFichier;
			}
			finally
			{
				GWDCcl_ImportBL_ExtracteurLigne_AirProducts.finRecuperationValeurPropriete();
			}
		}
		@Override
		public int getTypeRetour()
		{
			return 37;
		}
	};
	
	/**
	 * Accesseur de la propriété <i>nNbLigne</i>.
	 */
	public final WDObjet pWD_nNbLigne=
	new fr.pcsoft.wdjava.core.poo.WDPropriete("nNbLigne")
	{
		@Override
		public WDObjet recuperation()
		{
			GWDCcl_ImportBL_ExtracteurLigne_AirProducts.this.initRecuperationValeurPropriete("nNbLigne");
			try
			{
				return pWD_oFichier.checkType(GWDCcl_FichierXls.class).pWD_nNbLignesATraiter;
			}
			finally
			{
				GWDCcl_ImportBL_ExtracteurLigne_AirProducts.finRecuperationValeurPropriete();
			}
		}
		@Override
		public int getTypeRetour()
		{
			return 9;
		}
	};
	
	/**
	 * Constructeur.
	 * @param vWD_psCheminFichier Chemin du fichier à importer.
	 */
	public GWDCcl_ImportBL_ExtracteurLigne_AirProducts(WDObjet vWD_psCheminFichier)
	{
		mWD_zoFichier=new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique(GWDCcl_FichierXls.class);
		initExecConstructeurClasse();
		try
		{
			mWD_zsCheminFichier.setValeur(fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psCheminFichier,1,false, 16));
			mWD_zbPremiereLigne.setValeur(true);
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
		return ((sNomMembre.equals("zscheminfichier")))?mWD_zsCheminFichier:
		(sNomMembre.equals("zbpremiereligne"))?mWD_zbPremiereLigne:
		(sNomMembre.equals("zofichier"))?mWD_zoFichier:
		super.getMembreByName(sNomMembre);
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
				membre.m_refMembre=mWD_zbPremiereLigne;
				membre.m_strNomMembre="mWD_zbPremiereLigne";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zbPremiereLigne";
				membre.m_bSerialisable=true;
				break;
			case 2:
				membre.m_refMembre=mWD_zoFichier;
				membre.m_strNomMembre="mWD_zoFichier";
				membre.m_bStatique=false;
				membre.m_strNomMembreWL="zoFichier";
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
		return ((sNomPropriete.equals("ofichier"))?(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_oFichier:
		(sNomPropriete.equals("nnbligne"))?(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_nNbLigne:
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
				prop=(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_oFichier;
				break;
			case 1:
				prop=(fr.pcsoft.wdjava.core.poo.WDPropriete)pWD_nNbLigne;
				break;
			default :
			{
				prop=super.getProprieteByIndex(nIndice-2);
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
		if (mWD_zoFichier.isNotNull()) 
		{
			mWD_zoFichier.liberer();
		}
	}
	/**
	 * Extrait la ligne suivante du fichier dans une structure Stct_LigneImportBL.
	 * @return La ligne extraite, ou NULL en fin de fichier ou sur une ligne vide.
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
			vWD_lsligne.setValeur(fWD_sGetLigne(new WDEntier(10)));
			// "\u0004" marque la fin du fichier
			if (vWD_lsligne.opEgal("\u0004") || WDAPIChaine.sansEspace(vWD_lsligne).opEgal("")) 
			{
				vWD_stLigne.setValeur(WDObjet.NULL);
			}
			else {
				vWD_stLigne.setValeur(new GWDCSTR_LigneImportBL());
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(vWD_lsligne.opDiff(""));
				if (vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.getBoolean()) 
				{
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeSiteClient.setValeur(WDAPIChaine.extraitChaine(vWD_lsligne,1,new WDChaineU("\t")));
					WDObjet vWD_sCodeEntreeSortie=null;
					vWD_sCodeEntreeSortie=WDAPIChaine.extraitChaine(vWD_lsligne,3,new WDChaineU("\t"));
					if (vWD_sCodeEntreeSortie.opEgal("ZLF")) 
					{
						vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("E");
					}
					else if (vWD_sCodeEntreeSortie.opEgal("ZLO")) 
					{
						vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("S");
					}
					else {
						vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeEntreeSortie.setValeur("");
					}
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDateBL.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.chaineVersDate(WDAPIChaine.extraitChaine(vWD_lsligne,4,new WDChaineU("\t")).getString(),"JJ/MM/AAAA"));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sCodeProduit.setValeur(WDAPIChaine.extraitChaine(vWD_lsligne,5,new WDChaineU("\t")));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumSerie.setValeur(WDAPIChaine.extraitChaine(vWD_lsligne,7,new WDChaineU("\t")));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumLot.setValeur(WDAPIChaine.majuscule(WDAPIChaine.extraitChaine(vWD_lsligne,8,new WDChaineU("\t"))));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_dDatePeremption.setValeur(fr.pcsoft.wdjava.api.WDAPIDate.chaineVersDate(WDAPIChaine.extraitChaine(vWD_lsligne,9,new WDChaineU("\t")).getString(),"JJ/MM/AAAA"));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_sNumBl.setValeur(WDAPIChaine.extraitChaine(vWD_lsligne,10,new WDChaineU("\t")));
					vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_rQuantite.setValeur(1);
				}
				vWD_stLigne.checkType(GWDCSTR_LigneImportBL.class).mWD_bLigneValide.setValeur(fWD_bStructureValide(vWD_stLigne));
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_stLigne;
	}
	/**
	 * Lit la ligne suivante du fichier Xls.
	 * @param vWD_npNbColonnes Nombre de colonnes à lire.
	 * @return La ligne lue, ou "\u0004" en fin de fichier.
	 */
	public WDObjet fWD_sGetLigne(WDObjet vWD_npNbColonnes)
	{
		initExecMethodeClasse("sGetLigne");
		WDObjet vWD_lsResultat=WDVarNonAllouee.ref;
		try
		{
			vWD_lsResultat=new WDChaineU();
			WDObjet vWD_nNbColonnes=null;
			vWD_nNbColonnes=fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_npNbColonnes,1,false, 8);
			if (mWD_zbPremiereLigne.getBoolean()) 
			{
				vWD_lsResultat.setValeur(pWD_oFichier.checkType(GWDCcl_FichierXls.class).fWD_sLitPremiereLigne(vWD_nNbColonnes));
				mWD_zbPremiereLigne.setValeur(false);
			}
			else {
				vWD_lsResultat.setValeur(pWD_oFichier.checkType(GWDCcl_FichierXls.class).fWD_sLitLigneSuivante(vWD_nNbColonnes));
			}
			if (vWD_lsResultat.opEgal("\u0004")) 
			{
				mWD_zbPremiereLigne.setValeur(true);
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lsResultat;
	}
}
