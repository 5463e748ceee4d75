package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Collection de valeurs W-Langage lue par position (à partir de 0).
 */
public interface PendingTask
{
	public int getCount();

	public WDObjet getElement(int nIndice);
}
