package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

/**
 * Formatage en majuscules avec insertion d'espaces
 */
class UppercaseSpacedFormatter implements TextFilter
{
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	UppercaseSpacedFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		String newString = string.toUpperCase();
		if( newString.length() == 1 ) {
			final char c = newString.charAt( 0 );
			if( Character.isDigit( c ) || c == ' ' ) {
				// Ajout d'un espace après le caractère saisi selon le nombre de caractères déjà saisis (hors espaces)
				final String mask = champ.getTexteAffiche();
				final int len = StringEscaper.replace( mask, " ", "" ).length();
				if( len == 4 || len == 9 || len == 20 ) {
					newString += " ";
					MaskController.selection[ 0 ] = mask.length() + 2;
					MaskController.selection[ 1 ] = mask.length() + 2;
				}
			}
		}
		return newString;
	}
}
