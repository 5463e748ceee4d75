package fr.pcsoft.wdjava.crypto;

/**
 * Chiffrement AES 128 bits à partir d'un mot de passe : la clef est faite des 16 premiers caractères du mot de
 * passe, complétés en le répétant s'il est plus court.
 */
class AesCipher extends SecretKeyCipher {

	AesCipher(String key) {
		super(toKey(key));
	}

	private static String toKey(String key) {
		if (key.length() >= 16) {
			return key.substring(0, 16);
		}
		final StringBuilder sb = new StringBuilder(16);
		while (sb.length() < 16) {
			sb.append(key);
		}
		return sb.substring(0, 16);
	}
}
