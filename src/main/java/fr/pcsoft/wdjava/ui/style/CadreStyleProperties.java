package fr.pcsoft.wdjava.ui.style;

import fr.pcsoft.wdjava.ui.cadre.Cadre;

/**
 * Ajoute la gestion du {@link fr.pcsoft.wdjava.ui.cadre.Cadre} et du flag {@link #KEY_VISIBLE}.
 *
 */
public class CadreStyleProperties extends BoundStyleProperties {
	
	private Cadre cadre = null;
	private boolean visible = Boolean.FALSE;

	/**
	 * Construit un objet vierge.
	 */
	public CadreStyleProperties() {
		super();
		this.visible = Boolean.FALSE;
		this.cadre = null;
	}
	
	/**
	 * Construit un objet avec toutes les propriétés.
	 *
	 * @param cadre le cadre
	 * @param police police
	 * @param size dimensions du contenu
	 * @param offset décalage
	 */
	public CadreStyleProperties(Cadre cadre,fr.pcsoft.wdjava.ui.font.Component police,fr.pcsoft.wdjava.ui.color.Color2 size,fr.pcsoft.wdjava.ui.color.Color2 offset) {
		super(police,size,offset);
		if (cadre.isVisible()) {
			this.visible = Boolean.TRUE;
		}
		this.cadre = cadre;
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
		if (doInherit && keyId == KEY_CADRE &&
			this.offset == DEFAULT_VALUE &&
			valeur != null) {
			fr.pcsoft.wdjava.ui.color.Color2 offset = (fr.pcsoft.wdjava.ui.color.Color2)getValue(KEY_OFFSET,true);
			if (offset != null) {
				((Cadre)valeur).setColor(offset.getArgb());
			}
		}
		return valeur;
	}

	
	/**
	 * Nettoie toutes les propriétés du bloc.
	 */
	public void clear() {
		super.clear();
		if (this.cadre != null) {
			if (this.cadre instanceof Cadre) {
				((Cadre)this.cadre).release();
			}
			this.cadre = null;
		}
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
				this.offset = (fr.pcsoft.wdjava.ui.color.Color2)value;
				if (this.offset != null && this.cadre != null) {
					this.cadre.setColor(this.offset.getArgb());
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
				valeur = this.visible;
				break;
			default:
				valeur = super.getRaw(keyId);
		}
		return valeur;
	}
}
