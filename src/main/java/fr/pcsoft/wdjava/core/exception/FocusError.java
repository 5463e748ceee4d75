package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.ui.WDNamedObject;
import fr.pcsoft.wdjava.ui.layout.UIRunner;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Error holding a component whose focus can be restored,
 * either directly or through a posted task.
 */
public class FocusError extends Error {

    private static final String[] decodedStrings = new String[]{
            decodeChars(toCharArray("")), decodeChars(toCharArray(""))
    };

    // Private attributes
    private fr.pcsoft.wdjava.ui.WDNamedObject component = null;

    /**
     * Constructor.
     *
     * @param focused The focused component.
     */
    public FocusError(WDNamedObject focused) {
        component = focused;
    }

    // Decodes a string by XOR-ing each char with a five-key cycle
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            byte key;
            switch (i % 5) {
                case 0:
                    key = 114;
                    break;
                case 1:
                    key = 112;
                    break;
                case 2:
                    key = 5;
                    break;
                case 3:
                    key = 48;
                    break;
                default:
                    key = 67;
            }

            ch = (char) (key ^ ch);
            chars[i] = ch;
        }

        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 67);
        }

        return chars;
    }

    /**
     * Clear the focused component.
     */
    public void clear() {
        this.component = null;
    }

    /**
     * Restore the focus to the component.
     */
    public void restoreFocus() {
        if (component != null) {
            if (WDAppelContexte.getContexte().checkState(16, component)) {
                UIRunner.post(new FocusTask(this, component));
            } else if (WDAppelContexte.getContexte().checkState(16, component)) {
                UIRunner.post(new FocusTask(this, component));
            } else {
                // Focus request
                component.prendreFocus();
            }
        }
    }

    /**
     * Override getMessage to return error message.
     *
     * @return The error message.
     */
    @Override
    public String getMessage() {
        return decodedStrings[0];
    }

    /**
     * Override of the stacktrace printer.
     */
    @Override
    public void printStackTrace() {
    }

    /**
     * Override of the stacktrace printer.
     *
     * @param s the print stream to print to
     */
    @Override
    public void printStackTrace(PrintStream s) {
        s.println(decodedStrings[1]);
    }

    /**
     * Override of the stacktrace printer.
     *
     * @param s the print writer, left unused
     */
    @Override
    public void printStackTrace(PrintWriter s) {
    }
}
