package fr.pcsoft.wdjava.ui.style;

/**
 * Stocke les propriétés simples : {@link #KEY_FLAGS}, {@link #KEY_SIZE}, {@link #KEY_OFFSET}.
 *
 */
public class BoundStyleProperties extends AbstractStyleProperties {
	
	private fr.pcsoft.wdjava.ui.font.Component flags = null;
	private fr.pcsoft.wdjava.ui.color.Color2 size = null;
	protected fr.pcsoft.wdjava.ui.color.Color2 offset = null;

	/**
	 * Construit un objet sans valeurs initiales.
	 */
	public BoundStyleProperties() {
		this.flags = null;
		this.size = null;
		this.offset = null;
	}
	
	/**
	 * Construit un objet avec toutes les propriétés disponibles.
	 *
	 * @param flags police courante
	 * @param size dimensions du contenu
	 * @param offset décalage
	 */
	public BoundStyleProperties(fr.pcsoft.wdjava.ui.font.Component flags,fr.pcsoft.wdjava.ui.color.Color2 size,fr.pcsoft.wdjava.ui.color.Color2 offset) {
		this.flags = flags;
		this.size = size;
		this.offset = offset;
	}
	
	/**
	 * Réinitialise toutes les valeurs locales.
	 */
	public void clear() {
		this.flags = null;
		this.size = null;
		this.offset = null;
	}
	
	/**
	 * Associe une clé à une valeur interne.
	 *
	 * @param keyId index logique.
	 * @param value tout nouvel élément.
	 */
	public void setValue(int keyId,Object value) {
		switch (keyId) {
			case KEY_FLAGS:
				this.flags = (fr.pcsoft.wdjava.ui.font.Component)value;
				break;
			case KEY_SIZE:
				this.size = (fr.pcsoft.wdjava.ui.color.Color2)value;
				break;
			case KEY_OFFSET:
				this.offset = (fr.pcsoft.wdjava.ui.color.Color2)value;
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
		Object result;
		switch (keyId) {
			case KEY_FLAGS:
				result = this.flags;
				break;
			case KEY_SIZE:
				result = this.size;
				break;
			case KEY_OFFSET:
				result = this.offset;
				break;
			default:
				result = super.getRaw(keyId);
		}
		return result;
	}

}
