package fr.pcsoft.wdjava.core;

/**
 * Procédure WLangage appelée par une fonction pendant son exécution (progression d'un transfert...).
 */
public class CallbackHandler extends Procedure
{
	public CallbackHandler(String strNom)
	{
		super(strNom);
	}
}
