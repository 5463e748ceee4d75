/*
 * Field context that also gives display unit and window location.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface FieldView extends FieldContext
{
	int getDisplayUnit();

	void getLocationInWindow(int[] position);
}
