package fr.pcsoft.wdjava.ui.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;

/**
 * Usine de création de StateListDrawable à partir de bitmaps.
 */
public class StateListFactory implements DrawableFactory {
	private static final String assertMessage = decode(toKeyChars("")); // Message d'erreur associé au log

	private int stateCount = 5; // Le nombre d'état associé au drawable
	private DrawableFactory frameFactory = null; // La factory de création des images

	/**
	 * Constructeur de la classe.
	 * @param pStates le nombre d'état associé au drawable.
	 */
	public StateListFactory(int pStates) {
		super();
		stateCount = pStates;
	}

	/**
	 * Constructeur de la classe.
	 * @param pStates le nombre d'état associé au drawable.
	 * @param pFrameDrawableFactory la factory associé à la création de chaque image du drawable.
	 */
	public StateListFactory(int pStates, DrawableFactory pFrameDrawableFactory) {
		this(pStates);
		frameFactory = pFrameDrawableFactory;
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
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 56);
					break;
				case 1:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 81);
					break;
				case 2:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 55);
					break;
				case 3:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 82);
					break;
				default:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 110);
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
			pChars[0]=(char)(pChars[0] ^ 110);
		}
		return pChars;
	}

	@Override
	public Drawable createDrawable(Bitmap pImage) {
		Drawable frameDrawable;
		Drawable rVal;
		StateListDrawable pListDrawable = new StateListDrawable();
		DebugLog.assertTrue(stateCount > 1, assertMessage);
		int frameWidth = pImage.getWidth() / stateCount;
		Bitmap curImg;
		Resources rs = WDAppManager.getResources();
		for(int i = 0; i < stateCount; i++) {
			curImg = Bitmap.createBitmap(pImage, i * frameWidth, 0, frameWidth, pImage.getHeight());
			if(frameFactory != null) {
				frameDrawable = frameFactory.createDrawable(curImg);
			} else {
				frameDrawable = new BitmapDrawable(rs, curImg);
			}
			switch(i) {
				case 0:
					pListDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused, android.R.attr.state_enabled},
							frameDrawable);
					break;
				case 1:
					pListDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled},
							frameDrawable);
					break;
				case 2:
					pListDrawable.addState(new int[]{-android.R.attr.state_enabled}, frameDrawable);
					break;
				case 3:
					pListDrawable.addState(new int[]{android.R.attr.state_focused, android.R.attr.state_enabled},
							frameDrawable);
					break;
			}
		}
		rVal = pListDrawable;
		return rVal;
	}
}
