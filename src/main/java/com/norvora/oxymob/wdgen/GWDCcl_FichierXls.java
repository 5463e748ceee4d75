package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/*Classe FichierXLS 
	paramètres : nom du fichier à importer.
	propriétés :
	- nNbLignesTotal : nombre de lignes du fichier
	- nNbLignesATraiter : nb lignes total - 1. Compte les lignes sans les entêtes
	- sFichierXLS : nom du fichier importé
	Membres :
	 - znIndexEnCours.
	 - zsFichierXLS
	 - znNbLignesTotal
	 - znResultatOuvertureXLS*/
class GWDCcl_FichierXls extends WDClasse
{
	// Variables membres
	private WDObjet mWD_zsFichierXls = new WDChaineU();
	private WDObjet mWD_znNblignesTotal = new WDEntier();
	private WDObjet mWD_znIndexencours = new WDEntier();
	private WDObjet mWD_znResultatouverturexls = new WDEntier();
	private org.apache.poi.ss.usermodel.Sheet m_feuille;
	public WDObjet fWD_sLitLigneSuivante(WDObjet vWD_npNbColonnes)
	{
		initExecMethodeClasse("sLitLigneSuivante");
		WDObjet vWD_lsDonnees;
		try
		{
			vWD_lsDonnees = new WDChaineU();
			WDObjet vWD_lbValeurRetourInit = new WDBooleen();
			WDObjet vWD_npNbCol = (WDObjet)WDParametre.traiterParametre(
				vWD_npNbColonnes, 
				1, 
				false, 
				8);
			vWD_lbValeurRetourInit.setValeur(true);
			if (mWD_znIndexencours.opEgal(-1))
			{
				vWD_lbValeurRetourInit.setValeur(fWD_initialisation());
			}
			if (vWD_lbValeurRetourInit.opEgal(true))
			{
				if (mWD_znIndexencours.opDiff(pWD_nNbLignesTotal)&
					mWD_znIndexencours.opSupEgal(2))
				{
					mWD_znIndexencours.setValeur(mWD_znIndexencours.opPlus(1));
					vWD_lsDonnees.setValeur(fWD_sLitLigne(mWD_znIndexencours, 
					vWD_npNbCol));
				}
				else
				{
					GWDCcl_Log.fWD_gbLog(new WDChaineU("Fin de fichier."));
					vWD_lsDonnees.setValeur("\u0004");
				}
			}
			else
			{
				vWD_lsDonnees.setValeur("");
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec  à l'initialisation"));
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lsDonnees;
	}
	public WDObjet fWD_sLitLigne(WDObjet vWD_index, WDObjet vWD_npTaille)
	{
		initExecMethodeClasse("sLitLigne");
		WDObjet vWD_sDonnees;
		try
		{
			vWD_sDonnees = new WDChaineU();
			WDObjet vWD_nIndex = WDParametre.traiterParametre(
				vWD_index, 
				1, 
				false, 
				8);
			WDObjet vWD_nTaille = WDParametre.traiterParametre(
				vWD_npTaille, 
				2, 
				false, 
				8);
			org.apache.poi.ss.usermodel.Row ligne = m_feuille == null || vWD_nIndex.getInt() < 1 ? null : m_feuille.getRow(vWD_nIndex.getInt() - 1);
			if (ligne != null)
			{
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < vWD_nTaille.getInt(); i++)
				{
					if (i > 0)
					{
						sb.append('\t');
					}
					org.apache.poi.ss.usermodel.Cell cellule = ligne.getCell(i);
					if (cellule != null && cellule.getCellType() == org.apache.poi.ss.usermodel.CellType.NUMERIC && org.apache.poi.ss.usermodel.DateUtil.isCellDateFormatted(cellule))
					{
						sb.append(new java.text.SimpleDateFormat("dd/MM/yyyy").format(cellule.getDateCellValue()));
					}
					else if (cellule != null)
					{
						sb.append(new org.apache.poi.ss.usermodel.DataFormatter().formatCellValue(cellule));
					}
				}
				vWD_sDonnees.setValeur(sb.toString());
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_sDonnees;
	}
	public final WDObjet pWD_nNbLignesTotal = 
		new WDPropriete("nNbLignesTotal")
		{
			public WDObjet recuperation()
			{
				initRecuperationValeurPropriete("nNbLignesTotal");
				try
				{
					return mWD_znNblignesTotal;
				}
				finally
				{
					finRecuperationValeurPropriete();
				}
			}
			public void affectation(WDObjet vWD_npValeur)
			{
				initAffectationValeurPropriete("nNbLignesTotal");
				try
				{
					WDObjet objet = (WDObjet)WDParametre.traiterParametre(
						vWD_npValeur, 
						1, 
						false, 
						8);
					mWD_znNblignesTotal.setValeur(objet);
				}
				finally
				{
					finAffectationValeurPropriete();
				}
			}
			public int getTypeRetour()
			{
				return 8;
			}
		};
	public final WDObjet pWD_sFichierXls = 
		new WDPropriete("sFichierXls")
		{
			public WDObjet recuperation()
			{
				initRecuperationValeurPropriete("sFichierXls");
				try
				{
					return mWD_zsFichierXls;
				}
				finally
				{
					finRecuperationValeurPropriete();
				}
			}
			public void affectation(WDObjet vWD_lspValeur)
			{
				initAffectationValeurPropriete("sFichierXls");
				try
				{
					WDObjet objet = (WDObjet)WDParametre.traiterParametre(
						vWD_lspValeur, 
						1, 
						false, 
						16);
					mWD_zsFichierXls.setValeur(objet);
				}
				finally
				{
					finAffectationValeurPropriete();
				}
			}
			public int getTypeRetour()
			{
				return 16;
			}
		};
	public final WDObjet pWD_nNbLignesATraiter = 
		new WDPropriete("nNbLignesATraiter")
		{
			public WDObjet recuperation()
			{
				initRecuperationValeurPropriete("nNbLignesATraiter");
				try
				{
					return pWD_nNbLignesTotal.opMoins(1);
				}
				finally
				{
					finRecuperationValeurPropriete();
				}
			}
			public int getTypeRetour()
			{
				return 9;
			}
		};
	public GWDCcl_FichierXls(WDObjet vWD_spFichierxls)
	{
		initExecConstructeurClasse();
		try
		{
			mWD_zsFichierXls.setValeur((WDObjet)WDParametre.traiterParametre(
				vWD_spFichierxls, 
				1, 
				false, 
				16));
			mWD_znIndexencours.setValeur(-1);
			fWD_initialisation();
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	protected WDObjet getMembreByName(String sNomMembre)
	{
		if (sNomMembre.equals("zsfichierxls"))
			return mWD_zsFichierXls;
		if (sNomMembre.equals("znnblignestotal"))
			return mWD_znNblignesTotal;
		if (sNomMembre.equals("znindexencours"))
			return mWD_znIndexencours;
		if (sNomMembre.equals("znresultatouverturexls"))
			return mWD_znResultatouverturexls;
		return super.getMembreByName(sNomMembre);
	}
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		boolean bTrouve = true;
		switch (nIndice)
		{
			case 0 : 
			{
				membre.m_refMembre = mWD_zsFichierXls;
				membre.m_strNomMembre = "mWD_zsFichierXls";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zsFichierXls";
				membre.m_bSerialisable = true;
				break;
			}
			case 1 : 
			{
				membre.m_refMembre = mWD_znNblignesTotal;
				membre.m_strNomMembre = "mWD_znNblignesTotal";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "znNblignesTotal";
				membre.m_bSerialisable = true;
				break;
			}
			case 2 : 
			{
				membre.m_refMembre = mWD_znIndexencours;
				membre.m_strNomMembre = "mWD_znIndexencours";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "znIndexencours";
				membre.m_bSerialisable = true;
				break;
			}
			case 3 : 
			{
				membre.m_refMembre = mWD_znResultatouverturexls;
				membre.m_strNomMembre = "mWD_znResultatouverturexls";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "znResultatouverturexls";
				membre.m_bSerialisable = true;
				break;
			}
			default : 
			{
				bTrouve = super.getMembreByIndex(nIndice - 4, membre);
				break;
			}
		}
		return bTrouve;
	}
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
		if (sNomPropriete.equals("nnblignestotal"))
			return (WDPropriete)pWD_nNbLignesTotal;
		if (sNomPropriete.equals("sfichierxls"))
			return (WDPropriete)pWD_sFichierXls;
		if (sNomPropriete.equals("nnblignesatraiter"))
			return (WDPropriete)pWD_nNbLignesATraiter;
		return super.getProprieteByName(sNomPropriete);
	}
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		WDPropriete propriete = null;
		switch (nIndice)
		{
			case 0 : 
			{
				propriete = (WDPropriete)pWD_nNbLignesTotal;
				break;
			}
			case 1 : 
			{
				propriete = (WDPropriete)pWD_sFichierXls;
				break;
			}
			case 2 : 
			{
				propriete = (WDPropriete)pWD_nNbLignesATraiter;
				break;
			}
			default : 
			{
				propriete = super.getProprieteByIndex(nIndice - 3);
				break;
			}
		}
		return propriete;
	}
	protected void destructeur()
	{
	}
	// Méthodes de la classe
	public WDObjet fWD_sLitPremiereLigne(WDObjet vWD_npNbColonnes)
	{
		initExecMethodeClasse("sLitPremiereLigne");
		try
		{
			WDObjet vWD_npTaille = (WDObjet)WDParametre.traiterParametre(
				vWD_npNbColonnes, 
				1, 
				false, 
				8);
			if (pWD_nNbLignesTotal.opSup(1))
			{
				mWD_znIndexencours.setValeur(2);
			}
			else
			{
				fWD_initialisation();
				if (pWD_nNbLignesTotal.opSup(1))
				{
					mWD_znIndexencours.setValeur(2);
				}
				else
				{
					mWD_znIndexencours.setValeur(-1);
				}
			}
			return fWD_sLitLigne(mWD_znIndexencours, 
			vWD_npTaille);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
	public WDObjet fWD_initialisation()
	{
		initExecMethodeClasse("Initialisation");
		WDObjet vWD_lbResultat;
		try
		{
			vWD_lbResultat = new WDBooleen();
			vWD_lbResultat.setValeur(true);
			try (java.io.InputStream flux = new java.io.FileInputStream(mWD_zsFichierXls.getString());
				org.apache.poi.hssf.usermodel.HSSFWorkbook classeur = new org.apache.poi.hssf.usermodel.HSSFWorkbook(flux))
			{
				m_feuille = classeur.getSheetAt(0);
				mWD_znNblignesTotal.setValeur(m_feuille.getLastRowNum() + 1);
				mWD_znResultatouverturexls.setValeur(1);
			}
			catch (Exception e)
			{
				m_feuille = null;
				mWD_znNblignesTotal.setValeur(0);
				mWD_znResultatouverturexls.setValeur(-1);
				GWDCcl_Log.fWD_gbLog(new WDChaineU("Ouverture du fichier XLS impossible : " + e.getMessage()));
				vWD_lbResultat.setValeur(false);
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return vWD_lbResultat;
	}
}
