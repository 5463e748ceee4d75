package fr.pcsoft.wdjava.core;

/**
 * Procédure WLangage désignée par son nom ("Procedure", "Collection.Procedure", "Fenetre.Procedure"...).
 */
public class Procedure
{
	private final String m_strNom;

	public Procedure(String strNom)
	{
		// A null name becomes the empty string, so toString never returns null.
		m_strNom = strNom == null ? "" : strNom;
	}

	/**
	 * Nom de la procédure.
	 */
	@Override
	public String toString()
	{
		return m_strNom;
	}
}
