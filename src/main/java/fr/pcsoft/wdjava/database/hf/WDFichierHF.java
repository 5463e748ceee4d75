/*
 * Presents one HF data file as a W-Langage data source backed by an SQL table, reached through its
 * own WDHF_Contexte or the shared one. A read loads the whole file, filtered if a filter is set,
 * into m_tabLignes, sorted by the current key and then by the record-number column. Cell 0 of each
 * row holds that record number. m_nPosition is the cursor in that list, and m_nNumero holds the
 * current record number, so a reload can find the same record again. Writes send INSERT, UPDATE or
 * DELETE directly and set m_bPerime, so the next sequential read reloads before it moves. Most
 * entry points call ouvrir first, which attaches the file and refreshes the columns when the
 * description changes.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;

import java.util.ArrayList;
import java.util.List;

/**
 * Fichier de données HF : la table X de la base SQLite x.fic, lue dans l'ordre d'une clé.
 * Le buffer porte l'enregistrement en cours ; chaque ligne lue commence par le numéro d'enregistrement (rowid).
 */
public class WDFichierHF extends WDSourceDonnees
{
	/**
	 * This name is used to attach the file and to check writes. Error messages use the inherited
	 * m_strNomSource instead.
	 */
	private final String m_strNomPhysique;
	private final WDHF_Contexte m_contexte;
	private Table m_table = null;
	private String m_strCle = null;
	/**
	 * Starts true so the first read loads the rows. Writes, filters, fermer and perimer set it to
	 * true again, and only a successful charger clears it.
	 */
	private boolean m_bPerime = true;
	/**
	 * -1 means there is no current record: at start, after supprimer and after supprimerTout.
	 */
	private long m_nNumero = -1L;
	/**
	 * An SQL condition added to every load and every search. Null means no filter.
	 */
	private String m_strFiltre = null;

	/**
	 * @param contexte contexte du fichier, null pour le répertoire de données en cours
	 */
	public WDFichierHF(String strNom, String strNomPhysique, WDHF_Contexte contexte)
	{
		super(strNom);
		m_strNomPhysique = strNomPhysique;
		m_contexte = contexte;
		m_nDecalage = 1;
		// When the context already knows the table, the columns come from it now. Otherwise they
		// are filled on the first successful ouvrir.
		Table description = contexte().findTable(strNomPhysique);
		if (description != null)
		{
			setColonnesTable(description);
		}
	}

	public WDHF_Contexte contexte()
	{
		// With no context of its own, the shared instance is looked up on every call.
		return m_contexte != null ? m_contexte : WDHF_Contexte.getInstance();
	}

	public String getNomPhysique()
	{
		return m_strNomPhysique;
	}

	private void setColonnesTable(Table t)
	{
		Column[] cols = t.getColumns().values().toArray(new Column[0]);
		// Compares names without regard to case, and types position by position. The column array
		// is replaced only when they differ, so reopening with an identical description keeps the
		// existing m_tabColonnes.
		boolean bIdentiques = cols.length == m_tabColonnes.length;
		for (int i = 0; bIdentiques && i < cols.length; i++)
		{
			bIdentiques = cols[i].getName().equalsIgnoreCase(m_tabColonnes[i].getName()) && cols[i].getType() == m_tabColonnes[i].getType();
		}
		if (!bIdentiques)
		{
			setColonnes(cols);
		}
	}

	/**
	 * Ouvre le fichier (attache x.fic, crée la table décrite par l'analyse si besoin).
	 *
	 * @return null si le fichier ne peut pas être ouvert (erreur HF fixée)
	 */
	public Table ouvrir(boolean bCreer)
	{
		WDHF_Contexte contexte = contexte();
		// Read before attacher is called. A file that was not yet attached then counts as newly
		// opened, even when the same Table object comes back, and its columns and rows are
		// refreshed.
		boolean bAttache = contexte.isAttache(m_strNomPhysique);
		Table t = contexte.attacher(m_strNomPhysique, m_strNomPhysique, bCreer);
		if (t == null)
		{
			// An error already set while attaching is kept. Only when none was set is error 70002
			// recorded.
			if (WDHF_Manager.getErreur() == 0)
			{
				WDHF_Manager.setErreur(70002, "Le fichier <" + m_strNomSource + "> n'existe pas.");
			}
			return null;
		}
		if (t != m_table || !bAttache)
		{
			m_table = t;
			setColonnesTable(t);
			m_bPerime = true;
		}
		return t;
	}

