/*
 * Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (play-services-base), which can't
 * be had: only Maven Central is reached, not Google's repository. It keeps the status codes that the runtime compares.
 */
package com.google.android.gms.common;

public final class ConnectionResult
{
	public static final int SUCCESS = 0;
	public static final int SERVICE_MISSING = 1;

	/**
	 * No instance can be made here, unlike Play services, whose ConnectionResult has public
	 * constructors taking a status code.
	 */
	private ConnectionResult()
	{
	}
}
