package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.allocation.WDValueFactory;
import fr.pcsoft.wdjava.core.types.WDRegles;

/**
 * Tableau associatif W-Langage : éléments par clé, dans l'ordre d'ajout. Lire une clé absente donne la valeur par
 * défaut sans créer l'élément ; y affecter une valeur le crée.
 */
public class WDTableauAssociatif extends WDTableau
{
	private final Map<String, Element> m_mapElements = new LinkedHashMap<>();
	private final WDObjet m_valeurDefaut;
	private final int m_nTypeCle;

	private static final class Element
	{
		final WDObjet m_cle;
		final WDObjet m_valeur;

		Element(WDObjet cle, WDObjet valeur)
		{
			m_cle = cle;
			m_valeur = valeur;
		}
	}

	/**
	 * @param nOptions options de déclaration
	 * @param valeurDefaut valeur lue pour une clé absente
	 * @param nTypeCle code de type W-Langage des clés
	 * @param nTypeElement code de type W-Langage des éléments
	 */
	public WDTableauAssociatif(int nOptions, WDObjet valeurDefaut, int nTypeCle, int nDimensions, int nTypeElement)
	{
		super(nTypeElement, null);
		m_valeurDefaut = valeurDefaut;
		m_nTypeCle = nTypeCle;
	}

	public WDTableauAssociatif(int nOptions, WDObjet valeurDefaut, int nTypeCle, int nDimensions, IWDAllocateur allocateur)
	{
		super(0, allocateur);
		m_valeurDefaut = valeurDefaut;
		m_nTypeCle = nTypeCle;
	}

	private String normaliser(WDObjet cle)
	{
		WDObjet c = WDValueFactory.createValue(m_nTypeCle);
		c.setValeur(cle);
		return c.getString();
	}

	public boolean existe(WDObjet cle)
	{
		return m_mapElements.containsKey(normaliser(cle));
	}

	/**
	 * tableau[clé] = valeur
	 * @return l'élément
	 */
	public WDObjet ajouter(WDObjet cle, WDObjet valeur)
	{
		String strCle = normaliser(cle);
		Element e = m_mapElements.get(strCle);
		if (e == null)
		{
			WDObjet c = WDValueFactory.createValue(m_nTypeCle);
			c.setValeur(cle);
			e = new Element(c, creerElement());
			m_mapElements.put(strCle, e);
		}
		if (valeur != null)
		{
			e.m_valeur.setValeur(valeur);
		}
		return e.m_valeur;
	}

	public void supprimer(WDObjet cle)
	{
		m_mapElements.remove(normaliser(cle));
	}

	@Override
	public void supprimerTout()
	{
		m_mapElements.clear();
	}

	@Override
	public int getNbElements()
	{
		return m_mapElements.size();
	}

	/**
	 * tableau[clé]
	 */
	@Override
	public WDObjet get(WDObjet cle)
	{
		Element e = m_mapElements.get(normaliser(cle));
		if (e != null)
		{
			return e.m_valeur;
		}
		return new ElementAbsent(WDRegles.resoudre(cle).getClone());
	}

	@Override
	public WDObjet getElementAt(int nIndice)
	{
		return new ArrayList<>(m_mapElements.values()).get(nIndice).m_valeur;
	}

	@Override
	public WDObjet getCleAt(int nIndice)
	{
		return new ArrayList<>(m_mapElements.values()).get(nIndice).m_cle;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v == this)
		{
			return;
		}
		m_mapElements.clear();
		if (v instanceof WDTableau)
		{
			WDTableau t = (WDTableau) v;
			for (int i = 0; i < t.getNbElements(); i++)
			{
				ajouter(t.getCleAt(i), t.getElementAt(i));
			}
		}
	}

	@Override
	public String getNomType()
	{
		return "tableau associatif";
	}

	/**
	 * Elément d'une clé absente : se lit comme la valeur par défaut, l'affectation crée l'élément.
	 */
	private final class ElementAbsent extends WDObjet
	{
		private final WDObjet m_cle;

		ElementAbsent(WDObjet cle)
		{
			m_cle = cle;
		}

		@Override
		public WDObjet getValeur()
		{
			Element e = m_mapElements.get(normaliser(m_cle));
			if (e != null)
			{
				return e.m_valeur;
			}
			return m_valeurDefaut != null ? m_valeurDefaut.getClone() : creerElement();
		}

		@Override
		public void setValeur(WDObjet valeur)
		{
			ajouter(m_cle, valeur);
		}

		@Override
		public boolean isNull()
		{
			Element e = m_mapElements.get(normaliser(m_cle));
			return e == null || e.m_valeur.isNull();
		}
	}
}
