package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.Cadre;

/**
 * Fusionne la couche « Cadre » avec les propriétés entières.
 *
 */
public class CadreIntStyleProperties extends IntStyleProperties {

	private Cadre cadre = null;
	private boolean visible = Boolean.FALSE;
	private fr.pcsoft.wdjava.ui.color.Color2 layout = null;

	/**
	 * Construit un objet vierge.
	 */
	public CadreIntStyleProperties() {
		super();
		this.visible = Boolean.FALSE;
		this.cadre = null;
		this.layout = null;
	}
	
	/**
	 * Construit un objet avec toutes les propriétés.
	 *
	 * @param cadre le cadre
	 * @param flags police courante
	 * @param size dimensions du contenu
	 * @param layout décalage
	 */
	public CadreIntStyleProperties(Cadre cadre,fr.pcsoft.wdjava.ui.font.Component flags,fr.pcsoft.wdjava.ui.color.Color2 size,fr.pcsoft.wdjava.ui.color.Color2 layout,int alignment,int spacing) {
		super(flags,size,alignment,spacing);
		if (cadre.isVisible()) {
			this.visible = Boolean.TRUE;
		}
		this.cadre = cadre;
		this.layout = layout;
	}

	/**
	 * Retourne la valeur demandée.
	 *
	 * @param keyId l'index logique.
	 * @param doInherit autorise la remontée hiérarchique.
	 * @return l'élément demandé.
	 */
	public Object getValue(int keyId,boolean doInherit) {
		Object valeur = super.getValue(keyId,doInherit);
		if (keyId == KEY_CADRE &&
			doInherit &&
			this.layout == DEFAULT_VALUE &&
			valeur != null) {
			fr.pcsoft.wdjava.ui.color.Color2 offset = (fr.pcsoft.wdjava.ui.color.Color2)getValue(KEY_OFFSET,true);
			if (offset != null) {
				((Cadre)valeur).setColor(offset.getArgb());
			}
		}
		return valeur;
	}

	/**
	 * Nettoie les membres locaux puis les propriétés parentes.
	 */
	public void clear() {
		super.clear();
		if (this.cadre != null) {
			if (this.cadre instanceof Cadre) {
				((Cadre)this.cadre).release();
			}
			this.cadre = null;
		}
		this.layout = null;
	}
	
	/**
	 * Associe une clé à une valeur interne.
	 *
	 * @param keyId index logique.
	 * @param value tout nouvel élément.
	 */
	public void setValue(int keyId,Object value) {
		switch (keyId) {
			case KEY_CADRE:
				this.cadre = (Cadre)value;
				break;
			case KEY_OFFSET:
				this.layout = (fr.pcsoft.wdjava.ui.color.Color2)value;
				if (this.layout != null && this.cadre != null) {
					this.cadre.setColor(this.layout.getArgb());
				}
				break;
			case KEY_VISIBLE:
				this.visible = (Boolean)value;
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
			case KEY_CADRE:
				valeur = this.cadre;
				break;
			case KEY_VISIBLE:
				valeur = Boolean.valueOf(this.visible);
				break;
			case KEY_OFFSET:
				valeur = this.layout;
				break;
			default:
				valeur = super.getRaw(keyId);
		}
		return valeur;
	}
}
