/*
 * Touch interceptor for a PopupMenu's window that dismisses the popup on a touch outside it and
 * consumes that event; it returns false for any other touch so normal handling goes on.
 */
package fr.pcsoft.wdjava.ui.popup;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener
	{
		final PopupMenu v;

		OutsideTouchListener(PopupMenu popup) {
			v=popup;
		}

		@Override
		public boolean onTouch(View view,MotionEvent event) {
			int action=event.getAction();
			if (action==MotionEvent.ACTION_OUTSIDE) {
				v.dismiss();
				return true;
			} else {
				return false;
			}
		}
	}
