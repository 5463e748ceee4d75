/*
 * Defines a screen with two buttons, Inventaire and Retour, drawn on a white background with the
 * title "Inventaire". The framework calls creerChamps first to build the button objects.
 * initialiserObjet then sets the window's properties, sets up each button, registers it under its
 * name and finishes initialization. Clicking Inventaire opens the project's frm_Inventaire window
 * as a child, and clicking Retour runs predefined action 1. The nested WDActiviteFenetre links an
 * activity to the project-wide instance of this window, and the small overrides return fixed
 * display settings.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class GWDFfrm_SousMenuInventaire extends WDFenetre
{
	/**
	 * Both button fields stay null until creerChamps runs, and initialiserObjet dereferences them,
	 * so creerChamps has to be called before it.
	 */
	public GWDbtn_Inventaire mWD_btn_Inventaire;
	public GWDbtn_Retour mWD_btn_Retour;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
	}

	/**
	 * Left empty, so the window adds no listeners of its own; initialiserObjet still calls it
	 * before the children are set up.
	 */
	public void activerEcoute()
	{
	}

	/**
	 * Only constructs the two inner buttons; all of their properties are applied later, in their
	 * own initialiserObjet.
	 */
	protected void creerChamps()
	{
		this.mWD_btn_Inventaire = new GWDbtn_Inventaire();
		this.mWD_btn_Retour = new GWDbtn_Retour();
	}

	/**
	 * Order matters here: the window's own properties come first, then each button is fully
	 * initialized before ajouter registers it under its name, and terminerInitialisation runs
	 * last, once both children are in place.
	 */
	public void initialiserObjet()
	{
		super.setQuid(3027411846120007960L);
		super.setChecksum("-1296728321");
		super.setNom("frm_SousMenuInventaire");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,480);
		super.setTitre("Inventaire");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		super.setPersistant(true);
		super.setGFI(true);
		super.setAnimationFenetre(0);
		super.setImageFond("",1,0,1);
		super.setCouleurTexteAutomatique(-201326592);
		super.setCouleurBarreSysteme(-16777215);
		this.activerEcoute();
		// The button is configured before ajouter, so it is already set up when it is registered
		// as "btn_Inventaire".
		this.mWD_btn_Inventaire.initialiserObjet();
		super.ajouter("btn_Inventaire",this.mWD_btn_Inventaire);
		this.mWD_btn_Retour.initialiserObjet();
		super.ajouter("btn_Retour",this.mWD_btn_Retour);
		super.terminerInitialisation();
	}

	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

	/**
	 * These overrides return constants, so the window's display behaviour is fixed in code and
	 * cannot change at runtime.
	 */
	public boolean isMaximisee()
	{
		return true;
	}

	public boolean isAvecBarreDeTitre()
	{
		return true;
	}

	public int getModeBarreSysteme()
	{
		return 1;
	}

	public boolean isAvecAscenseurAuto()
	{
		return false;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	/**
	 * Returns the template identifier as a literal string, exactly as the framework expects it.
	 */
	public String getNomGabarit()
	{
		return "$GABID:4D0101465EBB415D$";
	}

	/**
	 * Being an inner class, it reaches the enclosing window through
	 * GWDFfrm_SousMenuInventaire.this in setFenetre, so it can only be created from a window
	 * instance, as creerChamps does.
	 */
	class GWDbtn_Inventaire extends WDBouton
	{
		public void initialiserObjet()
		{
			// The base initialization runs first, so every setter below overrides the framework
			// defaults and not the other way round.
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_SousMenuInventaire.this.getWDFenetreThis());
			super.setQuid(3027411846120007958L);
			super.setChecksum("-1296937779");
			super.setNom("btn_Inventaire");
			super.setType(4);
			super.setLibelle("Inventaire");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(80,100);
			super.setTailleInitiale(160,30);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			super.setTypeActionPredefinie(0);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("",0,1,1,null,null,null);
			super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
			super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
			// The click listener is switched on before terminerInitialisation, so the finished
			// button is already wired to clicSurBoutonGauche.
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Keeps the base click behaviour, then opens the window held in the project's shared
		 * ms_Project instance as a child of the current one.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_Inventaire);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	class GWDbtn_Retour extends WDBouton
	{
		/**
		 * Follows the same pattern as the Inventaire button, but places the button near the bottom
		 * left, shows an image, and marks it with predefined action type 1.
		 */
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_SousMenuInventaire.this.getWDFenetreThis());
			super.setQuid(3027411846120007959L);
			super.setChecksum("-1296833050");
			super.setNom("btn_Retour");
			super.setType(4);
			super.setLibelle("Retour");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(2,444);
			super.setTailleInitiale(107,30);
			super.setPlan(0);
			super.setImageEtat(5);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(2);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(-1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
			// The action type set here uses the same number 1 that clicSurBoutonGauche passes to
			// executeActionPredefinie.
			super.setTypeActionPredefinie(1);
			super.setBoutonOnOff(false);
			super.setTauxParallaxe(0,0);
			super.setLibelleVAlign(1);
			super.setLibelleHAlign(5);
			super.setPresenceLibelle(true);
			super.setImage("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Retour.png?E5",0,2,5,null,null,null);
			super.setStyleLibelleRepos(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setStyleLibelleSurvol(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setStyleLibelleEnfonce(16777215,creerPolice_GEN("Roboto",-7.0,0),0,8421504);
			super.setCadreRepos(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setCadreSurvol(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setCadreEnfonce(WDCadreFactory.creerCadre_GEN(2,11513260,3091756,8479756,4,4,1,1));
			super.setImageFond9Images(new int[]{1,4,1,2,2,2,1,4,1},10,10,8,8);
			super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Btn_Std.gif?E5_A1A6A1A6A1_3NP_8_8_10_10",1,0,1,6);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// Runs predefined action 1 directly with a null argument after the base click
			// handling.
			WDActionPredefinie.executeActionPredefinie(1,null);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Because this class is static, it needs no window instance; getFenetre hands back the shared
	 * window stored on the project object rather than creating a new one.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPOxyMob.ms_Project.mWD_frm_SousMenuInventaire;
		}
	}
}
