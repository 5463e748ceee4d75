/*
 * Builds an internal window holding one button; clicking it opens the project's FE_ListFileDir
 * child window and passes the path from GWDCcl_Application.fWD_sGetPath() as its only parameter.
 * creerChamps must run before initialiserObjet, because initialiserObjet dereferences the button
 * field. initialiserObjet configures the button, adds it under the name btn_Fichiers and closes
 * setup with terminerInitialisation.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;

public class GWDFIFI_Admin extends WDFenetreInterne
{
	/**
	 * Created in creerChamps and null until then; initialiserObjet fails if it runs first.
	 */
	public GWDbtn_Fichiers mWD_btn_Fichiers;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		this.mWD_btn_Fichiers = new GWDbtn_Fichiers();
	}

	public void initialiserObjet()
	{
		super.setQuid(3027411846120007971L);
		super.setChecksum("-1295576302");
		super.setNom("FI_Admin");
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,425);
		super.setTitre("FI_Admin");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		this.activerEcoute();
		// The button is configured before it is added to the window, so it is registered under
		// btn_Fichiers already fully set up.
		this.mWD_btn_Fichiers.initialiserObjet();
		super.ajouter("btn_Fichiers",this.mWD_btn_Fichiers);
		super.terminerInitialisation();
	}

	/**
	 * The button's only behaviour is its click handler; the styling below matches btn_Valider in
	 * frm_Connexion.
	 */
	class GWDbtn_Fichiers extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_Admin.this.getWDFenetreThis());
			super.setQuid(3027411846120007970L);
			super.setChecksum("-1295681031");
			super.setNom("btn_Fichiers");
			super.setType(4);
			super.setLibelle("Fichiers de l'application");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(40,40);
			super.setTailleInitiale(240,34);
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
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * The base handler runs first, then the listing window opens. The path is fetched at click
		 * time, so it reflects the application path current when the button is pressed.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			// The path is the single element of the parameter array handed to the child window.
			WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_FE_ListFileDir,new WDObjet[] {GWDCcl_Application.fWD_sGetPath()});
		}

		/**
		 * Only the click listener is enabled; that is what routes taps to clicSurBoutonGauche.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}
}
