/*
 * Adapts the HF data layer to Android SQLite by implementing the Dependencies hooks: it opens a
 * file database, an app-private database or an in-memory one, runs SQL, and turns cursor rows into
 * Object arrays. A single cursor field links the steps: executeSql with keepCursor set stores the
 * query cursor, then fetchRows, fetchRecord or fetchInt consumes it. fetchRows and fetchRecord
 * always close that cursor, so each query result can be read only once. SQLite failures do not
 * propagate; they are stored in lastError and lastErrorMessage, and the calling method returns
 * false, null, -1 or 0.
 */
package fr.pcsoft.wdjava.database.hf.schema;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.support.StringMetrics;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.database.hf.Dependencies;
import fr.pcsoft.wdjava.database.hf.RowBuffer;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;

import java.io.File;
import java.util.Iterator;

/**
 * Adaptateur HF pour le moteur SQLite (Android).
 */
public class SqliteDatabase extends Dependencies {
	/**
	 * Messages and SQL fragments looked up by index; several methods use their own index for the
	 * same text.
	 */
	private static final String[] StringTable = {"Création du fichier de données impossible", "Erreur SQLite sur la base %1 : %3", "Impossible de créer le fichier de données %1", ".db", "Ouverture de la base %1", "##BDD##", "Base déjà ouverte : elle est refermée avant la nouvelle ouverture", "Lecture impossible : base non ouverte", "Lecture impossible du curseur de la table %1", "Lecture impossible : aucun curseur", "unique constraint failed", "Transaction SQLite refusée", "BLOB", "TEXT", "Exécution impossible : base non ouverte", "Lecture impossible du fichier lié au mémo", "SQLite", "Fermeture : base non ouverte", "Lecture impossible : base non ouverte", "Lecture impossible : aucun curseur", "Fermeture de la base", "SQLite", ") FROM ", "SELECT MAX(", "SELECT"};
	private SQLiteDatabase database = null;
	/**
	 * The one live query cursor, filled only by executeSql with keepCursor and cleared by
	 * whichever method closes it.
	 */
	private Cursor cursor;
	/**
	 * Row id from the last executeInsert call; it stays 0 until executeBound runs.
	 */
	private long lastInsertId;

	public SqliteDatabase() {
		this.cursor = null;
		this.lastInsertId = 0L;
	}

	/**
	 * A lowercased message beginning with "unique constraint failed" maps to 70018; every other
	 * SQLite failure maps to 99.
	 */
	private final int toErrorCode(SQLiteException exception) {
		return exception.getMessage().toLowerCase().startsWith(StringTable[10]) ? 70018 : 99;
	}

	/**
	 * Reads one cursor column with the getter matching the HF column type. A SQL NULL returns null
	 * before any typed getter runs.
	 */
	private final Object readValue(int column, int type) {
		Object value = null;
		if (this.cursor.isNull(column)) {
			return value;
		}
		// Types 28 and 30 are wrapped as WDChaine bytes. Types 99 and 100 always yield null. Any
		// code not listed is read as a string.
		switch (type) {
			case 3:
			case 4:
			case 9:
			case 36:
			case 37: {
				value = this.cursor.getShort(column);
				break;
			}
			case 5:
			case 26:
			case 38: {
				value = this.cursor.getInt(column);
				break;
			}
			case 6: {
				value = this.cursor.getFloat(column);
				break;
			}
			case 7:
			case 41: {
				value = this.cursor.getDouble(column);
				break;
			}
			case 24:
			case 25:
			case 27: {
				value = this.cursor.getLong(column);
				break;
			}
			case 28:
			case 30: {
				value = new WDChaine(this.cursor.getBlob(column));
				break;
			}
			case 99:
			case 100: {
				break;
			}
			default: {
				value = this.cursor.getString(column);
			}
		}
		return value;
	}

	/**
	 * Picks the getter from the storage class of the value in the current row, not from a declared
	 * type; fetchRows uses this for columns of type -1.
	 */
	private final Object readDynamicValue(int column) {
		switch (this.cursor.getType(column)) {
			case Cursor.FIELD_TYPE_INTEGER:
				return this.cursor.getLong(column);
			case Cursor.FIELD_TYPE_FLOAT:
				return this.cursor.getDouble(column);
			case Cursor.FIELD_TYPE_BLOB:
				return this.cursor.getBlob(column);
			case Cursor.FIELD_TYPE_NULL:
				return null;
			default:
				return this.cursor.getString(column);
		}
	}

