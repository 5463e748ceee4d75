/*
 * Decodes bitmaps from bytes, a file path or an app asset, applying LoadOptions in two stages. A
 * bounds-only decode gives the source size, from which a power-of-two sample size is chosen, and
 * the decoded bitmap is then resized by LoadOptions.ajuster. The singleton instance separately
 * records registered files with their last-modified time, under a lock.
 */
package fr.pcsoft.wdjava.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;

public final class DrawableLoader
{
	private static final DrawableLoader instance = new DrawableLoader();

	private final HashMap<String, Long> fichiers = new HashMap<String, Long>();

	private DrawableLoader()
	{
	}

	public static DrawableLoader getInstance()
	{
		return instance;
	}

	public static Bitmap load(byte[] donnees, LoadOptions options)
	{
		if (donnees == null || donnees.length == 0)
		{
			return null;
		}
		BitmapFactory.Options taille = new BitmapFactory.Options();
		taille.inJustDecodeBounds = true;
		// inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
		BitmapFactory.decodeByteArray(donnees, 0, donnees.length, taille);
		Bitmap image = BitmapFactory.decodeByteArray(donnees, 0, donnees.length, options.toOptions(taille.outWidth, taille.outHeight));
		return options.ajuster(image);
	}

	public static Bitmap load(String chemin, LoadOptions options, Context contexte)
	{
		if (chemin == null || chemin.length() == 0)
		{
			return null;
		}
		// A path naming a regular file is read from disk; anything else is tried as an asset name,
		// which needs a context.
		if (new File(chemin).isFile())
		{
			BitmapFactory.Options taille = new BitmapFactory.Options();
			taille.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(chemin, taille);
			return options.ajuster(BitmapFactory.decodeFile(chemin, options.toOptions(taille.outWidth, taille.outHeight)));
		}
		if (contexte == null)
		{
			return null;
		}
		try
		{
			InputStream flux = contexte.getAssets().open(chemin);
			try
			{
				// Asset streams skip the bounds pass, so passing 0,0 disables subsampling and only
				// ajuster resizes.
				return options.ajuster(BitmapFactory.decodeStream(flux, null, options.toOptions(0, 0)));
			}
			finally
			{
				flux.close();
			}
		}
		catch (java.io.IOException e)
		{
			return null;
		}
	}

	public void registerFile(String chemin, int version, int options)
	{
		synchronized (fichiers)
		{
			// Stores the modification time, which is 0 when the file is missing; version and
			// options are not stored.
			fichiers.put(chemin, new File(chemin).lastModified());
		}
	}
}
