/*
 * UI tree element: name, parent through getPere, parent window, kind tests for field, column and
 * window, and persistence node naming.
 */
package fr.pcsoft.wdjava.ui;

import fr.pcsoft.wdjava.ui.champs.FieldContext;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public interface UIElement extends FieldContext
{
	WDFenetre getFenetreMere();

	String getName();

	UIElement getPere();

	boolean isChamp();

	boolean isColonne();

	boolean isFenetre();

	void setNomNoeudPersistance(String nomNoeud, int typeSupport);
}
