/*
 * Lists the sub-directories and files of one directory in a table inside an internal window, and
 * lets the user drill down. The directory comes in as the global psPath, and init calls
 * fWD_listerRepertoire. That method shows the normalised path in lbl_Chemin, then feeds each
 * listing entry through fWD_ajouterLigne, folders first and then files. Each row holds a display
 * name, a type word and the full path in a hidden column. Selecting a row reads that hidden path
 * and opens either a new listing for a folder or FE_FileContent for a file.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPITable;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.chaine.WDParcoursSousChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonne;

public class GWDFIFI_ListFileDir extends WDFenetreInterne
{
	/**
	 * Holds the unallocated marker until declarerGlobale; fWD_listerRepertoire reads it as the
	 * directory to list.
	 */
	public WDObjet vWD_psPath = WDVarNonAllouee.ref;
	public GWDlbl_Chemin mWD_lbl_Chemin;
	public GWDtbl_Fichiers mWD_tbl_Fichiers;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		this.vWD_psPath = new WDChaineU();
		super.ajouterVariableGlobale("psPath",this.vWD_psPath);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		this.mWD_lbl_Chemin = new GWDlbl_Chemin();
		this.mWD_tbl_Fichiers = new GWDtbl_Fichiers();
	}

	public void initialiserObjet()
	{
		super.setQuid(3027411846120007973L);
		super.setChecksum("-1295366844");
		super.setNom("FI_ListFileDir");
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,457);
		super.setTitre("FI_ListFileDir");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		this.activerEcoute();
		this.mWD_lbl_Chemin.initialiserObjet();
		super.ajouter("lbl_Chemin",this.mWD_lbl_Chemin);
		this.mWD_tbl_Fichiers.initialiserObjet();
		super.ajouter("tbl_Fichiers",this.mWD_tbl_Fichiers);
		super.terminerInitialisation();
	}

	/**
	 * The listing is built once per init; the table is not cleared here, so any rows already
	 * present remain.
	 */
	public void init()
	{
		super.init();
		this.fWD_listerRepertoire();
	}

	/**
	 * Runs both listing passes between initExecProcLocale and finExecProcLocale, so the local
	 * procedure context is closed even if a pass throws.
	 */
	public void fWD_listerRepertoire()
	{
		initExecProcLocale("ListerRepertoire");
		try
		{
			WDObjet vWD_lsRepertoire = new WDChaineU();
			WDObjet vWD_lsElement = new WDChaineU();
			// completeRep is applied once, and the result is reused for the label and as the base
			// of both masks: for psPath P, each mask is completeRep(P) followed by "*.*".
			vWD_lsRepertoire.setValeur(WDAPIChaine.completeRep(this.vWD_psPath.getString()));
			this.mWD_lbl_Chemin.setValeur(vWD_lsRepertoire);
			IWDParcours loProc1 = null;
			try
			{
				// The directory listing arrives as one string that is split on CRLF; each piece
				// goes to fWD_ajouterLigne tagged "Dossier", and empty pieces are dropped there.
				loProc1 = WDParcoursSousChaine.pourTout(vWD_lsElement,null,null,WDAPIFichier.fListeRepertoire(vWD_lsRepertoire.opPlus("*.*").getString()),"\r\n",2);
				while(loProc1.testParcours())
				{
					this.fWD_ajouterLigne(loProc1.getVariableParcours(),new WDChaineU("Dossier"));
				}
			}
			finally
			{
				// finParcours runs in finally, so the iteration is closed on normal exit and on
				// exceptions; the null check covers a failure inside pourTout itself.
				if(loProc1 != null)
				{
					loProc1.finParcours();
				}
			}
			IWDParcours loProc2 = null;
			try
			{
				// Same pattern for files, tagged "Fichier"; because this pass runs after the
				// folder pass, every folder row sits above every file row.
				loProc2 = WDParcoursSousChaine.pourTout(vWD_lsElement,null,null,WDAPIFichier.fListeFichier(vWD_lsRepertoire.opPlus("*.*").getString()),"\r\n",2);
				while(loProc2.testParcours())
				{
					this.fWD_ajouterLigne(loProc2.getVariableParcours(),new WDChaineU("Fichier"));
				}
			}
			finally
			{
				if(loProc2 != null)
				{
					loProc2.finParcours();
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Appends one row for a path and its type word. An empty path adds nothing.
	 */
	public void fWD_ajouterLigne(WDObjet vWD_psChemin, WDObjet vWD_psType)
	{
		initExecProcLocale("AjouterLigne");
		try
		{
			vWD_psChemin = WDParametre.traiterParametre(vWD_psChemin,1,false,16);
			vWD_psType = WDParametre.traiterParametre(vWD_psType,2,false,16);
			// Blank entries from the listing string return here instead of creating empty rows.
			if(vWD_psChemin.opEgal(""))
			{
				return;
			}
			WDAPITable.tableAjouteLigne(this.mWD_tbl_Fichiers);
			// Setting the table value to its occurrence count positions it on the row just added,
			// so the three column writes below fill that row and not the previously selected one.
			// Example: with 3 rows, tableAjouteLigne makes 4 and the table moves to row 4.
			this.mWD_tbl_Fichiers.setValeur(this.mWD_tbl_Fichiers.getProp(EWDPropriete.PROP_OCCURRENCE));
			// The visible name is extracted from the full path with fExtraitChemin option 12,
			// while COL_Chemin below receives the full path unchanged.
			this.mWD_tbl_Fichiers.mWD_COL_Nom.setValeur(WDAPIFichier.fExtraitChemin(vWD_psChemin.getString(),12));
			this.mWD_tbl_Fichiers.mWD_COL_Type.setValeur(vWD_psType);
			this.mWD_tbl_Fichiers.mWD_COL_Chemin.setValeur(vWD_psChemin);
		}
		finally
		{
			finExecProcLocale();
		}
	}

	class GWDlbl_Chemin extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_ListFileDir.this.getWDFenetreThis());
			super.setQuid(3027411846120007972L);
			super.setChecksum("-1295471573");
			super.setNom("lbl_Chemin");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,2);
			super.setTailleInitiale(319,40);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setEllipse(0);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2960685,-1,creerPolice_GEN("Roboto",-7.0,0),3,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	class GWDtbl_Fichiers extends WDTable
	{
		public GWDCOL_Nom mWD_COL_Nom = new GWDCOL_Nom();
		public GWDCOL_Type mWD_COL_Type = new GWDCOL_Type();
		public GWDCOL_Chemin mWD_COL_Chemin = new GWDCOL_Chemin();

		class GWDCOL_Nom extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_ListFileDir.this.getWDFenetreThis());
				super.setNom("COL_Nom");
				super.setType(24);
				super.setLibelle("Nom");
				super.setTailleInitiale(220,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_Type extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_ListFileDir.this.getWDFenetreThis());
				super.setNom("COL_Type");
				super.setType(24);
				super.setLibelle("Type");
				super.setTailleInitiale(80,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		/**
		 * This 10-wide column is hidden; it carries the full path that selectionLigne needs,
		 * because the visible name alone cannot reopen the entry.
		 */
		class GWDCOL_Chemin extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFIFI_ListFileDir.this.getWDFenetreThis());
				super.setNom("COL_Chemin");
				super.setType(24);
				super.setLibelle("Chemin");
				super.setTailleInitiale(10,20);
				super.setVisibleInitial(false);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_ListFileDir.this.getWDFenetreThis());
			super.setNom("tbl_Fichiers");
			super.setType(9);
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,46);
			super.setTailleInitiale(319,405);
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setPresenceLibelle(false);
			this.mWD_COL_Nom.initialiserObjet();
			super.ajouter("COL_Nom",this.mWD_COL_Nom);
			this.mWD_COL_Type.initialiserObjet();
			super.ajouter("COL_Type",this.mWD_COL_Type);
			this.mWD_COL_Chemin.initialiserObjet();
			super.ajouter("COL_Chemin",this.mWD_COL_Chemin);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
			// Only the selection listener is enabled, which routes row taps to selectionLigne.
			super.activerEcouteurSelection();
		}

		/**
		 * The path is first copied from the selected row into a local string. The handler then
		 * branches on the type word exactly as fWD_listerRepertoire wrote it: "Dossier" opens a
		 * new listing through fWD_openListFileDir, and any other value opens FE_FileContent with
		 * the path as its one parameter.
		 */
		public void selectionLigne()
		{
			super.selectionLigne();
			WDObjet vWD_lsChemin = new WDChaineU();
			vWD_lsChemin.setValeur(GWDFIFI_ListFileDir.this.mWD_tbl_Fichiers.mWD_COL_Chemin);
			if(GWDFIFI_ListFileDir.this.mWD_tbl_Fichiers.mWD_COL_Type.opEgal("Dossier"))
			{
				GWDPOxyMob.ms_Project.getFE_ListFileDir().fWD_openListFileDir(vWD_lsChemin);
			}
			else
			{
				WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_FE_FileContent,new WDObjet[] {vWD_lsChemin});
			}
		}
	}
}
