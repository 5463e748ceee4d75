package fr.pcsoft.wdjava.core;

/**
 * Constantes du noyau.
 */
public final class CoreConstants
{
	/**
	 * Marqueur qui sépare la partie date de la partie heure d'un masque de date-heure pendant son formatage : un
	 * caractère qui n'apparaît dans aucun masque ni aucune date formatée.
	 */
	public static final String DATE_TIME_SEPARATOR = "\u0001";

	private CoreConstants()
	{
	}
}
