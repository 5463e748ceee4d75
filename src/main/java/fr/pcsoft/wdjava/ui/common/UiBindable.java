/*
 * Contract for a UI element bound to an indexed data source. It evaluates bindings; rebuilds,
 * updates and populates items over index ranges; reports counts, storage type and availability;
 * and may throw WDException when initialised.
 */
package fr.pcsoft.wdjava.ui.common;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Binding;
import fr.pcsoft.wdjava.core.binding.StorageType;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;

public interface UiBindable
{
	WDObjet evaluate(Binding binding);

	Object getItem(int indice);

	void reset();

	void setBindingExpression(String expression);

	void release();

	void rebuildItems(int indicePremier);

	void updateRange(int indicePremier, int indiceDernier);

	void applyFlags(int indicePremier, boolean existeChoix);

	void handleEvent(String evenement);

	void updateExpectedCount();

	StorageType getStorageType();

	void populateItems();

	boolean isAvailable();

	String getBindingName();

	/**
	 * initialize is the only member that declares WDException.
	 */
	void initialize() throws WDException;

	boolean isActive();

	int getCount();

	int getSize();

	boolean hasSource();

	void flush();

	IndexedCollection getBindingSource();
}
