/*
 * Holds a W-Langage real as one Java double; every setter writes that single field and each getter
 * converts from it.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Réel W-Langage (8 octets).
 */
public class WDReel extends WDNumeric
{
	private double m_dValeur;

	public WDReel()
	{
	}

	public WDReel(double dValeur)
	{
		m_dValeur = dValeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_dValeur = valeur.getDouble();
	}

	@Override
	public void setValeur(double dValeur)
	{
		m_dValeur = dValeur;
	}

	@Override
	public void setValeur(int nValeur)
	{
		m_dValeur = nValeur;
	}

	@Override
	public boolean isReel()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return WDRegles.formaterReel(m_dValeur);
	}

	@Override
	public int getInt()
	{
		// The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2; values beyond the int
		// range saturate at its bounds, and NaN gives 0.
		return (int) m_dValeur;
	}

	@Override
	public long getValeurLong()
	{
		return (long) m_dValeur;
	}

	@Override
	public double getDouble()
	{
		return m_dValeur;
	}

	@Override
	public WDObjet getClone()
	{
		// Builds a separate object holding the same value, so later changes to the clone leave
		// this one unchanged.
		return new WDReel(m_dValeur);
	}

	@Override
	public String getNomType()
	{
		return "réel";
	}
}
