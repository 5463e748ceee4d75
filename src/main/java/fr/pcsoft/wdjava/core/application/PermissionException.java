/*
 * Exception thrown by WDAppManager.checkPermissions when a requested permission is not granted.
 */
package fr.pcsoft.wdjava.core.application;

import fr.pcsoft.wdjava.core.exception.WDException2;

/**
 * Permission Android refusee a l'application.
 */
public class PermissionException extends WDException2
{
	public PermissionException(String strMessage)
	{
		super(strMessage);
	}
}
