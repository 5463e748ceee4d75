package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.schema.SqliteDatabase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Contexte HF d'un répertoire de données : l'analyse, et la connexion SQLite à laquelle les fichiers x.fic du
 * répertoire sont attachés (schéma x, table X). Toutes les lectures, écritures, requêtes et transactions des fichiers
 * du répertoire passent par cette connexion.
 */
public class WDHF_Contexte
{
	/**
	 * Cap on the schemas kept attached to one connection; libererPlace detaches the oldest before
	 * a new ATTACH reaches it.
	 */
	private static final int NB_MAX_ATTACHES = 9;
	private static final Map<String, WDHF_Contexte> ms_contextes = new HashMap<String, WDHF_Contexte>();
	private static WDHF_Contexte ms_courant = null;
	private static boolean ms_bCourantParDefaut = true;
	private static Map<String, Table> ms_analyse = null;
	private static String ms_strTexteAnalyse = null;

	private final String m_strRepertoire;
	private SqliteDatabase m_base = null;
	/**
	 * Access order (true): iteration starts at the schema used least recently, so libererPlace
	 * detaches the oldest first. get() in attacher counts as a use, containsKey() does not.
	 */
	private final LinkedHashMap<String, Table> m_attaches = new LinkedHashMap<String, Table>(16, 0.75f, true);
	private final Map<String, WDHF_Connexion> m_connexions = new HashMap<String, WDHF_Connexion>();

	/**
	 * Résultat d'une requête : ses rubriques et ses lignes.
	 */
	public static class Resultat
	{
		public final Column[] colonnes;
		public final List<Object[]> lignes;

		Resultat(Column[] colonnes, List<Object[]> lignes)
		{
			this.colonnes = colonnes;
			this.lignes = lignes;
		}
	}

	protected WDHF_Contexte(String strRepertoire)
	{
		m_strRepertoire = strRepertoire;
	}

	/**
	 * @return vrai pour les fichiers d'un serveur (connexion Client/Serveur)
	 */
	public boolean isServeur()
	{
		return false;
	}

	/**
	 * @return la colonne qui donne le numéro d'enregistrement d'un fichier
	 */
	public String colonneNumero(Table t)
	{
		return "rowid";
	}

	/**
	 * @return le numéro de l'enregistrement qui vient d'être ajouté
	 */
	public long dernierNumero()
	{
		return lireEntier("SELECT last_insert_rowid()");
	}

	/**
	 * @return le littéral SQL de la valeur d'une rubrique
	 */
	public String litteral(Column c, WDObjet valeur)
	{
		return c.litteral(valeur);
	}

	/**
	 * @return le contexte du répertoire de données en cours (fRepDonnees, ou celui de la connexion choisie par hChangeConnexion)
	 */
	public static synchronized WDHF_Contexte getInstance()
	{
		// While the current context is the default one, it follows the data directory and is
		// looked up again when that directory changes. A context chosen by setContexteCourant
		// stays until reinitialiser.
		if (ms_courant == null || (ms_bCourantParDefaut && !ms_courant.m_strRepertoire.equals(new File(WDAppManager.getRepertoireDonnees()).getAbsolutePath())))
		{
			ms_courant = pourRepertoire(WDAppManager.getRepertoireDonnees());
			ms_bCourantParDefaut = true;
		}
		return ms_courant;
	}

	public static synchronized WDHF_Contexte pourRepertoire(String strRepertoire)
	{
		// Contexts are keyed by absolute path, so a relative and an absolute name for one
		// directory share one context and one connection.
		String cle = new File(strRepertoire).getAbsolutePath();
		WDHF_Contexte c = ms_contextes.get(cle);
		if (c == null)
		{
			c = new WDHF_Contexte(cle);
			ms_contextes.put(cle, c);
		}
		return c;
	}

	/**
	 * Les fichiers de données sont désormais ceux de ce répertoire.
	 */
	public static synchronized void setContexteCourant(WDHF_Contexte contexte)
	{
		ms_courant = contexte;
		ms_bCourantParDefaut = false;
	}

	/**
	 * Ferme toutes les connexions SQLite (les fichiers .fic sont alors libres d'être copiés ou remplacés).
	 */
	public static synchronized void fermerTout()
	{
		// Contexts stay registered; their next getBase opens a new connection.
		for (WDHF_Contexte c : ms_contextes.values())
		{
			c.fermer();
		}
	}

