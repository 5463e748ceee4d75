/*
 * Stores a time of day as milliseconds since midnight plus an empty flag, so midnight and the
 * empty time stay apart. The static lireMs and ecrire are shared with WDDuree and WDDateHeure.
 * Property writes go through ajouterMs, which wraps modulo one day and clears the empty flag.
 */
package fr.pcsoft.wdjava.core.types;

import java.time.LocalTime;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Heure W-Langage, chaîne "HHMMSSCC" (CC : centièmes ; "" : heure vide). Une nouvelle heure vaut l'heure courante.
 */
public class WDHeure extends WDObjet
{
	static final long MS_JOUR = 24L * 3600 * 1000;

	private long m_nMs;
	/**
	 * Set by setString on empty text or copied from another time. The clock and millisecond
	 * constructors leave it false.
	 */
	private boolean m_bVide;

	public WDHeure()
	{
		m_nMs = LocalTime.now().toNanoOfDay() / 1000000L;
	}

	public WDHeure(String strValeur)
	{
		setString(strValeur);
	}

	WDHeure(long nMs)
	{
		m_nMs = nMs;
	}

	/**
	 * Lit "HHMM", "HHMMSS", "HHMMSSCC", "HHMMSSMMM" et "HH:MM[:SS]".
	 */
	final void setString(String str)
	{
		// Colons are removed, so "10:30" reads like "1030".
		String s = str == null ? "" : str.trim().replace(":", "");
		m_nMs = 0;
		m_bVide = s.isEmpty();
		try
		{
			m_nMs = lireMs(s, 0);
		}
		catch (NumberFormatException e)
		{
			m_nMs = 0;
		}
	}

	/**
	 * Millisecondes de la partie heure "HHMMSSCC" commençant à nDebut dans s.
	 */
	static long lireMs(String s, int nDebut)
	{
		// Fields are read in pairs from nDebut, and missing trailing fields count as zero: "1030"
		// gives 10 h 30 min = 37 800 000.
		String h = s.length() > nDebut ? s.substring(nDebut) : "";
		long ms = 0;
		if (h.length() >= 2)
		{
			ms += Integer.parseInt(h.substring(0, 2)) * 3600000L;
		}
		if (h.length() >= 4)
		{
			ms += Integer.parseInt(h.substring(2, 4)) * 60000L;
		}
		if (h.length() >= 6)
		{
			ms += Integer.parseInt(h.substring(4, 6)) * 1000L;
		}
		// With nine or more characters the last field is 3-digit milliseconds, and with exactly
		// eight it is centiseconds times 10: "103000005" gives 5 ms, and "10300005" gives 50 ms.
		if (h.length() >= 9)
		{
			ms += Integer.parseInt(h.substring(6, 9));
		}
		else if (h.length() >= 8)
		{
			ms += Integer.parseInt(h.substring(6, 8)) * 10L;
		}
		return ms;
	}

	static String ecrire(long ms)
	{
		// Milliseconds are cut down to centiseconds: 37 800 129 gives "10300012".
		return String.format("%02d%02d%02d%02d", ms / 3600000L, ms / 60000L % 60, ms / 1000L % 60, ms % 1000 / 10);
	}

	public final long getMsJour()
	{
		return m_nMs;
	}

	final void ajouterMs(long ms)
	{
		// floorMod keeps the result in 0..MS_JOUR-1 even for negative deltas: 600 000 (00:10)
		// minus 1 800 000 gives 85 200 000 (23:40).
		m_nMs = Math.floorMod(m_nMs + ms, MS_JOUR);
		m_bVide = false;
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v instanceof WDHeure)
		{
			m_nMs = ((WDHeure) v).m_nMs;
			m_bVide = ((WDHeure) v).m_bVide;
		}
		else if (v instanceof WDDateHeure)
		{
			// A date-time gives only its time part.
			setValeur(((WDDateHeure) v).getPartieHeure());
		}
		else
		{
			setString(v.getString());
		}
	}

	@Override
	public void setValeur(String strValeur)
	{
		setString(strValeur);
	}

	@Override
	public String getString()
	{
		return m_bVide ? "" : ecrire(m_nMs);
	}

	@Override
	public int getInt()
	{
		return (int) getValeurLong();
	}

	@Override
	public long getValeurLong()
	{
		// The digit form HHMMSSCC read as a number: 10:30 gives 10300000.
		return m_bVide ? 0 : Long.parseLong(ecrire(m_nMs));
	}

	@Override
	public double getDouble()
	{
		return getValeurLong();
	}

	@Override
	public boolean getBoolean()
	{
		return !m_bVide;
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return WDRegles.versOctets(getString());
	}

	@Override
	public WDObjet getClone()
	{
		WDHeure h = new WDHeure(m_nMs);
		// The empty flag is copied because the millisecond constructor leaves it false.
		h.m_bVide = m_bVide;
		return h;
	}

	@Override
	public String getNomType()
	{
		return "heure";
	}

	@Override
	public WDObjet getPartieHeure()
	{
		return getClone();
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_HEURE:
				return new WDEntier(getHours());
			case PROP_MINUTE:
				return new WDEntier((int) (m_nMs / 60000L % 60));
			case PROP_SECONDE:
				return new WDEntier((int) (m_nMs / 1000L % 60));
			case PROP_MILLISECONDE:
				return new WDEntier((int) (m_nMs % 1000));
			default:
				return super.getProp(propriete);
		}
	}

	/**
	 * ..Heure, ..Minute, ..Seconde, ..Milliseconde : une valeur hors bornes reporte (modulo 24 heures).
	 */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		long n = valeur.getValeurLong();
		long ancien;
		long unite;
		switch (propriete)
		{
			case PROP_HEURE:
				unite = 3600000L;
				break;
			case PROP_MINUTE:
				unite = 60000L;
				break;
			case PROP_SECONDE:
				unite = 1000L;
				break;
			case PROP_MILLISECONDE:
				unite = 1L;
				break;
			default:
				super.setProp(propriete, valeur);
				return;
		}
		// Works as a delta from the current field: setting ..Minute to 75 at 10:30 adds 45
		// minutes, which gives 11:15.
		ancien = getProp(propriete).getValeurLong();
		ajouterMs((n - ancien) * unite);
	}

	// ----- accès des fonctions d'heure -----

	public int getHours()
	{
		return (int) (m_nMs / 3600000L);
	}

	public String getHour()
	{
		return String.format("%02d", getHours());
	}

	public String getMinutesString()
	{
		return String.format("%02d", m_nMs / 60000L % 60);
	}

	public String getSecondsString()
	{
		return String.format("%02d", m_nMs / 1000L % 60);
	}

	/**
	 * @return les millisecondes sur 3 chiffres
	 */
	public String getFractionString()
	{
		return String.format("%03d", m_nMs % 1000);
	}
}
