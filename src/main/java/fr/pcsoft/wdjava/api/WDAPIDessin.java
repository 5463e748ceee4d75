/*
 * Wraps image loading, resizing and JPEG saving around the Android Bitmaps held by WDImage, and
 * builds link strings and RGB colour integers. Image arguments are unwrapped through getValeur and
 * must hold a WDImage, otherwise a WDException is thrown.
 */
package fr.pcsoft.wdjava.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.ui.dessin.WDImage;

public class WDAPIDessin
{
	public static final String MARQUE_LIEN = "\u001B[%LIEN%]";
	public static final String EN_MEMOIRE = "*EN MEMOIRE*";

	public static final int REDIM_HOMOTHETIQUE = 5;

	public static WDObjet dChargeImage(WDObjet source)
	{
		Bitmap b = WDImage.charger(source);
		if (b == null)
		{
			throw new WDException("Impossible de charger l'image <" + source.getString() + ">.");
		}
		return new WDImage(b);
	}

	private static WDImage getImage(WDObjet objet)
	{
		WDObjet v = objet.getValeur();
		if (v instanceof WDImage)
		{
			return (WDImage) v;
		}
		throw new WDException("L'élément n'est pas une image.");
	}

	public static WDObjet dRedimensionne(WDObjet image, int largeur, int hauteur, int mode)
	{
		WDImage img = getImage(image);
		Bitmap b = img.getBitmap();
		if (b == null || largeur <= 0 || hauteur <= 0)
		{
			return new WDBooleen(false);
		}
		int l = largeur;
		int h = hauteur;
		// Homothetic mode keeps the aspect ratio with the smaller scale factor: a 400x200 bitmap
		// fitted into 100x100 gives r = 0.25 and 100x50, and each side stays at least 1 pixel.
		// Other modes stretch to the exact size.
		if (mode == REDIM_HOMOTHETIQUE)
		{
			double r = Math.min((double) largeur / b.getWidth(), (double) hauteur / b.getHeight());
			l = Math.max(1, (int) Math.round(b.getWidth() * r));
			h = Math.max(1, (int) Math.round(b.getHeight() * r));
		}
		// The scaled bitmap replaces the one held by the image, so the resize changes the image in
		// place.
		img.setBitmap(Bitmap.createScaledBitmap(b, l, h, true));
		return new WDBooleen(true);
	}

	public static WDObjet dSauveImageJPEG(WDObjet image, String chemin)
	{
		return dSauveImageJPEG(image, chemin, 80);
	}

	public static WDObjet dSauveImageJPEG(WDObjet image, String chemin, int qualite)
	{
		Bitmap b = getImage(image).getBitmap();
		if (b == null)
		{
			// With no bitmap, the in-memory target gets an empty buffer and a file target gets
			// false, matching the type each path returns on success.
			return EN_MEMOIRE.equalsIgnoreCase(chemin) ? new WDBuffer() : new WDBooleen(false);
		}
		// Quality is clamped to 0..100, so 150 saves at 100.
		int q = Math.max(0, Math.min(100, qualite));
		if (EN_MEMOIRE.equalsIgnoreCase(chemin))
		{
			ByteArrayOutputStream flux = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, q, flux);
			return new WDBuffer(flux.toByteArray());
		}
		File fichier = new File(chemin);
		try (FileOutputStream flux = new FileOutputStream(fichier))
		{
			return new WDBooleen(b.compress(Bitmap.CompressFormat.JPEG, q, flux));
		}
		catch (IOException e)
		{
			return new WDBooleen(false);
		}
	}

	public static WDObjet gLien(String valeur)
	{
		return new WDChaineU(MARQUE_LIEN + valeur);
	}

	public static WDObjet rvb(int rouge, int vert, int bleu)
	{
		// Red goes in the low byte, green in bits 8-15 and blue in bits 16-23, each masked to 8
		// bits: rvb(255, 128, 0) gives 255 + 128*256 = 33023.
		return new WDEntier((rouge & 0xFF) | ((vert & 0xFF) << 8) | ((bleu & 0xFF) << 16));
	}
}
