package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.io.File;

/**
 * Classe de cryptage se limitant à l'encodage des données. Les fichiers ne
 * sont pas traités.
 */
class EncodingCipher extends CipherBase {

	@Override
	public byte[] decrypt(byte[] data) throws Exception {
		return StringEscaper.decode(data);
	}

	@Override
	public void decryptFile(File src, File dst) throws Exception {
	}

	@Override
	public byte[] encrypt(byte[] data) throws Exception {
		return StringEscaper.encode(data);
	}

	@Override
	public void encryptFile(File src, File dst) throws Exception {
	}

}
