package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Erreur W-Langage levée par une opération sur une valeur (conversion ou opération impossible, indice hors bornes,
 * division par 0, élément inconnu d'une indirection).
 */
public class WDErreurType extends WDException
{
	public WDErreurType(String strMessage)
	{
		super(strMessage);
	}
}
