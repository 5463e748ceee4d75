package fr.pcsoft.wdjava.ui.layout;

import android.support.v4.view.ViewPager;

/**
 * Listener used for scroll events in loop pager objects
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * last selected page
	 */
	private int lastSelectedPage;
	/**
	 * the pager being listened to
	 */
	final LoopPager loopPager;

	/**
	 * @param pLoopPager
	 */
	PageChangeListener(LoopPager pLoopPager) {
		this.loopPager = pLoopPager;
		lastSelectedPage = 0;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			// notify corresponding listeners
			final int newCurrentPage = loopPager.resolvePage();
			if (lastSelectedPage < newCurrentPage) {
				loopPager.onForward();
			}else if (lastSelectedPage > newCurrentPage) {
				loopPager.onBackward();
			}else{
				// Inutile
				return;
			}
			// center the current item with no animation
			loopPager.setCurrentItem( newCurrentPage, false);
			// Indique que l'on a terminé le défilement
			loopPager.onPageSettled();
		}
	}

	@Override
	public void onPageSelected(int position) {
		lastSelectedPage = position;
	}
}
