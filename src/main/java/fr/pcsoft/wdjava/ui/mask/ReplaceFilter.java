/*
 * TextFilter that ignores the insertion position and the field and passes the typed text through
 * StringEscaper.replace with the two entries of its string table, which are built once at class
 * load.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class ReplaceFilter implements TextFilter {
    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};
    final MaskController controller;

    ReplaceFilter(MaskController maskController) {
        this.controller = maskController;
    }

    /**
     * XORs each char with a key chosen by its index modulo 5, rewriting the given array, and
     * returns the interned string.
     */
    private static String decode(char[] chars) {
        int length = chars.length;
        for (int i = 0; length > i; i++) {
            char c = chars[i];
            int i2 = 31;
            switch (i % 5) {
                case 0:
                    i2 = 84;
                    break;
                case 1:
                    i2 = 71;
                    break;
                case 2:
                    i2 = 12;
                    break;
                case 3:
                    break;
                default:
                    i2 = 82;
                    break;
            }
            chars[i] = (char) (i2 ^ c);
        }
        return new String(chars).intern();
    }

    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 82);
        }
        return charArray;
    }

    @Override // fr.pcsoft.wdjava.ui.mask.TextFilter
    public String filter(String str, int i, InputField field) {
        // Substitutes one fixed sequence in the typed text with another
        return StringEscaper.replace(str, strings[1], strings[0]);
    }
}
