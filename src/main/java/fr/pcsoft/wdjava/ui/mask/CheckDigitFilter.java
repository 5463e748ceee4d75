/*
 * Turns a single typed digit that completes eight shown characters into that digit plus a check
 * digit from StringEscaper.checkDigit, and writes 8 and 9 into the static
 * MaskController.selectionRange array. Any other input comes back unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class CheckDigitFilter implements TextFilter {

    final MaskController controller;

    CheckDigitFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Appends the computed check digit once the eighth digit is typed.
    @Override
    public String filter(String str, int i, InputField field) {
        String texteAffiche;
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (!Character.isDigit(charAt)) {
                return str;
            }
            texteAffiche = field.getTexteAffiche();
            // The '/' and ':' bounds admit only ASCII 0-9, narrower than Character.isDigit. For
            // example, shown "1234567" plus "8" yields "8" + checkDigit("12345678").
            if (texteAffiche.length() == 7 && charAt > '/' && charAt < ':') {
                str = str + StringEscaper.checkDigit(texteAffiche + str);
                MaskController.selectionRange[0] = 8;
                MaskController.selectionRange[1] = 9;
            }
        }
        return str;
    }
}
