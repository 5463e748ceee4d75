/*
 * Forwards seek bar thumb access and per-type enabling or disabling of LayoutTransition animations
 * to the platform. DisplaySizeCompat builds on this class.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

public class TransitionCompat extends ExtendedCompat {

	@Override
	public Drawable getThumb(SeekBar seekBar) {
		return seekBar.getThumb();
	}

	@Override
	public void enableTransitionType(LayoutTransition layoutTransition, int transitionType) {
		// The type is passed through unchanged, so it should be a LayoutTransition type constant
		// such as CHANGING.
		layoutTransition.enableTransitionType(transitionType);
	}

	@Override
	public void disableTransitionType(LayoutTransition layoutTransition, int transitionType) {
		layoutTransition.disableTransitionType(transitionType);
	}

}
