/*
 * Describes a WDR query as an abstract data source: a subclass builds a node tree through
 * initArbre, and the nodes render that tree as SQL with parameter values substituted. Parameters
 * are given by name through getRubriqueSansCasseNiAccent, which hands out a ValeurParametre kept
 * in m_parametres; executer renders the SQL, forgets every given value, attaches the query's files
 * in the current WDHF_Contexte, then either runs a change or loads the result into the inherited
 * row buffer. A node renders null when it depends on a parameter that was not given, and AND/OR
 * groups and WHERE drop such parts, which is how an unfilled condition disappears. initArbre is
 * called again by each entry point that needs the tree.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDNumeric;
import fr.pcsoft.wdjava.core.types.database.WDSourceDonnees;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Requête WDR : l'arbre construit par initArbre(), sa traduction en SQL et son résultat, lu par le même buffer
 * d'enregistrement qu'un fichier de données. Les paramètres se donnent par getRubriqueSansCasseNiAccent(param).setValeur ;
 * une condition dont un paramètre n'a pas été donné est ignorée (règle HF), et les paramètres sont oubliés après
 * chaque exécution.
 */
public abstract class WDDescRequeteWDR extends WDSourceDonnees
{
	/**
	 * Type codes compared with Requete.getType; executer treats every type other than
	 * REQUETE_SELECT as a change run without reading rows.
	 */
	public static final int REQUETE_SELECT = 1;
	public static final int REQUETE_UPDATE = 3;
	public static final int REQUETE_INSERT = 4;
	public static final int REQUETE_DELETE = 5;

	/**
	 * Valeurs des paramètres d'une exécution : null pour un paramètre non donné.
	 */
	public interface Parametres
	{
		/**
		 * Returns null for a parameter that was not given, which makes the nodes depending on it
		 * render null.
		 */
		WDObjet getValeurParametre(String strNom);
	}

	/**
	 * Keyed by the normaliser form of the name, the same key used when parameters are handed out
	 * and when getValeurParametre looks them up.
	 */
	private final HashMap<String, ValeurParametre> m_parametres = new HashMap<String, ValeurParametre>();
	/**
	 * Filled from the tree on first use and kept for the life of the object.
	 */
	private List<String> m_nomsParametres = null;
	/**
	 * True after a successful SELECT execution; annuler resets it, and lirePremier executes first
	 * while it is false.
	 */
	private boolean m_bExecutee = false;

	/**
	 * Valeur d'un paramètre de la requête : Null tant qu'il n'est pas donné.
	 */
	public static class ValeurParametre extends WDObjet
	{
		private WDObjet m_valeur = null;

		@Override
		public WDObjet getValeur()
		{
			// Answers the NULL object, never null, while no value is given.
			return m_valeur != null ? m_valeur : WDObjet.NULL;
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			// The value is unwrapped first; null, NULL or a null-valued object empties the
			// parameter, so assigning Null removes its condition.
			WDObjet v = valeur == null ? null : valeur.getValeur();
			if (v == null || v == WDObjet.NULL || v.isValeurNull())
			{
				m_valeur = null;
				return;
			}
			try
			{
				// Stores the result of getClone, and the value itself when cloning throws a
				// RuntimeException.
				m_valeur = v.getClone();
			}
			catch (RuntimeException e)
			{
				m_valeur = v;
			}
		}

		public boolean isDonne()
		{
			return m_valeur != null;
		}

		/**
		 * Called for each parameter after every execution, so values must be given again before
		 * the next one.
		 */
		void oublier()
		{
			m_valeur = null;
		}
	}

	public WDDescRequeteWDR()
	{
		WDHF_Manager.init();
	}

	@Override
	public WDObjet getNom()
	{
		return new WDChaineU(getNomLogique());
	}

	@Override
	public String getNomSource()
	{
		return getNomLogique();
	}

	private List<String> nomsParametres()
	{
		if (m_nomsParametres == null)
		{
			m_nomsParametres = getListeParametres();
		}
		return m_nomsParametres;
	}

