/*
 * Filters each single typed character of a dash-separated serial number. It finds the current
 * group in the field's shown text and blocks a digit that would overflow that group. When a group
 * fills it appends a dash, and after the third group it also appends a modulo-11 check digit. The
 * new caret position goes into the shared MaskController.selection array.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class SerialNumberFormatter implements TextFilter
{
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	SerialNumberFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		String newString = string;
		if( newString.length() == 1 ) {
			final char c = newString.charAt( 0 );
			if( Character.isDigit( c ) || c == '-' ) {
				// Groupes séparés par des tirets, le dernier étant une clé de contrôle
				final String mask = champ.getTexteAffiche();
				// The -1 limit keeps a trailing empty group, so right after a dash the last group
				// has length 0, and index equals the number of dashes already typed.
				final String[] splitMask = mask.split( "-", -1 );
				final int index = splitMask.length - 1;
				final int currentLen = splitMask[ index ].length();
				switch( index ) {
				case 0:
					if( currentLen == 5 && c != '-' ) {
						// Bloque la saisie
						newString = "";
					} else {
						// Ajout d'un tiret
						if( Character.isDigit( c ) && currentLen == 4 ) {
							newString += "-";
							MaskController.selection[ 0 ] = mask.length() + 2;
							MaskController.selection[ 1 ] = mask.length() + 2;
						}
					}
					break;
				case 1:
					// Limits are cumulative: groups one and two hold 8 digits together. After a
					// 5-digit first group, the second group takes 3 digits, and the dash is added
					// once it already holds 2.
					if( currentLen == 8 - splitMask[ index - 1 ].length() && c != '-' ) {
						// Bloque la saisie
						newString = "";
					} else {
						// Ajout d'un tiret
						if( Character.isDigit( c ) && currentLen == 7 - splitMask[ index - 1 ].length() ) {
							newString += "-";
							MaskController.selection[ 0 ] = mask.length() + 2;
							MaskController.selection[ 1 ] = mask.length() + 2;
						}
					}
					break;
				case 2:
					if( currentLen == 9 - ( splitMask[ index - 1 ].length() + splitMask[ index - 2 ].length() ) && c != '-' ) {
						// Bloque la saisie
						newString = "";
					} else {
						// Ajout d'un tiret puis de la clé calculée modulo 11
						if( Character.isDigit( c ) && currentLen == 8 - ( splitMask[ index - 1 ].length() + splitMask[ index - 2 ].length() ) ) {
							newString += "-";
							// flags serves as the offset where the new text is inserted into the
							// shown text, and the dashes are removed before the weighted sum.
							String sLigne = mask.substring( 0, flags ) + newString + mask.substring( flags );
							sLigne = StringEscaper.replace( sLigne, "-", "" );
							final int sLen = sLigne.length();
							int total = 0;
							for( int i = 0; sLen > i; i++ ) {
								total += Character.digit( sLigne.charAt( i ), 10 ) * ( 10 - i );
							}
							// Weights fall from 10 at the left, so the digits 000000001 give a
							// total of 2 and a key of 9. A remainder of 0 gives a key of 0, and a
							// key of 10 appends nothing.
							int cle = 11 - total % 11;
							if( cle == 11 ) {
								cle = 0;
							}
							if( cle != 10 ) {
								newString += cle;
							} else {
								newString += "";
							}
							MaskController.selection[ 0 ] = mask.length() + newString.length();
							MaskController.selection[ 1 ] = mask.length() + newString.length();
						}
					}
					break;
				case 3:
					if( !Character.isDigit( c ) && c != 'X' ) {
						// On bloque la saisie
						newString = "";
					}
					break;
				default:
					break;
				}
			}
		}
		return newString;

	}

}