	@Override
	public WDObjet getRubriqueSansCasseNiAccent(String strNom)
	{
		// Opens lazily, only when the file is not open and the name is not yet a known column. If
		// opening still leaves no columns and the analysis was not loaded, an execution error is
		// thrown.
		if (m_table == null && indiceRubrique(strNom) < 0)
		{
			ouvrir(false);
			if (m_tabColonnes.length == 0 && !WDHF_Contexte.isAnalyseChargee())
			{
				throw erreurExecution("Le fichier <" + m_strNomSource + "> est inconnu : l'analyse du projet (assets/oxytrace.sql) n'a pas été trouvée.");
			}
		}
		return super.getRubriqueSansCasseNiAccent(strNom);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		if (propriete == EWDPropriete.PROP_CONNEXION)
		{
			return new WDChaineU(contexte().getDataDirectory());
		}
		return super.getProp(propriete);
	}

	private String listeSelect(Table t)
	{
		List<String> presentes = contexte().colonnesPresentes(t);
		StringBuilder sb = new StringBuilder("SELECT " + contexte().colonneNumero(t));
		for (Column c : m_tabColonnes)
		{
			// A column missing from the physical table is selected as NULL, so each row keeps one
			// cell per buffer column. For example, with columns id, nom and ville where ville is
			// missing, the list is SELECT <number>, id, nom, NULL.
			sb.append(", ").append(presentes.contains(c.getName().toLowerCase()) ? c.getName() : "NULL");
		}
		return sb.toString();
	}

	private String ordre(Table t, String strCle)
	{
		if (strCle == null || strCle.length() == 0)
		{
			// With no key, rows are ordered by record number alone.
			return " ORDER BY " + contexte().colonneNumero(t);
		}
		String[] cols = t.getRubriquesCle(strCle);
		if (cols == null)
		{
			// An unknown key name throws instead of quietly ordering by record number.
			throw erreurExecution("<" + strCle + "> n'est pas une rubrique du fichier <" + m_strNomSource + ">.");
		}
		// The record number is the last sort column, so rows with equal key values keep a fixed
		// order. For example, key "Nom" gives ORDER BY Nom, <number>.
		return " ORDER BY " + String.join(", ", cols) + ", " + contexte().colonneNumero(t);
	}

	/**
	 * Relit le fichier dans l'ordre de la clé, en gardant la position sur l'enregistrement en cours.
	 */
	private boolean charger(String strCle)
	{
		Table t = ouvrir(false);
		if (t == null)
		{
			// If the file cannot be opened, the list is emptied and the state is marked out of
			// range. m_bPerime and m_strCle stay unchanged.
			m_tabLignes = new ArrayList<Object[]>();
			m_bEnDehors = true;
			return false;
		}
		// A reading description whose columns match the SELECT list position by position: first an
		// integer "rowid", then one column per buffer column with its type.
		Table lecture = new Table(t.getName());
		lecture.addColumn(new Column("rowid", Column.TYPE_ENTIER));
		for (Column c : m_tabColonnes)
		{
			lecture.addColumn(new Column(c.getName(), c.getType()));
		}
		String sql = listeSelect(t) + " FROM " + t.formatName(true, null) + (m_strFiltre != null ? " WHERE " + m_strFiltre : "") + ordre(t, strCle);
		List<Object[]> lignes = contexte().lireTable(sql, lecture);
		// A failed read keeps the previous rows, key and stale flag.
		if (lignes == null)
		{
			return false;
		}
		m_tabLignes = lignes;
		m_strCle = strCle;
		m_bPerime = false;
		// Finds the current record again by its number. The result is -1 when there is none, or
		// when it was deleted or filtered out.
		m_nPosition = indiceNumero(m_nNumero);
		return true;
	}

