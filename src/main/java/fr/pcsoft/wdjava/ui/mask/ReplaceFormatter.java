/*
 * Rewrites the input string with StringEscaper.substitute, passing the second of two strings built
 * at class load and then the first. The input string is the only argument used; flags and the
 * field are ignored.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class ReplaceFormatter implements TextFilter
{
	private static final String[] separators = new String[] { decodeChars( toCharsFixed( "" ) ),
			decodeChars( toCharsFixed( "" ) ) };
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	ReplaceFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	/**
	 * Each character is XORed in place with a key picked by its index modulo 5, so the key cycles
	 * every five positions. The passed array holds the result, and the string is interned before
	 * it is returned.
	 */
	private static String decodeChars( final char[] value ) {
		for( int i = 0, length = value.length; length > i; i++ ) {
			int c;
			switch( i % 5 ) {
			case 0:
				c = 'L';
				break;
			case 1:
				c = 'o';
				break;
			case 2:
				c = 'y';
				break;
			case 3:
				c = 'X';
				break;
			default:
				c = '^';
				break;
			}
			value[ i ] = ( char )( c ^ value[ i ] );
		}
		return new String( value ).intern();
	}

	private static char[] toCharsFixed( final String value ) {
		final char[] charArray = value.toCharArray();
		if( charArray.length < 2 )
			charArray[ 0 ] ^= '^';
		return charArray;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		return StringEscaper.substitute( string, separators[ 1 ], separators[ 0 ] );
	}

}
