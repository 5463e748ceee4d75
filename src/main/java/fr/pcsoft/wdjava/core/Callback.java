package fr.pcsoft.wdjava.core;

/**
 * Réceptacle d'un résultat rendu par un traitement appelé (paramètre en sortie).
 */
public class Callback<T>
{
	private T m_resultat = null;

	public T get()
	{
		return m_resultat;
	}

	public void onResult(T resultat)
	{
		m_resultat = resultat;
	}
}
