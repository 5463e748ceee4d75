/*
 * Returns uppercase GUID strings from RandomUtils, and reads or writes plain text on the system
 * clipboard through the application context.
 */
package fr.pcsoft.wdjava.api;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.support.RandomUtils;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;

/**
 * Fonctions W-Language diverses : identifiants uniques, presse-papier.
 */
public class WDAPIDiversSTD
{
	public static final int GUID_BRUT = 0;
	public static final int GUID_FORMATE = 1;

	/**
	 * DonneGUID : identifiant unique, brut (32 chiffres hexadécimaux) ou formaté ({xxxxxxxx-xxxx-...}).
	 */
	public static WDObjet donneGUID(int format)
	{
		// GUID_BRUT selects the plain format; any other value, not only GUID_FORMATE, selects the
		// braced one.
		final String guid = RandomUtils.randomGuid(format == GUID_BRUT ? RandomUtils.FORMAT_PLAIN : RandomUtils.FORMAT_BRACED);
		return new WDChaineU(guid.toUpperCase());
	}

	public static WDObjet donneGUID()
	{
		return donneGUID(GUID_BRUT);
	}

	/**
	 * PressePapier : texte contenu dans le presse-papier (chaîne vide s'il n'y en a pas).
	 */
	public static WDObjet pressePapier()
	{
		final ClipboardManager cm = getClipboard();
		// A missing context, clipboard service or primary clip each give an empty string.
		if (cm == null || !cm.hasPrimaryClip())
		{
			return new WDChaineU("");
		}
		final ClipData clip = cm.getPrimaryClip();
		if (clip == null || clip.getItemCount() == 0)
		{
			return new WDChaineU("");
		}
		// Only the first clip item is read, coerced to text so that non-text items such as URIs
		// still yield a string.
		final CharSequence texte = clip.getItemAt(0).coerceToText(WDAppManager.getContext());
		return new WDChaineU(texte == null ? "" : texte.toString());
	}

	/**
	 * VersPressePapier : place le texte dans le presse-papier.
	 */
	public static WDObjet versPressePapier(WDObjet texte)
	{
		final ClipboardManager cm = getClipboard();
		if (cm == null)
		{
			// Returns false only when no clipboard service is reachable; otherwise the text
			// replaces the primary clip under an empty label.
			return new WDBooleen(false);
		}
		cm.setPrimaryClip(ClipData.newPlainText("", texte.getString()));
		return new WDBooleen(true);
	}

	private static ClipboardManager getClipboard()
	{
		final Context ctx = WDAppManager.getContext();
		return ctx == null ? null : (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
	}
}
