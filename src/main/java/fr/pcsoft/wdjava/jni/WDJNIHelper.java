package fr.pcsoft.wdjava.jni;

/**
 * Côté Java des appels à la bibliothèque native du framework (module, fonction, paramètres).
 * Cette bibliothèque n'est pas livrée avec l'application : chaque appel signale qu'il est indisponible.
 */
public final class WDJNIHelper
{
	private WDJNIHelper()
	{
	}

	private static WDJNIException indisponible(int nModule, int nFonction)
	{
		return new WDJNIException("Appel natif indisponible (module " + nModule + ", fonction " + nFonction
				+ ") : la bibliothèque native du framework n'est pas disponible.");
	}

	public static void call(int nModule, int nFonction, Object... tabParametres) throws WDJNIException
	{
		throw indisponible(nModule, nFonction);
	}

	public static int callInt(int nModule, int nFonction, Object... tabParametres) throws WDJNIException
	{
		throw indisponible(nModule, nFonction);
	}

	public static long callLong(int nModule, int nFonction, Object... tabParametres) throws WDJNIException
	{
		throw indisponible(nModule, nFonction);
	}

	public static String callString(int nModule, int nFonction, Object... tabParametres) throws WDJNIException
	{
		throw indisponible(nModule, nFonction);
	}

	public static boolean callBoolean(int nModule, int nFonction, Object... tabParametres) throws WDJNIException
	{
		throw indisponible(nModule, nFonction);
	}
}
