package fr.pcsoft.wdjava.ui.drawable;

/**
 * Interface d'écoute des évènements liés à l'animation d'un drawable.
 */
public interface AnimationListener {
	/**
	 * Evénement déclenché lors du lancement de l'animation
	 * @param pDrawable le drawable qui déclenche l'évènement.
	 */
	void onAnimationStart(BounceAnimationDrawable pDrawable);

	/**
	 * Evénement déclenché lors de la fin de l'animation.
	 * @param pDrawable le drawable qui déclenche l'évènement.
	 */
	void onAnimationEnd(BounceAnimationDrawable pDrawable);
}
