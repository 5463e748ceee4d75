/*
 * Login window: the user picks a client from a combo fed by the t_client data file, types a driver
 * number and presses Connexion. The click handler saves the chosen client and, when no first
 * synchronisation is recorded for that client, downloads data to the terminal. It then checks the
 * driver against the chauffeurs file through fWD_bIdentifierChauffeur and loads the database
 * before opening frm_Menu. Each step that fails stops the chain, so the menu opens only after all
 * of them succeed. Driver and client IDs live in module-level globals, which init reads to prefill
 * the fields.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDate;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIFenetre;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.cadre.WDCadreFactory;
import fr.pcsoft.wdjava.ui.champs.bouton.WDBouton;
import fr.pcsoft.wdjava.ui.champs.combo.WDComboFichierAccesDirect;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.jauge.WDJauge;
import fr.pcsoft.wdjava.ui.champs.libelle.WDLibelle;
import fr.pcsoft.wdjava.ui.champs.saisie.WDChampSaisieSimple;

public class GWDFfrm_Connexion extends WDFenetre
{
	/**
	 * The five field objects are created in creerChamps; initialiserObjet dereferences every one
	 * of them, so creerChamps must run first.
	 */
	public GWDcbo_Client mWD_cbo_Client;
	public GWDsai_Chauffeur mWD_sai_Chauffeur;
	public GWDbtn_Valider mWD_btn_Valider;
	public GWDlblTelechargement mWD_lblTelechargement;
	public GWDpgbTelechargement mWD_pgbTelechargement;

	public void declarerGlobale(WDObjet[] WD_tabParam)
	{
		super.declarerGlobale(WD_tabParam);
	}

	public void activerEcoute()
	{
	}

	protected void creerChamps()
	{
		this.mWD_cbo_Client = new GWDcbo_Client();
		this.mWD_sai_Chauffeur = new GWDsai_Chauffeur();
		this.mWD_btn_Valider = new GWDbtn_Valider();
		this.mWD_lblTelechargement = new GWDlblTelechargement();
		this.mWD_pgbTelechargement = new GWDpgbTelechargement();
	}

	public void initialiserObjet()
	{
		super.setQuid(3027411846120007969L);
		super.setChecksum("-1295785760");
		super.setNom("frm_Connexion");
		super.setType(1);
		super.setMenuContextuelSysteme();
		super.setNote("","");
		super.setCouleur(0);
		super.setCouleurFond(16777215);
		super.setPositionInitiale(0,0);
		super.setTailleInitiale(320,480);
		super.setTitre("Connexion");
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
		// Fields are configured and then added under their names; the download label and gauge
		// names must stay in step with the strings passed in the click handler.
		this.mWD_cbo_Client.initialiserObjet();
		super.ajouter("cbo_Client",this.mWD_cbo_Client);
		this.mWD_sai_Chauffeur.initialiserObjet();
		super.ajouter("sai_Chauffeur",this.mWD_sai_Chauffeur);
		this.mWD_btn_Valider.initialiserObjet();
		super.ajouter("btn_Valider",this.mWD_btn_Valider);
		this.mWD_lblTelechargement.initialiserObjet();
		super.ajouter("lblTelechargement",this.mWD_lblTelechargement);
		this.mWD_pgbTelechargement.initialiserObjet();
		super.ajouter("pgbTelechargement",this.mWD_pgbTelechargement);
		super.terminerInitialisation();
	}

	/**
	 * Prefills the fields from the globals only when they hold a positive ID; 0 leaves the fields
	 * at their empty initial values.
	 */
	public void init()
	{
		super.init();
		if(GWDCPmodOxyTrace.vWD_gnIdClient.opSup(0))
		{
			// The combo receives the stored client ID as its value, the same kind of value the
			// click handler later reads back through val.
			this.mWD_cbo_Client.setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
		}
		if(GWDCPmodOxyMob.vWD_gnIdChauffeur.opSup(0))
		{
			this.mWD_sai_Chauffeur.setValeur(GWDCPmodOxyMob.vWD_gnIdChauffeur);
		}
	}

	/**
	 * Returns a WDBooleen that is true only when the typed number matches a chauffeurs record.
	 * Each failure shows an error dialog and returns false.
	 */
	public WDObjet fWD_bIdentifierChauffeur()
	{
		initExecProcLocale("bIdentifierChauffeur");
		try
		{
			WDObjet vWD_lbOk = new WDBooleen();
			vWD_lbOk.setValeur(false);
			// val turns the field text into a number, so the check fails before any file search
			// when the result is 0 or less; for example "0" gives 0 and triggers the prompt.
			if(WDAPIChaine.val(this.mWD_sai_Chauffeur).opInfEgal(0))
			{
				WDAPIDialogue.erreur("Saisissez votre numéro de chauffeur.");
			}
			else if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("chauffeurs"),WDAPIHF.getRubriqueSansCasseNiAccent("id_chauffeur"),WDAPIChaine.val(this.mWD_sai_Chauffeur)).getBoolean())
			{
				// On a match the file is positioned on the first record whose id_chauffeur equals
				// the typed number, and that record's id and nom are copied into the driver
				// globals.
				GWDCPmodOxyMob.vWD_gnIdChauffeur.setValeur(WDAPIHF.getFichierSansCasseNiAccent("chauffeurs").getRubriqueSansCasseNiAccent("id_chauffeur"));
				GWDCPmodOxyMob.vWD_gsNomChauffeur.setValeur(WDAPIHF.getFichierSansCasseNiAccent("chauffeurs").getRubriqueSansCasseNiAccent("nom"));
				vWD_lbOk.setValeur(true);
			}
			else
			{
				WDAPIDialogue.erreur("Chauffeur inconnu.");
			}
			return vWD_lbOk;
		}
		finally
		{
			finExecProcLocale();
		}
	}

	/**
	 * Fixed display options: no automatic scrolling, in contrast to frm_Livraison_Reprise, plus
	 * maximised, with a title bar and a light theme.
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

	public String getNomGabarit()
	{
		return "$GABID:4D0101465EBB415D$";
	}

	/**
	 * Client list read directly from the t_client data file. The click handler passes its value
	 * through val, so a result of 0 or less means no client is chosen.
	 */
	class GWDcbo_Client extends WDComboFichierAccesDirect
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Connexion.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,26);
			super.setRectCompPrincipal(6,26,297,31);
			super.setNom("cbo_Client");
			super.setType(10002);
			super.setLibelle("Client :");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(true);
			super.setEtatInitial(0);
			super.setPositionInitiale(2,37);
			super.setTailleInitiale(316,59);
			super.setValeurInitiale("");
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setSourceRemplissage("t_client","ordre","client","id_client",true,"");
			super.setContenuInitial("");
			super.setTriee(false);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(4,1000,1000,500,1000);
			super.setNumTab(1);
			super.setLettreAppel(65535);
			super.setRetourneValeurProgrammation(false);
			super.setPersistant(false);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(true);
			super.setStyleLibelle(2960685,creerPolice_GEN("Roboto",-9.0,0),2,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Rewali_Combo.gif?E5_3NP_4_4_16_4",new int[]{1,2,1,2,2,2,1,2,1},new int[]{4,16,4,4},16777215,1,5));
			super.setStyleElement(2960685,16777215,creerPolice_GEN("Roboto",-9.0,0),30);
			super.setStyleSelection(2960685,16438176,creerPolice_GEN("Trebuchet MS",-11.0,0));
			super.setStyleBouton(WDCadreFactory.creerCadre_GEN(3,11513260,3091756,10781216,4,4,1,1),2960685);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Driver number entry; only its numeric value through val is used by fWD_bIdentifierChauffeur.
	 */
	class GWDsai_Chauffeur extends WDChampSaisieSimple
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Connexion.this.getWDFenetreThis());
			super.setRectLibelle(0,0,316,22);
			super.setRectCompPrincipal(0,22,316,30);
			super.setNom("sai_Chauffeur");
			super.setType(20001);
			super.setTypeSaisie(0);
			super.setLibelle("N° chauffeur :");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(2,110);
			super.setTailleInitiale(316,52);
			super.setValeurInitiale("");
			super.setVisibleInitial(true);
			super.setNumTab(2);
			super.setPresenceLibelle(true);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	class GWDbtn_Valider extends WDBouton
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Connexion.this.getWDFenetreThis());
			super.setQuid(3027411846120007966L);
			super.setChecksum("-1296099947");
			super.setNom("btn_Valider");
			super.setType(4);
			super.setLibelle("Connexion");
			super.setMenuContextuelSysteme();
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(5,180);
			super.setTailleInitiale(310,34);
			super.setPlan(0);
			super.setImageEtat(1);
			super.setImageFondEtat(5);
			super.setTailleMin(0,0);
			super.setTailleMax(134217727,134217727);
			super.setVisibleInitial(true);
			super.setAltitude(1);
			super.setAncrageInitial(0,1000,1000,1000,1000);
			super.setNumTab(3);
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
		 * Runs the whole login chain. Every early return and every exception still reaches the
		 * finally block.
		 */
		public void clicSurBoutonGauche()
		{
			super.clicSurBoutonGauche();
			try
			{
				// A client must be chosen first; nothing is saved or downloaded while val of the
				// combo is 0 or less.
				if(WDAPIChaine.val(GWDFfrm_Connexion.this.mWD_cbo_Client).opInfEgal(0))
				{
					WDAPIDialogue.erreur("Choisissez le client.");
					return;
				}
				// Saves the client with a second argument of 0 before the synchronisation check;
				// that check and the transfer read GWDCPmodOxyTrace.vWD_gnIdClient, not the combo.
				GWDCPmodOxyMob.fWD_sauver_Parametres_Client_SiteClient(GWDFfrm_Connexion.this.mWD_cbo_Client,new WDEntier(0));
				// The download runs only when no first synchronisation is recorded for this
				// client; otherwise the chain goes straight to driver identification.
				if(!GWDCPmodHorsConnexion.fWD_bPremiereSynchroEffectuee(GWDCPmodOxyTrace.vWD_gnIdClient).getBoolean())
				{
					// The gauge and status label are passed as full field-name strings rather than
					// as objects, so renaming either field needs the matching string changed here.
					// The empty third string is passed as is.
					if(!GWDCPmodHorsConnexion.fWD_bTransfertDonneesFtpVersTerminal(GWDCPmodOxyTrace.vWD_gnIdClient,new WDChaineU("frm_Connexion.pgbTelechargement"),new WDChaineU(""),new WDChaineU("frm_Connexion.lblTelechargement")).getBoolean())
					{
						return;
					}
					// The database is marked initialised and today's date is stored as the last
					// sync only after a successful transfer; a failed transfer leaves both
					// untouched.
					GWDCPmodOxyMob.fWD_setInitBdOk();
					GWDCPmodOxyMob.fWD_dDateDerniereSynchro(WDAPIDate.dateSys());
				}
				// On a first login the driver is identified only after the transfer succeeds, so
				// the chauffeurs file is searched after the download.
				if(!GWDFfrm_Connexion.this.fWD_bIdentifierChauffeur().getBoolean())
				{
					return;
				}
				// frm_Menu opens only when loading the database succeeds; a false result ends the
				// handler without a message from this code.
				if(GWDCPmodHorsConnexion.fWD_bCharger_Donnees_Bd().getBoolean())
				{
					WDAPIFenetre.ouvreFille(GWDPOxyMob.ms_Project.mWD_frm_Menu);
				}
			}
			catch (WDException loException)
			{
				// Any WDException raised along the chain is written as a critical log entry with
				// the exception details instead of leaving the handler.
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Erreur inattendue : \r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				// Clears the framework exception state on every exit path, including the early
				// returns above.
				WDException.reset();
			}
		}

		public void activerEcoute()
		{
			super.activerEcouteurClic();
		}
	}

	/**
	 * Status label for the download. It is hidden at start and reached only through the name
	 * string passed to the transfer call.
	 */
	class GWDlblTelechargement extends WDLibelle
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Connexion.this.getWDFenetreThis());
			super.setQuid(3027411846120007967L);
			super.setChecksum("-1295995218");
			super.setNom("lblTelechargement");
			super.setType(3);
			super.setTypeSaisie(0);
			super.setMasqueSaisie(new WDChaineU("0"));
			super.setLibelle("");
			super.setNote("","");
			super.setEtatInitial(0);
			super.setPositionInitiale(5,350);
			super.setTailleInitiale(310,23);
			super.setPlan(0);
			super.setCadrageHorizontal(0);
			super.setCadrageVertical(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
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

	/**
	 * Progress gauge for the download. It is hidden at start and addressed only by name in the
	 * transfer call.
	 */
	class GWDpgbTelechargement extends WDJauge
	{
		public void initialiserObjet()
		{
			super.initialiserObjet();
			super.setFenetre(GWDFfrm_Connexion.this.getWDFenetreThis());
			super.setRectCompPrincipal(0,0,310,14);
			super.setQuid(3027411846120007968L);
			super.setChecksum("-1295890489");
			super.setNom("pgbTelechargement");
			super.setType(10);
			super.setLibelle("Jauge");
			super.setNote("","");
			super.setNavigable(false);
			super.setEtatInitial(0);
			super.setPositionInitiale(5,380);
			super.setTailleInitiale(310,14);
			super.setPlan(0);
			super.setTailleMin(0,0);
			super.setTailleMax(2147483647,2147483647);
			super.setVisibleInitial(false);
			super.setAltitude(3);
			super.setAncrageInitial(9,1000,1000,500,800);
			super.setNumTab(-1);
			super.setParamJauge(0,100,0,false,false);
			super.setImage("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Gabarits\\WM\\160 Rewali\\Rewali_PROGBAR_Activ.jpg?_3NP_4_4_4_4",3,0,1);
			super.setImageFond("C:\\Mes Projets\\WM22\\Editeur\\OxyMob\\Gabarits\\WM\\160 Rewali\\Rewali_PROGBAR_Bg.gif?_3NP_4_4_4_4",3,0,1);
			super.setStyleJauge(49152,255,16438176,15132390,true);
			super.setTauxParallaxe(0,0);
			super.setPresenceLibelle(false);
			super.setStyleLibelle(2960685,creerPolice_GEN("Trebuchet MS",-11.0,0),-1,0,8421504);
			super.setCadreExterieur(WDCadreFactory.creerCadre_GEN(1,11513260,3091756,-1,4,4,1,1),0,0,0,0);
			super.setCadreInterne(WDCadreFactory.creerCadre_GEN(23,11513260,3091756,15132390,4,4,1,1));
			super.setParamAnimationChamp(21,1202,300);
			this.activerEcoute();
			super.terminerInitialisation();
		}

		public void activerEcoute()
		{
		}
	}

	/**
	 * Activity entry point for this window; it returns the window instance held by the project
	 * object instead of creating one.
	 */
	public static class WDActiviteFenetre extends WDActivite
	{
		protected WDFenetre getFenetre()
		{
			return GWDPOxyMob.ms_Project.mWD_frm_Connexion;
		}
	}
}
