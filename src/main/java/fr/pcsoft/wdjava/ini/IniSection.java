package fr.pcsoft.wdjava.ini;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Cette classe représente le contenu d'une section dans le fichier Ini
 */
public class IniSection {

    private String name;
    private Map entries; // clé = nom de la clé : classe = IniEntry

    /**
     * <code>IniSection</code> constructeur
     * @param name le nom de la section
     */
    public IniSection(String name) {
        this.name = !isValidName(name)? "": name;
        entries = new HashMap();
    }

    /**
     * <code>getEntry</code> Retourne le membre "entry" ayant le nom spécifié
     * ou "null" s'il n'existe pas dans la collection
     */
    private IniEntry getEntry(String key) {
        return (IniEntry) entries.get(key);
    }

    /*
     * <code>header</code> Retourne l'entête de la section
     */
    String header() {
        return OPEN_BRACKET + name.trim() + CLOSE_BRACKET;
    }

    /**
     * <code>isValidName</code> Retourne "true" si le nom de section et valide
     *
     * @param name java.lang.String
     * @return boolean
     */
    private static boolean isValidName(String name) {
        boolean ok = false;

        if (!name.trim().equals("")) {
            for (int i = 0; i < BRACKETS.length; i++) {
                if (name.indexOf(BRACKETS[i]) >= 0) {
                    return ok;
                }
            }
            ok = true;
        }
        return ok;
    }

    /**
     * <code>clear</code> Libère de la mémoire les entrées de cette instance du
     * fichier d'initialisation
     */
    public void clear() {
        name = null;
        if (entries != null) {
            for (Iterator iter = entries.values().iterator(); iter.hasNext();) {
                IniEntry entry = (IniEntry) iter.next();
                if (entry != null)
                    entry.clear();
            }
            entries.clear();
            entries = null;
        }
    }

    /**
     * <code>getName</code> Retourne le nom de la section
     * @return java.lang.String
     */
    public String getName() {
        return name;
    }

    /**
     * <code>hasKey</code> Retourne vrai si la clé est trouvée dans la section
     * courrante
     */
    public boolean hasKey(String key) {
        return entries.containsKey(IniFile.normalize(key));
    }

    /**
     * <code>get</code> Retourne la valeur de la clé dans la section courrante
     * @return java.lang.String
     */
    public String get(String key) {
        key = IniFile.normalize(key);
        return hasKey(key) ? getEntry(key).getValue() : null;
    }

    /**
     * <code>serialize</code> Transforme le contenu de la section en chaîne de
     * caractères contenant toutes les clés des éléments
     *
     * @return java.lang.String
     */
    public String serialize() {
        StringBuffer acc = new StringBuffer("");
        Iterator iter = entries.values().iterator();
        IniEntry entry;
        while (iter.hasNext()) {
            entry = (IniEntry) iter.next();
            acc.append(entry.getKey().trim()).append(ENTRY_SEPARATOR);
        }
        return acc.toString();
    }

    /**
     * <code>remove</code> Supprime de la section une paire clé/valeur et renvoie "true" si elle a bien
     * été supprimée ou "false" si la clé n'existe pas
     * @param key java.lang.String
     * @return boolean
     */
    public boolean remove(String key) {
        key = IniFile.normalize(key);
        boolean ok;
        if (hasKey(key)) {
            entries.remove(key);
            ok = true;
        } else
            ok = false;
        return ok;
    }

    private static final char COMMENT_CHAR = ';';
    public static final char OPEN_BRACKET = '[';
    public static final char CLOSE_BRACKET = ']';
    private static final char EQUALS_SIGN = '=';

    private static final String ENTRY_SEPARATOR = "\r\n";
    private static final char[] BRACKETS = new char[] { OPEN_BRACKET, CLOSE_BRACKET };

    // Limite en nombre de caractères de lecture (marker)
    private static final int READ_LIMIT = 1024;

    /**
     * <code>load</code> Charge le contenu de la source spécifiée à la section
     * courrante
     *
     * @param in
     *            java.io.BufferedReader
     */
    public void load(BufferedReader in) throws IOException {
        String line;
        String key;
        String value;
        int end;

        while (in.ready()) {
            in.mark(READ_LIMIT);
            if ((line = in.readLine()) == null)
                break;
            line = line.trim();
            if (line.length() > 0 && line.charAt(0) == OPEN_BRACKET) {
                in.reset();
                break;
            } else if (line.equals(""))
                continue;
            else if (line.charAt(0) == COMMENT_CHAR)
                continue;
            end = -1;
            for (int i = 0, last = line.length(); (i < last) && (end < 0); i++)
                if (line.charAt(i) == EQUALS_SIGN) {
                    end = i;
                }

            if (end == 0)
                continue;

            if (end < 0) {
                put(line, "");
            } else {
                key = line.substring(0, end);
                value = line.substring(end + 1);
                put(key, value);
            }
        }
    }

    /**
     * <code>save</code> Retourne le contenu du fichier d'initialisation à
     * l'endroit spécifé
     *
     * @param out
     *            java.io.PrintWriter
     */
    public void save(PrintWriter out) throws IOException {
        IniEntry entry;
        Iterator iter = entries.values().iterator();
        while (iter.hasNext()) {
            entry = (IniEntry) iter.next();
            out.println(entry.toString());
        }
        if (out.checkError())
            throw new IOException();
    }

    /**
     * <code>put</code> Insere une paire clé/valeur dans la section courrante
     *
     * @param key
     *            java.lang.String
     * @param value
     *            java.lang.String
     * @return boolean
     */
    public boolean put(String key, String value) {
        String index = IniFile.normalize(key);
        IniEntry entry;

        if (hasKey(index)) {
            entry = getEntry(index);
            return entry.setValue(value);
        }
        entry = new IniEntry(key, value);
        entries.put(index, entry);
        return true;
    }
}
