/*
 * Field backed by an AbsListView that reports its element count.
 */
package fr.pcsoft.wdjava.ui.champs;

import android.widget.AbsListView;

public interface ListField
{
	AbsListView getListView();

	int getNbElement();
}
