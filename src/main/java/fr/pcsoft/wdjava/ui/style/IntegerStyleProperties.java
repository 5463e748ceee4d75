package fr.pcsoft.wdjava.ui.style;

/**
 * Ajoute une valeur entière ({@link #KEY_INDEX}) aux propriétés simples.
 *
 */
public class IntegerStyleProperties extends BoundStyleProperties {
	
	private Integer index = null;

	@Override
	public void clear() {
		super.clear();
		this.index = null;
	}

	/**
	 * Associe une clé à une valeur interne.
	 *
	 * @param keyId index logique.
	 * @param value tout nouvel élément.
	 */
	public void setValue(int keyId,Object value) {
		switch (keyId) {
			case KEY_INDEX:
				this.index = (Integer)value;
				break;
			default:
				super.setValue(keyId,value);
		}

	}
	
	/**
	 * Retourne la valeur demandée.
	 *
	 * @param keyId l'index logique.
	 * @return l'élément demandé.
	 */
	public Object getRaw(int keyId) {
		Object valeur;
		switch (keyId) {
			case KEY_INDEX:
				valeur = this.index;
				break;
			default:
				valeur = super.getRaw(keyId);
		}
		return valeur;
	}

}
