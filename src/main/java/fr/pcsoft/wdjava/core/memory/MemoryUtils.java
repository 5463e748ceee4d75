package fr.pcsoft.wdjava.core.memory;

/**
 * Estimation de la mémoire occupée par les valeurs.
 */
public final class MemoryUtils
{
	private MemoryUtils()
	{
	}

	/**
	 * Taille en octets des caractères d'une chaîne (UTF-16), 0 pour null.
	 */
	public static int sizeOf(String s)
	{
		return s == null ? 0 : s.length() * 2;
	}
}
