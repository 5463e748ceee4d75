/*
 * Holds a signed 32-bit int, and every setter narrows its input to int: longs keep their low 32
 * bits, and doubles are cast with truncation toward zero.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Entier W-Langage (4 octets signé).
 */
public class WDEntier extends WDNumeric
{
	private int m_nValeur;

	public WDEntier()
	{
	}

	public WDEntier(int nValeur)
	{
		m_nValeur = nValeur;
	}

	public WDEntier(String strValeur)
	{
		// Converted through WDRegles.versLong, then narrowed to int.
		m_nValeur = (int) WDRegles.versLong(strValeur);
	}

	public WDEntier(WDObjet valeur)
	{
		m_nValeur = valeur.getInt();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_nValeur = valeur.getInt();
	}

	@Override
	public void setValeur(int nValeur)
	{
		m_nValeur = nValeur;
	}

	@Override
	public void setValeur(long nValeur)
	{
		setValeur((int) nValeur);
	}

	@Override
	public void setValeur(double dValeur)
	{
		// The cast truncates toward zero: -2.7 gives -2, and NaN gives 0.
		setValeur((int) dValeur);
	}

	@Override
	public void setValeur(boolean bValeur)
	{
		// true is stored as 1 and false as 0.
		setValeur(bValeur ? 1 : 0);
	}

	@Override
	public String getString()
	{
		return String.valueOf(m_nValeur);
	}

	@Override
	public int getInt()
	{
		return m_nValeur;
	}

	@Override
	public long getValeurLong()
	{
		return m_nValeur;
	}

	@Override
	public double getDouble()
	{
		return m_nValeur;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDEntier(m_nValeur);
	}

	@Override
	public String getNomType()
	{
		return "entier";
	}
}
