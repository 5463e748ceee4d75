/*
 * Runs a predefined action chosen by its code; only ACTION_FERMER is handled, closing the current
 * window, and the returned boolean tells whether a window was found and closed.
 */
package fr.pcsoft.wdjava.action;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class WDActionPredefinie
{
	public static final int ACTION_FERMER = 1;

	public static WDObjet executeActionPredefinie(int action, Object parametre)
	{
		switch (action)
		{
			case ACTION_FERMER:
				WDFenetre fenetre = WDFenetre.getFenetreEnCours();
				if (fenetre != null)
				{
					fenetre.fermer();
					return new WDBooleen(true);
				}
				return new WDBooleen(false);
			default:
				return new WDBooleen(false);
		}
	}
}
