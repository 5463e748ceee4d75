/*
 * ViewPager that installs its own PageChangeListener and offers empty hooks for forward, backward
 * and settled page events for subclasses to override.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class LoopPager extends ViewPager
{
	public LoopPager(Context context)
	{
		super(context);
		setOnPageChangeListener(new PageChangeListener(this));
	}

	int resolvePage()
	{
		return getCurrentItem();
	}

	protected void onForward()
	{
	}

	protected void onBackward()
	{
	}

	protected void onPageSettled()
	{
	}
}
