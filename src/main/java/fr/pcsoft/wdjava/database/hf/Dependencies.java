/*
 * Base class for database engines under HF files: each method gives the neutral answer of an
 * engine that cannot do the operation, and subclasses override what they support. Many methods
 * only delegate to another one here (commit to commitTransaction, executeQuery to executeSql,
 * getProductName to getEngineName), so overriding the target changes every caller. Error state
 * lives in public fields that clearError resets, and onSuccess, release and reset all go through
 * it. Query execution returns false until executeSql is overridden.
 */
package fr.pcsoft.wdjava.database.hf;

/**
 * Accès à un moteur de base de données sous les fichiers HF : socle commun de l'adaptateur SQLite
 * (schema/SqliteDatabase) et des accès JDBC (jdbc/).
 * Chaque membre a le comportement neutre d'un moteur qui ne sait pas le faire ; les moteurs redéfinissent ce qu'ils font.
 */
public abstract class Dependencies
{
	public String databaseName = "";
	public String driverName = "";
	/**
	 * These two fields and the three lastError fields are all zeroed or emptied together by
	 * clearError.
	 */
	public int errorCode = 0;
	public String errorMessage = "";
	/**
	 * Added on both sides of a name by escapeIdentifier; with this default, table becomes "table".
	 */
	public String identifierQuote = "\"";
	public int lastError = 0;
	public int lastErrorCode = 0;
	public String lastErrorMessage = "";

	/**
	 * Always empty here; being static, a subclass can only hide it, not override it.
	 */
	public static String buildForeignKey(Table table, Column column)
	{
		return "";
	}

	public void clearError()
	{
		this.lastError = 0;
		this.lastErrorCode = 0;
		this.lastErrorMessage = "";
		this.errorCode = 0;
		this.errorMessage = "";
	}

	public void onSuccess()
	{
		clearError();
	}

	/**
	 * By default begin, commit and rollback all report false, in line with supportsTransactions.
	 */
	public boolean beginTransaction()
	{
		return false;
	}

	public boolean commitTransaction()
	{
		return false;
	}

	public boolean rollbackTransaction()
	{
		return false;
	}

	/**
	 * commit and rollback are aliases, so an engine overriding commitTransaction and
	 * rollbackTransaction covers both names.
	 */
	public boolean commit()
	{
		return commitTransaction();
	}

	public boolean rollback()
	{
		return rollbackTransaction();
	}

	public boolean supportsTransactions()
	{
		return false;
	}

	/**
	 * Column definitions go through buildColumnSql, giving the name, a space and the type name,
	 * e.g. "Name TEXT" for a type that falls to the default branch.
	 */
	public String buildColumnDef(Table table, Column column)
	{
		return buildColumnSql(table, column);
	}

	/**
	 * Joins the names of non-excluded columns with ", " in the order the map yields them: columns
	 * a, excluded b, c give "a, c"; no columns give an empty string.
	 */
	public String buildColumnList(Table table)
	{
		StringBuilder sb = new StringBuilder();
		for (Object o : table.getColumns().values())
		{
			// Each map value is cast to Column, so the map must hold only columns or a
			// ClassCastException follows.
			Column c = (Column) o;
			if (c.isExcluded())
			{
				continue;
			}
			if (sb.length() > 0)
			{
				sb.append(", ");
			}
			sb.append(c.getName());
		}
		return sb.toString();
	}

	public String buildColumnSql(Table table, Column column)
	{
		return column.getName() + " " + getTypeName(column.getType());
	}

	/**
	 * The default connection string is just the server; every other argument is ignored, as in
	 * buildLongConnectionString.
	 */
	public String buildConnectionString(String server, String database, String user, String password, int port)
	{
		return server;
	}

	/**
	 * Falls back to getColumnNames, which returns an empty array here, so no statement is produced
	 * unless a subclass overrides one of them.
	 */
	public String[] buildCreateTable(Table table)
	{
		return getColumnNames(table);
	}

