/*
 * Formats the whole incoming string into blocks of three separated by single spaces, counting
 * every character whether it is a digit or not.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.ui.champs.InputField;

class GroupAlwaysFilter implements TextFilter {

    final MaskController controller;

    GroupAlwaysFilter(MaskController maskController) {
        this.controller = maskController;
    }

    // Inserts a space before every third character.
    @Override
    public String filter(String str, int i, InputField field) {
        char charAt;
        int length = str.length();
        StringBuffer stringBuffer = new StringBuffer(length + 2);
        int i2 = 0;
        for (int i3 = 0; i3 < length; i3++) {
            charAt = str.charAt(i3);
            // i2 always equals i3. For example, "1234567" becomes "123 456 7", and strings of
            // three characters or fewer get no space.
            if (i2 > 0 && i2 % 3 == 0) {
                stringBuffer.append(' ');
            }
            stringBuffer.append(charAt);
            i2++;
        }
        return stringBuffer.toString();
    }
}
