/*
 * Describes one column of a data file: its name, numeric HF type code, position in the record,
 * primary-key flag, owning table and SQL type text. typeDepuisSQL maps an SQL type name to a type
 * code, and setTypeSQL uses it so the two stay in step. The table sets the index and owner through
 * Table.addColumn. For reading, creerValeur picks the empty W-Langage value for the type code, and
 * lireValeur and affecter fill it from an engine value. For writing, litteral turns a value back
 * into an SQL literal. Many descriptive getters return fixed answers.
 */
package fr.pcsoft.wdjava.database.hf;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDReel;

import java.util.HashMap;

/**
 * Rubrique d'un fichier de données : nom, type HF, position dans l'enregistrement.
 */
public class Column extends FieldHandle
{
	/**
	 * HF type codes. creerValeur and litteral also accept further unnamed codes and group them
	 * into the integer, real and binary families.
	 */
	public static final int TYPE_TEXTE = 2;
	public static final int TYPE_HEURE = 11;
	public static final int TYPE_DATE = 14;
	public static final int TYPE_ENTIER = 24;
	public static final int TYPE_ENTIER_8 = 39;
	public static final int TYPE_REEL = 7;
	public static final int TYPE_MEMO_BINAIRE = 30;
	public static final int TYPE_DATEHEURE = 34;
	public static final int TYPE_BOOLEEN = 36;
	/**
	 * Type lu tel que le moteur le donne (colonne calculée d'une requête).
	 */
	public static final int TYPE_DYNAMIQUE = -1;

	private final String m_strNom;
	/**
	 * The default type matches the default SQL type "TEXT" below.
	 */
	private int m_nType = TYPE_TEXTE;
	/**
	 * Table.addColumn sets this to the column's position in insertion order, starting at 0.
	 */
	private int m_nIndice = 0;
	private boolean m_bClePrimaire = false;
	/**
	 * Stays null until Table.addColumn is called. While it is null, getQualifiedName never
	 * prefixes a table name and isIndexed depends on the primary-key flag alone.
	 */
	private Table m_table = null;
	private String m_strTypeSQL = "TEXT";

	public Column(String strNom)
	{
		m_strNom = strNom;
	}

	/**
	 * Only the type code is set. The SQL type text stays "TEXT" whatever nType is.
	 */
	public Column(String strNom, int nType)
	{
		m_strNom = strNom;
		m_nType = nType;
	}

	/**
	 * Type HF d'un type SQL de l'analyse.
	 */
	public static int typeDepuisSQL(String strTypeSQL)
	{
		// Tests run from most to least specific, so their order decides the result. For example,
		// "datetime" becomes "DATETIME" and gives TYPE_DATEHEURE (34), but it would give TYPE_DATE
		// if the "DATE" test came first. In the same way, "TIMESTAMP" is caught before "TIME", and
		// "BIGINT" before the "INT" test. A null argument throws from trim().
		String t = strTypeSQL.trim().toUpperCase();
		if (t.startsWith("DATETIME") || t.startsWith("TIMESTAMP"))
		{
			return TYPE_DATEHEURE;
		}
		if (t.startsWith("DATE"))
		{
			return TYPE_DATE;
		}
		if (t.startsWith("TIME"))
		{
			return TYPE_HEURE;
		}
		if (t.startsWith("BOOL"))
		{
			return TYPE_BOOLEEN;
		}
		if (t.startsWith("BIGINT"))
		{
			return TYPE_ENTIER_8;
		}
		// This uses contains rather than startsWith, so "INTEGER", "SMALLINT", "TINYINT" and
		// "UNSIGNED BIG INT" all give TYPE_ENTIER.
		if (t.contains("INT"))
		{
			return TYPE_ENTIER;
		}
		// "NUMERIC(10,2)" gives TYPE_REEL. "DECIMAL" matches no test and falls through to
		// TYPE_TEXTE.
		if (t.startsWith("REAL") || t.startsWith("FLOA") || t.startsWith("DOUB") || t.startsWith("NUM"))
		{
			return TYPE_REEL;
		}
		if (t.startsWith("BLOB"))
		{
			return TYPE_MEMO_BINAIRE;
		}
		// Any unmatched name, including "VARCHAR(50)" and the empty string, is treated as text.
		return TYPE_TEXTE;
	}

	public String getName()
	{
		return m_strNom;
	}

	public int getType()
	{
		return m_nType;
	}

	/**
	 * Does not touch the SQL type text. Table.copie calls setTypeSQL first and then setType, so
	 * that an explicit type code wins over the derived one.
	 */
	public void setType(int nType)
	{
		m_nType = nType;
	}

	public String getTypeSQL()
	{
		return m_strTypeSQL;
	}

	public void setTypeSQL(String strTypeSQL)
	{
		m_strTypeSQL = strTypeSQL;
		// Overwrites any type code set before. To force another code, call setType after this.
		m_nType = typeDepuisSQL(strTypeSQL);
	}