	public String buildLongConnectionString(String server, String database, String user, String password, long port, long timeout, String options, boolean secure)
	{
		return server;
	}

	public String buildPath(String table, String column, String value, String condition, int option)
	{
		return "";
	}

	public String buildQuery(String table, String column, String start, String end, long offset, long limit, String order, boolean descending)
	{
		return "";
	}

	public String buildRangeDdl(String table, String column, String start, String end, long offset, long limit, String order, boolean descending)
	{
		return buildQuery(table, column, start, end, offset, limit, order, descending);
	}

	public boolean close()
	{
		return true;
	}

	/**
	 * closeAll and disconnect both reduce to close, so overriding close covers all three.
	 */
	public void closeAll()
	{
		close();
	}

	public boolean closeStatement()
	{
		return true;
	}

	public boolean connect(String url, String driver, String user, String database, String password)
	{
		return false;
	}

	public Object convertValue(Object value, int type)
	{
		return value;
	}

	public long countRows(Table table, Column column)
	{
		return 0L;
	}

	public void disconnect()
	{
		close();
	}

	public String escapeIdentifier(String name)
	{
		return identifierQuote + name + identifierQuote;
	}

	/**
	 * Runs the statements in order and stops at the first failure without undoing earlier ones; an
	 * empty array returns true.
	 */
	public boolean executeAll(String[] statements)
	{
		for (String s : statements)
		{
			if (!executeSql(s, false))
			{
				return false;
			}
		}
		return true;
	}

	public boolean executeBatch(String[] statements)
	{
		return executeAll(statements);
	}

	public boolean executeBound(String sql, Object[] values)
	{
		return false;
	}

	public boolean executePreparedQuery(String sql, Object[] values)
	{
		return false;
	}

	public boolean executePreparedUpdate(String sql, int type, Object[] values)
	{
		return false;
	}

	/**
	 * executeQuery, executeUpdate and executeWithType all reduce to executeSql; the type argument
	 * is ignored and only executeQuery passes keepCursor on.
	 */
	public boolean executeQuery(String sql, boolean keepCursor)
	{
		return executeSql(sql, keepCursor);
	}

	public boolean executeSql(String sql, boolean keepCursor)
	{
		return false;
	}

	public boolean executeUpdate(String sql, int type)
	{
		return executeSql(sql, false);
	}

	public boolean executeWithArgs(String sql, int type, Object[] values)
	{
		return false;
	}

	public boolean executeWithType(String sql, int type)
	{
		return executeSql(sql, false);
	}

	/**
	 * Returns null rather than 0, so callers must check before unboxing.
	 */
	public Integer fetchInt(int index, boolean closeCursor)
	{
		return null;
	}

	public Object[] fetchRecord(Object[] columns, int size, int position)
	{
		return null;
	}

	/**
	 * Multiple records come from fetchRecord, which returns null here.
	 */
	public Object[] fetchRecords(Object[] columns, int size, int position)
	{
		return fetchRecord(columns, size, position);
	}

	public int fetchRows(Table table, RecordReader reader)
	{
		return 0;
	}

	public int fetchRows(Table table, RowBuffer buffer)
	{
		return 0;
	}

	/**
	 * Default values are written exactly like any other value, through formatValue.
	 */
	public String formatDefaultValue(Column column, Object value, int option)
	{
		return formatValue(column, value, option);
	}

	public String formatName(String name, String prefix)
	{
		// Adds a dot only when a prefix is given: ("name", "t") gives t.name, while a null or
		// empty prefix keeps name.
		return prefix == null || prefix.length() == 0 ? name : prefix + "." + name;
	}

