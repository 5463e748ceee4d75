package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.ComponentHolder;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Component exception
 */
public class ComponentError extends Error {

    private static final String[] decodedStrings = new String[]{
            decodeChars(toCharArray("")), decodeChars(toCharArray(""))
    };

    /**
     * Component
     */
    private ComponentHolder component = null;

    /**
     * Constructor
     *
     * @param c al'origine du controle focus
     */
    public ComponentError(ComponentHolder c) {
        component = c;
    }

    // Decodes a string by XOR-ing each char with a five-key cycle
    private static String decodeChars(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; i++) {
            char ch = chars[i];
            byte key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 49;
                    break;
                case 2:
                    key = 123;
                    break;
                case 3:
                    key = 13;
                    break;
                default:
                    key = 19;
            }

            ch = (char) (key ^ ch);
            chars[i] = ch;
        }

        return new String(chars).intern();
    }

    private static char[] toCharArray(String text) {
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 19);
        }

        return chars;
    }

    /**
     * Give the component having the error
     *
     * @return the wdnamedobject having error
     */
    public final ComponentHolder getComponent() {
        return component;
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
     * @param s the stream print
     */
    @Override
    public void printStackTrace(PrintStream s) {
        s.println(decodedStrings[1]);
    }

    /**
     * Override of the stacktrace printer.
     *
     * @param s the writer print, left unused
     */
    @Override
    public void printStackTrace(PrintWriter s) {
    }
}
