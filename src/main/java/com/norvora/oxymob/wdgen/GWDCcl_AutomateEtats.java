/*
 * Runs a state machine over a material's recorded actions and writes each action's resulting
 * status and state code back to the database. Each instance holds a current state code and a
 * last-action code. bMiseAJourEtatActions is the entry point. It calls poGetAutomate, which reads
 * the state left by the material's last valid action and builds the automaton class named by the
 * material's automaton code, then runs bCalculerEtatActions on that instance. bCalculerEtatActions
 * walks the material's actions with status code SAAT, in the order its query returns them. For
 * each one it calls bEffectuerAction, which delegates the transition to bActionDonneEtat and
 * updates both state codes, then marks the action valid, in alert or in anomaly and stores the
 * resulting state on it. The alert flag is static, so every instance reads and writes the same
 * value.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIDialogue;
import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Instances start in the state given to the constructor and are marked invalid at once. Static
 * helpers do the database lookups and updates, so they can be called without an automaton.
 */
class GWDCcl_AutomateEtats extends WDClasse
{
	// -------------------------------------------------- M E M B R E S --------------------------------------------------//
	private WDObjet mWD_zsDerniereAction = new WDChaineU();
	/**
	 * Current state code. bEffectuerAction overwrites it after every transition, and
	 * bCalculerEtatActions can force it to ANOM from the stored error type of an action.
	 */
	private WDObjet mWD_zsAutomateEtatCourant = new WDChaineU();
	/**
	 * Invalid flag, set by the constructor and again when bActionDonneEtat rejects a transition.
	 * Nothing in this class sets it back to false.
	 */
	private WDObjet mWD_zbInvalid = new WDBooleen();
	/**
	 * Static, so one value is shared by every automaton. bEffectuerAction clears it before each
	 * transition, so after a step it is true only if something during that step raised it.
	 */
	protected static WDObjet mWD_zbAlerte = new WDBooleen();
	
	// -------------------------------------------------- P R O P R I E T E S --------------------------------------------------//
	public final WDObjet pWD_sDerniereAction = new WDPropriete("sDerniereAction")
	{
	// Returns the member object itself rather than a new value, so changing the returned object
	// changes the automaton's last-action code.
	public WDObjet recuperation()
	{
	// The init call here and the fin call in the finally block must stay paired, so the
	// framework's access bracket closes even when the read throws.
	GWDCcl_AutomateEtats.this.initRecuperationValeurPropriete("sDerniereAction");
	try
	{
		return mWD_zsDerniereAction;
	}
	finally
	{
		GWDCcl_AutomateEtats.finRecuperationValeurPropriete();
	}
	}

	public void affectation(WDObjet vWD_spValeur)
	{
	GWDCcl_AutomateEtats.this.initAffectationValeurPropriete("sDerniereAction");
	try
	{
		// The incoming value is normalised by the framework with the same type code that
		// getTypeRetour reports, and only then stored in the member.
		vWD_spValeur = WDParametre.traiterParametre(vWD_spValeur, 1, false, 16);
		mWD_zsDerniereAction.setValeur(vWD_spValeur);
	}
	finally
	{
		GWDCcl_AutomateEtats.finAffectationValeurPropriete();
	}
	}

	// Must match the type code used in affectation above.
	public int getTypeRetour()
	{
	return 16;
	}
	};

	/**
	 * Property used by bEffectuerAction and bCalculerEtatActions to read and change the current
	 * state. Writing through it runs the framework hooks, which writing the field directly would
	 * skip.
	 */
	public final WDObjet pWD_sAutomateEtatCourant = new WDPropriete("sAutomateEtatCourant")
	{
	public WDObjet recuperation()
	{
	GWDCcl_AutomateEtats.this.initRecuperationValeurPropriete("sAutomateEtatCourant");
	try
	{
		// Returns the live state object. bEffectuerAction passes this property into
		// bActionDonneEtat as the previous state, so that method sees the current value.
		return mWD_zsAutomateEtatCourant;
	}
	finally
	{
		GWDCcl_AutomateEtats.finRecuperationValeurPropriete();
	}
	}

	public void affectation(WDObjet vWD_spValeur)
	{
	GWDCcl_AutomateEtats.this.initAffectationValeurPropriete("sAutomateEtatCourant");
	try
	{
		vWD_spValeur = WDParametre.traiterParametre(vWD_spValeur, 1, false, 16);
		mWD_zsAutomateEtatCourant.setValeur(vWD_spValeur);
	}
	finally
	{
		GWDCcl_AutomateEtats.finAffectationValeurPropriete();
	}
	}

	public int getTypeRetour()
	{
	return 16;
	}
	};

	/**
	 * Property view of the invalid flag. It uses the same boolean type code in traiterParametre
	 * and getTypeRetour.
	 */
	public final WDObjet pWD_bInvalid = new WDPropriete("bInvalid")
	{
	public WDObjet recuperation()
	{
	GWDCcl_AutomateEtats.this.initRecuperationValeurPropriete("bInvalid");
	try
	{
		return mWD_zbInvalid;
	}
	finally
	{
		GWDCcl_AutomateEtats.finRecuperationValeurPropriete();
	}
	}

	public void affectation(WDObjet vWD_bpValeur)
	{
	GWDCcl_AutomateEtats.this.initAffectationValeurPropriete("bInvalid");
	try
	{
		vWD_bpValeur = WDParametre.traiterParametre(vWD_bpValeur, 1, false, 1);
		mWD_zbInvalid.setValeur(vWD_bpValeur);
	}
	finally
	{
		GWDCcl_AutomateEtats.finAffectationValeurPropriete();
	}
	}

	public int getTypeRetour()
	{
	return 1;
	}
	};

	/**
	 * Reads and writes the static field, so an assignment through any instance changes the alert
	 * flag for all instances.
	 */
	public final WDObjet pWD_bAlerte = new WDPropriete("bAlerte")
	{
	public WDObjet recuperation()
	{
	GWDCcl_AutomateEtats.this.initRecuperationValeurPropriete("bAlerte");
	try
	{
		return mWD_zbAlerte;
	}
	finally
	{
		GWDCcl_AutomateEtats.finRecuperationValeurPropriete();
	}
	}

	public void affectation(WDObjet vWD_bpValeur)
	{
	GWDCcl_AutomateEtats.this.initAffectationValeurPropriete("bAlerte");
	try
	{
		vWD_bpValeur = WDParametre.traiterParametre(vWD_bpValeur, 1, false, 1);
		// Because the field is static, this write also replaces the value that any other automaton
		// will read on its next check.
		mWD_zbAlerte.setValeur(vWD_bpValeur);
	}
	finally
	{
		GWDCcl_AutomateEtats.finAffectationValeurPropriete();
	}
	}

	public int getTypeRetour()
	{
	return 1;
	}
	};

