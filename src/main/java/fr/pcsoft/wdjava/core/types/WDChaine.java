/*
 * Holds a W-Langage string as one Java String that is never null. Every constructor and string
 * setter turns null into "", and numeric, boolean and byte inputs become text on entry. Numeric,
 * boolean and binary reads all go through WDRegles helpers on that stored text, so the string is
 * the only value the object keeps.
 */
package fr.pcsoft.wdjava.core.types;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Chaîne W-Langage. Convertie en numérique, elle vaut le nombre qui la commence.
 * Construite depuis des octets, elle les garde tels quels (chaîne binaire).
 */
public class WDChaine extends WDObjet
{
	/**
	 * Never null, because constructors and setters replace null input with "".
	 */
	protected String m_strValeur;

	public WDChaine()
	{
		m_strValeur = "";
	}

	public WDChaine(String strValeur)
	{
		m_strValeur = strValeur == null ? "" : strValeur;
	}

	public WDChaine(byte[] tabOctets)
	{
		m_strValeur = WDRegles.depuisOctets(tabOctets);
	}

	public WDChaine(InputStream flux)
	{
		this(lireFlux(flux));
	}

	public WDChaine(boolean bValeur)
	{
		// Booleans are stored as the text "1" or "0", the same form setValeur(boolean) writes.
		this(bValeur ? "1" : "0");
	}

	public WDChaine(int nValeur)
	{
		this(String.valueOf(nValeur));
	}

	public WDChaine(double dValeur)
	{
		this(WDRegles.formaterReel(dValeur));
	}

	/**
	 * Reads the stream to its end in 8 KiB chunks and closes it through try-with-resources. A null
	 * stream gives an empty array, and an IOException is rethrown as WDErreurType with its
	 * message.
	 */
	private static byte[] lireFlux(InputStream flux)
	{
		if (flux == null)
		{
			return new byte[0];
		}
		try (InputStream in = flux)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] tampon = new byte[8192];
			int n;
			while ((n = in.read(tampon)) > 0)
			{
				out.write(tampon, 0, n);
			}
			return out.toByteArray();
		}
		catch (IOException e)
		{
			throw new WDErreurType(e.getMessage());
		}
	}

	/**
	 * Compare deux suites d'octets (non signés), éventuellement sans casse.
	 */
	public static int compare(byte[] tab1, byte[] tab2, boolean bSansCasse)
	{
		if (bSansCasse)
		{
			// A case-insensitive comparison goes through the text conversion of both arrays
			// instead of the raw bytes.
			return WDRegles.depuisOctets(tab1).compareToIgnoreCase(WDRegles.depuisOctets(tab2));
		}
		int n = Math.min(tab1.length, tab2.length);
		for (int i = 0; i < n; i++)
		{
			// Masking with 0xFF compares bytes as unsigned values, so 0x80 (128) sorts after 0x7F
			// (127) instead of before it as the signed -128.
			int d = (tab1[i] & 0xFF) - (tab2[i] & 0xFF);
			if (d != 0)
			{
				return d;
			}
		}
		// When one array is a prefix of the other, the shorter one sorts first: {1,2} against
		// {1,2,3} gives -1.
		return tab1.length - tab2.length;
	}

	public int getSize()
	{
		// Counts UTF-16 code units, not bytes.
		return m_strValeur.length();
	}

	public int getMemorySize()
	{
		// Two bytes per UTF-16 unit: "abc" gives 6.
		return m_strValeur.length() * 2;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		m_strValeur = valeur.getString();
	}

	@Override
	public void setValeur(String strValeur)
	{
		m_strValeur = strValeur == null ? "" : strValeur;
	}

	@Override
	public void setValeur(int nValeur)
	{
		m_strValeur = String.valueOf(nValeur);
	}

	@Override
	public void setValeur(boolean bValeur)
	{
		m_strValeur = bValeur ? "1" : "0";
	}

	@Override
	public void setValeur(byte[] tabOctets)
	{
		m_strValeur = WDRegles.depuisOctets(tabOctets);
	}

	@Override
	public boolean isChaine()
	{
		return true;
	}

	@Override
	public String getString()
	{
		return m_strValeur;
	}

	@Override
	public int getInt()
	{
		// The long result is narrowed to int, so values outside the int range keep only their low
		// 32 bits.
		return (int) WDRegles.versLong(m_strValeur);
	}

	@Override
	public long getValeurLong()
	{
		return WDRegles.versLong(m_strValeur);
	}

	@Override
	public double getDouble()
	{
		return WDRegles.versDouble(m_strValeur);
	}

	@Override
	public boolean getBoolean()
	{
		return WDRegles.versBooleen(m_strValeur);
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return WDRegles.versOctets(m_strValeur);
	}

	@Override
	public WDObjet getClone()
	{
		// The copy is always a WDChaineU, whatever the runtime class of this object.
		return new WDChaineU(m_strValeur);
	}

	@Override
	public String getNomType()
	{
		return "chaîne";
	}
}
