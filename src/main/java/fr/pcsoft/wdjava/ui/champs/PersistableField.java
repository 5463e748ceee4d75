/*
 * UI element with the identifiers and node naming persistence needs, plus its super-field context.
 */
package fr.pcsoft.wdjava.ui.champs;

import fr.pcsoft.wdjava.ui.UIElement;

public interface PersistableField extends UIElement
{
	String getChecksum();

	long getQUID();

	String getNomNoeudPersistance();

	int getTypeSupportPersistance();

	FieldContext getSuperChamp();
}