	/**
	 * Ouvre une base en mémoire, à laquelle les fichiers de données sont attachés.
	 */
	public boolean openMemoryDatabase() {
		// A database already open is closed first, so the field never holds two handles.
		if (this.database != null) {
			this.database.close();
		}
		// A null path asks SQLite for a private in-memory database; its name is recorded as empty.
		this.database = SQLiteDatabase.create(null);
		this.databaseName = "";
		return true;
	}

	/**
	 * @return les noms des colonnes du curseur en cours, null sans curseur
	 */
	public String[] getCursorColumnNames() {
		if (this.cursor == null || this.cursor.isClosed()) {
			return null;
		}
		return this.cursor.getColumnNames();
	}

	public boolean inTransaction() {
		// Checks the connection first, so inTransaction is never called on a null or closed
		// database.
		return this.isConnected() && this.database.inTransaction();
	}

	/**
	 * SQLite parameters are numbered from 1, so position runs 1..length and reads values[position
	 * - 1].
	 */
	private void bindValues(SQLiteStatement statement, Object[] values) throws SQLiteException {
		int count = values.length;
		for (int position = 1; position <= count; position++) {
			// Seuls les WDObjet sont liés ; les autres paramètres sont ignorés
			if (!(values[position - 1] instanceof WDObjet)) {
				continue;
			}
			WDObjet value = (WDObjet) values[position - 1];
			boolean converted = false;
			byte[] data;
			// A binary memo binds its bytes directly. For any other value, its string is taken as
			// a file path and the file contents become the blob.
			if (value.isMemoBinaire()) {
				data = value.getDonneeBinaire();
				converted = true;
			} else {
				String text = value.getString();
				try {
					data = FileFactory.readBytes(text, (Callback) null);
					converted = true;
				} catch (FileException e) {
					DebugLog.logException(StringTable[15], e);
					data = null;
				}
			}
			// converted stays false only when reading the file failed; the value's own binary data
			// is bound instead.
			if (!converted) {
				statement.bindBlob(position, value.getDonneeBinaire());
			} else if (data != null && data.length > 0) {
				statement.bindBlob(position, data);
			} else {
				statement.bindNull(position);
			}
		}
	}



	@Override
	public int fetchRows(Table table, RowBuffer buffer) {
		if (!this.isConnected()) {
			DebugLog.log(StringTable[7]);
			return 0;
		}
		if (this.cursor == null || this.cursor.isClosed()) {
			DebugLog.log(StringTable[9]);
			return 0;
		}
		int rowCount = 0;
		try {
			int totalSize = 0;
			while (this.cursor.moveToNext()) {
				Object[] row = new Object[table.getColumns().size()];
				int rowSize = 0;
				Iterator iterator = table.getColumns().values().iterator();
				// Skipped columns have no cursor column, so the cursor index is the HF index minus
				// the skipped columns seen so far. Example: with columns 0, 1 and 2 and column 1
				// skipped, column 2 reads cursor column 1. This holds only if the map iterates in
				// index order.
				int skipped = 0;
				while (iterator.hasNext()) {
					Column column = (Column) iterator.next();
					if (column.isSkipped()) {
						++skipped;
						continue;
					}
					int index = column.getIndex();
					int cursorIndex = index - skipped;
					switch (column.getType()) {
						case 3:
						case 4:
						case 9:
						case 36:
						case 37: {
							row[index] = this.cursor.getShort(cursorIndex);
							// Numeric values count as a fixed 16 bytes toward the row size. Blobs
							// and strings add their measured size.
							rowSize += 16;
							break;
						}
						case 5:
						case 26:
						case 38: {
							row[index] = this.cursor.getInt(cursorIndex);
							rowSize += 16;
							break;
						}
						case 6: {
							row[index] = this.cursor.getFloat(cursorIndex);
							rowSize += 16;
							break;
						}
						case 7:
						case 41: {
							row[index] = this.cursor.getDouble(cursorIndex);
							rowSize += 16;
							break;
						}
						case 24:
						case 25:
						case 27: {
							row[index] = this.cursor.getLong(cursorIndex);
							rowSize += 16;
							break;
						}
						case 28:
						case 30: {
							WDChaine blob = new WDChaine(this.cursor.getBlob(cursorIndex));
							row[index] = blob;
							rowSize = (int) (rowSize + blob.getSize());
							break;
						}
						case 99: {
							break;
						}
						case -1: {
							row[index] = this.readDynamicValue(cursorIndex);
							rowSize += 16;
							break;
						}
						case 100: {
							row[index] = this.cursor.getDouble(cursorIndex);
							rowSize += 16;
							break;
						}
						default: {
							String text = this.cursor.getString(cursorIndex);
							row[index] = text;
							rowSize = (int) (rowSize + StringMetrics.getSize(text));
							break;
						}
					}
					// Runs after the typed read, so a SQL NULL ends up as null whatever the getter
					// returned.
					if (this.cursor.isNull(cursorIndex)) {
						row[index] = null;
						rowSize = 0;
					}
				}
				buffer.addRow(row, rowCount);
				++rowCount;
				totalSize += rowSize;
			}
			// totalSize / rowCount is integer division. An average of 1000 gives about 943.7,
			// clamped to 500. An average of 200000 gives about 4.7, raised to 10.
			if (totalSize != 0 && rowCount != 0) {
				// Nombre de lignes par bloc selon la taille moyenne d'une ligne, borné entre 10 et 500
				buffer.setBlockSize((int) Math.min(500.0f, Math.max(10.0f, 943718.4f / (totalSize / rowCount))));
			}
		}
		catch (IllegalStateException e) {
			// A closed or invalid cursor raises an HF error naming the table, and rowCount keeps
			// the rows already added.
			WDErreurManager.raiseError(MessageResources.getMessage(StringTable[8], table.getName()));
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
			rowCount = -1;
		}
		finally {
			// The cursor is closed whether the read succeeded or failed, so a second fetch needs a
			// new executeSql.
			if (this.cursor != null) {
				this.cursor.close();
				this.cursor = null;
			}
		}
		return rowCount;
	}

