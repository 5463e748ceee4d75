package fr.pcsoft.wdjava.core.types.collection.tableau;

import java.util.ArrayList;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDRegles;

/**
 * Tableau W-Langage à une dimension, indicé à partir de 1, qui grandit par ajout.
 */
public class WDTableauSimple extends WDTableau
{
	private final ArrayList<WDObjet> m_tabElements = new ArrayList<>();

	/**
	 * @param nNbDimensions nombre de dimensions (1)
	 * @param tabDimensions taille initiale
	 * @param nOptions options de déclaration
	 * @param nTypeElement code de type W-Langage des éléments
	 */
	public WDTableauSimple(int nNbDimensions, int[] tabDimensions, int nOptions, int nTypeElement)
	{
		super(nTypeElement, null);
		initialiser(tabDimensions);
	}

	public WDTableauSimple(int nNbDimensions, int[] tabDimensions, int nOptions, IWDAllocateur allocateur)
	{
		super(0, allocateur);
		initialiser(tabDimensions);
	}

	public WDTableauSimple(int nNbDimensions, int[] tabDimensions, int nOptions, int nTypeElement, boolean bDynamique)
	{
		super(nTypeElement, null);
		initialiser(tabDimensions);
	}

	private void initialiser(int[] tabDimensions)
	{
		int n = tabDimensions != null && tabDimensions.length > 0 ? tabDimensions[0] : 0;
		for (int i = 0; i < n; i++)
		{
			m_tabElements.add(creerElement());
		}
	}

	/**
	 * Redéfini par les tableaux locaux générés.
	 */
	public boolean isInstanceLocale()
	{
		return false;
	}

	// ----- accès de WDAPITableau (indices à partir de 1) -----

	/**
	 * TableauAjoute : ajoute un élément à la fin (valeur null : élément à sa valeur initiale).
	 * @return l'indice du nouvel élément
	 */
	public int ajouter(WDObjet valeur)
	{
		m_tabElements.add(creerElement(valeur));
		return m_tabElements.size();
	}

	/**
	 * TableauInsère : insère un élément à l'indice donné (de 1 à nombre + 1).
	 */
	public void inserer(int nIndice, WDObjet valeur)
	{
		if (nIndice < 1 || nIndice > m_tabElements.size() + 1)
		{
			throw erreurIndice(nIndice, m_tabElements.size());
		}
		m_tabElements.add(nIndice - 1, creerElement(valeur));
	}

	/**
	 * TableauSupprime
	 */
	public void supprimer(int nIndice)
	{
		verifierIndice(nIndice);
		m_tabElements.remove(nIndice - 1);
	}

	@Override
	public void supprimerTout()
	{
		m_tabElements.clear();
	}

	@Override
	public int getNbElements()
	{
		return m_tabElements.size();
	}

	private void verifierIndice(int nIndice)
	{
		if (nIndice < 1 || nIndice > m_tabElements.size())
		{
			throw erreurIndice(nIndice, m_tabElements.size());
		}
	}

	/**
	 * tableau[indice], à partir de 1
	 */
	@Override
	public WDObjet get(WDObjet indice)
	{
		int n = indice.getInt();
		verifierIndice(n);
		return m_tabElements.get(n - 1);
	}

	@Override
	public WDObjet get(int nIndice)
	{
		verifierIndice(nIndice);
		return m_tabElements.get(nIndice - 1);
	}

	@Override
	public WDObjet getElementAt(int nIndice)
	{
		return m_tabElements.get(nIndice);
	}

	@Override
	public WDObjet getCleAt(int nIndice)
	{
		return new WDEntier(nIndice + 1);
	}

	/**
	 * tableau1 = tableau2 : copie des éléments
	 */
	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v == this)
		{
			return;
		}
		m_tabElements.clear();
		if (v instanceof WDTableau)
		{
			WDTableau t = (WDTableau) v;
			for (int i = 0; i < t.getNbElements(); i++)
			{
				WDObjet e = t.getElementAt(i);
				m_tabElements.add(WDRegles.isValeurSimple(WDRegles.resoudre(e)) ? creerElement(e) : e);
			}
		}
		else if (!v.isNull())
		{
			ajouter(v);
		}
	}

	@Override
	public String getNomType()
	{
		return "tableau";
	}
}
