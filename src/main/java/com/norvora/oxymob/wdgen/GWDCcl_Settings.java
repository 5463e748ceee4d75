/*
 * Keeps application settings in memory as a cache in front of a pluggable storage object, keyed by
 * section name and variable name joined with the "!¤!" marker. Callers register variable names
 * with AddVariable, optionally flagged for encryption. bLoadAllSettings or sGetSetting then pull
 * values from the storage through bLoad. bStoreSetting writes through to the storage and updates
 * the cache only when the write succeeds. The storage object is resolved on demand by
 * poGetSettingsStorage, which falls back to the application's storage or to an ini file. The
 * section name is shared state: sGetSetting and SetSectionName overwrite it, and bLoad and
 * bStoreSetting read it through sBuildSection.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.WDParcoursFactory;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

class GWDCcl_Settings extends WDClasse
{

	/**
	 * Storage that reads and writes values; the constructor replaces it, so do the storage
	 * setters, and poGetSettingsStorage resolves it when it is null.
	 */
	protected WDObjet mWD_zpoSettingsStorage = WDVarNonAllouee.ref;
	/**
	 * Extension appended to the application path and name when SetSettingsStorage builds a default
	 * ini storage file; the constructor sets it to ".ini".
	 */
	protected WDObjet mWD_zsDefaultFileExtension = new WDChaineU();
	/**
	 * Current section, returned by sBuildSection; sGetSetting and SetSectionName overwrite it, so
	 * the value persists across calls.
	 */
	protected WDObjet mWD_zsSectionName = new WDChaineU();
	/**
	 * Names registered through AddVariable, in the order they were added; bLoadAllSettings walks
	 * this list.
	 */
	protected WDObjet mWD_zaVariables = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple(1, new int[] {0}, 0, 16)
	{
		@Override
		public boolean isInstanceLocale()
		{
			return true;
		}
	};
	;
	/**
	 * Cache of values keyed by section + "!¤!" + variable; the "!¤!" value given here is what
	 * sGetSetting compares against to decide that a value still needs loading.
	 */
	protected WDObjet mWD_zaaValues = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif(0, new WDChaineU("!¤!"), 16, 0, 16);
	;
	/**
	 * Encryption flag for each variable, set by AddVariable; sGetSetting and bStoreSetting look it
	 * up by variable name only, so the flag applies in every section.
	 */
	protected WDObjet mWD_zaabCryptedVariables = new fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif(0, new WDBooleen(false), 16, 0, 1);
	;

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
		// Names are compared in lowercase; any other name falls through to the base class.
		if(_sNomMembre.equals("zposettingsstorage"))
		{
			return mWD_zpoSettingsStorage;
		}
		else if(_sNomMembre.equals("zsdefaultfileextension"))
		{
			return mWD_zsDefaultFileExtension;
		}
		else if(_sNomMembre.equals("zssectionname"))
		{
			return mWD_zsSectionName;
		}
		else if(_sNomMembre.equals("zavariables"))
		{
			return mWD_zaVariables;
		}
		else if(_sNomMembre.equals("zaavalues"))
		{
			return mWD_zaaValues;
		}
		else if(_sNomMembre.equals("zaabcryptedvariables"))
		{
			return mWD_zaabCryptedVariables;
		}
		return super.getMembreByName(_sNomMembre);
	}

	@Override
	protected boolean getMembreByIndex(int _nIndice, fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
	{
		boolean tmpBResult;
		// Indices 0 to 5 map to this class's six members in declaration order; higher indices are
		// shifted down by 6 before they reach the base class, so index 6 becomes the base's member
		// 0.
		switch(_nIndice)
		{
			case 0:
				tmpBResult = true;
				membre.m_refMembre = mWD_zpoSettingsStorage;
				membre.m_strNomMembre = "mWD_zpoSettingsStorage";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zpoSettingsStorage";
				membre.m_bSerialisable = true;
				break;
			case 1:
				tmpBResult = true;
				membre.m_refMembre = mWD_zsDefaultFileExtension;
				membre.m_strNomMembre = "mWD_zsDefaultFileExtension";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zsDefaultFileExtension";
				membre.m_bSerialisable = true;
				break;
			case 2:
				tmpBResult = true;
				membre.m_refMembre = mWD_zsSectionName;
				membre.m_strNomMembre = "mWD_zsSectionName";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zsSectionName";
				membre.m_bSerialisable = true;
				break;
			case 3:
				tmpBResult = true;
				membre.m_refMembre = mWD_zaVariables;
				membre.m_strNomMembre = "mWD_zaVariables";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zaVariables";
				membre.m_bSerialisable = true;
				break;
			case 4:
				tmpBResult = true;
				membre.m_refMembre = mWD_zaaValues;
				membre.m_strNomMembre = "mWD_zaaValues";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zaaValues";
				membre.m_bSerialisable = true;
				break;
			case 5:
				tmpBResult = true;
				membre.m_refMembre = mWD_zaabCryptedVariables;
				membre.m_strNomMembre = "mWD_zaabCryptedVariables";
				membre.m_bStatique = false;
				membre.m_strNomMembreWL = "zaabCryptedVariables";
				membre.m_bSerialisable = true;
				break;
			default:
				tmpBResult = super.getMembreByIndex(_nIndice - 6, membre);
		}
		;
		return tmpBResult;
	}

	//
	// CONSTRUCTEUR & DESTRUCTEUR
	//

	public GWDCcl_Settings()
	{
		super();
		// The storage starts as a dynamic instance of the base storage class before the
		// constructor body runs.
		this.mWD_zpoSettingsStorage = new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique(com.norvora.oxymob.wdgen.GWDCcl_SettingsStorage.class);
		;
		initExecConstructeurClasse();
		try
		{
			this.mWD_zsDefaultFileExtension.setValeur(".ini");
			;
		}
		finally
		{
			finExecConstructeurClasse();
		}
	}

	@Override
	protected void destructeur()
	{}

	//
	// METHODES
	//

	public WDObjet fWD_bLoadAllSettings()
	{
		initExecMethodeClasse("bLoadAllSettings");
		WDObjet bResult = null;
		try
		{
			bResult = new WDBooleen();
			// The result starts true and can only drop to false, so it stays true only when every
			// registered variable loaded; a failed load does not stop the loop.
			bResult.setValeur(true);
			IWDParcours parcours = null;
			try
			{
				WDObjet lsSettingName = WDParcoursFactory.creerVariableParcours(mWD_zaVariables);
				// Each variable is loaded with a single space as the default value handed to the
				// storage read.
				parcours = WDParcoursFactory.pourTout(mWD_zaVariables, lsSettingName, null, null, null, 0, 2);
				while(parcours.testParcours())
				{
					// pour tout 'lsSettingName' dans 'zaVariables'
					if(!fWD_bLoad(parcours.getVariableParcours(), new WDChaineU(" ")).getBoolean())
					{
						bResult.setValeur(false);
					}
					;
				}
				;
			}
			finally
			{
				// Ends the iteration even when a load throws.
				if(parcours != null)
				{
					parcours.finParcours();
				}
			}
			return bResult;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Returns the cached value for a variable, reloading from storage when forced or when the
	 * cache holds "!¤!"; if that reload fails, the result is "!¤!". Example: section "Main" and
	 * variable "Lang" use the cache key "Main!¤!Lang". For a variable flagged as encrypted, a
	 * non-empty value that starts with "clear:" has the prefix removed and is written back through
	 * bStoreSetting, which encrypts it; any other value goes to bUnCryptValue.
	 */
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable, WDObjet vWD_pbForceReload, WDObjet vWD_psSectionName, WDObjet vWD_psDefaultValueIfNot)
	{
		initExecMethodeClasse("sGetSetting");
		WDObjet sResult = null;
		try
		{
			sResult = new WDChaineU();
			vWD_psVariable = WDParametre.traiterParametre(vWD_psVariable, 1, true, 16);
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 2, true, 1);
			vWD_psSectionName = WDParametre.traiterParametre(vWD_psSectionName, 3, false, 16);
			vWD_psDefaultValueIfNot = WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 4, true, 16);
			// A section argument other than "!¤!" replaces the shared section name for this call
			// and for later ones; otherwise the current section from sBuildSection is kept.
			if((vWD_psSectionName).opDiff("!¤!"))
			{
				mWD_zsSectionName.setValeur(vWD_psSectionName);
			}
			else
			{
				mWD_zsSectionName.setValeur(fWD_sBuildSection());
			}
			;
			sResult.setValeur(mWD_zaaValues.get((mWD_zsSectionName.opPlus("!¤!")).opPlus(vWD_psVariable)));
			if((vWD_pbForceReload).getBoolean() || (sResult).opEgal("!¤!"))
			{
				// bLoad reads its section through sBuildSection, which returns the section just
				// set above, so the load and the lookup use the same key.
				if(fWD_bLoad(vWD_psVariable, vWD_psDefaultValueIfNot).getBoolean())
				{
					sResult.setValeur(mWD_zaaValues.get((mWD_zsSectionName.opPlus("!¤!")).opPlus(vWD_psVariable)));
				}
				else
				{
					sResult.setValeur("!¤!");
				}
				;
			}
			;
			if((mWD_zaabCryptedVariables.get(vWD_psVariable)).getBoolean() && (sResult).opDiff("") && (sResult).opDiff("!¤!"))
			{
				// A value stored in clear text ("clear:" prefix) is re-stored encrypted
				if((fr.pcsoft.wdjava.api.WDAPIChaine.gauche(sResult, fr.pcsoft.wdjava.api.WDAPIChaine.taille(new WDChaineU("clear:")).getInt())).opEgal("clear:"))
				{
					// "clear:" is 6 characters long, so Middle from position 7 keeps the rest:
					// "clear:abc" gives "abc". That plain text is returned while it is re-stored
					// encrypted.
					sResult.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.milieu(sResult, (fr.pcsoft.wdjava.api.WDAPIChaine.taille(new WDChaineU("clear:"))).opPlus(1).getInt()));
					fWD_bStoreSetting(vWD_psVariable, sResult);
				}
				else
				{
					fWD_bUnCryptValue(sResult);
				}
				;
			}
			;
		}
		finally
		{
			finExecMethodeClasse();
		}
		return sResult;
	}

	/**
	 * The overloads fill omitted arguments with false for reload and with "!¤!" for section and
	 * default, so the current section is used.
	 */
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable)
	{
		return fWD_sGetSetting(vWD_psVariable, new WDBooleen(false), new WDChaineU("!¤!"), new WDChaineU("!¤!"));
	}

	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable, WDObjet vWD_pbForceReload)
	{
		return fWD_sGetSetting(vWD_psVariable, vWD_pbForceReload, new WDChaineU("!¤!"), new WDChaineU("!¤!"));
	}

	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable, WDObjet vWD_pbForceReload, WDObjet vWD_psSectionName)
	{
		return fWD_sGetSetting(vWD_psVariable, vWD_pbForceReload, vWD_psSectionName, new WDChaineU("!¤!"));
	}

	/**
	 * Reads one variable from the storage for the current section and caches the result under
	 * section + "!¤!" + variable, returning true. Any WDException is logged as critical and makes
	 * the result false, and the error state is reset in every case.
	 */
	public WDObjet fWD_bLoad(WDObjet vWD_psVariable, WDObjet vWD_psDefaultValueIfNot)
	{
		initExecMethodeClasse("bLoad");
		WDObjet bResult = null;
		try
		{
			bResult = new WDBooleen();
			WDObjet lsSection = new WDChaineU();
			vWD_psVariable = WDParametre.traiterParametre(vWD_psVariable, 1, true, 16);
			vWD_psDefaultValueIfNot = WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 2, true, 16);
			try
			{
				lsSection.setValeur(fWD_sBuildSection());
				mWD_zaaValues.get((lsSection.opPlus("!¤!")).opPlus(vWD_psVariable)).setValeur(fWD_poGetSettingsStorage().invoquerMethode("fWD_sReadSetting", lsSection, vWD_psVariable, vWD_psDefaultValueIfNot));
				bResult.setValeur(true);
			}
			catch(fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				// Gestion de l'exception généralisée
				bResult.setValeur(false);
				com.norvora.oxymob.wdgen.GWDCcl_Log.fWD_gbCriticalLog((new WDChaineU("INTERNAL\r\nException: failed to load\r\n")).opPlus(fr.pcsoft.wdjava.api.WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return bResult;
	}

	public WDObjet fWD_bLoad(WDObjet vWD_psVariable)
	{
		// Passes "!¤!" as the default, so a storage that falls back to the default leaves the
		// cache marked as not loaded.
		return fWD_bLoad(vWD_psVariable, new WDChaineU("!¤!"));
	}

	/**
	 * Always reports true; no check is made on the loaded values.
	 */
	public WDObjet fWD_bSettingsValid()
	{
		initExecMethodeClasse("bSettingsValid");
		WDObjet bResult = null;
		try
		{
			bResult = new WDBooleen();
			bResult.setValeur(true);
		}
		finally
		{
			finExecMethodeClasse();
		}
		return bResult;
	}

	/**
	 * Writes a value for the current section through the storage, and updates the cache only when
	 * the storage reports success. With the base storage, which reports false, the cache stays
	 * unchanged. Exceptions are logged as critical and give false.
	 */
	public WDObjet fWD_bStoreSetting(WDObjet vWD_psVariable, WDObjet vWD_psValue)
	{
		initExecMethodeClasse("bStoreSetting");
		WDObjet bResult = null;
		try
		{
			bResult = new WDBooleen();
			WDObjet lsValueToStore = new WDChaineU();
			vWD_psVariable = WDParametre.traiterParametre(vWD_psVariable, 1, true, 16);
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 2, true, 16);
			try
			{
				lsValueToStore.setValeur(vWD_psValue);
				// Only variables flagged by AddVariable are encrypted; empty values and the marker
				// are stored as they are.
				if((mWD_zaabCryptedVariables.get(vWD_psVariable)).getBoolean() && (lsValueToStore).opDiff("") && (lsValueToStore).opDiff("!¤!"))
				{
					fWD_bCryptValue(lsValueToStore);
				}
				;
				bResult.setValeur(fWD_poGetSettingsStorage().invoquerMethode("fWD_bWriteSetting", fWD_sBuildSection(), vWD_psVariable, lsValueToStore));
				if((bResult).getBoolean())
				{
					mWD_zaaValues.get((fWD_sBuildSection().opPlus("!¤!")).opPlus(vWD_psVariable)).setValeur(lsValueToStore);
				}
				;
			}
			catch(fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				// Gestion de l'exception généralisée
				bResult.setValeur(false);
				com.norvora.oxymob.wdgen.GWDCcl_Log.fWD_gbCriticalLog((new WDChaineU("INTERNAL\r\nFailed to store setting\r\n")).opPlus(fr.pcsoft.wdjava.api.WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
		return bResult;
	}

	public void fWD_setSettingsStorageFile()
	{
		// With no argument, the file storage is built from an empty path.
		fWD_setSettingsStorageFile(new WDChaineU(""));
	}

	/**
	 * Replaces the storage with a file-backed one for the given path; if building it throws, the
	 * exception is logged and the previous storage stays in place.
	 */
	public void fWD_setSettingsStorageFile(WDObjet vWD_psSettingsFileNameAndPath)
	{
		initExecMethodeClasse("SetSettingsStorageFile");
		try
		{
			vWD_psSettingsFileNameAndPath = WDParametre.traiterParametre(vWD_psSettingsFileNameAndPath, 1, false, 16);
			try
			{
				mWD_zpoSettingsStorage.setValeur(new GWDCcl_SettingsStorageFile(vWD_psSettingsFileNameAndPath));
			}
			catch(fr.pcsoft.wdjava.core.erreur.WDException e)
			{
				// Gestion de l'exception généralisée
				com.norvora.oxymob.wdgen.GWDCcl_Log.fWD_gbLog((new WDChaineU("INTERNAL\r\n")).opPlus(fr.pcsoft.wdjava.api.WDAPIVM.exceptionInfo(19)));
			}
			finally
			{
				fr.pcsoft.wdjava.core.erreur.WDException.reset();
			}
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Sets the section used by later loads and stores, without touching values already cached.
	 */
	public void fWD_setSectionName(WDObjet vWD_lsSectionName)
	{
		initExecMethodeClasse("SetSectionName");
		try
		{
			vWD_lsSectionName = WDParametre.traiterParametre(vWD_lsSectionName, 1, false, 16);
			mWD_zsSectionName.setValeur(vWD_lsSectionName);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Returns the storage, first asking the application object for its settings storage when none
	 * is set; SetSettingsStorage handles a null answer.
	 */
	public WDObjet fWD_poGetSettingsStorage()
	{
		initExecMethodeClasse("poGetSettingsStorage");
		try
		{
			if((mWD_zpoSettingsStorage).isNull())
			{
				fWD_setSettingsStorage(com.norvora.oxymob.wdgen.GWDCcl_Application.fWD_goApplication().invoquerMethode("fWD_poGetAppSettingsStorage", null));
			}
			;
			return mWD_zpoSettingsStorage;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_setSettingsStorage(WDObjet vWD_ppoSettingsStorage)
	{
		initExecMethodeClasse("SetSettingsStorage");
		try
		{
			vWD_ppoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);
			if((vWD_ppoSettingsStorage).isNull())
			{
				// No storage given: default to an ini file named after the application
				mWD_zpoSettingsStorage.setValeur(new GWDCcl_SettingsStorageFile((com.norvora.oxymob.wdgen.GWDCcl_Application.fWD_sGetPath().opPlus(com.norvora.oxymob.wdgen.GWDCcl_Application.fWD_sGetName())).opPlus(mWD_zsDefaultFileExtension)));
			}
			else
			{
				mWD_zpoSettingsStorage.setValeur(vWD_ppoSettingsStorage);
			}
			;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	/**
	 * Encrypts the value with WDAPICrypt and a fixed key literal; bOk is set true before the call
	 * and never changes, so it does not show whether encryption worked.
	 */
	public static WDObjet fWD_bCryptValue(WDObjet vWD_psValue)
	{
		initExecMethodeStatiqueClasse("bCryptValue","cl_Settings");
		WDObjet bOk = null;
		try
		{
			bOk = new WDBooleen();
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			bOk.setValeur(true);
			vWD_psValue.setValeur(fr.pcsoft.wdjava.api.WDAPICrypt.crypte(vWD_psValue, "<CRYPT_PASSWORD>"));
		}
		finally
		{
			finExecMethodeClasse();
		}
		return bOk;
	}

	/**
	 * Reverses bCryptValue with the same key literal, so only values encrypted with that key come
	 * back readable.
	 */
	public static WDObjet fWD_bUnCryptValue(WDObjet vWD_psValue)
	{
		initExecMethodeStatiqueClasse("bUnCryptValue","cl_Settings");
		WDObjet bOk = null;
		try
		{
			bOk = new WDBooleen();
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 1, false, 16);
			bOk.setValeur(true);
			vWD_psValue.setValeur(fr.pcsoft.wdjava.api.WDAPICrypt.decrypte(vWD_psValue, "<CRYPT_PASSWORD>"));
		}
		finally
		{
			finExecMethodeClasse();
		}
		return bOk;
	}

	/**
	 * Appends the name to the list that bLoadAllSettings walks and records its encryption flag.
	 * Adding the same name twice appends it again, and the flag keeps the last value given.
	 */
	public void fWD_addVariable(WDObjet vWD_psVariableName, WDObjet vWD_pbIsCrypted)
	{
		initExecMethodeClasse("AddVariable");
		try
		{
			vWD_psVariableName = WDParametre.traiterParametre(vWD_psVariableName, 1, false, 16);
			vWD_pbIsCrypted = WDParametre.traiterParametre(vWD_pbIsCrypted, 2, false, 1);
			// Ajoute un nouvel élément au tableau
			fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables, vWD_psVariableName);
			mWD_zaabCryptedVariables.get(vWD_psVariableName).setValeur(vWD_pbIsCrypted);
		}
		finally
		{
			finExecMethodeClasse();
		}
	}

	public void fWD_addVariable(WDObjet vWD_psVariableName)
	{
		// Registers the variable as not encrypted.
		fWD_addVariable(vWD_psVariableName, new WDBooleen(false));
	}

	/**
	 * Returns the shared section field itself, so loads and stores use whatever section was set
	 * last.
	 */
	public WDObjet fWD_sBuildSection()
	{
		initExecMethodeClasse("sBuildSection");
		try
		{
			return mWD_zsSectionName;
		}
		finally
		{
			finExecMethodeClasse();
		}
	}
}
