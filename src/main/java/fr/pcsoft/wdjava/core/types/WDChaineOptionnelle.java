package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne optionnelle : gauche + [sep] + droite n'ajoute sep que si gauche n'est pas vide, ne finit pas déjà par sep
 * et que droite ne commence pas par sep.
 */
public class WDChaineOptionnelle extends WDChaineU
{
	public WDChaineOptionnelle(String strValeur)
	{
		super(strValeur);
	}

	static String concatener(String strGauche, String strSeparateur, String strDroite)
	{
		if (strGauche.isEmpty() || strGauche.endsWith(strSeparateur) || strDroite.startsWith(strSeparateur))
		{
			return strGauche + strDroite;
		}
		return strGauche + strSeparateur + strDroite;
	}

	/**
	 * [sep] + droite : le séparateur attend la chaîne de gauche.
	 */
	@Override
	public WDObjet opPlus(WDObjet o)
	{
		return new Suivie(m_strValeur, o.getString());
	}

	/**
	 * gauche + [sep] : le séparateur attend la chaîne de droite.
	 */
	static WDObjet apres(String strGauche, String strSeparateur)
	{
		return new EnAttente(strGauche, strSeparateur);
	}

	static final class Suivie extends WDChaineU
	{
		private final String m_strSeparateur;

		Suivie(String strSeparateur, String strSuite)
		{
			super(strSuite);
			m_strSeparateur = strSeparateur;
		}

		String concatenerA(String strGauche)
		{
			return concatener(strGauche, m_strSeparateur, m_strValeur);
		}
	}

	static final class EnAttente extends WDChaineU
	{
		private final String m_strGauche;
		private final String m_strSeparateur;

		EnAttente(String strGauche, String strSeparateur)
		{
			super(strGauche.isEmpty() || strGauche.endsWith(strSeparateur) ? strGauche : strGauche + strSeparateur);
			m_strGauche = strGauche;
			m_strSeparateur = strSeparateur;
		}

		@Override
		public WDObjet opPlus(WDObjet o)
		{
			return new WDChaineU(concatener(m_strGauche, m_strSeparateur, o.getString()));
		}
	}
}
