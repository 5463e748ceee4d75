/*
 * Treats the data files of a client/server connection as tables of a remote database reached over
 * JDBC through MySqlDialect, instead of files attached to a local SQLite connection. ouvrir must
 * succeed before executer, lire or lireTable do anything; until then connectee sets a connection
 * error and they fail. Table descriptions are cached in m_tables under the lowercase physical
 * name: attacher fills the cache from the analysis or from a zero-row SELECT, and fermer empties
 * it. Every failure goes through echec, which tells a lost connection apart from an SQL error.
 * Dates are converted to HF form when rows are read, and HF date strings are converted to SQL form
 * when literals are written.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.database.hf.jdbc.MySqlDialect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Contexte HF d'une connexion Client/Serveur ("WinDevClientServeurHF") : les fichiers sont les tables de la base du
 * serveur, atteinte par JDBC (jdbc/MySqlDialect, pilote MariaDB). Le numéro d'enregistrement d'un fichier est son
 * identifiant automatique (clé primaire). Une connexion perdue appelle la procédure de hSurErreur.
 */
public class WDHF_ContexteServeur extends WDHF_Contexte
{
	/**
	 * Driver class name handed to connect together with the URL built from the connection's server
	 * and database.
	 */
	private static final String PILOTE = "org.mariadb.jdbc.Driver";
	/**
	 * Error code used both when ouvrir cannot connect and when an operation runs without an open
	 * connection.
	 */
	private static final int ERREUR_CONNEXION = 70300;

	/**
	 * Supplies server, database, user and password; its name is also the key passed to the parent
	 * constructor.
	 */
	private final WDHF_Connexion m_connexion;
	/**
	 * Null until ouvrir succeeds, and set back to null by fermer, including after a lost
	 * connection is detected in echec.
	 */
	private MySqlDialect m_base = null;
	/**
	 * Attached table descriptions keyed by lowercase physical name; it takes the place of the
	 * parent's SQLite attachment map.
	 */
	private final Map<String, Table> m_tables = new HashMap<String, Table>();

	public WDHF_ContexteServeur(WDHF_Connexion connexion)
	{
		super(connexion.getNomConnexion());
		m_connexion = connexion;
	}

	/**
	 * HOuvreConnexion : connexion au serveur (SERVEUR = adresse:port) et à sa base.
	 */
	public synchronized boolean ouvrir()
	{
		// Closing first drops any previous connection and every cached description, so a reopened
		// connection describes its tables again.
		fermer();
		MySqlDialect base = new MySqlDialect();
		String url = base.buildConnectionString(m_connexion.getServeur().getString().trim(), m_connexion.getBaseDeDonnees().getString().trim(), "", "", -1);
		try
		{
			if (!base.connect(url, m_connexion.getUtilisateur().getString(), m_connexion.getMotDePasse(), base.getProductName(), PILOTE))
			{
				WDHF_Manager.setErreur(ERREUR_CONNEXION, "Connexion impossible au serveur <" + m_connexion.getServeur().getString() + ">.");
				return false;
			}
		}
		catch (WDException e)
		{
			// The exception is cleared so the failure is reported only through the HF error and
			// the false return.
			WDException.reset();
			WDHF_Manager.setErreur(ERREUR_CONNEXION, e.getMessage());
			return false;
		}
		// Assigned only after a successful connect, so connectee keeps refusing work while the
		// connection is not open.
		m_base = base;
		return true;
	}

	@Override
	public synchronized void fermer()
	{
		// Cleared even when no connection exists, so cached descriptions never outlive the
		// connection they were read from.
		m_tables.clear();
		if (m_base != null)
		{
			try
			{
				m_base.disconnect();
			}
			catch (WDException e)
			{
				WDException.reset();
			}
			m_base = null;
		}
	}

	@Override
	public boolean isServeur()
	{
		return true;
	}

	private boolean connectee()
	{
		if (m_base == null || !m_base.isConnected())
		{
			WDHF_Manager.setErreur(ERREUR_CONNEXION, "La connexion <" + m_connexion.getNomConnexion() + "> n'est pas ouverte.");
			return false;
		}
		return true;
	}

