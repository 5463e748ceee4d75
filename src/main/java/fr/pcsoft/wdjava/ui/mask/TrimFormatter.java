/*
 * Passes the input to StringEscaper.substitute with the second, then the first, of two strings
 * built at class load. It then applies String.trim, which strips leading and trailing characters
 * up to U+0020 from the substituted result.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class TrimFormatter implements TextFilter
{
	private static final String[] separators = new String[] { decodeChars( toCharsFixed( "" ) ),
			decodeChars( toCharsFixed( "" ) ) };
	@SuppressWarnings("unused")
	// Contrôleur parent
	final MaskController controller;

	TrimFormatter( final MaskController controller ) {
		this.controller = controller;
	}

	/**
	 * Every character is XORed in place with a key picked by its index modulo 5, so the key cycles
	 * every five positions. The passed array ends up holding the decoded characters, and the
	 * interned string is returned.
	 */
	private static String decodeChars( final char[] value ) {
		for( int i = 0, length = value.length; length > i; i++ ) {
			int c;
			switch( i % 5 ) {
			case 0:
				c = 'v';
				break;
			case 1:
				c = 'T';
				break;
			case 2:
				c = 0x1f;
				break;
			case 3:
				c = '{';
				break;
			default:
				c = '6';
				break;
			}
			value[ i ] = ( char )( c ^ value[ i ] );
		}
		return new String( value ).intern();
	}

	private static char[] toCharsFixed( final String value ) {
		final char[] charArray = value.toCharArray();
		if( charArray.length < 2 )
			charArray[ 0 ] ^= '6';
		return charArray;
	}

	@Override
	public String format( final String string, final int flags, final InputField champ ) {
		return StringEscaper.substitute( string, separators[ 1 ], separators[ 0 ] ).trim();
	}

}
