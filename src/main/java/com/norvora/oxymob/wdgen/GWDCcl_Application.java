/*
 * Central application helper built on the WinDev Java runtime (fr.pcsoft.wdjava). It resolves
 * folders (current, data, storage card, package, camera and database), reads the version and
 * project name, and opens the database. Shared state lives in static fields: the single
 * application object, the open Db, the two settings storages and the database folder override.
 * Every instance and every static method therefore sees the same values. Per-instance settings
 * objects are built lazily from those static storages. All debug, admin and ini-version getters
 * and setters forward to those settings objects by method name.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIExe;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPISys;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Extends WDClasse so the runtime can reach its members by name or by index. The name table and
 * the index table below must stay in step with the fields declared here.
 */
class GWDCcl_Application extends WDClasse
{
	// Propriétés automatiques des éditions variables

	public static WDObjet mWD_gzpoDb = new WDInstanceDynamique(GWDCcl_Db.class);


	/**
	 * Holds the one shared application object. goApplication fills it on its first call and
	 * returns that same object on later calls.
	 */
	public static WDObjet mWD_gzpoApplication = new WDInstanceDynamique(GWDCcl_Application.class);


	/**
	 * Storage that the file-based app settings read from. SetAppSettingsStorage sets it, and
	 * poGetAppSettingsStorage defaults it to a file storage. poGetAppSettings reads it as it
	 * stands at the moment it first builds its settings.
	 */
	public static WDObjet mWD_gzpoAppSettingsStorage = new WDInstanceDynamique(GWDCcl_SettingsStorage.class);


	/**
	 * Database-side counterpart of the storage above. poGetAppSettingsDb reads it, and
	 * poGetAppSettingsStorageDb gives it a default.
	 */
	public static WDObjet mWD_gzpoAppSettingsStorageDb = new WDInstanceDynamique(GWDCcl_SettingsStorageDb.class);


	/**
	 * Database folder override. An empty value makes gsGetDatabaseFolder fall back to the data
	 * directory.
	 */
	public static WDObjet mWD_gsDatabaseFolder = new WDChaineU();



	// Constructeur
	public WDObjet mWD_zpoAppSettings = WDVarNonAllouee.ref,mWD_zpoAppSettingsDb = WDVarNonAllouee.ref;
	/**
	 * Both settings references start as AppSettings-typed dynamic instances. poGetAppSettings and
	 * poGetAppSettingsDb replace their values on first use. The init/fin pair brackets the
	 * construction for the runtime.
	 */
	public GWDCcl_Application()
	{
		mWD_zpoAppSettings = new WDInstanceDynamique(GWDCcl_AppSettings.class);
		mWD_zpoAppSettingsDb = new WDInstanceDynamique(GWDCcl_AppSettings.class);
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}

	// Implantation des méthodes spécifiques au langage WinDev


	//Surcharge de l'accès aux membres par leur nom
	protected WDObjet getMembreByName( String sNomMembre )
	{
		// Names are matched only in the exact lower-case spelling listed. Any other spelling or an
		// unknown name is passed to the parent class. A new member needs an entry here and one in
		// getMembreByIndex.
		return
			sNomMembre.equals( "zpoappsettings" ) ? mWD_zpoAppSettings : 
			sNomMembre.equals( "zpoappsettingsdb" ) ? mWD_zpoAppSettingsDb : 
			sNomMembre.equals( "gzpodb" ) ? mWD_gzpoDb : 
			sNomMembre.equals( "gzpoapplication" ) ? mWD_gzpoApplication : 
			sNomMembre.equals( "gzpoappsettingsstorage" ) ? mWD_gzpoAppSettingsStorage : 
			sNomMembre.equals( "gzpoappsettingsstoragedb" ) ? mWD_gzpoAppSettingsStorageDb : 
			sNomMembre.equals( "gsdatabasefolder" ) ? mWD_gsDatabaseFolder : 
			super.getMembreByName( sNomMembre );
	}

