/*
 * Callback with one method that receives the clicked PopupMenuItem.
 */
package fr.pcsoft.wdjava.ui.popup;

public interface PopupMenuListener
{
	void onItemClick(PopupMenuItem item);
}
