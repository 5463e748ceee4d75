/*
 * Starts the device's photo or video capture activity and waits for its result in a modal loop. It
 * then copies what came back into a new file in the app's private files folder and returns that
 * file's absolute path. A missing activity, no capture app, a cancelled result or an I/O error
 * each give an empty string.
 */
package fr.pcsoft.wdjava.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.ui.activite.ActivityTracker;
import fr.pcsoft.wdjava.ui.activite.WDActivite;
import fr.pcsoft.wdjava.ui.dialogue.BoucleModale;

public class WDAPICamera
{
	public static final int VIDEO = 1;
	public static final int PHOTO = 2;

	/**
	 * Request code passed to startActivityForResult; the listener registered under the same code
	 * receives the result.
	 */
	private static final int CODE_REQUETE = 0x5744;

	public static WDObjet videoLanceAppli(int mode)
	{
		Activity activite = ActivityTracker.getCurrent();
		if (activite == null)
		{
			return new WDChaineU("");
		}
		Intent intention = new Intent(mode == PHOTO ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
		if (intention.resolveActivity(activite.getPackageManager()) == null)
		{
			return new WDChaineU("");
		}
		final BoucleModale boucle = new BoucleModale();
		// One-element arrays let the anonymous listener store the outcome, since captured locals
		// must be effectively final.
		final Intent[] donnees = new Intent[1];
		final boolean[] ok = new boolean[]{false};
		// Registered before the capture activity starts; its callback records the outcome and ends
		// the modal loop that executer runs.
		WDActivite.attendreResultat(CODE_REQUETE, new WDActivite.EcouteurResultat()
		{
			public void surResultat(int codeResultat, Intent resultat)
			{
				ok[0] = codeResultat == Activity.RESULT_OK;
				donnees[0] = resultat;
				boucle.terminer();
			}
		});
		activite.startActivityForResult(intention, CODE_REQUETE);
		boucle.executer();
		if (!ok[0] || donnees[0] == null)
		{
			return new WDChaineU("");
		}
		File dossier = activite.getFilesDir();
		// Example: a photo taken at millis 1000 is named IMG_1000.jpg, and a video VID_1000.mp4.
		String nom = (mode == PHOTO ? "IMG_" : "VID_") + System.currentTimeMillis() + (mode == PHOTO ? ".jpg" : ".mp4");
		File fichier = new File(dossier, nom);
		try
		{
			// A Bitmap under the "data" extra is saved as a JPEG at quality 90; otherwise the
			// returned content URI is copied in 8192-byte chunks.
			Object miniature = donnees[0].getExtras() != null ? donnees[0].getExtras().get("data") : null;
			if (miniature instanceof Bitmap)
			{
				try (OutputStream flux = new FileOutputStream(fichier))
				{
					((Bitmap) miniature).compress(Bitmap.CompressFormat.JPEG, 90, flux);
				}
				return new WDChaineU(fichier.getAbsolutePath());
			}
			Uri uri = donnees[0].getData();
			if (uri != null)
			{
				try (InputStream entree = activite.getContentResolver().openInputStream(uri); OutputStream sortie = new FileOutputStream(fichier))
				{
					if (entree == null)
					{
						return new WDChaineU("");
					}
					byte[] tampon = new byte[8192];
					int n;
					while ((n = entree.read(tampon)) > 0)
					{
						sortie.write(tampon, 0, n);
					}
				}
				return new WDChaineU(fichier.getAbsolutePath());
			}
		}
		catch (IOException e)
		{
			return new WDChaineU("");
		}
		return new WDChaineU("");
	}
}
