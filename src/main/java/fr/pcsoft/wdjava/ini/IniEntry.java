package fr.pcsoft.wdjava.ini;

import java.util.StringTokenizer;

/**
 * Cette classe contient une entrée (paire clé/valeur) d'une section du fichier Ini.
 */
class IniEntry {
    private String key;
    private String value;

    /**
     * <code>IniEntry</code> constructeur qui associe une clé à une valeur
     */
    public IniEntry(String key, String value) {
        this.key = !isValidKey(key)? "": key;
        this.value = value;
        setValue(value);
    }

    /**
     * <code>isValidKey</code> Retourne vraie si la clé n'est pas vide et qu'elle ne
     * contient pas l'opérateur "="
     */
    private static boolean isValidKey(String key) {
        return !key.trim().equals("") && key.indexOf(EQUALS_SIGN) < 0;
    }

    /**
     * <code>clear</code> Nettoie les instances locales.
     */
    public void clear() {
        key = null;
        value = null;
    }

    /**
     * <code>toString</code> Retourne la chaine de caractères que tout fichier Ini doit posséder
     * @return java.lang.String
     */
    @Override
    public String toString() {
        return key.trim() + " " + EQUALS_SIGN + " " + value.trim();
    }

    private static final char EQUALS_SIGN = '=';
    private static final String DELIMITERS = "\r\n";


    /**
     * <code>getValue</code> Retourne la valeur associée à la clé
     * @return java.lang.String
     */
    public String getValue() {
        return value;
    }

    /**
     * <code>setValue</code> donne une nouvelle valeur dans cette instance de
     * l'entrée. Les délimiteurs sont retirés de la valeur.
     *
     * @param newValue
     *            le champ value
     */
    public boolean setValue(String newValue) {
        if (newValue == null) {
            value = newValue;
        } else {
            StringTokenizer st = new StringTokenizer(newValue.trim(), DELIMITERS);
            StringBuffer sb = new StringBuffer();
            while (st.hasMoreTokens())
                sb.append(st.nextToken());
            value = sb.toString();
        }
        return true;
    }

    /*
     * <code>getKey</code> Retourne la clé de la valeur
     */
    public String getKey() {
        return key;
    }
}
