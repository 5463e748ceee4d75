/*
 * When system bars are to be counted, the full physical size is read from the current activity's
 * default display. Otherwise the parent class computes the size.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

import fr.pcsoft.wdjava.ui.activite.ActivityTracker;

public class DisplaySizeCompat extends TransitionCompat {

	@Override
	public Point getScreenSize(boolean prendreEnCompteLesbarres) {
		if (prendreEnCompteLesbarres) {
			// Taille réelle de l'écran, barres système comprises
			Point screenResolution = new Point();
			Activity activiteEnCours = ActivityTracker.getCurrentActivity();
			// With no current activity, the returned point is (0,0) rather than null.
			if (activiteEnCours != null) {
				Display display = activiteEnCours.getWindowManager().getDefaultDisplay();
				display.getRealSize(screenResolution);
			}
			return screenResolution;
		} else {
			return super.getScreenSize(prendreEnCompteLesbarres);
		}
	}
}
