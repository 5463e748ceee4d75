/*
 * Wraps one fixed object so that assignment copies a value into it instead of replacing it. Reads,
 * null tests, equality and release all go to the held object.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Variable de type objet (non dynamique) : elle contient son instance, que l'affectation modifie par copie.
 */
public class WDInstance extends WDObjet
{
	/**
	 * Set once by the constructor; setValeur changes its contents, never this reference.
	 */
	private final WDObjet m_objet;

	public WDInstance(WDObjet objet)
	{
		m_objet = objet;
	}

	@Override
	public WDObjet getValeur()
	{
		return m_objet;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_objet.setValeur(valeur);
	}

	@Override
	public boolean isNull()
	{
		return m_objet.isNull();
	}

	@Override
	public boolean isNotNull()
	{
		return !m_objet.isNull();
	}

	@Override
	public WDObjet getClone()
	{
		// Clones the held object too, so the copy shares no state with the original.
		return new WDInstance(m_objet.getClone());
	}

	@Override
	public void liberer()
	{
		m_objet.liberer();
	}

	@Override
	public boolean opEgal(WDObjet o)
	{
		return m_objet.opEgal(o);
	}

	@Override
	public boolean opDiff(WDObjet o)
	{
		return !m_objet.opEgal(o);
	}
}
