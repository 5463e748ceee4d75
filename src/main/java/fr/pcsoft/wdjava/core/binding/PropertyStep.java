/*
 * Moves one step along a binding path by reading a fixed property with getProp, passing a null
 * object on as null. release clears the stored property.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Étape vers une propriété.
 */
final class PropertyStep extends BindingStep
{
	private EWDPropriete m_propriete;

	PropertyStep(EWDPropriete propriete)
	{
		m_propriete = propriete;
	}

	@Override
	WDObjet apply(WDObjet objet)
	{
		return objet == null ? null : objet.getProp(m_propriete);
	}

	@Override
	void release()
	{
		m_propriete = null;
	}
}