	//Accès aux membres par leur index
	protected boolean getMembreByIndex( int nIndice, WDClasse.Membre membre )
	{
		boolean bReponse = true;
	
		// Indices 0 to 6 are this class's own members, the two instance ones first and then the
		// five statics. The default branch subtracts 7 so the parent sees its members starting
		// from 0; for example, index 9 reaches the parent's index 2. Adding a member means raising
		// that offset.
		switch( nIndice )
		{
		case 0: //Membre normal
			membre.m_refMembre = mWD_zpoAppSettings;
			membre.m_strNomMembre = "mWD_zpoAppSettings";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "zpoAppSettings";
			membre.m_bSerialisable = true;
			break;
		case 1: //Membre normal
			membre.m_refMembre = mWD_zpoAppSettingsDb;
			membre.m_strNomMembre = "mWD_zpoAppSettingsDb";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "zpoAppSettingsDb";
			membre.m_bSerialisable = true;
			break;
		case 2: //Membre normal
			membre.m_refMembre = mWD_gzpoDb;
			membre.m_strNomMembre = "mWD_gzpoDb";
			// The static flag set from here to index 6 tells the runtime these members belong to
			// the class, not to one instance.
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "gzpoDb";
			membre.m_bSerialisable = true;
			break;
		case 3: //Membre normal
			membre.m_refMembre = mWD_gzpoApplication;
			membre.m_strNomMembre = "mWD_gzpoApplication";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "gzpoApplication";
			membre.m_bSerialisable = true;
			break;
		case 4: //Membre normal
			membre.m_refMembre = mWD_gzpoAppSettingsStorage;
			membre.m_strNomMembre = "mWD_gzpoAppSettingsStorage";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "gzpoAppSettingsStorage";
			membre.m_bSerialisable = true;
			break;
		case 5: //Membre normal
			membre.m_refMembre = mWD_gzpoAppSettingsStorageDb;
			membre.m_strNomMembre = "mWD_gzpoAppSettingsStorageDb";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "gzpoAppSettingsStorageDb";
			membre.m_bSerialisable = true;
			break;
		case 6: //Membre normal
			membre.m_refMembre = mWD_gsDatabaseFolder;
			membre.m_strNomMembre = "mWD_gsDatabaseFolder";
			membre.m_bStatique = true;
			membre.m_strNomMembreWL = "gsDatabaseFolder";
			membre.m_bSerialisable = true;
			break;
		default:
			//L'accès par héritage
			bReponse = super.getMembreByIndex( nIndice - 7, membre );
		}
	
		return bReponse;
	}

	// Accès aux propriétés par leur nom
	protected WDPropriete getProprieteByName( String sNomMembre )
	{

		return super.getProprieteByName( sNomMembre );
	}

	// Accès aux propriétés par leur index
	protected WDPropriete getProprieteByIndex( int nIndice )
	{

		// The class declares no properties of its own, so the index passes through unshifted.
		return super.getProprieteByIndex( nIndice + 0 );
	}

