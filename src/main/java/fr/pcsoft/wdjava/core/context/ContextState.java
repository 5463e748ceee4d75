/*
 * Holds a mutable integer state for an execution context, starting at ETAT_NORMAL, which callers
 * compare with ETAT_NORMAL or ETAT_FERMETURE.
 */
package fr.pcsoft.wdjava.core.context;

/**
 * Etat d'un contexte d'execution.
 */
public class ContextState
{
	public static final int ETAT_NORMAL = 0;
	public static final int ETAT_FERMETURE = 1;

	private int m_nEtat = ETAT_NORMAL;

	public int getState()
	{
		return m_nEtat;
	}

	public void setState(int nEtat)
	{
		m_nEtat = nEtat;
	}
}