	private int indiceNumero(long nNumero)
	{
		// A negative number ends the loop at once, so -1 is returned without scanning.
		for (int i = 0; nNumero >= 0 && i < m_tabLignes.size(); i++)
		{
			if (((Number) m_tabLignes.get(i)[0]).longValue() == nNumero)
			{
				return i;
			}
		}
		return -1;
	}

	private static boolean memeCle(String a, String b)
	{
		// Null and empty both mean "no key", and other names are compared without regard to case.
		// So memeCle(null, "") and memeCle("Nom", "NOM") are both true.
		return (a == null || a.length() == 0) ? (b == null || b.length() == 0) : a.equalsIgnoreCase(b);
	}

	@Override
	protected void preparerLecture(String strCle)
	{
		// A null key keeps the current browsing key.
		charger(strCle != null ? strCle : m_strCle);
	}

	@Override
	protected boolean lirePosition(int nPosition)
	{
		boolean b = super.lirePosition(nPosition);
		if (b)
		{
			// Remembers which record is now current, so later reloads, modifier and supprimer all
			// aim at the same row.
			m_nNumero = ((Number) m_tabLignes.get(nPosition)[0]).longValue();
		}
		return b;
	}

	@Override
	public boolean lireSuivant(String strCle)
	{
		String cle = strCle != null ? strCle : m_strCle;
		if (m_bPerime || !memeCle(cle, m_strCle))
		{
			// Saved before charger, because charger overwrites m_nPosition.
			int position = m_nPosition;
			boolean bEnDehors = m_bEnDehors;
			if (!charger(cle))
			{
				return false;
			}
			if (m_nPosition < 0)
			{
				// The current record is no longer in the list. If the cursor was past the end, it
				// stays past the end, so the read below fails. Otherwise the old index is kept.
				// Example: deleting the record at index 3 leaves 2, and lirePosition(3) then reads
				// the record that followed it.
				m_nPosition = bEnDehors ? m_tabLignes.size() : position;
			}
		}
		// With no position and the out-of-range flag set, as after a failed search or
		// supprimerTout, reading starts from the first row.
		if (m_nPosition < 0 && m_bEnDehors)
		{
			return lirePosition(0);
		}
		return lirePosition(m_nPosition + 1);
	}

	@Override
	public boolean lirePrecedent(String strCle)
	{
		String cle = strCle != null ? strCle : m_strCle;
		// Read before charger. A negative number means the current record was just deleted, or
		// none was read.
		boolean bSupprime = m_nNumero < 0;
		if (m_bPerime || !memeCle(cle, m_strCle))
		{
			int position = m_nPosition;
			charger(cle);
			// The deleted record is not found again, so the index that supprimer already
			// decremented is restored.
			if (bSupprime && m_nPosition < 0)
			{
				m_nPosition = position;
			}
		}
		// After a deletion, the index already points one row back, so it is read as it is.
		// Example: deleting the record at index 3 leaves 2, and lirePosition(2) reads the record
		// before it.
		return lirePosition(bSupprime ? m_nPosition : m_nPosition - 1);
	}

	@Override
	public boolean lireNumero(long nNumero)
	{
		// Reloads in the current key each time, so rows written since the last load can be found.
		if (!charger(m_strCle))
		{
			return false;
		}
		int i = indiceNumero(nNumero);
		if (i < 0)
		{
			// An unknown number marks the state as out of range and leaves the cursor where it
			// was.
			m_bEnDehors = true;
			return false;
		}
		return lirePosition(i);
	}

