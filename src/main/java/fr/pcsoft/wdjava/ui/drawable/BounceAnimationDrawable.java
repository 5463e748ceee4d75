package fr.pcsoft.wdjava.ui.drawable;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;

import fr.pcsoft.wdjava.core.debug.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Implémentation d'un AnimationDrawable permettant d'inverser l'ordre des images d'une animation.
 */
public class BounceAnimationDrawable extends AnimationDrawable {
	private static final String[] errorMessages = new String[]{ // Tableau de messages d'erreurs
			decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars("")),
			decode(toKeyChars("")), };

	private static Method currentIndexMethod; // Méthode d'accés à l'image courante de l'animation
	private static Method setFrameMethod; // Méthode d'application d'une nouvelle image de l'animation
	private static Field runningField; // Flag d'indication d'animation en cours (écriture)
	private static Field animatingField; // Flag d'indication d'animation en cours (lecture)

	static {
		try {
			currentIndexMethod = DrawableContainer.class.getDeclaredMethod(decode(toKeyChars("")));
			currentIndexMethod.setAccessible(true);
			setFrameMethod = AnimationDrawable.class.getDeclaredMethod(
					decode(toKeyChars("")), int.class, boolean.class, boolean.class);
			setFrameMethod.setAccessible(true);
			runningField = AnimationDrawable.class.getDeclaredField(decode(toKeyChars("")));
			runningField.setAccessible(true);
			animatingField = AnimationDrawable.class.getDeclaredField(decode(toKeyChars("")));
			animatingField.setAccessible(true);
		} catch(Exception pError) {
			DebugLog.logError(decode(toKeyChars("")), pError);
		}
	}

	private AnimationListener listener = null; // Ecouteur des évènements liés à l'animation

	private boolean reversed = false; // Indique si l'animation doit être jouée dans l'ordre inverse
	private boolean mirrored = false; // Indique que la séquence des images de l'animation a été dupliquée

	/**
	 * Constructeur de la classe.
	 */
	public BounceAnimationDrawable() {
	}

	/**
	 * Constructeur de la classe.
	 * @param pFrames les images constituant l'animation.
	 * @param pFrameDuration la durée d'affichage de chaque image.
	 * @param pMirrored indique que la séquence d'images doit également être jouée dans l'autre sens.
	 * @param pReversed indique que la séquence d'images doit être jouée dans l'ordre inverse.
	 * @param pLoop indique que la séquence d'images constitue une boucle infinie.
	 */
	public BounceAnimationDrawable(Drawable[] pFrames, int pFrameDuration, boolean pMirrored, boolean pReversed, boolean pLoop) {
		super();
		for(Drawable frame : pFrames) {
			addFrame(frame, pFrameDuration);
		}
		setOneShot(!pLoop);
		setReversed(pReversed);
		if(pMirrored) {
			mirrorFrames();
		}
		selectDrawable(pReversed ? getNumberOfFrames() - 1 : 0);
	}

	/**
	 * Créé un nouveau drawable d'animation à partir d'un autre.
	 * @param pSource le drawable d'animation de base.
	 * @param pFrameDuration la durée d'affichage de chaque image (ou -1 pour conserver celle du drawable source).
	 * @param pMirrored indique que la séquence d'images doit également être jouée dans l'autre sens.
	 * @param pReversed indique que la séquence d'images doit être jouée dans l'ordre inverse.
	 * @param pLoop indique que la séquence d'images constitue une boucle infinie.
	 * @return un nouveau drawable animable.
	 */
	public static final BounceAnimationDrawable create(AnimationDrawable pSource, int pFrameDuration, boolean pMirrored, boolean pReversed,
			boolean pLoop) {
		BounceAnimationDrawable rVal = new BounceAnimationDrawable();
		int count = pSource.getNumberOfFrames();
		if(pSource instanceof BounceAnimationDrawable && ((BounceAnimationDrawable)pSource).mirrored) {
			if(pMirrored) {
				rVal.mirrored = true;
				pMirrored = false;
			} else {
				count = count / 2 + 1;
			}
		}
		for(int i = 0; i < count; i++) {
			rVal.addFrame(pSource.getFrame(i), pFrameDuration < 0 ? pSource.getDuration(i) : pFrameDuration);
		}
		rVal.setOneShot(!pLoop);
		rVal.setReversed(pReversed);
		if(pMirrored) {
			rVal.mirrorFrames();
		}
		rVal.selectDrawable(pReversed ? rVal.getNumberOfFrames() - 1 : 0);
		return rVal;
	}

	/**
	 * Méthode privée d'application d'une image du Drawable.
	 * @param pFrameNumber l'indice de l'image à afficher.
	 * @param pReverseAnimation indicateur transmis lors de l'application de l'image.
	 * @param pStart indique si l'animation doit être lancée.
	 */
	private void applyFrame(int pFrameNumber, boolean pReverseAnimation, boolean pStart) {
		try {
			setFrameMethod.invoke(this, pFrameNumber, pReverseAnimation, pStart);
		} catch(Exception pError) {
			DebugLog.logError(errorMessages[0], pError);
		}
		if(!pStart) {
			try {
				animatingField.set(this, false);
			} catch(Exception pError) {
				DebugLog.logError(errorMessages[1], pError);
			}
		}
	}

	/**
	 * Méthode privée de progression dans les images du Drawable.
	 * @param pReverseAnimation indicateur transmis lors de l'application de l'image.
	 */
	private void advance(boolean pReverseAnimation) {
		int index = getCurrentIndex() + (reversed ? -1 : 1);

		final boolean oneShot = isOneShot();
		final int numFrames = getNumberOfFrames();
		final boolean isRunning = !oneShot || (reversed ? index > 0 : index < numFrames - 1);
		if(!oneShot) {
			if(index >= numFrames) {
				index = 0;
			} else if(index < 0) {
				index = numFrames - 1;
			}
		}
		applyFrame(index, pReverseAnimation, isRunning);
		if(listener != null && !isRunning) {
			listener.onAnimationEnd(this);
		}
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
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 100);
					break;
				case 1:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 70);
					break;
				case 2:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 77);
					break;
				case 3:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 37);
					break;
				default:
					pEncodedChars[i]=(char)(pEncodedChars[i] ^ 97);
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
			pChars[0]=(char)(pChars[0] ^ 97);
		}
		return pChars;
	}

	/**
	 * Méthode d'attachement d'un écouteur des évènements du Drawable.
	 * @param pListener l'écouteur à associer.
	 */
	public void setListener(AnimationListener pListener) {
		listener = pListener;
	}

	/**
	 * Indique si l'ordre d'affichage des images du Drawable est inversé.
	 * @return TRUE si l'ordre d'affichage des images doit être inversé.
	 */
	public boolean isReversed() {
		return reversed;
	}

	/**
	 * Renvoie l'indice de l'image courante du Drawable.
	 * @return l'indice de l'image courante (0 si impossible à déterminer).
	 */
	public int getCurrentIndex() {
		int rVal;
		try {
			rVal = (Integer)currentIndexMethod.invoke(this);
		} catch(Exception pError) {
			DebugLog.logError(errorMessages[3], pError);
			rVal = 0;
		}
		return rVal;
	}

	/**
	 * Force l'ordre d'affichage des images du Drawable.
	 * @param pReversed TRUE si l'ordre d'affichage des images doit être inversé.
	 */
	public void setReversed(boolean pReversed) {
		if(reversed != pReversed) {
			final boolean running = isRunning();
			if(running) {
				stop();
			}
			reversed = pReversed;
			if(running) {
				start();
			}
		}
	}

	/**
	 * Duplique les images du Drawable pour faire jouer l'animation dans les deux sens.
	 */
	public void mirrorFrames() {
		if(!mirrored) {
			for(int i = getNumberOfFrames() - 2; i >= (isOneShot() ? 0 : 1); i--) {
				addFrame(getFrame(i), getDuration(i));
			}
			mirrored = true;
		}
	}

	/**
	 * Renvoie l'écouteur associé au Drawable.
	 * @return l'écouteur des évènements du drawable s'il existe.
	 */
	public final AnimationListener getListener() {
		return listener;
	}

	public boolean isMirrored() {
		return mirrored;
	}

	@Override
	public void run() {
		advance(false);
	}

	@Override
	public boolean setVisible(boolean pVisible, boolean pRestart) {
		return super.setVisible(pVisible, false);
	}

	@Override
	public void start() {
		try {
			if(isRunning()) {
				stop();
			}
			try {
				runningField.set(this, true);
			} catch(Exception pError) {
				DebugLog.logError(errorMessages[2], pError);
			}
			if(!isRunning() && isVisible()) {
				if(listener != null) {
					listener.onAnimationStart(this);
				}
				applyFrame(reversed ? getNumberOfFrames() - 1 : 0, false, getNumberOfFrames() > 1 || !isOneShot());
			}
		} catch(Exception pError) {
			throw pError;
		}
	}
}
