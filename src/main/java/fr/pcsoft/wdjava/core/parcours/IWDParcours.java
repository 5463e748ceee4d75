package fr.pcsoft.wdjava.core.parcours;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Parcours POUR TOUT : while (p.testParcours()) { ... p.getVariableParcours() ... } finally { p.finParcours(); }
 */
public interface IWDParcours
{
	/**
	 * Passe à l'élément suivant.
	 * @return faux quand le parcours est fini
	 */
	public boolean testParcours();

	/**
	 * @return l'élément en cours
	 */
	public WDObjet getVariableParcours();

	public void finParcours();
}