	/**
	 * Recherche par la clé dans le fichier ; la lecture suivante continue dans l'ordre de cette clé.
	 */
	@Override
	public boolean lireRecherche(String strCle, WDObjet valeur, boolean bGenerique)
	{
		Table t = ouvrir(false);
		// A name that is neither a key nor a column falls back to the base class search, unless
		// the file could not be opened.
		String[] cols = t == null ? null : t.getRubriquesCle(strCle);
		if (cols == null)
		{
			if (t == null)
			{
				m_bTrouve = false;
				m_bEnDehors = true;
				return false;
			}
			return super.lireRecherche(strCle, valeur, bGenerique);
		}
		WDObjet[] tabValeurs = composantes(valeur, cols.length);
		List<String> conditions = new ArrayList<String>();
		// The loop stops at the shorter of the two lengths, so a partial value for a composite key
		// constrains only the leading columns. For example, key (Nom, Prenom) with one value gives
		// only Nom = ....
		for (int k = 0; k < cols.length && k < tabValeurs.length; k++)
		{
			Column c = t.getField(cols[k]);
			String litteral;
			try
			{
				litteral = contexte().litteral(c, tabValeurs[k]);
			}
			catch (RuntimeException e)
			{
				// If the context cannot build a literal, the value is quoted as text with each
				// quote doubled.
				litteral = "'" + tabValeurs[k].getString().replace("'", "''") + "'";
			}
			// A generic search on a text last component compares a prefix: "Dup" gives substr(Nom,
			// 1, 3) = 'Dup'. Other types always use exact equality.
			if (bGenerique && k == tabValeurs.length - 1 && c.getType() == Column.TYPE_TEXTE)
			{
				String debut = tabValeurs[k].getString();
				conditions.add("substr(" + c.getName() + ", 1, " + debut.length() + ") = '" + debut.replace("'", "''") + "'");
			}
			else
			{
				conditions.add(c.getName() + " = " + litteral);
			}
		}
		// LIMIT 1 combined with the key order returns the first match in key order. The active
		// filter also applies.
		String sql = listeSelect(t) + " FROM " + t.formatName(true, null) + " WHERE " + String.join(" AND ", conditions) + (m_strFiltre != null ? " AND " + m_strFiltre : "") + ordre(t, strCle) + " LIMIT 1";
		Table lecture = new Table(t.getName());
		lecture.addColumn(new Column("rowid", Column.TYPE_ENTIER));
		for (Column c : m_tabColonnes)
		{
			lecture.addColumn(new Column(c.getName(), c.getType()));
		}
		List<Object[]> lignes = contexte().lireTable(sql, lecture);
		// The searched key becomes the browsing key, and the rows are marked stale. The next
		// lireSuivant then reloads in that order and finds the record through m_nNumero.
		m_strCle = strCle;
		m_bPerime = true;
		if (lignes == null || lignes.isEmpty())
		{
			m_bTrouve = false;
			m_bEnDehors = true;
			m_nPosition = -1;
			return false;
		}
		Object[] ligne = lignes.get(0);
		chargerLigne(ligne);
		m_nNumero = ((Number) ligne[0]).longValue();
		// With position -1 and the state in range, the next sequential read reloads and charger
		// sets the cursor to this record's index.
		m_nPosition = -1;
		m_bTrouve = true;
		m_bEnDehors = false;
		return true;
	}

	@Override
	protected int[] indicesCle(String strCle)
	{
		// Reuses the table already open, and opens the file only when none is open.
		Table t = m_table != null ? m_table : ouvrir(false);
		String[] cols = t == null ? null : t.getRubriquesCle(strCle);
		if (cols == null)
		{
			return super.indicesCle(strCle);
		}
		int[] tab = new int[cols.length];
		for (int i = 0; i < cols.length; i++)
		{
			tab[i] = indiceRubrique(cols[i]);
		}
		return tab;
	}

	@Override
	public long getNbEnr()
	{
		Table t = ouvrir(false);
		if (t == null)
		{
			return 0L;
		}
		// Counts every row of the table. m_strFiltre is not applied.
		return contexte().lireEntier("SELECT COUNT(*) FROM " + t.formatName(true, null));
	}

	// ----- écritures -----

	private List<Column> colonnesEcrites(Table t)
	{
		// Only columns that exist in the physical table are written. Other buffer columns are left
		// out of INSERT and UPDATE.
		List<String> presentes = contexte().colonnesPresentes(t);
		List<Column> liste = new ArrayList<Column>();
		for (Column c : m_tabColonnes)
		{
			if (presentes.contains(c.getName().toLowerCase()))
			{
				liste.add(c);
			}
		}
		return liste;
	}

