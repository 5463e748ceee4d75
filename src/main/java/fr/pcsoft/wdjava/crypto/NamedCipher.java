/*
 * Exception type built from one algorithm string or from a key and nick, each handed straight to
 * the matching WDException2 constructor.
 */
package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.exception.WDException2;

public class NamedCipher extends WDException2 {

	/**
	 * Constructeur
	 */
	public NamedCipher(String algorithm) {
		super(algorithm);
	}

	/**
	 * Constructeur
	 */
	public NamedCipher(String key, String nick) {
		super(key, nick);
	}

}
