/*
 * Stores string settings as section and key pairs in an INI file whose full path is fixed when the
 * object is built. When no path is given, the path is the default folder plus the application name
 * plus ".ini". Reads go through fWD_sReadSetting, which creates an empty file if none exists and
 * stores the caller's default when a key is missing or empty. Writes go through fWD_bWriteSetting,
 * which first creates the folder and then the file if either is missing. A static flag shared by
 * all instances stops a failing read from logging again while its own log call is running.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * <p>
 	 cl_SettingsStorageFile class<br>
 	 Writing and reading key-value pairs in a file.
 * </p>
 */
class GWDCcl_SettingsStorageFile extends GWDCcl_SettingsStorage
{
	/**
	 * Full path of the INI file; set in the constructor and passed to every file and INI call
	 * below.
	 */
	private WDObjet mWD_zsSettingsFilePathAndName = new WDChaineU();
	/**
	 * Folder part of the settings path; fWD_bWriteSetting creates this folder when it does not
	 * exist.
	 */
	private WDObjet mWD_zsSettingFilePath = new WDChaineU();
	/**
	 * Static, so shared by every instance; fWD_sReadSetting sets it to true only for the length of
	 * its critical log call.
	 */
	private static WDObjet mWD_gzbReading = new WDBooleen();

	public GWDCcl_SettingsStorageFile(WDObjet vWD_psSettingsFilePathAndName,
			WDObjet vWD_pbForceWindowsStandard) {
		initExecConstructeurClasse();
		try {
			vWD_psSettingsFilePathAndName = WDParametre.traiterParametre(
					vWD_psSettingsFilePathAndName, 1, false, 16);
			vWD_pbForceWindowsStandard = WDParametre.traiterParametre(
					vWD_pbForceWindowsStandard, 2, false, 1);
			
			// Default file: default path + application name + ".ini"
			if(vWD_psSettingsFilePathAndName.opEgal("")) {
				// Example: if the default path helper returns the current folder with a trailing
				// separator and the application is named App, the file becomes that folder
				// followed by App.ini.
				mWD_zsSettingsFilePathAndName.setValeur(
						fWD_gsGetDefaultFilePath(vWD_pbForceWindowsStandard).opPlus(
									GWDCcl_Application.fWD_sGetName()).opPlus(".ini")
						);
				// The resolved name is also written into the parameter object, so the caller's
				// object holds the default path afterwards.
				vWD_psSettingsFilePathAndName.setValeur(mWD_zsSettingsFilePathAndName);
			}
			else {
				mWD_zsSettingsFilePathAndName.setValeur(vWD_psSettingsFilePathAndName);
			}
			
			// The folder is derived from the full name with fExtraitChemin, whichever way the flag
			// is set.
			if(!mWD_zsSettingsFilePathAndName.opEgalSouple("") && vWD_pbForceWindowsStandard.getBoolean()) {
				mWD_zsSettingFilePath.setValeur(
						WDAPIFichier.fExtraitChemin(mWD_zsSettingsFilePathAndName.getString(), 
								3));
				
			}
			else {
				mWD_zsSettingFilePath.setValeur(
						WDAPIFichier.fExtraitChemin(mWD_zsSettingsFilePathAndName.getString(), 
								3));
			}
		} finally {
			// Runs in finally, so the framework's constructor bracket is closed even when setup
			// throws.
			finExecConstructeurClasse() ;
		}	
	}