	public int getIndex()
	{
		return m_nIndice;
	}

	public void setIndex(int nIndice)
	{
		m_nIndice = nIndice;
	}

	public boolean isPrimaryKey()
	{
		return m_bClePrimaire;
	}

	public void setPrimaryKey(boolean bClePrimaire)
	{
		m_bClePrimaire = bClePrimaire;
	}

	public Table getTable()
	{
		return m_table;
	}

	void setTable(Table table)
	{
		m_table = table;
	}

	private String m_strRubrique = "";
	private String m_strNomBase = "";
	private int m_nTailleCle = 0;
	private int m_nTailleBuffer = 0;
	private int m_nLongueurMax = 0;
	private int m_nMode = 0;
	/**
	 * Defaults to nullable, but isNullable still answers false for a primary key.
	 */
	private boolean m_bNullable = true;
	private boolean m_bExpression = false;
	private boolean m_bFeuille = false;

	public void setItem(String strRubrique, boolean bFeuille)
	{
		m_strRubrique = strRubrique;
		m_bFeuille = bFeuille;
	}

	public void setIndexSize(int nTaille)
	{
		m_nTailleCle = nTaille;
	}

	public void setBufferSize(int nTaille)
	{
		m_nTailleBuffer = nTaille;
	}

	public void setSheet(boolean bFeuille)
	{
		m_bFeuille = bFeuille;
	}

	public void setMaxLength(int nLongueur)
	{
		m_nLongueurMax = nLongueur;
	}

	public void setHasExpression(boolean bExpression)
	{
		m_bExpression = bExpression;
	}

	public void setDatabaseName(String strNom)
	{
		m_strNomBase = strNom;
	}

	public void setNullable(boolean bNullable)
	{
		m_bNullable = bNullable;
	}

	public void setMode(int nMode)
	{
		m_nMode = nMode;
	}

	/**
	 * Ignores both arguments and returns the bare name, unlike getQualifiedName.
	 */
	public String formatName(boolean bQualifie, Object dialecte)
	{
		return m_strNom;
	}

	public String getSqlName(boolean bQualifie, Dependencies dialecte)
	{
		return m_strNom;
	}

	public String getQualifiedName(boolean bQualifie, Dependencies dialecte)
	{
		// The prefix is the table name, never its schema. For example, column "id" of table
		// "Client" gives "Client.id" when bQualifie is true and the column belongs to a table, and
		// "id" otherwise.
		return m_table != null && bQualifie ? m_table.getName() + "." + m_strNom : m_strNom;
	}

	public HashMap<String, Column> getComponents()
	{
		HashMap<String, Column> composantes = new HashMap<String, Column>();
		// The key is lower-cased, as in Table's column map, so callers look it up in lower case.
		composantes.put(m_strNom.toLowerCase(), this);
		return composantes;
	}

	public Object getDefaultValue()
	{
		return null;
	}

	public int getIndexType()
	{
		return 0;
	}

	public int getSize()
	{
		return m_nLongueurMax;
	}

	public boolean hasForeignKey()
	{
		return false;
	}

	public boolean hasNullConstraint()
	{
		return false;
	}

	public boolean isDefaultIgnored()
	{
		return true;
	}

	public boolean isExcluded()
	{
		return false;
	}

	public boolean isIndexed()
	{
		// A primary key always counts as indexed. Otherwise the table is asked for a key whose
		// name equals the column name. Table.getIndex looks that name up without regard to case.
		return m_bClePrimaire || (m_table != null && m_table.getIndex(m_strNom) != null);
	}

	public boolean isMandatory()
	{
		return false;
	}

	public boolean isNullable()
	{
		// A primary key is never reported as nullable, whatever setNullable received.
		return m_bNullable && !m_bClePrimaire;
	}

	public boolean isOptional()
	{
		return true;
	}

	public boolean isSkipped()
	{
		return false;
	}

	public boolean isUnique()
	{
		return m_bClePrimaire;
	}

	public boolean isVirtual()
	{
		return false;
	}

	/**
	 * @return une valeur W-Langage vide du type de la rubrique
	 */
	public WDObjet creerValeur()
	{
		// Codes not listed here give a Unicode string. That includes TYPE_TEXTE, any unknown code
		// and TYPE_DYNAMIQUE, which lireValeur handles separately.
		switch (m_nType)
		{
			case TYPE_ENTIER_8:
				return new WDEntier8();
			case TYPE_ENTIER:
			case 3:
			case 4:
			case 5:
			case 9:
			case 25:
			case 26:
			case 27:
			case 37:
			case 38:
				return new WDEntier();
			case TYPE_REEL:
			case 6:
			case 41:
				return new WDReel();
			case TYPE_BOOLEEN:
				return new WDBooleen();
			case TYPE_DATE:
				return new WDDate();
			case TYPE_DATEHEURE:
				return new WDDateHeure();
			case TYPE_HEURE:
				return new WDHeure();
			case TYPE_MEMO_BINAIRE:
			case 28:
				return new WDBuffer();
			default:
				return new WDChaineU();
		}
	}

