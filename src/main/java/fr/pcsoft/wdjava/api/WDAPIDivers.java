package fr.pcsoft.wdjava.api;

import java.util.concurrent.atomic.AtomicInteger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDAppelDynamique;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.champs.WDChamp;

/**
 * Fonctions W-Language diverses : existence et focus des champs, sablier, identifiants.
 */
public class WDAPIDivers
{
	private static final AtomicInteger identifiant = new AtomicInteger(0);
	private static ProgressDialog sablier = null;

	/**
	 * ChampExiste : vrai si le champ ("fenêtre.champ" ou "champ") existe.
	 */
	public static WDObjet champExiste(String nomChamp)
	{
		return new WDBooleen(WDAppelDynamique.getChamp(nomChamp) != null);
	}

	/**
	 * Sablier : affiche (vrai) ou retire (faux) l'indicateur d'attente de la fenêtre en cours.
	 */
	public static WDObjet sablier(final boolean bAffiche)
	{
		final Activity activite = WDAppManager.getActiviteEnCours();
		if (activite == null)
		{
			return WDObjet.NULL;
		}
		activite.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (bAffiche)
				{
					if (sablier == null && !activite.isFinishing())
					{
						sablier = new ProgressDialog(activite);
						sablier.setIndeterminate(true);
						sablier.setCancelable(false);
						sablier.show();
					}
				}
				else if (sablier != null)
				{
					sablier.dismiss();
					sablier = null;
				}
			}
		});
		return WDObjet.NULL;
	}

	/**
	 * DonneIdentifiant : entier unique dans l'exécution de l'application.
	 */
	public static WDObjet donneIdentifiant()
	{
		return new WDEntier(identifiant.incrementAndGet());
	}

	/**
	 * EcranPremier : donne le focus au champ (désigné par son nom ou par lui-même) à l'affichage suivant.
	 */
	public static WDObjet ecranPremier(WDObjet champ)
	{
		final Object c = champ instanceof WDChamp ? champ : WDAppelDynamique.getChamp(champ.getString());
		if (c instanceof WDChamp)
		{
			final View vue = ((WDChamp) c).getVue();
			if (vue != null)
			{
				vue.post(new Runnable()
				{
					@Override
					public void run()
					{
						vue.requestFocus();
					}
				});
			}
		}
		return WDObjet.NULL;
	}
}
