/*
 * Plays one sound at a time through a single static MediaPlayer. Each call stops and releases the
 * current player first, even when the new file then fails to play.
 */
package fr.pcsoft.wdjava.api;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBooleen;

public class WDAPIMedia
{
	private static MediaPlayer lecteur = null;

	public static WDObjet son(String chemin)
	{
		arreter();
		if (chemin == null || chemin.length() == 0 || !new File(chemin).isFile())
		{
			return new WDBooleen(false);
		}
		MediaPlayer mp = new MediaPlayer();
		try
		{
			mp.setDataSource(chemin);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer m)
				{
					m.release();
					// Clears the shared field only if it still points to this player, so a newer
					// sound is not dropped.
					if (lecteur == m)
					{
						lecteur = null;
					}
				}
			});
			mp.prepare();
			mp.start();
			lecteur = mp;
			return new WDBooleen(true);
		}
		catch (IOException | RuntimeException e)
		{
			mp.release();
			return new WDBooleen(false);
		}
	}

	private static void arreter()
	{
		if (lecteur != null)
		{
			try
			{
				// stop can throw IllegalStateException once playback has completed; the player is
				// released either way.
				lecteur.stop();
			}
			catch (IllegalStateException e)
			{
				// lecture deja terminee
			}
			lecteur.release();
			lecteur = null;
		}
	}
}
