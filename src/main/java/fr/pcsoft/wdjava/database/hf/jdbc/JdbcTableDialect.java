/*
 * Adapts the generic JDBC access layer to a second dialect that composes its own DDL: column
 * definitions from type codes, defaults and not-null clauses, then a create-table statement
 * followed by constraint commands. It also builds connection strings and name formats from fixed
 * pieces, strips existing quotes before wrapping identifiers, and reads temporal values as
 * timestamps. After the parent connects, it tries to lower transaction isolation. It reports no
 * transactions, generated keys or auto-increment. Every fixed text comes from quoteTemplate and
 * sqlFragments, which two static initializers fill in order before any method runs.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.database.hf.Describable;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.requete.parsing.MainHandler;
import fr.pcsoft.wdjava.database.hf.requete.parsing.SqlQueryParser;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;

public class JdbcTableDialect extends AbstractJdbcAccess implements Describable {
	/**
	 * escapeIdentifier passes this template to StringEscaper.format, with the unquoted and the
	 * original identifier as its two arguments.
	 */
	static private final String quoteTemplate;
	static private final String[] sqlFragments;

	static {
		quoteTemplate = decodeString(toXorChars(""));
	}

	static {
		// Forty-two pieces indexed throughout the class: keywords, column type texts, clause and
		// name delimiters, connection-string parts, message keys, the dialect name and the table
		// suffix.
		sqlFragments = new String[] {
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
	}

	/**
	 * Wraps clauseName between a pair of pieces chosen by clauseType: 0x0B uses 2 and 4, 0x0E uses
	 * 5 and 6, 0x22 uses 3 and 7. Any other type returns an empty string, not the bare name.
	 */
	public static String formatClause(String clauseName, int clauseType) {
		StringBuffer fullName = new StringBuffer();

		switch(clauseType) {
			case 0x0B :
				fullName
					.append(sqlFragments[2])
						.append(clauseName)
							.append(sqlFragments[4]);
				break;

			case 0x0E :
				fullName
					.append(sqlFragments[5])
						.append(clauseName)
							.append(sqlFragments[6]);
				break;

			case 0x22 :
				fullName
					.append(sqlFragments[3])
						.append(clauseName)
							.append(sqlFragments[7]);
				break;
		}

		return fullName.toString();
	}

	/**
	 * Same in-place XOR scheme as in JdbcSqlDialect, but with masks 0x22, 0x76, 0x25, 0x75, 0x1A
	 * by position modulo 5, so the two classes' arrays are not interchangeable; the result is
	 * interned.
	 */
	private static String decodeString(char[] cs) {
		int length = cs.length;

		for(int i = 0; length>i; i++) {
			char c = cs[i];
			int mask;

			switch(i % 0x05) {
				case 0 :
					mask = 0x22;
					break;

				case 1 :
					mask = 0x76;
					break;

				case 2 :
					mask = 0x25;
					break;

				case 3 :
					mask = 0x75;
					break;

				default :
					mask = 0x1A;
					break;
			}

			cs[i] = (char) (mask ^ c);
		}

		String decoded = new String(cs);

		return decoded.intern();
	}

	/**
	 * A text shorter than two chars has its first char XORed with 0x1A before decodeString applies
	 * its position mask.
	 */
	private static char[] toXorChars(String s) {
		char[] cs = s.toCharArray();

		if(cs.length < 2) {
			cs[0] = (char) (cs[0] ^ 0x1A);
		}

		return cs;
	}

	@Override
	protected Object readTemporal(Column column, ResultSet rs, int index) throws SQLException {
		return rs.getTimestamp(index);
	}

	@Override
	public String getSqlKeyword(int keyword) {
		String str;

		// Codes 0x36 and 0x37 share sqlFragments[0], and codes 0x32 and 0x33 share
		// sqlFragments[1]; others fall through to the inherited keyword.
		switch(keyword) {
			case 0x36 :
			case 0x37 :
				str = sqlFragments[0];
				break;

			case 0x33 :
			case 0x32 :
				str = sqlFragments[1];
				break;

			default :
				str = super.getSqlKeyword(keyword);
				break;
		}

		return str;
	}

	@Override
	public String escapeIdentifier(String str) {
		// When the identifier is already wrapped in the quote from getIdentifierQuote, one char is
		// stripped from each end so quoting is not doubled: with quote " the text "a" becomes a,
		// while a lone " is kept because of the length check. A null or empty quote skips
		// stripping, and both forms go to the template.
		String noQuotes = getIdentifierQuote();

		if(noQuotes != null && !noQuotes.equals("")
				&& str.startsWith(noQuotes) && str.endsWith(noQuotes)
				&& str.length() > 1) {
			noQuotes = str.substring(1, str.length() - 1);
		}else {
			noQuotes = str;
		}

		return StringEscaper.format(quoteTemplate, new String[] { noQuotes, str });
	}

	@Override
	public String formatName(String mainName, String qualifier) {
		// Builds sqlFragments[12], qualifier, [13], mainName, [10], qualifier, [11], so the
		// qualifier appears both before and after the name.
		return new StringBuffer(sqlFragments[12])
				.append(qualifier).append(sqlFragments[13])
					.append(mainName).append(sqlFragments[10])
						.append(qualifier).append(sqlFragments[11])
				.toString();
	}

	@Override
	public String buildConnectionString(String host, String databasePath,String dbName,String username,int port) {
		StringBuffer buff = new StringBuffer("");

		// A port above -1, including 0, adds sqlFragments[35] and the number; any negative port
		// uses sqlFragments[34] instead. After that come host and sqlFragments[36], then
		// databasePath, dbName and username with nothing between the last three.
		if(port > -1) {
			buff.append(sqlFragments[35]).append(port);
		}else {
			buff.append(sqlFragments[34]);
		}
		buff
			.append(host).append(sqlFragments[36])
				.append(databasePath).append(dbName)
					.append(username);
		return buff.toString();
	}

	@Override
	public String buildLongConnectionString(String iServerIpAndPort, String iDatabasePathAsSchemaName, String iDatabaseName,
                                            String iConnectionMode, long iRecordNumber, long iProcessTimeoutSeconds, String iPathContainingMCDOrEmpty,
                                            boolean isExistingODBCDataSourceName) {
		// Only a record number of 0 yields a string. The connection mode goes in the username
		// position and the timeout, cast to int, in the port position, so a timeout of -1 takes
		// the no-port branch and one above Integer.MAX_VALUE wraps. Any other record number
		// returns an empty string.
		if(iRecordNumber == 0) {
			return buildConnectionString(iServerIpAndPort, iDatabasePathAsSchemaName, iDatabaseName, iConnectionMode, (int) iProcessTimeoutSeconds);
		}
		return "";
	}

	@Override
	public boolean isAutoIncrement(Table table, Column column) {
		// Answers false for every column without querying the database.
		return false;
	}

	@Override
	public boolean connect(String url, String connectionClass,
			String user, String databaseName, String password) {
		boolean state = super.connect(url, connectionClass, user, databaseName, password);

		// Isolation is touched only after the parent reports success and the connection exists,
		// and READ_UNCOMMITTED is set only if the metadata says it is supported.
		if(state) {
			try {
				if(connection != null
						&& connection.getMetaData().supportsTransactionIsolationLevel(
								Connection.TRANSACTION_READ_UNCOMMITTED)) {
					connection.setTransactionIsolation(Connection.TRANSACTION_READ_UNCOMMITTED);
				}
			}catch(SQLException e) {
				// A failure here is reported through WDErreurManager with messages keyed by
				// sqlFragments[41] and [40], but it does not undo the connection: state stays
				// true.
				WDErreurManager.reportError(MessageResources.getPlainMessage(sqlFragments[41], url, databaseName) + "\n"
						+ MessageResources.getMessage(sqlFragments[40], databaseName, String.valueOf(e.getErrorCode()), e.getMessage()));
			}
		}

		return state;
	}

	@Override
	public boolean executePreparedQuery(String sql, Object[] args) {
		return super.executePreparedQuery(sql, args);
	}

	/**
	 * Returns the table statement first, then one entry per non-empty constraint, in column order.
	 */
	@Override
	public String[] getCreateScripts(Table table) {
		int index = 0;
		final ArrayList<String> commands = new ArrayList<>();
		final StringBuffer tableStmt = new StringBuffer(sqlFragments[9]);

		tableStmt.append(table.getSqlName(true, this)).append("");

		for(Column column : (Collection<Column>) table.getColumns().values()) {
			// Virtual columns get no definition in the table statement, but they are still asked
			// for a constraint.
			if(!column.isVirtual()) {
				tableStmt.append(getColumnDefinition(table, column));
				tableStmt.append(sqlFragments[8]);
			}

			String constraint = getConstraintDefinition(table, column);

			if(constraint != null && !constraint.equals("")) {
				commands.add(constraint.toString());
			}
		}

		// Each definition is followed by sqlFragments[8], so the trimmed text may end in a comma;
		// only a comma in the very last position is removed.
		String tableStmtStr = tableStmt.toString().trim();
		int idx = tableStmtStr.lastIndexOf(',');

		if(idx == tableStmtStr.length() - 1) {
			tableStmtStr = tableStmtStr.substring(0, tableStmtStr.length() - 1);
		}

		// Inserted at index 0 so the table statement precedes every constraint command in the
		// returned array.
		commands.add(0, tableStmtStr + "");
		commands.trimToSize();

		String[] result = new String[commands.size()];

		for(String cmd : commands) {
			result[index] = cmd;
			index++;
		}

		return result;
	}

	@Override
	public String getDialectName() {
		return sqlFragments[33];
	}

	@Override
	public String getColumnDefinition(Table table, Column column) {
		StringBuffer fieldDesc = new StringBuffer("");

		fieldDesc.append(column.getSqlName(true, this)).append(" ");

		// The type text goes after the name and a space. Several codes share one text (0x03 and
		// 0x09; 0x05 and 0x1A; 0x0B, 0x0E and 0x22; 0x19, 0x1B and 0x23), only 0x02, 0x27 and 0x1C
		// append the column size, and an unlisted code leaves just the name.
		switch(column.getType())
		{
			case 0x02 :
			case 0x27 :
				fieldDesc.append(sqlFragments[25])
					.append(column.getSize()).append("");
				break;

			case 0x03 :
				fieldDesc.append(sqlFragments[32]);
				break;

			case 0x04 :
				fieldDesc.append(sqlFragments[30]);
				break;

			case 0x05 :
				fieldDesc.append(sqlFragments[15]);
				break;

			case 0x06 :
				fieldDesc.append(sqlFragments[20]);
				break;

			case 0x07 :
			case 0x29 :
				fieldDesc.append(sqlFragments[24]);
				break;

			case 0x09 :
				fieldDesc.append(sqlFragments[32]);
				break;

			case 0x0B :
				fieldDesc.append(sqlFragments[19]);
				break;

			case 0x0C :
				fieldDesc.append(sqlFragments[26]);
				break;

			case 0x0E :
				fieldDesc.append(sqlFragments[19]);
				break;

			case 0x11 :
				fieldDesc.append(sqlFragments[16]);
				break;

			case 0x18 :
				fieldDesc.append(sqlFragments[27]);
				break;

			case 0x19 :
				fieldDesc.append(sqlFragments[22]);
				break;

			case 0x1A :
				fieldDesc.append(sqlFragments[15]);
				break;

			case 0x1B :
				fieldDesc.append(sqlFragments[22]);
				break;

			case 0x1C :
				fieldDesc.append(sqlFragments[18]).append(column.getSize()).append("");
				break;

			case 0x1D :
			case 0x28 :
				fieldDesc.append(sqlFragments[31]);
				break;

			case 0x1E :
				fieldDesc.append(sqlFragments[14]);
				break;

			case 0x22 :
				fieldDesc.append(sqlFragments[19]);
				break;

			case 0x23 :
				fieldDesc.append(sqlFragments[22]);
				break;

			case 0x24 :
				fieldDesc.append(sqlFragments[21]);
				break;

			case 0x25 :
				fieldDesc.append(sqlFragments[28]);
				break;

			case 0x26 :
				fieldDesc.append(sqlFragments[17]);
				break;

		}

		// A default clause is written only for a non-null default that the column does not mark as
		// ignored.
		if(column.getDefaultValue() != null && !column.isDefaultIgnored()) {
			fieldDesc.append(sqlFragments[29])
					.append(formatDefaultValue(column, column.getDefaultValue(), 0));
		}
		// The not-null clause needs the column to be both non-nullable and non-optional; either
		// flag alone suppresses it.
		if(!column.isNullable() && !column.isOptional()) {
			fieldDesc.append(sqlFragments[23]);
		}
		return fieldDesc.toString();
	}

	@Override
	public long getSequenceValue(Table table, Column column) {
		Statement stmt = null;
		// As in JdbcSqlDialect, -1 means the query or the close failed, 0 means no row, and
		// otherwise the result is the first column of the first row.
		long value = -1;

		try {
			StringBuffer sql = new StringBuffer();

			sql.append(sqlFragments[38])
					.append(column.getSqlName(true, this)).append(sqlFragments[37])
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
		return 0x00;
	}

	@Override
	public boolean supportsTransactions() {
		return false;
	}

	@Override
	public Object getGeneratedKey() {
		return null;
	}

	@Override
	public MainHandler createQueryParser() {
		return new SqlQueryParser(this);
	}

	@Override
	public boolean useGeneratedKeys() {
		return false;
	}

	/**
	 * Like the dialect name, a fixed piece from the decoded array that does not depend on the
	 * table or connection.
	 */
	public String getTableSuffix() {
		return sqlFragments[39];
	}
}
