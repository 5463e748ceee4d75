/*
 * Combines a WDDate and a WDHeure that it owns, and it is empty whenever the date part is empty.
 * Text is first reduced to compact digits, then split: the first eight characters go to the date
 * and the rest to the time. Time-of-day changes go through ajouterMs, which works out the day
 * carry before the time wraps modulo one day, so the date moves with the clock. Parts handed out
 * are clones, so callers cannot change the fields.
 */
package fr.pcsoft.wdjava.core.types;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date-heure W-Langage, chaîne "AAAAMMJJHHMMSSCC" ("" : vide). Une nouvelle date-heure vaut l'instant courant.
 */
public class WDDateHeure extends WDObjet
{
	/**
	 * Owned parts that the setters change in place, never replace.
	 */
	private final WDDate m_date;
	private final WDHeure m_heure;

	public WDDateHeure()
	{
		LocalDateTime t = LocalDateTime.now();
		m_date = new WDDate(t.getYear(), t.getMonthValue(), t.getDayOfMonth());
		m_heure = new WDHeure(t.toLocalTime().toNanoOfDay() / 1000000L);
	}

	public WDDateHeure(String strValeur)
	{
		m_date = new WDDate("");
		m_heure = new WDHeure("");
		setString(strValeur);
	}

	private WDDateHeure(WDDate date, WDHeure heure)
	{
		m_date = date;
		m_heure = heure;
	}

	final void setString(String str)
	{
		String s = str == null ? "" : str.trim();
		if (s.length() >= 10 && s.charAt(4) == '-')
		{
			// ISO-like text loses its separators: "2023-12-25T10:30:00.500" becomes
			// "20231225103000500", whose time part "103000500" then reads 500 ms.
			s = s.replace("-", "").replace(":", "").replace("T", "").replace(" ", "").replace(".", "");
		}
		m_date.setString(s);
		// The time reads everything after the eighth character, and a date-only string leaves the
		// time empty.
		m_heure.setString(s.length() > 8 ? s.substring(8) : "");
	}

	/**
	 * Millisecondes depuis le 01/01/1800 00:00.
	 */
	public final long getInstant()
	{
		// Example: 1800-01-01 at 00:00:01 is day 1, so 1*86 400 000 + 1000 = 86 401 000.
		return m_date.getJoursDepuis1800() * WDDuree.MS_JOUR + m_heure.getMsJour();
	}

	final void ajouterMs(long ms)
	{
		// The day carry is computed before the time changes, because m_heure.ajouterMs wraps. At
		// 00:10, -30 minutes gives a total of -1 200 000, floorDiv gives -1 day, and the time
		// becomes 23:40.
		long total = m_heure.getMsJour() + ms;
		long jours = Math.floorDiv(total, WDDuree.MS_JOUR);
		m_date.ajouterJours(jours);
		m_heure.ajouterMs(ms);
	}

	public boolean isVide()
	{
		return m_date.isVide();
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v instanceof WDDateHeure)
		{
			m_date.setValeur(((WDDateHeure) v).m_date);
			m_heure.setValeur(((WDDateHeure) v).m_heure);
		}
		else if (v instanceof WDDate)
		{
			m_date.setValeur(v);
			// A date alone sets the time to midnight.
			m_heure.setString("00000000");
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
		if (m_date.isVide())
		{
			return "";
		}
		// An empty time part has 0 ms, so it is written as midnight "00000000".
		return m_date.getString() + WDHeure.ecrire(m_heure.getMsJour());
	}

	@Override
	public int getInt()
	{
		return (int) getValeurLong();
	}

	@Override
	public long getValeurLong()
	{
		// Keeps the first 14 digits AAAAMMJJHHMMSS and drops centiseconds: "2023122510300050"
		// gives 20231225103000.
		return m_date.isVide() ? 0 : Long.parseLong(getString().substring(0, 14));
	}

	@Override
	public double getDouble()
	{
		return getValeurLong();
	}

