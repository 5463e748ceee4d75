/*
 * Sets up a settings store for the section APP_COMMON and offers typed getters and setters over
 * it. The constructor fills in the inherited file extension, section name and list of known
 * variable names, flags ADMIN_MODE in the crypted-variables map, and only then attaches the
 * storage object it was given. Each getter reads one named value through the inherited
 * fWD_sGetSetting, passing a reload flag, a marker string and a fourth argument, and turns the
 * returned text into a boolean, an integer colour or a string. Each setter turns its argument into
 * text, hands it to fWD_bStoreSetting and returns that call's result.
 */
package com.norvora.oxymob.wdgen;

class GWDCcl_AppSettings extends GWDCcl_Settings
{
	/**
	 * Declares no members or properties of its own, so all four lookups delegate unchanged to the
	 * parent class, with index offsets left at 0.
	 */
	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(String sNomMembre)
	{
		return super.getMembreByName(sNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(int nIndice,fr.pcsoft.wdjava.core.poo.WDClasse.Membre membre)
	{
		return super.getMembreByIndex(nIndice+0,membre);
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(int nIndice)
	{
		return super.getProprieteByIndex(nIndice+0);
	}
	/**Constructeur.
	*@param vWD_ppoSettingsStorage = une ccl_SettingsStorage
	*/
	public GWDCcl_AppSettings(fr.pcsoft.wdjava.core.WDObjet vWD_ppoSettingsStorage)
	{
		// Pairs with finExecConstructeurClasse in the finally block, so the runtime's constructor
		// bracket is closed even if a step below throws.
		initExecConstructeurClasse();
		try {
			// Checks and converts the argument against GWDCcl_SettingsStorage before any field is
			// set; the converted object is held in objet and attached only at the end.
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage,1,false,GWDCcl_SettingsStorage.class,37);
			//{CCL_SETTINGS.zsDefaultFileExtension}
			{
				//Settings-INI: Extension par défaut
				mWD_zsDefaultFileExtension.setValeur(".ini");
			}
			//{CCL_SETTINGS.zsSectionName}
			{
				//Settings-INI: Section du fichier INI
				mWD_zsSectionName.setValeur("APP_COMMON");
			}
			//{CCL_SETTINGS.zaVariables}
			{
				//Settings-INI: Définition/Qualification/Cryptage des variables
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE"));
				// Names are appended in this order to the inherited variable list; each getter and
				// setter below refers to one of these exact names, so a name used there must also
				// appear here.
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE_SUPER"));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_PILE"));
				//Paramètres: Couleur des toasts
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_RED"));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_GREEN"));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_BLUE"));
				// ADMIN_MODE is set to true in the crypted-variables map before it is added to the
				// list; it is the only name so marked here.
				mWD_zaabCryptedVariables.get("ADMIN_MODE").setValeur(true);
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("ADMIN_MODE"));
				//Paramètres: Version du fichier INI
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("INI_VERSION"));
				//Settings-INI: Options de l'application
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("INIT_DB"));
				fr.pcsoft.wdjava.api.WDAPITableau.tableauAjoute(mWD_zaVariables,new fr.pcsoft.wdjava.core.types.WDChaineU("INIT_TEST_DATAS"));
			}
			// Runs after the extension, section name and variable list are set, so these are
			// already in place when the storage object is attached through the inherited setter.
			fWD_setSettingsStorage(objet);
		}
	finally
		{
		finExecConstructeurClasse();
		}
	}
	/**Constructeur par défaut.*/
	public GWDCcl_AppSettings()
	{
		// Passes the runtime's NULL object as the storage argument to the main constructor, so the
		// same defaults and variable list are still set up.
		this(fr.pcsoft.wdjava.core.WDObjet.NULL);
	}
	@Override
	protected void destructeur()
	{
	}
	/**
	 * Reads DEBUG_MODE, forwarding the optional reload flag as the second argument of
	 * fWD_sGetSetting; the no-argument overload passes false.
	 */
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugMode(final fr.pcsoft.wdjava.core.WDObjet vWD_pbForceReload)
	{
		// Each method opens with initExecMethodeClasse and closes with finExecMethodeClasse in
		// finally, so the runtime bracket is closed on every exit path.
		initExecMethodeClasse("bGetDebugMode");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			//Paramètres optionnels...
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbForceReload,1,false,1);
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE"), objet, new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDBooleen(false)));
				// Any text other than exactly "0" counts as on: "1" gives true, "0" gives false,
				// and an empty string or the marker passed as third argument, should either come
				// back, also gives true.
				if(vWD_lsResult.opDiff("0"))
					{
					vWD_lbResult.setValeur(true);
				}
 else
					{
					vWD_lbResult.setValeur(false);
				}
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugMode()
	{
		return fWD_bGetDebugMode(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bSetDebugMode(final fr.pcsoft.wdjava.core.WDObjet vWD_pbDebugMode)
	{
		initExecMethodeClasse("bSetDebugMode");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbDebugMode,1,false,1);
			{
				// Stores DEBUG_MODE as the text form of the numeric argument, made by
				// numeriqueVersChaine, and returns whatever fWD_bStoreSetting reports.
				vWD_lbResult.setValeur(fWD_bStoreSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE"), fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(objet)));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	//Paramètres: Couleur des toasts
	public fr.pcsoft.wdjava.core.WDObjet  fWD_nGetToastBackgroundColor()
	{
		// Builds the toast colour from three channels read from TOAST_COLOR_RED, TOAST_COLOR_GREEN
		// and TOAST_COLOR_BLUE, each read with the reload argument set to true and 80 passed as
		// the fourth argument.
		initExecMethodeClasse("nGetToastBackgroundColor");
		fr.pcsoft.wdjava.core.WDObjet vWD_lnResult;
		try {
			vWD_lnResult = new fr.pcsoft.wdjava.core.types.WDEntier();
			fr.pcsoft.wdjava.core.WDObjet vWD_lnR = new fr.pcsoft.wdjava.core.types.WDEntier();
			fr.pcsoft.wdjava.core.WDObjet vWD_lnG = new fr.pcsoft.wdjava.core.types.WDEntier();
			fr.pcsoft.wdjava.core.WDObjet vWD_lnB = new fr.pcsoft.wdjava.core.types.WDEntier();
			fr.pcsoft.wdjava.core.WDObjet vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_RED"), new fr.pcsoft.wdjava.core.types.WDBooleen(true), new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDEntier(80)));
			}
			{
				// A returned marker string makes the channel fall back to 80; otherwise val parses
				// the text, so a stored "200" gives 200.
				if(vWD_lsResult.opEgal("!\u00a4!"))
					{
					vWD_lnR.setValeur(80);
				}
 else
					{
					vWD_lnR.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.val(vWD_lsResult));
				}
			}
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_GREEN"), new fr.pcsoft.wdjava.core.types.WDBooleen(true), new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDEntier(80)));
			}
			{
				if(vWD_lsResult.opEgal("!\u00a4!"))
					{
					vWD_lnG.setValeur(80);
				}
 else
					{
					vWD_lnG.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.val(vWD_lsResult));
				}
			}
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("TOAST_COLOR_BLUE"), new fr.pcsoft.wdjava.core.types.WDBooleen(true), new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDEntier(80)));
			}
			{
				if(vWD_lsResult.opEgal("!\u00a4!"))
					{
					vWD_lnB.setValeur(80);
				}
 else
					{
					vWD_lnB.setValeur(fr.pcsoft.wdjava.api.WDAPIChaine.val(vWD_lsResult));
				}
			}
			{
				// Example: red "200", green returned as the marker and blue "0" give rvb(200, 80,
				// 0), combined by rvb into one integer colour.
				vWD_lnResult.setValeur(fr.pcsoft.wdjava.api.WDAPIDessin.rvb(vWD_lnR.getInt(), vWD_lnG.getInt(), vWD_lnB.getInt()));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lnResult);
	}
	/**
	 * Same read and "0" test as fWD_bGetDebugMode, applied to DEBUG_MODE_SUPER.
	 */
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugModeSuper(final fr.pcsoft.wdjava.core.WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse("bGetDebugModeSuper");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			//Paramètres optionnels...
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbForceReload,1,false,1);
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE_SUPER"), objet, new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDBooleen(false)));
				if(vWD_lsResult.opDiff("0"))
					{
					vWD_lbResult.setValeur(true);
				}
 else
					{
					vWD_lbResult.setValeur(false);
				}
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugModeSuper()
	{
		return fWD_bGetDebugModeSuper(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bSetDebugModeSuper(final fr.pcsoft.wdjava.core.WDObjet vWD_pbDebugMode)
	{
		initExecMethodeClasse("bSetDebugModeSuper");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbDebugMode,1,false,1);
			{
				// Stores DEBUG_MODE_SUPER as the text form of the numeric argument, the same way
				// as the DEBUG_MODE setter.
				vWD_lbResult.setValeur(fWD_bStoreSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_MODE_SUPER"), fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(objet)));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	/**
	 * Same read and "0" test as fWD_bGetDebugMode, applied to DEBUG_PILE.
	 */
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugPile(final fr.pcsoft.wdjava.core.WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse("bGetDebugPile");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			//Paramètres optionnels...
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbForceReload,1,false,1);
			{
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_PILE"), objet, new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDBooleen(false)));
				if(vWD_lsResult.opDiff("0"))
					{
					vWD_lbResult.setValeur(true);
				}
 else
					{
					vWD_lbResult.setValeur(false);
				}
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetDebugPile()
	{
		return fWD_bGetDebugPile(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bSetDebugPile(final fr.pcsoft.wdjava.core.WDObjet vWD_pbDebugPile)
	{
		initExecMethodeClasse("bSetDebugPile");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbDebugPile,1,false,1);
			{
				// Stores DEBUG_PILE as the text form of the numeric argument, the same way as the
				// DEBUG_MODE setter.
				vWD_lbResult.setValeur(fWD_bStoreSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("DEBUG_PILE"), fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(objet)));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetAdminMode(final fr.pcsoft.wdjava.core.WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse("bGetAdminMode");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			//Paramètres optionnels...
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbForceReload,1,false,1);
			{
				// Unlike the debug flags, this read passes a single space as the fourth argument,
				// and the test below is inverted.
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("ADMIN_MODE"), objet, new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDChaineU(" ")));
				// Only exactly "1" counts as on; "0", an empty string, the marker or any other
				// text gives false.
				if(vWD_lsResult.opDiff("1"))
					{
					vWD_lbResult.setValeur(false);
				}
 else
					{
					vWD_lbResult.setValeur(true);
				}
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bGetAdminMode()
	{
		return fWD_bGetAdminMode(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bSetAdminMode(final fr.pcsoft.wdjava.core.WDObjet vWD_pbAdminMode)
	{
		initExecMethodeClasse("bSetAdminMode");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbAdminMode,1,false,1);
			{
				// Stores ADMIN_MODE the same way as the debug setters, as the text form of the
				// numeric argument.
				vWD_lbResult.setValeur(fWD_bStoreSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("ADMIN_MODE"), fr.pcsoft.wdjava.api.WDAPINum.numeriqueVersChaine(objet)));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
	//Paramètres: Version du fichier INI
	public fr.pcsoft.wdjava.core.WDObjet  fWD_sGetIniVersion(final fr.pcsoft.wdjava.core.WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse("sGetIniVersion");
		fr.pcsoft.wdjava.core.WDObjet vWD_lsResult;
		try {
			vWD_lsResult = new fr.pcsoft.wdjava.core.types.WDChaineU();
			//Paramètres optionnels...
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pbForceReload,1,false,1);
			{
				// Returns the INI_VERSION text as read, with no conversion; the marker string is
				// passed both as the third and the fourth argument.
				vWD_lsResult.setValeur(fWD_sGetSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("INI_VERSION"), objet, new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!"), new fr.pcsoft.wdjava.core.types.WDChaineU("!\u00a4!")));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lsResult);
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_sGetIniVersion()
	{
		return fWD_sGetIniVersion(new fr.pcsoft.wdjava.core.types.WDBooleen(false));
	}
	public fr.pcsoft.wdjava.core.WDObjet  fWD_bSetIniVersion(final fr.pcsoft.wdjava.core.WDObjet vWD_psIniVersion)
	{
		initExecMethodeClasse("bSetIniVersion");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbResult;
		try {
			vWD_lbResult = new fr.pcsoft.wdjava.core.types.WDBooleen();
			// Unlike the boolean setters, the converted argument is stored directly as text, with
			// no numeric conversion.
			fr.pcsoft.wdjava.core.WDObjet objet = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psIniVersion,1,false,16);
			{
				vWD_lbResult.setValeur(fWD_bStoreSetting(new fr.pcsoft.wdjava.core.types.WDChaineU("INI_VERSION"), objet));
			}
		}
	finally
		{
		finExecMethodeClasse();
		}
		return (vWD_lbResult);
	}
}
