package fr.pcsoft.wdjava.ui.style;

/**
 * Bloc de propriétés portant police, couleur, alignement et espacement.
 *
 */
public class IntStyleProperties extends AbstractStyleProperties {

	public final static Integer ZERO = new Integer(0);
	public final static Integer ONE = new Integer(1);

	private fr.pcsoft.wdjava.ui.font.Component flags = null;
	private fr.pcsoft.wdjava.ui.color.Color2 size = null;
	private Integer alignment = ZERO;
	private Integer spacing = ONE;

	/**
	 * Construit un objet vierge.
	 */
	public IntStyleProperties() {
		super();
	}

	/**
	 * Construit un objet avec toutes les propriétés.
	 *
	 * @param flags police courante
	 * @param size dimensions du contenu
	 * @param alignment alignement
	 */
	public IntStyleProperties(fr.pcsoft.wdjava.ui.font.Component flags,fr.pcsoft.wdjava.ui.color.Color2 size,int alignment) {
		super();
		this.flags = flags;
		this.size = size;
		if (alignment != this.alignment.intValue()) {
			this.alignment = new Integer(alignment);
		}
	}
	
	/**
	 * Construit un objet avec toutes les propriétés et espacement.
	 *
	 * @param flags police courante
	 * @param size dimensions du contenu
	 * @param alignment alignement
	 * @param spacing espacement
	 */
	public IntStyleProperties(fr.pcsoft.wdjava.ui.font.Component flags,fr.pcsoft.wdjava.ui.color.Color2 size,int alignment,int spacing) {
		super();
		this.flags = flags;
		this.size = size;
		if (alignment != this.alignment.intValue()) {
			this.alignment = new Integer(alignment);
		}
		if (spacing != this.spacing.intValue()) {
			this.spacing = new Integer(spacing);
		}
	}
	
	/**
	 * Nettoie les données locales.
	 */
	public void clear() {
		this.flags = null;
		this.size = null;
		this.alignment = null;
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
			case KEY_ALIGNMENT:
				this.alignment = (Integer)value;
				break;
			case KEY_SPACING:
				this.spacing = (Integer)value;
				break;
			default:
				break;
		}
	}
	
	/**
	 * Retourne la valeur demandée.
	 *
	 * @param keyId l'index logique.
	 * @return l'élément demandé ou null.
	 */
	public Object getRaw(int keyId) {
		Object valeur;
		switch (keyId) {
			case KEY_FLAGS:
				valeur = this.flags;
				break;
			case KEY_SIZE:
				valeur = this.size;
				break;
			case KEY_ALIGNMENT:
				valeur = this.alignment;
				break;
			case KEY_SPACING:
				valeur = this.spacing;
				break;
			default:
				valeur = null;
		}
		return valeur;
	}
}
