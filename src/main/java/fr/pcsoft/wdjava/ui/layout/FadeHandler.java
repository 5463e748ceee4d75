package fr.pcsoft.wdjava.ui.layout;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Drives the fade animation of a fast scroller
 */
class FadeHandler extends Handler {
	/**
	 * the fast scroller to animate
	 */
	final FastScroller fastScroller;
	/**
	 * 
	 * @param pFastScroller the fast scroller to animate
	 */
	FadeHandler(FastScroller pFastScroller) {
		fastScroller= pFastScroller;
	}
	
	@Override
	public void handleMessage(final Message pMessage) {
		super.handleMessage(pMessage);

		int infelament= 0;
		// Animation de regarni du scroller vertical
		switch (fastScroller.getState()) {
			case FastScroller.STATE_FADE_IN:
				// add the wait time
				infelament= 10;
				fastScroller.alpha+= (1f - fastScroller.alpha) * 0.2;
				if ( fastScroller.alpha > 0.9 ) {
					fastScroller.alpha= 1f;
					fastScroller.setState(FastScroller.STATE_VISIBLE);
				}
				fastScroller.listView.invalidate((int) fastScroller.trackBounds.left - 5, (int) fastScroller.trackBounds.top - 5, (int) fastScroller.trackBounds.right + 5, (int) fastScroller.trackBounds.bottom + 5);
				break;
			case FastScroller.STATE_VISIBLE:
				fastScroller.setState(FastScroller.STATE_FADE_OUT);
				break;
			case FastScroller.STATE_FADE_OUT:
				// add the wait time
				infelament= 10;
				fastScroller.alpha-= fastScroller.alpha * 0.2;
				if ( fastScroller.alpha < 0.1 ) {
					fastScroller.alpha= 0f;
					fastScroller.setState(FastScroller.STATE_HIDDEN);
				}
				fastScroller.listView.invalidate((int) fastScroller.trackBounds.left - 5, (int) fastScroller.trackBounds.top - 5, (int) fastScroller.trackBounds.right + 5, (int) fastScroller.trackBounds.bottom + 5);
				break;
		}
		if ( infelament > 0 ) {
			removeMessages(FastScroller.MSG_FADE);
			sendEmptyMessageAtTime(FastScroller.MSG_FADE, SystemClock.uptimeMillis() + infelament);
		}
	}
}
