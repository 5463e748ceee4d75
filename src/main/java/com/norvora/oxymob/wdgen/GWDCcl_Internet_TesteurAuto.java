/*
 * Tracks whether the device is connected to the internet and runs a named callback procedure when
 * that state changes. bTesterInternet reads the live state, compares it with the last stored
 * state, stores the new value and calls AppelerCallBack only on a difference; StartTimer with true
 * triggers that test at once. The getter of bConnexionInternet re-queries the network on every
 * read, while its setter writes the stored member, so a property read and the value used for
 * change detection can differ. The constructors store the callback name and a test frequency that
 * falls back to 500 when the given value is not above zero.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPINet;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Internet_TesteurAuto extends WDClasse
{
	//-----------------------------------------------------------------
	// Propriétés.
	//-----------------------------------------------------------------
	public final WDObjet pWD_bConnexionInternet = new WDPropriete("bConnexionInternet") {
        // Returns the current network state rather than the stored member, so two reads can differ
        // and neither read updates the member.
        public WDObjet recuperation() {
            GWDCcl_Internet_TesteurAuto.this.initRecuperationValeurPropriete("bConnexionInternet");
            try {
                return WDAPINet.internetConnecte();
            } finally {
                GWDCcl_Internet_TesteurAuto.finRecuperationValeurPropriete();
            }
        }

        // Writes only the stored member that bTesterInternet compares against; it does not query
        // the network.
        public void affectation(WDObjet vWD_Valeur) {
            GWDCcl_Internet_TesteurAuto.this.initAffectationValeurPropriete("bConnexionInternet");
            try {
                mWD_zbConnexionInternet.setValeur(vWD_Valeur);
            } finally {
                GWDCcl_Internet_TesteurAuto.finAffectationValeurPropriete();
            }
        }

        public int getTypeRetour() { return 1; }
    };
	/**
	 * Plain stored-value property: reads and writes go straight to mWD_znIdTimer.
	 */
	public final WDObjet pWD_nIdTimer = new WDPropriete("nIdTimer") {
        public WDObjet recuperation() {
            GWDCcl_Internet_TesteurAuto.this.initRecuperationValeurPropriete("nIdTimer");
            try {
                return mWD_znIdTimer;
            } finally {
                GWDCcl_Internet_TesteurAuto.finRecuperationValeurPropriete();
            }
        }

        public void affectation(WDObjet vWD_Valeur) {
            GWDCcl_Internet_TesteurAuto.this.initAffectationValeurPropriete("nIdTimer");
            try {
                mWD_znIdTimer.setValeur(vWD_Valeur);
            } finally {
                GWDCcl_Internet_TesteurAuto.finAffectationValeurPropriete();
            }
        }

        public int getTypeRetour() { return 8; }
    };
	/**
	 * Holds the frequency set by the constructor; a later assignment replaces it without the
	 * constructor's greater-than-zero check.
	 */
	public final WDObjet pWD_nFrequenceTestInternet = new WDPropriete("nFrequenceTestInternet") {
        public WDObjet recuperation() {
            GWDCcl_Internet_TesteurAuto.this.initRecuperationValeurPropriete("nFrequenceTestInternet");
            try {
                return mWD_znFrequenceTestInternet;
            } finally {
                GWDCcl_Internet_TesteurAuto.finRecuperationValeurPropriete();
            }
        }

        public void affectation(WDObjet vWD_Valeur) {
            GWDCcl_Internet_TesteurAuto.this.initAffectationValeurPropriete("nFrequenceTestInternet");
            try {
                mWD_znFrequenceTestInternet.setValeur(vWD_Valeur);
            } finally {
                GWDCcl_Internet_TesteurAuto.finAffectationValeurPropriete();
            }
        }

        public int getTypeRetour() { return 8; }
    };
	/**
	 * Name of the procedure AppelerCallBack runs; an empty string means no callback is run.
	 */
	public final WDObjet pWD_sProcedureCallback = new WDPropriete("sProcedureCallback") {
        public WDObjet recuperation() {
            GWDCcl_Internet_TesteurAuto.this.initRecuperationValeurPropriete("sProcedureCallback");
            try {
                return mWD_zsProcedureCallback;
            } finally {
                GWDCcl_Internet_TesteurAuto.finRecuperationValeurPropriete();
            }
        }

        public void affectation(WDObjet vWD_Valeur) {
            GWDCcl_Internet_TesteurAuto.this.initAffectationValeurPropriete("sProcedureCallback");
            try {
                mWD_zsProcedureCallback.setValeur(vWD_Valeur);
            } finally {
                GWDCcl_Internet_TesteurAuto.finAffectationValeurPropriete();
            }
        }

        public int getTypeRetour() { return 16; }
    };

	//-----------------------------------------------------------------
	// Membres.
	//-----------------------------------------------------------------
	public WDObjet mWD_znIdTimer = new WDEntier();
	/**
	 * Last known connection state, compared by bTesterInternet; it starts at the boolean type's
	 * default and changes only through the bConnexionInternet setter.
	 */
	public WDObjet mWD_zbConnexionInternet = new WDBooleen();
	public WDObjet mWD_zsProcedureCallback = new WDChaineU();
	public WDObjet mWD_znFrequenceTestInternet = new WDEntier();

	//-----------------------------------------------------------------
	// Constructeur.
	//-----------------------------------------------------------------
    public GWDCcl_Internet_TesteurAuto(WDObjet vWD_spProcedureCallback, WDObjet vWD_npFrequenceTestAuto)
	{
		super();

		initExecConstructeurClasse();
		try {
			WDObjet vWD_sProcedureCallback = WDParametre.traiterParametre(vWD_spProcedureCallback, 1, false, 16);
			// Frequency example: 0, or the -1 passed by the shorter constructors, fails the
			// greater-than-zero check and 500 is stored, while 2000 is stored as given.
			WDObjet vWD_nFrequenceTestAuto = WDParametre.traiterParametre(vWD_npFrequenceTestAuto, 2, false, 8);

			pWD_sProcedureCallback.setValeur(vWD_sProcedureCallback);

			// Si la fréquence d'attente entre deux tests automatique est
			// strictement supérieure à 0 on prend cette valeur, sinon on
			// considère qu'il s'agit d'une valeur par défaut (500)
			if (vWD_nFrequenceTestAuto.opSup(0))
				pWD_nFrequenceTestInternet.setValeur(vWD_nFrequenceTestAuto);
			else
				pWD_nFrequenceTestInternet.setValeur(500);
		} finally {
			finExecConstructeurClasse();
		}
	}

	/**
	 * Empty callback name, so no callback runs on a state change, and -1 as frequency, which
	 * resolves to 500.
	 */
	public GWDCcl_Internet_TesteurAuto()
	{
	    this(new WDChaineU(""), new WDEntier(-1));
	}

	/**
	 * Passes -1 as frequency so the stored value resolves to the 500 default.
	 */
	public GWDCcl_Internet_TesteurAuto(WDObjet vWD_spProcedureCallback)
	{
	    this(vWD_spProcedureCallback, new WDEntier(-1));
	}

	//-----------------------------------------------------------------
	// Accesseurs.
	//-----------------------------------------------------------------
    protected WDObjet getMembreByName(String sNomMembre) {
        // Keys are lower-case member names; unknown names fall through to the parent class.
        if (sNomMembre.equals("znidtimer")) return mWD_znIdTimer;
        if (sNomMembre.equals("zbconnexioninternet")) return mWD_zbConnexionInternet;
        if (sNomMembre.equals("zsprocedurecallback")) return mWD_zsProcedureCallback;
        if (sNomMembre.equals("znfrequencetestinternet")) return mWD_znFrequenceTestInternet;

        return super.getMembreByName(sNomMembre);
    }

    /**
     * Indices 0 to 3 are this class's members; higher indices are shifted down by four so the
     * parent numbers its own members from 0.
     */
    protected boolean getMembreByIndex(int nIndice, Membre membre) {
        switch (nIndice){
            case 0 :
                membre.m_refMembre = mWD_znIdTimer;
                membre.m_strNomMembre = "mWD_znIdTimer";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "znIdTimer";
                membre.m_bSerialisable = true;
                break;
            case 1 :
                membre.m_refMembre = mWD_zbConnexionInternet;
                membre.m_strNomMembre = "mWD_zbConnexionInternet";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "zbConnexionInternet";
                membre.m_bSerialisable = true;
                break;
            case 2 :
                membre.m_refMembre = mWD_zsProcedureCallback;
                membre.m_strNomMembre = "mWD_zsProcedureCallback";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "zsProcedureCallback";
                membre.m_bSerialisable = true;
                break;
            case 3 :
                membre.m_refMembre = mWD_znFrequenceTestInternet;
                membre.m_strNomMembre = "mWD_znFrequenceTestInternet";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "znFrequenceTestInternet";
                membre.m_bSerialisable = true;
                break;
            default :
                return super.getMembreByIndex(nIndice - 4, membre);
        }
        return true;
    }

    protected WDPropriete getProprieteByName(String sNomPropriete) {
        if (sNomPropriete.equals("bconnexioninternet")) return (WDPropriete) pWD_bConnexionInternet;
        if (sNomPropriete.equals("nidtimer")) return (WDPropriete) pWD_nIdTimer;
        if (sNomPropriete.equals("nfrequencetestinternet")) return (WDPropriete) pWD_nFrequenceTestInternet;
        if (sNomPropriete.equals("sprocedurecallback")) return (WDPropriete) pWD_sProcedureCallback;

        return super.getProprieteByName(sNomPropriete);
    }

    /**
     * Same scheme as the members: four local properties first, then the parent's, shifted down by
     * four.
     */
    protected WDPropriete getProprieteByIndex(int nIndice) {
        switch (nIndice){
            case 0 :
                return (WDPropriete) pWD_bConnexionInternet;
            case 1 :
                return (WDPropriete) pWD_nIdTimer;
            case 2 :
                return (WDPropriete) pWD_nFrequenceTestInternet;
            case 3 :
                return (WDPropriete) pWD_sProcedureCallback;
        }
        return super.getProprieteByIndex(nIndice - 4);
    }

	//-----------------------------------------------------------------
	// Destructeur.
	//-----------------------------------------------------------------
    protected void destructeur()
	{
	}

	//-----------------------------------------------------------------
	// Méthodes.
	//-----------------------------------------------------------------
	/**
	 * Appele la procedure callback si elle est definie.
	 */
	public void fWD_appelerCallBack()
	{
        // The outer catch passes anything that escapes the inner blocks to rethrow unchanged, so
        // the method needs no throws clause.
        try {
		initExecMethodeClasse("AppelerCallBack");
		try {
			// A callback failure raised as WDException is logged and swallowed here, so it does
			// not interrupt the bTesterInternet call that triggered it.
			try {
				// On lance la procedure callback
				if (pWD_sProcedureCallback.opDiff(""))
					WDAPIVM.executeTraitement(pWD_sProcedureCallback, 10);
			} catch (WDException erreurWDException) {
				// Logs a fixed message followed by the runtime's exception details; the log call's
				// return value is ignored.
				GWDCcl_Log.fWD_gbLog(new WDChaineU(
						"Echec d'ex\u00e9cution de la proc\u00e9dure de gestion" +
						" de l'\u00e9v\u00e9nement de connexion, d\u00e9connexion.\r\n")
						.opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				// Runs whether or not the callback failed, clearing the runtime's error state
				// before returning.
				WDException.reset();
			}
		} finally {
			finExecMethodeClasse();

		}
		} catch (Throwable throwableARelancer) {
			throw rethrow(throwableARelancer);
		}
	}

	/**
	 * Effectue le test de connexion internet et si necessaire lance l'execution
	 * de la procedure callback.
	 */
	public WDObjet fWD_bTesterInternet()
	{
		// Order: stop the timer, read the live state, compare it with the stored member, store it
		// and notify on a change, then call StartTimer without an immediate test.
		initExecMethodeClasse("bTesterInternet");
		try {
			// Example: stored false and live true makes the setter store true and runs the
			// callback once; a second call with live still true sees no difference and runs no
			// callback.
			WDObjet vWD_lbConnexionInternet = new WDBooleen();
			// On commence par arreter le timer
			fWD_stopTimer();

			// On teste la connexion internet
			vWD_lbConnexionInternet.setValeur(WDAPINet.internetConnecte());
			// Si l'etat de la connexion a change
			if (vWD_lbConnexionInternet.opDiff(mWD_zbConnexionInternet)) {
				// On met à jour la proprieté
				pWD_bConnexionInternet.setValeur(vWD_lbConnexionInternet);
				// On lance l'execution de la procedure callback
				fWD_appelerCallBack();
			}
			// On relance le systeme des tests automatiques
			fWD_startTimer();
			// The live state is returned whether or not it changed.
			return vWD_lbConnexionInternet;
		} finally {
			finExecMethodeClasse();

		}
	}

	/**
	 * Si le parametre facultatif bpAvecTestImmediat est a VRAI alors on lance
	 * immediatement un test.
	 */
	public void fWD_startTimer(WDObjet vWD_bpAvecTestImmediat)
	{
		// Calling with true runs bTesterInternet, which ends by calling StartTimer with false, so
		// the chain stops after one test instead of recursing.
		initExecMethodeClasse("StartTimer");
		try {
			// Parameter 1 is read as a boolean; the no-argument overload supplies false.
			WDObjet vWD_lbAvecTestImmediat = WDParametre.traiterParametre(vWD_bpAvecTestImmediat, 1, false, 1);

			// Si on effectue un test immediat
			if (vWD_lbAvecTestImmediat.getBoolean())
				fWD_bTesterInternet();
		} finally {
			finExecMethodeClasse();

		}
	}

	public void fWD_startTimer()
	{
	    // False means no test runs here; only an explicit true triggers bTesterInternet.
	    fWD_startTimer(new WDBooleen(false));
	}

	/**
	 * Ne fait rien : aucun timer n'est gere.
	 */
	public void fWD_stopTimer()
	{
		// Called at the start of every bTesterInternet; its body holds no state.
		initExecMethodeClasse("StopTimer");
		try {
		} finally {
			finExecMethodeClasse();

		}
	}



	/**
	 * The unchecked cast to the type parameter T lets any Throwable, checked ones included, be
	 * thrown without being declared or wrapped; the RuntimeException return type only lets callers
	 * write throw rethrow(t).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
