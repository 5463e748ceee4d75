/*
 * Forwards toast requests to a named control by calling that control's ToastSetText, ToastShow or
 * ToastHide procedure, built as the string "<control>.<procedure>". The constructor keeps the name
 * only if a control with that name exists; otherwise the name stays empty and every method skips
 * the dispatch. Each method discards any WDException, resets the error state and calls
 * WDAPIVM.multitache(-1), whether or not a call was made.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIDivers;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_Toast_Manager extends WDClasse
{
	/**
	 * An empty string here marks "no usable control"; each method tests for it before dispatching.
	 */
	private WDObjet mWD_zsToastControl = new WDChaineU();
	
	public GWDCcl_Toast_Manager(WDObjet vWD_psToastControl)
	{
		this.initExecConstructeurClasse();
		try
		{
			vWD_psToastControl = WDParametre.traiterParametre(vWD_psToastControl, 1, false, 16);
			// The name is cleared first so that an unknown control name leaves it empty rather
			// than keeping a stale value.
			mWD_zsToastControl.setValeur("");
			if (WDAPIDivers.champExiste(vWD_psToastControl.getString()).getBoolean())
				mWD_zsToastControl.setValeur(vWD_psToastControl);
		}
		finally
		{
			this.finExecConstructeurClasse();
		}
	}
	
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return (sNomMembre.equals("zstoastcontrol")?mWD_zsToastControl:super.getMembreByName(sNomMembre));
	}
	
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		boolean z = true;
		switch (nIndice)
		{
			case 0 :
				membre.m_refMembre = mWD_zsToastControl;
				membre.m_strNomMembre = "mWD_zsToastControl";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zsToastControl";
				membre.m_bSerialisable = true;
				break;
			default :
				// Index 0 is this class's only member, so the parent's indices begin at 1 here.
				z = super.getMembreByIndex(nIndice - 1, membre);
		}
		return z;
	}
	
	protected WDPropriete getProprieteByName(String sNomMembre)
	{
		return super.getProprieteByName(sNomMembre);
	}
	
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice + 0);
	}
	
	protected void destructeur()
	{
	}
	
	public void fWD_toastSetText(WDObjet vWD_psText)
	{
		this.initExecMethodeClasse("ToastSetText");
		try
		{
			vWD_psText = WDParametre.traiterParametre(vWD_psText, 1, false, 16);
			try
			{
				// With no control, the text is dropped silently and nothing is reported to the
				// caller.
				if (mWD_zsToastControl.opDiff(""))
					WDAPIVM.executeTraitement(mWD_zsToastControl.opPlus(".ToastSetText"), 10, new WDObjet[]{vWD_psText});
				// This sits outside the if, so it also runs when no control is configured.
				WDAPIVM.multitache(-1);
			}
			catch (WDException e)
			{
			}
			finally
			{
				// Errors from the dispatched procedure are swallowed in the catch, and the reset
				// here clears any error state before the method returns.
				WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	
	public void fWD_toastShow(WDObjet vWD_pnDuration)
	{
		this.initExecMethodeClasse("ToastShow");
		try
		{
			vWD_pnDuration = WDParametre.traiterParametre(vWD_pnDuration, 1, false, 8);
			try
			{
				if (mWD_zsToastControl.opDiff(""))
					WDAPIVM.executeTraitement(mWD_zsToastControl.opPlus(".ToastShow"), 10, new WDObjet[]{vWD_pnDuration});
				WDAPIVM.multitache(-1);
			}
			catch (WDException e)
			{
			}
			finally
			{
				WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	
	public void fWD_toastShow()
	{
		// The default duration passed on is 0.
		fWD_toastShow(new WDEntier(0));
	}
	
	public void fWD_toastHide()
	{
		this.initExecMethodeClasse("ToastHide");
		try
		{
			try
			{
				if (mWD_zsToastControl.opDiff(""))
					WDAPIVM.executeTraitement(mWD_zsToastControl.opPlus(".ToastHide"), 10);
				WDAPIVM.multitache(-1);
			}
			catch (WDException e)
			{
			}
			finally
			{
				WDException.reset();
			}
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
}