	/**
	 * Paramètre de la requête de ce nom, ou rubrique du résultat.
	 */
	@Override
	public WDObjet getRubriqueSansCasseNiAccent(String strNom)
	{
		String nom = normaliser(strNom);
		for (String p : nomsParametres())
		{
			if (normaliser(p).equals(nom))
			{
				// Created on first access and kept, so the same object is returned on every later
				// lookup of that name.
				ValeurParametre v = m_parametres.get(nom);
				if (v == null)
				{
					v = new ValeurParametre();
					m_parametres.put(nom, v);
				}
				return v;
			}
		}
		// Before any execution there are no columns yet, so they are derived from the tree to make
		// result rubrics addressable.
		if (m_tabColonnes.length == 0)
		{
			setColonnes(colonnesArbre(initArbre()));
		}
		return super.getRubriqueSansCasseNiAccent(strNom);
	}

	/**
	 * @return la valeur donnée au paramètre, null s'il n'est pas donné
	 */
	public WDObjet getValeurParametre(String strNom)
	{
		// Unknown names and parameters not given both yield null, so nodes treat them alike.
		ValeurParametre v = m_parametres.get(normaliser(strNom));
		return v != null && v.isDonne() ? v.getValeur() : null;
	}

	private Column[] colonnesArbre(Requete arbre)
	{
		List<Column> liste = new ArrayList<Column>();
		for (String alias : arbre.getAliasSelect())
		{
			Column modele = typeColonne(arbre, alias);
			// A result column whose origin is not found in the analysis is typed as text.
			liste.add(new Column(alias, modele == null ? Column.TYPE_TEXTE : modele.getType()));
		}
		return liste.toArray(new Column[0]);
	}

	private static Column typeColonne(Requete arbre, String strNom)
	{
		String[] origine = arbre.getOrigine(strNom);
		if (origine == null)
		{
			return null;
		}
		// Types are looked up in the analysis of the current context.
		Table t = WDHF_Contexte.getInstance().findTable(origine[0]);
		return t == null ? null : t.getField(origine[1]);
	}

	/**
	 * HExécuteRequête : exécute la requête avec les paramètres donnés et lit le premier enregistrement du résultat.
	 */
	public boolean executer()
	{
		Requete arbre = initArbre();
		// The SQL is generated before the values are forgotten, so each given value is used by
		// exactly this execution.
		String sql = arbre.genererSQL(this::getValeurParametre);
		// Values are forgotten even when a later step fails and the method returns false.
		for (ValeurParametre v : m_parametres.values())
		{
			v.oublier();
		}
		WDHF_Contexte contexte = WDHF_Contexte.getInstance();
		for (String f : getListeFichiers())
		{
			// Each file is attached, created if needed; the first failure stops before any SQL
			// runs.
			if (contexte.attacher(f, f, true) == null)
			{
				return false;
			}
		}
		if (arbre.getType() != REQUETE_SELECT)
		{
			for (String f : getListeFichiers())
			{
				// Each file is announced before the change; in the SQLite context this copies it
				// when a transaction is open, and a failed copy aborts.
				if (!contexte.avantModification(f))
				{
					return false;
				}
			}
			boolean bOk = contexte.executer(sql);
			for (String f : getListeFichiers())
			{
				// Every file is marked stale after the change, whether it succeeded or not.
				WDHF_Manager.getFichier(f).perimer();
			}
			annuler();
			return bOk;
		}
		// The typer maps each result column to the type of the analysis rubric it was selected
		// from.
		WDHF_Contexte.Resultat r = contexte.lire(sql, nom -> typeColonne(arbre, nom));
		if (r == null)
		{
			annuler();
			return false;
		}
		setResultat(r.colonnes, r.lignes);
		m_bExecutee = true;
		// Positions the buffer on the first row of the result.
		lirePosition(0);
		return true;
	}

	/**
	 * HLitPremier sur une requête pas encore exécutée l'exécute.
	 */
	@Override
	public boolean lirePremier(String strCle)
	{
		if (!m_bExecutee)
		{
			// A query not yet executed runs now; the result is true only when it returned at least
			// one row.
			return executer() && !m_tabLignes.isEmpty();
		}
		return super.lirePremier(strCle);
	}

	@Override
	public void annuler()
	{
		super.annuler();
		m_bExecutee = false;
	}

	public abstract String getNomLogique();

	public abstract String getCodeSQLOriginal();

	public abstract Requete initArbre() throws WDInvalidSQLException;

	public abstract String getNomFichier(int nIndice);

	public abstract String getAliasFichier(int nIndice);

	/**
	 * @return les noms des fichiers de données de la requête
	 */
	public List<String> getListeFichiers()
	{
		List<String> liste = new ArrayList<String>();
		// Indices are read until getNomFichier returns null.
		for (int i = 0; getNomFichier(i) != null; i++)
		{
			liste.add(getNomFichier(i));
		}
		return liste;
	}

