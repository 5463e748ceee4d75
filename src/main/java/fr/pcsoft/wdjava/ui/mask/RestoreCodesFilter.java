/*
 * Replaces each occurrence of the second fixed string with the first in the incoming text via
 * StringEscaper.substitute, ignoring the position and field arguments. Both strings are built once
 * at class load, each literal passing through toChars and then decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class RestoreCodesFilter implements TextFilter {

    /**
     * The filter searches for index 1 and writes index 0 in its place, the reverse of the array
     * order.
     */
    private static final String[] codes = {
        decode(toChars("")),
        decode(toChars(""))
    };
    final MaskController controller;

    RestoreCodesFilter(MaskController maskController) {
        this.controller = maskController;
    }

    @Override
    public String filter(String str, int i, InputField field) {
        return StringEscaper.substitute(str, codes[1], codes[0]);
    }

    // XOR-decodes the string table with a five-value rotating key.
    private static String decode(char[] chars) {
        int length = chars.length;
        char c = 0;
        while (length > c) {
            char c2 = chars[c];
            // Position modulo 5 picks the key. Positions 0 to 4 use 79, 6, 32, 82 and 66, and
            // position 5 starts again at 79.
            int i = c % 5;
            short s = 66;
            if (i != 0) {
                if (i == 1) {
                    s = 6;
                } else if (i == 2) {
                    s = 32;
                } else if (i == 3) {
                    s = 82;
                }
            } else {
                s = 79;
            }
            chars[c] = (char) (c2 ^ s);
            c++;
        }
        return new String(chars).intern();
    }

    /**
     * A one-character literal gets an extra XOR with 'B' here before decode applies its own key.
     */
    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 'B');
        }
        return charArray;
    }
}