	// Destructeur
	protected void destructeur()
	{

	}


	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetPath()
	{
		// Returns the current directory with a trailing separator added by completeRep, so callers
		// can append a file name directly. sGetDataDirCommon, sGetWritableFilePath and the
		// test-mode branches below all build on this.
		initExecMethodeStatiqueClasse( "sGetPath", "cl_Application");

		WDObjet sWD_lsResult;

		try 
		{
			sWD_lsResult = new WDChaineU();

			sWD_lsResult.setValeur(WDAPIChaine.completeRep(WDAPIFichier.fRepEnCours().getString()));

			return sWD_lsResult;
		}
		finally 
		{
			// The finally block keeps each init call matched by finExecMethodeClasse even when the
			// body throws. Every method here follows the same pattern.
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetName()
	{
		initExecMethodeStatiqueClasse( "sGetName", "cl_Application");

		WDObjet sWD_lsResult;

		try 
		{
			sWD_lsResult = new WDChaineU();

			// The name is the runtime's project information item selected by index 0, wrapped in a
			// new string.
			sWD_lsResult.setValeur(WDAPIVM.projetInfo(0));

			return sWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_goApplication()
	{
		initExecMethodeStatiqueClasse( "goApplication", "cl_Application");

		try 
		{
			// Lazy singleton: the first call builds an Application and stores it in the static
			// field, and later calls return that same object. gsGetSetting depends on this to
			// reach instance settings from static code.
			if( mWD_gzpoApplication.isNull() ) 
			{
				mWD_gzpoApplication.setValeur(new GWDCcl_Application( ));
			}

			return mWD_gzpoApplication;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bDebugMode( WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse( "bDebugMode");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 1, false, 1);

			// Forwards to the settings object's GetDebugMode through invoquerMethode. The method
			// name is a string, so a rename there only fails at run time. The force-reload flag is
			// passed through unchanged. Calling this builds the settings object if it does not
			// exist yet.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bGetDebugMode", vWD_pbForceReload));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	/**
	 * Default overload that does not force a reload.
	 */
	public WDObjet fWD_bDebugMode( )
	{
		// Appel de la surcharge
		return fWD_bDebugMode(new WDBooleen(false));
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_poGetAppSettings( )
	{
		initExecMethodeClasse( "poGetAppSettings");

		try 
		{
			// Builds the settings once from the static file storage as it stands at that moment.
			// If neither SetAppSettingsStorage nor poGetAppSettingsStorage has run first, no
			// default storage is created here. A storage set after this point does not reach a
			// settings object that is already built.
			if( mWD_zpoAppSettings.isNull() ) 
			{
				mWD_zpoAppSettings.setValeur(new GWDCcl_AppSettings( mWD_gzpoAppSettingsStorage));
			}


			return mWD_zpoAppSettings;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public void fWD_setAppSettingsStorage( WDObjet vWD_ppoAppSettingsStorage)
	{
		initExecMethodeClasse( "SetAppSettingsStorage");

		try 
		{
			// Paramètre
			vWD_ppoAppSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoAppSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 37);

			// Writes the static field, so the new storage applies to every instance. It only
			// affects settings objects built after this call.
			mWD_gzpoAppSettingsStorage.setValeur(vWD_ppoAppSettingsStorage);

			return;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_poGetAppSettingsStorage( )
	{
		initExecMethodeClasse( "poGetAppSettingsStorage");

		try 
		{
			// Creates a file-based storage the first time it is asked for while unset. After that
			// it returns the same shared object.
			if( mWD_gzpoAppSettingsStorage.isNull() )
			{
				mWD_gzpoAppSettingsStorage.setValeur(new GWDCcl_SettingsStorageFile( ));
			}
			return mWD_gzpoAppSettingsStorage;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_gbConnectDatabase( WDObjet vWD_pbWithFileConnectionChange,WDObjet vWD_pbWithFilesCreation,WDObjet vWD_ppoSettingsStorage)
	{
		initExecMethodeStatiqueClasse( "gbConnectDatabase", "cl_Application");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbWithFileConnectionChange = WDParametre.traiterParametre(vWD_pbWithFileConnectionChange, 1, false, 1);
			vWD_pbWithFilesCreation = WDParametre.traiterParametre(vWD_pbWithFilesCreation, 2, false, 1);
			vWD_ppoSettingsStorage = WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 3, false, GWDCcl_SettingsStorage.class, 37);
			// DbSettings reads from the given storage when one is passed, and otherwise uses its
			// no-argument construction.
			WDObjet vWD_lpoDbSettings = new WDInstanceDynamique(GWDCcl_DbSettings.class);

			if( vWD_ppoSettingsStorage.isNotNull() ) 
			{
				vWD_lpoDbSettings.setValeur(new GWDCcl_DbSettings( vWD_ppoSettingsStorage));
			}
			else
			{
				vWD_lpoDbSettings.setValeur(new GWDCcl_DbSettings( ));
			}

			if( vWD_lpoDbSettings.isNotNull() ) 
			{
				// Each call replaces the shared Db with a new one built from these settings. The
				// result is what bOpen returns for the two flags; it stays false only if the
				// settings object is null.
				mWD_gzpoDb.setValeur(new GWDCcl_Db( vWD_lpoDbSettings));

				vWD_lbResult.setValeur(mWD_gzpoDb.checkType(GWDCcl_Db.class).fWD_bOpen(vWD_pbWithFileConnectionChange, vWD_pbWithFilesCreation));

				if( (vWD_lbResult.getBoolean() != false) ) 
				{

				}

			}

			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	/**
	 * Defaults: connection change on, file creation off, no storage, so DbSettings uses its own
	 * default.
	 */
	public static WDObjet fWD_gbConnectDatabase( )
	{
		// Appel de la surcharge
		return fWD_gbConnectDatabase(new WDBooleen(true),new WDBooleen(false),WDObjet.NULL);
	}



	/**
	 * Caller picks the connection-change flag; file creation stays off and no storage is passed.
	 */
	public static WDObjet fWD_gbConnectDatabase( WDObjet vWD_pbWithFileConnectionChange)
	{
		// Appel de la surcharge
		return fWD_gbConnectDatabase(vWD_pbWithFileConnectionChange,new WDBooleen(false),WDObjet.NULL);
	}



	public static WDObjet fWD_gbConnectDatabase( WDObjet vWD_pbWithFileConnectionChange,WDObjet vWD_pbWithFilesCreation)
	{
		// Appel de la surcharge
		return fWD_gbConnectDatabase(vWD_pbWithFileConnectionChange,vWD_pbWithFilesCreation,WDObjet.NULL);
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_poGetAppSettingsDb( )
	{
		initExecMethodeClasse( "poGetAppSettingsDb");

		try 
		{
			// Built once from the static Db storage as it stands. Only poGetAppSettingsStorageDb
			// creates a default for that storage.
			if( mWD_zpoAppSettingsDb.isNull() ) 
			{
				mWD_zpoAppSettingsDb.setValeur(new GWDCcl_AppSettings( mWD_gzpoAppSettingsStorageDb));
			}


			return mWD_zpoAppSettingsDb;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public void fWD_setAppSettingsStorageDb( WDObjet vWD_ppoAppSettingsStorageDb)
	{
		initExecMethodeClasse( "SetAppSettingsStorageDb");

		try 
		{
			// Paramètre
			vWD_ppoAppSettingsStorageDb = WDParametre.traiterParametreClasse(vWD_ppoAppSettingsStorageDb, 1, false, GWDCcl_SettingsStorageDb.class, 37);

			// Static write that affects poGetAppSettingsDb builds made afterwards on every
			// instance.
			mWD_gzpoAppSettingsStorageDb.setValeur(vWD_ppoAppSettingsStorageDb);

			return;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetDataDir()
	{
		initExecMethodeStatiqueClasse( "sGetDataDir", "cl_Application");

		WDObjet vWD_lsDataDir;

		try 
		{
			vWD_lsDataDir = new WDChaineU();

			// Takes the runtime data directory, then completeRep adds the trailing separator so
			// names can be appended.
			vWD_lsDataDir.setValeur(WDAPIFichier.fRepDonnees());

			vWD_lsDataDir.setValeur(WDAPIChaine.completeRep(vWD_lsDataDir.getString()));
			return vWD_lsDataDir;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_gsGetSetting( WDObjet vWD_psVariable)
	{
		initExecMethodeStatiqueClasse( "gsGetSetting", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();


			// Paramètre
			vWD_psVariable = WDParametre.traiterParametre(vWD_psVariable, 1, false, 16);
			WDObjet vWD_lpoAppSettings = new WDInstanceDynamique(GWDCcl_AppSettings.class);

			// Goes through the shared application object so this static method can use the
			// per-instance file settings. The true argument is handed to sGetSetting unchanged.
			vWD_lpoAppSettings.setValeur(fWD_goApplication().invoquerMethode("fWD_poGetAppSettings", null));
			vWD_lsResult.setValeur(vWD_lpoAppSettings.checkType(GWDCcl_Settings.class).fWD_sGetSetting(vWD_psVariable, new WDBooleen(true)));
		}
		finally 
		{
			finExecMethodeClasse();
		}

		// The result is returned after the finally block has already closed the method bracket.
		return vWD_lsResult;
	}





	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bSetDebugMode( WDObjet vWD_pbDebugMode)
	{
		initExecMethodeClasse( "bSetDebugMode");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbDebugMode = WDParametre.traiterParametre(vWD_pbDebugMode, 1, false, 1);

			// Delegates the write by name to the settings object's SetDebugMode and returns its
			// boolean result.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bSetDebugMode", vWD_pbDebugMode));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bDebugModeSuper( WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse( "bDebugModeSuper");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 1, false, 1);

			// Same forwarding as bDebugMode, but to GetDebugModeSuper, with the reload flag passed
			// through.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bGetDebugModeSuper", vWD_pbForceReload));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	public WDObjet fWD_bDebugModeSuper( )
	{
		// Appel de la surcharge
		return fWD_bDebugModeSuper(new WDBooleen(false));
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bSetDebugModeSuper( WDObjet vWD_pbDebugMode)
	{
		initExecMethodeClasse( "bSetDebugModeSuper");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbDebugMode = WDParametre.traiterParametre(vWD_pbDebugMode, 1, false, 1);

			// Forwards the new value to SetDebugModeSuper by name and returns its result.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bSetDebugModeSuper", vWD_pbDebugMode));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_poGetAppSettingsStorageDb( )
	{
		initExecMethodeClasse( "poGetAppSettingsStorageDb");

		try 
		{
			if( mWD_gzpoAppSettingsStorageDb.isNull() ) 
			{
				// Creates a new SettingsStorageDb on the first call while the field is unset.
				mWD_gzpoAppSettingsStorageDb.setValeur(new GWDCcl_SettingsStorageDb( ));
			}


			return mWD_gzpoAppSettingsStorageDb;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bDebugPile( WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse( "bDebugPile");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 1, false, 1);

			// Same forwarding pattern, here to GetDebugPile.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bGetDebugPile", vWD_pbForceReload));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	public WDObjet fWD_bDebugPile( )
	{
		// Appel de la surcharge
		return fWD_bDebugPile(new WDBooleen(false));
	}


	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bSetDebugPile( WDObjet vWD_pbDebugPile)
	{
		initExecMethodeClasse( "bSetDebugPile");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbDebugPile = WDParametre.traiterParametre(vWD_pbDebugPile, 1, false, 1);

			// Writes through SetDebugPile on the settings object, building that object first if
			// needed.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bSetDebugPile", vWD_pbDebugPile));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}






	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetDataDirCommon()
	{
		initExecMethodeStatiqueClasse( "sGetDataDirCommon", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			// Resolves to the same folder as sGetPath. Changing this changes the second lookup in
			// sGetWritableFilePath.
			vWD_lsResult.setValeur(fWD_sGetPath());
			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetWritableFilePath( WDObjet vWD_psFile)
	{
		initExecMethodeStatiqueClasse( "sGetWritableFilePath", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			WDObjet vWD_lsFilePath = new WDChaineU();

			WDObjet vWD_lsFileName = new WDChaineU();

			// Paramètre
			vWD_psFile = WDParametre.traiterParametre(vWD_psFile, 1, false, 16);

			// Extrait le chemin et le nom du fichier
			vWD_lsFilePath.setValeur(WDAPIFichier.fExtraitChemin(WDAPIChaine.decompleteRep(vWD_psFile.getString()).getString(), 3));
			vWD_lsFileName.setValeur(WDAPIFichier.fExtraitChemin(vWD_psFile.getString(), 12));

			// Cherche le fichier dans le répertoire courant, puis dans le répertoire commun, sinon garde son propre chemin
			// Si le nom du fichier n'a pas pu être extrait, on ne peut rien faire
			if( vWD_lsFileName.opDiff("") ) 
			{
				vWD_lsResult.setValeur(fWD_sGetPath().opPlus(vWD_lsFileName));
				if( WDAPIFichier.fFichierExiste(vWD_lsResult.getString()).opEgal(false) ) 
				{
					vWD_lsResult.setValeur(fWD_sGetDataDirCommon().opPlus(vWD_lsFileName));
					if( WDAPIFichier.fFichierExiste(vWD_lsResult.getString()).opEgal(false) ) 
					{
						if( vWD_lsFilePath.opDiff("") ) 
						{
							vWD_lsResult.setValeur(WDAPIChaine.completeRep(vWD_lsFilePath.getString()).opPlus(vWD_lsFileName));
						}
						else
						{
							// Neither directory has the file and the input has no folder part, so
							// there is no place to put it.
							vWD_lsResult.setValeur("");
						}
					}
				}
			}
			else
			{
				vWD_lsResult.setValeur("");
			}

			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetStorageCard()
	{
		initExecMethodeStatiqueClasse( "sGetStorageCard", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			// Storage card root with a trailing separator, so 'Android/data/' and 'DCIM/Camera/'
			// can be appended directly.
			vWD_lsResult.setValeur(WDAPIChaine.completeRep(WDAPISys.sysRepCarteStockage().getString()));

			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetPackageName()
	{
		initExecMethodeStatiqueClasse( "sGetPackageName", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			WDObjet vWD_lnSlashNumber = new WDEntier();

			vWD_lsResult.setValeur(WDAPIFichier.fRepExe());
			// Counts the '/' characters in the executable directory; the field one past that count
			// is the last segment. For '/data/app/pkg' there are 3 slashes, and field 4 of '',
			// 'data', 'app', 'pkg' is 'pkg', which is returned with a trailing separator.
			vWD_lnSlashNumber.setValeur(WDAPIChaine.chaineOccurrence(vWD_lsResult, new WDChaineU("/")));

			// Garde le dernier élément du répertoire de l'exécutable
			vWD_lsResult.setValeur(WDAPIChaine.completeRep(WDAPIChaine.extraitChaine(vWD_lsResult, vWD_lnSlashNumber.opPlus(1).getInt(), new WDChaineU("/")).getString()));

			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetInternalStorage()
	{
		initExecMethodeStatiqueClasse( "sGetInternalStorage", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			// en android le storage est le répertoire androïd/DATA/package_name
			// en test, c'est le répertoire courant
			if( WDAPIVM.enModeTest().getBoolean() ) 
			{
				vWD_lsResult.setValeur(fWD_sGetPath());
			}
			else
			{
				vWD_lsResult.setValeur(fWD_sGetStorageCard().opPlus("Android/data/").opPlus(fWD_sGetPackageName()));
			}

			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetCameraPath( )
	{
		initExecMethodeStatiqueClasse( "sGetCameraPath", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			// Renvoie le répertoire de l'appareil photo. En mode test, c'est le répertoire courant
			if( WDAPIVM.enModeTest().getBoolean() ) 
			{
				vWD_lsResult.setValeur(fWD_sGetPath());
			}
			else
			{
				vWD_lsResult.setValeur(fWD_sGetStorageCard().opPlus("DCIM/Camera/"));
			}

			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_gbSetDatabaseFolder( WDObjet vWD_psPath)
	{
		initExecMethodeStatiqueClasse( "gbSetDatabaseFolder", "cl_Application");

		WDObjet vWD_lbOk;

		try 
		{
			vWD_lbOk = new WDBooleen();


			// Paramètre
			vWD_psPath = WDParametre.traiterParametre(vWD_psPath, 1, false, 16);

			// Stores the path as given, with no check. An empty path restores the data-directory
			// default in gsGetDatabaseFolder.
			mWD_gsDatabaseFolder.setValeur(vWD_psPath);
			return vWD_lbOk;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_gsGetDatabaseFolder( )
	{
		initExecMethodeStatiqueClasse( "gsGetDatabaseFolder", "cl_Application");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			vWD_lsResult.setValeur(mWD_gsDatabaseFolder);

			// Par défaut, le répertoire des données
			if( vWD_lsResult.opEgal("") ) 
			{
				vWD_lsResult.setValeur(fWD_sGetDataDir());
			}
			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bAdminMode( WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse( "bAdminMode");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 1, false, 1);

			// Forwards to GetAdminMode on the settings object by name, passing the reload flag
			// through.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bGetAdminMode", vWD_pbForceReload));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	/**
	 * Default overload that does not force a reload.
	 */
	public WDObjet fWD_bAdminMode( )
	{
		// Appel de la surcharge
		return fWD_bAdminMode(new WDBooleen(false));
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bSetAdminMode( WDObjet vWD_pbAdminMode)
	{
		initExecMethodeClasse( "bSetAdminMode");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_pbAdminMode = WDParametre.traiterParametre(vWD_pbAdminMode, 1, false, 1);

			// Forwards the admin flag to SetAdminMode and returns its result.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bSetAdminMode", vWD_pbAdminMode));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_sIniVersion( WDObjet vWD_pbForceReload)
	{
		initExecMethodeClasse( "sIniVersion");

		WDObjet vWD_lsResult;

		try 
		{
			vWD_lsResult = new WDChaineU();

			// Paramètre
			vWD_pbForceReload = WDParametre.traiterParametre(vWD_pbForceReload, 1, false, 1);

			// Reads the ini version string from the settings object, optionally forcing a reload.
			vWD_lsResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_sGetIniVersion", vWD_pbForceReload));
			return vWD_lsResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}



	public WDObjet fWD_sIniVersion( )
	{
		// Appel de la surcharge
		return fWD_sIniVersion(new WDBooleen(false));
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public WDObjet fWD_bSetIniVersion( WDObjet vWD_psIniVersion)
	{
		initExecMethodeClasse( "bSetIniVersion");

		WDObjet vWD_lbResult;

		try 
		{
			vWD_lbResult = new WDBooleen();

			// Paramètre
			vWD_psIniVersion = WDParametre.traiterParametre(vWD_psIniVersion, 1, false, 16);

			// Forwards the version string to SetIniVersion by name and returns its boolean result.
			vWD_lbResult.setValeur(fWD_poGetAppSettings().invoquerMethode("fWD_bSetIniVersion", vWD_psIniVersion));
			return vWD_lbResult;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}




	/////////////////////////////////////////////////////////////////////////////////////////////////////
	public static WDObjet fWD_sGetVersion(WDObjet vWD_lbWindowsFormat )
	{
		initExecMethodeStatiqueClasse( "sGetVersion", "cl_Application");

		WDObjet vWD_lsVersion;

		try 
		{
			vWD_lsVersion = new WDChaineU();

			// Paramètre
			vWD_lbWindowsFormat = WDParametre.traiterParametre(vWD_lbWindowsFormat, 1, false, 1);

			// The version string comes from the executable's VERSION information.
			vWD_lsVersion.setValeur(WDAPIExe.exeInfo("VERSION"));

			return vWD_lsVersion;
		}
		finally 
		{
			finExecMethodeClasse();
		}
	}
	
	/**
	 * Default overload that passes the format flag as false.
	 */
	public static WDObjet fWD_sGetVersion(){
		return fWD_sGetVersion(new WDBooleen(false));
		
	}

}
// FIN CLASSE
