package fr.pcsoft.wdjava.database.hf;

/**
 * Résultat d'une opération HF faite dans un thread : réussite et message d'erreur.
 */
public class HFResult
{
	private final boolean m_bOk;
	private final String m_strErreur;

	public HFResult(boolean bOk, String strErreur)
	{
		m_bOk = bOk;
		m_strErreur = strErreur;
	}

	public boolean isOk()
	{
		return m_bOk;
	}

	public String getErreur()
	{
		return m_strErreur;
	}
}