	@Override
	public Integer fetchInt(int index, boolean closeCursor) {
		// index is 1-based; cursor columns are 0-based.
		int column = index - 1;
		if (!this.isConnected()) {
			DebugLog.log(StringTable[18]);
			return 0;
		}
		if (this.cursor == null || this.cursor.isClosed()) {
			DebugLog.log(StringTable[19]);
			return 0;
		}
		// Only the next row is read. Returns null when no row is left; when there is no connection
		// or cursor, it returns 0 instead.
		Integer value = null;
		try {
			if (this.cursor.moveToNext()) {
				value = new Integer(this.cursor.getInt(column));
			}
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
		}
		finally {
			// With closeCursor false the cursor stays open, so later calls can read the following
			// rows.
			if (closeCursor && this.cursor != null) {
				this.cursor.close();
				this.cursor = null;
			}
		}
		return value;
	}

	@Override
	public Object convertValue(Object value, int type) {
		return SchemaDescriber.convertValue(value, type);
	}

	@Override
	public String getTypeName(int type) {
		// Codes 42 and 44 map to TEXT and 97 maps to BLOB. All other codes use the superclass
		// naming.
		String name;
		switch (type) {
			case 42:
			case 44: {
				name = StringTable[13];
				break;
			}
			case 97: {
				name = StringTable[12];
				break;
			}
			default: {
				name = super.getTypeName(type);
			}
		}
		return name;
	}

	@Override
	public String normalizeName(String name) {
		return SchemaDescriber.wrapName(name);
	}

	@Override
	public String identity(String value, String other) {
		return value;
	}

	@Override
	public String buildPath(String table, String column, String value, String condition, int option) {
		return SchemaDescriber.buildKey(table, column, value, condition, option);
	}

	@Override
	public String buildQuery(String table, String column, String start, String end, long offset, long limit, String order, boolean descending) {
		return SchemaDescriber.buildRangeKey(table, column, start, end, offset, limit, order, descending);
	}

	@Override
	public boolean isSupported(Table table, Column column) {
		return true;
	}

	@Override
	public boolean executeWithType(String sql, int type) {
		return this.executeStatement(sql, null, type, true);
	}

	@Override
	public boolean executeWithArgs(String sql, int type, Object[] values) {
		return this.executeStatement(sql, values, type, true);
	}

