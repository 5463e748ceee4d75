/*
 * Static helpers that write framework traces to logcat under one shared tag. Each method wraps
 * android.util.Log at debug, info, warning or error level. The assertion-style methods only log a
 * failure and never throw.
 */
package fr.pcsoft.wdjava.core.debug;

import android.util.Log;

/**
 * Traces de mise au point du framework (logcat).
 */
public final class DebugLog
{
	private static final String TAG = "WDJava";

	private DebugLog()
	{
	}

	public static void log(String strMessage)
	{
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.d(TAG, String.valueOf(strMessage));
	}

	public static void log(String strMessage, Object detail)
	{
		// A Throwable detail is logged with its stack trace; any other detail, null included, is
		// appended after a space, e.g. ("x", 5) logs "x 5".
		if (detail instanceof Throwable)
		{
			Log.d(TAG, String.valueOf(strMessage), (Throwable) detail);
		}
		else
		{
			Log.d(TAG, strMessage + " " + detail);
		}
	}

	public static void print(String strMessage)
	{
		Log.i(TAG, String.valueOf(strMessage));
	}

	public static void report(String strMessage)
	{
		Log.w(TAG, String.valueOf(strMessage));
	}

	public static void reportError(String strMessage)
	{
		Log.e(TAG, String.valueOf(strMessage));
	}

	public static void error(String strMessage)
	{
		Log.e(TAG, String.valueOf(strMessage));
	}

	public static void error(String strMessage, Throwable e)
	{
		Log.e(TAG, String.valueOf(strMessage), e);
	}

	public static void logError(String strMessage)
	{
		Log.e(TAG, String.valueOf(strMessage));
	}

	public static void logError(String strMessage, Throwable e)
	{
		Log.e(TAG, String.valueOf(strMessage), e);
	}

	public static void logException(String strMessage, Throwable e)
	{
		Log.e(TAG, String.valueOf(strMessage), e);
	}

	public static void fail(String strMessage)
	{
		Log.e(TAG, String.valueOf(strMessage));
	}

	public static void assertFail(String strMessage)
	{
		fail(strMessage);
	}

	public static void assertTrue(boolean bCondition, String strMessage)
	{
		// A false condition is logged at error level through fail, and execution continues either
		// way.
		if (!bCondition)
		{
			fail(strMessage);
		}
	}

	public static void check(boolean bCondition, String strMessage)
	{
		assertTrue(bCondition, strMessage);
	}
}
