package fr.pcsoft.wdjava.database.hf.requete.parsing;

/**
 * Requête dont le code SQL ou l'arbre est invalide.
 */
public class WDInvalidSQLException extends RuntimeException
{
	public WDInvalidSQLException(String strMessage)
	{
		super(strMessage);
	}
}
