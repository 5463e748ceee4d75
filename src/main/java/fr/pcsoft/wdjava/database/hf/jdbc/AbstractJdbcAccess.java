/*
 * Wraps a JDBC Connection behind the Dependencies contract. connect loads a driver class and opens
 * the connection, and the execute methods then run SQL either on a statement closed at once or on
 * one kept in the shared statement field. The read methods (fetchRows, fetchRecords, fetchInt,
 * getCursorColumnNames, getGeneratedKey) consume the result or keys of that kept statement;
 * fetchRows, fetchRecords, getGeneratedKey and fetchInt with closeStatement true close it and null
 * it, so each such read needs a fresh execution first. Most SQL failures land in the inherited
 * errorCode and errorMessage fields with a false, null or -1 return, while driver and connection
 * failures go to WDErreurManager.raiseError. Subclasses can override errorCodeOf, readTemporal,
 * useBinaryStreams, useGeneratedKeys and formatName to suit a particular driver.
 */
package fr.pcsoft.wdjava.database.hf.jdbc;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.Callback;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.memory.MemoryUtils;
import fr.pcsoft.wdjava.database.hf.Dependencies;
import fr.pcsoft.wdjava.database.hf.RecordReader;
import fr.pcsoft.wdjava.database.hf.Table;
import fr.pcsoft.wdjava.database.hf.Column;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileFactory;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Iterator;

public abstract class AbstractJdbcAccess extends Dependencies
{
	/**
	 * Fixed strings looked up by index: 0 and 1 are pieces of the connection string, 2, 3, 4 and 7
	 * are message templates whose %n placeholders MessageResources fills, 5 is the text logged
	 * when the identifier quote cannot be read, and 6 is what getDriverName returns.
	 */
	private static final String[] encodedStrings = new String[]{
		"jdbc:",
		"/",
		"Fermeture de la connexion JDBC impossible",
		"Erreur du pilote %1 n°%2 : %3",
		"Connexion impossible à <%1> par le pilote %2",
		"Lecture du délimiteur des identifiants impossible",
		"JDBC",
		"Classe du pilote JDBC introuvable : %1"
	};

	/**
	 * Set by connect and cleared by reset or disconnect; each execute method does nothing and
	 * returns false while it is null.
	 */
	protected Connection connection = null;
	/**
	 * Statement whose result the read methods consume; only executeQuery in direct mode and a
	 * successful executePreparedQuery leave it set.
	 */
	private Statement statement = null;

	/**
	 * @return les noms des colonnes du résultat en cours, null s'il n'y en a pas
	 */
	public String[] getCursorColumnNames()
	{
		try
		{
			// Null is returned both when no query is pending and when the pending statement
			// produced an update count instead of rows; the statement stays open so its rows can
			// still be fetched.
			if (statement == null || statement.getResultSet() == null)
			{
				return null;
			}
			// getColumnLabel gives the SQL alias when one is used, and JDBC columns count from 1,
			// hence i + 1.
			java.sql.ResultSetMetaData meta = statement.getResultSet().getMetaData();
			String[] noms = new String[meta.getColumnCount()];
			for (int i = 0; i < noms.length; i++)
			{
				noms[i] = meta.getColumnLabel(i + 1);
			}
			return noms;
		}
		catch (SQLException e)
		{
			errorCode = errorCodeOf(e);
			errorMessage = e.getLocalizedMessage();
			return null;
		}
	}

