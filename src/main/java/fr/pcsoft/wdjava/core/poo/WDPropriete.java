/*
 * Models a class property: reading calls recuperation and assignment calls affectation, and every
 * other operation works on the value read. The base versions of those two methods throw a
 * read-only or write-only error, so a subclass overrides only the direction it supports.
 * getNomClasse finds the declaring class by reflection and caches it for error messages and for
 * the call-stack entries. Each init method pushes a call onto WDContexte, and a call that reaches
 * WDContexte.finAppel must later pop it.
 */
package fr.pcsoft.wdjava.core.poo;

import java.lang.reflect.Field;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Propriete d'une classe : sa lecture appelle recuperation(), son affectation appelle affectation().
 * Toute autre operation porte sur la valeur lue.
 */
public class WDPropriete extends WDObjet
{
	private final String m_strNom;
	/**
	 * Null means not yet computed; the empty string is a cached result, so a failed lookup is not
	 * repeated.
	 */
	private String m_strNomClasse = null;

	public WDPropriete(String strNom)
	{
		m_strNom = strNom;
	}

	public String getNomPropriete()
	{
		return m_strNom;
	}

	/**
	 * Code de recuperation de la propriete.
	 */
	public WDObjet recuperation()
	{
		// Reached when a subclass overrides only affectation.
		throw new WDException("La propriété <" + m_strNom + "> de la classe " + getNomClasse() + " est accessible en écriture seulement.");
	}

	/**
	 * Code d'affectation de la propriete.
	 */
	public void affectation(WDObjet valeur)
	{
		// Reached when a subclass overrides only recuperation.
		throw new WDException("La propriété <" + m_strNom + "> de la classe " + getNomClasse() + " est accessible en lecture seulement.");
	}

	/**
	 * Type W-Langage de la valeur de la propriete.
	 */
	public int getTypeRetour()
	{
		return 0;
	}

	@Override
	public WDObjet getValeur()
	{
		return recuperation();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		affectation(valeur);
	}

	@Override
	public String getNomType()
	{
		// Goes through recuperation, so asking the type of a write-only property throws.
		return getValeur().getNomType();
	}

	/**
	 * Classe qui declare la propriete (instance englobante de la classe anonyme generee).
	 */
	private String getNomClasse()
	{
		if (m_strNomClasse == null)
		{
			m_strNomClasse = "";
			// Walks up from the runtime class and stops before WDPropriete itself, checking each
			// level for the field that holds the enclosing instance.
			for (Class<?> c = getClass(); c != null && c != WDPropriete.class; c = c.getSuperclass())
			{
				try
				{
					Field champ = c.getDeclaredField("this$0");
					champ.setAccessible(true);
					// The runtime class of the enclosing instance is used, so a subclass of the
					// declaring class gives its own name.
					Object englobant = champ.get(this);
					if (englobant != null)
					{
						m_strNomClasse = WDClasse.getNomClasseWL(englobant.getClass());
					}
					// Stops at the first level that has the field, even when it holds null and the
					// name stays empty.
					break;
				}
				catch (ReflectiveOperationException e)
				{
					// Covers both a missing field and a denied read: the statically enclosing
					// class is used instead, and the walk goes on to the superclass when there is
					// none.
					Class<?> englobante = c.getEnclosingClass();
					if (englobante != null)
					{
						m_strNomClasse = WDClasse.getNomClasseWL(englobante);
						break;
					}
				}
			}
		}
		return m_strNomClasse;
	}

	// ----- pile des appels -----

	public void initRecuperationValeurPropriete(String strNom)
	{
		// Pushes the call with the reflected class name; the Globale variants take the class name
		// from the caller instead.
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_RECUPERATION, strNom, getNomClasse(), null);
	}

	public void finRecuperationValeurPropriete()
	{
		WDContexte.finAppel();
	}

	public void initAffectationValeurPropriete(String strNom)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_AFFECTATION, strNom, getNomClasse(), null);
	}

	public void finAffectationValeurPropriete()
	{
		WDContexte.finAppel();
	}

	public void initRecuperationValeurProprieteGlobale(String strNom, String strClasse)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_RECUPERATION, strNom, strClasse, null);
	}

	public void initAffectationValeurProprieteGlobale(String strNom, String strClasse)
	{
		WDContexte.debutAppel(WDAppelContexte.PROPRIETE_AFFECTATION, strNom, strClasse, null);
	}
}
