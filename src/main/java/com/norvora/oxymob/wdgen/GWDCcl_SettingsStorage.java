/*
 * Base settings storage offering the read and write methods that cl_Settings calls by name through
 * invoquerMethode: sReadSetting and bWriteSetting take a section, a parameter name, and a default
 * or a value. This base keeps no data, so every read yields the given default, every write reports
 * false and sToString gives an empty string.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_SettingsStorage extends WDClasse
{

	//
	// ACCESSEURS
	//

	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String _sNomPropriete)
	{
		fr.pcsoft.wdjava.core.poo.WDPropriete prop = super.getProprieteByName(_sNomPropriete);
		if(prop != null)
			return prop;
		return prop;
	}

	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int _nIndice)
	{
		return super.getProprieteByIndex(_nIndice - 0);
	}

	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(String _sNomMembre)
	{
		// No members are declared, so lookups by name and by index go straight to the base class.
		return super.getMembreByName(_sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int _nIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
	{
		boolean tmpBResult;
		switch(_nIndice)
		{
			default:
				tmpBResult = super.getMembreByIndex(_nIndice - 0, membre);
		}
		;
		return tmpBResult;
	}

	//
	// CONSTRUCTEUR & DESTRUCTEUR
	//

	public GWDCcl_SettingsStorage()
	{
		super();
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}

	@Override
	protected void destructeur()
	{}

	//
	// METHODES
	//

	public WDObjet fWD_bWriteSetting(WDObjet vWD_psSection, WDObjet vWD_psParameterName, WDObjet vWD_psValue)
	{
		initExecMethodeClasse("bWriteSetting");
		try
		{
			vWD_psSection = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
			vWD_psParameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 3, true, 16);
			// Reporting failure here makes cl_Settings.bStoreSetting leave its cache unchanged.
			return new WDBooleen(false);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_sToString()
	{
		initExecMethodeClasse("sToString");
		try
		{
			return new WDChaineU("");
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_sReadSetting(WDObjet vWD_psSection, WDObjet vWD_psParameterName, WDObjet vWD_psDefaultValueIfNot)
	{
		initExecMethodeClasse("sReadSetting");
		try
		{
			vWD_psSection = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
			vWD_psParameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
			vWD_psDefaultValueIfNot = WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 3, true, 16);
			// Returning the default means cl_Settings caches whatever default it passed: a single
			// space from bLoadAllSettings, or "!¤!" from the one-argument form of bLoad.
			return vWD_psDefaultValueIfNot;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
