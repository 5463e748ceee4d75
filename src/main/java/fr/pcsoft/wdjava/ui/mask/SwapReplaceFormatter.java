/*
 * Rewrites the input with StringEscaper.substitute, using two strings built once at class load,
 * the first before the second. The strings come from toCharsFixed and then decodeChars, and the
 * flags and field arguments play no part.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class SwapReplaceFormatter implements TextFilter
{
	private static final String[] separators = new String[] { decodeChars( toCharsFixed( "" ) ),
			decodeChars( toCharsFixed( "" ) ) };
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	SwapReplaceFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	/**
	 * XORs each character in place with a key chosen by its index modulo 5, so the key pattern
	 * repeats every five characters. The caller's array is overwritten, and the result is interned
	 * before it is returned.
	 */
	private static String decodeChars( final char[] value ) {
		for( int i = 0, length = value.length; length > i; i++ ) {
			int c;
			switch( i % 5 ) {
			case 0:
				c = '^';
				break;
			case 1:
				c = '5';
				break;
			case 2:
				c = 'U';
				break;
			case 3:
				c = 'f';
				break;
			default:
				c = '=';
				break;
			}
			value[ i ] = ( char )( c ^ value[ i ] );
		}
		return new String( value ).intern();
	}

	private static char[] toCharsFixed( final String value ) {
		final char[] charArray = value.toCharArray();
		if( charArray.length < 2 )
			charArray[ 0 ] ^= '=';
		return charArray;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		return StringEscaper.substitute( string, separators[ 0 ], separators[ 1 ] );
	}

}
