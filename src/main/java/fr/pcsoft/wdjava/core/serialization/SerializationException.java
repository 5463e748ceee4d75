/*
 * Checked error for serialization and deserialization; it only passes a message, or a message and
 * a detail, on to WDException2.
 */
package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * Erreur de sérialisation ou de désérialisation.
 */
public class SerializationException extends WDException2
{
	public SerializationException(String strMessage)
	{
		super(strMessage);
	}

	public SerializationException(String strMessage, String strDetail)
	{
		super(strMessage, strDetail);
	}
}
