/*
 * Moves a file by turning both path arguments into strings, calling the runtime's file-move
 * function and returning its success flag. A failed move is also written to the critical log along
 * with the runtime's error details. The class declares no fields, and its lookup overrides pass
 * requests to the base class unchanged.
 */
package com.norvora.oxymob.wdgen;

class GWDCCL_File_Manager extends fr.pcsoft.wdjava.core.poo.WDClasse {
	@Override
	protected fr.pcsoft.wdjava.core.WDObjet getMembreByName(final java.lang.String _sNomMembre) {
		return super.getMembreByName(_sNomMembre);
	}
	@Override
	protected boolean getMembreByIndex(final int _nIndice, final fr.pcsoft.wdjava.core.poo.WDClasse.Membre _stMembre) {
		// The zero offset keeps member indices identical to the base class numbering.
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

	public GWDCCL_File_Manager() {
		initExecConstructeurClasse();
		finExecConstructeurClasse();
	}
	@Override
	protected void destructeur() {
	}

	/* Moves a file from the source, to the destination
	*/

	public static fr.pcsoft.wdjava.core.WDObjet fWD_gbMoveFile(final fr.pcsoft.wdjava.core.WDObjet vWD_psSourcePath,final fr.pcsoft.wdjava.core.WDObjet vWD_psDestinationPath) {
		// This opens the static method's execution context. The finally block's
		// finExecMethodeClasse closes it even when parameter handling or the move throws.
		initExecMethodeStatiqueClasse("gbMoveFile","CL_File_Manager");
		fr.pcsoft.wdjava.core.WDObjet vWD_lbOk = new fr.pcsoft.wdjava.core.types.WDBooleen();
		fr.pcsoft.wdjava.core.WDObjet source = null;
		fr.pcsoft.wdjava.core.WDObjet destination = null;
		try {
			source = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psSourcePath,1,false,16);
			destination = fr.pcsoft.wdjava.core.application.WDParametre.traiterParametre(vWD_psDestinationPath,2,false,16);

			//----------------------------------
			//WLangage	:vWD_lbOk = fDeplaceFichier(source,destination)
			vWD_lbOk.setValeur(fr.pcsoft.wdjava.api.WDAPIFichier.fDeplaceFichier(source.getString(),destination.getString()));
			//----------------------------------
			//WLangage	:SI NON vWD_lbOk ALORS
			if(! vWD_lbOk.getBoolean()) {
				//----------------------------------
				//WLangage	:CriticalLog("Can't move the specified file.$13$10" + fErreurInfo())
				GWDCcl_Log.fWD_gbCriticalLog(new fr.pcsoft.wdjava.core.types.WDChaineU("Can't move the specified file.\r\n").opPlus(fr.pcsoft.wdjava.api.WDAPIVM.erreurInfo(19)));
			}
		} finally {
			finExecMethodeClasse();
		}
		// The flag holds the move result, and the log call leaves it unchanged, so a failed move
		// still returns false.
		return vWD_lbOk;
	}
}