	@Override
	protected WDObjet getMembreByName(String sNomMembre)
	{
		// Names are matched in lower case, and any name not matched here falls through to the
		// parent class.
		return (sNomMembre.equals("zssettingsfilepathandname")) ? mWD_zsSettingsFilePathAndName : ((sNomMembre.equals("zssettingfilepath")) ? mWD_zsSettingFilePath : ((sNomMembre.equals("gzbreading")) ? mWD_gzbReading : super.getMembreByName(sNomMembre)));
	}

	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre)
	{
		boolean result = true ;
		// Indices 0 to 2 are this class's fields, and higher indices are shifted down by 3 before
		// the parent resolves them. Adding a field means updating both the cases and that offset.
		switch (nIndice)
		{
			case 0 :
			{
				membre.m_refMembre = mWD_zsSettingsFilePathAndName ;
				membre.m_strNomMembre = "mWD_zsSettingsFilePathAndName" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsSettingsFilePathAndName" ;
				membre.m_bSerialisable = true ;
				break ;
			}
			case 1 :
			{
				membre.m_refMembre = mWD_zsSettingFilePath ;
				membre.m_strNomMembre = "mWD_zsSettingFilePath" ;
				membre.m_bStatique = false ;
				membre.m_strNomMembreWL = "zsSettingFilePath" ;
				membre.m_bSerialisable = true ;
				break ;
			}
			case 2 :
			{
				membre.m_refMembre = mWD_gzbReading ;
				membre.m_strNomMembre = "mWD_gzbReading" ;
				membre.m_bStatique = true ;
				membre.m_strNomMembreWL = "gzbReading" ;
				membre.m_bSerialisable = true ;
				break ;
			}
			default :
			{
				result = super.getMembreByIndex(nIndice-3, membre);
			}
		}
		return result;
	}

	@Override
	protected  WDPropriete getProprieteByName(String sNomPropriete)
	{
		return super.getProprieteByName(sNomPropriete);
	}

	@Override
	protected  WDPropriete getProprieteByIndex(int nIndice)
	{
		// This class adds no properties, so indices pass to the parent unchanged.
		return super.getProprieteByIndex(nIndice+0);
	}

	public GWDCcl_SettingsStorageFile()
	{
		// An empty path makes the main constructor choose the default file location.
		this(new WDChaineU(""), new WDBooleen(true));
	}

	public GWDCcl_SettingsStorageFile(WDObjet vWD_psSettingsFilePathAndName)
	{
		this(vWD_psSettingsFilePathAndName, new WDBooleen(true));
	}

	@Override
	protected void destructeur()
	{
	}

	public WDObjet fWD_sGetSettingsFilePathAndName()
	{
		initExecMethodeClasse("sGetSettingsFilePathAndName");
		try	{
			// Returns the field object itself rather than a new string.
			return mWD_zsSettingsFilePathAndName;  
		} finally {
			finExecMethodeClasse();
		}
	}


	@Override
	public WDObjet fWD_sReadSetting(WDObjet vWD_psSection, WDObjet vWD_psParameterName, WDObjet vWD_psDefaultValueIfNot)
	{
		initExecMethodeClasse("sReadSetting");
		try	{
			WDObjet vWD_lsResult = new WDChaineU();
			WDObjet vWD_lnIdFile = new WDEntier();
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsLogMessage = new WDChaineU();

			vWD_psSection = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
			vWD_psParameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
			vWD_psDefaultValueIfNot = WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 3, true, 16);

			// A missing file is created empty so the INI read below has a file to look in. lbOk
			// ends false only if that creation or the close that follows fails.
			vWD_lbOk.setValeur(WDAPIFichier.fFichierExiste(mWD_zsSettingsFilePathAndName.getString()));
			if(!vWD_lbOk.getBoolean()) {
				vWD_lnIdFile.setValeur(WDAPIFichier.fCree(mWD_zsSettingsFilePathAndName.getString()));
				// fCree signals failure with -1. A valid id is closed at once, because every later
				// call reaches the file by name only.
				vWD_lbOk.setValeur(vWD_lnIdFile.opDiff(-1));
				if(vWD_lbOk.getBoolean()) {
					vWD_lbOk.setValeur(WDAPIFichier.fFerme(vWD_lnIdFile.getInt()).opEgal(0));
					if(!vWD_lbOk.getBoolean()) {
						vWD_lsLogMessage.setValeur(
								new WDChaineU("Failed to close file after creation : ").opPlus(mWD_zsSettingsFilePathAndName));
					}
				}
				else {
					vWD_lsLogMessage.setValeur(
							WDAPIChaine.chaineConstruit(
									new WDChaineU("Failed to create file [%1]"), mWD_zsSettingsFilePathAndName));
				}
			}
			if(vWD_lbOk.getBoolean()) {
				// The marker string is passed as the INI default, so a missing key comes back as
				// the marker instead of as an empty string.
				vWD_lsResult.setValeur(WDAPIReg.iniLit(
						vWD_psSection.getString(), 
						vWD_psParameterName.getString(), 
						"!\u00a4!", 
						mWD_zsSettingsFilePathAndName.getString()));
				// A missing or empty value is replaced by the caller's default. For example, an
				// absent key with default "5" yields "5", and "5" is then stored in the file. With
				// default "" the result is "" and nothing is written. The inequality test skips
				// all of this when the value already equals the default.
				if(vWD_lsResult.opDans(new WDObjet[]{new WDChaineU("!\u00a4!"), new WDChaineU("")}) & vWD_lsResult.opDiff(vWD_psDefaultValueIfNot)) {
					vWD_lsResult.setValeur(vWD_psDefaultValueIfNot);
					if(vWD_psDefaultValueIfNot.opDiff("")) {
						WDAPIReg.iniEcrit(vWD_psSection.getString(), vWD_psParameterName, vWD_psDefaultValueIfNot, mWD_zsSettingsFilePathAndName.getString());
						if(!mWD_gzbReading.getBoolean()) {
							mWD_gzbReading.setValeur(true);
							mWD_gzbReading.setValeur(false);
						}
					}
				}
				// Keeps the marker from reaching the caller if it survives the step above.
				if(vWD_lsResult.opEgal("!\u00a4!")) {
					vWD_lsResult.setValeur(vWD_psDefaultValueIfNot);
				}
			}
			else {
				vWD_lsResult.setValeur(vWD_psDefaultValueIfNot);
				// The flag is raised only around the log call. A read that fails while it is set
				// returns the default without logging again.
				if(!mWD_gzbReading.getBoolean()) {
					mWD_gzbReading.setValeur(true);
					// The message ends with lsLogMessage, which tells whether creating or closing
					// the file failed.
					GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(
							WDAPIChaine.chaineConstruit(
									new WDChaineU("Error on (%1) while reading setting %2 in section %3\r\n").opPlus(vWD_lsLogMessage), new String[]{
											mWD_zsSettingsFilePathAndName.getString(),
											vWD_psParameterName.getString(),
											vWD_psSection.getString()})));
					mWD_gzbReading.setValeur(false);
				}
			}

			return vWD_lsResult;
		} finally {
			finExecMethodeClasse();
		}	
	}

	@Override
	public WDObjet fWD_bWriteSetting(WDObjet vWD_psSection, WDObjet vWD_psParameterName, WDObjet vWD_psValue)
	{
		initExecMethodeClasse("bWriteSetting");
		try	{
			WDObjet vWD_lbResult = new WDBooleen();

			vWD_psSection = WDParametre.traiterParametre(vWD_psSection, 1, true, 16);
			vWD_psParameterName = WDParametre.traiterParametre(vWD_psParameterName, 2, true, 16);
			vWD_psValue = WDParametre.traiterParametre(vWD_psValue, 3, true, 16);
			vWD_lbResult.setValeur(true);
			try {
				// The folder, the file and then the value are handled in order, and each step runs
				// only if the previous one left lbResult true.
				if(!WDAPIFichier.fRepertoireExiste(mWD_zsSettingFilePath.getString()).getBoolean()) {
					vWD_lbResult.setValeur(WDAPIFichier.fRepCree(mWD_zsSettingFilePath.getString()));
					if(!vWD_lbResult.getBoolean()) {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\nInvalid File Path!: ").opPlus(mWD_zsSettingFilePath));
					}
				}
				if(vWD_lbResult.getBoolean()) {
					if(!WDAPIFichier.fFichierExiste(mWD_zsSettingsFilePathAndName.getString()).getBoolean()) {
						vWD_lbResult.setValeur(WDAPIFichier.fCree(mWD_zsSettingsFilePathAndName.getString()));
					}
					if(!vWD_lbResult.getBoolean()) {
						GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(
								WDAPIChaine.chaineConstruit(
										new WDChaineU("Failed creating file: %1 while writing setting %2 in section %3"),
										new String[]{
												mWD_zsSettingsFilePathAndName.getString(),
												vWD_psParameterName.getString(),
												vWD_psSection.getString()})));
					}
				}
				if(vWD_lbResult.getBoolean()) {
					vWD_lbResult.setValeur(WDAPIReg.iniEcrit(
							vWD_psSection.getString(), 
							vWD_psParameterName, 
							vWD_psValue, 
							mWD_zsSettingsFilePathAndName.getString()));
				}
			}
			catch(WDException e) {
				// Any WDException from the file or INI calls becomes a false result plus a
				// critical log entry and does not propagate.
				vWD_lbResult.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			}
			finally {
				// Runs on every exit from the try block, including after the catch has logged.
				WDException.reset();
			}

			return vWD_lbResult;
		} finally {
			finExecMethodeClasse();
		}	
	}


	@Override
	public WDObjet fWD_sToString()
	{
		initExecMethodeClasse("sToString");
		try	{
			// The string form of this storage is its file path.
			return mWD_zsSettingsFilePathAndName;  
		} finally {
			finExecMethodeClasse();
		}	
	}

	public static  WDObjet fWD_gsGetDefaultFilePath()
	{
		// The flag defaults to true, the same default the constructors use.
		return fWD_gsGetDefaultFilePath(new WDBooleen(true));
	}

	public static  WDObjet fWD_gsGetDefaultFilePath(WDObjet vWD_pbForceWindowsStandard)
	{
		initExecMethodeStatiqueClasse("gsGetDefaultFilePath", "cl_SettingsStorageFile");
		try	{
			WDObjet vWD_lsPath = new WDChaineU();

			vWD_pbForceWindowsStandard = WDParametre.traiterParametre(vWD_pbForceWindowsStandard, 1, false, 1);

			// The result is the current working directory with a trailing separator added by
			// completeRep, ready for a file name to be appended.
			vWD_lsPath.setValeur(WDAPIChaine.completeRep(WDAPIFichier.fRepEnCours().getString()));
			
			return vWD_lsPath;
		} finally {
			finExecMethodeClasse();
		}	
	}

}
