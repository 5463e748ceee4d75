/*
 * Field context with selection bounds and direct internal value setting.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface MaskableField extends FieldContext
{
	int getDebutSelection();

	int getFinSelection();

	void modifValeurInterne(String valeur);
}
