/*
 * Holds a reference to a class instance, or none, behind the WDObjet interface. getInstance is the
 * single gate: a reference whose instance reports released counts as Null, so every test, read and
 * comparison treats it as unallocated. Assignment only moves the reference after checking its
 * class. Cloning shares the instance, and liberer destroys it.
 */
package fr.pcsoft.wdjava.core.poo;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Objet dynamique : reference vers une instance de classe, Null tant qu'aucune instance ne lui est affectee.
 * L'affectation copie la reference ; les autres operations portent sur l'instance referencee.
 */
public class WDInstanceDynamique extends WDObjet
{
	/**
	 * Declared class that assigned instances must match; when null, setValeur accepts an instance
	 * of any class.
	 */
	private final Class<?> m_classe;
	private WDClasse m_instance = null;

	public WDInstanceDynamique(Class<?> classe)
	{
		m_classe = classe;
	}

	public Class<?> getClasseWD()
	{
		return m_classe;
	}

	public WDClasse getInstance()
	{
		// A stale reference to a released instance is reported as null without being cleared here.
		return m_instance != null && !m_instance.isReleased() ? m_instance : null;
	}

	@Override
	public WDObjet getValeur()
	{
		WDClasse instance = getInstance();
		if (instance == null)
		{
			throw new WDException("L'objet dynamique de type " + WDClasse.getNomClasseWL(m_classe) + " n'est pas alloué ou a été libéré.");
		}
		return instance;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Assigning null or a Null value empties the reference instead of raising an error.
		if (valeur == null || valeur.isNull())
		{
			m_instance = null;
			return;
		}
		WDClasse instance = WDClasse.getInstance(valeur);
		if (instance == null)
		{
			throw new WDException("Impossible d'affecter une valeur de type " + valeur.getNomType() + " à un objet dynamique de type "
					+ WDClasse.getNomClasseWL(m_classe) + ".");
		}
		// Uses isInstance, so an instance of a subclass of the declared class is accepted.
		if (m_classe != null && !m_classe.isInstance(instance))
		{
			throw new WDException("Impossible d'affecter un objet de type " + instance.getNomType() + " à un objet dynamique de type "
					+ WDClasse.getNomClasseWL(m_classe) + ".");
		}
		m_instance = instance;
	}

	@Override
	public boolean isNull()
	{
		return getInstance() == null;
	}

	@Override
	public boolean isNotNull()
	{
		return getInstance() != null;
	}

	@Override
	public boolean isAllloue()
	{
		return getInstance() != null;
	}

	@Override
	public boolean opEgal(WDObjet o)
	{
		// Two Null sides compare equal; a Null operand against an allocated reference compares
		// unequal.
		if (o == null || o.isNull())
		{
			return isNull();
		}
		// Compares identity, not contents: two distinct instances with equal members are
		// different.
		return getInstance() != null && WDClasse.getInstance(o) == getInstance();
	}

	@Override
	public boolean opDiff(WDObjet o)
	{
		return !opEgal(o);
	}

	/**
	 * Copie d'un objet dynamique : une autre reference vers la meme instance.
	 */
	@Override
	public WDObjet getClone()
	{
		WDInstanceDynamique copie = new WDInstanceDynamique(m_classe);
		// Copies the checked reference, so a released instance yields a Null copy.
		copie.m_instance = getInstance();
		return copie;
	}

	/**
	 * libere : destruction de l'instance referencee.
	 */
	@Override
	public void liberer()
	{
		WDClasse instance = getInstance();
		// The reference is emptied before release, so this object reads as Null even if liberer
		// throws.
		m_instance = null;
		if (instance != null)
		{
			instance.liberer();
		}
	}

	@Override
	public String getNomType()
	{
		WDClasse instance = getInstance();
		// With no live instance, falls back to the declared class name.
		return instance != null ? instance.getNomType() : WDClasse.getNomClasseWL(m_classe);
	}
}
