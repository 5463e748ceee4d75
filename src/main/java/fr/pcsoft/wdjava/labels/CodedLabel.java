/*
 * An exception that carries a numeric error code alongside its message; only the constructor
 * taking an int sets that code, so the other two constructors leave getErrorCode returning zero.
 */
package fr.pcsoft.wdjava.labels;

import fr.pcsoft.wdjava.core.exception.CodedException;

public class CodedLabel extends CodedException {
	private int code = 0;

	public CodedLabel(int _code, String _strErrorMessage) {
		super(_strErrorMessage);
		code = _code;
	}

	public CodedLabel(String _strErrorMessage) {
		super(_strErrorMessage);
	}

	public CodedLabel(String _strErrorMessage, String _message) {
		super(_strErrorMessage, _message);
	}

	@Override
	public final int getErrorCode() {
		return code;
	}
}
