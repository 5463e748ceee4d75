/*
 * Wraps a fixed array of values and exposes it through two zero-based Java interfaces and the
 * one-based W-Langage get; the occurrence count is the array length.
 */
package fr.pcsoft.wdjava.core.types.collection;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Suite de valeurs [v1, v2, ...] (valeur de clé composée, liste de paramètres).
 */
public class WDSerie extends WDObjet implements IndexedCollection, PendingTask
{
	private final WDObjet[] m_tabValeurs;

	public WDSerie(WDObjet[] tabValeurs)
	{
		// The array reference is kept as given, so later changes to it by the caller show through
		// here.
		m_tabValeurs = tabValeurs;
	}

	public WDObjet[] getValeurs()
	{
		return m_tabValeurs;
	}

	@Override
	public WDObjet getElementAt(int nIndice)
	{
		return m_tabValeurs[nIndice];
	}

	@Override
	public int getElementCount()
	{
		return m_tabValeurs.length;
	}

	@Override
	public int getCount()
	{
		return m_tabValeurs.length;
	}

	@Override
	public WDObjet getElement(int nIndice)
	{
		return m_tabValeurs[nIndice];
	}

	@Override
	public WDObjet get(WDObjet indice)
	{
		// W-Langage indices start at 1: index 1 reads element 0, while 0 or a value past the
		// length makes the array access throw.
		return m_tabValeurs[indice.getInt() - 1];
	}

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(m_tabValeurs.length);
	}

	@Override
	public String getNomType()
	{
		return "série";
	}
}
