package fr.pcsoft.wdjava.ui.style;

/**
 * Contrat minimal des propriétés de style.
 *
 */
public interface StyleProperties {
	
	public final static int KEY_CADRE			= 0x01;
	public final static int KEY_CADRE_ALT		= 0x01;
	public final static int KEY_CONTENT_SIZE	= 0x02;
	public final static int KEY_SIZE			= 0x02;
	public final static int KEY_OFFSET			= 0x03;
	public final static int KEY_FLAGS			= 0x04;
	public final static int KEY_VISIBLE			= 0x05;
	public final static int KEY_INDEX			= 0x0A;
	public final static int KEY_ALIGNMENT		= 0x06;
	public final static int KEY_SPACING			= 0x07;
	
	public final static int KEY_FOUR			= 0x04;
	public final static int KEY_ELEVEN			= 0x0B;
	public final static int KEY_TWELVE			= 0x0C;

	public final static int NONE				= 0x00;
	
	public final static int FLAG_8				= 0x08;
	public final static int FLAG_16				= 0x10;
	public final static int FLAG_32				= 0x20;
	public final static int FLAG_128			= 0x80;
	public final static int FLAG_256			= 0x100;
	public final static int FLAG_512			= 0x200;
	public final static int MASK_ALL			= 0x3F;
	public final static fr.pcsoft.wdjava.ui.color.Color2 DEFAULT_VALUE = new fr.pcsoft.wdjava.ui.color.Color2(0);

	/**
	 * Retourne la valeur associée à la clé demandée.
	 *
	 * @param keyId index logique.
	 * @param doInherit autorise la remontée hiérarchique.
	 * @return valeur trouvée ou null.
	 */
	Object getValue(int keyId,boolean doInherit);
	
	/**
	 * Vide toutes les propriétés locales.
	 */
	void clear();
	
	/**
	 * Associe une valeur à un index.
	 *
	 * @param keyId index logique.
	 * @param value valeur à stocker.
	 */
	void setValue(int keyId,Object value);
	
	/**
	 * Active ou désactive un flag sur la police résolue.
	 *
	 * @param mask masque du flag.
	 * @param enabled true pour activation.
	 * @return true si le flag a été appliqué.
	 */
	boolean setFlag(int mask,boolean enabled);
	
	/**
	 * Indique si le flag demandé est présent.
	 *
	 * @param mask masque du flag.
	 * @return true si le flag est positionné.
	 */
	boolean hasFlag(int mask);
	
	/**
	 * Retourne le bloc parent propageable.
	 *
	 * @return bloc parent ou null.
	 */
	StyleProperties getParent();
	
	/**
	 * Retourne la valeur brute associée à la clé.
	 *
	 * @param keyId index logique.
	 * @return valeur stockée ou null.
	 */
	Object getRaw(int keyId);
	
	/**
	 * Retourne la valeur brute, ou la valeur de repli si elle est absente.
	 *
	 * @param keyId index logique.
	 * @param fallback fallback retourné si aucune valeur n'existe.
	 * @return valeur précise ou fallback.
	 */
	Object getOrDefault(int keyId, Object fallback);
	
}
