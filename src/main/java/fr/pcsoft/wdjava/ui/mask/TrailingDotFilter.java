/*
 * Swallows a typed dot that would follow a dot already at the end of the shown text by returning
 * the empty string. Any other input passes through unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

class TrailingDotFilter implements TextFilter {

    final MaskController controller;

    TrailingDotFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Drops a dot typed at the end when the text already ends with a dot.
    @Override
    public String filter(String str, int i, InputField field) {
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (Character.isDigit(charAt) || charAt == '.') {
                String texteAffiche = field.getTexteAffiche();
                int length = texteAffiche.length();
                // This applies only with no selection and the caret at the end of the text. For
                // example, shown "12." plus "." yields "", while a typed digit never matches here.
                if (charAt == '.' && length > 0 && texteAffiche.charAt(length - 1) == '.' && field.getDebutSelection() == field.getFinSelection() && field.getFinSelection() == length) {
                    return "";
                }
            }
        }
        return str;
    }
}
