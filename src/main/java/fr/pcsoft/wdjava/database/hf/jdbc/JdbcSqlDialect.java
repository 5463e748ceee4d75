/*
 * Adapts the generic JDBC access layer to one database dialect, handing schema scripts, column
 * definitions, identifier wrapping, value conversion and both connection strings to static
 * SchemaDescriber helpers. It runs its own probe queries for auto-increment and sequence values
 * over the inherited connection, so connect must succeed first. Before calling the parent's
 * connect, it rewrites the URL and alias. Query text, URL prefixes, message markers and the
 * dialect name all come from one static array decoded at class load. Errors caught in the query
 * methods are kept in the inherited errorCode and errorMessage fields, which getMode reads back.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.schema.SchemaDescriber;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Dialecte SQL spécialisé pour un accès JDBC.
 */
public class JdbcSqlDialect extends AbstractJdbcAccess implements Describable {
	/**
	 * Twelve text pieces decoded once at class load; query parts, URL prefixes, message markers
	 * and the dialect name below are all read from it by index, so reordering entries changes
	 * every method that indexes it.
	 */
	private static final String[] sqlFragments = new String[] {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars(""))
	};

	/**
	 * XORs each char in place with one of five masks picked by position modulo 5, e.g. index 7
	 * gives 7 % 5 = 2 and mask 0x66; the array passed in is overwritten, and the result is
	 * interned so equal pieces share one String instance.
	 */
	private static String decodeString(char[] cs) {
		int length = cs.length;

		for(int i = 0; length>i; i++) {
			char c = cs[i];
			int mask;

			switch(i % 0x05) {
				case 0 :
					mask = 0x57;
					break;

				case 1 :
					mask = 0x3F;
					break;

				case 2 :
					mask = 0x66;
					break;

				case 3 :
					mask = 0x4C;
					break;

				default :
					mask = 0x22;
					break;
			}

			cs[i] = (char) (mask ^ c);
		}

		String decoded = new String(cs);

		return decoded.intern();
	}

	/**
	 * A text shorter than two chars also has its first char XORed with 0x22 before decodeString
	 * applies its own position mask.
	 */
	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();

		if(cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x22);
		}

		return cs;
	}

	@Override
	protected int errorCodeOf(SQLException sqlError) {
		// The message is lowercased so the markers match regardless of case: a message starting
		// with sqlFragments[2] maps to 0x11182, one merely containing sqlFragments[3] maps to
		// 0x01, and anything else falls back to 0x63; the start test wins when both apply.
		String m = sqlError.getMessage().toLowerCase();

		return m.startsWith(sqlFragments[2])
				? 0x11182
				: m.indexOf(sqlFragments[3]) >= 0
						? 0x01
						: 0x63;
	}

	@Override
	public Object convertValue(Object value, int type) {
		return SchemaDescriber.convertValue(value, type);
	}

	@Override
	public String getSqlKeyword(int keyword) {
		final String str;

		// Keyword codes 0x2C and 0x2A both map to sqlFragments[4]; every other code keeps the
		// inherited text.
		switch(keyword) {
			case 0x2C :
			case 0x2A :
				str = sqlFragments[4];
				break;

			default :
				str = super.getSqlKeyword(keyword);
				break;
		}

		return str;
	}

	@Override
	public String escapeIdentifier(String str) {
		return SchemaDescriber.wrapName(str);
	}

	@Override
	public String buildConnectionString(String host, String databasePath,String dbName,String username,int port) {
		return SchemaDescriber.buildKey(host, databasePath, dbName, username, port);
	}

	@Override
	public String buildLongConnectionString(String iServerIpAndPort, String iDatabasePathAsSchemaName, String iDatabaseName,
                                            String iConnectionMode, long iRecordNumber, long iProcessTimeoutSeconds, String iPathContainingMCDOrEmpty,
                                            boolean isExistingODBCDataSourceName) {
		return SchemaDescriber.buildRangeKey(iServerIpAndPort,
				iDatabasePathAsSchemaName, iDatabaseName, iConnectionMode,
				iRecordNumber, iProcessTimeoutSeconds,
				iPathContainingMCDOrEmpty, isExistingODBCDataSourceName);
	}

	@Override
	public boolean isAutoIncrement(Table table, Column column) {
		// False is returned both when the column is not auto-increment and when any step fails;
		// callers can tell these apart only through errorCode and errorMessage.
		boolean isAutoInc = false;
		Statement stmt = null;

		try {
			StringBuffer sql = new StringBuffer();

			// The probe query is sqlFragments[6], column, sqlFragments[7], table, sqlFragments[5];
			// only its result metadata is read, so the probed column must be column 1 of the
			// result.
			sql.append(sqlFragments[6])
					.append(column.getSqlName(true, this)).append(sqlFragments[7])
					.append(table.getSqlName(true, this)).append(sqlFragments[5]);
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());

			ResultSetMetaData meta = stmt.getResultSet().getMetaData();

			isAutoInc = meta.isAutoIncrement(1);
		}catch(SQLException e) {
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		}finally {
			// The statement is closed on every path; a close failure overwrites the recorded error
			// but leaves the answer already computed.
			if(stmt != null) {
				try {
					stmt.close();
				}catch(SQLException e ) {
					errorCode = e.getErrorCode();
					errorMessage = e.getLocalizedMessage();
				}
			}
		}

		return isAutoInc;
	}

	@Override
	public boolean connect(String connectionUrl, String driverName,
			String login, String dbAlias, String password) {
		String actualAlias;
		String actualUrl;

		// An empty URL is built from the alias: an empty alias becomes the application name plus
		// sqlFragments[10], an alias without a dot gets sqlFragments[10] appended, and the URL is
		// sqlFragments[9] followed by that alias, which is also passed on as the alias.
		if(connectionUrl.equals("")) {
			if(dbAlias.equals("")) {
				dbAlias = WDProjet.getInstance().getNomApplication()
						+ sqlFragments[10];
			}

			if(dbAlias.indexOf('.') == -1) {
				dbAlias = dbAlias + sqlFragments[10];
			}

			actualUrl = sqlFragments[9] + dbAlias;
			actualAlias = dbAlias;
		}else if(!connectionUrl.toLowerCase().startsWith(sqlFragments[11])) {
			actualUrl = sqlFragments[9] + connectionUrl;
			actualAlias = dbAlias;
		}else {
			actualAlias = dbAlias;
			actualUrl = connectionUrl;
		}

		return super.connect(actualUrl, driverName, login, actualAlias, password);
	}

	@Override
	public String[] getCreateScripts(Table table) {
		return SchemaDescriber.describeTable(table);
	}

	@Override
	public String getDialectName() {
		return sqlFragments[8];
	}

	@Override
	public String getColumnDefinition(Table table,Column column) {
		return SchemaDescriber.describeField(table, column);
	}

	@Override
	public long getSequenceValue(Table table, Column column) {
		Statement stmt = null;
		// -1 marks failure: it stays when the query throws and is forced when closing throws. A
		// query with no row yields 0; otherwise the result is the first column of the first row.
		long value = -1;

		try {
			StringBuffer sql = new StringBuffer();

			sql.append(sqlFragments[0])
					.append(column.getSqlName(true, this)).append(sqlFragments[1])
					.append(table.getSqlName(true, this));
			stmt = connection.createStatement();
			stmt.executeQuery(sql.toString());
			value = stmt.getResultSet().next() ? stmt.getResultSet().getLong(1) : 0;
		}catch(SQLException e) {
			errorCode = e.getErrorCode();
			errorMessage = e.getLocalizedMessage();
		}finally {
			if(stmt != null) {
				try {
					stmt.close();
				}catch(SQLException e ) {
					errorCode = e.getErrorCode();
					errorMessage = e.getLocalizedMessage();
					// un échec de fermeture rend la valeur invalide
					return -1;
				}
			}
		}

		return value;
	}

	@Override
	public int getMode() {
		return errorCode;
	}

	@Override
	public boolean supportsTransactions() {
		return true;
	}

	@Override
	public boolean useGeneratedKeys() {
		return false;
	}

	@Override
	public boolean useBinaryStreams() {
		return false;
	}
}
