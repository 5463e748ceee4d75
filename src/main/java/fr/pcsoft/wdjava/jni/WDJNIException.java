package fr.pcsoft.wdjava.jni;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * Échec d'un appel à la bibliothèque native du framework.
 */
public class WDJNIException extends WDException2
{
	public WDJNIException(String strMessage)
	{
		super(strMessage);
	}
}
