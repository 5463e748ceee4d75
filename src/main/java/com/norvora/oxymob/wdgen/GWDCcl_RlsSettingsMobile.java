package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIFichier;
import fr.pcsoft.wdjava.api.WDAPIVM;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Mobile variant. It adds no members, so name and index lookups pass straight through to
 * GWDCcl_RlsSettings.
 */
class GWDCcl_RlsSettingsMobile extends GWDCcl_RlsSettings {

	//////////////////////////////////////////////////////////////////////////////////////////
	//// DECLARATION MEMBRES & METHODES MEMBRES DECLARES  
	//////////////////////////////////////////////////////////////////////////////////////////////

	//Getter permettant de récupérer un membre WL de la classe via son nom
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		return super.getMembreByName(sNomMembre);
	}

	//Getter permettant de récupérer un membre WL de la classe via son index
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
		nIndice+=0;
		return super.getMembreByIndex(nIndice, membre);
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


	//Constructeur de la classe
	public GWDCcl_RlsSettingsMobile() {
		// super() has already set the storage file to the application folder plus name plus
		// ".rls". The same-named resource is extracted into that folder next.
		super();   
		initExecConstructeurClasse();
		try {
			// A failed extraction is only logged with level 0. Construction still completes, and
			// later reads use whatever file is already in that folder.
			if (!WDAPIFichier.fExtraitRessource(GWDCcl_Application.fWD_sGetName().opPlus(".rls").getString(), GWDCcl_Application.fWD_sGetPath().getString()).getBoolean()) {
				GWDCcl_Log.fWD_gbLog(new WDChaineU("INTERNAL\r\nFailed to extract resource: ").opPlus(GWDCcl_Application.fWD_sGetName()).opPlus(".rls").opPlus(" to ").opPlus(GWDCcl_Application.fWD_sGetPath()).opPlus("\r\n").opPlus(WDAPIVM.erreurInfo(19)),new WDEntier(0));
			}
		} finally {
			finExecConstructeurClasse();
		}
	}
}
