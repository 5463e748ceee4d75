package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description d'un fichier de données de l'analyse : ses rubriques et ses clés.
 * Le fichier X est la table X de la base SQLite x.fic, attachée sous le nom de schéma x.
 */
public class Table extends TableRef
{
	private final String m_strNom;
	private final LinkedHashMap<String, Column> m_colonnes = new LinkedHashMap<String, Column>();
	private final LinkedHashMap<String, String[]> m_cles = new LinkedHashMap<String, String[]>();
	private final List<String> m_clesUniques = new ArrayList<String>();
	private String m_strSchema = null;
	private String m_strAlias = null;
	private String m_strDescription = "";
	private boolean m_bLectureSeule = false;

	public Table(String strNom)
	{
		m_strNom = strNom;
	}

	public String getName()
	{
		return m_strNom;
	}

	/**
	 * Copie de la description, pour un autre schéma.
	 */
	public Table copie(String strSchema)
	{
		Table t = new Table(m_strNom);
		for (Column c : m_colonnes.values())
		{
			Column copie = new Column(c.getName());
			copie.setTypeSQL(c.getTypeSQL());
			copie.setType(c.getType());
			copie.setPrimaryKey(c.isPrimaryKey());
			t.addColumn(copie);
		}
		t.m_cles.putAll(m_cles);
		t.m_clesUniques.addAll(m_clesUniques);
		t.m_strSchema = strSchema;
		return t;
	}

	public void addColumn(Column colonne)
	{
		colonne.setIndex(m_colonnes.size());
		colonne.setTable(this);
		m_colonnes.put(colonne.getName().toLowerCase(), colonne);
	}

	public LinkedHashMap<String, Column> getColumns()
	{
		return m_colonnes;
	}

	public Column getField(String strNom)
	{
		return m_colonnes.get(strNom.toLowerCase());
	}

	public Column getPrimaryKey()
	{
		for (Column c : m_colonnes.values())
		{
			if (c.isPrimaryKey())
			{
				return c;
			}
		}
		return null;
	}

	public boolean hasPrimaryKey()
	{
		return getPrimaryKey() != null;
	}

	public void addIndex(String strNom, String[] tabColonnes, boolean bUnique)
	{
		m_cles.put(strNom.toLowerCase(), tabColonnes);
		if (bUnique)
		{
			m_clesUniques.add(strNom.toLowerCase());
		}
	}

	/**
	 * @return les rubriques d'une clé (clé simple : la rubrique de même nom), null si ce n'est pas une clé
	 */
	public String[] getIndex(String strCle)
	{
		String[] tab = m_cles.get(strCle.toLowerCase());
		if (tab == null)
		{
			Column c = getField(strCle);
			if (c != null && c.isPrimaryKey())
			{
				tab = new String[] {c.getName()};
			}
		}
		return tab;
	}

	/**
	 * @return les rubriques d'une clé ou la rubrique de ce nom, null si le nom n'est ni l'un ni l'autre
	 */
	public String[] getRubriquesCle(String strCle)
	{
		String[] tab = getIndex(strCle);
		if (tab == null && getField(strCle) != null)
		{
			tab = new String[] {getField(strCle).getName()};
		}
		return tab;
	}

	public Map<String, String[]> getIndexes()
	{
		return m_cles;
	}

	public boolean isUniqueIndex(String strCle)
	{
		return m_clesUniques.contains(strCle.toLowerCase());
	}

	public String getSchema()
	{
		return m_strSchema;
	}

	public void setSchema(String strSchema)
	{
		m_strSchema = strSchema;
	}

	public String formatName(boolean bQualifie, Object dialecte)
	{
		return bQualifie && m_strSchema != null ? m_strSchema + "." + m_strNom : m_strNom;
	}

	public String getSqlName(boolean bQualifie, Dependencies dialecte)
	{
		return formatName(bQualifie, dialecte);
	}

	public String getQualifiedName(boolean bQualifie, Dependencies dialecte)
	{
		return formatName(bQualifie, dialecte);
	}

	public Table getFormatter()
	{
		return this;
	}

	public String formatValue(Column colonne, Object valeur, int nOption)
	{
		if (valeur instanceof WDObjet)
		{
			return colonne.litteral((WDObjet) valeur);
		}
		if (valeur == null)
		{
			return "NULL";
		}
		if (valeur instanceof Number)
		{
			return valeur.toString();
		}
		return "'" + valeur.toString().replace("'", "''") + "'";
	}

	private boolean m_bTrouve = false;
	private List<String> m_presentes = null;

	/**
	 * @return les noms (en minuscules) des colonnes que le fichier a réellement, null s'ils ne sont pas connus
	 */
	public List<String> getColonnesPresentes()
	{
		return m_presentes;
	}

	public void setColonnesPresentes(List<String> presentes)
	{
		m_presentes = presentes;
	}

	/**
	 * Cherche un enregistrement du fichier par la valeur d'une rubrique ; il devient l'enregistrement en cours.
	 */
	public boolean find(Column colonne, WDObjet valeur, boolean bExacte, boolean bPremier, int nOptions)
	{
		m_bTrouve = WDHF_Manager.getFichier(m_strNom).lireRecherche(colonne.getName(), valeur, !bExacte);
		return true;
	}

	public boolean isFound()
	{
		return m_bTrouve;
	}

	/**
	 * @return le numéro du contexte sauvé (l'enregistrement en cours n'est pas déplacé par find ailleurs que dans ce fichier)
	 */
	public int saveContext(Column colonne)
	{
		return -1;
	}

	public void setAlias(String strAlias)
	{
		m_strAlias = strAlias;
	}

	public String getAlias()
	{
		return m_strAlias;
	}

	public void setDescription(String strDescription)
	{
		m_strDescription = strDescription;
	}

	public void setReadOnly(boolean bLectureSeule)
	{
		m_bLectureSeule = bLectureSeule;
	}

	public boolean isReadOnly()
	{
		return m_bLectureSeule;
	}

	public void setTarget(String strSchema)
	{
		m_strSchema = strSchema;
	}
}
