/*
 * Exception raised for unknown handles; reports -1 as both its long and int error codes.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class DatabaseException extends WDException2 {
	public DatabaseException(final String p_message) {super(p_message);}
	@Override public long getErrorLong() {return -1;}
	@Override public int getErrorInt() {return -1;}
}
