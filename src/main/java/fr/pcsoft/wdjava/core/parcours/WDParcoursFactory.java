package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDErreurType;
import fr.pcsoft.wdjava.core.types.WDRegles;
import fr.pcsoft.wdjava.core.types.collection.IndexedCollection;
import fr.pcsoft.wdjava.core.types.collection.tableau.WDTableau;

/**
 * POUR TOUT élément [, clé] DE tableau (tableau simple, associatif, série).
 */
public final class WDParcoursFactory
{
	private WDParcoursFactory()
	{
	}

	private static IndexedCollection collection(WDObjet objet)
	{
		WDObjet v = WDRegles.resoudre(objet);
		IndexedCollection c = v.checkType(IndexedCollection.class);
		if (c == null)
		{
			throw new WDErreurType("POUR TOUT impossible sur un élément de type " + v.getNomType() + ".");
		}
		return c;
	}

	/**
	 * @return la variable de parcours d'une collection : elle désigne tour à tour chaque élément
	 */
	public static WDObjet creerVariableParcours(WDObjet collection)
	{
		IndexedCollection c = collection(collection);
		return new WDVariableParcours(c instanceof WDTableau ? ((WDTableau) c).creerElement() : WDObjet.NULL);
	}

	/**
	 * @param collection tableau parcouru
	 * @param variable variable de l'élément (de creerVariableParcours, ou variable typée qui reçoit une copie)
	 * @param cle variable qui reçoit la clé (tableau associatif) ou l'indice (tableau simple), ou null
	 * @param condition non utilisé
	 * @param sens non utilisé
	 * @param nOptions options de parcours
	 * @param nNbDimensions nombre de dimensions de la variable
	 */
	public static IWDParcours pourTout(WDObjet collection, WDObjet variable, WDObjet cle, Object condition, Object sens, int nOptions, int nNbDimensions)
	{
		return new ParcoursCollection(collection(collection), variable, cle);
	}

	private static final class ParcoursCollection implements IWDParcours
	{
		private final IndexedCollection m_collection;
		private final WDObjet m_variable;
		private final WDObjet m_cle;
		private int m_nIndice = -1;
		private WDObjet m_element;

		ParcoursCollection(IndexedCollection collection, WDObjet variable, WDObjet cle)
		{
			m_collection = collection;
			m_variable = variable;
			m_cle = cle;
		}

		@Override
		public boolean testParcours()
		{
			m_nIndice++;
			if (m_nIndice >= m_collection.getElementCount())
			{
				return false;
			}
			m_element = m_collection.getElementAt(m_nIndice);
			if (m_variable instanceof WDVariableParcours)
			{
				((WDVariableParcours) m_variable).lier(m_element);
			}
			else if (m_variable != null)
			{
				m_variable.setValeur(m_element);
			}
			if (m_cle != null)
			{
				m_cle.setValeur(m_collection instanceof WDTableau ? ((WDTableau) m_collection).getCleAt(m_nIndice) : new WDEntier(m_nIndice + 1));
			}
			return true;
		}

		@Override
		public WDObjet getVariableParcours()
		{
			return m_variable == null || m_variable instanceof WDVariableParcours ? m_element : m_variable;
		}

		@Override
		public void finParcours()
		{
			m_element = null;
		}
	}
}
