/*
 * Runs the upgrade steps listed by key and records each one that succeeds in an INI file, so later
 * runs skip it. init builds the shared state: the INI path from GWDCcl_Application.fWD_sGetPath,
 * the section name "UPDATE" and a list of keys holding "2015_4". fWD_bMettreAJour walks that list
 * and asks fWD_bUpdateEstEffectuee whether each key is already marked "1". For an unmarked key it
 * runs the upgrade procedure by name through WDAPIVM.executeTraitement, then marks the key with
 * fWD_bEcritEtatDansIni. init must run before the other methods, because they all read the three
 * static fields it fills.
 */
package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.api.WDAPITableau;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDCollProcAndroid;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple;

class GWDCPmodUpdateVersion extends WDCollProcAndroid  {
	/**
	 * These static fields start as WDVarNonAllouee.ref and hold real values only after init has
	 * run.
	 */
	public static WDObjet vWD_zsCheminIni = WDVarNonAllouee.ref;
	public static WDObjet vWD_zsChampIni = WDVarNonAllouee.ref;
	public static WDObjet vWD_zas_UpdateVersion = WDVarNonAllouee.ref;
	public static void init() { 
		vWD_zsCheminIni = new WDChaineU();
		vWD_zsCheminIni.setValeur(GWDCcl_Application.fWD_sGetPath());
		declarerVariableGlobale("modUpdateVersion", "zsCheminIni", vWD_zsCheminIni);
		vWD_zsChampIni = new WDChaineU();
		vWD_zsChampIni.setValeur("UPDATE");
		declarerVariableGlobale("modUpdateVersion", "zsChampIni", vWD_zsChampIni);
		// The array is registered as a global while still empty, and the key is appended to it
		// afterwards.
		vWD_zas_UpdateVersion = new WDTableauSimple( 1 , new int[] {0}  , 0, 16);
		declarerVariableGlobale("modUpdateVersion", "zas_UpdateVersion", vWD_zas_UpdateVersion);
		// The position in this list is the order in which fWD_bMettreAJour tries each upgrade.
		WDAPITableau.tableauAjoute(vWD_zas_UpdateVersion, new WDChaineU("2015_4"));
}
	
	/**
	 * Returns true when every listed key is already done or its upgrade succeeds now. It stops at
	 * the first failure and returns false, and it also returns false when a WDException is caught.
	 */
	public static WDObjet fWD_bMettreAJour()
	{
		WDObjet vWD_lbResultat = WDVarNonAllouee.ref;
		initExecProcGlobale("bMettreAJour");
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_lbMajOk = new WDBooleen();
			WDObjet vWD_i = new WDEntier();
			vWD_lbResultat.setValeur(true);
			vWD_lbMajOk.setValeur(true);
			vWD_i.setValeur(1);
			try {
				// This is a 1-based loop that ends past the last key or as soon as lbResultat
				// turns false; the non-short-circuit & evaluates both sides on every pass. With
				// the single key "2015_4" already stored as "1", it is skipped and the loop ends
				// once i reaches 2.
				while (vWD_i.opInfEgal(vWD_zas_UpdateVersion.getOccurrence()) & vWD_lbResultat.getBoolean()) {
					if (fWD_bUpdateEstEffectuee(vWD_zas_UpdateVersion.get(vWD_i)).getBoolean()) {
						vWD_i.opInc();
						continue;
					}
					// Calls bUpdOxyMob_2015_4 by name, passing lbMajOk, and its boolean result
					// becomes the overall result.
					vWD_lbResultat.setValeur(WDAPIVM.executeTraitement(new WDChaineU("modUpdateVersion.bUpdOxyMob_2015_4"), 10, new WDObjet[]{vWD_lbMajOk}));
					// On failure i is not advanced, but the loop still ends because lbResultat is
					// now false.
					if (vWD_lbResultat.getBoolean()) {
						// The key is marked done only after a successful upgrade, and a failed
						// write also stops the loop.
						vWD_lbResultat.setValeur(fWD_bEcritEtatDansIni(vWD_zas_UpdateVersion.get(vWD_i)));
						vWD_i.opInc();
					}
				}
			} catch (WDException e) {
				// Erreur Applicative
				vWD_lbResultat.setValeur(false);
				GWDCcl_Log.fWD_gbCriticalLog(new WDChaineU("Exception pendant les mise à jour de changement de version.\r\n").opPlus(WDAPIVM.exceptionInfo(19)));
			} finally {
				WDException.reset();
			}
		} finally {
			// Paired with initExecProcGlobale and placed in finally, so it runs even when the body
			// throws.
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}
	
	
	/**
	 * Applies hModifieStructure to tbl_action_oxymob and returns its boolean result through the
	 * parameter variable.
	 */
	public static WDObjet fWD_bUpdOxyMob_2015_4(WDObjet param_vWD_lbResultat)
	{
		WDObjet vWD_lbResultat = WDVarNonAllouee.ref;
		initExecProcGlobale("bUpdOxyMob_2015_4");
		try {
			vWD_lbResultat = WDParametre.traiterParametre(param_vWD_lbResultat, 1, false, 1);
			vWD_lbResultat.setValeur(WDAPIHF.hModifieStructure(WDAPIHF.getFichierSansCasseNiAccent("tbl_action_oxymob"), 0x40));
		} finally {
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}
	
	
	/**
	 * Reads the key from the UPDATE section with "" as the default. Only an exact "1" counts as
	 * done, so a missing key, an empty value or any other text gives false.
	 */
	public static WDObjet fWD_bUpdateEstEffectuee(WDObjet param_vWD_cst_UpdVersion)
	{
		WDObjet vWD_lbResultat = WDVarNonAllouee.ref;
		initExecProcGlobale("bUpdateEstEffectuee");
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_cst_UpdVersion = WDParametre.traiterParametre(param_vWD_cst_UpdVersion, 1, false, 16);
			vWD_lbResultat.setValeur(true);
			if (!(WDAPIReg.iniLit(vWD_zsChampIni.getString(), vWD_cst_UpdVersion.getString(), "", vWD_zsCheminIni.getString()).opEgal("1"))) {
				vWD_lbResultat.setValeur(false);
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}
	
	
	/**
	 * Writes "1" under the key, then returns true only when the iniEcrit result equals what
	 * fWD_bUpdateEstEffectuee reads back for that same key.
	 */
	public static WDObjet fWD_bEcritEtatDansIni(WDObjet param_vWD_sUpdVersion)
	{
		WDObjet vWD_lbResultat = WDVarNonAllouee.ref;
		initExecProcGlobale("bEcritEtatDansIni");
		try {
			vWD_lbResultat = new WDBooleen();
			WDObjet vWD_sUpdVersion = WDParametre.traiterParametre(param_vWD_sUpdVersion, 1, false, 16);
			vWD_lbResultat.setValeur(true);
			if (!(WDAPIReg.iniEcrit(vWD_zsChampIni.getString(), vWD_sUpdVersion, new WDChaineU("1"), vWD_zsCheminIni.getString()).opEgal(fWD_bUpdateEstEffectuee(vWD_sUpdVersion)))) {
				vWD_lbResultat.setValeur(false);
			}
		} finally {
			finExecProcGlobale();
		}
		return vWD_lbResultat;
	}
	
}
