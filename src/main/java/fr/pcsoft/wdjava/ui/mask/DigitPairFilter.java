/*
 * Reformats the whole incoming string by dropping non-digits and writing the remaining digits as
 * dot-separated pairs, with an odd leading digit placed first. An empty string comes back as is,
 * and a string with no digits becomes empty.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

class DigitPairFilter implements TextFilter {

    final MaskController controller;

    DigitPairFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Keeps only the digits and joins them in dot-separated pairs, a leading odd digit standing alone.
    @Override
    public String filter(String str, int i, InputField field) {
        if (!str.equals("")) {
            StringBuffer stringBuffer = new StringBuffer();
            int length = str.length();
            StringBuffer stringBuffer2 = new StringBuffer();
            // The position parameter i is reused as the loop index, so the value passed in is
            // discarded.
            for (i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if (Character.isDigit(charAt)) {
                    stringBuffer2.append(charAt);
                }
            }
            length = stringBuffer2.length();
            // After this line, i is the start of the first full pair. For example, "12345" gives
            // "1." then "23.45", making "1.23.45"; "1234" gives "12.34"; a lone "7" gets no dot.
            i = length % 2 != 0 ? 1 : 0;
            if (i != 0) {
                stringBuffer.append(stringBuffer2.charAt(0));
                if (length > 1) {
                    stringBuffer.append('.');
                }
            }
            while (i < length) {
                stringBuffer.append(stringBuffer2.charAt(i));
                stringBuffer.append(stringBuffer2.charAt(i + 1));
                if (i + 2 < length) {
                    stringBuffer.append('.');
                }
                i += 2;
            }
            str = stringBuffer.toString();
        }
        return str;
    }
}