	@Override
	public boolean openDatabase(String location, String login, String password, String name, String options) {
		try {
			if (this.database != null) {
				DebugLog.log(StringTable[6]);
				this.database.close();
			}
			if (name.equals("")) {
				// An empty name becomes the formatted APK name plus ".db".
				name = NumberParser.format(WDProjet.getInstance().getNomAPK(), false) + StringTable[3];
			}
			if (!name.equalsIgnoreCase(location) && !location.equals("")) {
				// The ##BDD## marker in location is replaced by the HF data directory.
				String path = StringEscaper.replace(location, StringTable[5], FileFactory.normalizePath(WDHF_Contexte.getInstance().getDataDirectory()));
				File file = FileFactory.toFile(path);
				// A relative path that does not exist as given is resolved against the application
				// directory.
				if (!file.exists() && path.length() > 0 && path.charAt(0) != File.separatorChar) {
					file = new File(FileFactory.withTrailingSeparator(WDAppManager.getAppDirectory().getPath()) + path);
				}
				// A missing file is created, with its parent directories, before SQLite opens it.
				// If creation fails, an HF error is raised.
				if (!file.exists()) {
					boolean created;
					try {
						file.getParentFile().mkdirs();
						created = file.createNewFile();
					}
					catch (Exception e) {
						DebugLog.logException(StringTable[0], e);
						created = false;
					}
					if (!created) {
						WDErreurManager.raiseError(MessageResources.getMessage(StringTable[2], file.getPath()));
					}
				}
				// CREATE_IF_NECESSARY | NO_LOCALIZED_COLLATORS, en lecture et écriture
				this.database = SQLiteDatabase.openDatabase(file.getPath(), null, 268435472);
			} else {
				String localName = NumberParser.normalize(name);
				// The normalized name is used only when a file with that name already exists in
				// the application directory; otherwise the name is used as given.
				if (new File(WDAppManager.getAppDirectory(), localName).exists()) {
					name = localName;
				}
				// Mode 0 is Context.MODE_PRIVATE.
				this.database = WDAppManager.getContext().openOrCreateDatabase(name, 0, null);
			}
			this.databaseName = name;
		}
		catch (SQLiteException e) {
			// Opening errors are raised as an HF error with the database name in both title and
			// message, instead of being stored in lastError.
			WDErreurManager.raiseError(MessageResources.getFormattedTitle(StringTable[4], "", name) + "\n" + MessageResources.getMessage(StringTable[1], name, "", e.getMessage()));
		}
		return this.database != null;
	}