	/**
	 * @return les noms des paramètres de la requête, dans l'ordre où l'arbre les nomme
	 */
	public List<String> getListeParametres()
	{
		List<String> liste = new ArrayList<String>();
		// Names come in tree traversal order; a parameter named twice appears twice.
		initArbre().collecterParametres(liste);
		return liste;
	}

	/**
	 * Traduit l'arbre en SQL, paramètres remplacés par leurs valeurs.
	 */
	public String genererSQL(Parametres parametres)
	{
		Requete requete = initArbre();
		return requete.genererSQL(parametres);
	}

	public static String chaineSQL(String strValeur)
	{
		// Embedded quotes are doubled: l'an becomes 'l''an'.
		return "'" + strValeur.replace("'", "''") + "'";
	}

	/**
	 * Littéral SQL d'une valeur W-Langage.
	 */
	public static String litteralSQL(WDObjet valeur)
	{
		if (valeur == null || valeur.isValeurNull())
		{
			return "NULL";
		}
		WDObjet v = valeur.getValeur();
		if (v instanceof WDBooleen)
		{
			return v.getBoolean() ? "1" : "0";
		}
		if (v instanceof WDNumeric)
		{
			double d = v.getDouble();
			// Whole values below 1e15 are written without a decimal part: 3.0 gives 3, while 2.5
			// gives 2.5.
			if (d == Math.rint(d) && Math.abs(d) < 1e15)
			{
				return String.valueOf(v.getValeurLong());
			}
			return String.valueOf(d);
		}
		// Any other type is written as a quoted string.
		return chaineSQL(v.getString());
	}

	private static String litteralElement(String strElement)
	{
		String s = strElement.trim();
		// Example: 12 stays 12, 'ab' is re-quoted with its inner quotes escaped, and plain ab
		// becomes 'ab'.
		if (s.matches("-?[0-9]+"))
		{
			return s;
		}
		if (s.length() >= 2 && s.startsWith("'") && s.endsWith("'"))
		{
			return chaineSQL(s.substring(1, s.length() - 1));
		}
		return chaineSQL(s);
	}

	// ----- noeuds de l'arbre -----

	public static abstract class Noeud
	{
		protected String m_strNom = "";
		protected String m_strAlias = "";
		protected final List<Noeud> m_tabElements = new ArrayList<Noeud>();
		/**
		 * Option values are strings; isOption treats only "1" as set.
		 */
		protected final Map<EWDOptionRequete, String> m_options = new EnumMap<EWDOptionRequete, String>(EWDOptionRequete.class);

		public void setNom(String strNom)
		{
			m_strNom = strNom;
		}

		public void setAlias(String strAlias)
		{
			m_strAlias = strAlias;
		}

		public String getNom()
		{
			return m_strNom;
		}

		public String getAlias()
		{
			return m_strAlias;
		}

		public void ajouterElement(Noeud element)
		{
			m_tabElements.add(element);
		}

		public void ajouterOption(EWDOptionRequete option, String strValeur)
		{
			m_options.put(option, strValeur);
		}

		protected boolean isOption(EWDOptionRequete option)
		{
			return "1".equals(m_options.get(option));
		}

		/**
		 * By default a node reports the parameters of its children; Parametre and Jointure report
		 * their own way.
		 */
		void collecterParametres(List<String> liste)
		{
			for (Noeud n : m_tabElements)
			{
				n.collecterParametres(liste);
			}
		}

		/**
		 * @return le SQL du noeud, ou null quand il dépend d'un paramètre non donné
		 */
		abstract String sql(Parametres parametres);
	}

	public static class Rubrique extends Noeud
	{
		private String m_strNomFichier = "";
		private String m_strAliasFichier = "";

		public void setNomFichier(String strNomFichier)
		{
			m_strNomFichier = strNomFichier;
		}

		public void setAliasFichier(String strAliasFichier)
		{
			m_strAliasFichier = strAliasFichier;
		}

		public String getNomFichier()
		{
			return m_strNomFichier;
		}

		public String getNomRubrique()
		{
			// A qualified name such as FICHIER.RUB keeps only the part after the last dot.
			int pos = m_strNom.lastIndexOf('.');
			return pos >= 0 ? m_strNom.substring(pos + 1) : m_strNom;
		}

