/*
 * Stand-in for the legacy Android support library's android.support.v4.view.PagerAdapter (support-core-ui), which
 * can't be had: only Maven Central is reached, not Google's repository. It keeps the adapter contract that
 * ViewPager calls: the page count, and the creation, removal and identification of each page's view.
 */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter
{
	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public Object instantiateItem(ViewGroup container, int position)
	{
		throw new UnsupportedOperationException("instantiateItem");
	}

	public void destroyItem(ViewGroup container, int position, Object object)
	{
		throw new UnsupportedOperationException("destroyItem");
	}
}
