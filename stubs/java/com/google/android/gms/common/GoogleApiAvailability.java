/*
 * Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (play-services-base), which
 * can't be had: only Maven Central is reached, not Google's repository. It answers that the services are missing on the
 * device, and that this error can't be resolved by the user.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability
{
	private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

	public static GoogleApiAvailability getInstance()
	{
		return INSTANCE;
	}

	public int isGooglePlayServicesAvailable(Context context)
	{
		return ConnectionResult.SERVICE_MISSING;
	}

	public boolean isUserResolvableError(int errorCode)
	{
		return false;
	}

	public String getErrorString(int errorCode)
	{
		return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : "SERVICE_MISSING";
	}
}