		String sql(Parametres parametres)
		{
			// The file alias is preferred to the file name; without either, the raw name is
			// written unqualified.
			String fichier = m_strAliasFichier != null && m_strAliasFichier.length() > 0 ? m_strAliasFichier : m_strNomFichier;
			if (fichier == null || fichier.length() == 0)
			{
				return m_strNom;
			}
			return fichier + "." + getNomRubrique();
		}
	}

	public static class Parametre extends Noeud
	{
		void collecterParametres(List<String> liste)
		{
			liste.add(m_strNom);
		}

		WDObjet valeur(Parametres parametres)
		{
			// Without a Parametres source every parameter counts as not given.
			return parametres == null ? null : parametres.getValeurParametre(m_strNom);
		}

		String sql(Parametres parametres)
		{
			WDObjet v = valeur(parametres);
			return v == null ? null : litteralSQL(v);
		}
	}

	public static class Literal extends Noeud
	{
		private String m_strValeur = "";
		/**
		 * With type 16, the default, the value is written as a quoted string; any other type is
		 * written exactly as stored.
		 */
		private int m_nTypeWL = 16;

		public void setValeur(String strValeur)
		{
			m_strValeur = strValeur;
		}

		public void setTypeWL(int nTypeWL)
		{
			m_nTypeWL = nTypeWL;
		}

		String sql(Parametres parametres)
		{
			if (m_nTypeWL == 16)
			{
				return chaineSQL(m_strValeur);
			}
			return m_strValeur;
		}
	}

	public static class Fichier extends Noeud
	{
		String sql(Parametres parametres)
		{
			// AS is written only when the alias is set and differs from the file name.
			if (m_strAlias != null && m_strAlias.length() > 0 && !m_strAlias.equals(m_strNom))
			{
				return m_strNom + " AS " + m_strAlias;
			}
			return m_strNom;
		}
	}

	public static class Expression extends Noeud
	{
		private final int m_nOperateur;
		private final String m_strOperateur;
		/**
		 * Template used by every operator code not handled explicitly; parameters inside it are
		 * substituted by sqlTexte.
		 */
		private final String m_strSQL;

		public Expression(int nOperateur, String strOperateur, String strSQL)
		{
			m_nOperateur = nOperateur;
			m_strOperateur = strOperateur;
			m_strSQL = strSQL;
		}

		private String operande(int i, Parametres parametres)
		{
			// A missing child counts as an absent operand, so the expression renders null.
			return i < m_tabElements.size() ? m_tabElements.get(i).sql(parametres) : null;
		}

		String sql(Parametres parametres)
		{
			switch (m_nOperateur)
			{
				// Codes 9 to 14 render "a op b" with the stored operator text, and null when
				// either side is missing.
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				{
					String a = operande(0, parametres);
					String b = operande(1, parametres);
					if (a == null || b == null)
					{
						return null;
					}
					return a + " " + m_strOperateur + " " + b;
				}
				// Code 24 joins with AND and 25 with OR; missing parts are dropped, one part is
				// written bare, and none makes the whole group null. Example: A AND (unfilled
				// condition) renders just A.
				case 24:
				case 25:
				{
					List<String> parties = new ArrayList<String>();
					for (Noeud n : m_tabElements)
					{
						String s = n.sql(parametres);
						if (s != null)
						{
							parties.add(s);
						}
					}
					if (parties.isEmpty())
					{
						return null;
					}
					if (parties.size() == 1)
					{
						return parties.get(0);
					}
					StringBuilder sb = new StringBuilder("(");
					for (int i = 0; i < parties.size(); i++)
					{
						if (i > 0)
						{
							sb.append(m_nOperateur == 24 ? " AND " : " OR ");
						}
						sb.append(parties.get(i));
					}
					return sb.append(")").toString();
				}
				case 22:
					return sqlIn(parametres);
				// Code 23 needs all three operands, subject and both bounds, or renders null.
				case 23:
				{
					String a = operande(0, parametres);
					String b = operande(1, parametres);
					String c = operande(2, parametres);
					if (a == null || b == null || c == null)
					{
						return null;
					}
					return a + (isOption(EWDOptionRequete.NOT_BETWEEN) ? " NOT BETWEEN " : " BETWEEN ") + b + " AND " + c;
				}
				// Codes 30 and 31 apply the operator text to the operand, or to * when the node
				// has no children.
				case 30:
				case 31:
				{
					String a = m_tabElements.isEmpty() ? "*" : operande(0, parametres);
					if (a == null)
					{
						return null;
					}
					return m_strOperateur + "(" + a + ")";
				}
				case 32:
					return sqlLike(parametres);
				case 33:
				{
					String a = operande(0, parametres);
					if (a == null)
					{
						return null;
					}
					return a + (isOption(EWDOptionRequete.NOT_NULL) ? " IS NOT NULL" : " IS NULL");
				}
				// Code 88 concatenates with ||; unlike AND/OR, one missing part makes the whole
				// expression null.
				case 88:
				{
					List<String> parties = new ArrayList<String>();
					for (Noeud n : m_tabElements)
					{
						String s = n.sql(parametres);
						if (s == null)
						{
							return null;
						}
						parties.add(s);
					}
					return "(" + String.join(" || ", parties) + ")";
				}
				default:
					// Every other code uses the stored SQL template.
					return sqlTexte(parametres);
			}
		}