	/**
	 * Littéral SQL d'une valeur pour une colonne.
	 */
	public String formatValue(Column column, Object value, int option)
	{
		// W-Langage values take the column's own literal; otherwise null gives NULL, numbers are
		// written unquoted by toString, and anything else is quoted with inner single quotes
		// doubled, so it's becomes 'it''s'.
		if (value instanceof fr.pcsoft.wdjava.core.WDObjet)
		{
			return column.litteral((fr.pcsoft.wdjava.core.WDObjet) value);
		}
		if (value == null)
		{
			return "NULL";
		}
		if (value instanceof Number)
		{
			return value.toString();
		}
		return "'" + value.toString().replace("'", "''") + "'";
	}

	/**
	 * @return l'analyseur des requêtes SQL du moteur, null si le moteur n'en a pas
	 */
	public fr.pcsoft.wdjava.database.hf.requete.parsing.MainHandler createQueryParser()
	{
		return null;
	}

	public String getColumnDefinition(Table table, Column column)
	{
		return buildColumnSql(table, column);
	}

	public String[] getColumnNames(Table table)
	{
		return new String[0];
	}

	public String getConstraintDefinition(Table table, Column column)
	{
		return "";
	}

	public String[] getCreateScripts(Table table)
	{
		return getColumnNames(table);
	}

	public String getDatabaseType()
	{
		return "";
	}

	public String getDialectName()
	{
		return getDatabaseType();
	}

	public String getDriverName()
	{
		return driverName;
	}

	public String getEngineName()
	{
		return "";
	}

	/**
	 * The generated key is the last insert id, which is null by default.
	 */
	public Object getGeneratedKey()
	{
		return getLastInsertId();
	}

	public String getIdentifierQuote()
	{
		return identifierQuote;
	}

	public int getLastError()
	{
		return lastError;
	}

	public Object getLastInsertId()
	{
		return null;
	}

	public int getMode()
	{
		return 0;
	}

	/**
	 * -1 by default, and getSequenceValue passes the same value through.
	 */
	public long getNextId(Table table, Column column)
	{
		return -1L;
	}

	public String getPrefix()
	{
		return "";
	}

	public String getProductName()
	{
		return getEngineName();
	}

	public long getSequenceValue(Table table, Column column)
	{
		return getNextId(table, column);
	}

	public String getSqlKeyword(int keyword)
	{
		return "";
	}

	/**
	 * Nom SQL d'un type de rubrique HF.
	 */
	public String getTypeName(int type)
	{
		// Listed groups of HF type codes map to three SQL names; any code not listed becomes TEXT.
		switch (type)
		{
			case 3:
			case 4:
			case 5:
			case 9:
			case 24:
			case 25:
			case 26:
			case 27:
			case 36:
			case 37:
			case 38:
				return "INTEGER";
			case 6:
			case 7:
			case 41:
				return "REAL";
			case 28:
			case 30:
				return "BLOB";
			default:
				return "TEXT";
		}
	}

	public String identity(String value, String other)
	{
		return value;
	}

	/**
	 * By default a column counts as auto-increment exactly when it is a primary key.
	 */
	public boolean isAutoIncrement(Table table, Column column)
	{
		return column.isPrimaryKey();
	}

	public boolean isConnected()
	{
		return false;
	}

	/**
	 * isOpen and isReady mirror isConnected, which is false here.
	 */
	public boolean isOpen()
	{
		return isConnected();
	}

	public boolean isReady()
	{
		return isConnected();
	}

	public boolean isSupported(Table table, Column column)
	{
		return true;
	}

	public String normalizeName(String name)
	{
		return name;
	}

	public boolean openDatabase(String location, String login, String password, String name, String options)
	{
		return false;
	}

	public String qualifyName(String name)
	{
		return name;
	}

	/**
	 * release and reset only clear the error state in this base class.
	 */
	public void release()
	{
		clearError();
	}

	public void reset()
	{
		clearError();
	}

	/**
	 * Reports false even though executeBatch still works by running the statements one at a time.
	 */
	public boolean supportsBatch()
	{
		return false;
	}

	public boolean supportsIdentity()
	{
		return false;
	}
}
