/*
 * Stores a signed duration as milliseconds in a long. Text is a day count followed by an
 * eight-character time part that WDHeure.lireMs reads, and the output is written with
 * WDHeure.ecrire, so the string form keeps centiseconds only. The component getters work on the
 * absolute value, and isNegative gives the sign.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Durée W-Langage en millisecondes ; chaîne "JJJJJJJHHMMSSCC" (jours sur 7 chiffres, '-' devant si négative).
 */
public class WDDuree extends WDObjet
{
	/**
	 * 86 400 000 ms.
	 */
	public static final long MS_JOUR = 24L * 3600 * 1000;

	private long m_nMs;

	public WDDuree()
	{
	}

	public WDDuree(long nMs)
	{
		m_nMs = nMs;
	}

	public long getDuree()
	{
		return m_nMs;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v instanceof WDDuree)
		{
			m_nMs = ((WDDuree) v).m_nMs;
		}
		else if (v.isChaine())
		{
			// Strings are parsed as duration text, and any other non-duration value is taken as a
			// millisecond count.
			m_nMs = lire(v.getString());
		}
		else
		{
			m_nMs = v.getValeurLong();
		}
	}

	private static long lire(String str)
	{
		String s = str.trim();
		boolean bNegatif = s.startsWith("-");
		if (bNegatif)
		{
			s = s.substring(1);
		}
		if (s.isEmpty())
		{
			return 0;
		}
		long ms;
		try
		{
			if (s.length() >= 15)
			{
				// With 15 or more characters, the leading ones are days and the last eight are
				// HHMMSSCC: "000000110000000" gives 1 day + 10 h = 122 400 000.
				ms = Long.parseLong(s.substring(0, s.length() - 8)) * MS_JOUR + WDHeure.lireMs(s, s.length() - 8);
			}
			else
			{
				// A shorter string is a time only: "0130" gives 5 400 000 (90 minutes).
				ms = WDHeure.lireMs(s, 0);
			}
		}
		catch (NumberFormatException e)
		{
			// Bad digits give a zero duration.
			ms = 0;
		}
		return bNegatif ? -ms : ms;
	}

	@Override
	public String getString()
	{
		long ms = Math.abs(m_nMs);
		// The sign goes before the padded days: -90 000 ms gives "-000000000013000".
		return (m_nMs < 0 ? "-" : "") + String.format("%07d", ms / MS_JOUR) + WDHeure.ecrire(ms % MS_JOUR);
	}

	@Override
	public int getInt()
	{
		// Narrowed to int, so it keeps the low 32 bits.
		return (int) m_nMs;
	}

	@Override
	public long getValeurLong()
	{
		return m_nMs;
	}

	@Override
	public double getDouble()
	{
		return m_nMs;
	}

	@Override
	public boolean getBoolean()
	{
		return m_nMs != 0;
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDuree(m_nMs);
	}

	@Override
	public String getNomType()
	{
		return "durée";
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_JOUR:
				return new WDEntier(getDays());
			case PROP_HEURE:
				return new WDEntier(getHours());
			case PROP_MINUTE:
				return new WDEntier(getMinutes());
			case PROP_SECONDE:
				return new WDEntier(getSeconds());
			case PROP_MILLISECONDE:
				return new WDEntier(getMilliseconds());
			default:
				return super.getProp(propriete);
		}
	}

	// ----- composantes (valeur absolue) -----

	public boolean isNegative()
	{
		return m_nMs < 0;
	}

	public int getDays()
	{
		// Example: -90 000 ms gives 0 days, 0 hours, 1 minute, 30 seconds.
		return (int) (Math.abs(m_nMs) / MS_JOUR);
	}

	public int getHours()
	{
		return (int) (Math.abs(m_nMs) / 3600000L % 24);
	}

	public int getMinutes()
	{
		return (int) (Math.abs(m_nMs) / 60000L % 60);
	}

	public int getSeconds()
	{
		return (int) (Math.abs(m_nMs) / 1000L % 60);
	}

	public int getMilliseconds()
	{
		return (int) (Math.abs(m_nMs) % 1000);
	}

	public int getCentiseconds()
	{
		return getMilliseconds() / 10;
	}

	public int getTenths()
	{
		return getMilliseconds() / 100;
	}
}