	/**
	 * Convenience constructor: it starts the automaton in the given state with an empty
	 * last-action code.
	 */
	public GWDCcl_AutomateEtats(WDObjet vWD_spEtatInitial)
	{
	this(vWD_spEtatInitial, new WDChaineU(""));
	}

	public GWDCcl_AutomateEtats(WDObjet vWD_spEtatInitial, WDObjet vWD_spDerniereAction)
	{
	// The init and fin constructor calls bracket the whole body in try/finally, so the framework's
	// construction context is closed even if parameter handling throws.
	initExecConstructeurClasse();
	try
	{
		vWD_spEtatInitial = WDParametre.traiterParametre(vWD_spEtatInitial, 1, false, 16);
		vWD_spDerniereAction = WDParametre.traiterParametre(vWD_spDerniereAction, 2, false, 16);

		// Both members are filled from the processed parameters, so callers may pass plain values.
		mWD_zsDerniereAction.setValeur(vWD_spDerniereAction);
		mWD_zsAutomateEtatCourant.setValeur(vWD_spEtatInitial);
		// Set through the property rather than the field, so the property's access hooks run.
		// Every new automaton therefore starts invalid.
		pWD_bInvalid.setValeur(true);

	}
	finally
	{
		finExecConstructeurClasse();
	}
	}

	protected void destructeur()
	{
	}

	/**
	 * Matches exact lower-case names only, so callers must lower-case the member name first. Any
	 * name not listed here is passed on to the parent class.
	 */
	protected WDObjet getMembreByName(String sNomMembre)
	{
	if(sNomMembre.equals("zsderniereaction"))
	{
		return mWD_zsDerniereAction;
	}
	if(sNomMembre.equals("zsautomateetatcourant"))
	{
		return mWD_zsAutomateEtatCourant;
	}
	if(sNomMembre.equals("zbinvalid"))
	{
		return mWD_zbInvalid;
	}
	if(sNomMembre.equals("zbalerte"))
	{
		return mWD_zbAlerte;
	}
	return super.getMembreByName(sNomMembre);
	}

