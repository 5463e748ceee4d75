package com.norvora.oxymob.wdgen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.api.WDAPIReg;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Collection de procédures de test : les procédures que les classes utilitaires de l'application appellent par leur
 * nom (traitement d'un service, chargement d'une ligne de liste paginée, changement d'état de connexion).
 */
public class GWDCPmodTestAppels
{
	/**
	 * Static counts shared by every test in the run; nothing here resets them.
	 */
	static int nbTraitements = 0;
	static int nbChangementsConnexion = 0;
	static final List<String> lignes = new ArrayList<>();

	/**
	 * Traitement du service : s'arrête au troisième passage en désactivant le service dans son fichier INI.
	 */
	public static void fWD_traitementService(WDObjet vWD_bResultat)
	{
		nbTraitements++;
		vWD_bResultat.setValeur(true);
		// Only the third call writes the INI; every call still reports success.
		if (nbTraitements == 3)
		{
			WDAPIReg.iniEcrit("SVC_COMMON", new WDChaineU("ACTIVATED"), new WDChaineU("0"), new File(GWDCcl_Application.fWD_sGetPath().getString(), "OxyMob.ini").getPath());
		}
	}

	public static WDObjet fWD_chargeLigne(WDObjet vWD_nIndice)
	{
		// Reads the current t_client record, so the caller must position it first; the index is
		// not used.
		lignes.add(WDAPIHF.getFichierSansCasseNiAccent("t_client").getRubriqueSansCasseNiAccent("client").getString());
		return new WDBooleen(true);
	}

	public static void fWD_surChangementConnexion()
	{
		nbChangementsConnexion++;
	}
}
