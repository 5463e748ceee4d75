package fr.pcsoft.wdjava.core.support;

/**
 * Conversions hexadécimales.
 */
public class HexUtils {
    /**
     * Valeur d'une chaîne de chiffres hexadécimaux (0 si elle n'en est pas une).
     */
    public static long parseHexLong(String s) {
        try {
            return Long.parseLong(s.trim(), 16);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
