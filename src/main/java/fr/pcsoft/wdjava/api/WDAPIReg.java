/*
 * Thin wrappers that hand INI reads and writes to IniFile and wrap the results as a W-Language
 * string and boolean.
 */
package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ini.IniFile;

/**
 * Fonctions W-Langage de lecture et d'écriture des fichiers INI.
 */
public class WDAPIReg
{
	public static WDObjet iniLit(String sSection, String sCle, String sDefaut, String sFichier)
	{
		// sDefaut is passed on to IniFile.readValue unchanged.
		return new WDChaineU(IniFile.readValue(sSection, sCle, sDefaut, sFichier));
	}

	public static WDObjet iniEcrit(String sSection, WDObjet cle, WDObjet valeur, String sFichier)
	{
		return new WDBooleen(IniFile.writeValue(sSection, cle, valeur, sFichier));
	}
}
