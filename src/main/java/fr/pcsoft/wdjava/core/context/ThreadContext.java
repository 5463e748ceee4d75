package fr.pcsoft.wdjava.core.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Contextes propres a un thread W-Langage (equivalent d'un ThreadLocal), par type de contexte.
 */
public class ThreadContext
{
	private final Map<Class<?>, Object> m_contextes = new HashMap<Class<?>, Object>();

	/**
	 * Contexte du type demande, cree a la premiere demande.
	 */
	@SuppressWarnings("unchecked")
	public synchronized <T> T getContexte(Class<T> classe)
	{
		Object contexte = m_contextes.get(classe);
		if (contexte == null)
		{
			try
			{
				contexte = classe.getDeclaredConstructor().newInstance();
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
			m_contextes.put(classe, contexte);
		}
		return (T) contexte;
	}

	public synchronized void release()
	{
		for (Object contexte : m_contextes.values())
		{
			if (contexte instanceof WDContexte)
			{
				((WDContexte) contexte).release();
			}
		}
		m_contextes.clear();
	}
}
