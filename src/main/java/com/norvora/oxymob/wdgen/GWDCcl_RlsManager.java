package com.norvora.oxymob.wdgen;

import fr.pcsoft.wdjava.api.WDAPIChaine;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDVarNonAllouee;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.poo.WDClasse;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDPropriete;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;

class GWDCcl_RlsManager extends WDClasse {

	//////////////////////////////////////////////////////////////////////////////////////////
	//// DECLARATION MEMBRES & METHODES MEMBRES DECLARES  
	//////////////////////////////////////////////////////////////////////////////////////////////
	//Déclarations des membres WL de la classe
	private WDObjet 		mWD_zpoReleaseSettings = WDVarNonAllouee.ref;

	//Constructeur de la classe
	public GWDCcl_RlsManager() {
		super();   
		mWD_zpoReleaseSettings = new WDInstanceDynamique(GWDCcl_RlsSettings.class);

		initExecConstructeurClasse();

		finExecConstructeurClasse();
	}

	//Getter permettant de récupérer un membre WL de la classe via son nom
	@Override
	protected WDObjet getMembreByName(String sNomMembre) {
		if (sNomMembre.equals("zporeleasesettings")) {
			return mWD_zpoReleaseSettings;
		}
		return super.getMembreByName(sNomMembre);
	}

	//Getter permettant de récupérer un membre WL de la classe via son index
	@Override
	protected boolean getMembreByIndex(int nIndice, WDClasse.Membre membre) {
		switch (nIndice) {
		case 0 :
			membre.m_refMembre = mWD_zpoReleaseSettings;
			membre.m_strNomMembre = "mWD_zpoReleaseSettings";
			membre.m_bStatique = false;
			membre.m_strNomMembreWL = "zpoReleaseSettings";
			membre.m_bSerialisable = true;
			return true;
		default :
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


	public static WDObjet fWD_bVersionASuperieureVersionB(WDObjet vWD_psVersionA, WDObjet vWD_psVersionB ) {
		initExecMethodeStatiqueClasse("bVersionASuperieureVersionB", "cl_RlsManager");
		try {
			WDObjet vWD_lbOk = new WDBooleen();
			WDObjet vWD_lsBCurrentVal = new WDChaineU();
			WDObjet vWD_lsACurrentVal = new WDChaineU();
			WDObjet vWD_lnACurrentVal = new WDEntier();
			WDObjet vWD_lnBCurrentVal = new WDEntier();
			WDObjet vWD_lnCurrentIndex = new WDEntier();
			WDObjet vWD_lbASuperieur = new WDBooleen();
			WDObjet vWD_lbBSuperieur = new WDBooleen();

			WDObjet sVersionA = WDParametre.traiterParametre(vWD_psVersionA, 1, false, 0x10);  
			WDObjet sVersionB = WDParametre.traiterParametre(vWD_psVersionB, 2, false, 0x10);  
			vWD_lnCurrentIndex.setValeur(0);
			vWD_lbOk.setValeur(true);
			// Compare les versions composant par composant jusqu'à une différence ou la fin d'une des deux versions
			while (!(vWD_lbASuperieur.getBoolean()) & (!(vWD_lbBSuperieur.getBoolean()) & (vWD_lsACurrentVal.opDiff("\u0004") & (vWD_lsBCurrentVal.opDiff("\u0004"))))) {
				vWD_lnCurrentIndex.opInc();
				vWD_lsACurrentVal.setValeur(WDAPIChaine.extraitChaine(sVersionA, vWD_lnCurrentIndex.getInt(), new WDChaineU(".")));
				vWD_lsBCurrentVal.setValeur(WDAPIChaine.extraitChaine(sVersionB, vWD_lnCurrentIndex.getInt(), new WDChaineU(".")));
				if (vWD_lsACurrentVal.opDiff("\u0004") & vWD_lsBCurrentVal.opDiff("\u0004")) {
					vWD_lnACurrentVal.setValeur(WDAPIChaine.val(vWD_lsACurrentVal));
					vWD_lnBCurrentVal.setValeur(WDAPIChaine.val(vWD_lsBCurrentVal));
					if (vWD_lnACurrentVal.opSup(vWD_lnBCurrentVal)) {
						vWD_lbASuperieur.setValeur(true);
					} else {
						if (vWD_lnBCurrentVal.opSup(vWD_lnACurrentVal)) {
							vWD_lbBSuperieur.setValeur(true);
						}
					}
				} else if (!(vWD_lsACurrentVal.opDiff("\u0004")) & vWD_lsBCurrentVal.opDiff("\u0004")) {
					vWD_lbBSuperieur.setValeur(true);
				}
			}
			// A est considérée supérieure si un de ses composants l'emporte,
			// ou si aucune différence n'a été trouvée (versions égales)
			vWD_lbOk.setValeur(vWD_lbASuperieur.getBoolean() | (!(vWD_lbASuperieur.getBoolean()) & !(vWD_lbBSuperieur.getBoolean())));
			return vWD_lbOk;
		} finally {
			finExecMethodeClasse();
		}
	}
}
