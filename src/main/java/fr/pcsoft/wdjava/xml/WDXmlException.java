package fr.pcsoft.wdjava.xml;

/**
 * Erreur de lecture d'un document XML.
 */
public class WDXmlException extends Exception
{
	/**
	 * Keeps the underlying cause; the message may be null when the cause has none.
	 */
	public WDXmlException(String strMessage, Throwable cause)
	{
		super(strMessage, cause);
	}
}
