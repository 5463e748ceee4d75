/*
 * TextFilter that, when one ASCII digit is typed into a field already showing seven characters,
 * appends StringEscaper's check digit for the eight characters and sets
 * MaskController.cursorPositions to 8 and 9; other input is returned unchanged.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class KeyDigitFilter implements TextFilter {
    final MaskController controller;

    KeyDigitFilter(MaskController maskController) {
        this.controller = maskController;
    }

    @Override // fr.pcsoft.wdjava.ui.mask.TextFilter
    public String filter(String str, int i, InputField field) {
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (Character.isDigit(charAt)) {
                String texteAffiche = field.getTexteAffiche();
                // The eighth digit typed gets its check digit appended
                if (texteAffiche.length() == 7 && charAt > '/' && charAt < ':') {
                    str = str + StringEscaper.checkDigit(texteAffiche + str);
                    MaskController.cursorPositions[0] = 8;
                    MaskController.cursorPositions[1] = 9;
                }
            }
        }
        return str;
    }
}
