/*
 * Forwards pointer counts, drawable creation from a ConstantState, and foreground-service start
 * and stop to the platform.
 */
package fr.pcsoft.wdjava.platform.compat;

import android.app.Notification;
import android.app.Service;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

public class MultiTouchCompat extends BaseCompat {

	@Override
	public int getPointerCount(MotionEvent event) {
		return event.getPointerCount();
	}

	@Override
	public Drawable newDrawable(Drawable.ConstantState state, Resources resources) {
		// The new drawable resolves against the given resources instead of those the state was
		// loaded with.
		return state.newDrawable(resources);
	}

	/**
	 * Example: id 5 calls stopForeground(true), while id -1 calls stopForeground(false) and leaves
	 * the notification shown.
	 */
	@Override
	public void stopForeground(Service service, int id) {
		// Un identifiant positif ou nul retire aussi la notification
		service.stopForeground(id >= 0);
	}

	@Override
	public void startForeground(Service service, int id, Notification notification) {
		service.startForeground(id, notification);
	}

}
