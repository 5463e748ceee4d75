package fr.pcsoft.wdjava.core;

/**
 * Tests et positionnement de bits dans un entier.
 */
public final class Bits
{
	private Bits()
	{
	}

	/**
	 * Indique si le bit de rang nRang est levé.
	 */
	public static boolean hasBit(int nValeur, int nRang)
	{
		return (nValeur & (1 << nRang)) != 0;
	}

	/**
	 * Indique si tous les bits du masque sont levés.
	 */
	public static boolean isBitSet(int nValeur, int nMasque)
	{
		return (nValeur & nMasque) == nMasque;
	}

	/**
	 * Lève ou baisse le bit de rang nRang.
	 */
	public static int setBit(int nValeur, int nRang, boolean bLeve)
	{
		return bLeve ? (nValeur | (1 << nRang)) : (nValeur & ~(1 << nRang));
	}
}
