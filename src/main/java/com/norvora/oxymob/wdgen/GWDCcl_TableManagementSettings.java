/*
 * Configures the generic settings class for table management. It sets the section to
 * "TBL_MNGT_COMMON" and the default extension to ".ini". It then registers the variable names
 * FILTER, COLUMNS and SORT before handing the supplied storage to the parent. The no-argument
 * constructor passes NULL as the storage.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_TableManagementSettings extends GWDCcl_Settings
{
	protected WDObjet getMembreByName(String sNomMembre)
	{
		return super.getMembreByName(sNomMembre);
	}
	
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		// The zero offset means this class adds no members of its own, so indices map straight
		// onto the parent's.
		return super.getMembreByIndex(nIndice + 0, membre);
	}
	
	protected WDPropriete getProprieteByName(String sNomMembre)
	{
		return super.getProprieteByName(sNomMembre);
	}
	
	protected WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice + 0);
	}
	
	public GWDCcl_TableManagementSettings(WDObjet vWD_ppoSettingsStorage)
	{
		this.initExecConstructeurClasse();
		try
		{
			vWD_ppoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);
			mWD_zsDefaultFileExtension.setValeur(".ini");
			mWD_zsSectionName.setValeur("TBL_MNGT_COMMON");
			// These three names are appended in order to the parent's variable list, which is the
			// set of values the parent handles.
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("FILTER"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("COLUMNS"));
			WDAPITableau.tableauAjoute(mWD_zaVariables, new WDChaineU("SORT"));
			// This runs last, so the section, extension and variable names are already set when
			// the parent receives the storage.
			super.fWD_setSettingsStorage(vWD_ppoSettingsStorage);
		}
		finally
		{
			this.finExecConstructeurClasse();
		}
	}
	
	public GWDCcl_TableManagementSettings()
	{
		this(WDObjet.NULL);
	}
	
	protected void destructeur()
	{
	}
}
