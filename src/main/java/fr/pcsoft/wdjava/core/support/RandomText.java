/*
 * Builds random strings from a SecureRandom. Each character is drawn either from a caller-supplied
 * set or, when none is given, from pairs of one alphanumeric and one special character, mask-based
 * fragments and an optional run of digits. The static character tables and masks are built once at
 * class load by passing strings through toXorChars and then decodeString. randomText is the only
 * public entry, and the two pick helpers feed it single characters.
 */
package fr.pcsoft.wdjava.core.support;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Classe d'aide pour g?n?rer un texte al?atoire.
 */
public class RandomText {
	private final static String key_special_char = decodeString(toXorChars(""));
	private final static String key_alphanum_char = decodeString(toXorChars(""));
	private final static String[] key_mask = new String []{
			/* 0 */ decodeString(toXorChars("")),
			/* 1 */ decodeString(toXorChars("")),
			/* 2 */ decodeString(toXorChars("")),
			/* 3 */ decodeString(toXorChars("")),
			/* 4 */ decodeString(toXorChars("")),
			/* 5 */ decodeString(toXorChars("")),
			/* 6 */ decodeString(toXorChars("")),
			/* 7 */ decodeString(toXorChars("")),
			/* 8 */ decodeString(toXorChars("")),
			/* 9 */ decodeString(toXorChars("")),
			/* 10 */ decodeString(toXorChars("")),
			/* 11 */ decodeString(toXorChars(""))
	};

	private static final char pickSpecialChar(Random aleatoire_specialChar) {
		// The index is reduced modulo 11, so only the first eleven characters of key_special_char
		// can be drawn.
		return key_special_char.charAt(Math.abs(aleatoire_specialChar.nextInt()) % 11);
	}

	public static final String randomText(final int longueur,
			final String motifCaracteres) {
		if (longueur <= 0) {
			return "";
		}
		// Récupere un mot de passe généré au hasard ... (de préférence
		// alphanumérique)

		final Random aleatoire = new SecureRandom();

		if (StringEscaper.isEmpty(motifCaracteres)) {
			// A length of one is handled apart because longueur / 2 on the digit-run line would be
			// zero, and the modulo by it would throw ArithmeticException.
			if (longueur == 1) {
				if (Math.abs(aleatoire.nextInt()) % 2 == 0) {
					return String.valueOf(pickAlphanumeric(aleatoire));
				} else {
					return String.valueOf(pickSpecialChar(aleatoire));
				}
			}
			
			final StringBuilder sb = new StringBuilder(longueur);

			final int debutMotif = Math.abs(aleatoire.nextInt()) % longueur;
			// The double modulo bounds the run length to 0..4. Digits are written only for i
			// strictly between debutMotif and debutMotif + longueurMotif, so debut 3 and length 4
			// give digits at positions 4, 5 and 6.
			int longueurMotif = (Math.abs(aleatoire.nextInt()) % (longueur / 2)) % 5;

			String sequence;
			int i = 0, imax, j;
			while (i < longueur) {
				// On définit une plage de caractères numériques purs à
				// insérer
				if (i > debutMotif && i < (debutMotif + longueurMotif)) {

					// Appends a digit from '2' to '9'.
					sb.append((char) ((Math.abs(aleatoire.nextInt()) % 8) + '2'));
					i++;
					continue;
				}

				imax = longueur - i;
				// When 1, 2 or 4 characters remain, a pair is always used. A mask fragment is
				// possible only with exactly 3 or at least 5 remaining, and then only on a coin
				// flip.
				if (imax != 3 && imax < 5 || Math.abs(aleatoire.nextInt()) % 2 != 0) {
					sequence = String.valueOf(pickAlphanumeric(aleatoire)) + String.valueOf(pickSpecialChar(aleatoire));
				} else {					
					// Séquence à partir d'un masque
					j = Math.abs(aleatoire.nextInt()) % key_mask.length;
					sequence = StringEscaper.format(key_mask[j], new String[] {String.valueOf(pickSpecialChar(aleatoire))});
				}
				// The fragment is truncated to the remaining room so the result never exceeds
				// longueur. i still advances by the full fragment length, which ends the loop.
				sb.append(sequence, 0, Math.min(imax, sequence.length()));
				i += sequence.length();
			}
			return sb.toString();
		} else {
			// Tirage des caractères dans le motif fourni

			final int longueurMotif = motifCaracteres.length();
			// A one-character set yields an empty string rather than a repetition.
			if (longueurMotif == 1) {
				return "";
			}
			
			// On soit bien ici à une longueur de caractère >= 2

			final StringBuilder sb = new StringBuilder(longueur);

			for (int i = 0; i < longueur; i++) {
				sb.append(motifCaracteres.charAt(Math.abs(aleatoire.nextInt())
						% longueurMotif));
			}
			return sb.toString();
		}
	}

	private static final char pickAlphanumeric(Random aleatoire_alphanum_char) {
		return key_alphanum_char.charAt(Math.abs(aleatoire_alphanum_char.nextInt()) % 39);
	}

	private static String decodeString(final char[] input) {
		int i = 0;
		final int imax = input.length;
		char c;
		while(i<imax) {
			c = input[i];
			// The XOR key cycles every five positions, and the input array is overwritten in place
			// before being turned into an interned String.
			switch (i % 5) {
			case 0:
				input[i] = (char) (c ^ 0x39);
				break;
			case 1:
				input[i] = (char) (c ^ 0x49);
				break;
			case 2:
				input[i] = (char) (c ^ 0x77);
				break;
			case 3:
				input[i] = (char) (c ^ 0x43);
				break;
			default:
				input[i] = (char) (c ^ 0x66);
				break;
			}
			++i;
		}
		return (new String(input)).intern();
	}

	private static char[] toXorChars(final String xorString) {
		// Pour une cha?ne de moins de 2 caract?res, le premier caract?re est masqu? directement
		final char[] xorChars = xorString.toCharArray();
		if (xorChars.length < 2) {
			xorChars[0] = (char) (xorChars[0] ^  0x66);
		}
		return xorChars;
	}
}
