/*
 * Defines a full-screen window that takes one path, shows it through a single internal-window
 * control and forwards the path into that control. creerChamps creates the control,
 * initialiserObjet sets up window and control and registers the control, and declarerGlobale
 * stores the opening argument and pushes it into the control, so it depends on creerChamps having
 * run. fWD_openListFileDir is the way in from code: it opens the project's shared instance of this
 * window as a child with the path as its only argument. The nested activity class returns that
 * same shared instance.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;

public class GWDFFE_ListFileDir extends WDFenetre
{
	/**
	 * Starts as the unallocated sentinel and is set from the first opening argument in
	 * declarerGlobale, then replaced by the processed value.
	 */
	public WDObjet vWD_psPath=WDVarNonAllouee.ref;



	@Override
	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);

		// Null arguments count as zero, so a call with no path takes the else branch: the field
		// becomes null and erreurPassageParametreFenetre receives 0 and 1.
		int WD_ntabParamLen = WD_tabParam != null ? WD_tabParam.length : 0;
		if (WD_ntabParamLen>0)
		{
			vWD_psPath=WD_tabParam[0];
		}
		else
		{
			vWD_psPath=null;
			erreurPassageParametreFenetre(WD_ntabParamLen,1);
		}
		// The value is registered as psPath before traiterParametre, so the registration sees the
		// argument as received, while the field and the internal window get the processed one.
		super.ajouterVariableGlobale("psPath", vWD_psPath);
		vWD_psPath=WDParametre.traiterParametre(vWD_psPath,1,false,16);
		// passes the window parameter on to the internal window
		mWD_CFI_ListFileDir.getElement("vWD_psPath").setValeur(vWD_psPath);
	}

	@Override
	public void activerEcoute()
	{
		/* c'est ici qu'il faut mettre les écoutes implicites*/

	}

	/**
	 * Null until creerChamps; declarerGlobale and initialiserObjet both dereference it.
	 */
	public GWDCFI_ListFileDir mWD_CFI_ListFileDir;




	@Override
	protected void creerChamps()
	{
		mWD_CFI_ListFileDir=new GWDCFI_ListFileDir();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3026298005389351579L);
		super.setChecksum("-1510003748");
		super.setNom("FE_ListFileDir");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(325,459);
		super.setTitre("ListFileDir");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);

		activerEcoute();

		// Configure first, then add under CFI_ListFileDir; terminerInitialisation runs last, after
		// the child is in place.
		mWD_CFI_ListFileDir.initialiserObjet();
		super.ajouter("CFI_ListFileDir",mWD_CFI_ListFileDir);

		super.terminerInitialisation();

	}

	@Override
	public boolean isUniteAffichageLogique()
	{
	  return true;
	}

	@Override
	public int getModeActionBar()
	{
	  return 0;
	}

	@Override
	public boolean isMaximisee()
	{
	  return true;
	}

	@Override
	public boolean isAvecBarreDeTitre()
	{
	  return false;
	}

	@Override
	public int getModeBarreSysteme()
	{
	  return 0;
	}

	@Override
	public boolean isAvecAscenseurAuto()
	{
	  return true;
	}

	@Override
	public boolean isThemeDark()
	{
	  return false;
	}

	@Override
	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public static class WDActiviteFenetre extends WDActivite
	{
	  @Override
	  protected WDFenetre getFenetre()
	  {
	    return GWDPOxyMob.ms_Project.mWD_FE_ListFileDir;
	  }
	}
	@Override
	public String getNomGabarit()
	{
	  return "";
	}

	/**
	 * Opens FE_ListFileDir as a child window on the given path.
	 */
	public void fWD_openListFileDir(WDObjet vWD_psPath)
	{
		// The local procedure context is opened here and closed in the finally block, so it is
		// ended even when opening the window throws.
		initExecProcLocale("OpenListFileDir");
		try
		{
			// Uses the same traiterParametre arguments as declarerGlobale. It wraps the result as
			// the single-element array that declarerGlobale reads as WD_tabParam[0].
			vWD_psPath = WDParametre.traiterParametre( vWD_psPath, 1, false, 16);
			// Opens the window held by the project singleton, not necessarily this instance.
			WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_FE_ListFileDir, new WDObjet[] { vWD_psPath });
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Inner class so it can bind to the enclosing window via
	 * GWDFFE_ListFileDir.this.getWDFenetreThis().
	 */
	class GWDCFI_ListFileDir extends WDChampFenetreInterne
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFFE_ListFileDir.this.getWDFenetreThis());
			super.setQuid(3026298499387841976L);
			super.setChecksum("-1437653149");
			super.setNom("CFI_ListFileDir");
			super.setType(31);
			super.setLibelle("");
			super.setNote("","");
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(323,457);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(Integer.MAX_VALUE,Integer.MAX_VALUE);
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000);
			super.setPersistant(false);
			// declarerGlobale looks up the vWD_psPath element in this internal window.
			super.setFenetreInterne("FI_ListFileDir");
			super.setTauxParallaxe(0,0);
			super.setCouleurTexteAutomatique(-16777215);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,-251658240,-218103808,-1,4,4,1,1),0,0,0,0);
			super.setParamAnimationChamp(25,26,300);

			activerEcoute();
			super.terminerInitialisation();

		}
		@Override
		protected boolean isAvecAscenseurAuto()
		{
			return false;
		}
		protected boolean isBalayageVertical()
		{
			return false;
		}

		@Override
		public void activerEcoute(){}
	} // fin interne CFI_ListFileDir

}