	public static synchronized void reinitialiser()
	{
		fermerTout();
		ms_contextes.clear();
		ms_courant = null;
		ms_bCourantParDefaut = true;
	}

	public String getDataDirectory()
	{
		return m_strRepertoire;
	}

	public void setDatabase(String strRepertoire)
	{
		setContexteCourant(pourRepertoire(strRepertoire));
	}

	private boolean m_bDescriptionChargee = false;

	/**
	 * Note qu'une description de fichiers (import XML) a été chargée.
	 */
	public void b(boolean bChargee)
	{
		m_bDescriptionChargee = bChargee;
	}

	public void addConnexion(WDHF_Connexion connexion)
	{
		// Names are lowercased, so a connection with the same name in any case replaces the
		// earlier one.
		m_connexions.put(connexion.getNomConnexion().toLowerCase(), connexion);
	}

	public void addTable(Table table)
	{
		// The description goes into the static analysis shared by every context.
		analyse().put(table.getName().toLowerCase(), table);
	}

	// ----- analyse -----

	/**
	 * Texte SQL de l'analyse, pris dans les assets (nom de l'analyse du projet + ".sql").
	 */
	public static synchronized void setTexteAnalyse(String strTexte)
	{
		ms_strTexteAnalyse = strTexte;
		// Clearing the cache makes the next access parse the new text.
		ms_analyse = null;
	}

	private static synchronized Map<String, Table> analyse()
	{
		if (ms_analyse == null)
		{
			String texte = ms_strTexteAnalyse;
			if (texte == null)
			{
				texte = lireAnalyse();
			}
			ms_analyse = lireDescription(texte);
		}
		return ms_analyse;
	}

