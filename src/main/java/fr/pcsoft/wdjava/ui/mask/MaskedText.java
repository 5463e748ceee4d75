/*
 * Applies an input mask: '#' accepts a digit, 'U' a letter made uppercase, a quote makes the next
 * mask char a literal, anything else is a literal. setValue stores the mask and builds a display
 * with '_' for each placeholder; applyInput writes typed text into placeholders from a mask
 * position and moves the cursor, and update does so from the start.
 */
package fr.pcsoft.wdjava.ui.mask;

import java.util.Arrays;

public class MaskedText {
    private final char escapeChar = '\'';
    /**
     * Must stay sorted for Arrays.binarySearch; '#' sorts before 'U'.
     */
    private final char[] maskChars = {'#', 'U'};
    private String rawValue = "";
    private String displayText = "";
    private int cursor = 0;

    /**
     * Returns 4 as a rejection marker: ('a', 'U') gives 'A', ('a', '#') gives 4, and a
     * non-placeholder mask char rejects.
     */
    private char filterChar(char c, char c2) {
        if (c2 != '#') {
            if (c2 != 'U') {
                c = 4;
            } else if (Character.isLetter(c)) {
                c = Character.toUpperCase(c);
            } else {
                c = 4;
            }
        } else if (!Character.isDigit(c)) {
            c = 4;
        }
        return c;
    }

    /**
     * Leaves both fields null, so setValue must run before applyInput or update.
     */
    public void clear() {
        this.rawValue = null;
        this.displayText = null;
    }

    /**
     * i is the mask index to start from and i2 the number of placeholders reset to '_' once str
     * runs out. A rejected character returns at once, leaving display and cursor unchanged.
     * Display index is mask index minus quotes seen.
     */
    public void applyInput(int i, int i2, String str) {
        // Number of escape quotes met so far, which are not shown in the display text
        int i4 = 0;
        int length = this.rawValue.length();
        StringBuffer stringBuffer = new StringBuffer(this.displayText);
        int length2 = str.length();
        int i6 = 0;
        for (int i5 = 0; i5 < length; i5++) {
            char charAt = this.rawValue.charAt(i5);
            if (Arrays.binarySearch(this.maskChars, charAt) > -1) {
                if (i5 >= i) {
                    if (i6 < length2) {
                        char filtered = filterChar(str.charAt(i6), charAt);
                        if (filtered == 4) {
                            return;
                        }
                        stringBuffer.setCharAt(i5 - i4, filtered);
                        i6++;
                    } else {
                        if (i6 >= i2) {
                            break;
                        }
                        stringBuffer.setCharAt(i5 - i4, '_');
                        i6++;
                    }
                }
            } else if (charAt == '\'') {
                i5++;
                i4++;
            } else if (i5 >= i && i6 < length2) {
                char charAt2 = str.charAt(i6);
                if (!Character.isDigit(charAt2)) {
                    // A, M and P are kept for a later 'U' placeholder of the mask
                    if ((charAt2 == 'A' || charAt2 == 'M' || charAt2 == 'P') && this.rawValue.indexOf(85) >= i5) {
                        continue;
                    }
                    i6++;
                }
            }
        }
        // Counted in mask characters and capped at the mask length.
        this.cursor = Math.min(length, str.length() + i);
        this.displayText = stringBuffer.toString();
    }

    public void update(String str) {
        applyInput(0, this.displayText.length(), str);
    }

    public int getCursor() {
        return this.cursor;
    }

    /**
     * Example: "##/##" displays "__/__", and "'#-#" displays "#-_".
     */
    public void setValue(String str) {
        this.rawValue = str;
        int length = str.length();
        StringBuffer stringBuffer = new StringBuffer(str.length());
        int i = 0;
        while (i < length) {
            char charAt = str.charAt(i);
            if (Arrays.binarySearch(this.maskChars, charAt) > -1) {
                stringBuffer.append('_');
            } else if (charAt == '\'') {
                i++;
                if (i < length) {
                    stringBuffer.append(str.charAt(i));
                }
            } else {
                stringBuffer.append(charAt);
            }
            i++;
        }
        this.displayText = stringBuffer.toString();
    }

    public String getDisplayText() {
        return this.displayText;
    }
}