	/**
	 * Valeur W-Langage d'une valeur lue par le moteur.
	 */
	public WDObjet lireValeur(Object valeur)
	{
		// A dynamic column takes its W-Langage type from the Java class of the value, not from
		// m_nType.
		if (m_nType == TYPE_DYNAMIQUE)
		{
			return valeurDynamique(valeur);
		}
		// A null engine value leaves this empty typed value as it is, because affecter returns at
		// once.
		WDObjet v = creerValeur();
		affecter(v, valeur);
		return v;
	}

	/**
	 * Affecte une valeur lue par le moteur à une rubrique du buffer.
	 */
	public static void affecter(WDObjet cible, Object valeur)
	{
		// A null value leaves the target unchanged, so it keeps whatever value it already held.
		if (valeur == null)
		{
			return;
		}
		// Boxed Long, Integer and Short go through long. Every other Number goes through double,
		// including Byte, Double, Float and BigDecimal, so a Byte 5 is passed as 5.0.
		if (valeur instanceof Long || valeur instanceof Integer || valeur instanceof Short)
		{
			cible.setValeur(((Number) valeur).longValue());
		}
		else if (valeur instanceof Number)
		{
			cible.setValeur(((Number) valeur).doubleValue());
		}
		else if (valeur instanceof byte[])
		{
			cible.setValeur((byte[]) valeur);
		}
		else if (valeur instanceof WDChaine)
		{
			// A WDChaine is passed as its binary data, not as text.
			cible.setValeur(((WDChaine) valeur).getDonneeBinaire());
		}
		else
		{
			// Any other object, for example a String, is passed as its toString().
			cible.setValeur(valeur.toString());
		}
	}

	public static WDObjet valeurDynamique(Object valeur)
	{
		if (valeur instanceof Long || valeur instanceof Integer || valeur instanceof Short)
		{
			long l = ((Number) valeur).longValue();
			// Values that fit in an int give WDEntier, for example a Long 42 gives WDEntier(42).
			// Anything outside -2147483648..2147483647 gives WDEntier8, for example 3000000000.
			if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
			{
				return new WDEntier((int) l);
			}
			WDEntier8 e = new WDEntier8();
			e.setValeur(l);
			return e;
		}
		if (valeur instanceof Number)
		{
			return new WDReel(((Number) valeur).doubleValue());
		}
		if (valeur instanceof byte[])
		{
			return new WDBuffer((byte[]) valeur);
		}
		if (valeur instanceof WDChaine)
		{
			return new WDBuffer(((WDChaine) valeur).getDonneeBinaire());
		}
		// Null gives an empty string value rather than null.
		return new WDChaineU(valeur == null ? "" : valeur.toString());
	}

	/**
	 * Littéral SQL de la valeur d'une rubrique de ce type.
	 */
	public String litteral(WDObjet valeur)
	{
		// A null reference and a W-Langage null value both give the unquoted SQL NULL.
		if (valeur == null || valeur.isValeurNull())
		{
			return "NULL";
		}
		switch (m_nType)
		{
			// The integer family, including TYPE_ENTIER_8, is written as a plain decimal from
			// getValeurLong.
			case TYPE_ENTIER:
			case TYPE_ENTIER_8:
			case 3:
			case 4:
			case 5:
			case 9:
			case 25:
			case 26:
			case 27:
			case 37:
			case 38:
				return String.valueOf(valeur.getValeurLong());
			case TYPE_REEL:
			case 6:
			case 41:
				return String.valueOf(valeur.getDouble());
			case TYPE_BOOLEEN:
				// Booleans are written as 1 or 0, not as TRUE or FALSE.
				return valeur.getBoolean() ? "1" : "0";
			case TYPE_MEMO_BINAIRE:
			case 28:
			{
				// Binary data is written as a hex blob literal: the bytes 0x0A and 0xFF give
				// X'0AFF', and an empty array gives X''.
				byte[] tab = valeur.getDonneeBinaire();
				StringBuilder sb = new StringBuilder("X'");
				for (byte b : tab)
				{
					// Masking turns the byte into an int from 0 to 255, so each byte prints as
					// exactly two hex digits. Without it, a negative byte promoted to int would
					// print as eight digits.
					sb.append(String.format("%02X", b & 0xFF));
				}
				return sb.append("'").toString();
			}
			default:
				// Text, dates, times and unknown codes are quoted, and each embedded quote is
				// doubled: O'Brien becomes 'O''Brien'.
				return "'" + valeur.getString().replace("'", "''") + "'";
		}
	}
}
