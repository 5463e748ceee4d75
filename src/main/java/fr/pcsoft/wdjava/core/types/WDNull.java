/*
 * One shared instance, created lazily inside the synchronized getInstance. Reads give "", 0,
 * false, empty bytes and a null JSON value, and writes are ignored.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * La valeur Null : chaîne vide, 0, faux.
 */
public final class WDNull extends WDObjet
{
	private static WDNull s_instance;

	private WDNull()
	{
	}

	public static synchronized WDObjet getInstance()
	{
		if (s_instance == null)
		{
			s_instance = new WDNull();
		}
		return s_instance;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
	}

	@Override
	public String getString()
	{
		return "";
	}

	@Override
	public int getInt()
	{
		return 0;
	}

	@Override
	public long getValeurLong()
	{
		return 0;
	}

	@Override
	public double getDouble()
	{
		return 0;
	}

	@Override
	public boolean getBoolean()
	{
		return false;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return new byte[0];
	}

	@Override
	public Object getJSONValue()
	{
		return null;
	}

	@Override
	public WDObjet getClone()
	{
		// Returns the shared instance itself, since it holds no state.
		return this;
	}

	@Override
	public boolean isNull()
	{
		return true;
	}

	@Override
	public boolean isValeurNull()
	{
		return true;
	}

	@Override
	public String getNomType()
	{
		return "Null";
	}
}
