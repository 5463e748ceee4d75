/*
 * Boolean value that converts to 1 or 0 as a number and "1" or "0" as text; only JSON output gets
 * a real boolean.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Booléen W-Langage : se lit 1 / 0 en numérique et en chaîne.
 */
public class WDBooleen extends WDObjet
{
	/**
	 * False until assigned, since the no-argument constructor leaves it at its default.
	 */
	private boolean m_bValeur;

	public WDBooleen()
	{
	}

	public WDBooleen(boolean bValeur)
	{
		m_bValeur = bValeur;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Takes the other object's boolean reading, whatever its type.
		m_bValeur = valeur.getBoolean();
	}

	@Override
	public void setValeur(boolean bValeur)
	{
		m_bValeur = bValeur;
	}

	@Override
	public void setValeur(int nValeur)
	{
		// Any non-zero number is true, so setValeur(-3) stores true.
		m_bValeur = nValeur != 0;
	}

	@Override
	public boolean isBooleen()
	{
		return true;
	}

	@Override
	public boolean getBoolean()
	{
		return m_bValeur;
	}

	@Override
	public String getString()
	{
		return m_bValeur ? "1" : "0";
	}

	@Override
	public int getInt()
	{
		return m_bValeur ? 1 : 0;
	}

	@Override
	public long getValeurLong()
	{
		return getInt();
	}

	@Override
	public double getDouble()
	{
		return getInt();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		// The binary form is the bytes of the "1" or "0" text, not a one-byte flag.
		return WDRegles.versOctets(getString());
	}

	@Override
	public Object getJSONValue()
	{
		// Boxed Boolean, so JSON gets true or false rather than the 1/0 used elsewhere.
		return m_bValeur;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDBooleen(m_bValeur);
	}

	@Override
	public String getNomType()
	{
		return "booléen";
	}
}
