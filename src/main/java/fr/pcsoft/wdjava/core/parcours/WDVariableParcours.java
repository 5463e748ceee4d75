package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variable de parcours : désigne l'élément en cours de la collection (lire ou modifier la variable lit ou modifie
 * l'élément).
 */
public class WDVariableParcours extends WDObjet
{
	private WDObjet m_element;

	public WDVariableParcours(WDObjet elementInitial)
	{
		m_element = elementInitial;
	}

	final void lier(WDObjet element)
	{
		m_element = element;
	}

	@Override
	public WDObjet getValeur()
	{
		return m_element;
	}

	@Override
	public String getNomType()
	{
		return m_element.getNomType();
	}
}
