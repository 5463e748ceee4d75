/*
 * UI exception that passes its message, and optional details, straight to WDException2.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class UIException extends WDException2
{
	public UIException(String message)
	{
		super(message);
	}

	public UIException(String message, String details)
	{
		super(message, details);
	}
}
