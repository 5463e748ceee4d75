package fr.pcsoft.wdjava.core.context;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Un appel de la pile W-Langage : procedure globale, methode, constructeur, propriete,
 * procedure locale ou evenement d'une fenetre ou d'un champ.
 */
public class WDAppelContexte
{
	public static final int PROCEDURE_GLOBALE = 1;
	public static final int METHODE = 2;
	public static final int METHODE_STATIQUE = 3;
	public static final int CONSTRUCTEUR = 4;
	public static final int PROPRIETE_RECUPERATION = 5;
	public static final int PROPRIETE_AFFECTATION = 6;
	public static final int PROCEDURE_LOCALE = 7;
	public static final int EVENEMENT = 8;

	private final int m_nType;
	private final String m_strNom;
	private final String m_strElement;
	private final WDObjet m_objet;
	private WDObjet m_fenetre;
	private WDObjet m_source;

	public WDAppelContexte(int nType, String strNom, String strElement, WDObjet objet)
	{
		m_nType = nType;
		m_strNom = strNom == null ? "" : strNom;
		m_strElement = strElement == null ? "" : strElement;
		m_objet = objet;
	}

	/**
	 * Contexte d'execution du thread courant.
	 */
	public static WDContexte getContexte()
	{
		return WDContexte.getContexteThread();
	}

	public int getType()
	{
		return m_nType;
	}

	public String getNom()
	{
		return m_strNom;
	}

	/**
	 * Collection de procedures, classe ou fenetre qui contient le traitement.
	 */
	public String getElement()
	{
		return m_strElement;
	}

	/**
	 * Objet courant (instance de classe, fenetre, champ) ou null.
	 */
	public WDObjet getObjet()
	{
		return m_objet;
	}

	public WDObjet getFenetre()
	{
		return m_fenetre;
	}

	public void setFenetre(WDObjet fenetre)
	{
		m_fenetre = fenetre;
	}

	public WDObjet getSource()
	{
		return m_source;
	}

	public void setSource(WDObjet source)
	{
		m_source = source;
	}

	/**
	 * Nom complet du traitement, tel que le donnent dbgInfo et ExceptionInfo.
	 */
	public String getNomComplet()
	{
		return m_strElement.isEmpty() ? m_strNom : m_strElement + "." + m_strNom;
	}

	public String getDescription()
	{
		switch (m_nType)
		{
			case PROCEDURE_GLOBALE:
				return "Procédure globale " + getNomComplet();
			case METHODE:
				return "Méthode " + getNomComplet();
			case METHODE_STATIQUE:
				return "Méthode globale " + getNomComplet();
			case CONSTRUCTEUR:
				return "Constructeur de " + m_strElement;
			case PROPRIETE_RECUPERATION:
				return "Récupération de la propriété " + getNomComplet();
			case PROPRIETE_AFFECTATION:
				return "Affectation de la propriété " + getNomComplet();
			case PROCEDURE_LOCALE:
				return "Procédure locale " + getNomComplet();
			default:
				return "Traitement " + getNomComplet();
		}
	}

	@Override
	public String toString()
	{
		return getDescription();
	}
}