	/**
	 * HAjoute : ajoute le buffer ; l'identifiant automatique nul ou déjà pris reçoit le suivant.
	 */
	public boolean ajouter()
	{
		Table t = ouvrir(true);
		if (t == null)
		{
			return false;
		}
		// A false answer here stops the write before any SQL is sent.
		if (!contexte().avantModification(m_strNomPhysique))
		{
			return false;
		}
		Column cle = t.getPrimaryKey();
		WDObjet id = null;
		boolean bIdServeur = false;
		if (cle != null)
		{
			id = m_tabValeurs[indiceRubrique(cle.getName())];
			// The id counts as taken when it is 0 or already present. For example, id 0 is taken,
			// id 57 is taken if row 57 exists, and a free id 58 is kept.
			boolean bPris = id.getValeurLong() == 0L || contexte().lireEntier("SELECT COUNT(*) FROM " + t.formatName(true, null) + " WHERE " + cle.getName() + " = " + id.getValeurLong()) > 0;
			// sur un serveur, l'identifiant automatique est donné par le serveur
			bIdServeur = bPris && contexte().isServeur();
			// Numbering is done locally: a taken id gets the next id from the base, and any result
			// of 0 or less becomes 1.
			if (bPris && !bIdServeur)
			{
				long suivant = contexte().getBase().getNextId(t, cle);
				id.setValeur(suivant <= 0 ? 1L : suivant);
			}
		}
		List<String> noms = new ArrayList<String>();
		List<String> valeurs = new ArrayList<String>();
		for (Column c : colonnesEcrites(t))
		{
			// When the server assigns the id, the primary-key column is left out of the INSERT.
			if (bIdServeur && c.getName().equalsIgnoreCase(cle.getName()))
			{
				continue;
			}
			noms.add(c.getName());
			valeurs.add(contexte().litteral(c, m_tabValeurs[indiceRubrique(c.getName())]));
		}
		if (!contexte().executer("INSERT INTO " + t.formatName(true, null) + " (" + String.join(", ", noms) + ") VALUES (" + String.join(", ", valeurs) + ")"))
		{
			return false;
		}
		// On a server with an id chosen here, that id is the record number. In every other case
		// the context's dernierNumero() is used. A server-assigned number is then copied back into
		// the buffer's key.
		m_nNumero = contexte().isServeur() && !bIdServeur && id != null ? id.getValeurLong() : contexte().dernierNumero();
		if (bIdServeur)
		{
			id.setValeur(m_nNumero);
		}
		// Marked stale so the next read loads the new row. The cursor index is not moved.
		m_bPerime = true;
		m_bEnDehors = false;
		return true;
	}

	private Table ouvrirEnregistrementEnCours()
	{
		Table t = ouvrir(false);
		if (t == null || !contexte().avantModification(m_strNomPhysique))
		{
			return null;
		}
		// Modifying or deleting needs a current record. Without one, error 70010 is set.
		if (m_nNumero < 0)
		{
			WDHF_Manager.setErreur(70010, "Pas d'enregistrement en cours dans le fichier <" + m_strNomSource + ">.");
			return null;
		}
		return t;
	}

	/**
	 * HModifie : écrit le buffer sur l'enregistrement en cours.
	 */
	public boolean modifier()
	{
		Table t = ouvrirEnregistrementEnCours();
		if (t == null)
		{
			return false;
		}
		StringBuilder sb = new StringBuilder();
		for (Column c : colonnesEcrites(t))
		{
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(c.getName()).append(" = ").append(contexte().litteral(c, m_tabValeurs[indiceRubrique(c.getName())]));
		}
		// The row is targeted by the record-number column, not by the key values in the buffer.
		if (!contexte().executer("UPDATE " + t.formatName(true, null) + " SET " + sb + " WHERE " + contexte().colonneNumero(t) + " = " + m_nNumero))
		{
			return false;
		}
		Column cle = t.getPrimaryKey();
		if (cle != null)
		{
			// With a primary key, the current record is then identified by the key value just
			// written, which may have changed.
			m_nNumero = m_tabValeurs[indiceRubrique(cle.getName())].getValeurLong();
		}
		m_bPerime = true;
		return true;
	}

