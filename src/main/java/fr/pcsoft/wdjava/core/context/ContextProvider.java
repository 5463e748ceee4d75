package fr.pcsoft.wdjava.core.context;

/**
 * Acces au contexte d'execution par les fonctions W-Langage.
 */
public class ContextProvider
{
	public static WDContexte acquire(String strFonction)
	{
		return WDAppelContexte.getContexte();
	}
}
