/*
 * List control giving items by index and managing binding items.
 */
package fr.pcsoft.wdjava.ui.champs;

public interface ItemListControl
{
	String getName();

	int getItemCount();

	ListItem getItemAt(int indice);

	void addBindingItem(int indice);

	void removeAllBindingItem();

	void initLiaisonsBinding();
}
