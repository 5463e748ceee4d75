/*
 * Text hooks for input fields; both default to returning the text unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

public interface TextFilter
{
	default String filter(String texte, int position, InputField champ)
	{
		return texte;
	}

	default String format(String texte, int options, InputField champ)
	{
		return texte;
	}
}
