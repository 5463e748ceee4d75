/*
 * Builds and loads the settings for one table. The constructor appends ".ini" to the table name
 * and gets a storage object from a static slot that every instance shares. It wraps that storage
 * in a GWDCcl_TableManagementSettings and then loads all its settings. The storage is created only
 * while the slot is null, so later instances reuse it whatever file name they pass. fWD_closeTable
 * frees that shared storage for all instances.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineOptionnelle;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_TableManagement extends WDClasse
{
	/**
	 * This is static, so all instances share it; fWD_poGetTblMngtSettingsStorage fills it only
	 * when isNull reports true.
	 */
	public static WDObjet mWD_gzpoTblMngtSettingsStorage = new WDInstanceDynamique(GWDCcl_SettingsStorage.class);
	public WDObjet mWD_zpoTblMngtSettings = WDVarNonAllouee.ref;
	
	public GWDCcl_TableManagement(WDObjet vWD_psTableName)
	{
		mWD_zpoTblMngtSettings = new WDInstanceDynamique(GWDCcl_TableManagementSettings.class);
		initExecConstructeurClasse();
		try
		{
			vWD_psTableName = WDParametre.traiterParametre(vWD_psTableName, 1, true, 16);
			// For a table named "Orders" this requests "Orders.ini", but that name takes effect
			// only if the shared storage has not been created yet.
			mWD_zpoTblMngtSettings.setValeur(new GWDCcl_TableManagementSettings(fWD_poGetTblMngtSettingsStorage(vWD_psTableName.opPlus(new WDChaineOptionnelle(".ini")))));
			((GWDCcl_Settings)mWD_zpoTblMngtSettings.checkType(GWDCcl_Settings.class)).fWD_bLoadAllSettings();
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}
	
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// The lookup keys are the lowercase member names, so callers are expected to pass names
		// already in lowercase.
		return (sNomMembre.equals("zpotblmngtsettings")?mWD_zpoTblMngtSettings:(sNomMembre.equals("gzpotblmngtsettingsstorage")?mWD_gzpoTblMngtSettingsStorage:super.getMembreByName(sNomMembre)));
	}
	
	protected boolean getMembreByIndex(int nIndice, Membre membre)
	{
		boolean z = true;
		switch (nIndice)
		{
			case 0 :
				membre.m_refMembre = mWD_zpoTblMngtSettings;
				membre.m_strNomMembre = "mWD_zpoTblMngtSettings";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zpoTblMngtSettings";
				membre.m_bSerialisable = true;
				break;
			case 1 :
				membre.m_refMembre = mWD_gzpoTblMngtSettingsStorage;
				membre.m_strNomMembre = "mWD_gzpoTblMngtSettingsStorage";
				membre.m_bStatique = true;
				membre.m_strNomMembreWL = "gzpoTblMngtSettingsStorage";
				membre.m_bSerialisable = true;
				break;
			default :
				// Indices 0 and 1 belong to this class, so index 2 becomes the parent's index 0.
				z = super.getMembreByIndex(nIndice - 2, membre);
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
	
	public WDObjet fWD_poGetTblMngtSettingsStorage(WDObjet vWD_psFileName)
	{
		this.initExecMethodeClasse("poGetTblMngtSettingsStorage");
		try
		{
			vWD_psFileName = WDParametre.traiterParametre(vWD_psFileName, 1, true, 16);
			// This lazy creation makes the first caller's file name decide the storage for
			// everyone else.
			if (mWD_gzpoTblMngtSettingsStorage.isNull())
				mWD_gzpoTblMngtSettingsStorage.setValeur(new GWDCcl_SettingsStorageFile(vWD_psFileName));
			return mWD_gzpoTblMngtSettingsStorage;
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
	
	public WDObjet fWD_poGetTblMngtSettingsStorage()
	{
		// The empty name matters only if no storage exists yet; otherwise the existing shared one
		// is returned.
		return fWD_poGetTblMngtSettingsStorage(new WDChaineU(""));
	}
	
	public void fWD_closeTable()
	{
		this.initExecMethodeClasse("CloseTable");
		try
		{
			// Freeing the static storage affects every GWDCcl_TableManagement instance, not just
			// this one.
			if (mWD_gzpoTblMngtSettingsStorage.isNotNull())
				mWD_gzpoTblMngtSettingsStorage.liberer();
		}
		finally
		{
			this.finExecMethodeClasse();
		}
	}
}
