package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Usine de création de drawable à[9] contours déformables.
 */
public class NinePatchFactory implements DrawableFactory {
	private static final String failureMessage = decode(toKeyChars(""));

	private int mode = 2; // Mode de création du drawable
	private Rect padding = null; // Les dimensions des marges de l'image à utiliser

	/**
	 * Constructeur de la classe.
	 * @param pMode le mode de création du drawable.
	 */
	public NinePatchFactory(int pMode) {
		super();
		mode = pMode;

		if(pMode == 3) {
			padding = new Rect();
		}
	}

	/**
	 * Constructeur de la classe.
	 * @param pPadding les dimensions des marges de l'image à utiliser.
	 */
	public NinePatchFactory(Rect pPadding) {
		super();
		mode = 3;
		padding = pPadding;
	}

	/**
	 * Construit le bloc de données décrivant les zones étirables de l'image.
	 * @param y1 le début de la zone étirable verticale.
	 * @param y2 la fin de la zone étirable verticale.
	 * @param x1 le début de la zone étirable horizontale.
	 * @param x2 la fin de la zone étirable horizontale.
	 * @return le flux d'octet correspondant à l'image.
	 */
	private static ByteBuffer buildNinePatchChunk(int y1, int y2, int x1, int x2) {
		ByteBuffer pChunk = ByteBuffer.allocate(84).order(ByteOrder.nativeOrder());
		pChunk.put((byte) 1);
		pChunk.put((byte) 2);
		pChunk.put((byte) 2);
		pChunk.put((byte) 9);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(0);
		pChunk.putInt(x1);
		pChunk.putInt(x2);
		pChunk.putInt(y1);
		pChunk.putInt(y2);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		pChunk.putInt(1);
		return pChunk;
	}

	/**
	 * Décodage de données de chiffrement.
	 * @param pEncodedChars les éléments à déchiffrer.
	 * @return la version déchiffrée.
	 */
	private static String decode(char[] pEncodedChars) {
		final int len = pEncodedChars.length;
		for(int i = 0; len > i; i++) {
			switch(i % 5) {
				case 0:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 126);
					break;
				case 1:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 107);
					break;
				case 2:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 25);
					break;
				case 3:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 5);
					break;
				default:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 47);
					break;
			}
		}
		return new java.lang.String(pEncodedChars).intern();
	}

	/**
	 * Convertisseur de chaine en une séquence de caractère pour déchiffrement.
	 * @param pString la chaine de base.
	 * @return la séquence de caractères normalisée.
	 */
	private static char[] toKeyChars(String pString) {
		final char[] pChars = pString.toCharArray();
		if(pChars.length < 2) {
			pChars[0]=(char)(pChars[0] ^ 47);
		}
		return pChars;
	}

	@Override
	public Drawable createDrawable(Bitmap pImage) {
		int y1 = 0, y2 = 0, x1 = 0, x2 = 0;
		final int width = pImage.getWidth();
		final int height = pImage.getHeight();
		switch(mode) {
			case 1:
				if(width > 32) {
					x1 = (width - 16) / 2;
				}
				x2 = width - x1;
				y2 = height;
				break;
			default:
				DebugLog.assertFail(failureMessage);
				// poursuit avec le mode vertical
			case 2:
				if(height > 32) {
					y1 = (height - 16) / 2;
				}
				y2 = height - y1;
				if(width > 20) {
					x1 = 10;
				}
				x2 = width - x1;
				break;
			case 3:
				x1 = padding.left;
				x2 = pImage.getWidth() - padding.right;
				y1 = padding.top;
				y2 = pImage.getHeight() - padding.bottom;
				break;
		}
		ByteBuffer pChunk = buildNinePatchChunk(y1, y2, x1, x2);
		NinePatchDrawable nPatchDrawable = new NinePatchDrawable(WDAppManager.getResources(), pImage, pChunk.array(), new Rect(), null);
		return nPatchDrawable;
	}

}
