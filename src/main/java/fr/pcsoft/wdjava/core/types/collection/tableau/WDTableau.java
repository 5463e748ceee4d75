package fr.pcsoft.wdjava.core.types.collection.tableau;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDValueFactory;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDErreurType;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;
import fr.pcsoft.wdjava.core.types.collection.PendingTask;

/**
 * Tableau W-Langage : éléments d'un type (code de type W-Langage) ou créés par un allocateur.
 * Les accès Java (getElementAt, getElement) partent de 0, les accès W-Langage (get, ..Occurrence) de 1.
 */
public abstract class WDTableau extends WDObjet implements IndexedCollection, PendingTask
{
	private final int m_nTypeElement;
	private final IWDAllocateur m_allocateur;

	protected WDTableau(int nTypeElement, IWDAllocateur allocateur)
	{
		m_nTypeElement = nTypeElement;
		m_allocateur = allocateur;
	}

	/**
	 * @return un nouvel élément à sa valeur initiale
	 */
	public WDObjet creerElement()
	{
		if (m_allocateur != null)
		{
			WDObjet e = m_allocateur.creerInstance();
			if (e == null && m_allocateur.isDynamique())
			{
				e = new fr.pcsoft.wdjava.core.poo.WDInstanceDynamique(m_allocateur.getClasseWD());
			}
			return e;
		}
		return WDValueFactory.createValue(m_nTypeElement);
	}

	/**
	 * @return un nouvel élément qui reçoit la valeur (null : valeur initiale)
	 */
	protected WDObjet creerElement(WDObjet valeur)
	{
		WDObjet e = creerElement();
		if (valeur != null)
		{
			e.setValeur(valeur);
		}
		return e;
	}

	public abstract int getNbElements();

	public abstract void supprimerTout();

	@Override
	public int getElementCount()
	{
		return getNbElements();
	}

	@Override
	public int getCount()
	{
		return getNbElements();
	}

	@Override
	public WDObjet getElement(int nIndice)
	{
		return getElementAt(nIndice);
	}

	/**
	 * @return la clé de l'élément nIndice (à partir de 0) pour POUR TOUT élément, clé
	 */
	public abstract WDObjet getCleAt(int nIndice);

	@Override
	public WDObjet getOccurrence()
	{
		return new WDEntier(getNbElements());
	}

	@Override
	public WDObjet getVide()
	{
		return new WDBooleen(getNbElements() == 0);
	}

	@Override
	public boolean getBoolean()
	{
		return getNbElements() > 0;
	}

	protected static WDErreurType erreurIndice(int nIndice, int nNbElements)
	{
		return new WDErreurType("Indice " + nIndice + " hors des bornes du tableau (1 à " + nNbElements + ").");
	}
}
