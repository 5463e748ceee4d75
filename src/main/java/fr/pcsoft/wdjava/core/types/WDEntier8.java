/*
 * Signed 64-bit integer. Writes from another WDObjet use its getValeurLong, and reads as int keep
 * only the low 32 bits.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier W-Langage sur 8 octets.
 */
public class WDEntier8 extends WDNumeric
{
	private long m_nValeur;

	public WDEntier8()
	{
	}

	public WDEntier8(int nValeur)
	{
		m_nValeur = nValeur;
	}

	public WDEntier8(long nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_nValeur = valeur.getValeurLong();
	}

	@Override
	public void setValeur(int nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public void setValeur(long nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public String getString()
	{
		return String.valueOf(m_nValeur);
	}

	@Override
	public int getInt()
	{
		// Narrowing example: 4 294 967 297 (2^32 + 1) gives 1.
		return (int) m_nValeur;
	}

	@Override
	public long getValeurLong()
	{
		return m_nValeur;
	}

	@Override
	public double getDouble()
	{
		// Above 2^53 the double may not hold the exact value.
		return m_nValeur;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier8(m_nValeur);
	}

	@Override
	public String getNomType()
	{
		return "entier sur 8 octets";
	}
}
