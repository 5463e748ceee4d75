package com.norvora.oxymob.wdgen;

/**
 * Static comparison helpers. The class has no members of its own, so the lookup overrides just
 * pass through to the base class.
 */
class GWDCCL_Math extends fr.pcsoft.wdjava.core.poo.WDClasse {
	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(final java.lang.String _sNomMembre) {
		return super.getMembreByName(_sNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(final int _nIndice, final fr.pcsoft.wdjava.core.poo.WDClasse.Membre _stMembre) {
		return super.getMembreByIndex(_nIndice + 0, _stMembre);
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByName(final java.lang.String _sNomPropriete) {
		return super.getProprieteByName(_sNomPropriete);
	}
	@Override
	protected fr.pcsoft.wdjava.core.poo.WDPropriete getProprieteByIndex(final int _nIndice) {
		return super.getProprieteByIndex(_nIndice + 0);
	}

	public GWDCCL_Math() {
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}
	@Override
	protected void destructeur() {
	}

	/* Compares the two values with the operator.
	
	       val1: The first value.
	       operator: The operator.
	       val2: The second value.
	
	       Returns true if the val1 compared with the operator and val2 is true.
	*/

	public static fr.pcsoft.wdjava.core.WDObjet fWD_gbCompare(final fr.pcsoft.wdjava.core.WDObjet vWD_pmoVal1,final fr.pcsoft.wdjava.core.WDObjet vWD_psOperateur,final fr.pcsoft.wdjava.core.WDObjet vWD_pmoVal2) {
		// Paired with finExecMethodeClasse in the finally block, so the method context is closed
		// even if a comparison throws.
		initExecMethodeStatiqueClasse("gbCompare","CL_Math");
		// The result stays false unless the operator is exactly one of "<", "<=", "=", ">" or ">="
		// and that comparison holds.
		fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
		fr.pcsoft.wdjava.core.WDObjet val1 = null;
		fr.pcsoft.wdjava.core.WDObjet operateur = null;
		fr.pcsoft.wdjava.core.WDObjet val2 = null;
		try {
			// Both values are read with identical parameter settings, unlike the operator, which
			// is read as a separate text parameter.
			val1 = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pmoVal1,1,true,10);
			operateur = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psOperateur,2,false,16);
			val2 = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_pmoVal2,3,true,10);

			//----------------------------------
			//WLangage	:vWD_lbOk = Faux
			vWD_lbOk.setValeur(false);
			//----------------------------------
			//WLangage	:SI operateur = "<" ALORS
			if(operateur.opEgal("<")) {
				//----------------------------------
				//WLangage	:SI val1 < val2 ALORS
				if(val1.opInf(val2)) {
					//----------------------------------
					//WLangage	:vWD_lbOk = vrai
					vWD_lbOk.setValeur(true);
				}
			//----------------------------------
			//WLangage	:SINON SI operateur = "<=" ALORS
			} else if(operateur.opEgal("<=")) {
				//----------------------------------
				//WLangage	:SI val1 <= val2 ALORS
				if(val1.opInfEgal(val2)) {
					//----------------------------------
					//WLangage	:vWD_lbOk = vrai
					vWD_lbOk.setValeur(true);
				}
			//----------------------------------
			//WLangage	:SINON SI operateur = "=" ALORS
			} else if(operateur.opEgal("=")) {
				//----------------------------------
				//WLangage	:SI val1 = val2 ALORS
				if(val1.opEgal(val2)) {
					//----------------------------------
					//WLangage	:vWD_lbOk = vrai
					vWD_lbOk.setValeur(true);
				}
			//----------------------------------
			//WLangage	:SINON SI operateur = ">" ALORS
			} else if(operateur.opEgal(">")) {
				//----------------------------------
				//WLangage	:SI val1 > val2 ALORS
				if(val1.opSup(val2)) {
					//----------------------------------
					//WLangage	:vWD_lbOk = vrai
					vWD_lbOk.setValeur(true);
				}
			//----------------------------------
			//WLangage	:SINON SI operateur = ">=" ALORS
			} else if(operateur.opEgal(">=")) {
				//----------------------------------
				//WLangage	:SI val1 >= val2 ALORS
				if(val1.opSupEgal(val2)) {
					//----------------------------------
					//WLangage	:vWD_lbOk = vrai
					vWD_lbOk.setValeur(true);
				}
			//----------------------------------
			//WLangage	:SINON
			} else {
				//----------------------------------
				//WLangage	:vWD_lbOk = faux
				vWD_lbOk.setValeur(false);
				//----------------------------------
				//WLangage	:Log("Opérateur inconnu : " + psOperateur)
				GWDCcl_Log.fWD_gbLog(new fr.pcsoft.wdjava.core.types.WDChaineU("Opérateur inconnu : ").opPlus(operateur));
			}
		} finally {
			finExecMethodeClasse();
		}
		// False covers both a comparison that does not hold and an unrecognized operator such as
		// "!=" or an empty string. Only the unrecognized operator writes a log entry.
		return vWD_lbOk;
	}
}