		private String sqlIn(Parametres parametres)
		{
			String a = operande(0, parametres);
			if (a == null)
			{
				return null;
			}
			List<String> valeurs = new ArrayList<String>();
			for (int i = 1; i < m_tabElements.size(); i++)
			{
				Noeud n = m_tabElements.get(i);
				// A parameter among the values expands itself: numbers and booleans give one
				// literal, any other value is split on ';'. Example: "1;'a';x" gives 1, 'a', 'x'.
				if (n instanceof Parametre)
				{
					WDObjet v = ((Parametre) n).valeur(parametres);
					if (v == null)
					{
						return null;
					}
					if (v.getValeur() instanceof WDNumeric || v.getValeur() instanceof WDBooleen)
					{
						valeurs.add(litteralSQL(v));
					}
					else
					{
						for (String s : v.getString().split(";"))
						{
							if (s.trim().length() > 0)
							{
								valeurs.add(litteralElement(s));
							}
						}
					}
				}
				else
				{
					String s = n.sql(parametres);
					if (s == null)
					{
						return null;
					}
					valeurs.add(s);
				}
			}
			if (valeurs.isEmpty())
			{
				// An empty list is written as IN (NULL) so the statement stays valid.
				valeurs.add("NULL");
			}
			return a + (isOption(EWDOptionRequete.NOT_IN) ? " NOT IN (" : " IN (") + String.join(", ", valeurs) + ")";
		}

		private String sqlLike(Parametres parametres)
		{
			String a = operande(0, parametres);
			if (a == null || m_tabElements.size() < 2)
			{
				return null;
			}
			Noeud n = m_tabElements.get(1);
			String motif;
			if (n instanceof Parametre)
			{
				WDObjet v = ((Parametre) n).valeur(parametres);
				if (v == null)
				{
					return null;
				}
				String s = v.getString();
				// The pattern is wrapped by the first matching option: with LIKE_CONTIENT "abc"
				// becomes '%abc%', with LIKE_COMMENCE_PAR 'abc%', with LIKE_FINI_PAR '%abc'.
				if (isOption(EWDOptionRequete.LIKE_CONTIENT))
				{
					s = "%" + s + "%";
				}
				else if (isOption(EWDOptionRequete.LIKE_COMMENCE_PAR))
				{
					s = s + "%";
				}
				else if (isOption(EWDOptionRequete.LIKE_FINI_PAR))
				{
					s = "%" + s;
				}
				motif = chaineSQL(s);
			}
			else
			{
				motif = n.sql(parametres);
				if (motif == null)
				{
					return null;
				}
			}
			StringBuilder sb = new StringBuilder(a);
			sb.append(isOption(EWDOptionRequete.NOT_LIKE) ? " NOT LIKE " : " LIKE ").append(motif);
			String echap = m_options.get(EWDOptionRequete.LIKE_CARACT_ECHAP);
			if (echap != null && echap.length() > 0)
			{
				// The escape option holds a character code in decimal, converted to that character
				// and quoted.
				sb.append(" ESCAPE ").append(chaineSQL(String.valueOf((char) Integer.parseInt(echap))));
			}
			return sb.toString();
		}

