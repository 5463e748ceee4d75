/*
 * Fast-scroll list view for WDListe whose getMaxScrollAmount returns Integer.MAX_VALUE. The cap
 * ListView puts on a single arrow-driven scroll step therefore never limits it.
 */
package fr.pcsoft.wdjava.ui.champs.liste;

import android.content.Context;

import fr.pcsoft.wdjava.ui.layout.FastScrollListView;

class ListeScroller extends FastScrollListView
{
	final WDListe liste;

	ListeScroller(WDListe liste, Context context)
	{
		super(context);
		this.liste = liste;
		
	}

	@Override
	public int getMaxScrollAmount()
	{
		return Integer.MAX_VALUE;
	}
}
