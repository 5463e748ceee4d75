package fr.pcsoft.wdjava.ini;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StreamUtils;
import fr.pcsoft.wdjava.file.EncodingInfo;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class IniFile {
    private LinkedHashMap sections;
    private EncodingInfo fileEncoding = null;

    /**
     * <code>IniFile</code> Constructeur par défaut
     */
    public IniFile() {
        sections = new LinkedHashMap();
    }

    /**
     * <code>readValue</code> Permet de récuperer une valeur du fichier Ini en
     * spécifiant la section et la clé
     *
     * @param sSectionName
     *            <code>java.lang.String</code>
     * @param sKey
     *            <code>java.lang.String</code>
     * @param sDefaut
     *            <code>java.lang.String</code>
     * @param sIniFileName
     *            <code>java.lang.String</code>
     * @return <code>java.lang.String</code>
     */
    public static String readValue(String sSectionName, String sKey, String sDefaut, String sIniFileName) {
        if (sIniFileName != null && sKey != null) {
            File iniFile = FileFactory.getFile(sIniFileName);
            if (iniFile.exists()) {
                IniFile f = new IniFile();
                try {
                    try {
                        f.load(iniFile);
                    } catch (IOException e) {
                        return sDefaut;
                    }
                    if (sSectionName.compareTo("") == 0 && sKey.compareTo("") == 0) {
                        sDefaut = f.getSectionNames();
                    } else if (sKey.compareTo("") == 0) {
                        if (f.hasSection(sSectionName))
                            sDefaut = ((IniSection) f.getSection(sSectionName)).serialize();
                    } else if (f.hasSection(sSectionName) && f.hasKey(sSectionName, sKey)) {
                        sDefaut = f.getValue(sSectionName, sKey);
                    }
                } finally {
                    f.clear();
                }
            }
        }
        return sDefaut;
    }

    /**
     * <code>writeValue</code> Permet d'écrire une valeur du fichier Ini en
     * spécifiant la section et la clé. Un nom de clé vide supprime la section,
     * une valeur vide supprime la clé.
     *
     * @param sSectionName
     *            <code>java.lang.String</code>
     * @param nom
     *            <code>fr.pcsoft.wdjava.core.WDObjet</code>
     * @param valeur
     *            <code>fr.pcsoft.wdjava.core.WDObjet</code>
     * @param sIniFileName
     *            <code>java.lang.String</code>
     *
     * @return <code>boolean</code>
     */
    public static boolean writeValue(String sSectionName, WDObjet nom, WDObjet valeur, String sIniFileName) {
        boolean ok = false;
        File iniFile = FileFactory.getFile(sIniFileName);
        if (sSectionName != null && !sSectionName.equalsIgnoreCase("")) {
            IniFile f = null;
            try {
                if (iniFile.exists() || iniFile.createNewFile()) {
                    f = new IniFile();
                    f.load(iniFile);
                    String key = nom.getString();
                    String value = valeur.getString();
                    if (nom.isNull() || key.compareTo("") == 0) {
                        f.removeSection(sSectionName);
                        ok = true;
                    } else if (valeur.isNull() || value.compareTo("") == 0) {
                        f.removeKey(sSectionName, key);
                        ok = true;
                    } else if (f.hasSection(sSectionName) || f.addSection(sSectionName)) {
                        ok = f.putValue(sSectionName, key, value);
                    }
                    if (ok)
                        f.saveFile(iniFile);
                }
            } catch (IOException e) {
                ok = false;
            } finally {
                if (f != null)
                    f.clear();
            }
        }
        return ok;
    }

    /**
     * <code>getSection</code> Retourne une section du fichier Ini ou "null" si
     * elle n'existe pas
     */
    private IniSection getSection(String name) {
        return (IniSection) sections.get(normalize(name));
    }

    // Normalise les noms de clés ou de sections (minuscules, sans espaces
    // en début et en fin)
    static String normalize(String name) {
        return name.toLowerCase().trim();
    }

    // Séparateur ajouté après chaque nom de section
    private static final String SECTION_SEPARATOR = "\r\n";

    /**
     * <code>getSectionNames</code> Retourne les noms de section, chacun suivi
     * du séparateur
     */
    public String getSectionNames() {
        StringBuffer acc = new StringBuffer("");
        Iterator iter = sections.values().iterator();
        IniSection section;
        while (iter.hasNext()) {
            section = (IniSection) iter.next();
            acc.append(section.getName()).append(SECTION_SEPARATOR);
        }
        return acc.toString();
    }

    /**
     * <code>load</code> Charge le fichier Ini conformement à sa spécification
     *
     * @param source
     *            - <code>java.io.File</code>
     */
    public void load(File source) throws IOException {
        InputStream in;
        BufferedReader reader = null;
        String line;
        String section = null;
        Callback<EncodingInfo> encoding = new Callback<EncodingInfo>();
        try {
            in = StreamUtils.openStream(source, encoding);
            EncodingInfo currentEncoding = encoding.get();
            fileEncoding = currentEncoding;
            if (currentEncoding != null) {
                reader = new BufferedReader(new InputStreamReader(in, currentEncoding.getCharset()));
            } else {
                reader = new BufferedReader(new InputStreamReader(in));
            }
            while (reader.ready()) {
                line = reader.readLine().trim();
                if (line.length() > 0 && line.charAt(0) == IniSection.OPEN_BRACKET) {
                    int end = line.indexOf(IniSection.CLOSE_BRACKET);
                    if (end >= 0) {
                        section = line.substring(1, end);
                        addSection(section);
                    }
                }
                if (section != null) {
                    getSection(section).load(reader);
                }
            }
        } catch (FileException e) {
            throw new IOException(e.getMessage());
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * <code>save</code> Enregistre le fichier Ini dans un flux de sortie.
     *
     * @param out
     *            - java.io.OutputStream
     */
    public void save(OutputStream out) throws IOException {
        OutputStreamWriter os = fileEncoding != null ? new OutputStreamWriter(out, fileEncoding.getCharset()) : new OutputStreamWriter(out);
        if (fileEncoding != null)
            os.write('\uFEFF');
        save(os);
    }

    /**
     * <code>save</code> Enregistre le fichier Ini dans un flux de sortie.
     *
     * @param os
     *            - java.io.OutputStreamWriter
     */
    public void save(OutputStreamWriter os) throws IOException {
        PrintWriter out = null;
        try {
            out = new PrintWriter(os, true);
            IniSection section;
            Iterator iter = sections.values().iterator();
            while (iter.hasNext()) {
                section = (IniSection) iter.next();
                out.println(section.header());
                section.save(out);
            }
        } finally {
            if (out != null)
                out.close();
            if (os != null)
                os.close();
        }
    }

    /**
     * <code>addSection</code> Insère dans l'instance une nouvelle section. NE
     * FAIT RIEN si elle existe déjà. <b>Retourne</b> "true" si la section a
     * été créée, "false" si elle existait déjà
     *
     * @param name
     *            java.lang.String
     * @return boolean
     */
    public boolean addSection(String name) {
        String key = normalize(name);
        boolean ok;
        if (!hasSection(key)) {
            sections.put(key, new IniSection(name));
            ok = true;
        } else
            ok = false;
        return ok;
    }

    /**
     * <code>removeSection</code> Supprime une section de l'instance
     */
    public boolean removeSection(String name) {
        String key = normalize(name);
        boolean ok;
        if (hasSection(key)) {
            sections.remove(key);
            ok = true;
        } else
            ok = false;
        return ok;
    }

    /**
     * <code>removeKey</code> Supprime la clé de la section spécifiéé et renvoie
     * "true" si elle a bien été supprimée ou "false" si la clé n'existe pas
     * @param sectionName java.lang.String
     * @param key java.lang.String
     * @return boolean
     */
    public boolean removeKey(String sectionName, String key) {
        boolean ok;
        if (hasSection(sectionName)) {
            IniSection section = getSection(sectionName);
            ok = section.remove(key);
        } else
            ok = false;
        return ok;
    }

    /**
     * <code>hasSection</code> Retourne "true" si la section existe dans
     * l'instance
     */
    public boolean hasSection(String name) {
        return sections.containsKey(normalize(name));
    }

    /*
     * <code>putValue</code> Insère une paire clé/valeur dans la section. Ne
     * fait rien si la section n'existe pas
     */
    public boolean putValue(String sectionName, String key, String value) {
        if (hasSection(sectionName)) {
            IniSection section = getSection(sectionName);
            return section.put(key, value);
        }
        return false;
    }

    /*
     * <code>getValue</code> Retourne la valeur de la clé de la section.
     * Retourne "null" si la section ou la clé n'existe pas
     */
    public String getValue(String sectionName, String key) {
        if (hasSection(sectionName)) {
            IniSection section = getSection(sectionName);
            if (section.hasKey(key))
                return section.get(key);
        }
        return null;
    }

    /**
     * <code>hasKey</code> Retourne "true" si la section possède la clé spécifiée. Retourne "false" sinon
     * @param sectionName java.lang.String
     * @param key java.lang.String
     */
    public boolean hasKey(String sectionName, String key) {
        return hasSection(sectionName) && getSection(sectionName).hasKey(key);
    }

    /**
     * <code>clear</code> Nettoie les instances de sections et libère leur
     * ressources
     */
    public void clear() {
        if (sections != null) {
            for (Iterator iter = sections.values().iterator(); iter.hasNext();) {
                IniSection section = (IniSection) iter.next();
                if (section != null)
                    section.clear();
            }
            sections.clear();
            sections = null;
        }
    }

    /**
     * <code>save</code> Enregistre le fichier Ini dans un fichier.
     * @param filename java.lang.String
     */
    public void save(String filename) throws IOException {
        saveFile(new File(filename));
    }

    /**
     * <code>saveFile</code> Enregistre le fichier Ini dans un fichier.
     * @param filename java.io.File
     */
    public void saveFile(File filename) throws IOException {
        OutputStream out = new FileOutputStream(filename);
        save(out);
        out.close();
    }

}
