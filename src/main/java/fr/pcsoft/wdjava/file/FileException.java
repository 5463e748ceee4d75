/*
 * File error with an optional numeric code. The code stays 0 unless a code constructor sets it,
 * and those two constructors differ only in argument order.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class FileException extends WDException2
{
	private int code = 0;

	public FileException(String message)
	{
		super(message);
	}

	public FileException(String message, String detail)
	{
		super(message, detail);
	}

	public FileException(int code, String message)
	{
		super(message);
		this.code = code;
	}

	public FileException(String message, int code)
	{
		super(message);
		this.code = code;
	}

	@Override
	public int getErrorCode()
	{
		return code;
	}
}