		private String sqlTexte(Parametres parametres)
		{
			String s = m_strSQL;
			for (Noeud n : m_tabElements)
			{
				if (n instanceof Parametre)
				{
					String v = n.sql(parametres);
					if (v == null)
					{
						return null;
					}
					// Replaces {NAME} and {NAME#n} placeholders regardless of case;
					// quoteReplacement keeps $ and backslashes in the value literal.
					s = s.replaceAll("(?i)\\{" + java.util.regex.Pattern.quote(n.getNom()) + "(#[0-9]+)?\\}", java.util.regex.Matcher.quoteReplacement(v));
				}
			}
			return s;
		}
	}

	public static class Jointure extends Noeud
	{
		private int m_nType = 0;
		private Noeud m_gauche;
		private Noeud m_droite;
		private Expression m_condition;

		public void setType(int nType)
		{
			m_nType = nType;
		}

		public void setPartieGauche(Noeud partie, boolean bFichier)
		{
			m_gauche = partie;
		}

		public void setPartieDroite(Noeud partie, boolean bFichier)
		{
			m_droite = partie;
		}

		public void setConditionON(Expression condition)
		{
			m_condition = condition;
		}

		void collecterParametres(List<String> liste)
		{
			if (m_gauche != null)
			{
				m_gauche.collecterParametres(liste);
			}
			if (m_droite != null)
			{
				m_droite.collecterParametres(liste);
			}
			if (m_condition != null)
			{
				m_condition.collecterParametres(liste);
			}
		}

		private static String partie(Noeud n, Parametres parametres)
		{
			String s = n.sql(parametres);
			// A join on the right side is wrapped in parentheses.
			return n instanceof Jointure ? "(" + s + ")" : s;
		}

		String sql(Parametres parametres)
		{
			String condition = m_condition == null ? null : m_condition.sql(parametres);
			if (condition == null)
			{
				// Without a condition, or with one depending on a missing parameter, ON 1 joins
				// every pair of rows.
				condition = "1";
			}
			Noeud gauche = m_gauche;
			Noeud droite = m_droite;
			String jointure;
			switch (m_nType)
			{
				// Type 2 swaps the sides and writes a LEFT OUTER JOIN, so every row of the
				// right-hand part is kept; type 3 is a plain LEFT OUTER JOIN, anything else an
				// INNER JOIN.
				case 2:
					gauche = m_droite;
					droite = m_gauche;
					jointure = " LEFT OUTER JOIN ";
					break;
				case 3:
					jointure = " LEFT OUTER JOIN ";
					break;
				default:
					jointure = " INNER JOIN ";
			}
			// A join on the left is written without parentheses, giving a left-nested chain of
			// joins.
			return (gauche instanceof Jointure ? gauche.sql(parametres) : partie(gauche, parametres)) + jointure + partie(droite, parametres) + " ON " + condition;
		}
	}

	public static class Clause extends Noeud
	{
		protected int m_nType = 0;

		public void setType(int nType)
		{
			m_nType = nType;
		}

		String sql(Parametres parametres)
		{
			// The base clause renders nothing; the concrete clauses override this.
			return null;
		}

		protected String liste(Parametres parametres, boolean bAlias)
		{
			StringBuilder sb = new StringBuilder();
			for (Noeud n : m_tabElements)
			{
				String s = n.sql(parametres);
				if (s == null)
				{
					// A missing item is written as NULL so the list keeps one entry per element.
					s = "NULL";
				}
				if (sb.length() > 0)
				{
					sb.append(", ");
				}
				sb.append(s);
				if (bAlias && n.getAlias() != null && n.getAlias().length() > 0)
				{
					sb.append(" AS ").append(n.getAlias());
				}
			}
			return sb.toString();
		}
	}

	public static class Select extends Clause
	{
		public Select()
		{
			m_nType = 1;
		}

		String sql(Parametres parametres)
		{
			// Type 0 adds DISTINCT; the constructor sets 1, so DISTINCT appears only when the type
			// is set to 0 afterwards.
			return (m_nType == 0 ? "SELECT DISTINCT " : "SELECT ") + liste(parametres, true);
		}
	}

	public static class From extends Clause
	{
		String sql(Parametres parametres)
		{
			return " FROM " + liste(parametres, false);
		}
	}

	public static class Where extends Clause
	{
		String sql(Parametres parametres)
		{
			List<String> parties = new ArrayList<String>();
			for (Noeud n : m_tabElements)
			{
				String s = n.sql(parametres);
				if (s != null)
				{
					parties.add(s);
				}
			}
			// Kept conditions are joined with AND; when none remain the whole WHERE is left out.
			return parties.isEmpty() ? "" : " WHERE " + String.join(" AND ", parties);
		}
	}

