/*
 * Gives release settings their own ".rls" storage file and "RLS_COMMON" section, and reads and
 * writes the release number and release date/time through the inherited setting store. After the
 * base settings load, bLoadFilesActions walks the numbered RLS_FILE_NAME_/PATH_/ACTION_ entries
 * and fills zaasFilesActions with one action string per file name, which sGetFileAction then
 * reads. The constructor must run first, since it sets the extension, section, variable list and
 * storage file that every later read or write uses.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauAssociatif;

class GWDCcl_RlsSettings extends GWDCcl_Settings {


	//Déclarations des membres WL de la classe
	private WDObjet 		mWD_zaasFilesActions;


	//Constructeur de la classe
	public GWDCcl_RlsSettings() {
		super();   
		// Keyed by file name, each value is the action string built in bLoadFilesActions,
		// optionally followed by the path.
		mWD_zaasFilesActions = new WDTableauAssociatif(0, new WDChaineU("RLS_ACTION_UNKNOWN"), 0x10, 0, 0x10);

		initExecConstructeurClasse();
		try {
			// These settings are filled before the storage file is set on the next lines, so the
			// store sees the release extension and section from the start.
			this.mWD_zsDefaultFileExtension.setValeur(".rls");
			this.mWD_zsSectionName.setValeur("RLS_COMMON");
			// The three release variables are appended to the inherited variable list, after any
			// entries the base constructor added.
			WDAPITableau.tableauAjoute(this.mWD_zaVariables, new WDChaineU("RLS_NUMBER"));
			WDAPITableau.tableauAjoute(this.mWD_zaVariables, new WDChaineU("RLS_DATE"));
			WDAPITableau.tableauAjoute(this.mWD_zaVariables, new WDChaineU("RLS_TIME"));    
			// The path is completed with a separator before the application name and ".rls" are
			// appended, so the file sits beside the application under its own name.
			this.fWD_setSettingsStorageFile(WDAPIChaine.completeRep(GWDCcl_Application.fWD_sGetPath().getString()).opPlus(GWDCcl_Application.fWD_sGetName()).opPlus(".rls"));
		} finally {
			finExecConstructeurClasse();
		}
	}

	//Getter permettant de récupérer un membre WL de la classe via son nom
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		if (sNomMembre.equals("zaasfilesactions")) {
			return mWD_zaasFilesActions;
		}
		return super.getMembreByName(sNomMembre);
	}

	//Getter permettant de récupérer un membre WL de la classe via son index
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
		switch (nIndice) {
		case 0 :
			membre.m_refMembre = mWD_zaasFilesActions;
			membre.m_strNomMembre = "mWD_zaasFilesActions";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "zaasFilesActions";
			membre.m_bSerialisable = true;
			return true;
		default :
			// Index 0 is this class's single member, so the index is shifted down by one before
			// the parent classes are asked for theirs.
			return super.getMembreByIndex(nIndice-1, membre);
		}
	}

	//Getter permettant de récupérer une propriété de la classe via son nom
	@Override
	protected WDPropriete getProprieteByName(String sNomPropriete) {
		return super.getProprieteByName(sNomPropriete);
	}

	//Getter permettant de récupérer une propriété de la classe via son index
	@Override
	protected WDPropriete getProprieteByIndex(int nIndice) {
		nIndice+=0;
		return super.getProprieteByIndex(nIndice);
	}

	//Destructeur de la classe
	@Override
	protected void destructeur() {
	}

	//// DECLARATION METHODES 
	//////////////////////////////////////////////////////////////////////////////////////////////


	@Override
	public void fWD_setSectionName(WDObjet vWD_lsSectionName ) {
		initExecMethodeClasse("SetSectionName");
		try {
			// Only the parameter is converted; the base method is not called, so the section set
			// in the constructor stays in effect.
			WDParametre.traiterParametre(vWD_lsSectionName, 1, false, 0x10);  
		} finally {
			finExecMethodeClasse();
		}
	}

	@Override
	public void fWD_setSettingsStorage(WDObjet vWD_ppoSettingsStorage ) {
		initExecMethodeClasse("SetSettingsStorage");
		try {
			// Only the parameter is checked against the storage class; nothing is stored.
			WDParametre.traiterParametreClasse(vWD_ppoSettingsStorage, 1, false, GWDCcl_SettingsStorage.class, 0x25);  
		} finally {
			finExecMethodeClasse();
		}
	}

	@Override
	public WDObjet fWD_bLoadAllSettings() {
		initExecMethodeClasse("bLoadAllSettings");
		try {
			WDObjet vWD_lbOk = new WDBooleen();

			// File actions depend on settings the base load reads, so they are loaded only when
			// that load succeeds; otherwise false is returned at once.
			vWD_lbOk.setValeur(super.fWD_bLoadAllSettings());
			if (vWD_lbOk.getBoolean()) {
				vWD_lbOk.setValeur(fWD_bLoadFilesActions());
			}
			return vWD_lbOk;
		} finally {
			finExecMethodeClasse();
		}
	}

	public void fWD_setSettingsStorageDb(WDObjet vWD_poDbSettings ) {
		initExecMethodeClasse("SetSettingsStorageDb");
		try {
			WDParametre.traiterParametreClasse(vWD_poDbSettings, 1, false, GWDCcl_DbSettings.class, 0x25);  
		} finally {
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_bLoadFilesActions() {
		initExecMethodeClasse("bLoadFilesActions");
		try {
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lbTryAnotherLine = new WDBooleen();
			WDObjet vWD_lnLineNumber = new WDEntier();
			WDObjet vWD_lsRLSCurNameContent = new WDChaineU();
			WDObjet vWD_lsRLSCurActionVar = new WDChaineU();
			WDObjet vWD_lsRLSCurPathVar = new WDChaineU();
			WDObjet vWD_lsRLSCurNameVar = new WDChaineU();
			WDObjet vWD_lsRLSCurSuffix = new WDChaineU();
			WDObjet vWD_lsRLSCurActionContent = new WDChaineU();
			WDObjet vWD_lsRLSCurPathContent = new WDChaineU();

			vWD_lbOk.setValeur(true);
			vWD_lbTryAnotherLine.setValeur(true);
			for (  vWD_lnLineNumber.setValeur(1) ; vWD_lbTryAnotherLine.getBoolean() & vWD_lnLineNumber.opInf(100) ; vWD_lnLineNumber.opInc() ) {
				vWD_lsRLSCurSuffix.setValeur(WDAPIChaine.droite(new WDChaineU("00").opPlus(vWD_lnLineNumber), 2));
				vWD_lsRLSCurNameVar.setValeur(new WDChaineU("RLS_FILE_NAME_").opPlus(vWD_lsRLSCurSuffix));
				vWD_lsRLSCurPathVar.setValeur(new WDChaineU("RLS_FILE_PATH_").opPlus(vWD_lsRLSCurSuffix));
				vWD_lsRLSCurActionVar.setValeur(new WDChaineU("RLS_FILE_ACTION_").opPlus(vWD_lsRLSCurSuffix));
				vWD_lsRLSCurNameContent.setValeur(this.fWD_sGetSetting(vWD_lsRLSCurNameVar));
				// The one-argument sGetSetting passes this same marker as the default value, and
				// that marker here means the name entry is missing.
				if (vWD_lsRLSCurNameContent.opEgal("!\u00a4!")) {
					vWD_lbTryAnotherLine.setValeur(false);
				} else {
					vWD_lsRLSCurPathContent.setValeur(this.fWD_sGetSetting(vWD_lsRLSCurPathVar));
					vWD_lsRLSCurActionContent.setValeur(this.fWD_sGetSetting(vWD_lsRLSCurActionVar));
					// Only these three actions are accepted and logged; anything else is reported
					// as an error and replaced by RLS_ACTION_UNKNOWN, so the map never holds an
					// unrecognised action.
					if (vWD_lsRLSCurActionContent.opEgal("RLS_ACTION_ADD") | vWD_lsRLSCurActionContent.opEgal("RLS_ACTION_DELETE") | vWD_lsRLSCurActionContent.opEgal("RLS_ACTION_UPDATE")) {
						GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\nThe setting file contents the action ").opPlus(vWD_lsRLSCurActionContent).opPlus(" for the file ").opPlus(vWD_lsRLSCurNameContent));
					} else {
						// A missing action and an unrecognised one get different error texts but
						// the same RLS_ACTION_UNKNOWN replacement.
						if (vWD_lsRLSCurActionContent.opEgal("!\u00a4!")) {
							GWDCcl_Error.fWD_error(new WDChaineU("INTERNAL\r\nThe setting file should content an action for the file ").opPlus(vWD_lsRLSCurNameVar).opPlus(" = ").opPlus(vWD_lsRLSCurNameContent));
							vWD_lsRLSCurActionContent.setValeur("RLS_ACTION_UNKNOWN");
						} else {
							GWDCcl_Error.fWD_error(new WDChaineU("INTERNAL\r\nThe setting file should content an unknown action for the file ").opPlus(vWD_lsRLSCurNameVar).opPlus(" = ").opPlus(vWD_lsRLSCurNameContent));
							vWD_lsRLSCurActionContent.setValeur("RLS_ACTION_UNKNOWN");
						}
					}
					// The path, when present, is appended to the action
					if (vWD_lsRLSCurPathContent.opDiff("!\u00a4!")) {
						// With action RLS_ACTION_ADD and path "lib", the stored value becomes
						// "RLS_ACTION_ADD|¤|lib"; readers of sGetFileAction must split on "|¤|" to
						// get the path back.
						vWD_lsRLSCurActionContent.setValeur(vWD_lsRLSCurActionContent.opPlus(new WDChaineU("|\u00a4|").opPlus(vWD_lsRLSCurPathContent)));
					}
					// If two lines name the same file, the later line overwrites the earlier
					// entry.
					this.mWD_zaasFilesActions.get(vWD_lsRLSCurNameContent).setValeur(vWD_lsRLSCurActionContent);    
				}
			}
			return vWD_lbOk;
		} finally {
			finExecMethodeClasse();
		}
	}

	@Override
	public void fWD_setSettingsStorageFile(WDObjet vWD_psSettingsFileNameAndPath ) {
		initExecMethodeClasse("SetSettingsStorageFile");
		try {
			// The converted parameter is passed on unchanged to the base storage-file setter.
			super.fWD_setSettingsStorageFile(WDParametre.traiterParametre(vWD_psSettingsFileNameAndPath, 1, false, 0x10));
		} finally {
			finExecMethodeClasse();
		}
	}


	@Override
	public void fWD_setSettingsStorageFile( ) {
		// The overload with no arguments passes an empty file name.
		fWD_setSettingsStorageFile(new WDChaineU(""));
	}

	@Override
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable, WDObjet vWD_pbForceReload,  WDObjet vWD_psSectionName,  WDObjet vWD_psDefaultValueIfNot ) {
		initExecMethodeClasse("sGetSetting");
		try {
			WDObjet vWD_lsSetting = new WDChaineU();

			// Parameters are converted in place and passed straight to the base lookup; the
			// overloads below fill in a false reload flag and the marker for section and default.
			vWD_lsSetting.setValeur(super.fWD_sGetSetting(WDParametre.traiterParametre(vWD_psVariable, 1, true, 0x10),    
					WDParametre.traiterParametre(vWD_pbForceReload, 2, true, 0x1),
					WDParametre.traiterParametre(vWD_psSectionName, 3, false, 0x10),  
					WDParametre.traiterParametre(vWD_psDefaultValueIfNot, 4, true, 0x10)  
					));
			return vWD_lsSetting;
		} finally {
			finExecMethodeClasse();
		}
	}


	@Override
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable ) {
		return fWD_sGetSetting(vWD_psVariable, new WDBooleen(false), 
				new WDChaineU("!\u00a4!"),
				new WDChaineU("!\u00a4!")
				);
	}

	@Override
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable,  WDObjet vWD_pbForceReload ) {
		return fWD_sGetSetting(vWD_psVariable, vWD_pbForceReload, 
				new WDChaineU("!\u00a4!"),
				new WDChaineU("!\u00a4!")
				);
	}

	@Override
	public WDObjet fWD_sGetSetting(WDObjet vWD_psVariable, WDObjet vWD_pbForceReload,  WDObjet vWD_psSectionName ) {
		return fWD_sGetSetting(vWD_psVariable, vWD_pbForceReload, vWD_psSectionName, 
				new WDChaineU("!\u00a4!")
				);
	}


	public WDObjet fWD_sGetReleaseNumber() {
		initExecMethodeClasse("sGetReleaseNumber");
		try {

			// The reload flag is true here, so the number is read again from storage rather than
			// from any loaded copy.
			return this.fWD_sGetSetting(new WDChaineU("RLS_NUMBER"), new WDBooleen(true));
		} finally {
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_dtGetReleaseDateTime() {
		initExecMethodeClasse("dtGetReleaseDateTime");
		try {
			WDObjet vWD_ldtDate = new WDDateHeure();

			// Date and time come from two separate settings, RLS_DATE and RLS_TIME, each read
			// again with a forced reload.
			vWD_ldtDate.setPartieDate(this.fWD_sGetSetting(new WDChaineU("RLS_DATE"), new WDBooleen(true)));
			vWD_ldtDate.setPartieHeure(this.fWD_sGetSetting(new WDChaineU("RLS_TIME"), new WDBooleen(true)));
			return vWD_ldtDate;
		} finally {
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_sGetFileAction(WDObjet vWD_psFileName ) {
		initExecMethodeClasse("sGetFileAction");
		try {
			WDObjet sFileName = WDParametre.traiterParametre(vWD_psFileName, 1, false, 0x10);  
			// Returns the action string stored for this file name by bLoadFilesActions, path
			// suffix included when one was set.
			return this.mWD_zaasFilesActions.get(sFileName);
		} finally {
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_bSetReleaseNumber(WDObjet vWD_pnValue ) {
		initExecMethodeClasse("bSetReleaseNumber");
		try {
			WDObjet vWD_lbResult = new WDBooleen();
			// The 0x8 type code is what the number is converted with before it is stored under
			// RLS_NUMBER.
			WDObjet nValue = WDParametre.traiterParametre(vWD_pnValue, 1, false, 0x8);  
			vWD_lbResult.setValeur(true);
			try {
				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("RLS_NUMBER"), nValue));
			} catch (WDException e ) {
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nFailed to store release number\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			} finally {
				// Clears the exception state in every case, so a caught failure does not carry
				// over into later calls.
				WDException.reset();
			}
			return vWD_lbResult;
		} finally {
			finExecMethodeClasse();
		}
	}

	public WDObjet fWD_bSetReleaseDateTime(WDObjet vWD_pdtValue ) {
		initExecMethodeClasse("bSetReleaseDateTime");
		try {
			WDObjet vWD_lbResult = new WDBooleen();
			WDObjet dtValue = WDParametre.traiterParametre(vWD_pdtValue, 1, false, 0x1a);  
			vWD_lbResult.setValeur(true);
			try {
				vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("RLS_DATE"), dtValue.getPartieDate()));
				// The time is written only if the date was stored, so a false result may leave
				// RLS_TIME unchanged.
				if (vWD_lbResult.getBoolean()) {
					vWD_lbResult.setValeur(this.fWD_bStoreSetting(new WDChaineU("RLS_TIME"), dtValue.getPartieHeure()));
				}
			} catch (WDException e ) {
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("INTERNAL\r\nFailed to store release datetime\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
				vWD_lbResult.setValeur(false);
			} finally {
				WDException.reset();
			}
			return vWD_lbResult;
		} finally {
			finExecMethodeClasse();
		}
	}
}
