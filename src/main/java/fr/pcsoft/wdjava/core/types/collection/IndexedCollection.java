package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Collection lue par position (à partir de 0).
 */
public interface IndexedCollection
{
	public WDObjet getElementAt(int nIndice);

	public int getElementCount();
}
