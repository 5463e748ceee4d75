package fr.pcsoft.wdjava.crypto;

import java.io.File;

/**
 * Classe de base pour l'encryption des données
 */
abstract class CipherBase {

	/**
	 * Encode le fichier
	 * 
	 * @param src
	 *            Fichier source
	 * @param dst
	 *            Fichier cible
	 */
	public abstract void encryptFile(File src, File dst) throws Exception;

	/**
	 * Decode les données
	 * 
	 * @param data
	 *            Données encodées
	 * @return Données décodées
	 */
	public abstract byte[] decrypt(byte[] data) throws Exception;

	/**
	 * Decode le fichier
	 * 
	 * @param src
	 *            Fichier source
	 * @param dst
	 *            Fichier cible
	 */
	public abstract void decryptFile(File src, File dst) throws Exception;

	/**
	 * Encode les données
	 * 
	 * @param data
	 *            Données en clair
	 * @return Données encodées
	 */
	public abstract byte[] encrypt(byte[] data) throws Exception;

}
