/*
 * Stand-in for the legacy Android support library's android.support.v4.view.ViewPager (support-core-ui), which can't
 * be had: only Maven Central is reached, not Google's repository. It shows the adapter's current page over the whole
 * view, changes page without animation, and reports the selection and the scroll states to its listener.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Only the current page is instantiated and fills the view, unlike the real ViewPager, which keeps
 * neighbouring pages side by side.
 */
public class ViewPager extends ViewGroup
{
	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	public interface OnPageChangeListener
	{
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	private PagerAdapter adapter = null;
	private OnPageChangeListener listener = null;
	private int currentItem = 0;
	private Object currentPage = null;

	public ViewPager(Context context)
	{
		super(context);
	}

	public void setAdapter(PagerAdapter adapter)
	{
		this.adapter = adapter;
		currentPage = null;
		if (adapter != null && adapter.getCount() > 0)
		{
			currentItem = Math.min(currentItem, adapter.getCount() - 1);
			currentPage = adapter.instantiateItem(this, currentItem);
		}
		requestLayout();
	}

	public PagerAdapter getAdapter()
	{
		return adapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener)
	{
		this.listener = listener;
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int item)
	{
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smoothScroll)
	{
		// Out-of-range items are ignored, where the real ViewPager clamps them; smoothScroll never
		// animates.
		if (adapter == null || item < 0 || item >= adapter.getCount() || item == currentItem)
		{
			return;
		}
		if (currentPage != null)
		{
			adapter.destroyItem(this, currentItem, currentPage);
		}
		currentItem = item;
		currentPage = adapter.instantiateItem(this, item);
		requestLayout();
		if (listener != null)
		{
			listener.onPageSelected(item);
			listener.onPageScrollStateChanged(SCROLL_STATE_IDLE);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		for (int i = 0; i < getChildCount(); i++)
		{
			View child = getChildAt(i);
			boolean visible = adapter != null && adapter.isViewFromObject(child, currentPage);
			child.setVisibility(visible ? View.VISIBLE : View.GONE);
			if (visible)
			{
				child.layout(0, 0, right - left, bottom - top);
			}
		}
	}
}
