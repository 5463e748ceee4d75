package fr.pcsoft.wdjava.core.cache;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * L'implémentation <code>LruCache</code> de l'interface {@link Cache}.
 * 
 * C'est un cache qui permet de privilégier le temps d'accès aux données (mais
 * conserve de lourdes références aux données)
 * 
 * Cette classe implémente en fait un cache au comportement Least Recently Used
 * 
 *  
 */
public class LruCache<C, V> implements Cache<C, V> {

	private static final String[] MESSAGES = new String[] {decode(prepare(""))
			, decode(prepare("")), decode(prepare(""))};
	/**
	 * La structure de donnée interne utilisée pour ranger les objets en cache.
	 * 
	 * C'est une LinkedHashMap statiquement typée qui permet de réordonner les
	 * entrées suivant l'objet le plus récent.
	 */
	private final LinkedHashMap<C, V>	map;
	/**
	 * La somme des tailles des éléments du cache, en nombre d'entrée ou en
	 * nombre de byte, selon la valeur de retour de la méthode sizeOf()
	 */
	private int							size			= 0;

	/**
	 * La taille maximale autorisée. Par défault, la taille est enregistrée en
	 * nombre d'éléments ; noter que la surcharge de la méthode sizeOf() permet
	 * de changer cette unité.
	 */
	private int							maxWeight		= 0;

	/**
	 * Crée un cache à base d'une structure de type LinkedHashMap dont on
	 * spécifiera le poids maximal via le paramètre. Le poids est décompté par
	 * défaut en nombre d'éléments, mais il peut être surchargé, suivant les
	 * besoins, par la valeur de retour de la méthode sizeOf().
	 * 
	 * @param p_maxsize Le poids maximal autorisant pour la taille.
	 */
	public LruCache(int p_maxsize) {
		DebugLog.check(p_maxsize > 0, MESSAGES[1]);
		this.maxWeight = p_maxsize;
		this.map = new LinkedHashMap<>(0, 0.75f, true);
	}

	/**
	 * Ajuste la taille du cache par rapport au maximum autorisé.
	 */
	private void trim() {
		while (true) {
			V	tmp_oldValue;
			synchronized (this) {
				if (size < 0 || map.isEmpty() && size != 0) {
					DebugLog.fail(MESSAGES[2]);
					size = 0;
					map.clear();
					break;
				}
				if (size <= maxWeight || map.isEmpty()) {
					// Sous la barre, tout va bien!
					break;
				}
				
				// Dans le cas contraire, on supprime l'élément le plus ancien dans le cache.
				Map.Entry<C, V> tmp_tail = map.entrySet().iterator().next();
				C tmp_key = tmp_tail.getKey();
				tmp_oldValue = tmp_tail.getValue();
				map.remove(tmp_key);
				size -= sizeOf(tmp_key, tmp_oldValue);
			}
			onEvict(tmp_oldValue);
		}

	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.cache.Cache#remove(java.lang.Object)
	 */
	@Override
	public V remove(C key) {
		if (key == null) {
			return null;
		}
		V tmp_elem;
		synchronized (this) {
			tmp_elem = map.remove(key);
			if(tmp_elem != null){
				size -= sizeOf(key, tmp_elem);
			}
		}
		if(tmp_elem != null){
			onEvict(tmp_elem);
		}
		return tmp_elem;
	}

	/**
	 * Ajoute une valeur au cache et actualise la taille du cache
	 * 
	 * @return Le précédent élément associé à la clé, s'il y en a un.
	 */
	@Override
	public V put(C key, V value) {
		V tmp_oldValue = null;
		if (key == null || value == null) {
			DebugLog.fail(MESSAGES[0]);
		}
		else {
			synchronized (this) {
				size += Math.abs(sizeOf(key, value));
				tmp_oldValue = map.put(key, value);
				if (tmp_oldValue != null) {
					size -= Math.abs(sizeOf(key, tmp_oldValue));
				}
			}
			if (tmp_oldValue != null) {
				onEvict(tmp_oldValue);
			}
			trim();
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
		size = 0;
	}

	/**
	 * Callback déclenché lorsqu'un élément quitte le cache : remplacement
	 * par put(), éviction lors de l'ajustement de la taille, ou appel
	 * explicite à remove().
	 * 
	 * Les classes qui souhaitent implémenter un comportement particulier lors
	 * de l'éviction d'entrées doivent surcharger cette méthode.
	 * 
	 * @param old L'élément qui quitte le cache.
	 */
	protected void onEvict(V old) {
	}

	/**
	 * Callback qui permet d'avoir une idée de la taille mémoire occupée par un
	 * objet. Cette taille est additionnée en vue de maintenir la taille du
	 * cache dans la limite autorisée par l'attribut maxWeight.
	 * 
	 * Notez que par défaut, l'implémentation dénombre le nombre d'entrées,
	 * mais que celle-ci peut donc être redéfinie pour prendre en compte un
	 * facteur différent.
	 * 
	 * @param key La clé.
	 * @param value L'object pour lequel on veut la taille.
	 * 
	 * @return Un poids, 1 par défaut.
	 */
	protected int sizeOf(C key, V value) {
		return 1;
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
		V o = null;
		if (key == null) {
			return null;
		}

		synchronized (this) {
			o = map.get(key);
		}
		return o;
	}

	private static String decode(char[] array) {
		int length = array.length;
		for (int i = 0; length > i; i++) {
			int flip;
			switch (i % 5) {
				case 0:
					flip = 38;
					break;
				case 1:
					flip = 119;
					break;
				case 2:
					flip = 78;
					break;
				case 3:
					flip = 35;
					break;
				default:
					flip = 30;
					break;
			}
			array[i] = (char) (array[i] ^ flip);
		}

		return new String(array).intern();
	}

	private static char[] prepare(String str) {
		char[] ret = str.toCharArray();
		if (ret.length < 2) {
			ret[0] = (char) (ret[0] ^ 30);
		}
		return ret;
	}
}
