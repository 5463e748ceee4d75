/*
 * Base activity that binds an Android Activity to its window. onCreate registers with
 * ActivityTracker and opens the window given by getFenetre. onResume puts the activity back on top
 * and notifies the window. onDestroy notifies the window before unregistering. A single static
 * listener waits for one request code in onActivityResult.
 */
package fr.pcsoft.wdjava.ui.activite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public abstract class WDActivite extends Activity
{
	public interface EcouteurResultat
	{
		void surResultat(int codeResultat, Intent donnees);
	}

	/**
	 * Static, so a second attendreResultat call replaces any pending wait, whichever activity
	 * receives the result.
	 */
	private static int codeAttendu = -1;
	private static EcouteurResultat ecouteurResultat = null;

	private WDFenetre fenetre = null;

	public static void attendreResultat(int codeRequete, EcouteurResultat ecouteur)
	{
		codeAttendu = codeRequete;
		ecouteurResultat = ecouteur;
	}

	protected abstract WDFenetre getFenetre();

	public WDFenetre getFenetreActivite()
	{
		return fenetre;
	}

	@Override
	protected void onCreate(Bundle etat)
	{
		super.onCreate(etat);
		ActivityTracker.empiler(this);
		fenetre = getFenetre();
		if (fenetre != null)
		{
			fenetre.ouvrir(this);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		ActivityTracker.empiler(this);
		if (fenetre != null)
		{
			fenetre.surActivation(this);
		}
	}

	@Override
	protected void onActivityResult(int codeRequete, int codeResultat, Intent donnees)
	{
		super.onActivityResult(codeRequete, codeResultat, donnees);
		if (ecouteurResultat != null && codeRequete == codeAttendu)
		{
			EcouteurResultat e = ecouteurResultat;
			// The listener is cleared before being called, so the callback can register a new wait
			// without it being wiped afterward.
			ecouteurResultat = null;
			codeAttendu = -1;
			e.surResultat(codeResultat, donnees);
		}
	}

	@Override
	protected void onDestroy()
	{
		if (fenetre != null)
		{
			fenetre.surDestruction(this);
		}
		ActivityTracker.retirer(this);
		super.onDestroy();
	}
}
