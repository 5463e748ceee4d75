package fr.pcsoft.wdjava.api;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.toast.ToastHelper;

/**
 * Fonctions W-Language des messages "toast".
 */
public class WDAPIToast
{
	/**
	 * ToastAffiche : affiche le message (durée 0 courte, 1 longue ; cadrages 0 haut/gauche, 1 centre, 2 bas/droite).
	 */
	public static WDObjet toastAffiche(String message, int duree, int cadrageVertical, int cadrageHorizontal)
	{
		ToastHelper.show(message, duree, cadrageVertical, cadrageHorizontal);
		return WDObjet.NULL;
	}
}
