/*
 * Wraps an Android Bitmap as a WDObjet value. charger resolves any WDObjet to a Bitmap by trying,
 * in order, an existing WDImage, non-empty binary memo bytes, and then a file path taken from its
 * string; setValeur goes through it. The wrapper reports null when it holds no bitmap, clones by
 * copying into a mutable bitmap, serialises to PNG, and exposes height and width as properties.
 */
package fr.pcsoft.wdjava.ui.dessin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDImage extends WDObjet
{
	private Bitmap image = null;

	public WDImage()
	{
	}

	public WDImage(Bitmap image)
	{
		this.image = image;
	}

	public Bitmap getBitmap()
	{
		return image;
	}

	public void setBitmap(Bitmap image)
	{
		this.image = image;
	}

	/**
	 * Returns null for an empty path, an unreadable file or bytes that BitmapFactory cannot
	 * decode; a WDImage source yields its own bitmap, not a copy.
	 */
	public static Bitmap charger(WDObjet source)
	{
		WDObjet v = source.getValeur();
		if (v instanceof WDImage)
		{
			return ((WDImage) v).image;
		}
		byte[] octets = null;
		if (v.isMemoBinaire())
		{
			octets = v.getDonneeBinaire();
		}
		// Empty binary data falls through to the path case instead of decoding zero bytes.
		if (octets != null && octets.length > 0)
		{
			return BitmapFactory.decodeByteArray(octets, 0, octets.length);
		}
		String chemin = v.getString();
		if (chemin == null || chemin.length() == 0)
		{
			return null;
		}
		try
		{
			octets = Files.readAllBytes(new File(chemin).toPath());
		}
		catch (IOException | InvalidPathException e)
		{
			// Both a read failure and a malformed path mean no image rather than an error.
			return null;
		}
		return BitmapFactory.decodeByteArray(octets, 0, octets.length);
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		image = valeur == null ? null : charger(valeur);
	}

	@Override
	public boolean isNull()
	{
		return image == null;
	}

	@Override
	public WDObjet getClone()
	{
		// getConfig can return null, so ARGB_8888 is the fallback; passing true makes the copy
		// mutable.
		return new WDImage(image != null ? image.copy(image.getConfig() != null ? image.getConfig() : Bitmap.Config.ARGB_8888, true) : null);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		if (image == null)
		{
			return new byte[0];
		}
		ByteArrayOutputStream flux = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 does not change the output.
		image.compress(Bitmap.CompressFormat.PNG, 100, flux);
		return flux.toByteArray();
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_HAUTEUR:
				// With no bitmap, both dimensions report 0 instead of failing.
				return new WDEntier(image != null ? image.getHeight() : 0);
			case PROP_LARGEUR:
				return new WDEntier(image != null ? image.getWidth() : 0);
			default:
				throw new WDException("Propriété <" + propriete.getNom() + "> inconnue sur une image.");
		}
	}
}
