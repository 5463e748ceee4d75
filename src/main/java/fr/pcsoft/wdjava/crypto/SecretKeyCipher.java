package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Classe encapsulant un chiffrement symétrique à clef secrète
 */
class SecretKeyCipher extends CipherBase {

	/**
	 * Algorithme utilisé pour la clef secrète et pour le chiffrement
	 */
	private static final String	TRANSFORMATION	= "AES";
	/**
	 * Clef secrete à utiliser
	 */
	private final String		key;

	/**
	 * Constructeur de base. Si la cle est trop grande, on lui donne juste les
	 * 16 premiers caractères
	 * 
	 * @param key
	 *            Clef de cryptage utiliser
	 */
	SecretKeyCipher(String key) {
		this.key = key.length() > 16 ? key.substring(0, 16) : key;
	}

	/**
	 * Implémentation de la méthode d'encodage d'un fichier
	 */
	@Override
	public void encryptFile(File src, File dst) throws Exception {
		// Mise en place du flux de travail pour le fichier
		InputStream _reader = null;
		CipherOutputStream _ecryptor = null;
		try {
			SecretKeySpec _pbeKey = new SecretKeySpec(NumberParser.toByteArray(this.key), TRANSFORMATION);
			Cipher _cipher = Cipher.getInstance(TRANSFORMATION);
			_cipher.init(Cipher.ENCRYPT_MODE, _pbeKey);
			// Instanciation du flux de lecture du fichier
			_reader = new FileInputStream(src);
			// Construction du flux d'écriture du fichier
			_ecryptor = new CipherOutputStream(new FileOutputStream(dst), _cipher);
			// Lecture et cryptage du fichier
			byte[] _bufferBytes = new byte[1024];
			int nNbRead = 0;
			while ((nNbRead = _reader.read(_bufferBytes)) >= 0) {
				// On va chiffre les données et les sauver dans le buffer de
				// sortie
				_ecryptor.write(_bufferBytes, 0, nNbRead);
			}
		} finally {
			// Cleanup code!
			if (_reader != null)
				_reader.close();
			if (_ecryptor != null)
				_ecryptor.close();
		}
	}

	/**
	 * Décodage des données
	 */
	@Override
	public byte[] decrypt(byte[] data) throws Exception {
		// Creation de la clef à partir des données envoyées
		SecretKeySpec _pbeKey = new SecretKeySpec(NumberParser.toByteArray(this.key), TRANSFORMATION);
		// Decodage de la chaine reçue
		byte[] _clearBuffer = StringEscaper.decode(data);
		// Initialisation du decodeur
		Cipher _cipher = Cipher.getInstance(TRANSFORMATION);
		_cipher.init(Cipher.DECRYPT_MODE, _pbeKey);
		// Decodage à proprement parler!
		return _cipher.doFinal(_clearBuffer);
	}

	/**
	 * Implémentation de la méthode de décodage d'un fichier
	 */
	@Override
	public void decryptFile(File src, File dst) throws Exception {
		// Mise en place du flux de travail pour le fichier
		CipherInputStream _decoder = null;
		FileOutputStream _writer = null;
		try {
			// Création de la clef du cipher
			SecretKeySpec _pbeKey = new SecretKeySpec(NumberParser.toByteArray(this.key), TRANSFORMATION);
			Cipher _cipher = Cipher.getInstance(TRANSFORMATION);
			_cipher.init(Cipher.DECRYPT_MODE, _pbeKey);
			// Instanciation du flux de lecture du fichier
			_decoder = new CipherInputStream(new FileInputStream(src), _cipher);
			// Construction du flux d'écriture du fichier
			_writer = new FileOutputStream(dst);
			byte[] _bufferBytes = new byte[1024];
			int nNbRead = 0;
			while ((nNbRead = _decoder.read(_bufferBytes)) >= 0) {
				// On écrit les données déchiffrées dans le fichier de
				// sortie
				_writer.write(_bufferBytes, 0, nNbRead);
			}

		} finally {
			// Cleanup code!
			if (_decoder != null)
				_decoder.close();
			if (_writer != null)
				_writer.close();
		}

	}

	/**
	 * Encodage des données
	 */
	@Override
	public byte[] encrypt(byte[] data) throws Exception {
		SecretKeySpec _pbeKey = new SecretKeySpec(NumberParser.toByteArray(this.key), TRANSFORMATION);
		// Prepare the parameter to the ciphersuite
		Cipher _cipher = Cipher.getInstance(TRANSFORMATION);
		// Set the configuration for the encryption
		_cipher.init(Cipher.ENCRYPT_MODE, _pbeKey);
		// Encrypt the data and return them
		return StringEscaper.encode(_cipher.doFinal(data));
	}
}
