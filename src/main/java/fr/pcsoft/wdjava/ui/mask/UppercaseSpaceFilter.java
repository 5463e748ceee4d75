/*
 * Upper-cases every input. When a single typed digit or space brings the space-free shown text to
 * a multiple of four characters, it also appends a space and records the caret pair in the static
 * MaskController.selectionRange array; typed letters never add a space.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class UppercaseSpaceFilter implements TextFilter {

    final MaskController controller;

    UppercaseSpaceFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Upper-cases the input and appends a space after each complete group of four characters.
    @Override
    public String filter(String str, int i, InputField field) {
        String toUpperCase = str.toUpperCase();
        if (toUpperCase.length() == 1) {
            char charAt = toUpperCase.charAt(0);
            if (Character.isDigit(charAt) || charAt == ' ') {
                String texteAffiche = field.getTexteAffiche();
                String withoutSpaces = StringEscaper.replace(texteAffiche, " ", "");
                // The test uses the length before the new character is added. For example, shown
                // "1234 567" strips to 7 characters, and 7 % 4 is 3, so "8" becomes "8 " with a
                // range of 8+2=10. From 42 stripped characters on, no space is added.
                if (withoutSpaces.length() % 4 != 3 || withoutSpaces.length() >= 42) {
                    str = toUpperCase;
                } else {
                    str = toUpperCase + " ";
                    MaskController.selectionRange[0] = texteAffiche.length() + 2;
                    MaskController.selectionRange[1] = texteAffiche.length() + 2;
                }
            } else {
                str = toUpperCase;
            }
        } else {
            str = toUpperCase;
        }
        return str;
    }
}
