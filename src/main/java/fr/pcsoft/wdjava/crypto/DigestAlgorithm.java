/*
 * Hashes byte arrays with a JCA MessageDigest looked up by name at construction; an unknown name
 * throws NoSuchAlgorithmException.
 */
package fr.pcsoft.wdjava.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestAlgorithm extends AlgorithmBase {

	private MessageDigest	messageDigest	= null;

	public DigestAlgorithm(String name) throws NoSuchAlgorithmException {
		super(name);
		messageDigest = MessageDigest.getInstance(name);
	}

	@Override
	public byte[] digest(byte[] value) {
		// Clears any leftover state so each call hashes only its argument.
		messageDigest.reset();
		return messageDigest.digest(value);
	}

}
