/*
 * Replaces each occurrence of one fixed string with another in the incoming text via
 * StringEscaper.substitute, ignoring the position and field arguments. Both strings are built once
 * at class load, each literal passing through toChars and then decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class ReplaceMarkersFilter implements TextFilter {

    /**
     * Index 0 holds the text searched for and index 1 its replacement.
     */
    private static final String[] codes = {
        decode(toChars("")),
        decode(toChars(""))
    };
    final MaskController controller;

    ReplaceMarkersFilter(MaskController maskController) {
        this.controller = maskController;
    }

    @Override
    public String filter(String str, int i, InputField field) {
        return StringEscaper.substitute(str, codes[0], codes[1]);
    }

    // XOR-decodes the string table with a five-value rotating key.
    private static String decode(char[] chars) {
        int length = chars.length;
        char c = 0;
        while (length > c) {
            char c2 = chars[c];
            // Position modulo 5 picks the key. Positions 0 to 4 use 127, 60, 12, 1 and 89, and
            // position 5 starts again at 127.
            int i = c % 5;
            int i2 = 89;
            if (i != 0) {
                if (i == 1) {
                    i2 = 60;
                } else if (i == 2) {
                    i2 = 12;
                } else if (i == 3) {
                    i2 = 1;
                }
            } else {
                i2 = 127;
            }
            chars[c] = (char) (c2 ^ i2);
            c++;
        }
        return new String(chars).intern();
    }

    /**
     * A one-character literal gets an extra XOR with 'Y' here before decode applies its own key.
     */
    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 'Y');
        }
        return charArray;
    }
}
