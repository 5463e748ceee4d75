/*
 * Reads strings written as an int length followed by that many bytes, where the last byte is a
 * terminator. readString gets the charset and the check message from labels, which unmask decodes
 * once when the class loads.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StringDataInputStream extends DataInputStream {

	private static final String[] labels = { unmask(toMaskChars("")), unmask(toMaskChars("")) };
	
	public StringDataInputStream(InputStream stream) {
		super(stream);
	}

	// Décodage des chaînes masquées
	private static String unmask(char[] chars) {
		int length = chars.length;
		// Each char is XORed with one of five keys chosen by its position modulo 5, and the result
		// is interned.
		for (int i = 0; length > i; i++) {
			char c = chars[i];
			int key;
			switch (i % 5) {
				case 0:
					key = 63;
					break;
				case 1:
					key = 121;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 18;
					break;
				default:
					key = 59;
					break;
			}
			chars[i] = (char) (key ^ c);
		}
		return new String(chars).intern();
	}

	private static char[] toMaskChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x3b;
		}
		return chars;
	}

	public final String readString() throws IOException {
		int taille = readInt();
		// The length counts the terminating byte. A length of 1 consumes only the terminator and
		// returns "".
		if (taille > 0) {
			if (taille == 1) {
				read();
				return "";
			}
			// For example, a length of 4 reads 3 content bytes, then 1 terminator.
			byte[] chaine = new byte[taille - 1];
			readFully(chaine, 0, chaine.length);
			read(); // lecture de l'octet terminal
			return NumberParser.bytesToString(chaine, labels[0]);
		} else {
			// A length of 0 returns null. A negative length fails this check, then also returns
			// null.
			DebugLog.check(taille == 0, labels[1]);
		}
		return null;
	}
}