	/**
	 * HSupprime : supprime l'enregistrement en cours ; la lecture suivante donne celui qui le suivait.
	 */
	public boolean supprimer()
	{
		Table t = ouvrirEnregistrementEnCours();
		if (t == null)
		{
			return false;
		}
		// A stale list is reloaded first, so the cursor points at the current record in fresh
		// rows.
		if (m_bPerime)
		{
			charger(m_strCle);
		}
		if (!contexte().executer("DELETE FROM " + t.formatName(true, null) + " WHERE " + contexte().colonneNumero(t) + " = " + m_nNumero))
		{
			return false;
		}
		// When the loaded list still holds this record at the cursor, the row is removed locally
		// and the cursor steps back one. The next lireSuivant then reads the following row at the
		// same index, with no reload.
		if (!m_bPerime && m_nPosition >= 0 && m_nPosition < m_tabLignes.size() && ((Number) m_tabLignes.get(m_nPosition)[0]).longValue() == m_nNumero)
		{
			m_tabLignes.remove(m_nPosition);
			m_nPosition--;
		}
		else
		{
			if (m_nPosition >= 0)
			{
				// relu après suppression, l'enregistrement suivant prend la place de celui-ci
				m_nPosition--;
			}
			// The list is out of step, so the next read reloads.
			m_bPerime = true;
		}
		// lirePrecedent uses the negative number to tell that the last action was a deletion.
		m_nNumero = -1L;
		return true;
	}

	public boolean supprimerTout()
	{
		// Opens with creation allowed, as ajouter does.
		Table t = ouvrir(true);
		if (t == null)
		{
			return false;
		}
		if (!contexte().avantModification(m_strNomPhysique))
		{
			return false;
		}
		if (!contexte().executer("DELETE FROM " + t.formatName(true, null)))
		{
			return false;
		}
		// The loaded rows and cursor are reset to an empty, out-of-range state.
		m_tabLignes = new ArrayList<Object[]>();
		m_nPosition = -1;
		m_nNumero = -1L;
		m_bEnDehors = true;
		m_bPerime = true;
		return true;
	}

	@Override
	public void raz()
	{
		// Opens first, so the column list is up to date before the base reset.
		ouvrir(false);
		super.raz();
	}

	/**
	 * HFiltre : limite le parcours aux valeurs de la clé entre un minimum et un maximum, et à une condition.
	 *
	 * @return la clé de parcours
	 */
	public String filtrer(String strCle, WDObjet minimum, WDObjet maximum, String strCondition)
	{
		Table t = ouvrir(false);
		if (t == null)
		{
			return "";
		}
		List<String> conditions = new ArrayList<String>();
		// Only the first key column gets the bounds. For example, key (Nom, Prenom) with minimum
		// "B" gives Nom >= 'B'.
		String[] cols = strCle == null || strCle.length() == 0 ? null : t.getRubriquesCle(strCle);
		if (cols != null && cols.length > 0)
		{
			Column c = t.getField(cols[0]);
			if (minimum != null)
			{
				conditions.add(cols[0] + " >= " + contexte().litteral(c, minimum));
			}
			if (maximum != null)
			{
				conditions.add(cols[0] + " <= " + contexte().litteral(c, maximum));
			}
		}
		if (strCondition != null && strCondition.trim().length() > 0)
		{
			// Wrapped in parentheses, so an OR inside the condition stays inside the AND.
			conditions.add("(" + strCondition + ")");
		}
		// Replaces any previous filter rather than combining with it. With no condition at all,
		// the filter is removed.
		m_strFiltre = conditions.isEmpty() ? null : String.join(" AND ", conditions);
		m_bPerime = true;
		m_strCle = strCle;
		// A null key is returned as an empty string.
		return strCle == null ? "" : strCle;
	}

	public void desactiverFiltre()
	{
		m_strFiltre = null;
		m_bPerime = true;
	}

	public void fermer()
	{
		// m_table and the columns are kept. The next ouvrir sees the file as not attached,
		// refreshes the columns and marks the rows stale.
		contexte().detacher(m_strNomPhysique);
		m_bPerime = true;
	}

	/**
	 * Après une annulation de transaction ou une requête qui a modifié le fichier.
	 */
	public void perimer()
	{
		m_bPerime = true;
	}

	@Override
	public String listeRubriques()
	{
		// Opens first, so the columns are read from the table before they are listed.
		ouvrir(false);
		return super.listeRubriques();
	}
}
