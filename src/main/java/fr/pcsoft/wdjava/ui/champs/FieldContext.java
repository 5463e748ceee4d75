/*
 * Field context: main view, display unit, parent window, names and string form.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.view.View;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public interface FieldContext
{
	View getCompPrincipal();

	int getDisplayUnitWL();

	WDFenetre getFenetreMere();

	String getName();

	String getNom();

	String getString();
}
