/*
 * Rewrites the input through StringEscaper.substitute, passing the first of two strings built once
 * at class load and then the second. Those strings come from toCharsFixed followed by decodeChars,
 * and only the input string affects the result.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class ReverseReplaceFormatter implements TextFilter
{
	private static final String[] separators = new String[] { decodeChars( toCharsFixed( "" ) ),
			decodeChars( toCharsFixed( "" ) ) };
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	ReverseReplaceFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	/**
	 * Decodes in place: every character is XORed with a key taken from its index modulo 5, so the
	 * same key comes back every five characters. The array argument is overwritten, and the
	 * interned string is returned.
	 */
	private static String decodeChars( final char[] value ) {
		for( int i = 0, length = value.length; length > i; i++ ) {
			int c;
			switch( i % 5 ) {
			case 0:
				c = 'U';
				break;
			case 1:
				c = 'e';
				break;
			case 2:
				c = 't';
				break;
			case 3:
				c = 'm';
				break;
			default:
				c = 'P';
				break;
			}
			value[ i ] = ( char )( c ^ value[ i ] );
		}
		return new String( value ).intern();
	}

	private static char[] toCharsFixed( final String value ) {
		final char[] charArray = value.toCharArray();
		if( charArray.length < 2 )
			charArray[ 0 ] ^= 'P';
		return charArray;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		return StringEscaper.substitute( string, separators[ 0 ], separators[ 1 ] );
	}

}