	@Override
	public boolean getBoolean()
	{
		return !m_date.isVide();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return WDRegles.versOctets(getString());
	}

	@Override
	public WDObjet getClone()
	{
		// Deep copy, so the clone shares no part with this object.
		return new WDDateHeure((WDDate) m_date.getClone(), (WDHeure) m_heure.getClone());
	}

	@Override
	public String getNomType()
	{
		return "dateheure";
	}

	@Override
	public WDDate getPartieDate()
	{
		return (WDDate) m_date.getClone();
	}

	@Override
	public WDHeure getPartieHeure()
	{
		return (WDHeure) m_heure.getClone();
	}

	@Override
	public void setPartieDate(WDObjet date)
	{
		m_date.setValeur(date);
	}

	@Override
	public void setPartieHeure(WDObjet heure)
	{
		m_heure.setValeur(heure);
	}

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_JOUR:
			case PROP_MOIS:
			case PROP_ANNEE:
				return m_date.getProp(propriete);
			case PROP_HEURE:
			case PROP_MINUTE:
			case PROP_SECONDE:
			case PROP_MILLISECONDE:
				return m_heure.getProp(propriete);
			default:
				return super.getProp(propriete);
		}
	}

	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		decaler(propriete, valeur == null ? 1 : valeur.getInt());
	}

	@Override
	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		decaler(propriete, valeur == null ? -1 : -valeur.getInt());
	}

	private void decaler(EWDPropriete propriete, int n)
	{
		switch (propriete)
		{
			case PROP_JOUR:
			case PROP_MOIS:
			case PROP_ANNEE:
				// Day, month and year shifts use the date's calendar arithmetic and leave the time
				// unchanged.
				m_date.decaler(propriete, n);
				break;
			default:
				// Time properties go through setProp, which carries into the date.
				setProp(propriete, getProp(propriete).opPlus(new WDEntier(n)));
		}
	}

	/**
	 * Les propriétés de la date se prennent telles quelles, celles de l'heure reportent sur la date (..Minute -= 30 à 00:10 donne la veille à 23:40).
	 */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_JOUR:
			case PROP_MOIS:
			case PROP_ANNEE:
				m_date.setProp(propriete, valeur);
				break;
			case PROP_HEURE:
			case PROP_MINUTE:
			case PROP_SECONDE:
			case PROP_MILLISECONDE:
			{
				long unite = propriete == EWDPropriete.PROP_HEURE ? 3600000L : propriete == EWDPropriete.PROP_MINUTE ? 60000L : propriete == EWDPropriete.PROP_SECONDE ? 1000L : 1L;
				// The new value becomes a delta, new minus current times the unit: setting ..Heure
				// to 25 at 10:00 adds 15 hours and gives the next day at 01:00.
				ajouterMs((valeur.getValeurLong() - m_heure.getProp(propriete).getValeurLong()) * unite);
				break;
			}
			default:
				super.setProp(propriete, valeur);
		}
	}

	// ----- accès des fonctions de date -----

	public boolean isValid()
	{
		return m_date.isValid();
	}

	public int compare(WDDateHeure autre)
	{
		// Compares instants, so it throws if either date is empty or invalid.
		return Long.compare(getInstant(), autre.getInstant());
	}

	public int getYear()
	{
		return m_date.getYear();
	}

	public int getMonth()
	{
		return m_date.getMonth();
	}

	public int getDay()
	{
		return m_date.getDay();
	}

	public int getDayOfWeek()
	{
		return m_date.getDayOfWeek();
	}

	public int getDayOfYear()
	{
		return m_date.getLocalDate().getDayOfYear();
	}

	/**
	 * @return l'instant en millisecondes depuis le 01/01/1970 (heure locale)
	 */
	public long getTimeInMillis()
	{
		LocalDate d = m_date.getLocalDate();
		// Local midnight in the system default zone, plus the milliseconds of the time part.
		return d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + m_heure.getMsJour();
	}
}