	/**
	 * Indices 0 to 3 describe this class's own members. Any higher index is shifted down by 4 and
	 * passed to the parent, so index 4 here is the parent's member 0.
	 */
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
	boolean trouve = true;
	switch (nIndice)
	{
	case 0 :
		membre.m_refMembre = mWD_zsDerniereAction;
		membre.m_strNomMembre = "mWD_zsDerniereAction";
		membre.m_bStatique = false;
		membre.m_strNomMembreWL = "zsDerniereAction";
		membre.m_bSerialisable = true;
		break;
	case 1 :
		membre.m_refMembre = mWD_zsAutomateEtatCourant;
		membre.m_strNomMembre = "mWD_zsAutomateEtatCourant";
		membre.m_bStatique = false;
		membre.m_strNomMembreWL = "zsAutomateEtatCourant";
		membre.m_bSerialisable = true;
		break;
	case 2 :
		membre.m_refMembre = mWD_zbInvalid;
		membre.m_strNomMembre = "mWD_zbInvalid";
		membre.m_bStatique = false;
		membre.m_strNomMembreWL = "zbInvalid";
		membre.m_bSerialisable = true;
		break;
	case 3 :
		membre.m_refMembre = mWD_zbAlerte;
		membre.m_strNomMembre = "mWD_zbAlerte";
		// Only the alert member is flagged static, in line with its static declaration.
		membre.m_bStatique = true;
		membre.m_strNomMembreWL = "zbAlerte";
		membre.m_bSerialisable = true;
		break;
		default :
		// The shift of 4 equals the number of members listed above. Adding or removing a member
		// means changing both the cases and this offset.
		trouve = super.getMembreByIndex(nIndice - 4, membre);
		break;
	}
	return trouve;
	}

	/**
	 * Same lower-case name matching as getMembreByName, but for properties. Unknown names fall
	 * through to the parent.
	 */
	protected WDPropriete getProprieteByName(String sNomPropriete)
	{
	if(sNomPropriete.equals("sderniereaction"))
	{
		return (WDPropriete) pWD_sDerniereAction;
	}
	if(sNomPropriete.equals("sautomateetatcourant"))
	{
		return (WDPropriete) pWD_sAutomateEtatCourant;
	}
	if(sNomPropriete.equals("binvalid"))
	{
		return (WDPropriete) pWD_bInvalid;
	}
	if(sNomPropriete.equals("balerte"))
	{
		return (WDPropriete) pWD_bAlerte;
	}
	return super.getProprieteByName(sNomPropriete);
	}

	protected WDPropriete getProprieteByIndex(int nIndice)
	{
	WDPropriete propriete;
	switch (nIndice)
	{
	case 0 :
		propriete = (WDPropriete) this.pWD_sDerniereAction;
		break;
	case 1 :
		propriete = (WDPropriete) this.pWD_sAutomateEtatCourant;
		break;
	case 2 :
		propriete = (WDPropriete) this.pWD_bInvalid;
		break;
	case 3 :
		propriete = (WDPropriete) this.pWD_bAlerte;
		break;
		default :
		// Same offset of 4 as in getMembreByIndex, here for the four properties listed above.
		propriete = super.getProprieteByIndex(nIndice - 4);
		break;
	}
	return propriete;
	}

	// -------------------------------------------------- M E T H O D E S --------------------------------------------------//

	public WDObjet fWD_bEffectuerAction(WDObjet vWD_spAction, WDObjet vWD_spCodeTypeErreur, WDObjet vWD_spChemin_Manquant)
	{
	// Performs one transition for an action code and records its outcome in both state codes. It
	// returns bActionDonneEtat's verdict, so false means the transition was rejected.
	initExecMethodeClasse("bEffectuerAction");
	WDObjet vWD_lbresultat;
	try
	{
		vWD_lbresultat = new WDBooleen();
		WDObjet vWD_lsNouvelEtat = new WDChaineU();
		vWD_spAction = WDParametre.traiterParametre(vWD_spAction, 1, true, 16);
		vWD_spCodeTypeErreur  = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 2, false, 16);
		vWD_spChemin_Manquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 3, false, 16);
		// Clears the shared alert before the transition, so an alert left over from an earlier
		// action cannot change the outcome of this one.
		pWD_bAlerte.setValeur(false); //réinit de ma prop alerte
		// The current state and last action go in as the previous state. The empty local receives
		// the new state. The missing-path and error-code parameters are handed through, so
		// bActionDonneEtat can fill them.
		vWD_lbresultat.setValeur(fWD_bActionDonneEtat(pWD_sAutomateEtatCourant, pWD_sDerniereAction, vWD_spAction, vWD_lsNouvelEtat, vWD_spChemin_Manquant, vWD_spCodeTypeErreur));
		if(vWD_lbresultat.getBoolean())
		 {
		 // With an accepted transition, the outcome depends on the error code. If it is greater
		 // than 0 and the alert is raised, the result is EAAL with the new state kept. If it is
		 // greater than 0 and there is no alert, the result is EAAN and the state is forced to
		 // ANOM. If there is no error, the result is EAVA with the new state.
		 if(vWD_spCodeTypeErreur.opSup(0))
		  {
		  if(pWD_bAlerte.getBoolean())
		   {
		   // With an alert, the computed state is still taken, unlike the no-alert error case
		   // below.
		   pWD_sDerniereAction.setValeur("EAAL");
		   pWD_sAutomateEtatCourant.setValeur(vWD_lsNouvelEtat);
		   }
		  else
		   {
		   pWD_sDerniereAction.setValeur("EAAN");
		   pWD_sAutomateEtatCourant.setValeur("ANOM");
		   }
		  }
		 else
		  {
		  pWD_sDerniereAction.setValeur("EAVA");
		  pWD_sAutomateEtatCourant.setValeur(vWD_lsNouvelEtat);
		  }
		 }
		else
		 {
		 //Exception
		 pWD_sDerniereAction.setValeur("EAAN");
		 // A rejected transition always ends in ANOM and never takes the new state, whatever
		 // bActionDonneEtat wrote into it.
		 pWD_sAutomateEtatCourant.setValeur("ANOM");
		 // Overwrites any error code bActionDonneEtat set with EAUI before the automaton is
		 // invalidated.
		 vWD_spCodeTypeErreur.setValeur("EAUI");
		 pWD_bInvalid.setValeur(true);  //L'automate est invalidé.
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	// Returns the verdict object built inside the try. The finally block has already closed the
	// method context by this point.
	return vWD_lbresultat;
	}

	public static WDObjet fWD_poGetAutomate(WDObjet vWD_npIdMateriel)
	{
	// Static entry: it builds the automaton that fits a material. The result is NULL when the
	// material id is zero or less, when the material's code is AUCU, or when a lookup fails.
	initExecMethodeStatiqueClasse("poGetAutomate", "cl_AutomateEtats");
	WDObjet vWD_lpoAutomate;
	try
	{
		WDObjet vWD_lsAutomateEtatDerniereAction = new WDChaineU();
		WDObjet vWD_lbResultat = new WDBooleen();
		vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
		// Holds the automaton to return. Each branch below either replaces it with a new automaton
		// or sets it to NULL.
		vWD_lpoAutomate = new WDInstanceDynamique(GWDCcl_AutomateEtats.class);
		
		vWD_lsAutomateEtatDerniereAction.setValeur("");
		vWD_lbResultat.setValeur(false);
		// Only positive ids lead to database lookups. Any other id goes straight to the NULL
		// branch at the end.
		if(vWD_npIdMateriel.opSup(0))
		 {
		 // Fills the string local with the state of the material's last valid action, or AUCU if
		 // there is none. That value becomes the initial state of whichever automaton is built
		 // below.
		 vWD_lbResultat.setValeur(fWD_bAutomateEtatDerniereActionValide(vWD_npIdMateriel, vWD_lsAutomateEtatDerniereAction));
		 /*
		  Recherche du code d'automate associé à ce matériel
		 */
		 if(vWD_lbResultat.getBoolean())
		  {
		  // The material id is bound as a query parameter before the query runs. Setting it after
		  // hExecuteRequete would have no effect on this run.
		  WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("psidmateriel").setValeur(vWD_npIdMateriel);
		  vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")));
		  if(!vWD_lbResultat.getBoolean())
		   {
		   // A failed query is reported as a critical error, with the material id in the message,
		   // and no automaton is returned.
		   GWDCcl_Error.fWD_criticalError(WDAPIChaine.chaineConstruit(new WDChaineU("L'automate du matériel Id N° %1 n'a pas pu être trouvé"), vWD_npIdMateriel), WDAPIHF.hErreurInfo(1089));
		   vWD_lpoAutomate.setValeur(WDObjet.NULL);
		   }
		  else if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel")).getBoolean())
		   {
		   /*
		   Initialise l'automate du type trouvé avec l'état de la dernière action valide.
		   */
		   WDObjet vWD_lsTypeAutomateEtat = WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("code_automate");
		   // Dispatches on the code_automate column of the first row. AUCU gives no automaton and
		   // raises no error. BOUT, CUVE, MATE and TANK each build their own class, started with
		   // the last valid state. Any other code is reported as unknown.
		   if(vWD_lsTypeAutomateEtat.opEgal("AUCU"))
		    {
		    vWD_lpoAutomate.setValeur(WDObjet.NULL);
		    }
		   else if(vWD_lsTypeAutomateEtat.opEgal("BOUT"))
		    {
		    vWD_lpoAutomate.setValeur(new GWDCcl_AutomateEtats_Bouteilles(vWD_lsAutomateEtatDerniereAction));
		    }
		   else if(vWD_lsTypeAutomateEtat.opEgal("CUVE"))
		    {
		    vWD_lpoAutomate.setValeur(new GWDCcl_AutomateEtats_Cuves(vWD_lsAutomateEtatDerniereAction));
		    }
		   else if(vWD_lsTypeAutomateEtat.opEgal("MATE"))
		    {
		    vWD_lpoAutomate.setValeur(new GWDCcl_AutomateEtats_Materiels(vWD_lsAutomateEtatDerniereAction));
		    }
		   else if(vWD_lsTypeAutomateEtat.opEgal("TANK"))
		    {
		    vWD_lpoAutomate.setValeur(new GWDCcl_AutomateEtats_Tank(vWD_lsAutomateEtatDerniereAction));
		    }
		   else
		    {
		    //Automate d'état inconnu.
		    vWD_lpoAutomate.setValeur(WDObjet.NULL);
		    vWD_lbResultat.setValeur(false);
		    // The unknown code is read again from the query row to build the error message.
		    GWDCcl_Error.fWD_criticalError(WDAPIChaine.chaineConstruit(new WDChaineU("Code d'état d'automate '%1' inconnu."), WDAPIHF.getFichierSansCasseNiAccent("qsel_codeautomate_selon_materiel").getRubriqueSansCasseNiAccent("code_automate")));
		    }
		   }
		  else
		   {
		   //Aucun code automate trouvé
		   vWD_lpoAutomate.setValeur(WDObjet.NULL);
		   vWD_lbResultat.setValeur(false);
		   GWDCcl_Error.fWD_criticalError(new WDChaineU("Aucun code automate trouvé pour le matériel"), WDAPIHF.hErreurInfo(1089));
		   }
		  // Releases the query in every branch that executed it. This happens only after all reads
		  // from its row are done.
		  WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_codeautomate_selon_materiel"));
		  }
		 }
		else
		 {
		 // A non-positive id is not treated as an error here: it returns no automaton.
		 vWD_lpoAutomate.setValeur(WDObjet.NULL);
		 vWD_lbResultat.setValeur(true);
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lpoAutomate;
	}

	public WDObjet fWD_bActionDonneEtat(WDObjet vWD_spCodeAutomateEtatActionPrecedente, WDObjet vWD_spEtatActionPrecedent, WDObjet vWD_spAction, WDObjet vWD_spNouvelEtatAction, WDObjet vWD_spChemin_Manquant, WDObjet vWD_spCodeTypeErreur)
	{
	// In this class the transition processes its parameters, shows an information dialog and
	// always returns true. bEffectuerAction calls it once per transition and reads the new state
	// it fills in.
	initExecMethodeClasse("bActionDonneEtat");
	try
	{
		vWD_spCodeAutomateEtatActionPrecedente = WDParametre.traiterParametre(vWD_spCodeAutomateEtatActionPrecedente, 1, false, 16);
		vWD_spEtatActionPrecedent = WDParametre.traiterParametre(vWD_spEtatActionPrecedent, 2, false, 16);
		vWD_spAction = WDParametre.traiterParametre(vWD_spAction, 3, false, 16);
		vWD_spNouvelEtatAction = WDParametre.traiterParametre(vWD_spNouvelEtatAction, 4, false, 16);
		vWD_spChemin_Manquant = WDParametre.traiterParametre(vWD_spChemin_Manquant, 5, false, 16);
		vWD_spCodeTypeErreur = WDParametre.traiterParametre(vWD_spCodeTypeErreur, 6, false, 16);
		WDAPIDialogue.info("Appel d'une méthode purement virtuelle");
		return new WDBooleen(true);
	}
	finally
	{
	finExecMethodeClasse();
	}
	}

	/*
	Renseigne vWD_spAutomateEtat avec l'état automate de la dernière action valide du matériel (AUCU si aucune)
	*/
	public static WDObjet fWD_bAutomateEtatDerniereActionValide(WDObjet vWD_npIdMateriel, WDObjet vWD_spAutomateEtat)
	{
	// Returns whether the lookup ran. The state parameter is always filled, with AUCU as the
	// fallback on every path.
	initExecMethodeStatiqueClasse("bAutomateEtatDerniereActionValide", "cl_AutomateEtats");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lnidAction = new WDEntier();
		vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
		vWD_spAutomateEtat  = WDParametre.traiterParametre(vWD_spAutomateEtat, 2, false, 16);

		// A material id of zero or less skips the query and counts as success, with state AUCU.
		if(vWD_npIdMateriel.opSup(0))
		 {
		 /*
		 Recherche le code automateetat de la dernière action valide (hors types IN, MA et MS).
		 Si on n'a pas d'action valide l'automate est initialisé à AUCU.
		 */
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(vWD_npIdMateriel);
		 // The query filters on status code SAVA, the global client id, and a list of action type
		 // ids to leave out.
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pscodestatut").setValeur("SAVA");
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
		 // Builds the excluded list by joining the ids of types IN, MA and MS with ";". For
		 // example, ids 3, 5 and 9 give "3;5;9".
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS"))));
		 
		 vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")));
		 
		 if(!vWD_lbResultat.getBoolean())
		  {
		  // A failed query still leaves the caller with a usable state (AUCU), but the method
		  // returns false.
		  vWD_spAutomateEtat.setValeur("AUCU");
		  GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête : qsel_DerniereAction_Selon_Materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
		  }
		 else if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel")).getBoolean())
		  {
		  // Only the first row is read, so the query's ordering decides which action counts as the
		  // last valid one.
		  vWD_spAutomateEtat.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("etat_automate"));
		  vWD_lnidAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
		  }
		 else
		  {
		  //C'est le premier calcul de l'état
		  vWD_spAutomateEtat.setValeur("AUCU");
		  }
		 // The query declaration is released after both the success and the failure branches.
		 WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_derniereaction_selon_materiel"));
		 }
		else
		 {
		 vWD_spAutomateEtat.setValeur("AUCU");
		 vWD_lbResultat.setValeur(true);
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbResultat;
	}

	/**
	 * Entry point for recomputing a material's actions. The given action id is used only to mark
	 * an anomaly when no automaton can be obtained.
	 */
	public static WDObjet fWD_bMiseAJourEtatActions(WDObjet vWD_npIdMateriel, WDObjet vWD_npIdAction)
	{
	initExecMethodeStatiqueClasse("bMiseAJourEtatActions", "cl_AutomateEtats");
	WDObjet vWD_lbresultat;
	try
	{
		vWD_lbresultat = new WDBooleen();
		WDObjet vWD_lbContinuer = new WDBooleen();
		vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
		vWD_npIdAction = WDParametre.traiterParametre(vWD_npIdAction, 2, false, 8);
		// Defaults to true. Only bCalculerEtatActions can turn it false. The two anomaly branches
		// below leave it true.
		vWD_lbresultat.setValeur(true);
		WDObjet vWD_loAutomate = new WDInstanceDynamique(GWDCcl_AutomateEtats.class);
		vWD_lbContinuer.setValeur(true);
		if(vWD_npIdMateriel.opSup(0))
		 {
		 // The value from poGetAutomate replaces the placeholder instance. A material with code
		 // AUCU therefore arrives here as NULL.
		 vWD_loAutomate.setValeur(fWD_poGetAutomate(vWD_npIdMateriel));
		 if(vWD_loAutomate.isNotNull())
		  {
		  // The checkType call casts the dynamic instance, so bCalculerEtatActions runs on the
		  // built automaton with its own version of bActionDonneEtat.
		  if(vWD_lbContinuer.opEgal(true))
		   {
		   //Updater les actions suite à la recherche de l'automate d'état (selon le matériel source)
		   vWD_lbresultat.setValeur(vWD_loAutomate.checkType(GWDCcl_AutomateEtats.class).fWD_bCalculerEtatActions(vWD_npIdMateriel));
		   }
		  }
		 else
		  {
		  //Mise à jour de l'état d'erreur de l'action
		  GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("EAUI"));
		  }
		 }
		else
		 {
		 // A material id of zero or less marks the given action with anomaly code IDMA. No
		 // automaton is built.
		 GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_npIdAction, new WDChaineU("IDMA"));
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbresultat;
	}

	/**
	 * Sets every action in the id array to status SAAT and to the line state of the given code,
	 * using one update query.
	 */
	public static WDObjet fWD_bAppliquerMiseAJourEtatActions(WDObjet vWD_tnpIdActions, WDObjet vWD_spCodeEtatLigne)
	{
	initExecMethodeStatiqueClasse("bAppliquerMiseAJourEtatActions", "cl_AutomateEtats");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lnIdStatut = new WDEntier();
		WDObjet vWD_lnIdEtat = new WDEntier();
		// The array is normalised as a one-dimension array of the same element type as the other
		// id parameters.
		vWD_tnpIdActions = WDParametre.traiterParametreTableau(vWD_tnpIdActions, 1, false, new int[] {0}, 8, null);
		vWD_spCodeEtatLigne  = WDParametre.traiterParametre(vWD_spCodeEtatLigne, 2, false, 16);
		// An empty array returns true without any lookup or query.
		if(vWD_tnpIdActions.getOccurrence().opEgal(0))
		 {
		 //Pas d'action à mettre à jour, on ne retourne pas d'erreur.
		 vWD_lbResultat.setValeur(true);
		 }
		else
		 {
		 // Alimentation des statuts et états requis
		 vWD_lnIdStatut.setValeur(GWDCCl_BDTableParametres.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_STATUT"), new WDChaineU("SAAT")));
		 // Translates the line-state code into its id in the line-state table.
		 vWD_lnIdEtat.setValeur(GWDCCl_BDTableParametres.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_ETAT_LIGNE"), vWD_spCodeEtatLigne));
		 // Both ids must be above zero. If either lookup gives zero or less, the method returns
		 // false without touching the actions.
		 vWD_lbResultat.setValeur((vWD_lnIdStatut.opSup(0)) && (vWD_lnIdEtat.opSup(0)));
		 if(vWD_lbResultat.getBoolean())
		  {
		  // Mise à jour du statut et de l'état des actions
		  WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidstatut").setValeur(vWD_lnIdStatut);
		  WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pnidetatligne").setValeur(vWD_lnIdEtat);
		  // The ids are passed as one string joined with ";". For example, [12, 15, 20] gives
		  // "12;15;20".
		  WDAPIHF.getFichierSansCasseNiAccent("qupd_actions_selon_statut").getRubriqueSansCasseNiAccent("pslisteidactions").setValeur(WDAPITableau.tableauVersChaine(vWD_tnpIdActions, ";"));
		  
		  vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut")));
		  if(!vWD_lbResultat.getBoolean())
		   {
		   // A failed update both shows an error dialog and writes the database error to the log.
		   WDAPIDialogue.erreur("Erreur de mise à jour de l'état des actions");
		   GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour de l'état des actions\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
		   }
		  // The query is released only on the branch that executed it.
		  WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_actions_selon_statut"));
		  }
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbResultat;
	}

	public WDObjet fWD_bCalculerEtatActions(WDObjet vWD_npIdMateriel)
	{
	// Replays, in query order, the SAAT actions of a material through this automaton. Each action
	// is marked and its resulting state is stored. It returns false only when the actions query
	// cannot be run.
	initExecMethodeClasse("bCalculerEtatActions");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lbActionAnomalieDetectee = new WDBooleen();
		WDObjet vWD_sNumSerie = new WDChaineU();
		WDObjet vWD_spChemin_Manquant = new WDChaineU();
		WDObjet vWD_spCodeTypeErreur = new WDChaineU();
		WDObjet vWD_lnReqIdAction = new WDEntier();
		WDObjet vWD_lsReqCodeTypeAction = new WDChaineU();
		WDObjet vWD_lsReqDateAction = new WDChaineU();
		// Nom de la requête de chargement des actions, choisie selon le matériel
		WDObjet vWD_lsReqNomRequete = new WDChaineU();
		vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
		vWD_lbActionAnomalieDetectee.setValeur(true);
		// Looks up the material by id to get its serial number. The choice of actions query below
		// depends on this serial.
		if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel"), WDAPIHF.getRubriqueSansCasseNiAccent("id_materiel"), vWD_npIdMateriel).getBoolean())
		 {
		 //Si le matériel existe
		 vWD_sNumSerie.setValeur(WDAPIHF.getFichierSansCasseNiAccent("tbl_materiel").getRubriqueSansCasseNiAccent("num_serie"));
		 // The second query counts materials sharing this serial number for the current client.
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel").getRubriqueSansCasseNiAccent("spnumserie").setValeur(vWD_sNumSerie);
		 WDAPIHF.getFichierSansCasseNiAccent("qsel_materiel").getRubriqueSansCasseNiAccent("pnidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
		 if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel")).getBoolean())
		  {
		  // Exactly one matching material selects the union query and binds its serial parameter.
		  // Any other count selects the query without the union, which takes no serial.
		  if(WDAPIHF.hNbEnr(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel")).opEgal(1))
		   {
		   vWD_lsReqNomRequete.setValeur("qsel_Actions_Selon_Materiel");
		   // Parameters are reached by building the name as text. For example,
		   // "qsel_Actions_Selon_Materiel" gives "qsel_Actions_Selon_Materiel.psNumSerie". The
		   // chosen query name therefore must have a parameter of that name.
		   WDIndirection.get(vWD_lsReqNomRequete.opPlus(".psNumSerie").getString(), 10).setValeur(vWD_sNumSerie);
		   }
		  else
		   {
		   vWD_lsReqNomRequete.setValeur("qsel_Actions_Selon_Materiel_SansUnion");
		   }
		  }
		 else
		  {
		  GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur dans la recherche du numSerie"), WDAPIHF.hErreurInfo(1089));
		  }
		 // Releases the serial query whether it ran or not, once it has picked the actions query.
		 WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_materiel"));
		 }
		else
		 {
		 GWDCcl_Error.fWD_criticalError(new WDChaineU("ATTENTION : Erreur dans la recherche de l'idMateriel"), WDAPIHF.hErreurInfo(1089));
		 }
		// These four parameters are bound by name on whichever actions query was chosen. That
		// query gets the material id, status SAAT, the client id and the id of type IN.
		WDIndirection.get(vWD_lsReqNomRequete.opPlus(".pnIdMateriel").getString(), 10).setValeur(vWD_npIdMateriel);
		WDIndirection.get(vWD_lsReqNomRequete.opPlus(".psCodeStatut").getString(), 10).setValeur("SAAT");
		WDIndirection.get(vWD_lsReqNomRequete.opPlus(".pnIdClient").getString(), 10).setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
		WDIndirection.get(vWD_lsReqNomRequete.opPlus(".psListeIdTypeAction").getString(), 10).setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")));
		
		// Runs the query by its name string rather than through a query object, so the same code
		// serves both query variants.
		vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(vWD_lsReqNomRequete));
		if(!vWD_lbResultat.getBoolean())
		 {
		 GWDCcl_Error.fWD_criticalError(new WDChaineU("Erreur de chargement des actions d'un matériel"), WDAPIHF.hErreurInfo(1089));
		 }
		if(vWD_lbResultat.getBoolean())
		 {
		 // Reset before the loop, so the anomaly flag reflects only actions seen in this pass.
		 vWD_lbActionAnomalieDetectee.setValeur(false);
		 IWDParcours parcours1 = null;
		 try
		  {
		  // The finally block below ends this scan even if an action's handling throws.
		  parcours1 = WDParcoursFichier.pourTout(WDIndirection.get(vWD_lsReqNomRequete.getString(), 3), null, true);
		  while(parcours1.testParcours())
		   {
		   // Each column is read through its name, built from the query name, for the current row.
		   vWD_lnReqIdAction.setValeur(WDIndirection.get(vWD_lsReqNomRequete.opPlus(".id_action").getString(), 6));
		   vWD_lsReqCodeTypeAction.setValeur(WDIndirection.get(vWD_lsReqNomRequete.opPlus(".CODE_TYPE_ACTION").getString(), 6));
		   // An MA action whose patient code is empty or 0 is handled as MS. Only the local code
		   // changes; the action row keeps MA. The change is logged.
		   if((vWD_lsReqCodeTypeAction.opEgal("MA")) && ((WDIndirection.get(vWD_lsReqNomRequete.opPlus(".CODE_PATIENT").getString(), 6).opEgal("")) || (WDIndirection.get(vWD_lsReqNomRequete.opPlus(".CODE_PATIENT").getString(), 6).opEgal(0))))
		    {
		    //Si l'action concerne une maintenance ou un controle sans code patient le type est forcé à MS.
		    vWD_lsReqCodeTypeAction.setValeur("MS");
		    GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Action %1 maintenance/controle sans code patient ==> forçage en maintenance site."), WDIndirection.get(vWD_lsReqNomRequete.opPlus(".id_action").getString(), 6)));
		    }
		   vWD_lsReqDateAction.setValeur(WDIndirection.get(vWD_lsReqNomRequete.opPlus(".DATE_ACTION").getString(), 6));
		   // Error code and missing path are cleared for each action, so values filled in for the
		   // previous action do not carry over.
		   vWD_spCodeTypeErreur.setValeur("");
		   vWD_spChemin_Manquant.setValeur("");
		   // The action's material id is corrected before any state decision is made about it.
		   GWDCcl_Action_Etat.fWD_bCorrectionIdMateriel(vWD_lnReqIdAction, vWD_npIdMateriel);
		   // Once any action has been put in anomaly, every later action in this pass gets code
		   // ANTE. It does not go through the automaton, and the state is not updated.
		   if(vWD_lbActionAnomalieDetectee.getBoolean())
		    {
		    GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, new WDChaineU("ANTE"));
		    }
		   else
		    {
		    // The lot check runs first. If it returns false the transition is skipped and the
		    // anomaly flag is set, so later actions become ANTE.
		    if(GWDCcl_Lot.fWD_bTraitementErreurContreLotInvalide(vWD_npIdMateriel, vWD_lnReqIdAction).getBoolean())
		     {
		     // Runs the transition with the possibly forced type code. It may fill in the error
		     // code and missing path used below.
		     if(fWD_bEffectuerAction(vWD_lsReqCodeTypeAction, vWD_spCodeTypeErreur, vWD_spChemin_Manquant).getBoolean())
		      {
		      //---------- Action valide ----------//
		      /*
		       Fractionnement : l'action est traitée selon la date du premier
		       fractionnement du matériel et le lot de l'action.
		      */
		      if(vWD_spCodeTypeErreur.opEgal("FRDO"))
		       {
		       // Error code FRDO: searches for another split action of the same material and
		       // client, leaving this action out, using this action's date.
		       WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("npidclient").setValeur(GWDCPmodOxyTrace.vWD_gnIdClient);
		       WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("pdtaction").setValeur(vWD_lsReqDateAction);
		       WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(vWD_npIdMateriel);
		       WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("pnidactionnonvoulue").setValeur(vWD_lnReqIdAction);
		       
		       // A failed query marks the action as an FRDO anomaly at the else branch below.
		       if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel")).getBoolean())
		        {
		        WDObjet vWD_dtDatePremierFractionnement = new WDDate();
		        vWD_dtDatePremierFractionnement.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("date_action"));
		        WDObjet vWD_dtDateFractionnementActuel = new WDDate();
		        vWD_dtDateFractionnementActuel.setValeur(vWD_lsReqDateAction);
		        // Same date as the first split. If the action row is found, equal lot ids give an
		        // FRDO anomaly and different lot ids give a LODI alert. If the row is missing, the
		        // result is an FRDO anomaly.
		        if(vWD_dtDatePremierFractionnement.opEgal(vWD_dtDateFractionnementActuel))
		         {
		         //La date de fractionnement est identique au précédent fractionnement, il faut le neutraliser :
		         if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_lnReqIdAction).getBoolean())
		          {
		          if((WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("id_lot")).opEgal(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot")))
		           {
		           GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, new WDChaineU("FRDO"));
		           }
		          else
		           {
		           //Les lots de ces actions sont différents : génération d'une alerte.
		           GWDCcl_Action_Etat.fWD_bTraiteActionEnAlerte(vWD_lnReqIdAction, new WDChaineU("LODI"));
		           }
		          }
		         else
		          {
		          GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, new WDChaineU("FRDO"));
		          }
		         }
		        else
		         {
		         // Different dates: if the action row is found it is marked valid, whichever lot
		         // it has. If the row is missing, it is an FRDO anomaly.
		         if(WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_lnReqIdAction).getBoolean())
		          {
		          if((WDAPIHF.getFichierSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel").getRubriqueSansCasseNiAccent("id_lot")).opEgal(WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_lot")))
		           {
		           GWDCcl_Action_Etat.fWD_bTraiteActionValide(vWD_lnReqIdAction);
		           }
		          else
		           {
		           GWDCcl_Action_Etat.fWD_bTraiteActionValide(vWD_lnReqIdAction);
		           }
		          }
		         else
		          {
		          GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, new WDChaineU("FRDO"));
		          }
		         // Clears the tbl_action record buffer after this lookup, on the different-date
		         // path only.
		         WDAPIHF.hRaz(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"));
		         }
		        }
		       else
		        {
		        GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, new WDChaineU("FRDO"));
		        }
		       // The split query is released on every FRDO path, after its row has been read.
		       WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qsel_fractionnement_selon_idaction_idmateriel"));
		       }//Fin si fractionnement
		      else if(pWD_bAlerte.getBoolean())
		       {
		       // An alert raised during the transition marks the action with the error code the
		       // transition returned.
		       GWDCcl_Action_Etat.fWD_bTraiteActionEnAlerte(vWD_lnReqIdAction, vWD_spCodeTypeErreur);
		       }
		      else if(pWD_sAutomateEtatCourant.opEgal("ANOM"))
		       {
		       //Gérer les Anomalies
		       GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, vWD_spCodeTypeErreur, vWD_spChemin_Manquant);
		       // An ANOM state marks this action and also sets the flag, so every later action
		       // gets ANTE.
		       vWD_lbActionAnomalieDetectee.setValeur(true);
		       }
		      else
		       {
		       GWDCcl_Action_Etat.fWD_bTraiteActionValide(vWD_lnReqIdAction);
		       }
		      /*
		       Passage de l'automate en ANOM si l'erreur de l'action est de type 7, 13 ou 20.
		      */
		      if((WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action"), vWD_lnReqIdAction).getBoolean()) 
		      && (WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur").opDiff(0)) 
		      && (WDAPIHF.hLitRecherchePremier(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur"), WDAPIHF.getRubriqueSansCasseNiAccent("id_action_erreur"), WDAPIHF.getFichierSansCasseNiAccent("tbl_action").getRubriqueSansCasseNiAccent("id_action_erreur")).getBoolean()) 
		      && (WDAPIHF.getFichierSansCasseNiAccent("tbl_action_erreur").getRubriqueSansCasseNiAccent("id_type_erreur").opDans(new WDObjet[]{new WDEntier(7), new WDEntier(13), new WDEntier(20)})))
		       {
		       // The four conditions are evaluated left to right and stop at the first false one.
		       // A missing action row, an error id of 0 or a missing error row all leave the state
		       // unchanged.
		       pWD_sAutomateEtatCourant.setValeur("ANOM");
		       }
		       
		      // Runs for every accepted transition, including the split and alert cases. The
		      // action is stored with the state current at this point, after any forced ANOM.
		      fWD_bAppliquerMiseAJourAutomateEtatActions(vWD_lnReqIdAction, pWD_sAutomateEtatCourant);
		      }//Fin si valide
		     else
		      {
		      // A rejected transition has just had its error code set to EAUI by bEffectuerAction.
		      // The action is marked with that code and the missing path, and later actions get
		      // ANTE.
		      GWDCcl_Action_Etat.fWD_bTraiteActionEnAnomalie(vWD_lnReqIdAction, vWD_spCodeTypeErreur, vWD_spChemin_Manquant);
		      vWD_lbActionAnomalieDetectee.setValeur(true);
		      }
		     }
		    else
		     {
		     vWD_lbActionAnomalieDetectee.setValeur(true);
		     } 
		    }
		   }
		  }
		 finally
		  {
		  // The scan may be null if pourTout threw before assigning it. finParcours is called only
		  // on a scan that was created.
		  if(parcours1!=null)
		   {
		   parcours1.finParcours();
		   }
		  }
		 }
		// Releases the actions query by name, even when it failed to run.
		WDAPIHF.hAnnuleDeclaration(vWD_lsReqNomRequete);
	}
	finally
	{
	finExecMethodeClasse();
	}
	// Reflects only whether the actions query ran. The outcome of each individual action is not
	// part of this result.
	return vWD_lbResultat;
	}

	public static WDObjet fWD_bAppliquerMiseAJourAutomateEtatActions(WDObjet vWD_lsIdAction, WDObjet vWD_spCodeAutomateEtat)
	{
	// Writes one state code onto one action through an update query.
	initExecMethodeStatiqueClasse("bAppliquerMiseAJourAutomateEtatActions", "cl_AutomateEtats");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		vWD_lsIdAction = WDParametre.traiterParametre(vWD_lsIdAction, 1, false, 8);
		vWD_spCodeAutomateEtat = WDParametre.traiterParametre(vWD_spCodeAutomateEtat, 2, false, 16);
		// Both parameters are bound before the query runs. The state code is usually the calling
		// automaton's current-state property.
		WDAPIHF.getFichierSansCasseNiAccent("qupd_automate_etat_courant").getRubriqueSansCasseNiAccent("pnidaction").setValeur(vWD_lsIdAction);
		WDAPIHF.getFichierSansCasseNiAccent("qupd_automate_etat_courant").getRubriqueSansCasseNiAccent("spcodeautomateetat").setValeur(vWD_spCodeAutomateEtat);
		
		vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qupd_automate_etat_courant")));
		if(!vWD_lbResultat.getBoolean())
		 {
		 // On failure it shows an error dialog and logs the database error, then still releases
		 // the query below.
		 WDAPIDialogue.erreur("Erreur de mise à jour de l'état automate de l'action");
		 GWDCcl_Log.fWD_gbLog(new WDChaineU("Erreur de mise à jour de l'état des actions\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
		 }
		WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("qupd_automate_etat_courant"));
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbResultat;
	}

	/*
	Méthode associée au flux.
	*/
	public static WDObjet fWD_bActionFluxCheminManquant(WDObjet vWD_spCodeDernierEtatAutomate, WDObjet vWD_spCodeAction, WDObjet vWD_spCheminManquant, WDObjet vWD_spCodeTypeAutomate)
	{
	// Works out the flow steps leading out of a state and adds to the missing-path string the type
	// ids of steps that do not match the given action. It calls itself from the state each step
	// leads to.
	initExecMethodeStatiqueClasse("bActionFluxCheminManquant", "cl_AutomateEtats");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lbContinuer = new WDBooleen();
		WDObjet vWD_lsEtatAutomateArrivee = new WDChaineU();
		vWD_spCodeDernierEtatAutomate = WDParametre.traiterParametre(vWD_spCodeDernierEtatAutomate, 1, true, 16);
		vWD_spCodeAction = WDParametre.traiterParametre(vWD_spCodeAction, 2, false, 16);
		vWD_spCheminManquant = WDParametre.traiterParametre(vWD_spCheminManquant, 3, false, 16);
		vWD_spCodeTypeAutomate = WDParametre.traiterParametre(vWD_spCodeTypeAutomate, 4, false, 16);
		// Starts true. Only a failed flow query sets it to false.
		vWD_lbResultat.setValeur(true);
		vWD_lbContinuer.setValeur(true);
		// The flow query is keyed on the state reached so far and on the automaton type.
		WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("spcodedernieretatautomate").setValeur(vWD_spCodeDernierEtatAutomate);
		WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("sptypeautomate").setValeur(vWD_spCodeTypeAutomate);
		
		if(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionfluxsuivante")).getBoolean())
		 {
		 // A state with no outgoing step ends the walk, which counts as success.
		 if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionfluxsuivante")).getBoolean())
		  {
		  //&Prudence sur la valeur de vWD_lbContinuer qui pourrait ne plus être à vrai...
		  while(!(WDAPIHF.hEnDehors(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionfluxsuivante")).getBoolean()) & vWD_lbContinuer.getBoolean())
		   {
		   // For each step whose action type code differs from the target action, its type id is
		   // appended with "-". For example, an empty path and steps with ids 4 then 6 give "4"
		   // and then "4-6". A step equal to the target stops the walk.
		   if((GWDCcl_BDTableParametres_OxyTrace.fWD_sGetCodeParId(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("id_type_action"))).opDiff(vWD_spCodeAction))
		    {
		    if(vWD_spCheminManquant.opEgal(""))
		     {
		     vWD_spCheminManquant.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("id_type_action"));
		     }
		    else
		     {
		     // A type id that already occurs in the path means a cycle. It is logged and the walk
		     // stops.
		     if((WDAPIChaine.chaineOccurrence(vWD_spCheminManquant, WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("id_type_action"))).opEgal(0))
		      {
		      vWD_spCheminManquant.setValeur(vWD_spCheminManquant.opPlus("-").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("id_type_action")));
		      }
		     else
		      {
		      /*
		      Cycle détecté pendant le calcul du chemin manquant sur l'étape %1
		      Chemin manquant en cours : %2
		      Type d'action en cours : %3
		      */
		      GWDCcl_Log.fWD_gbLog(WDAPIChaine.chaineConstruit(new WDChaineU("Cycle détecté pendant le calcul du chemin manquant sur l'étape : %1, chemin manquant en cours : %2, type d'action en cours : %3 ").opPlus(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("id_type_action")), new String[] {vWD_spCheminManquant.getString(), vWD_spCodeAction.getString()}));
		      vWD_lbContinuer.setValeur(false);
		      }
		     }
		    }
		   else
		    {
		    vWD_lbContinuer.setValeur(false);
		    }
		   // Moves to the next step. The loop ends when the reading goes past the last row or the
		   // walk is stopped.
		   WDAPIHF.hLitSuivant(WDAPIHF.getRequeteSansCasseNiAccent("qsel_actionfluxsuivante"));
		   }
		  // The recursive call re-executes the same named query and replaces its rows. For that
		  // reason it is made only after this level's loop has finished reading.
		  if(vWD_lbContinuer.getBoolean())
		   {
		   // Reads the arrival state from the query's current record and continues the walk from
		   // that state with the same action, path and automaton type.
		   vWD_lsEtatAutomateArrivee.setValeur(WDAPIHF.getFichierSansCasseNiAccent("qsel_actionfluxsuivante").getRubriqueSansCasseNiAccent("etat_automate_arrivee"));
		   vWD_lbContinuer.setValeur(GWDCcl_AutomateEtats.fWD_bActionFluxCheminManquant(vWD_lsEtatAutomateArrivee, vWD_spCodeAction, vWD_spCheminManquant, vWD_spCodeTypeAutomate));
		   }
		  }
		 else
		  {
		  //On est arrivé à la fin du calcul du flux.
		  vWD_lbResultat.setValeur(true);
		  }
		 }
		else
		 {
		 // A failed flow query is logged, and the method returns false.
		 GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête de recherche de chemin manquant."));
		 vWD_lbResultat.setValeur(false);
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbResultat;
	}

	public static WDObjet fWD_bAutomateEtatDerniereActionValideEtatValide(WDObjet vWD_npIdMateriel, WDObjet vWD_spAutomateEtat)
	{
	// Works like bAutomateEtatDerniereActionValide but uses the underscore-prefixed query. It
	// binds no client id and also leaves out actions whose stored state is ANOM, so the result is
	// the last valid state other than ANOM.
	initExecMethodeStatiqueClasse("bAutomateEtatDerniereActionValideEtatValide", "cl_AutomateEtats");
	WDObjet vWD_lbResultat;
	try
	{
		vWD_lbResultat = new WDBooleen();
		WDObjet vWD_lnidAction = new WDEntier();
		vWD_npIdMateriel = WDParametre.traiterParametre(vWD_npIdMateriel, 1, false, 8);
		vWD_spAutomateEtat = WDParametre.traiterParametre(vWD_spAutomateEtat, 2, false, 16);
		// A material id of zero or less gives AUCU and success, with no query run.
		if(vWD_npIdMateriel.opSup(0))
		 {
		 /*
		 Recherche le code automateetat de la dernière action valide dont l'état
		 automate n'est pas ANOM.
		 Si aucune action n'est trouvée l'automate est initialisé à AUCU.
		 */
		 WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pnidmateriel").setValeur(vWD_npIdMateriel);
		 WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pscodestatut").setValeur("SAVA");
		 WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("pslisteidtypeactionnonvoulue").setValeur(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("IN")).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MA"))).opPlus(";").opPlus(GWDCcl_BDTableParametres_OxyTrace.fWD_nGetIdParCode(new WDChaineU("TBL_ZPARAM_TYPE_ACTION"), new WDChaineU("MS"))));
		 // Adds the state filter on top of the status SAVA and excluded-types filters bound above.
		 WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("psetatautomatenonvoulu").setValeur("ANOM");
		 
		 // The excluded type ids are built the same way as in bAutomateEtatDerniereActionValide,
		 // joined with ";".
		 vWD_lbResultat.setValeur(WDAPIHF.hExecuteRequete(WDAPIHF.getRequeteSansCasseNiAccent("_qsel_derniereaction_selon_materiel")));
		 if(!vWD_lbResultat.getBoolean())
		  {
		  // A failed query falls back to AUCU and logs the error, and the method returns false.
		  vWD_spAutomateEtat.setValeur("AUCU");
		  GWDCcl_Log.fWD_gbLog(new WDChaineU("Echec d'exécution de la requête : qsel_DerniereAction_Selon_Materiel\r\n").opPlus(WDAPIHF.hErreurInfo(1089)));
		  }
		 else if(WDAPIHF.hLitPremier(WDAPIHF.getRequeteSansCasseNiAccent("_qsel_derniereaction_selon_materiel")).getBoolean())
		  {
		  // Only the first row is read, so the query's ordering decides which action is taken as
		  // the last one.
		  vWD_spAutomateEtat.setValeur(WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("etat_automate"));
		  vWD_lnidAction.setValeur(WDAPIHF.getFichierSansCasseNiAccent("_qsel_derniereaction_selon_materiel").getRubriqueSansCasseNiAccent("id_action"));
		  }
		 else
		  {
		  //C'est le premier calcul de l'état
		  vWD_spAutomateEtat.setValeur("AUCU");
		  }
		 // The query is released after both the success and the failure branches.
		 WDAPIHF.hAnnuleDeclaration(WDAPIHF.getRequeteSansCasseNiAccent("_qsel_derniereaction_selon_materiel"));
		 }
		else
		 {
		 // Same outcome as a material with no matching action: state AUCU and a true result.
		 vWD_spAutomateEtat.setValeur("AUCU");
		 vWD_lbResultat.setValeur(true);
		 }
	}
	finally
	{
	finExecMethodeClasse();
	}
	return vWD_lbResultat;
	}

}
