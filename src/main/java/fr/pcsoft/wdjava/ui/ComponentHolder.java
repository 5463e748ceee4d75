/*
 * Reports a holder's parent window layout, window status and release status.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.fenetre.WindowLayout;

public interface ComponentHolder
{
	WindowLayout getFenetreMere();

	boolean isFenetre();

	boolean isReleased();
}
