/*
 * Keeps a static table of Storage sessions indexed by integer handles and forwards each per-handle
 * call to the session that getSession finds. open picks the class from the host's prefix: a
 * NativeConnection for the three URL prefixes below, otherwise an FtpClient. countRows records the
 * session it used in current, and the getLast* methods read from that session or return a fallback
 * when there is none. The static initializer registers a ProjectListener with the project instance
 * when the class loads.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.util.ArrayList;

public class ConnectionRegistry {
	/**
	 * Matched against the lowercased host in open; any host starting with one of these three goes
	 * to NativeConnection.
	 */
	public final static String defaultPrefix;
	public final static String port22Prefix;
	public final static String extraPrefix;
	public final static String port990Prefix;
	private final static String strings[];
	/**
	 * Null until the first register; a null entry marks a freed handle whose index can be handed
	 * out again.
	 */
	private static ArrayList<Storage>	sessions = null;
	/**
	 * Set only by countRows and cleared by close when that same session is closed; closeAll leaves
	 * it as is.
	 */
	private static Storage current = null;

	static {
		defaultPrefix = "ftpes://";
		port22Prefix = "sftp://";
		extraPrefix = "";
		port990Prefix = "ftps://";
		final String _arr[] = new String[5];
		_arr[0] = "";
		_arr[1] = "";
		_arr[2] = "";
		_arr[3] = "Fermeture des connexions FTP";
		_arr[4] = "ERR_FTP_CONNEXION_INCONNUE";
		strings = _arr;
		WDProjet.getInstance().ajouterEcouteurProjet(new ProjectListener());
	}
	/**
	 * Returns whatever the session's execute returns.
	 */
	public final static int executeQuery(final int p_handle,final String p_command,final CallbackHandler p_onComplete,final int p_flag,final WDObjet p_var) throws WDException2 {
		return getSession(p_handle).execute(p_command,p_onComplete,p_flag,p_var);
	}
	/**
	 * Reuses the first null slot before appending, e.g. with [A, null, C] the new session gets
	 * handle 1, and with [A, B] it is appended and gets 2.
	 */
	private synchronized static int register(final Storage p_session) {
		int _i = 0;
		if(sessions != null) {
			for(final Storage _cur : sessions) {
				if(_cur == null) {
					sessions.set(_i, p_session);
					return _i;
				}
				_i++;
			}
		}else
			sessions = new ArrayList<Storage>();
		sessions.add(p_session);
		return (sessions.size() - 1);
	}
	public static int open(String p_Host,final String p_Login,final String p_Password,int p_port,final int p_compression,final int p_flags,final String p_codePage,final String p_password) throws WDException2 {
		final String _path = p_Host.toLowerCase();
		Storage _session;
		final boolean _default = _path.startsWith(defaultPrefix), _port990 = _path.startsWith(port990Prefix), _port22 = _path.startsWith(port22Prefix);
		if(_default || _port990 || _port22) {
			_session = new NativeConnection();
			if(p_port == -1) {
				if(_port990)
					p_port = 990;
				else if(_port22)
					p_port = 22;
				else
					p_port = 21;
			}
			((NativeConnection) _session).open(p_Host, p_Login, p_Password, p_port, p_compression, p_flags, p_codePage, p_password);
		}else {
			// FtpClient receives the compression level only as a flag, true when it is above zero.
			_session = new FtpClient(p_compression > 0, p_flags);
			if(p_port == -1) p_port = 21;
			((FtpClient)_session).connect(p_Host, p_Login, p_Password, p_port);
		}
		// A handle is allocated only after open or connect returns; if either throws, nothing is
		// registered.
		return register(_session);
	}
	public final static String queryString(final int p_handle,final String p_key,final int p_size) throws WDException2 {
		// queryString and queryStringAlt differ only in passing true or false to readStringValue.
		return getSession(p_handle).readStringValue(p_key, p_size, true);
	}
	/**
	 * Flushes every live session and logs any failure so the loop goes on, but it neither frees
	 * slots nor calls close2.
	 */
	static void closeAll() {
		if(sessions != null)
			for(final Storage _session : sessions) {
				if(_session != null) {
					try {
						_session.flush();
					}catch(final Exception e) {DebugLog.logError(strings[3], e);}
				}
			}
	}
	public final static void close(final int p_handle) throws WDException2 {
		// Throws DatabaseException for an unknown, freed or not-open handle before anything is
		// flushed.
		final Storage _session = getSession(p_handle);
		try {
			// If flush throws, the exception propagates and release is skipped, so the slot stays
			// taken.
			_session.flush();
			// Keeps the getLast* methods from reading a session that is being closed.
			if(_session == current)
				current = null;
		}catch(final WDException2 e) {
			throw e;
		}
		// release calls close2 and nulls the slot, making the handle reusable by register.
		release(p_handle);
	}
	public final static void executeSql(final int p_handle,final String p_key) throws WDException2 {
		getSession(p_handle).delete(p_key);
	}
	public final static void bindString(final int p_handle,final String p_key,final String p_string) throws WDException2 {
		getSession(p_handle).setAlias(p_key, p_string);
	}
	public final static void bindObject(final int p_handle,final String p_key,final WDObjet p_value) throws WDException2 {
		getSession(p_handle).setValue(p_key, p_value);
	}
	public final static void bindBlob(final int p_handle,final String p_p1,final WDObjet p_p2,final WDObjet p_value,final int p_flag,final byte[] p_buffer) throws WDException2 {
		getSession(p_handle).writeBlock(p_p1, p_p2, p_value, p_flag, p_buffer);
	}
	public final static void executeWithCallback(final int p_handle,final String p_key,final String p_p1,final CallbackHandler p_callback,final int p_flag) throws WDException2 {
		getSession(p_handle).addListener(p_key, p_p1, p_callback, p_flag);
	}
	public final static long getLastRowCount() throws WDException2 {
		try {
			// Gives 0 when countRows has not picked a session or that session was closed.
			return (current != null)? current.getSize() : 0L;
		}catch(final WDException2 e) {throw e;}
	}
	public final static String getLastMessage(final int p_param) throws WDException2 {
		try {
			// getLastMessage and getLastError differ only in passing false or true to
			// getStringValue.
			return (current != null)? current.getStringValue(p_param, false) : strings[0];
		}catch(final WDException2 e) {throw e;}
	}
	public final static String queryStringAlt(final int p_handle,final String p_key,final int p_size) throws WDException2 {
		return getSession(p_handle).readStringValue(p_key, p_size, false);
	}
	public final static void prepare(final int p_handle,final String p_key) throws WDException2 {
		getSession(p_handle).setRoot(p_key);
	}
	public final static void executeBatch(final int p_handle,final String p_p1,final String p_p2,final CallbackHandler p_callback,final int p_flag) throws WDException2 {
		getSession(p_handle).removeListener(p_p1, p_p2, p_callback, p_flag);
	}
	public final static long countRows(final int p_handle,final String p_value) throws WDException2 {
		// current is assigned before getLength runs, so it changes even when getLength throws.
		return (current = getSession(p_handle)).getLength(p_value);
	}
	public final static String getLastKey() throws WDException2 {
		try {
			return (current != null)? current.getPath() : "";
		}catch(final WDException2 e) {throw e;}
	}
	public final static String readField(final int p_handle,final String p_key,final int p_size) throws WDException2 {
		return getSession(p_handle).readString(p_key, p_size);
	}
	private synchronized final static void release(final int p_handle) {
		// Out-of-range or already freed handles are ignored, so releasing twice does nothing.
		if(sessions != null && p_handle >= 0 && p_handle < sessions.size()) {
			final Storage _session = sessions.get(p_handle);
			if(_session != null) {
				_session.close2();
				sessions.set(p_handle, null);
			}
		}
	}
	public final static String getLastLog() throws WDException2 {
		try {
			return (current != null)? current.getRoot() : "";
		}catch(final WDException2 e) {throw e;}
	}
	public final static String getLastDetail(final int p_param) throws WDException2 {
		try {
			return (current != null)? current.getString(p_param) : strings[2];
		}catch(final WDException2 e) {throw e;}
	}
	public final static boolean isValid(final int p_handle,final String p_value) throws WDException2 {
		return getSession(p_handle).exists(p_value);
	}
	public final static String getState(final int p_handle) throws WDException2 {
		return getSession(p_handle).getCurrentDirectory();
	}
	public final static void setOption(final int p_handle,final String p_name) throws WDException2 {
		getSession(p_handle).create(p_name);
	}
	/**
	 * Synchronized with register and release so the list is not resized during the lookup; the
	 * session returned is then used outside the lock.
	 */
	private synchronized static Storage getSession(final int p_handle) throws DatabaseException {
		if(sessions != null && p_handle >= 0 && p_handle < sessions.size()) {
			final Storage _session = sessions.get(p_handle);
			// A slot whose session reports not open is rejected the same way as an empty one.
			if(_session != null && _session.isOpen())
				return _session;
		}
		// The message comes from the resource key in strings[4].
		throw new DatabaseException(MessageResources.getUnformattedMessage(strings[4]));
	}
	public final static void setEncoding(final int p_handle,final String p_encoding) throws WDException2 {
		getSession(p_handle).changeDirectory(p_encoding);
	}
	public final static String getLastError(final int p_param) throws WDException2 {
		try {
			return (current != null)? current.getStringValue(p_param, true) : strings[1];
		}catch(final WDException2 e) {throw e;}
	}
	public final static String getAttribute(final int p_handle,final String p_attr) throws WDException2 {
		return getSession(p_handle).resolve(p_attr);
	}

}
