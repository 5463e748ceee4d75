package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Liaison entre un objet visuel et une source de valeur (chemin de variables, rubrique de fichier...).
 */
public interface Binding
{
	/**
	 * Objet lié par défaut (aucun objet).
	 */
	WDObjet DEFAULT_OBJET = WDObjet.NULL;
	/**
	 * Valeur rendue quand la source n'est pas accessible.
	 */
	WDObjet DEFAULT_VALUE = WDObjet.NULL;
	/**
	 * Aucune valeur évaluée.
	 */
	WDObjet NO_VALUE = WDObjet.NULL;

	void setEnabled(boolean bActive);

	boolean isEnabled();

	default boolean matches(String strChemin)
	{
		return false;
	}

	default String getPath()
	{
		return "";
	}

	default String getDisplayName()
	{
		return getPath();
	}

	default WDObjet getObjet()
	{
		return DEFAULT_OBJET;
	}

	default WDObjet getValue()
	{
		return DEFAULT_VALUE;
	}

	default void setValue(WDObjet valeur)
	{
	}

	default void copyValueTo(WDObjet cible)
	{
		cible.setValeur(getValue());
	}

	default boolean hasTable(String strTable)
	{
		return false;
	}

	default void pullAll(WDObjet source)
	{
	}

	default void pushAll(WDObjet cible)
	{
	}

	default void reset()
	{
	}

	default void release()
	{
	}
}
