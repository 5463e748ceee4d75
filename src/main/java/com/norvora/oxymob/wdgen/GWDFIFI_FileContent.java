/*
 * Shows one file in an internal window: a top label displays the file path and a taller label
 * beneath it displays the file's text. The path arrives as the window global psFilePath, which
 * declarerGlobale creates and registers. init then reads that global twice, once for display and
 * once to load the text, so declarerGlobale must have run before init. Neither label enables any
 * listener, so the view stays static once it is filled.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.fenetreinterne.WDFenetreInterne;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;

public class GWDFIFI_FileContent extends WDFenetreInterne
{
	/**
	 * Holds the unallocated marker until declarerGlobale replaces it with a Unicode string.
	 */
	public WDObjet vWD_psFilePath = WDVarNonAllouee.ref;
	public GWDlbl_Fichier mWD_lbl_Fichier;
	public GWDlbl_Contenu mWD_lbl_Contenu;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// A fresh string object is registered under the name psFilePath; init reads this same
		// object.
		this.vWD_psFilePath = new WDChaineU();
		super.ajouterVariableGlobale("psFilePath",this.vWD_psFilePath);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		this.mWD_lbl_Fichier = new GWDlbl_Fichier();
		this.mWD_lbl_Contenu = new GWDlbl_Contenu();
	}

	public void initialiserObjet()
	{
		super.setQuid(3027411846120007976L);
		super.setChecksum("-1295052657");
		super.setNom("FI_FileContent");
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,463);
		super.setTitre("FI_FileContent");
		super.setTailleMin(-1,-1);
		super.setTailleMax(20000,20000);
		super.setVisibleInitial(true);
		this.activerEcoute();
		this.mWD_lbl_Fichier.initialiserObjet();
		super.ajouter("lbl_Fichier",this.mWD_lbl_Fichier);
		this.mWD_lbl_Contenu.initialiserObjet();
		super.ajouter("lbl_Contenu",this.mWD_lbl_Contenu);
		super.terminerInitialisation();
	}

	/**
	 * Fills both labels after the base init. The text is loaded once here, so later changes to the
	 * file appear only if init runs again.
	 */
	public void init()
	{
		super.init();
		// The path label receives the global itself, so it shows exactly the string that is used
		// for loading below.
		this.mWD_lbl_Fichier.setValeur(this.vWD_psFilePath);
		// fChargeTexte loads the whole file content as text in one call, and no size limit is
		// applied here.
		this.mWD_lbl_Contenu.setValeur(WDAPIFichier.fChargeTexte(this.vWD_psFilePath.getString()));
	}

	class GWDlbl_Fichier extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_FileContent.this.getWDFenetreThis());
			super.setQuid(3027411846120007974L);
			super.setChecksum("-1295262115");
			super.setNom("lbl_Fichier");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			// At y=2 with height 40 the label ends at 42, which leaves a 4-pixel gap before
			// lbl_Contenu at y=46.
			super.setPositionInitiale(2,2);
			super.setTailleInitiale(321,40);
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

	class GWDlbl_Contenu extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFIFI_FileContent.this.getWDFenetreThis());
			super.setQuid(3027411846120007975L);
			super.setChecksum("-1295157386");
			super.setNom("lbl_Contenu");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,46);
			// A height of 415 starting at y=46 reaches 461 inside the 463-high window.
			super.setTailleInitiale(321,415);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			// Altitude 2 places this label above lbl_Fichier (altitude 1) in the stacking order.
			super.setAltitude(2);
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
}