	/**
	 * Reads every remaining row of the pending result into lecteur, one Object[] per row, and
	 * returns the row count, -1 on an SQL error, or 0 when nothing is pending; it also tunes
	 * lecteur's block size from the average row size.
	 */
	@Override
	public int fetchRows(Table table, RecordReader lecteur)
	{
		if(statement!=null)
		{
			try
			{
				ResultSet rs = null;
				rs = statement.getResultSet();
				int indexLigne = 0;
				// largeurEnr estimates the memory of the current row; avgLargeurEnr first sums
				// these estimates and is only turned into an average after the last row.
				int largeurEnr = 0;
				int avgLargeurEnr = 0;
				// Counts virtual columns met so far in the row; such columns have no result-set
				// counterpart, so each one shifts the later ones one place left.
				int columNull = 0;
				while( rs.next() )
				{
					columNull = 0;
					largeurEnr = 0;
					// Initialisation du tableau des valeurs de l'enregistrement courant
					Object[] recordData = new Object[table.getColumns().size()];
					Iterator columIter = table.getColumns().values().iterator();
					int i = 0;
					Column column = null;
					WDChaine chaine;
					while( columIter.hasNext() )
					{
						column = (Column)columIter.next();
						if( column.isVirtual() ){
							// Il n'y a pas de donnees sur cette colonne
							columNull++;
						}
						else
						{
							i = column.getIndex();
							// Example: with columns of index 0, 1 (virtual) and 2, the column of
							// index 2 gets currentColumn 1 and is read from JDBC column 2.
							int currentColumn = i-columNull;
							// The stored Java type follows the SQL type reported by the result
							// metadata, not the Column's declared type; the added sizes are fixed
							// per-type estimates, except for strings and binaries, which are
							// measured.
							switch(rs.getMetaData().getColumnType(currentColumn+1))
							{
								case Types.BIT :
									recordData[i] = new Byte(rs.getByte(currentColumn+1));
									largeurEnr += 12;
									break;
								case Types.BIGINT :
								case Types.NUMERIC :
									recordData[i] = new Long(rs.getLong(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.LONGVARBINARY :
								case Types.VARBINARY :
								case Types.BINARY :
								case Types.BLOB :
									// readChaine wraps the bytes in a WDChaine, read either as a
									// stream or as an array depending on useBinaryStreams.
									chaine = readChaine(rs,currentColumn+1);
									recordData[i] = chaine;
									largeurEnr += chaine.getMemorySize();
									break;
								case Types.NULL :
									recordData[i] = null;
									break;
								case Types.CHAR :
								{
									String cellData = rs.getString(currentColumn+1);
									recordData[i] = cellData;
									largeurEnr += MemoryUtils.sizeOf(cellData);
									break;
								}
								case Types.DECIMAL :
								case Types.DOUBLE :
									recordData[i] = new Double(rs.getDouble(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.INTEGER :
									recordData[i] = new Integer(rs.getInt(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.SMALLINT :
									recordData[i] = new Short(rs.getShort(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.FLOAT :
									recordData[i] = new Float(rs.getFloat(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.BOOLEAN :
									recordData[i] = new Boolean(rs.getBoolean(currentColumn+1));
									largeurEnr += 16;
									break;
								case Types.DATE :
									recordData[i] = rs.getDate(currentColumn+1);
									largeurEnr += 24;
									break;
								case Types.TIME :
									recordData[i] = rs.getTime(currentColumn+1);
									largeurEnr += 24;
									break;
								case Types.TIMESTAMP :
									// readTemporal lets a column declared as date-only or
									// time-only come back as Date or Time instead of Timestamp.
									recordData[i] = readTemporal(column, rs, currentColumn+1);
									largeurEnr += 24;
									break;
								case Types.JAVA_OBJECT :
									recordData[i] = rs.getObject(currentColumn+1);
									largeurEnr += 8;
									break;
								case Types.CLOB :
								{
									String sChain = "";
									Clob clob = rs.getClob(currentColumn+1);
									// A null CLOB keeps the empty string, which the wasNull check
									// below then replaces with null.
									if(clob!=null)
										sChain = clob.getSubString(1, (int) clob.length());
									recordData[i] = sChain;
									largeurEnr += MemoryUtils.sizeOf(sChain);
									break;
								}
								default :
								{
									String cellData = rs.getString(currentColumn+1);
									recordData[i] = cellData;
									largeurEnr += MemoryUtils.sizeOf(cellData);
									break;
								}
							}
							// wasNull reports on the last getter called on rs, so it has to come
							// right after this column's read; without it a SQL NULL number would
							// appear as 0. It also resets the row's running size estimate to 0.
							if(rs.wasNull())
							{
							    recordData[i] = null ;
							    largeurEnr = 0;
							}
						}
					}
					// Rows are numbered from 0 in result order.
					lecteur.addRecord(recordData,indexLigne);
					indexLigne++;
					avgLargeurEnr+=largeurEnr;
				}
				// Skipped when no row was read or every estimate was 0, which keeps the division
				// below from dividing by zero.
				if((avgLargeurEnr!=0) && (indexLigne!=0))
				{
					// Example: 100 rows totalling 200000 bytes average 2000, and 943718.4 / 2000
					// gives 471 records per block; an average of 100000 gives 9.4, raised to 10.
					avgLargeurEnr /= indexLigne;
					// nombre d'enregistrements par bloc : 0,9 Mo / largeur moyenne, borne entre 10 et 500
					lecteur.setBlockSize((int)Math.min(500.0F, Math.max(10.0F, 943718.4F / avgLargeurEnr)));
				}
				rs.close();
				return indexLigne;
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				return-1;
			}
			finally
			{
				// The statement is closed even after an SQL error, so the same result can never be
				// read twice.
				if (statement != null)
				{
					// close sql
					try
					{
						statement.close();
					}
					catch( SQLException e )
					{
					}
					statement = null;
				}
			}
		}
		return 0;
	}

	/**
	 * A subclass can override this to derive the code differently; here it is the driver's vendor
	 * code.
	 */
	protected int errorCodeOf(SQLException e)
	{
		return e.getErrorCode();
	}
	
	/**
	 * The same useBinaryStreams switch decides how bindParameters and bindBlob send binary values.
	 */
	public WDChaine readChaine(ResultSet rs, int iColumn)
			throws SQLException {
	  if(useBinaryStreams())
	    return new WDChaine(rs.getBinaryStream(iColumn)) ;
	  return  new WDChaine(rs.getBytes(iColumn));
	}

	/**
	 * Moves to the first row of the pending result and returns the given 1-based column as an
	 * Integer, or null on an SQL error or when nothing is pending; with an empty result getInt
	 * runs with no current row, which JDBC drivers report as an SQLException.
	 */
	@Override
	public Integer fetchInt(int columnIndex, boolean closeStatement)
	{
		Integer wdInt = null;
		if(statement!=null)
		{
			ResultSet rs = null;
			try
			{
				rs = statement.getResultSet();
				rs.next();
				int val = rs.getInt(columnIndex);
				wdInt = new Integer(val);
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
			}
			finally
			{
				// With closeStatement false the statement stays pending, so a later fetchInt moves
				// on to the next row.
				if(closeStatement)
				{
					if (statement != null)
					{
						// close sql
						try
						{
							if (rs != null)
								rs.close();
							statement.close();
							statement = null;
						}
						catch( SQLException e )
						{
						}
					}
				}
			}
		}
		return wdInt;
	}

	/**
	 * The getter is chosen by the Column's declared type, not by the SQL type; any other declared
	 * type is read as a full Timestamp.
	 */
	protected Object readTemporal(Column column, ResultSet rs, int index)
			throws SQLException
	{
		switch(column.getType())
		{
			case 14 : return rs.getDate(index); // date
			case 11 : return rs.getTime(index); // heure
		}
		return rs.getTimestamp(index);
	}

	/**
	 * Only the three temporal codes are handled: JDBC date and time objects are formatted through
	 * NumberParser, other objects fall back to toString, and any other requiredType returns the
	 * value unchanged.
	 */
	@Override
	public Object convertValue(Object value, int requiredType)
	{
		switch( requiredType )
		{
			case 34 : // date et heure
				if( value instanceof Timestamp )
					value = NumberParser.formatDateTime((Timestamp)value);
				else if( value instanceof Date )
					value = NumberParser.formatDateTime((Date)value);
				else if( value instanceof Time )
					value = NumberParser.formatDateTime((Time)value);
				else
					value = value.toString();
				break;
			case 11 : // heure
				if( value instanceof Time )
					value = NumberParser.formatTime((Time)value);
				else if( value instanceof Timestamp )
					value = NumberParser.formatTime((Timestamp)value);
				else
					value = value.toString();
				break;
			case 14 : // date
				if( value instanceof Date )
					value = NumberParser.formatDate((Date)value);
				else if( value instanceof Timestamp )
					value = NumberParser.formatDate((Timestamp)value);
				else
					value = value.toString();
				break;
		}
		return value;
	}

	/**
	 * Returns the name unchanged, without applying identifierQuote.
	 */
	@Override
	public String formatName(String name, String identifierQuote)
	{
		return name;
	}
	/**
	 * The result is the prefix at index 0, then user, the separator at index 1, password, host and
	 * bd, appended in that order.
	 */
	@Override
	public String buildConnectionString(String user, String _pwd, String host, String bd, int modeFromAlias)
	{
		StringBuffer bf = new StringBuffer(encodedStrings[0]);
		bf.append(user).append(encodedStrings[1]).append(_pwd).append(host).append(bd);
		return bf.toString();
	}
	/**
	 * Loading the driver class runs its static initializer, which is how JDBC drivers register
	 * with DriverManager; a missing class and one failing to link raise the same message.
	 */
	public void loadDriver(String driverClass, String driverName, String connexionString)
	{
		try
		{
			Class.forName(driverClass);
		}
		catch( NoClassDefFoundError e )
		{
			String s = MessageResources.getPlainMessage(encodedStrings[4],driverName,connexionString) + "\n"
					+ MessageResources.getMessage(encodedStrings[7],driverClass);
			WDErreurManager.raiseError(s);
		}
		catch( ClassNotFoundException e )
		{
			String s = MessageResources.getPlainMessage(encodedStrings[4],driverName,connexionString) + "\n"
					+ MessageResources.getMessage(encodedStrings[7],driverClass);
			WDErreurManager.raiseError(s);
		}
	}
	/**
	 * Runs one statement on a fresh Statement that is always closed; true only when both execution
	 * and closing succeed, and only then is the error state cleared.
	 */
	@Override
	public boolean executeUpdate(String query, int timeOut)
	{
		boolean resultat = false;
		Statement localStatement = null;
		if(connection != null)
		{
			try
			{
				localStatement = connection.createStatement();
				String requete = query;
				localStatement.executeUpdate(requete);
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				// This return still runs the finally block, so the statement is closed before
				// leaving.
				return resultat;
			}
			finally
			{
				if( localStatement != null )
				{
					try
					{
						localStatement.close();
					}
					catch( SQLException e )
					{
						errorCode = errorCodeOf(e);
						errorMessage = e.getLocalizedMessage();
						return resultat;
					}
				}
			}				
			clearError();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Like executeUpdate, but with values bound to the placeholders; streams opened while binding
	 * are closed before the statement, whether or not the update succeeded.
	 */
	@Override
	public boolean executePreparedUpdate(String query, int timeOut, Object[] values)
	{
		boolean resultat = false;
		if(connection != null)
		{
			PreparedStatement localStatement = null;
			InputStream[] streams = null;
			try
			{
				localStatement = connection.prepareStatement(query);
				streams = bindParameters(localStatement, values);
				localStatement.executeUpdate();
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				return resultat;
			}
			finally
			{
				if( streams != null )
				{
					for( int i = 0; i < streams.length; i++ )
					{
						if( streams[i]!=null )
						{
							try
							{
								streams[i].close();
							}
							catch( IOException e )
							{
							}
						}
					}
				}
				if( localStatement != null )
				{
					try
					{
						localStatement.close();
					}
					catch( SQLException e )
					{
						errorCode = errorCodeOf(e);
						errorMessage = e.getLocalizedMessage();
						return resultat;
					}
				}
			}
			clearError();
			resultat = true;
		}
		return resultat;
	}

	/**
	 * Placeholders count from 1 while values counts from 0, hence i - 1; entries that are not
	 * WDObjet are skipped. The returned array parallels values, holding each stream opened for a
	 * placeholder or null, and the caller must close them after execution.
	 */
	private InputStream[] bindParameters(PreparedStatement localStatement, Object[] values) throws SQLException
	{
		InputStream[] inputStreams = new InputStream[values.length];
		for( int i = 1; i <= values.length; i++ )
		{
			if( values[i - 1] instanceof WDObjet )
			{
				boolean bindOK = false;
				// A binary memo is sent as is; any other value is first tried as a file path whose
				// contents are sent, and if that fails its binary data is sent.
				if( ((WDObjet)values[i-1]).isMemoBinaire() )
				{
					bindBlob(localStatement, i, ((WDObjet)values[i-1]).getDonneeBinaire(), inputStreams);
					bindOK = true;
				}
				else
				{
					// la valeur peut designer un fichier dont on transmet le contenu
					File f = FileFactory.getFile(((WDObjet)values[i-1]).getString());
					if( f.exists() )
					{
						try
						{
							// The stream is stored before use so the caller closes it; in byte
							// mode it is still stored, while the bytes are read separately through
							// FileFactory.readBytes.
							inputStreams[i-1] = new FileInputStream(f);
							if(useBinaryStreams())
							{
								localStatement.setBinaryStream(i, inputStreams[i-1], (int)f.length());
								bindOK = true;
							}
							else 
							{
								try
								{
									localStatement.setBytes(i, FileFactory.readBytes(f.getPath(), (Callback) null));
									bindOK = true;
								}
								catch( FileException e )
								{
									// on se rabat sur les donnees binaires
								}		
							}
						}
						catch( FileNotFoundException e1 )
						{
							// on se rabat sur les donnees binaires
						}
					}
				}
				// ici si on n'a pas trouve de fichier ou binaire, on teste avec les bytes
				if( !bindOK )
				{
					// Reached when the value is not a binary memo and no file could be bound, so
					// its binary data is sent instead.
					bindBlob(localStatement, i, ((WDObjet)values[i-1]).getDonneeBinaire(), inputStreams);
				}
			}
		}
		return inputStreams;
	}
	/**
	 * In stream mode the data is wrapped in a ByteArrayInputStream recorded in inputStreams so the
	 * caller closes it; otherwise it is sent with setBytes.
	 */
	private final void bindBlob(PreparedStatement localStatement, int paramIndex, byte[] data, InputStream[] inputStreams ) throws SQLException
	{
		if(useBinaryStreams())
		{
			InputStream inputStream = new ByteArrayInputStream(data);
			inputStreams[paramIndex-1] = inputStream; 
			localStatement.setBinaryStream(paramIndex, inputStream, data.length);
		}
		else 
		{
		  // Example: 10000 bytes become their first 4096 bytes.
		  if(data.length>4*1024)
      {
          // les donnees sont tronquees a 4 Ko
          byte[]  dataCur = new byte[4*1024] ;
          System.arraycopy(data, 0, dataCur, 0, 4*1024)  ;
          data = dataCur ;       
      }
			localStatement.setBytes(paramIndex, data);	
		}
	}
	
	/**
	 * When true, executePreparedQuery prepares with RETURN_GENERATED_KEYS so getGeneratedKey can
	 * read the keys; a subclass returning false prepares without that flag.
	 */
	public boolean useGeneratedKeys()
	{
		return true;
	}

  /**
   * Chooses stream or byte-array transfer in readChaine, bindParameters and bindBlob.
   */
  public boolean useBinaryStreams()
  {
    return true;
  }

	/**
	 * Loads the driver, opens the connection through DriverManager and returns whether connection
	 * is non-null. An SQLException raises a message with the vendor code and text, any other
	 * exception only the generic one; driverName is stored even after a failure.
	 */
	@Override
	public boolean connect(String connexionString, String user, String password, String driverName, String driverClass)
	{
		loadDriver(driverClass, driverName, connexionString);
		try
		{
			connection = DriverManager.getConnection(connexionString,user,password);
		}
		catch( SQLException e )
		{
			// Le driver n'a pu se connecter
			String s = MessageResources.getPlainMessage(encodedStrings[4], connexionString, driverName) + "\n"
					+ MessageResources.getMessage(encodedStrings[3],driverName, String.valueOf(e.getErrorCode()),
							e.getMessage());
			WDErreurManager.raiseError(s);
		}
		catch( Exception e )
		{
			// Le driver n'a pu se connecter
			// On génère une erreur HF
			String s = MessageResources.getPlainMessage(encodedStrings[4], connexionString, driverName);
			WDErreurManager.raiseError(s);
		}
		this.driverName = driverName;
		return connection != null;
	}
	/**
	 * With directMode the executed statement is kept in statement for the read methods; otherwise
	 * it is closed at once and only success or failure is reported.
	 */
	@Override
	public boolean executeQuery(String query, boolean directMode)
	{
		if( connection != null )
		{
			Statement localStatement = null;
			try
			{
				localStatement = connection.createStatement();
				String localQuery = query;
				localStatement.execute(localQuery);
				statement = localStatement;
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				if( localStatement != null )
				{
					statement = null;
					try
					{
						localStatement.close();
					}
					catch( SQLException e1 )
					{
						errorCode = errorCodeOf(e1);
						errorMessage = e1.getLocalizedMessage();
					}
					// deja ferme, le bloc finally n'a plus rien a faire
					localStatement = null;
				}
				return false;
			}
			finally
			{
				// Clearing statement first keeps the read methods away from a statement that is
				// being closed.
				if( (!directMode) && (localStatement != null) )
				{
					statement = null;
					try
					{
						localStatement.close();
					}
					catch( SQLException e )
					{
						errorCode = errorCodeOf(e);
						errorMessage = e.getLocalizedMessage();
						return false;
					}
				}
			}
			clearError();
			return true;
		}
		return false;
	}
	/**
	 * Binds values, runs the statement with executeUpdate and keeps it open in statement so
	 * getGeneratedKey can read its keys; only the bound streams are closed here.
	 */
	@Override
	public boolean executePreparedQuery(String query, Object[] values)
	{
		boolean resultat = false;
		if( connection != null )
		{
			PreparedStatement localStatement = null;
			InputStream[] streams = null;
			try
			{
				if(useGeneratedKeys())
					localStatement = connection.prepareStatement(query,Statement.RETURN_GENERATED_KEYS);
				else 
					localStatement = connection.prepareStatement(query);
				streams = bindParameters(localStatement, values);
				localStatement.executeUpdate();
				statement = localStatement;
				resultat=true;
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				if( localStatement != null )
				{
					try
					{
						localStatement.close();
					}
					catch( SQLException e1 )
					{
						errorCode = errorCodeOf(e);
						errorMessage = e.getLocalizedMessage();
					}
				}
				return false;
			}
			finally
			{
				if( streams != null )
				{
					for (int i = 0; i < streams.length; i++)
					{
						if( streams[i] != null )
						{
							try
							{
								streams[i].close();
							}
							catch (IOException e)
							{
							}
						}
					}
				}
			}
			clearError();
			return true;
		}
		return resultat;
	}
	/**
	 * Runs the queries one by one on a single Statement and stops at the first failure, leaving
	 * earlier ones executed unless a transaction is rolled back; an empty array returns true.
	 */
	@Override
	public boolean executeBatch(String[] query)
	{
		if( connection != null )
		{
			Statement localStatement = null;
			try
			{
				localStatement = connection.createStatement();
				for( int i = 0; i < query.length; i++ )
				{
					localStatement.execute(query[i]);
				}
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				return false;
			}
			finally
			{
				if (localStatement != null)
				{
					statement = null;
					try
					{
						localStatement.close();
					}
					catch( SQLException e )
					{
						errorCode = errorCodeOf(e);
						errorMessage = e.getLocalizedMessage();
						return false;
					}
				}
			}
			clearError();
			return true;
		}
		return false;
	}
	/**
	 * Skips rows with next and reads the row reached into an array of nbColonnes slots indexed by
	 * Column.getIndex, with the same virtual-column shift as fetchRows; nbColonnes must exceed
	 * every column's index.
	 */
	@Override
	public Object[] fetchRecords(Object[] colonnes, int nbColonnes, int indexEnrDebut)
	{
		if( statement != null )
		{
			Object[] resultat = null;
			try
			{
				ResultSet localResultSet = statement.getResultSet();
				boolean next = true;
				int index = 0;
				// next is called up to indexEnrDebut times, stopping at the first false; with
				// indexEnrDebut 3 and enough rows, the third row is read.
				while( (next) && (index < indexEnrDebut) )
				{
					next = localResultSet.next();
					index++;
				}
				if( index >= indexEnrDebut )
				{
					// On cree le tableau
					resultat = new Object[nbColonnes];
					int compteurColonne = 0;
					Column colonne;
					for( int i = 0; i < colonnes.length; i++ )
					{
						colonne = (Column)colonnes[i];
						boolean gestion = colonne.isVirtual();
						if( gestion )
						{
							compteurColonne++;
						}
						else
						{
							int idColonne = colonne.getIndex();
							int indexColonne = idColonne-compteurColonne;
							switch(localResultSet.getMetaData().getColumnType(indexColonne+1))
							{
								case Types.BIT :
									resultat[idColonne] = new Byte(localResultSet.getByte(indexColonne+1));
									break;
								case Types.BIGINT :
								case Types.NUMERIC :
									resultat[idColonne] = new Long(localResultSet.getLong(indexColonne+1));
									break;
								case Types.LONGVARBINARY :
								case Types.VARBINARY :
								case Types.BINARY :
								case Types.BLOB :
									// Binary columns are left null here, unlike in fetchRows.
									resultat[idColonne] = null;
									break;
								case Types.NULL :
									resultat[idColonne] = null;
									break;
								case Types.CHAR :
									resultat[idColonne] = localResultSet.getString(indexColonne+1);
									break;
								case Types.DECIMAL :
								case Types.DOUBLE :
									resultat[idColonne] = new Double(localResultSet.getDouble(indexColonne+1));
									break;
								case Types.INTEGER :
									resultat[idColonne] = new Integer(localResultSet.getInt(indexColonne+1));
									break;
								case Types.SMALLINT :
									resultat[idColonne] = new Short(localResultSet.getShort(indexColonne+1));
									break;
								case Types.FLOAT :
									resultat[idColonne] = new Float(localResultSet.getFloat(indexColonne+1));
									break;
								case Types.BOOLEAN :
									resultat[idColonne] = new Boolean(localResultSet.getBoolean(indexColonne+1));
									break;
								case Types.DATE :
									resultat[idColonne] = localResultSet.getDate(indexColonne+1);
									break;
								case Types.TIME :
									resultat[idColonne] = localResultSet.getTime(indexColonne+1);
									break;
								case Types.TIMESTAMP :
								  resultat[idColonne] = localResultSet.getTimestamp(indexColonne+1);
									break;
								case Types.JAVA_OBJECT :
									resultat[idColonne] = localResultSet.getObject(indexColonne+1);
									break;
								case Types.CLOB :
								{
									String sChaine = "";
								  Clob clob = localResultSet.getClob(indexColonne+1);
								  if(clob!=null)
									sChaine = clob.getSubString(1, (int) clob.length());
									resultat[idColonne] = sChaine;
									break;
								}
								default :
									resultat[idColonne] = localResultSet.getString(indexColonne+1);
							}
							if(localResultSet.wasNull())
							    resultat[idColonne] = null;
						}
					}
				}
			}
			catch( SQLException see )
			{
				errorCode = errorCodeOf(see);
				errorMessage = see.getLocalizedMessage();
				return null;
			}
			finally
			{
				// The result and statement are closed in every case, so another call returns null
				// until a new query is executed.
				if( statement != null )
				{
					// close sql
					try
					{
						if( statement.getResultSet() != null )
							statement.getResultSet().close();
						statement.close();
						statement = null;
					}
					catch( SQLException see )
					{
						errorCode = errorCodeOf(see);
						errorMessage = see.getLocalizedMessage();
						return null;
					}
				}
			}
			clearError();
			return resultat;
		}
		return null;
	}
	/**
	 * Switches the connection to manual commit, which commit and rollback switch back; already in
	 * manual mode or with no connection it changes nothing and returns true.
	 */
	@Override
	public boolean beginTransaction()
	{
		try
		{
			if(connection!=null && connection.getAutoCommit() )
				connection.setAutoCommit(false);
			return true;
		}
		catch( SQLException see )
		{
			errorCode = errorCodeOf(see);
			errorMessage = see.getLocalizedMessage();
		}
		return false;
	}

	/**
	 * The quote is read once from DatabaseMetaData and cached in identifierQuote; a read failure
	 * caches the empty string so it is not retried, while a call without a connection caches
	 * nothing. JDBC returns a single space when quoting is not supported.
	 */
	@Override
	public String getIdentifierQuote()
	{
		if(identifierQuote==null && connection != null )
		{
			try
			{
				identifierQuote = connection.getMetaData().getIdentifierQuoteString();				
			}
			catch( SQLException e )
			{
				identifierQuote = "";
				DebugLog.logError(encodedStrings[5], e);
			}
		}
		return (identifierQuote==null ? "" : identifierQuote);
	}

	/**
	 * Closes the pending statement, ignoring any failure, and then the connection itself; both
	 * fields keep their references, and true is returned in every case.
	 */
	@Override
	public boolean closeStatement()
	{
		try
		{			
			try
			{
				if(statement!=null)
					statement.close();
			}
			catch( SQLException ee )
			{
			}
			if(connection!=null)
				connection.close();
		}
		catch( SQLException see )
		{
			String s = MessageResources.getUnformattedMessage(encodedStrings[2]) + "\n"
					+ MessageResources.getMessage(encodedStrings[3],"", String.valueOf(see.getErrorCode()), see.getMessage());
			WDErreurManager.raiseError(s);
		}
		return true;
	}

	/**
	 * Both fields are nulled whether or not closing happened.
	 */
	@Override
	public void reset()
	{
		super.reset();
		if( isConnected() )
			closeStatement();
		connection = null;
		statement = null;
	}

	@Override
	public int getMode()
	{
		return 0;
	}

	/**
	 * A failure closing the statement raises an error and returns before the connection is
	 * touched; connection is nulled only when it was open and closed successfully.
	 */
	@Override
	public void disconnect()
	{
		try
		{
			if( statement != null )
			{
				statement.close();

				statement = null;
			}
		}
		catch( SQLException e )
		{
			String s = MessageResources.getUnformattedMessage(encodedStrings[2]) + "\n"
					+ MessageResources.getMessage(encodedStrings[3],"", String.valueOf(e.getErrorCode()), e.getMessage());
			WDErreurManager.raiseError(s);
			return;
		}
		try
		{
			if(connection != null && !connection.isClosed())
			{
				connection.close();
				connection = null;
			}
		}
		catch( SQLException e )
		{
			String s = MessageResources.getUnformattedMessage(encodedStrings[2]) + "\n"
					+ MessageResources.getMessage(encodedStrings[3],"", String.valueOf(e.getErrorCode()), e.getMessage());
			WDErreurManager.raiseError(s);
		}
	}

	/**
	 * Acts only in manual-commit mode, that is after beginTransaction, and then restores
	 * auto-commit; if the rollback fails, auto-commit stays off.
	 */
	@Override
	public boolean rollback()
	{
		try
		{
			if(connection!=null && !connection.getAutoCommit() )
			{
				connection.rollback();
				connection.setAutoCommit(true);
			}
		}
		catch( SQLException see )
		{
			errorCode = errorCodeOf(see);
			errorMessage = see.getLocalizedMessage();
			return false;
		}
		return true;
	}

	/**
	 * Same pattern as rollback: nothing is done and true is returned when auto-commit is already
	 * on.
	 */
	@Override
	public boolean commit()
	{
		try
		{
			if(connection!=null && !connection.getAutoCommit() )
			{
				connection.commit();
				connection.setAutoCommit(true);
			}
		}
		catch( SQLException see )
		{
			errorCode = errorCodeOf(see);
			errorMessage = see.getLocalizedMessage();
			return false;
		}
		return true;
	}

	/**
	 * A failing isClosed counts as not connected.
	 */
	@Override
  public boolean isConnected()
	{
		try
		{
			return connection != null && !connection.isClosed();
		}
		catch( SQLException e )
		{
		}
		return false;
	}

	@Override
	public boolean supportsBatch()
	{
		return true;
	}

	/**
	 * Reads the first column of the first generated-key row of the statement kept by
	 * executePreparedQuery, or null when there is none. The statement is closed in every case, so
	 * only one key can be read per query, and a failure closing it makes the method return null
	 * even after a key was read.
	 */
	@Override
	public Object getGeneratedKey()
	{
		if( statement != null )
		{
			ResultSet rs = null;
			try
			{
				rs = statement.getGeneratedKeys();
				if(rs.next())
				{
					return (rs.getObject(1));
				}
			}
			catch( SQLException e )
			{
				errorCode = errorCodeOf(e);
				errorMessage = e.getLocalizedMessage();
				return null;
			}
			finally
			{
				if( rs != null )
				{
					try
					{
						rs.close();
					}
					catch( SQLException e )
					{
					}
				}
				// close sql
				try
				{
					statement.close();
					statement = null;
				}
				catch( SQLException e )
				{
					errorCode = errorCodeOf(e);
					errorMessage = e.getLocalizedMessage();
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Always the fixed name at index 6, not the driverName stored by connect.
	 */
	@Override
	public String getDriverName()
	{
		return encodedStrings[6];
	}

	/**
	 * Same test as isConnected.
	 */
	@Override
	public boolean isOpen()
	{
		try
		{
			return connection != null && !connection.isClosed();
		}
		catch( SQLException e )
		{
		}
		return false;
	}
}