	/**
	 * Après un échec : si la connexion au serveur est perdue, la procédure de hSurErreur est appelée ; sinon l'erreur SQL est fixée.
	 */
	private void echec(String strSQL)
	{
		// The message is built before anything else because fermer, called on a lost connection,
		// sets m_base to null.
		String message = m_base.errorMessage + "\r\n" + strSQL;
		// When the driver reports the connection gone, it is closed and perteConnexion is called
		// instead of setting an SQL error.
		if (!m_base.isConnected())
		{
			fermer();
			WDHF_Manager.perteConnexion("Connexion perdue avec le serveur <" + m_connexion.getServeur().getString() + "> : " + message);
			return;
		}
		// Driver error code 1062 is reported as 70018; any other driver error is reported as
		// 70200.
		WDHF_Manager.setErreur(m_base.errorCode == 1062 ? 70018 : 70200, message);
	}

	@Override
	public boolean isAttache(String strNomPhysique)
	{
		return m_tables.containsKey(strNomPhysique.toLowerCase());
	}

	/**
	 * La table du serveur, décrite par l'analyse (ou par ses colonnes quand l'analyse ne la décrit pas).
	 */
	@Override
	public synchronized Table attacher(String strNomPhysique, String strNomLogique, boolean bCreer)
	{
		// A cached description is returned without contacting the server.
		Table t = m_tables.get(strNomPhysique.toLowerCase());
		if (t != null)
		{
			return t;
		}
		Table description = findTable(strNomLogique);
		// The analysis name is queried when the analysis describes the file; otherwise the
		// physical name is used as the table name.
		String nom = description != null ? description.getName() : strNomPhysique;
		// LIMIT 0 fetches only the column names; on failure lire has already reported the error
		// and nothing is cached.
		Resultat r = lire("SELECT * FROM " + nom + " LIMIT 0", null);
		if (r == null)
		{
			return null;
		}
		List<String> presentes = new ArrayList<String>();
		for (Column c : r.colonnes)
		{
			presentes.add(c.getName().toLowerCase());
		}
		if (description != null)
		{
			t = description.copie(null);
		}
		else
		{
			t = new Table(nom);
			for (Column c : r.colonnes)
			{
				// Without an analysis description the server's columns are taken as dynamic, since
				// the zero-row result carries no HF types.
				t.addColumn(new Column(c.getName(), Column.TYPE_DYNAMIQUE));
			}
		}
		// Records the server's real columns so colonnesPresentes can answer later without a query.
		t.setColonnesPresentes(presentes);
		m_tables.put(strNomPhysique.toLowerCase(), t);
		return t;
	}

	@Override
	public List<String> colonnesPresentes(Table t)
	{
		// Never queries the server: it returns the list recorded by attacher, or an empty list
		// when none was recorded.
		return t.getColonnesPresentes() != null ? t.getColonnesPresentes() : new ArrayList<String>();
	}

	@Override
	public synchronized void detacher(String strNomPhysique)
	{
		// Only forgets the cached description; nothing is sent to the server.
		m_tables.remove(strNomPhysique.toLowerCase());
	}

	@Override
	public boolean creerCles(Table t)
	{
		// No key is created on the server; returning true lets callers that create keys carry on.
		return true;
	}

	@Override
	public boolean avantModification(String strNomPhysique)
	{
		// No file copy is made before a change, so the parent's file-backup transactions do not
		// apply here.
		return true;
	}

	@Override
	public synchronized boolean executer(String strSQL)
	{
		if (!connectee())
		{
			return false;
		}
		if (!m_base.executeUpdate(strSQL, 0))
		{
			echec(strSQL);
			return false;
		}
		return true;
	}

