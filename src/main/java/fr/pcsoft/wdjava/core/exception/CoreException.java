/*
 * Unchecked exception carrying only a message, with no cause or code.
 */
package fr.pcsoft.wdjava.core.exception;

public class CoreException extends RuntimeException
{
	public CoreException(String message)
	{
		super(message);
	}
}
