/*
 * FrameLayout that keeps a list of page views; ajouterPage only records a view in that list and
 * does not add it as a child.
 */
package fr.pcsoft.wdjava.ui.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PagerLayout extends FrameLayout
{
	final List<View> pages = new ArrayList<View>();

	public PagerLayout(Context context)
	{
		super(context);
	}

	public void ajouterPage(View page)
	{
		pages.add(page);
	}
}
