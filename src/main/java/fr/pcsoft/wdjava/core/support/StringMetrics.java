package fr.pcsoft.wdjava.core.support;

/**
 * Taille en mémoire des chaînes.
 */
public class StringMetrics {
    /**
     * Taille occupée par une chaîne : deux octets par caractère plus l'en-tête de l'objet.
     */
    public static int getSize(String s) {
        return s == null ? 0 : 40 + 2 * s.length();
    }
}