	public static class GroupBy extends Clause
	{
		String sql(Parametres parametres)
		{
			return " GROUP BY " + liste(parametres, false);
		}
	}

	public static class OrderBy extends Clause
	{
		String sql(Parametres parametres)
		{
			StringBuilder sb = new StringBuilder();
			for (Noeud n : m_tabElements)
			{
				if (sb.length() > 0)
				{
					sb.append(", ");
				}
				String index = n.m_options.get(EWDOptionRequete.INDEX_RUB);
				// INDEX_RUB is a zero-based result position written one-based: index "0" gives
				// ORDER BY 1.
				if (index != null && index.matches("[0-9]+"))
				{
					sb.append(Integer.parseInt(index) + 1);
				}
				else
				{
					sb.append(n.sql(parametres));
				}
				// TRI set to "1" sorts descending; anything else sorts ascending.
				sb.append(n.isOption(EWDOptionRequete.TRI) ? " DESC" : " ASC");
			}
			return " ORDER BY " + sb;
		}
	}

	public static class Limit extends Clause
	{
		private int m_nNbEnregs = 0;
		private int m_nOffset = 0;

		public void setNbEnregs(int nNbEnregs)
		{
			m_nNbEnregs = nNbEnregs;
		}

		public void setOffset(int nOffset)
		{
			m_nOffset = nOffset;
		}

		String sql(Parametres parametres)
		{
			if (m_nType == 0 || m_nNbEnregs <= 0)
			{
				// Type 0 or a count of zero or less means no limit; an offset alone is written as
				// LIMIT -1 OFFSET n. Otherwise count 10 with offset 20 gives LIMIT 10 OFFSET 20.
				return m_nOffset > 0 ? " LIMIT -1 OFFSET " + m_nOffset : "";
			}
			return " LIMIT " + m_nNbEnregs + (m_nOffset > 0 ? " OFFSET " + m_nOffset : "");
		}
	}

	public static class Set extends Clause
	{
		/**
		 * @return les couples (rubrique, valeur) dont la valeur est donnée
		 */
		List<String[]> affectations(Parametres parametres)
		{
			List<String[]> liste = new ArrayList<String[]>();
			// Elements alternate rubric and value; a trailing unpaired element is ignored.
			for (int i = 0; i + 1 < m_tabElements.size(); i += 2)
			{
				Noeud rub = m_tabElements.get(i);
				String valeur = m_tabElements.get(i + 1).sql(parametres);
				if (valeur == null)
				{
					// A value depending on a missing parameter drops the whole pair, so that
					// column is not assigned.
					continue;
				}
				String nom = rub instanceof Rubrique ? ((Rubrique) rub).getNomRubrique() : rub.getNom();
				liste.add(new String[] {nom, valeur});
			}
			return liste;
		}
	}

	public static class Requete extends Noeud
	{
		private final int m_nType;
		private final List<Noeud> m_tabClauses = new ArrayList<Noeud>();
		private final List<Requete> m_tabUnions = new ArrayList<Requete>();
		/**
		 * Parallel to m_tabUnions: true where the union is a UNION ALL.
		 */
		private final List<Boolean> m_tabUnionsTout = new ArrayList<Boolean>();

		public Requete(int nType)
		{
			m_nType = nType;
		}

		public int getType()
		{
			return m_nType;
		}

		/**
		 * @return les noms des rubriques du résultat
		 */
		public List<String> getAliasSelect()
		{
			List<String> liste = new ArrayList<String>();
			Select select = clause(Select.class);
			if (select != null)
			{
				for (Noeud n : select.m_tabElements)
				{
					String alias = n.getAlias();
					if (alias == null || alias.length() == 0)
					{
						// Without an alias a rubric is named by its unqualified name and any other
						// node by its raw name.
						alias = n instanceof Rubrique ? ((Rubrique) n).getNomRubrique() : n.getNom();
					}
					liste.add(alias);
				}
			}
			return liste;
		}

