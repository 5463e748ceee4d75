package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne multilingue : une traduction par langue du projet, dans l'ordre des langues (français en premier).
 */
public final class WDChaineMultilangue
{
	private static int s_nLangue = 0;

	private WDChaineMultilangue()
	{
	}

	/**
	 * Choisit la langue courante par son rang dans les langues du projet (0 : la première).
	 */
	public static void setLangue(int nRang)
	{
		s_nLangue = nRang;
	}

	/**
	 * @return la traduction de la langue courante, la première traduction non vide si elle est vide
	 */
	public static WDObjet getString(String... tabTraductions)
	{
		String s = s_nLangue < tabTraductions.length ? tabTraductions[s_nLangue] : "";
		for (int i = 0; (s == null || s.isEmpty()) && i < tabTraductions.length; i++)
		{
			s = tabTraductions[i];
		}
		return new WDChaineU(s);
	}
}
