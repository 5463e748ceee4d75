/*
 * Checks for a working internet connection by sending an HTTP request to a fixed public address
 * and returning the outcome as a boolean. A failed request is caught instead of propagating, and
 * its description is kept in the error-message member so the caller can read it after a false
 * result. The accessors expose that single member to the runtime's lookups by name and by index.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHttp;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_InternetDetector extends WDClasse
{
	//-----------------------------------------------------------------
	// Membres.
	//-----------------------------------------------------------------
	public WDObjet mWD_zsErrorMessage = new WDChaineU();

	//-----------------------------------------------------------------
	// Constructeur.
	//-----------------------------------------------------------------
	public GWDCcl_InternetDetector()
	{
		super();

		initExecConstructeurClasse();
		try {

		} finally {
			finExecConstructeurClasse();
		}
	}

	//-----------------------------------------------------------------
	// Accesseurs.
	//-----------------------------------------------------------------
    protected WDObjet getMembreByName(String sNomMembre) {
        // Keys are lower-case member names; any other name goes to the parent class.
        if (sNomMembre.equals("zserrormessage")) return mWD_zsErrorMessage;

        return super.getMembreByName(sNomMembre);
    }

    protected boolean getMembreByIndex(int nIndice, Membre membre) {
        switch (nIndice){
            case 0 :
                membre.m_refMembre = mWD_zsErrorMessage;
                membre.m_strNomMembre = "mWD_zsErrorMessage";
                membre.m_bStatique = false;
                membre.m_strNomMembreWL = "zsErrorMessage";
                membre.m_bSerialisable = true;
                break;
            default :
                // Index 0 is the only local member, so the parent's members are shifted down by
                // one.
                return super.getMembreByIndex(nIndice - 1, membre);
        }
        return true;
    }

    protected WDPropriete getProprieteByName(String sNomPropriete) {
        return super.getProprieteByName(sNomPropriete);
    }

    protected WDPropriete getProprieteByIndex(int nIndice) {
        // No local properties, so indices pass to the parent unchanged.
        return super.getProprieteByIndex(nIndice + 0);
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
	 * Fonction retournant VRAI si le logiciel possède une connexion internet
	 * fonctionnelle.
	 */
	public WDObjet fWD_bInternetAvailable()
	{
		initExecMethodeClasse("bInternetAvailable");
		try {
			WDObjet vWD_lbResult = new WDBooleen();
			
			vWD_lbResult.setValeur(false);
			
			try {
				// The request's return value becomes the result as it is.
				vWD_lbResult.setValeur(WDAPIHttp.HTTPRequete("www.google.com"));
			} catch (WDException e) {
				vWD_lbResult.setValeur(false);
				// Replaced on each failure and not cleared on success, so it can still hold an
				// earlier call's message.
				mWD_zsErrorMessage.setValeur(WDAPIVM.exceptionInfo(19));
			} finally {
				// Runs on success and failure alike, clearing the runtime's error state before the
				// method returns.
				WDException.reset();
			}

			return vWD_lbResult;
		} finally {
			finExecMethodeClasse();
		}
	}

}