		/**
		 * @return le fichier et la rubrique d'où vient une rubrique du résultat, null pour une expression
		 */
		public String[] getOrigine(String strNom)
		{
			Select select = clause(Select.class);
			if (select == null)
			{
				return null;
			}
			for (Noeud n : select.m_tabElements)
			{
				if (!(n instanceof Rubrique))
				{
					continue;
				}
				Rubrique r = (Rubrique) n;
				String alias = r.getAlias() == null || r.getAlias().length() == 0 ? r.getNomRubrique() : r.getAlias();
				// Names are compared without regard to case.
				if (alias.equalsIgnoreCase(strNom))
				{
					return new String[] {r.getNomFichier(), r.getNomRubrique()};
				}
			}
			return null;
		}

		public void ajouterClause(Noeud clause)
		{
			m_tabClauses.add(clause);
		}

		public void ajouterRequeteUnion(Requete requete, boolean bTout)
		{
			m_tabUnions.add(requete);
			m_tabUnionsTout.add(bTout);
		}

		void collecterParametres(List<String> liste)
		{
			for (Noeud n : m_tabClauses)
			{
				n.collecterParametres(liste);
			}
			for (Requete r : m_tabUnions)
			{
				r.collecterParametres(liste);
			}
		}

		@SuppressWarnings("unchecked")
		private <T extends Noeud> T clause(Class<T> classe)
		{
			// Only the first clause of the requested class is used.
			for (Noeud n : m_tabClauses)
			{
				if (classe.isInstance(n))
				{
					return (T) n;
				}
			}
			return null;
		}

		private String sqlSelectSimple(Parametres parametres)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(clause(Select.class).sql(parametres));
			From from = clause(From.class);
			if (from != null)
			{
				sb.append(from.sql(parametres));
			}
			Where where = clause(Where.class);
			if (where != null)
			{
				sb.append(where.sql(parametres));
			}
			GroupBy groupBy = clause(GroupBy.class);
			if (groupBy != null)
			{
				sb.append(groupBy.sql(parametres));
			}
			return sb.toString();
		}

		String sql(Parametres parametres)
		{
			return genererSQL(parametres);
		}

		public String genererSQL(Parametres parametres)
		{
			Fichier fichier = clause(Fichier.class);
			Where where = clause(Where.class);
			// The WHERE is rendered once and shared by UPDATE, DELETE and nothing else outside the
			// SELECT path.
			String strWhere = where == null ? "" : where.sql(parametres);
			switch (m_nType)
			{
				case REQUETE_UPDATE:
				{
					// UPDATE and DELETE target the name of the Fichier clause.
					StringBuilder sb = new StringBuilder("UPDATE ").append(fichier.getNom()).append(" SET ");
					List<String[]> affectations = clause(Set.class).affectations(parametres);
					for (int i = 0; i < affectations.size(); i++)
					{
						if (i > 0)
						{
							sb.append(", ");
						}
						sb.append(affectations.get(i)[0]).append(" = ").append(affectations.get(i)[1]);
					}
					return sb.append(strWhere).toString();
				}
				case REQUETE_INSERT:
				{
					List<String[]> affectations = clause(Set.class).affectations(parametres);
					List<String> noms = new ArrayList<String>();
					List<String> valeurs = new ArrayList<String>();
					for (String[] a : affectations)
					{
						noms.add(a[0]);
						valeurs.add(a[1]);
					}
					if (noms.isEmpty())
					{
						// With no given values the row is inserted with the table's defaults.
						return "INSERT INTO " + fichier.getNom() + " DEFAULT VALUES";
					}
					return "INSERT INTO " + fichier.getNom() + " (" + String.join(", ", noms) + ") VALUES (" + String.join(", ", valeurs) + ")";
				}
				case REQUETE_DELETE:
					return "DELETE FROM " + fichier.getNom() + strWhere;
				default:
				{
					StringBuilder sb = new StringBuilder(sqlSelectSimple(parametres));
					for (int i = 0; i < m_tabUnions.size(); i++)
					{
						// Each union member renders only its SELECT, FROM, WHERE and GROUP BY,
						// with the same parameter values.
						sb.append(m_tabUnionsTout.get(i) ? " UNION ALL " : " UNION ").append(m_tabUnions.get(i).sqlSelectSimple(parametres));
					}
					OrderBy orderBy = clause(OrderBy.class);
					if (orderBy != null)
					{
						// ORDER BY and LIMIT of the outer query are written after the unions, so
						// they apply to the whole combined result.
						sb.append(orderBy.sql(parametres));
					}
					Limit limit = clause(Limit.class);
					if (limit != null)
					{
						sb.append(limit.sql(parametres));
					}
					return sb.toString();
				}
			}
		}
	}
}
