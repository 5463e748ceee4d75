/*
 * Checked exception for network failures that carries a user-facing message and, optionally, the
 * underlying exception's own text.
 */
package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class NetworkException extends WDException2 {
	public NetworkException(final String message)
	{
		super(message);
	}
	public NetworkException(final String message, final String baseMessage)
	{
		super(message,baseMessage);
	}
}
