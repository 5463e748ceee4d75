package fr.pcsoft.wdjava.crypto;

/**
 * Classe de base pour les agorithmes de cryptage
 */
abstract class AlgorithmBase {

	/**
	 * Nom de l'algorithme
	 */
	protected String	name	= "";

	/**
	 * Constructeur
	 */
	public AlgorithmBase(String name) {
		this.name = name;
	}

	/**
	 * Obtient le nom de l'algorithme
	 * 
	 * @return Le nom de l'algorithme
	 */
	public String getName() {
		return name;
	}

	/**
	 * Méthode de cryptage des données
	 * 
	 * @param value
	 *            Les données brute à encoder
	 * @return Les données encryptées
	 */
	public abstract byte[] digest(byte[] value);
}
