package fr.pcsoft.wdjava.crypto;

import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

/**
 * Classe de cryptage / decryptage basant sur le cryptage symétrique PBE, basé
 * sur un mot de passe, un salt et un nombre d'itérations.
 */
class PbeCipher extends CipherBase {

	/**
	 * Le nombre d'iteration utilise pour generer le secret.
	 */
	private static final int	iterationCount		= 19;

	/**
	 * Algorithme de la fabrique de clef secrète
	 */
	private static final String	SECRET_KEY_ALGORITHM	= "PBEWithMD5AndDES";
	/**
	 * Le "salt" utilisé pour la dérivation de la clef
	 */
	private static final byte[]	SALT				= new byte[] {
		(byte) 0xA9, (byte) 0x9B, (byte) 0xC8, (byte) 0x32, (byte) 0x56, (byte) 0x35, (byte) 0xE3, (byte) 0x03
	};

	/**
	 * Clef du cryptage
	 */
	private final String		password;

	/**
	 * Constructeur. On va utiliser une clé dérivée du mot de passe où l'on a
	 * ajouté un salt et un nombre d'itérations
	 * 
	 * @param password
	 */
	PbeCipher(String password) {
		this.password = password;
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
			// Prepare the password's object
			PBEKeySpec _pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), SALT, iterationCount);
			// Creation de la clef du cipher
			SecretKeyFactory _keyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM);
			SecretKey _pbeKey = _keyFactory.generateSecret(_pbeKeySpec);
			// Prepare the parameter to the ciphersuite
			Cipher _cipher = Cipher.getInstance(_pbeKey.getAlgorithm());
			AlgorithmParameterSpec _paramSpec = new PBEParameterSpec(SALT, iterationCount);
			_cipher.init(Cipher.ENCRYPT_MODE, _pbeKey, _paramSpec);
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
		// Prepare the password's object
		PBEKeySpec _pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), SALT, iterationCount);
		// Creation de la clef du cipher
		SecretKeyFactory _keyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM);
		SecretKey _pbeKey = _keyFactory.generateSecret(_pbeKeySpec);
		// Décodage du texte envoyé
		byte[] _clearBuffer = StringEscaper.decode(data);
		// Prepare the parameter to the ciphersuite
		Cipher _cipher = Cipher.getInstance(_pbeKey.getAlgorithm());
		AlgorithmParameterSpec _paramSpec = new PBEParameterSpec(SALT, iterationCount);
		// Set the configuration for the decryption
		_cipher.init(Cipher.DECRYPT_MODE, _pbeKey, _paramSpec);
		// Decrypt the data and return them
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
			// Prepare the password's object
			PBEKeySpec _pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), SALT, iterationCount);
			// Creation de la clef du cipher
			SecretKeyFactory _keyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM);
			SecretKey _pbeKey = _keyFactory.generateSecret(_pbeKeySpec);
			// Prepare the parameter to the ciphersuite
			Cipher _cipher = Cipher.getInstance(_pbeKey.getAlgorithm());
			AlgorithmParameterSpec _paramSpec = new PBEParameterSpec(SALT, iterationCount);
			// Set the configuration for the decryption
			_cipher.init(Cipher.DECRYPT_MODE, _pbeKey, _paramSpec);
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
		// Prepare the password's object
		PBEKeySpec _pbeKeySpec = new PBEKeySpec(this.password.toCharArray(), SALT, iterationCount);
		// Creation de la clef du cipher
		SecretKeyFactory _keyFactory = SecretKeyFactory.getInstance(SECRET_KEY_ALGORITHM);
		SecretKey _pbeKey = _keyFactory.generateSecret(_pbeKeySpec);
		// Prepare the parameter to the ciphersuite
		Cipher _cipher = Cipher.getInstance(_pbeKey.getAlgorithm());
		AlgorithmParameterSpec _paramSpec = new PBEParameterSpec(SALT, iterationCount);
		// Set the configuration for the encryption
		_cipher.init(Cipher.ENCRYPT_MODE, _pbeKey, _paramSpec);
		// Encrypt the data and return them
		return StringEscaper.encode(_cipher.doFinal(data));

	}
}
