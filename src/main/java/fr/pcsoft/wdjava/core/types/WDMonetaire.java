/*
 * Holds an exact BigDecimal. Another WDMonetaire passes on its BigDecimal, which is immutable.
 * Other values go through their double and WDRegles.formaterReel before they become a BigDecimal.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Monétaire W-Langage (décimal exact).
 */
public class WDMonetaire extends WDNumeric
{
	private BigDecimal m_valeur;

	public WDMonetaire()
	{
		m_valeur = BigDecimal.ZERO;
	}

	public WDMonetaire(BigDecimal valeur)
	{
		m_valeur = valeur;
	}

	public BigDecimal getMonetaire()
	{
		return m_valeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		m_valeur = v instanceof WDMonetaire ? ((WDMonetaire) v).m_valeur : new BigDecimal(WDRegles.formaterReel(v.getDouble()));
	}

	@Override
	public boolean isMonetaire()
	{
		return true;
	}

	@Override
	public boolean isReel()
	{
		return true;
	}

	@Override
	public String getString()
	{
		// Zero always prints "0". Other values lose trailing zeros and never use an exponent:
		// 12.50 gives "12.5", and 1E+3 gives "1000".
		return m_valeur.signum() == 0 ? "0" : m_valeur.stripTrailingZeros().toPlainString();
	}

	@Override
	public int getInt()
	{
		// intValue drops the fraction and keeps the low 32 bits.
		return m_valeur.intValue();
	}

	@Override
	public long getValeurLong()
	{
		return m_valeur.longValue();
	}

	@Override
	public double getDouble()
	{
		return m_valeur.doubleValue();
	}

	@Override
	public WDObjet getClone()
	{
		return new WDMonetaire(m_valeur);
	}

	@Override
	public String getNomType()
	{
		return "monétaire";
	}
}