	@Override
	public synchronized Resultat lire(String strSQL, Function<String, Column> typeur)
	{
		if (!connectee())
		{
			return null;
		}
		if (!m_base.executeQuery(strSQL, true))
		{
			echec(strSQL);
			return null;
		}
		Table t = new Table("resultat");
		Column[] colonnes = colonnesResultat(t, m_base.getCursorColumnNames(), typeur);
		// On a fetch failure lignes has already called echec, so null is returned without a second
		// error.
		List<Object[]> lignes = lignes(t, strSQL);
		return lignes == null ? null : new Resultat(colonnes, lignes);
	}

	@Override
	public synchronized List<Object[]> lireTable(String strSQL, Table t)
	{
		if (!connectee())
		{
			return null;
		}
		if (!m_base.executeQuery(strSQL, true))
		{
			echec(strSQL);
			return null;
		}
		return lignes(t, strSQL);
	}

	/**
	 * Lignes du résultat en cours ; les dates et heures prennent le format HF.
	 */
	private List<Object[]> lignes(Table t, String strSQL)
	{
		RecordReader lecteur = new RecordReader();
		// A negative fetch count means the read failed.
		if (m_base.fetchRows(t, lecteur) < 0)
		{
			echec(strSQL);
			return null;
		}
		// Row values are matched to columns by position in the table's column order.
		Column[] colonnes = t.getColumns().values().toArray(new Column[0]);
		for (Object[] ligne : lecteur.getRecords())
		{
			for (int i = 0; i < ligne.length; i++)
			{
				if (ligne[i] instanceof java.util.Date)
				{
					// Example: a java.sql.Time read into a dynamic column has no date or time
					// type, so it is converted as TYPE_HEURE.
					int type = colonnes[i].getType();
					if (type != Column.TYPE_DATE && type != Column.TYPE_HEURE && type != Column.TYPE_DATEHEURE)
					{
						type = ligne[i] instanceof java.sql.Date ? Column.TYPE_DATE : ligne[i] instanceof java.sql.Time ? Column.TYPE_HEURE : Column.TYPE_DATEHEURE;
					}
					// Values are replaced inside the row arrays, which are the ones returned.
					ligne[i] = m_base.convertValue(ligne[i], type);
				}
			}
		}
		return lecteur.getRecords();
	}

	@Override
	public String colonneNumero(Table t)
	{
		// The primary key serves as record number; a table without one falls back to the parent's
		// rowid.
		Column cle = t.getPrimaryKey();
		return cle != null ? cle.getName() : super.colonneNumero(t);
	}

	@Override
	public long dernierNumero()
	{
		// Read on the same connection that ran the insert.
		return lireEntier("SELECT LAST_INSERT_ID()");
	}

	/**
	 * Littéral MariaDB : dates et heures HF (AAAAMMJJHHMMSSCCC) au format SQL, vides à NULL ; antislash échappé.
	 */
	@Override
	public String litteral(Column c, WDObjet valeur)
	{
		if (valeur == null || valeur.isValeurNull())
		{
			return "NULL";
		}
		switch (c.getType())
		{
			case Column.TYPE_DATE:
			case Column.TYPE_DATEHEURE:
			case Column.TYPE_HEURE:
			{
				String s = valeur.getString().trim();
				// A value made only of zeros and spaces, such as an empty time "0000", is written
				// as NULL.
				if (s.replaceAll("[0 ]", "").length() == 0)
				{
					return "NULL";
				}
				if (c.getType() == Column.TYPE_HEURE)
				{
					// A time is prefixed with eight zeros so the same offsets serve dates, times
					// and date-times.
					s = "00000000" + s;
				}
				// Example: time "1430" becomes "000000001430", is padded to seventeen characters,
				// and yields '14:30:00.000'.
				s = (s + "00000000000000000").substring(0, 17);
				String date = s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
				String heure = s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14) + "." + s.substring(14, 17);
				return "'" + (c.getType() == Column.TYPE_DATE ? date : c.getType() == Column.TYPE_HEURE ? heure : date + " " + heure) + "'";
			}
			default:
				// Other types use the column's own literal, with backslashes doubled so the server
				// reads them as plain characters.
				return c.litteral(valeur).replace("\\", "\\\\");
		}
	}
}
