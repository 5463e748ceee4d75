/*
 * Shows Android alert dialogs for information, error and yes/no messages. A title set through
 * setTitreSuivant is used by the next dialog only; otherwise the application name is used. The
 * message and any extra lines are joined with newlines. Info and error dialogs return 1 as soon as
 * they are shown, while the yes/no dialog blocks in a modal loop until a button is pressed.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.dialogue.BoucleModale;

public class WDAPIDialogue
{
	/**
	 * One-shot title shared by all dialogs; prendreTitre clears it when reading it.
	 */
	private static String titreSuivant = null;

	public static void setTitreSuivant(String titre)
	{
		titreSuivant = titre;
	}

	private static String prendreTitre()
	{
		String titre = titreSuivant;
		titreSuivant = null;
		if (titre == null || titre.length() == 0)
		{
			titre = WDAPIFenetre.getTitreParDefaut();
		}
		return titre;
	}

	/**
	 * Joins with newlines: message "A" with lines {"B", "C"} gives "A\nB\nC"; a null message
	 * counts as empty.
	 */
	private static String assembler(String message, String[] lignes)
	{
		StringBuilder sb = new StringBuilder(message != null ? message : "");
		if (lignes != null)
		{
			for (String ligne : lignes)
			{
				sb.append('\n').append(ligne);
			}
		}
		return sb.toString();
	}

	private static AlertDialog afficher(String titre, String message, int icone)
	{
		Activity activite = ActivityTracker.getCurrent();
		if (activite == null)
		{
			// Without a current activity nothing is shown and null is returned, which info and
			// erreur ignore.
			return null;
		}
		AlertDialog.Builder b = new AlertDialog.Builder(activite);
		if (titre != null && titre.length() > 0)
		{
			b.setTitle(titre);
		}
		b.setMessage(message);
		if (icone != 0)
		{
			b.setIcon(icone);
		}
		b.setPositiveButton(android.R.string.ok, null);
		b.setCancelable(false);
		AlertDialog d = b.create();
		d.show();
		return d;
	}

	public static WDObjet info(String message)
	{
		return info(message, (String[]) null);
	}

	public static WDObjet info(String message, String... lignes)
	{
		// prendreTitre runs before afficher, so the pending title is used up even when no activity
		// can show the dialog.
		afficher(prendreTitre(), assembler(message, lignes), android.R.drawable.ic_dialog_info);
		return new WDEntier(1);
	}

	public static WDObjet info(WDObjet message)
	{
		return info(message.getString());
	}

	public static WDObjet erreur(String message)
	{
		return erreur(message, (String[]) null);
	}

	public static WDObjet erreur(String message, String... lignes)
	{
		afficher(prendreTitre(), assembler(message, lignes), android.R.drawable.ic_dialog_alert);
		return new WDEntier(1);
	}

	public static WDObjet erreur(WDObjet message)
	{
		return erreur(message.getString());
	}

	public static WDObjet ouiNon(String message)
	{
		return ouiNon(message, (String[]) null);
	}

	public static WDObjet ouiNon(WDObjet message)
	{
		return ouiNon(message.getString());
	}

	public static WDObjet ouiNon(String message, String... lignes)
	{
		return new WDEntier(question(prendreTitre(), assembler(message, lignes), 1, 0));
	}

	private static int question(String titre, String message, final int valeurOui, final int valeurNon)
	{
		Activity activite = ActivityTracker.getCurrent();
		if (activite == null)
		{
			// With no activity the answer is the "no" value, which is 0 for ouiNon.
			return valeurNon;
		}
		final int[] reponse = new int[]{valeurNon};
		final BoucleModale boucle = new BoucleModale();
		AlertDialog.Builder b = new AlertDialog.Builder(activite);
		if (titre != null && titre.length() > 0)
		{
			b.setTitle(titre);
		}
		b.setMessage(message);
		b.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so only the two buttons can end the modal loop.
		b.setCancelable(false);
		b.setPositiveButton("Oui", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				reponse[0] = valeurOui;
				boucle.terminer();
			}
		});
		b.setNegativeButton("Non", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				reponse[0] = valeurNon;
				boucle.terminer();
			}
		});
		AlertDialog d = b.create();
		d.show();
		boucle.executer();
		if (d.isShowing())
		{
			d.dismiss();
		}
		return reponse[0];
	}
}
