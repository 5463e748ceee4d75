/*
 * Holds raw bytes. Text is decoded from them by WDRegles.depuisOctets, and numbers are parsed from
 * that text.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Buffer W-Langage : suite d'octets, lue en chaîne octet pour caractère.
 */
public class WDBuffer extends WDObjet
{
	/**
	 * Never null: both constructors and setValeur(byte[]) replace null with an empty array.
	 */
	private byte[] m_tabOctets;

	public WDBuffer()
	{
		m_tabOctets = new byte[0];
	}

	public WDBuffer(byte[] tabOctets)
	{
		// A non-null array is stored without copying, so later changes by the caller show through.
		m_tabOctets = tabOctets == null ? new byte[0] : tabOctets;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		// Takes the other object's binary form, whatever its type.
		m_tabOctets = valeur.getDonneeBinaire();
	}

	@Override
	public void setValeur(byte[] tabOctets)
	{
		m_tabOctets = tabOctets == null ? new byte[0] : tabOctets;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return m_tabOctets;
	}

	@Override
	public String getString()
	{
		return WDRegles.depuisOctets(m_tabOctets);
	}

	@Override
	public int getInt()
	{
		// Parses the decoded text as a long and then narrows it, so values outside the int range
		// wrap.
		return (int) WDRegles.versLong(getString());
	}

	@Override
	public long getValeurLong()
	{
		return WDRegles.versLong(getString());
	}

	@Override
	public double getDouble()
	{
		return WDRegles.versDouble(getString());
	}

	@Override
	public boolean getBoolean()
	{
		// True for any non-empty buffer, even one whose text reads as 0.
		return m_tabOctets.length > 0;
	}

	@Override
	public boolean isMemoBinaire()
	{
		return true;
	}

	@Override
	public WDObjet getClone()
	{
		// Copies the array, so changes to the clone never reach this buffer.
		return new WDBuffer(m_tabOctets.clone());
	}

	@Override
	public String getNomType()
	{
		return "buffer";
	}
}
