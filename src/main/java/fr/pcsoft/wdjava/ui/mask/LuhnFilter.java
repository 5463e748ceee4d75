/*
 * TextFilter that groups a number with dashes as it is typed, one character at a time. The
 * displayed text is split on '-', so the group count picks the case and the last group's length
 * decides whether the typed character is kept, dropped, or followed by an automatic dash. A dash
 * typed into a full group is kept as the separator, a digit is dropped. The fourth group also gets
 * the check digit appended, and the shared cursor positions move past what was added.
 */
package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.ui.champs.InputField;

class LuhnFilter implements TextFilter {
    final MaskController controller;

    LuhnFilter(MaskController maskController) {
        this.controller = maskController;
    }

    @Override // fr.pcsoft.wdjava.ui.mask.TextFilter
    public String filter(String str, int i, InputField field) {
        if (str.length() == 1) {
            char charAt = str.charAt(0);
            if (Character.isDigit(charAt) || charAt == '-') {
                String texteAffiche = field.getTexteAffiche();
                // The -1 limit keeps an empty last group, so "123-" gives two groups, the last of
                // length 0.
                String[] split = texteAffiche.split("-", -1);
                int length = split.length - 1;
                int length2 = split[length].length();
                switch (length) {
                    // First group holds 3 digits: the third digit gets a dash added and a fourth
                    // digit is dropped.
                    case 0:
                        if (length2 != 3 || charAt == '-') {
                            if (Character.isDigit(charAt) && length2 == 2) {
                                str = str + "-";
                                MaskController.cursorPositions[0] = texteAffiche.length() + 2;
                                MaskController.cursorPositions[1] = texteAffiche.length() + 2;
                                break;
                            }
                        } else {
                            str = "";
                            break;
                        }
                        break;
                    // Second group holds 5 digits, with the dash added after the fifth.
                    case 1:
                        if (length2 != 5 || charAt == '-') {
                            if (Character.isDigit(charAt) && length2 == 4) {
                                str = str + "-";
                                MaskController.cursorPositions[0] = texteAffiche.length() + 2;
                                MaskController.cursorPositions[1] = texteAffiche.length() + 2;
                                break;
                            }
                        } else {
                            str = "";
                            break;
                        }
                        break;
                    // Third group's length depends on the second: 5 digits there leave room for 3,
                    // 4 digits for 4.
                    case 2:
                        if (length2 != 8 - split[1].length() || charAt == '-') {
                            if (Character.isDigit(charAt) && length2 == 7 - split[1].length()) {
                                str = str + "-";
                                MaskController.cursorPositions[0] = texteAffiche.length() + 2;
                                MaskController.cursorPositions[1] = texteAffiche.length() + 2;
                                break;
                            }
                        } else {
                            str = "";
                            break;
                        }
                        break;
                    // Fourth group completes the number: the typed digit and a dash are inserted
                    // at position i, dashes are stripped, and the check digit follows the dash.
                    case 3:
                        if (length2 != 9 - (split[1].length() + split[2].length()) || charAt == '-') {
                            if (Character.isDigit(charAt) && length2 == 8 - (split[1].length() + split[2].length())) {
                                String str2 = str + "-";
                                String replaceAll = StringEscaper.replaceAll(texteAffiche.substring(0, i) + str2 + texteAffiche.substring(i), "-", "");
                                int length3 = replaceAll.length();
                                // Check digit with alternating weights 1 and 3
                                int i2 = 0;
                                for (int i3 = 0; i3 < length3; i3++) {
                                    char charAt2 = replaceAll.charAt(i3);
                                    if (i3 % 2 == 0) {
                                        i2 += Character.digit(charAt2, 10);
                                    } else {
                                        i2 += Character.digit(charAt2, 10) * 3;
                                    }
                                }
                                // (10 - sum % 10) mod 10; example digits 1234 weigh 1+6+3+12 = 22,
                                // giving 8.
                                int i4 = 10 - (i2 % 10);
                                if (i4 == 10) {
                                    i4 = 0;
                                }
                                str = i4 != 10 ? str2 + i4 : str2 + "";
                                MaskController.cursorPositions[0] = texteAffiche.length() + str.length();
                                MaskController.cursorPositions[1] = texteAffiche.length() + str.length();
                                break;
                            }
                        } else {
                            str = "";
                            break;
                        }
                        break;
                    // After the check digit only digits are accepted; a dash is dropped.
                    case 4:
                        if (!Character.isDigit(charAt)) {
                            str = "";
                            break;
                        }
                        break;
                }
            }
        }
        return str;
    }
}
