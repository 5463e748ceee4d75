/*
 * Replaces each occurrence of the second fixed string with the first in the incoming text via
 * StringEscaper.substitute, ignoring the position and field arguments. Both strings are built once
 * at class load, each literal passing through toChars and then decode.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class RestoreGroupsFilter implements TextFilter {

    /**
     * The filter searches for index 1 and writes index 0 in its place, the reverse of the array
     * order.
     */
    private static final String[] codes = {
        decode(toChars("")),
        decode(toChars(""))
    };
    final MaskController controller;

    RestoreGroupsFilter(MaskController maskController) {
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
            // Position modulo 5 picks the key. Positions 0 to 4 use 4, 9, 30, 110 and 99, and
            // position 5 starts again at 4.
            int i = c % 5;
            int i2 = 99;
            if (i != 0) {
                if (i == 1) {
                    i2 = 9;
                } else if (i == 2) {
                    i2 = 30;
                } else if (i == 3) {
                    i2 = 110;
                }
            } else {
                i2 = 4;
            }
            chars[c] = (char) (c2 ^ i2);
            c++;
        }
        return new String(chars).intern();
    }

    /**
     * A one-character literal gets an extra XOR with 'c' here before decode applies its own key.
     */
    private static char[] toChars(String str) {
        char[] charArray = str.toCharArray();
        if (charArray.length < 2) {
            charArray[0] = (char) (charArray[0] ^ 'c');
        }
        return charArray;
    }
}
