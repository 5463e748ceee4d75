/*
 * Contract for a window-like object: open state, window and template names, an open check, plus
 * default menu lookups that return null and touch blocking that does nothing.
 */
package fr.pcsoft.wdjava.ui.champs.fenetre;

import fr.pcsoft.wdjava.ui.menu.OptionMenu;

public interface WindowLayout
{
	boolean estOuverte();

	String getNomFenetre();

	String getNomGabarit();

	void verifierOuverte();

	default OptionMenu chercherOptionMenu(int idOption)
	{
		return null;
	}

	default OptionMenu chercherOptionMenu(String libelle)
	{
		return null;
	}

	default boolean isBloqueTouchEvent()
	{
		return false;
	}

	default void setBloqueTouchEvent(boolean bloquer)
	{
	}
}
