package fr.pcsoft.wdjava.core.cache;

/**
 * L'interface <code>Cache</code> permet de définir le comportement attendu
 * d'une classe de mise en cache d'objet à usage interne.
 * 
 */
public interface Cache<C, V> {

	/**
	 * Supprime une entrée du cache.
	 * 
	 * @param key La clé de l'objet à supprimer.
	 *            
	 * @return Le précédent objet associé à la clé donnée, ou null s'il n'y en
	 *         a pas.
	 */
	public V remove(C key);

	/**
	 * Ajoute une entrée au cache.
	 * 
	 * @param key La clé associée à la donnée.
	 * @param value La donnée.
	 *            
	 * @return L'éventuel précédent objet associé à la clé donnée.
	 */
	public V put(C key, V value);


	/**
	 * Vide l'éventuel cache d'objet.
	 */
	public void clear();

	/**
	 * Renvoie la donnée associée à la clé donnée.
	 * 
	 * @param key La clé de l'objet à recherche dans le cache.
	 *            
	 * @return La donnée ou null si la clé n'est pas mappée.
	 */
	public V get(C key);

}
