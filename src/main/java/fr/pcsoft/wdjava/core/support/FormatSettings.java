package fr.pcsoft.wdjava.core.support;

import java.text.DecimalFormatSymbols;

/**
 * Réglages régionaux des formats numériques.
 */
public class FormatSettings {
    /**
     * Séparateur des milliers (celui de la langue de l'appareil).
     */
    public static char thousandsSeparator = DecimalFormatSymbols.getInstance().getGroupingSeparator();
}
