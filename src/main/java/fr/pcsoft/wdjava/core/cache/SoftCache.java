package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * L'implémentation <code>SoftCache</code> de l'interface {@link Cache}.
 * 
 * C'est un cache qui permet de privilégier l'utilisation mémoire (mais
 * n'entraine pas l'omniprésence d'une référence aux données mises en cache)
 * 
 *  
 */
public class SoftCache<C, V> implements Cache<C, V> {

	private static final String MESSAGE = decode(prepare(""));
	/**
	 * La structure de donnée utilisée pour ranger les "objets" en cache.
	 * On utilise ici une référence de type SoftReference sur les objets puisqu'il s'agit d'un cache :
	 * tout est possible à la condition que cela ne soit pas trop occupant au niveau de la mémoire.
	 * 
	 */
	private final HashMap<C, SoftReference<V>>	map			= new HashMap<>();

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#remove(java.lang.Object)
	 */
	@Override
	public V remove(C key) {
		V tmp_elem = null;
		if (key != null) {
			synchronized (this) {
				if (map.containsKey(key)) {
					SoftReference<V> tmp_elemRef = map.remove(key);
					tmp_elem = tmp_elemRef.get();
				}

			}
		}

		return tmp_elem;
	}

	/**
	 * Ajoute une valeur au cache.
	 * 
	 * @return Le précédent élément associé à la clé, s'il y en a un.
	 */
	@Override
	public V put(C key, V value) {
		V tmp_oldValue = null;
		if (key == null || value == null) {
			DebugLog.fail(MESSAGE);
		}
		else {
			synchronized (this) {
				if (map.containsKey(key)) {
					tmp_oldValue = map.get(key).get();
				}
				SoftReference<V> tmp_ref = new SoftReference<>(value);
				map.put(key, tmp_ref);
			}
		}

		return tmp_oldValue;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#clear()
	 */
	@Override
	public void clear() {
		if (this.map != null) {
			this.map.clear();
		}
	}

	/**
	 * Renvoie l'élément correspondant à la clé donnée.
	 * 
	 * @param key La clé.
	 * 
	 * @return L'élément mappé ou null si aucun ne correspond à cette clé.
	 */
	@Override
	public V get(C key) {
		V tmp_elem = null;
		if (key != null) {
			synchronized (this) {
				if (map.containsKey(key)) {
					SoftReference<V> tmp_elemRef = map.get(key);
					tmp_elem = tmp_elemRef.get();
				}
			}
		}

		return tmp_elem;
	}

	private static String decode(char[] array) {
		int length = array.length;
		for (int i = 0; length > i; i++) {
			int flip;
			switch (i % 5) {
				case 0:
					flip = 42;
					break;
				case 1:
					flip = 28;
					break;
				case 2:
					flip = 98;
					break;
				case 3:
					flip = 50;
					break;
				default:
					flip = 51;
					break;
			}
			array[i] = (char) (array[i] ^ flip);
		}

		return new String(array).intern();
	}

	private static char[] prepare(String str) {
		char[] ret = str.toCharArray();
		if (ret.length < 2) {
			ret[0] = (char) (ret[0] ^ 51);
		}
		return ret;
	}
}
