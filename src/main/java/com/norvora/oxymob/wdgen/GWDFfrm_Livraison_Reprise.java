/*
 * Records delivery (LI) and pickup (RE) actions for an item of equipment at a patient, on a
 * 320x480 form. The user enters a patient code, a serial number, a lot number for deliveries and a
 * tank level from a five-entry combo. Each action button calls fWD_enregistrerAction with its own
 * code. That method checks the input in a fixed order, resolves patient, equipment and action type
 * through module procedures, rejects duplicates and writes the action, stopping at the first
 * failure. The serial and lot fields each forward focus, key and change events to their own scan
 * detector object. init shows the server connection state by copying one of two hidden images into
 * a visible indicator.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.action.WDActionPredefinie;
import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDCombo;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.image.WDChampImage;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;
import fr.pcsoft.wdjava.ui.champs.table.WDTable;
import fr.pcsoft.wdjava.ui.champs.table.colonne.WDColonne;

public class GWDFfrm_Livraison_Reprise extends WDFenetre
{
	/**
	 * Two hidden source images plus the visible indicator; fWD_majEtatConnexion copies one source
	 * into the indicator.
	 */
	public GWDimgConnexion mWD_imgConnexion;
	public GWDimgDeConnexion mWD_imgDeConnexion;
	public GWDimgEtatConnexion mWD_imgEtatConnexion;
	public GWDsai_CodePatient mWD_sai_CodePatient;
	public GWDsai_NumSerie mWD_sai_NumSerie;
	public GWDsai_NumLot mWD_sai_NumLot;
	public GWDcbo_NiveauCuve mWD_cbo_NiveauCuve;
	public GWDbtn_Livraison mWD_btn_Livraison;
	public GWDbtn_Reprise mWD_btn_Reprise;
	public GWDtbm_Actions mWD_tbm_Actions;
	public GWDbtn_Retour mWD_btn_Retour;
	/**
	 * Scan detector for sai_NumSerie. Every event handler of that field dereferences it, so
	 * declarerGlobale must run before the field receives input.
	 */
	public WDObjet vWD_goScanNumSerie = WDVarNonAllouee.ref;
	/**
	 * Scan detector for sai_NumLot, used the same way by that field's handlers.
	 */
	public WDObjet vWD_goScanNumLot = WDVarNonAllouee.ref;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
		// Each detector receives the window name, the field it serves and a second field that
		// comes next in tab order: serial (tab 2) pairs with lot (tab 3), and lot pairs with
		// cbo_NiveauCuve (tab 4).
		this.vWD_goScanNumSerie = new GWDCcl_Scan_Detector_Saisie(new WDChaineU("frm_Livraison_Reprise"),new WDChaineU("sai_NumSerie"),new WDChaineU("sai_NumLot"));
		this.ajouterVariableGlobale("goScanNumSerie",this.vWD_goScanNumSerie);
		this.vWD_goScanNumLot = new GWDCcl_Scan_Detector_Saisie(new WDChaineU("frm_Livraison_Reprise"),new WDChaineU("sai_NumLot"),new WDChaineU("cbo_NiveauCuve"));
		this.ajouterVariableGlobale("goScanNumLot",this.vWD_goScanNumLot);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		this.mWD_imgConnexion = new GWDimgConnexion();
		this.mWD_imgDeConnexion = new GWDimgDeConnexion();
		this.mWD_imgEtatConnexion = new GWDimgEtatConnexion();
		this.mWD_sai_CodePatient = new GWDsai_CodePatient();
		this.mWD_sai_NumSerie = new GWDsai_NumSerie();
		this.mWD_sai_NumLot = new GWDsai_NumLot();
		this.mWD_cbo_NiveauCuve = new GWDcbo_NiveauCuve();
		this.mWD_btn_Livraison = new GWDbtn_Livraison();
		this.mWD_btn_Reprise = new GWDbtn_Reprise();
		this.mWD_tbm_Actions = new GWDtbm_Actions();
		this.mWD_btn_Retour = new GWDbtn_Retour();
	}

	/**
	 * Each field is configured and then added under its name; these names are the ones used in
	 * string references such as "frm_Livraison_Reprise.cbo_NiveauCuve".
	 */
	public void initialiserObjet()
	{
		super.setQuid(3027411846120007925L);
		super.setChecksum("-1300393836");
		super.setNom("frm_Livraison_Reprise");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,480);
		super.setTitre("Livraisons / Reprises");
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
		this.mWD_imgConnexion.initialiserObjet();
		super.ajouter("imgConnexion",this.mWD_imgConnexion);
		this.mWD_imgDeConnexion.initialiserObjet();
		super.ajouter("imgDeConnexion",this.mWD_imgDeConnexion);
		this.mWD_imgEtatConnexion.initialiserObjet();
		super.ajouter("imgEtatConnexion",this.mWD_imgEtatConnexion);
		this.mWD_sai_CodePatient.initialiserObjet();
		super.ajouter("sai_CodePatient",this.mWD_sai_CodePatient);
		this.mWD_sai_NumSerie.initialiserObjet();
		super.ajouter("sai_NumSerie",this.mWD_sai_NumSerie);
		this.mWD_sai_NumLot.initialiserObjet();
		super.ajouter("sai_NumLot",this.mWD_sai_NumLot);
		this.mWD_cbo_NiveauCuve.initialiserObjet();
		super.ajouter("cbo_NiveauCuve",this.mWD_cbo_NiveauCuve);
		this.mWD_btn_Livraison.initialiserObjet();
		super.ajouter("btn_Livraison",this.mWD_btn_Livraison);
		this.mWD_btn_Reprise.initialiserObjet();
		super.ajouter("btn_Reprise",this.mWD_btn_Reprise);
		this.mWD_tbm_Actions.initialiserObjet();
		super.ajouter("tbm_Actions",this.mWD_tbm_Actions);
		this.mWD_btn_Retour.initialiserObjet();
		super.ajouter("btn_Retour",this.mWD_btn_Retour);
		super.terminerInitialisation();
	}

	/**
	 * Only refreshes the connection indicator; the input fields keep their empty initial values.
	 */
	public void init()
	{
		super.init();
		this.fWD_majEtatConnexion();
	}

	/**
	 * When no remote-data object exists, the indicator is left as it is, which is empty at first
	 * display. Otherwise the object's connection flag chooses between the two source images.
	 */
	public void fWD_majEtatConnexion()
	{
		initExecProcLocale("MajEtatConnexion");
		try
		{
			if(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.isNotNull())
			{
				if(GWDCPmodHorsConnexion.vWD_gpoBdDonneesServeur.checkType(GWDCcl_BDDonneesDistante.class).pWD_bConnexionInternet.getBoolean())
				{
					// The indicator takes the image of the chosen source. Both sources are hidden
					// and placed at x=322, beyond the 320-wide window, so only the indicator at
					// x=298 is seen.
					this.mWD_imgEtatConnexion.setValeur(this.mWD_imgConnexion);
				}
				else
				{
					this.mWD_imgEtatConnexion.setValeur(this.mWD_imgDeConnexion);
				}
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Checks and writes one action whose code is "LI" or "RE". At the first failed check it shows
	 * a message and returns without writing.
	 */
	public void fWD_enregistrerAction(WDObjet vWD_spCodeAction)
	{
		initExecProcLocale("EnregistrerAction");
		try
		{
			WDObjet vWD_lnCodePatient = new WDEntier();
			WDObjet vWD_lnIdPatient = new WDEntier();
			WDObjet vWD_lsPatient = new WDChaineU();
			WDObjet vWD_lsNumLot = new WDChaineU();
			WDObjet vWD_lnIdMateriel = new WDEntier();
			WDObjet vWD_lsNomTypeMateriel = new WDChaineU();
			WDObjet vWD_lsCodeTypeConteneur = new WDChaineU();
			WDObjet vWD_lnIdTypeAction = new WDEntier();
			WDObjet vWD_lnIdIntervention = new WDEntier();
			vWD_spCodeAction = WDParametre.traiterParametre(vWD_spCodeAction,1,false,16);
			// The two required fields are checked before any lookup, so an empty serial or code
			// never reaches the data procedures.
			if(this.mWD_sai_NumSerie.opEgal(""))
			{
				WDAPIDialogue.erreur("Saisissez le numéro de série du matériel.");
				return;
			}
			if(this.mWD_sai_CodePatient.opEgal(""))
			{
				WDAPIDialogue.erreur("Saisissez le code du patient.");
				return;
			}
			// val converts the typed code to a number, so "0042" gives 42, and setPatient also
			// receives the field's full name. The result is read back from
			// GWDCPmodOxyMob.vWD_gnIdPatient, where 0 means no patient matched.
			GWDCPmodOxyMob.fWD_setPatient(WDAPIChaine.val(this.mWD_sai_CodePatient),new WDChaineU("frm_Livraison_Reprise.sai_CodePatient"));
			if(GWDCPmodOxyMob.vWD_gnIdPatient.opEgal(0))
			{
				WDAPIDialogue.erreur("Patient inconnu.");
				return;
			}
			// The patient values are copied into locals right after the lookup, and the later
			// calls in this method use the copies.
			vWD_lnCodePatient.setValeur(GWDCPmodOxyMob.vWD_gnCodePatient);
			vWD_lnIdPatient.setValeur(GWDCPmodOxyMob.vWD_gnIdPatient);
			// lsPatient is filled from the patient code, not the ID; it is the value the
			// uniqueness check and the intervention update receive.
			vWD_lsPatient.setValeur(GWDCPmodOxyMob.vWD_gnCodePatient);
			// The lot number is kept only for deliveries. For a pickup it stays empty, both in the
			// uniqueness check and in the written action.
			if(vWD_spCodeAction.opEgal("LI"))
			{
				vWD_lsNumLot.setValeur(this.mWD_sai_NumLot);
			}
			// The three locals after the serial number are filled in by the call; an equipment ID
			// still at 0 afterwards means no equipment carries that serial.
			GWDCPmodOxyMob.fWD_rechercherMateriel(this.mWD_sai_NumSerie,vWD_lnIdMateriel,vWD_lsNomTypeMateriel,vWD_lsCodeTypeConteneur);
			if(vWD_lnIdMateriel.opEgal(0))
			{
				// This check reports through GWDCcl_Error.fWD_error rather than through the error
				// dialog used by the other checks.
				GWDCcl_Error.fWD_error(new WDChaineU("Il n'existe aucun matériel associé à ce numéro de série."));
				return;
			}
			// Looks up the ID of the two-letter action code in TBL_ZPARAM_TYPE_ACTION; that ID is
			// used only by the uniqueness check.
			vWD_lnIdTypeAction.setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"),vWD_spCodeAction));
			// Refuses the action when bActionUnique returns false for this serial, patient, action
			// type and lot.
			if(!GWDCPmodGlobalOxyMob.fWD_bActionUnique(this.mWD_sai_NumSerie,vWD_lsPatient,vWD_lnIdTypeAction,vWD_lsNumLot).getBoolean())
			{
				WDAPIDialogue.erreur("Cette action a déjà été enregistrée pour ce matériel.");
				return;
			}
			// The intervention ID stays 0 unless the patient ID is positive; in that case the
			// ongoing intervention is updated first and its ID is then read from the project
			// global.
			if(vWD_lnIdPatient.opSup(0))
			{
				GWDCPmodGlobalOxyMob.fWD_miseAJourInterventionEnCours(vWD_lsPatient);
				vWD_lnIdIntervention.setValeur(GWDPOxyMob.vWD_gnIdIntervention);
			}
			// Writes the action with patient, lot, equipment, the tank level derived from
			// cbo_NiveauCuve by field name, the current round code and the intervention. Several
			// slots are passed as 0, empty or false, and the equipment type name appears twice.
			if(GWDCPmodOxyMob.fWD_bAjouteAction(vWD_spCodeAction,vWD_lnCodePatient,vWD_lnIdPatient,vWD_lsNumLot,new WDEntier(0),new WDDate(""),vWD_lnIdMateriel,this.mWD_sai_NumSerie,vWD_lsNomTypeMateriel,GWDCPmodOxyMob.fWD_fGetNiveauSelonChamp(new WDChaineU("frm_Livraison_Reprise.cbo_NiveauCuve")),new WDChaineU(""),new WDEntier(0),new WDEntier(0),new WDChaineU(""),vWD_lsNomTypeMateriel,GWDPOxyMob.vWD_gsCodeTournee,vWD_lnIdIntervention,new WDBooleen(false),new WDBooleen(false)).getBoolean())
			{
				// On success only the serial and lot are cleared; the patient code stays, so
				// several items can be recorded for the same patient in a row.
				this.mWD_sai_NumSerie.setValeur("");
				this.mWD_sai_NumLot.setValeur("");
				// The confirmation is a toast rather than a dialog, so nothing has to be dismissed
				// before the next entry.
				GWDCPPRD_Technical_Tools.fWD_toastDisplay(new WDChaineU("Action enregistrée"));
			}
			else
			{
				// A false result covers both cases named in the message: an existing action found
				// at write time and a failed write.
				WDAPIDialogue.erreur("L'action n'a pas été enregistrée : elle existe déjà pour ce patient et ce matériel, ou son écriture a échoué.");
			}
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Fixed display options; unlike frm_Connexion, this window has automatic scrolling on.
	 */
	public boolean isUniteAffichageLogique()
	{
		return false;
	}

	public int getModeActionBar()
	{
		return 0;
	}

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
		return true;
	}

	public boolean isThemeDark()
	{
		return false;
	}

	public boolean isMasquageAutomatiqueActionBar()
	{
		return false;
	}

	public String getNomGabarit()
	{
		return "$GABID:4D0101465EBB415D$";
	}

	/**
	 * Hidden source image for the connected state; only its image is used, copied into the
	 * indicator.
	 */
	class GWDimgConnexion extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007919L);
			super.setChecksum("-1301022210");
			super.setNom("imgConnexion");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(322,2);
			super.setTailleInitiale(19,19);
			super.setValeurInitiale("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\img_connexion.gif");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(1);
			super.setAncrageInitial(4,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(1,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Hidden source image for the disconnected state, used the same way as imgConnexion.
	 */
	class GWDimgDeConnexion extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007920L);
			super.setChecksum("-1300917481");
			super.setNom("imgDeConnexion");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(322,23);
			super.setTailleInitiale(19,19);
			super.setValeurInitiale("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\img_deconnexion.gif");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(2);
			super.setAncrageInitial(4,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(1,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Visible indicator with no initial image; only fWD_majEtatConnexion fills it.
	 */
	class GWDimgEtatConnexion extends WDChampImage
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007921L);
			super.setChecksum("-1300812752");
			super.setNom("imgEtatConnexion");
			super.setType(30001);
			super.setLibelle("");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(298,2);
			super.setTailleInitiale(19,19);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(3);
			super.setAncrageInitial(4,1000,1000,1000,1000);
			super.setTransparence(1);
			super.setParamImage(1,0,true,100);
			super.setSymetrie(0);
			super.setZoneClicage(true);
			super.setPCodeMultitouch(false);
			super.setChargementEnTacheDeFond(false);
			super.setOrientationExif(false);
			super.setParamAnimation(1,1,false,300,true,false);
			super.setAnimationInitiale(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,0,1),0,0,0,0);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Patient code entry, first in tab order. It is read through val, so only its numeric value
	 * counts.
	 */
	class GWDsai_CodePatient extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,22);
			super.setRectCompPrincipal(0,22,316,30);
			super.setNom("sai_CodePatient");
			super.setType(20001);
			super.setTypeSaisie(0);
			super.setLibelle("Code patient :");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,24);
			super.setTailleInitiale(316,52);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setNumTab(1);
			super.setPresenceLibelle(true);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Serial number entry. Each focus, key and change event is passed to goScanNumSerie after the
	 * base handler has run.
	 */
	class GWDsai_NumSerie extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,22);
			super.setRectCompPrincipal(0,22,316,30);
			super.setNom("sai_NumSerie");
			super.setType(20001);
			super.setTypeSaisie(0);
			super.setLibelle("N° de série :");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,80);
			super.setTailleInitiale(316,52);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setNumTab(2);
			super.setPresenceLibelle(true);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		/**
		 * Entering the field notifies the detector; the matching exit is reported from
		 * perteDeFocus.
		 */
		public void priseDeFocus()
		{
			super.priseDeFocus();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumSerie.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_entreeChamp();
		}

		/**
		 * Key press and key release are forwarded separately, so the detector gets both events for
		 * each key.
		 */
		public void toucheEnfoncee()
		{
			super.toucheEnfoncee();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumSerie.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_toucheAppuyee();
		}

		public void toucheRelachee()
		{
			super.toucheRelachee();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumSerie.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_toucheRelachee();
		}

		/**
		 * Forwards each change of the field text to the detector.
		 */
		public void modification()
		{
			super.modification();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumSerie.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_modificationChamp();
		}

		public void perteDeFocus()
		{
			super.perteDeFocus();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumSerie.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_sortieChamp();
		}

		/**
		 * Enables the focus/modification and keyboard listeners that the handlers above rely on.
		 */
		public void activerEcoute()
		{
			super.activerEcouteurFocusEtModification();
			super.activerEcouteurToucheClavier();
		}
	}

	/**
	 * Lot entry. It mirrors sai_NumSerie but reports to goScanNumLot, and its value is used only
	 * for LI actions.
	 */
	class GWDsai_NumLot extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,22);
			super.setRectCompPrincipal(0,22,316,30);
			super.setNom("sai_NumLot");
			super.setType(20001);
			super.setTypeSaisie(0);
			super.setLibelle("N° de lot :");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,136);
			super.setTailleInitiale(316,52);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setNumTab(3);
			super.setPresenceLibelle(true);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void priseDeFocus()
		{
			super.priseDeFocus();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumLot.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_entreeChamp();
		}

		public void toucheEnfoncee()
		{
			super.toucheEnfoncee();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumLot.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_toucheAppuyee();
		}

		public void toucheRelachee()
		{
			super.toucheRelachee();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumLot.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_toucheRelachee();
		}

		public void modification()
		{
			super.modification();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumLot.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_modificationChamp();
		}

		public void perteDeFocus()
		{
			super.perteDeFocus();
			GWDFfrm_Livraison_Reprise.this.vWD_goScanNumLot.checkType(GWDCcl_Scan_Detector_Saisie.class).fWD_sortieChamp();
		}

		public void activerEcoute()
		{
			super.activerEcouteurFocusEtModification();
			super.activerEcouteurToucheClavier();
		}
	}

	/**
	 * Tank level picked from five fixed entries, 0 % to 100 % in steps of 25.
	 * fWD_enregistrerAction reads it by field name through fGetNiveauSelonChamp, not from this
	 * object.
	 */
	class GWDcbo_NiveauCuve extends WDCombo
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,22);
			super.setRectCompPrincipal(0,22,316,30);
			super.setNom("cbo_NiveauCuve");
			super.setType(10001);
			super.setLibelle("Niveau cuve :");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,192);
			super.setTailleInitiale(316,52);
			super.setValeurInitiale("");
			super.setContenuInitial("0 %\r\n25 %\r\n50 %\r\n75 %\r\n100 %");
			super.setTriee(false);
			super.setRetourneValeurProgrammation(false);
			super.setVisibleInitial(true);
			super.setNumTab(4);
			super.setPresenceLibelle(true);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Delivery button; its click records an action with code LI, the one code that also keeps the
	 * lot number.
	 */
	class GWDbtn_Livraison extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007922L);
			super.setChecksum("-1300708023");
			super.setNom("btn_Livraison");
			super.setType(4);
			super.setLibelle("Livraison");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			// Livraison and Reprise share the row at y=248: at x=2 and x=162, each 156 wide, they
			// leave a 4-pixel gap between them.
			super.setPositionInitiale(2,248);
			super.setTailleInitiale(156,34);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(4);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(5);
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

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDFfrm_Livraison_Reprise.this.fWD_enregistrerAction(new WDChaineU("LI"));
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Pickup button; it follows the same path with code RE, so the lot number is left out.
	 */
	class GWDbtn_Reprise extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007923L);
			super.setChecksum("-1300603294");
			super.setNom("btn_Reprise");
			super.setType(4);
			super.setLibelle("Reprise");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(162,248);
			super.setTailleInitiale(156,34);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(5);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(6);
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

		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			GWDFfrm_Livraison_Reprise.this.fWD_enregistrerAction(new WDChaineU("RE"));
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Seven-column action table. The last column, COL_ID_ACTION, is hidden, and neither the table
	 * nor its columns enable any listener.
	 */
	class GWDtbm_Actions extends WDTable
	{
		public GWDCOL_ACTION mWD_COL_ACTION = new GWDCOL_ACTION();
		public GWDCOL_NUMLOT mWD_COL_NUMLOT = new GWDCOL_NUMLOT();
		public GWDCOL_NUMSERIE mWD_COL_NUMSERIE = new GWDCOL_NUMSERIE();
		public GWDCOL_MATERIEL mWD_COL_MATERIEL = new GWDCOL_MATERIEL();
		public GWDCOL_NIVEAU_CUVE mWD_COL_NIVEAU_CUVE = new GWDCOL_NIVEAU_CUVE();
		public GWDCOL_MAINTENANCE_TYPE mWD_COL_MAINTENANCE_TYPE = new GWDCOL_MAINTENANCE_TYPE();
		public GWDCOL_ID_ACTION mWD_COL_ID_ACTION = new GWDCOL_ID_ACTION();

		class GWDCOL_ACTION extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_ACTION");
				super.setType(24);
				super.setLibelle("Action");
				super.setTailleInitiale(40,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_NUMLOT extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_NUMLOT");
				super.setType(24);
				super.setLibelle("Lot");
				super.setTailleInitiale(55,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_NUMSERIE extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_NUMSERIE");
				super.setType(24);
				super.setLibelle("N° série");
				super.setTailleInitiale(70,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_MATERIEL extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_MATERIEL");
				super.setType(24);
				super.setLibelle("Matériel");
				super.setTailleInitiale(80,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_NIVEAU_CUVE extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_NIVEAU_CUVE");
				super.setType(24);
				super.setLibelle("Niveau");
				super.setTailleInitiale(35,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_MAINTENANCE_TYPE extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_MAINTENANCE_TYPE");
				super.setType(24);
				super.setLibelle("Maint.");
				super.setTailleInitiale(35,20);
				super.setVisibleInitial(true);
				this.activerEcoute();
				super.terminerInitialisation();
			}

			public void activerEcoute()
			{
			}
		}

		class GWDCOL_ID_ACTION extends WDColonne
		{
			public void initialiserObjet()
			{
				super.initialiserObjet();
				super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
				super.setNom("COL_ID_ACTION");
				super.setType(24);
				super.setLibelle("Id");
				super.setTailleInitiale(30,20);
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
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setNom("tbm_Actions");
			super.setType(9);
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			// At y=288 with height 152 the table ends at 440, just above btn_Retour at y=444.
			super.setPositionInitiale(2,288);
			super.setTailleInitiale(316,152);
			super.setVisibleInitial(true);
			super.setNumTab(7);
			super.setPresenceLibelle(false);
			// The visible column widths 40+55+70+80+35+35 add up to 315, which fits the 316-wide
			// table; the hidden 30-wide ID column is not counted.
			this.mWD_COL_ACTION.initialiserObjet();
			super.ajouter("COL_ACTION",this.mWD_COL_ACTION);
			this.mWD_COL_NUMLOT.initialiserObjet();
			super.ajouter("COL_NUMLOT",this.mWD_COL_NUMLOT);
			this.mWD_COL_NUMSERIE.initialiserObjet();
			super.ajouter("COL_NUMSERIE",this.mWD_COL_NUMSERIE);
			this.mWD_COL_MATERIEL.initialiserObjet();
			super.ajouter("COL_MATERIEL",this.mWD_COL_MATERIEL);
			this.mWD_COL_NIVEAU_CUVE.initialiserObjet();
			super.ajouter("COL_NIVEAU_CUVE",this.mWD_COL_NIVEAU_CUVE);
			this.mWD_COL_MAINTENANCE_TYPE.initialiserObjet();
			super.ajouter("COL_MAINTENANCE_TYPE",this.mWD_COL_MAINTENANCE_TYPE);
			this.mWD_COL_ID_ACTION.initialiserObjet();
			super.ajouter("COL_ID_ACTION",this.mWD_COL_ID_ACTION);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Back button. Its click runs predefined action 1, the same value it is configured with
	 * through setTypeActionPredefinie.
	 */
	class GWDbtn_Retour extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Livraison_Reprise.this.getWDFenetreThis());
			super.setQuid(3027411846120007924L);
			super.setChecksum("-1300498565");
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
			super.setAltitude(6);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(-1);
			super.setLettreAppel(65535);
			super.setTypeBouton(0);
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
			// The predefined action is run with a null parameter.
			WDActionPredefinie.executeActionPredefinie(1,null);
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Activity entry point for this window; it returns the window instance held by the project
	 * object.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPOxyMob.ms_Project.mWD_frm_Livraison_Reprise;
		}
	}
}
