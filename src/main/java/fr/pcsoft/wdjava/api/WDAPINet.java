/*
 * Reports connectivity from the active network as ConnectivityManager sees it, answering false
 * when the app context or the service is unavailable.
 */
package fr.pcsoft.wdjava.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.types.WDBooleen;

/**
 * Fonctions W-Language sur le réseau.
 */
public class WDAPINet
{
	/**
	 * InternetConnecté : vrai si l'appareil dispose d'une connexion réseau active.
	 */
	@SuppressWarnings("deprecation")
	public static WDObjet internetConnecte()
	{
		final Context ctx = WDAppManager.getContext();
		if (ctx == null)
		{
			return new WDBooleen(false);
		}
		final ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
		{
			return new WDBooleen(false);
		}
		final NetworkInfo ni = cm.getActiveNetworkInfo();
		// Returns false when there is no active network at all, not only when it is disconnected.
		return new WDBooleen(ni != null && ni.isConnected());
	}
}
