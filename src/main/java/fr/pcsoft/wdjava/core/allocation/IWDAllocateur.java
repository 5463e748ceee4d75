package fr.pcsoft.wdjava.core.allocation;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Crée les éléments d'un tableau d'objets (instances de classe ou de structure).
 */
public interface IWDAllocateur
{
	public WDObjet creerInstance();

	/**
	 * @return 36 pour une structure, 37 pour une instance de classe dynamique
	 */
	public int getTypeWL();

	public boolean isDynamique();

	public Class getClasseWD();
}