	@Override
	public boolean executeSql(String sql, boolean keepCursor) {
		if (!this.isConnected()) {
			DebugLog.log(StringTable[14]);
			return false;
		}
		Cursor result = null;
		try {
			// The check trims and uppercases first, so " select ..." also goes through rawQuery.
			// That is the only path that yields a cursor.
			if (keepCursor || sql.trim().toUpperCase().startsWith(StringTable[24])) {
				result = this.database.rawQuery(sql, null);
				this.cursor = result;
			} else {
				this.database.execSQL(sql);
			}
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
		finally {
			// Without keepCursor, a query cursor is closed at once and its rows are discarded. The
			// field is cleared so no fetch method touches the closed cursor.
			if (!keepCursor && result != null) {
				this.cursor = null;
				try {
					result.close();
				}
				catch (SQLiteException e) {
					this.lastError = this.toErrorCode(e);
					this.lastErrorMessage = e.getLocalizedMessage();
					return false;
				}
			}
		}
		this.onSuccess();
		return true;
	}

	@Override
	public boolean executeBound(String sql, Object[] values) {
		return this.executeStatement(sql, values, 0, false);
	}

	/**
	 * Compiles sql, binds values when any are given, then runs it: plain execute when execute is
	 * true, otherwise executeInsert, whose row id is saved. The statement is closed on every path.
	 */
	public boolean executeStatement(String sql, Object[] values, int type, boolean execute) {
		if (!this.isConnected()) {
			DebugLog.log(StringTable[14]);
			return false;
		}
		SQLiteStatement statement = null;
		try {
			statement = this.database.compileStatement(sql);
			if (values != null && values.length > 0) {
				this.bindValues(statement, values);
			}
			if (execute) {
				statement.execute();
			} else {
				this.lastInsertId = statement.executeInsert();
			}
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
			return false;
		}
		finally {
			if (statement != null) {
				statement.close();
			}
		}
		this.onSuccess();
		return true;
	}

	@Override
	public boolean executeAll(String[] statements) {
		int count = statements.length;
		for (int index = 0; index < count; index++) {
			if (!this.executeSql(statements[index], false)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public Object[] fetchRecord(Object[] columns, int size, int position) {
		if (!this.isConnected()) {
			DebugLog.log(StringTable[18]);
			return null;
		}
		if (this.cursor == null || this.cursor.isClosed()) {
			DebugLog.log(StringTable[19]);
			return null;
		}
		Object[] record;
		try {
			int moved = 0;
			for (; moved < position && this.cursor.moveToNext(); moved++) {
			}
			if (moved >= position) {
				record = new Object[size];
				int skipped = 0;
				for (int index = 0; index < columns.length; index++) {
					Column column = (Column) columns[index];
					if (column.isSkipped()) {
						++skipped;
					} else {
						// Same skipped-column offset as in fetchRows: each skipped column before
						// this one shifts the cursor index down by one.
						int cursorIndex = column.getIndex() - skipped;
						record[column.getIndex()] = this.readValue(cursorIndex, column.getType());
					}
				}
			} else {
				record = null;
			}
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
			return null;
		}
		finally {
			// The cursor is closed even after a successful read, so one executeSql yields at most
			// one record here.
			if (this.cursor != null) {
				this.cursor.close();
				this.cursor = null;
			}
		}
		this.onSuccess();
		return record;
	}

	@Override
	public String[] getColumnNames(Table table) {
		return SchemaDescriber.describeTable(table);
	}

	@Override
	public String getEngineName() {
		return StringTable[21];
	}

	@Override
	public String buildColumnSql(Table table, Column column) {
		return SchemaDescriber.describeField(table, column);
	}

	@Override
	public long getNextId(Table table, Column column) {
		long nextId = -1L;
		if (!this.isConnected()) {
			DebugLog.log(StringTable[14]);
			return nextId;
		}
		SQLiteStatement statement = null;
		try {
			StringBuffer query = new StringBuffer();
			query.append(StringTable[23]).append(column.getSqlName(true, this)).append(StringTable[22]).append(table.getSqlName(true, this));
			statement = this.database.compileStatement(query.toString());
			nextId = statement.simpleQueryForLong() + 1L;
		}
		catch (SQLiteException e) {
			this.lastError = this.toErrorCode(e);
			this.lastErrorMessage = e.getLocalizedMessage();
		}
		finally {
			if (statement != null) {
				statement.close();
			}
		}
		return nextId;
	}

	@Override
	public boolean beginTransaction() {
		try {
			// Unlike the other database calls, this one does not check isConnected first.
			this.database.beginTransaction();
			return true;
		}
		catch (IllegalStateException e) {
			DebugLog.logException(StringTable[11], e);
			return false;
		}
	}

	@Override
	public String getPrefix() {
		return "";
	}

	@Override
	public boolean close() {
		if (this.cursor != null) {
			this.cursor.close();
			this.cursor = null;
		}
		if (this.isConnected()) {
			this.database.close();
		} else {
			DebugLog.log(StringTable[17]);
		}
		boolean closed = this.database == null || !this.database.isOpen();
		if (closed) {
			this.database = null;
		}
		return closed;
	}

	@Override
	public void release() {
		super.release();
		// super.release runs first. The fields are then cleared even if close left the database
		// open.
		if (this.isOpen()) {
			this.close();
		}
		this.cursor = null;
		this.database = null;
	}

	@Override
	public int getLastError() {
		return this.lastError;
	}

	@Override
	public void closeAll() {
		// Closes and clears both handles without checking the connection. A SQLite failure is
		// raised as an HF error, not stored in lastError.
		try {
			if (this.cursor != null) {
				this.cursor.close();
				this.cursor = null;
			}
			if (this.database != null) {
				this.database.close();
				this.database = null;
			}
		}
		catch (SQLiteException e) {
			WDErreurManager.raiseError(MessageResources.getTitle(StringTable[20]) + "\n" + MessageResources.getMessage(StringTable[1], "", String.valueOf(0), e.getMessage()));
		}
	}

	@Override
	public boolean supportsTransactions() {
		return true;
	}

	@Override
	public boolean rollbackTransaction() {
		// Returns false when no transaction is open. Ending it without setTransactionSuccessful
		// makes SQLite roll it back.
		if (!this.database.inTransaction()) {
			return false;
		}
		try {
			this.database.endTransaction();
			return true;
		}
		catch (IllegalStateException e) {
			DebugLog.logException(StringTable[11], e);
			return false;
		}
	}

	@Override
	public boolean commitTransaction() {
		if (!this.database.inTransaction()) {
			return false;
		}
		try {
			// Marking success before endTransaction is what makes SQLite commit rather than roll
			// back.
			this.database.setTransactionSuccessful();
			this.database.endTransaction();
			return true;
		}
		catch (IllegalStateException e) {
			DebugLog.logException(StringTable[11], e);
			return false;
		}
	}

	@Override
	public boolean isOpen() {
		return this.isConnected();
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public Object getLastInsertId() {
		// Boxes the row id from the last executeBound call; before any such call it is 0.
		return new Long(this.lastInsertId);
	}

	@Override
	public String getDatabaseType() {
		return StringTable[16];
	}

	@Override
	public boolean isConnected() {
		// A closed handle still held in the field counts as not connected.
		return this.database != null && this.database.isOpen();
	}
}
