/*
 * Admin window, 323 by 425, reported as maximised and without a title bar; its only control is an
 * internal-window container showing FI_Admin at the same size. creerChamps allocates the control.
 * initialiserObjet then sets the window's identity and appearance, initialises the control,
 * registers it as CFI_SansNom1 and ends with terminerInitialisation. The nested activity class
 * gets the window from the project's shared instance.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDChampFenetreInterne;

public class GWDFFE_Admin extends WDFenetre
{
	/**
	 * Allocated in creerChamps and initialised inside initialiserObjet, so creerChamps must run
	 * first or the control setup would dereference null.
	 */
	public GWDCFI_SansNom1 mWD_CFI_SansNom1;

	@Override
	public void declarerGlobale(WDObjet [] p_tabParam)
	{
		super.declarerGlobale(p_tabParam);
		// Parametres fenetre //
		if (p_tabParam != null)
		{
			final int nNombreParametres = p_tabParam.length;
		}
	}

	@Override
	public void activerEcoute()
	{
	}

	@Override
	protected void creerChamps()
	{
		mWD_CFI_SansNom1 = new GWDCFI_SansNom1();
	}

	@Override
	public void initialiserObjet()
	{
		super.setQuid(3010215614252575046L);
		super.setChecksum("719855550");
		// Composition //
		super.setNom("FE_Admin");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		// Apparence //
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(323,425);
		super.setTitre("Admin");
		super.setTailleMin(-0x0001,-0x0001);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,(short)1);
		super.setCouleurTexteAutomatique(- 0xC000000);
		super.setCouleurBarreSysteme(- 0xFFFFFF);
		// Listeners are activated before the child control is set up; activerEcoute is empty here,
		// so nothing is registered.
		this.activerEcoute();
		// Creation des champs //
		mWD_CFI_SansNom1.initialiserObjet();
		// Ajout des editeurs //
		super.ajouter("CFI_SansNom1",mWD_CFI_SansNom1);
		// Fin de creation //
		super.terminerInitialisation();
	}

	// Modes
	@Override
	public boolean isUniteAffichageLogique()
	{
		return false;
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
		return false;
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

	@Override
	public String getNomGabarit()
	{
		return "$GABID:6719EB080019EB08$";
	}

	class GWDCFI_SansNom1 extends WDChampFenetreInterne
	{
		@Override
		public void initialiserObjet()
		{
			super.initialiserObjet();
			// Binds the control to the enclosing window before any other setting, then places it
			// at 0,0 at the window's own 323 by 425 size.
			super.setFenetre(GWDFFE_Admin.this.getWDFenetreThis());
			super.setQuid(3026183349837186277L);
			super.setChecksum("1379837398");
			super.setNom("CFI_SansNom1");
			super.setType(31);
			super.setLibelle("");
			super.setNote("","");
			super.setPositionInitiale(0,0);
			super.setTailleInitiale(323,425);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax((int)0x7FFFFFFF,(int)0x7FFFFFFF);
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setAltitude(1);
			super.setAncrageInitial(10,1000,1000,1000,1000);
			super.setPersistant(false);
			// Names the internal window loaded into this container; the visible content comes from
			// FI_Admin, not from this class.
			super.setFenetreInterne("FI_Admin");
			super.setTauxParallaxe(0,0);
			super.setCouleurTexteAutomatique(- 0xFFFFFF);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1, - 0xF000000, - 0xD000000, - 1, 4, 4, 1, 1), 0, 0, 0, 0);
			super.setParamAnimationChamp(25, 26, 300);
			activerEcoute();
			// Closes the control's setup, matching the window's own final terminerInitialisation
			// call.
			super.terminerInitialisation();
		}

		@Override
		public void activerEcoute()
		{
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

	}

	public static class WDActiviteFenetre extends WDActivite
	{
		@Override
		protected WDFenetre getFenetre()
		{
			// Returns the window held by GWDPOxyMob.ms_Project instead of creating one, so the
			// activity and the project share a single instance.
			return GWDPOxyMob.ms_Project.mWD_FE_Admin;
		}
	}
}
