/*
 * Moves one step along a binding path to a named member through get(String), so a null anywhere in
 * the chain stays null.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Étape vers un membre nommé.
 */
final class NameStep extends BindingStep
{
	private final String m_strNom;

	NameStep(String strNom)
	{
		m_strNom = strNom;
	}

	@Override
	WDObjet apply(WDObjet objet)
	{
		return objet == null ? null : objet.get(m_strNom);
	}
}