	private static String lireAnalyse()
	{
		// Default asset name, used when the project gives no analysis name.
		String nom = "oxytrace";
		WDProjet projet = WDProjet.getInstance();
		if (projet != null && projet.getNomAnalyse() != null && projet.getNomAnalyse().length() > 0)
		{
			nom = projet.getNomAnalyse();
		}
		try (InputStream in = WDAppManager.getContext().getAssets().open(nom.toLowerCase() + ".sql"))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] tampon = new byte[8192];
			int n;
			while ((n = in.read(tampon)) > 0)
			{
				out.write(tampon, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
		catch (IOException | RuntimeException e)
		{
			// A missing or unreadable asset gives an empty analysis, which isAnalyseChargee
			// reports as false.
			return "";
		}
	}

	private static final Pattern ms_createTable = Pattern.compile("(?is)^CREATE\\s+TABLE\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?(\\w+)\\s*\\((.*)\\)$");
	private static final Pattern ms_createIndex = Pattern.compile("(?is)^CREATE\\s+(UNIQUE\\s+)?INDEX\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?(\\w+)\\s+ON\\s+(\\w+)\\s*\\((.*)\\)$");
	private static final Pattern ms_clePrimaire = Pattern.compile("(?is)^(?:CONSTRAINT\\s+\\w+\\s+)?PRIMARY\\s+KEY\\s*\\((.*?)\\).*$");

	/**
	 * Lit une description SQL (CREATE TABLE, CREATE INDEX) en tables de l'analyse.
	 */
	public static Map<String, Table> lireDescription(String strTexte)
	{
		Map<String, Table> tables = new LinkedHashMap<String, Table>();
		StringBuilder sansCommentaires = new StringBuilder();
		// "--" comments are removed line by line before splitting on ';', so a ';' inside a
		// comment does not cut a statement.
		for (String ligne : strTexte.split("\n"))
		{
			int pos = ligne.indexOf("--");
			sansCommentaires.append(pos >= 0 ? ligne.substring(0, pos) : ligne).append('\n');
		}
		for (String instruction : sansCommentaires.toString().split(";"))
		{
			String s = instruction.trim();
			Matcher m = ms_createTable.matcher(s);
			if (m.matches())
			{
				Table t = new Table(m.group(1));
				// Splits only on commas not inside parentheses. "a INT, b DECIMAL(10,2), PRIMARY
				// KEY(a,b)" gives three definitions.
				for (String def : m.group(2).split(",(?![^(]*\\))"))
				{
					Matcher pk = ms_clePrimaire.matcher(def.trim());
					if (pk.matches())
					{
						for (String nomCle : pk.group(1).split(","))
						{
							// Only the first word of each key item is kept, dropping ASC or DESC.
							// Names that getField does not resolve are skipped.
							Column colonne = t.getField(nomCle.trim().split("\\s+")[0]);
							if (colonne != null)
							{
								colonne.setPrimaryKey(true);
							}
						}
						continue;
					}
					String[] mots = def.trim().split("\\s+", 2);
					if (mots[0].length() == 0)
					{
						continue;
					}
					Column c = new Column(mots[0]);
					String type = mots.length > 1 ? mots[1] : "TEXT";
					boolean cle = type.toUpperCase(Locale.ROOT).contains("PRIMARY KEY");
					// Drops PRIMARY KEY and everything after it. "INTEGER PRIMARY KEY
					// AUTOINCREMENT" gives type INTEGER with cle true.
					type = type.replaceAll("(?i)\\s*PRIMARY\\s+KEY.*", "").trim();
					c.setTypeSQL(type.length() == 0 ? "TEXT" : type);
					c.setPrimaryKey(cle);
					t.addColumn(c);
				}
				tables.put(t.getName().toLowerCase(), t);
				continue;
			}
			m = ms_createIndex.matcher(s);
			if (m.matches())
			{
				// An index applies only to a table defined earlier in the text; indexes on other
				// tables are ignored.
				Table t = tables.get(m.group(3).toLowerCase());
				if (t != null)
				{
					String[] cols = m.group(4).split(",");
					for (int i = 0; i < cols.length; i++)
					{
						cols[i] = cols[i].trim();
					}
					t.addIndex(m.group(2), cols, m.group(1) != null);
				}
			}
		}
		return tables;
	}

	/**
	 * @return la description du fichier dans l'analyse, null s'il n'y est pas
	 */
	public Table findTable(String strNom)
	{
		return analyse().get(strNom.toLowerCase());
	}

	/**
	 * @return faux quand l'analyse n'a pas été trouvée dans les assets (ou est vide)
	 */
	public static boolean isAnalyseChargee()
	{
		return !analyse().isEmpty();
	}

	public static List<String> getNomsAnalyse()
	{
		List<String> noms = new ArrayList<String>();
		for (Table t : analyse().values())
		{
			noms.add(t.getName());
		}
		return noms;
	}

	public Table loadTable(String strNom)
	{
		return getTable(strNom, false);
	}

	/**
	 * @return la description du fichier attaché (créé si besoin quand bCreer ou quand l'analyse le décrit)
	 */
	public Table getTable(String strNom, boolean bCreer)
	{
		return attacher(strNom, strNom, bCreer);
	}

	// ----- connexion SQLite -----

	public synchronized SqliteDatabase getBase()
	{
		// A new in-memory connection has no attached files, so the attachment list is cleared with
		// it.
		if (m_base == null || !m_base.isConnected())
		{
			m_base = new SqliteDatabase();
			m_base.openMemoryDatabase();
			m_attaches.clear();
		}
		return m_base;
	}

	public synchronized void fermer()
	{
		if (m_base != null)
		{
			m_base.closeAll();
			m_base = null;
		}
		m_attaches.clear();
	}

	public static String nomSchema(String strNomPhysique)
	{
		return strNomPhysique.toLowerCase().replaceAll("[^a-z0-9_]", "_");
	}

	public File getFichierFic(String strNomPhysique)
	{
		return new File(m_strRepertoire, strNomPhysique.toLowerCase() + ".fic");
	}

	public boolean isAttache(String strNomPhysique)
	{
		return m_attaches.containsKey(nomSchema(strNomPhysique));
	}

	/**
	 * Attache le fichier x.fic (schéma x) et y crée la table X décrite par l'analyse si elle n'existe pas.
	 *
	 * @return la description de la table attachée, null si le fichier n'est ni dans l'analyse ni sur le disque
	 */
	public synchronized Table attacher(String strNomPhysique, String strNomLogique, boolean bCreer)
	{
		String schema = nomSchema(strNomPhysique);
		Table t = m_attaches.get(schema);
		if (t != null)
		{
			return t;
		}
		SqliteDatabase base = getBase();
		Table description = findTable(strNomLogique);
		File fic = getFichierFic(strNomPhysique);
		if (description == null && !fic.exists() && !bCreer)
		{
			return null;
		}
		libererPlace();
		// The parent directory is created so SQLite can create the .fic file on ATTACH.
		fic.getParentFile().mkdirs();
		// Quotes in the path are doubled to keep it inside the SQL string literal.
		if (!base.executeSql("ATTACH DATABASE '" + fic.getPath().replace("'", "''") + "' AS " + schema, false))
		{
			WDHF_Manager.setErreur(70003, "Ouverture du fichier <" + fic.getPath() + "> impossible : " + base.lastErrorMessage);
			return null;
		}
		// table_info rows: index 1 is the name, 2 the declared type, 5 the position in the primary
		// key (0 when not in it). No rows means the table is absent from the file.
		Resultat infos = lire("PRAGMA " + schema + ".table_info(" + strNomLogique + ")", null);
		if (description == null)
		{
			t = new Table(strNomLogique);
			if (infos != null)
			{
				for (Object[] ligne : infos.lignes)
				{
					Column c = new Column(String.valueOf(ligne[1]));
					c.setTypeSQL(ligne[2] == null ? "TEXT" : String.valueOf(ligne[2]));
					c.setPrimaryKey(ligne[5] != null && ((Number) ligne[5]).intValue() > 0);
					t.addColumn(c);
				}
			}
			t.setSchema(schema);
		}
		else
		{
			t = description.copie(schema);
			if (infos == null || infos.lignes.isEmpty())
			{
				// On failure the schema is detached so it is not left attached without being
				// recorded in m_attaches.
				if (!creerTable(t))
				{
					base.executeSql("DETACH DATABASE " + schema, false);
					return null;
				}
			}
		}
		m_attaches.put(schema, t);
		return t;
	}

	private void libererPlace()
	{
		// SQLite does not allow DETACH inside a transaction, so during one nothing is detached and
		// the count may go past the cap.
		if (m_attaches.size() < NB_MAX_ATTACHES || getBase().inTransaction())
		{
			return;
		}
		Iterator<Map.Entry<String, Table>> it = m_attaches.entrySet().iterator();
		while (it.hasNext() && m_attaches.size() >= NB_MAX_ATTACHES)
		{
			Map.Entry<String, Table> e = it.next();
			// A schema that fails to detach stays recorded, and the loop tries the next one.
			if (getBase().executeSql("DETACH DATABASE " + e.getKey(), false))
			{
				it.remove();
			}
		}
	}

	/**
	 * Crée la table et ses clés dans son fichier.
	 */
	public boolean creerTable(Table t)
	{
		SqliteDatabase base = getBase();
		// Opens and ends a transaction only if none is running. Inside the caller's transaction,
		// commit or rollback is left to the caller. If beginTransaction fails, the statements run
		// without one.
		boolean bTransaction = !base.inTransaction() && base.beginTransaction();
		boolean bOk = base.executeAll(base.getColumnNames(t));
		if (!bOk)
		{
			WDHF_Manager.setErreur(70004, "Création du fichier <" + t.getName() + "> impossible : " + base.lastErrorMessage);
		}
		else
		{
			bOk = creerCles(t);
		}
		if (bTransaction)
		{
			if (bOk)
			{
				base.commitTransaction();
			}
			else
			{
				base.rollbackTransaction();
			}
		}
		return bOk;
	}

	public boolean creerCles(Table t)
	{
		SqliteDatabase base = getBase();
		for (Map.Entry<String, String[]> e : t.getIndexes().entrySet())
		{
			String sql = "CREATE " + (t.isUniqueIndex(e.getKey()) ? "UNIQUE " : "") + "INDEX IF NOT EXISTS " + t.getSchema() + "." + e.getKey() + " ON " + t.getName() + " (" + String.join(", ", e.getValue()) + ")";
			if (!base.executeSql(sql, false))
			{
				WDHF_Manager.setErreur(70004, "Création de la clé <" + e.getKey() + "> impossible : " + base.lastErrorMessage);
				return false;
			}
		}
		return true;
	}

	/**
	 * Ajoute au fichier les rubriques de l'analyse qu'il n'a pas, et ses clés (hModifieStructure).
	 */
	public synchronized boolean modifierStructure(String strNom)
	{
		Table t = attacher(strNom, strNom, true);
		if (t == null)
		{
			return false;
		}
		SqliteDatabase base = getBase();
		// The cached list is cleared before the read so it reflects the file. It is cleared again
		// after, so later callers re-read once the columns are added.
		t.setColonnesPresentes(null);
		List<String> presentes = colonnesPresentes(t);
		t.setColonnesPresentes(null);
		for (Column c : t.getColumns().values())
		{
			if (!presentes.contains(c.getName().toLowerCase()))
			{
				// SQLite's ALTER TABLE ADD COLUMN cannot add a PRIMARY KEY column, so that clause
				// is dropped.
				String def = base.buildColumnSql(t, c).replace(" PRIMARY KEY", "");
				if (!base.executeSql("ALTER TABLE " + t.formatName(true, null) + " ADD COLUMN " + def, false))
				{
					WDHF_Manager.setErreur(70004, base.lastErrorMessage);
					return false;
				}
			}
		}
		return creerCles(t);
	}

	/**
	 * @return les noms (en minuscules) des colonnes que la table a réellement dans son fichier
	 */
	public List<String> colonnesPresentes(Table t)
	{
		if (t.getColonnesPresentes() != null)
		{
			return t.getColonnesPresentes();
		}
		List<String> noms = new ArrayList<String>();
		Resultat infos = lire("PRAGMA " + t.getSchema() + ".table_info(" + t.getName() + ")", null);
		if (infos != null)
		{
			for (Object[] ligne : infos.lignes)
			{
				noms.add(String.valueOf(ligne[1]).toLowerCase());
			}
			t.setColonnesPresentes(noms);
		}
		return noms;
	}

	public synchronized void detacher(String strNomPhysique)
	{
		String schema = nomSchema(strNomPhysique);
		if (m_attaches.containsKey(schema) && m_base != null && !m_base.inTransaction())
		{
			if (m_base.executeSql("DETACH DATABASE " + schema, false))
			{
				m_attaches.remove(schema);
			}
		}
	}

	/**
	 * Attache les fichiers de l'analyse qu'un texte SQL nomme.
	 */
	public List<String> attacherFichiersDe(String strSQL)
	{
		List<String> noms = new ArrayList<String>();
		// Every non-alphanumeric character becomes a space, padded at both ends, so names match
		// only as whole words. "FROM Clients," gives " from clients  ", which contains " clients
		// ".
		String sql = " " + strSQL.toLowerCase().replaceAll("[^a-z0-9_]", " ") + " ";
		for (Table t : analyse().values())
		{
			if (sql.contains(" " + t.getName().toLowerCase() + " "))
			{
				attacher(t.getName(), t.getName(), true);
				noms.add(t.getName());
			}
		}
		File[] fics = new File(m_strRepertoire).listFiles();
		if (fics != null)
		{
			for (File f : fics)
			{
				String n = f.getName().toLowerCase();
				String nom = n.endsWith(".fic") ? n.substring(0, n.length() - 4) : null;
				// Files on disk that the analysis does not describe are attached only when named,
				// and never created.
				if (nom != null && findTable(nom) == null && sql.contains(" " + nom + " "))
				{
					attacher(nom, nom, false);
					noms.add(nom);
				}
			}
		}
		return noms;
	}

	// ----- exécution -----

	public synchronized boolean executer(String strSQL)
	{
		SqliteDatabase base = getBase();
		if (!base.executeSql(strSQL, false))
		{
			// Error 70018 from the base is passed through; any other failure is reported as 70200.
			WDHF_Manager.setErreur(base.getLastError() == 70018 ? 70018 : 70200, base.lastErrorMessage + "\r\n" + strSQL);
			return false;
		}
		return true;
	}

	/**
	 * Exécute une requête de lecture.
	 *
	 * @param typeur donne la rubrique typée d'une colonne du résultat (null : colonne lue telle quelle)
	 * @return null en cas d'erreur
	 */
	public synchronized Resultat lire(String strSQL, Function<String, Column> typeur)
	{
		SqliteDatabase base = getBase();
		if (!base.executeSql(strSQL, true))
		{
			WDHF_Manager.setErreur(70200, base.lastErrorMessage + "\r\n" + strSQL);
			return null;
		}
		Table t = new Table("resultat");
		Column[] colonnes = colonnesResultat(t, base.getCursorColumnNames(), typeur);
		List<Object[]> lignes = lireLignes(base, t);
		if (lignes == null)
		{
			WDHF_Manager.setErreur(70200, base.lastErrorMessage + "\r\n" + strSQL);
			return null;
		}
		return new Resultat(colonnes, lignes);
	}

	/**
	 * Colonnes du résultat ajoutées à t : une par nom, du type que donne typeur (dynamique sinon).
	 */
	protected static Column[] colonnesResultat(Table t, String[] noms, Function<String, Column> typeur)
	{
		// No column names (null) gives an empty result layout.
		Column[] colonnes = new Column[noms == null ? 0 : noms.length];
		for (int i = 0; i < colonnes.length; i++)
		{
			Column modele = typeur == null ? null : typeur.apply(noms[i]);
			colonnes[i] = new Column(noms[i], modele == null ? Column.TYPE_DYNAMIQUE : modele.getType());
			t.addColumn(colonnes[i]);
		}
		return colonnes;
	}

	/**
	 * Lit les lignes du curseur en cours selon les types des colonnes de t.
	 */
	public List<Object[]> lireLignes(SqliteDatabase base, Table t)
	{
		RowBuffer tampon = new RowBuffer();
		if (base.fetchRows(t, tampon) < 0)
		{
			return null;
		}
		return tampon.getRows();
	}

	/**
	 * Lit selon les colonnes données (même ordre que le SELECT).
	 */
	public synchronized List<Object[]> lireTable(String strSQL, Table t)
	{
		SqliteDatabase base = getBase();
		if (!base.executeSql(strSQL, true))
		{
			WDHF_Manager.setErreur(70200, base.lastErrorMessage + "\r\n" + strSQL);
			return null;
		}
		return lireLignes(base, t);
	}

	public synchronized long lireEntier(String strSQL)
	{
		Resultat r = lire(strSQL, null);
		// A failed query, no row and a NULL value all give 0.
		if (r == null || r.lignes.isEmpty() || r.lignes.get(0)[0] == null)
		{
			return 0L;
		}
		return ((Number) r.lignes.get(0)[0]).longValue();
	}

	// ----- transactions -----

	/**
	 * Copie de chaque fichier modifié depuis le début de la transaction (null : le fichier n'existait pas).
	 * Chaque fichier est copié avant sa première modification ; l'annulation remet les copies en place.
	 */
	private LinkedHashMap<String, File> m_sauvegardes = null;

	public synchronized boolean debutTransaction()
	{
		// A second call keeps the copies already taken. There is no nesting: one finTransaction or
		// annuleTransaction ends everything.
		if (m_sauvegardes == null)
		{
			m_sauvegardes = new LinkedHashMap<String, File>();
		}
		return true;
	}

	/**
	 * A appeler avant toute écriture dans un fichier de données.
	 */
	public synchronized boolean avantModification(String strNomPhysique)
	{
		if (m_sauvegardes == null)
		{
			return true;
		}
		// The key is the lowercased physical name, not nomSchema, so getFichierFic in
		// annuleTransaction finds the same file.
		String schema = strNomPhysique.toLowerCase();
		// Only the first modification copies, so the copy holds the file as it was when the
		// transaction began.
		if (m_sauvegardes.containsKey(schema))
		{
			return true;
		}
		File fic = getFichierFic(strNomPhysique);
		File copie = null;
		if (fic.exists())
		{
			copie = new File(fic.getPath() + ".trs");
			try
			{
				Files.copy(fic.toPath(), copie.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			catch (IOException e)
			{
				WDHF_Manager.setErreur(70500, "Transaction : copie du fichier <" + fic.getPath() + "> impossible : " + e.getMessage());
				return false;
			}
		}
		// null records that the file did not exist; annuleTransaction then deletes it.
		m_sauvegardes.put(schema, copie);
		return true;
	}

	public synchronized boolean finTransaction()
	{
		if (m_sauvegardes == null)
		{
			return false;
		}
		// Writes already went into the files, so validating only discards the copies.
		for (File copie : m_sauvegardes.values())
		{
			if (copie != null)
			{
				copie.delete();
			}
		}
		m_sauvegardes = null;
		return true;
	}

	public synchronized boolean annuleTransaction()
	{
		if (m_sauvegardes == null)
		{
			return false;
		}
		// The connection is closed first so SQLite releases the files before they are replaced or
		// deleted. Attachments are made again later from the restored files.
		fermer();
		boolean bOk = true;
		for (Map.Entry<String, File> e : m_sauvegardes.entrySet())
		{
			File fic = getFichierFic(e.getKey());
			File copie = e.getValue();
			try
			{
				if (copie == null)
				{
					Files.deleteIfExists(fic.toPath());
				}
				else
				{
					Files.move(copie.toPath(), fic.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			catch (IOException ex)
			{
				WDHF_Manager.setErreur(70500, "Transaction : restauration du fichier <" + fic.getPath() + "> impossible : " + ex.getMessage());
				bOk = false;
			}
		}
		m_sauvegardes = null;
		return bOk;
	}

	public synchronized boolean enTransaction()
	{
		return m_sauvegardes != null;
	}
}
