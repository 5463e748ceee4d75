/*
 * Object whose UI is refreshed from parameters unless it is released.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.core.WDObjet;

public interface UIUpdatable
{
	boolean isReleased();

	void updateUI_WL(WDObjet[] parametres);
}
