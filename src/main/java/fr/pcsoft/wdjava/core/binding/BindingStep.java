package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Étape d'un chemin de liaison : passe d'un objet à l'un de ses éléments.
 */
abstract class BindingStep
{
	abstract WDObjet apply(WDObjet objet);

	void release()
	{
	}
}
