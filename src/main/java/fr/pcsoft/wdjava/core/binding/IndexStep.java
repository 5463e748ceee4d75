/*
 * Moves one step along a binding path to the element at a fixed index through get(int), passing a
 * null object on as null.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Étape vers l'élément d'indice donné (base 1).
 */
final class IndexStep extends BindingStep
{
	private final int m_nIndice;

	IndexStep(int nIndice)
	{
		m_nIndice = nIndice;
	}

	@Override
	WDObjet apply(WDObjet objet)
	{
		return objet == null ? null : objet.get(m_nIndice);
	}
}
