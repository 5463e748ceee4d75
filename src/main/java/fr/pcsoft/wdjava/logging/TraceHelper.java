/*
 * Console side of logging: messages go to DeviceInfo.logInfo, debug mode is always off, and flush
 * and reset do nothing.
 */
package fr.pcsoft.wdjava.logging;

import fr.pcsoft.wdjava.core.support.DeviceInfo;

public class TraceHelper {

	static void flush() {
	}
	
	static void log(String _strMessage) {
		DeviceInfo.logInfo(_strMessage);
	}

	static boolean isDebugMode() {
		return false;
	}

	static void reset() {
	}	
}
