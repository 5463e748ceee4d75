/*
 * Implements Storage by forwarding each operation to WDJNIHelper native calls, passing most of
 * them the int handle that open stores. A handle of 0 means not open: flush makes a native call
 * with the handle and then zeroes it, so isOpen turns false and ConnectionRegistry rejects the
 * session afterwards. Callbacks are wrapped with WDCallback.create before they cross into native
 * code. setValue and writeBlock only report an error through WDErreurManager with the errorKey
 * message.
 */
package fr.pcsoft.wdjava.database;

import fr.pcsoft.wdjava.core.CallbackHandler;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.exception.WDException2;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

public class NativeConnection implements Storage {
	private final static String errorKey;
	static {
		errorKey = "ERR_FTP_FONCTION_NON_DISPONIBLE";
	}
	/**
	 * Zero until open stores the native result; because isOpen requires a value above zero, a
	 * non-positive result leaves the connection treated as not open.
	 */
	private int handle = 0;

	public NativeConnection() {}
	@Override
	public int execute(final String p_command,final CallbackHandler p_onComplete,final int p_flag,final WDObjet p_var) throws WDJNIException {
		int _response;
		// With no variable, the shorter overload is called without that argument.
		if(p_var != null) {
			try {
				_response = WDJNIHelper.callInt(10, 0, handle, p_command, WDCallback.create(p_onComplete, -1, true), p_flag, p_var);
			}catch(final WDJNIException _e) {throw _e;}
		}else
			_response = WDJNIHelper.callInt(10, 0, handle, p_command, WDCallback.create(p_onComplete, -1, true), p_flag);
		return _response;
	}
	@Override
	public long getSize() throws WDJNIException {
		// No handle is passed here, nor in getString, getStringValue, getPath and getRoot, so
		// their results are not tied to this instance's handle.
		return WDJNIHelper.callLong(10, 13);
	}
	@Override
	public String getString(final int p_param) throws WDJNIException {
		return WDJNIHelper.callString(10, 7, p_param);}
	@Override
	public String getStringValue(final int p_param,final boolean p_mode) throws WDJNIException {
		// p_mode picks one of two call codes; readStringValue uses the same pair, with the handle,
		// key and size added.
		return WDJNIHelper.callString(10, p_mode? 413 : 5, p_param);}
	@Override
	public String readString(final String p_key,final int p_size) throws WDJNIException {
		return WDJNIHelper.callString(10, 7, handle, p_key, p_size);
	}
	@Override
	public String readStringValue(final String p_key,final int p_size,final boolean p_mode) throws WDJNIException {
		return WDJNIHelper.callString(10, p_mode? 413 : 5, handle, p_key, p_size);
	}
	@Override
	public void delete(final String p_key) throws WDJNIException {
		WDJNIHelper.callBoolean(10, 11, handle, p_key);
	}
	@Override
	public void setValue(final String p_key,final WDObjet p_value) throws WDJNIException {WDErreurManager.raiseError(MessageResources.getUnformattedMessage(errorKey));}
	@Override
	public void writeBlock(final String p_key,final WDObjet p_p2,final WDObjet p_p3,final int p_p4,final byte[] p_buffer) throws WDJNIException {WDErreurManager.raiseError(MessageResources.getUnformattedMessage(errorKey));	}
	@Override
	public void setAlias(final String p_key,final String p_value) throws WDJNIException {
		WDJNIHelper.call(10, 8, handle, p_key, p_value);
	}
	@Override
	public void addListener(final String p_key,final String p_p2,final CallbackHandler p_callback,final int p_flag) throws WDJNIException {
		// Without a callback, the flag is not passed either; removeListener follows the same rule.
		if(p_callback == null) {
			try {
				WDJNIHelper.call(10, 1, handle, p_key, p_p2);
			}catch(final WDJNIException _e) {throw _e;}
		}else
			WDJNIHelper.call(10, 1, handle, p_key, p_p2, WDCallback.create(p_callback, -1, true), p_flag);
	}
	public void open(final String p_Host,final String p_Login,final String p_Password,final int p_port,final int p_compression,final int p_flags,final String p_codePage,final String p_password) throws WDJNIException {
		// The native result becomes the handle, so its sign decides isOpen.
		handle = WDJNIHelper.callInt(10, 4, p_Host, p_Login, p_Password, p_port, p_compression, p_flags, p_codePage, p_password);
	}
	@Override
	public void close2() {
	}
	@Override
	public void removeListener(final String p_p1,final String p_p2,final CallbackHandler p_callback,final int p_flag) throws WDJNIException {
		if(p_callback == null) {
			try {
				WDJNIHelper.call(10, 2, handle, p_p1, p_p2);
			}catch(final WDJNIException e) {throw e;}
		}else
			WDJNIHelper.call(10, 2, handle, p_p1, p_p2, WDCallback.create(p_callback, -1, true), p_flag);
	}

	@Override
	public boolean exists(final String p_path) throws WDException2 {
		return WDJNIHelper.callBoolean(10, 414, handle, p_path);
	}
	@Override
	public String getPath() throws WDJNIException {
		return WDJNIHelper.callString(10, 60);
	}
	@Override
	public void create(final String p_name) throws WDJNIException {
		WDJNIHelper.callBoolean(10, 12, handle, p_name);
	}
	@Override
	public String getCurrentDirectory() throws WDJNIException {
		return WDJNIHelper.callString(10, 10, handle);
	}
	@Override
	public String resolve(final String p_root) throws WDJNIException {
		return WDJNIHelper.callString(10, 3, handle, p_root);
	}
	@Override
	public void changeDirectory(final String p_path) throws WDJNIException {
		WDJNIHelper.call(10, 10, handle, p_path);
	}
	@Override
	public boolean isOpen() {return handle >0;}

	@Override
	public long getLength(final String p_path) throws WDJNIException {
		return WDJNIHelper.callLong(10, 13, handle, p_path);
	}
	@Override
	public void flush() throws WDJNIException {
		WDJNIHelper.call(10, 6, handle);
		// Reset only after the native call returns; if it throws, the handle is kept and isOpen
		// stays true.
		handle = 0;
	}
	@Override
	public String getRoot() throws WDJNIException {
		return WDJNIHelper.callString(10, 3);
	}
	@Override
	public void setRoot(final String p_path) throws WDJNIException {
		WDJNIHelper.callBoolean(10, 9, handle, p_path);
	}

}
