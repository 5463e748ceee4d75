/*
 * Adds a dot after a single typed digit when that digit extends a digit run at the end of the
 * shown text, and records the new caret pair in the static MaskController.selectionRange array.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

class DecimalPointFilter implements TextFilter {

    final MaskController controller;

    DecimalPointFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Appends a dot after a digit typed at the end of a run of digits.
    @Override
    public String filter(String str, int i, InputField field) {
        if (str.length() == 1) {
            String texteAffiche = field.getTexteAffiche();
            // All conditions must hold: no selection, insertion at the end, and shown text of at
            // most 12 characters. For example, shown "12" with i=2 plus "3" gives "3." and a range
            // of start+2.
            if (field.getDebutSelection() == field.getFinSelection() && i >= 1 && i == texteAffiche.length() && Character.isDigit(texteAffiche.charAt(i - 1)) && Character.isDigit(str.charAt(0)) && texteAffiche.length() + 1 < 14) {
                str = str + ".";
                MaskController.selectionRange[0] = field.getDebutSelection() + 2;
                MaskController.selectionRange[1] = field.getDebutSelection() + 2;
            }
        }
        return str;
    }
}
