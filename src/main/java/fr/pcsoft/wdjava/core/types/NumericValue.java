package fr.pcsoft.wdjava.core.types;

/**
 * Valeur numérique accessible sous forme de double ou d'entier.
 */
public interface NumericValue {
	/**
	 * @return la valeur sous forme de double
	 */
	public double getDouble();

	/**
	 * @return la valeur sous forme d'entier
	 */
	public int getInt();
}
