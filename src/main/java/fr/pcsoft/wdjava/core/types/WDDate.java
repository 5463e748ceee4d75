/*
 * Keeps a date as three int fields, year, month and day, and all three at zero means the empty
 * date. Parsing, copying and property writes fill the fields without checks, so an impossible date
 * such as 20230231 can be stored and only fails when it is converted to LocalDate. Calendar shifts
 * of days, months and years go through LocalDate and write the result back with setLocalDate.
 * Numeric reads give the same AAAAMMJJ digits as the string form.
 */
package fr.pcsoft.wdjava.core.types;

import java.time.LocalDate;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Date W-Langage, chaîne "AAAAMMJJ" ("" : date vide). Une nouvelle date vaut la date du jour.
 */
public class WDDate extends WDObjet
{
	/**
	 * Epoch day of 1800-01-01, the base of getJoursDepuis1800.
	 */
	private static final long JOUR_1800 = LocalDate.of(1800, 1, 1).toEpochDay();
	/**
	 * Indexed by the ISO day of week minus 1, Monday first.
	 */
	static final String[] NOMS_JOURS = {"Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi", "Dimanche"};
	/**
	 * Indexed by the month number minus 1.
	 */
	static final String[] NOMS_MOIS = {"Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Août", "Septembre", "Octobre", "Novembre", "Décembre"};

	private int m_nAnnee;
	private int m_nMois;
	private int m_nJour;

	public WDDate()
	{
		setLocalDate(LocalDate.now());
	}

	public WDDate(String strValeur)
	{
		setString(strValeur);
	}

	public WDDate(int nAnnee, int nMois, int nJour)
	{
		m_nAnnee = nAnnee;
		m_nMois = nMois;
		m_nJour = nJour;
	}

	// ----- valeur -----

	final void setLocalDate(LocalDate d)
	{
		m_nAnnee = d.getYear();
		m_nMois = d.getMonthValue();
		m_nJour = d.getDayOfMonth();
	}

	public final LocalDate getLocalDate()
	{
		if (isVide())
		{
			throw new WDErreurType("La date est vide.");
		}
		try
		{
			// LocalDate.of throws for out-of-range fields, and that error is turned into a
			// WDErreurType that shows the stored digits.
			return LocalDate.of(m_nAnnee, m_nMois, m_nJour);
		}
		catch (RuntimeException e)
		{
			throw new WDErreurType("Date invalide : " + getString() + ".");
		}
	}

	public final boolean isVide()
	{
		// Only all three fields at zero mean empty. A date with just some zero fields is not empty
		// and fails in getLocalDate.
		return m_nAnnee == 0 && m_nMois == 0 && m_nJour == 0;
	}

	/**
	 * Lit "AAAAMMJJ" (et la partie date d'une chaîne date-heure), "JJ/MM/AAAA", "AAAA-MM-JJ" ; "" donne la date vide.
	 */
	final void setString(String str)
	{
		String s = str == null ? "" : str.trim();
		// The fields are cleared first, so empty or too-short input leaves the empty date.
		m_nAnnee = m_nMois = m_nJour = 0;
		if (s.isEmpty())
		{
			return;
		}
		try
		{
			// A separator at index 2 of a 10-character string selects day-first order:
			// "25/12/2023" gives day 25, month 12, year 2023.
			if (s.length() == 10 && (s.charAt(2) == '/' || s.charAt(2) == '-' || s.charAt(2) == '.'))
			{
				m_nJour = Integer.parseInt(s.substring(0, 2));
				m_nMois = Integer.parseInt(s.substring(3, 5));
				m_nAnnee = Integer.parseInt(s.substring(6, 10));
			}
			else if (s.length() >= 10 && s.charAt(4) == '-')
			{
				// A '-' at index 4 selects ISO order, and characters after index 10 (a time part)
				// are ignored: "2023-12-25T10:00" gives 2023, 12, 25.
				m_nAnnee = Integer.parseInt(s.substring(0, 4));
				m_nMois = Integer.parseInt(s.substring(5, 7));
				m_nJour = Integer.parseInt(s.substring(8, 10));
			}
			else if (s.length() >= 8)
			{
				// Otherwise the first eight characters are read as AAAAMMJJ, so "20231225103000"
				// keeps 20231225. Input under eight characters that matched no branch stays empty.
				m_nAnnee = Integer.parseInt(s.substring(0, 4));
				m_nMois = Integer.parseInt(s.substring(4, 6));
				m_nJour = Integer.parseInt(s.substring(6, 8));
			}
		}
		catch (NumberFormatException e)
		{
			// A partial parse is undone, so one bad digit never leaves a half-filled date.
			m_nAnnee = m_nMois = m_nJour = 0;
		}
	}

	@Override
	public void setValeur(WDObjet valeur)
	{
		WDObjet v = WDRegles.resoudre(valeur);
		if (v instanceof WDDate)
		{
			WDDate d = (WDDate) v;
			m_nAnnee = d.m_nAnnee;
			m_nMois = d.m_nMois;
			m_nJour = d.m_nJour;
		}
		else if (v instanceof WDDateHeure)
		{
			// A date-time gives only its date part.
			setValeur(((WDDateHeure) v).getPartieDate());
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
		if (isVide())
		{
			return "";
		}
		// Zero-padded: 2023, 5, 7 gives "20230507".
		return String.format("%04d%02d%02d", m_nAnnee, m_nMois, m_nJour);
	}

	@Override
	public int getInt()
	{
		return (int) getValeurLong();
	}

	@Override
	public long getValeurLong()
	{
		// Example: 2023, 12, 25 gives 2023*10000 + 12*100 + 25 = 20231225.
		return isVide() ? 0 : m_nAnnee * 10000L + m_nMois * 100L + m_nJour;
	}

	@Override
	public double getDouble()
	{
		return getValeurLong();
	}

	@Override
	public boolean getBoolean()
	{
		return !isVide();
	}

	@Override
	public byte[] getDonneeBinaire()
	{
		return WDRegles.versOctets(getString());
	}

	@Override
	public WDObjet getClone()
	{
		return new WDDate(m_nAnnee, m_nMois, m_nJour);
	}

	@Override
	public String getNomType()
	{
		return "date";
	}

	/**
	 * Nombre de jours depuis le 01/01/1800 (DateVersEntier).
	 */
	public long getJoursDepuis1800()
	{
		// Adding 1 makes 1800-01-01 itself day 1 and 1800-01-02 day 2.
		return getLocalDate().toEpochDay() - JOUR_1800 + 1;
	}

	final void ajouterJours(long nJours)
	{
		// Throws WDErreurType through getLocalDate when the date is empty or invalid.
		setLocalDate(getLocalDate().plusDays(nJours));
	}

	// ----- propriétés -----

	@Override
	public WDObjet getProp(EWDPropriete propriete)
	{
		switch (propriete)
		{
			case PROP_JOUR:
				return new WDEntier(m_nJour);
			case PROP_MOIS:
				return new WDEntier(m_nMois);
			case PROP_ANNEE:
				return new WDEntier(m_nAnnee);
			default:
				return super.getProp(propriete);
		}
	}

	/**
	 * ..Jour, ..Mois, ..Annee = n : la valeur est prise telle quelle (DateValide dit ensuite si la date existe).
	 */
	@Override
	public void setProp(EWDPropriete propriete, WDObjet valeur)
	{
		switch (propriete)
		{
			case PROP_JOUR:
				m_nJour = valeur.getInt();
				break;
			case PROP_MOIS:
				m_nMois = valeur.getInt();
				break;
			case PROP_ANNEE:
				m_nAnnee = valeur.getInt();
				break;
			default:
				super.setProp(propriete, valeur);
		}
	}

	/**
	 * ..Jour += n, ..Mois += n, ..Annee += n : calcul sur le calendrier (le mois et l'année suivent ; au-delà du
	 * dernier jour du mois d'arrivée, le jour devient ce dernier jour).
	 */
	@Override
	public void opIncProp(EWDPropriete propriete, WDObjet valeur)
	{
		// A null value means a step of 1, and opDecProp negates the step.
		decaler(propriete, valeur == null ? 1 : valeur.getInt());
	}

	@Override
	public void opDecProp(EWDPropriete propriete, WDObjet valeur)
	{
		decaler(propriete, valeur == null ? -1 : -valeur.getInt());
	}

	final void decaler(EWDPropriete propriete, int n)
	{
		switch (propriete)
		{
			case PROP_JOUR:
				ajouterJours(n);
				break;
			case PROP_MOIS:
				// plusMonths clamps to the last day of the month: 2024-01-31 plus one month gives
				// 2024-02-29.
				setLocalDate(getLocalDate().plusMonths(n));
				break;
			case PROP_ANNEE:
				setLocalDate(getLocalDate().plusYears(n));
				break;
			default:
				// Other properties are read, increased by n through opPlus and written back
				// through setProp.
				setProp(propriete, getProp(propriete).opPlus(new WDEntier(n)));
		}
	}

	@Override
	public WDObjet getPartieDate()
	{
		// Returns a copy, so the caller cannot change this date.
		return getClone();
	}

	// ----- accès des fonctions de date -----

	public boolean isVariableInterne()
	{
		return false;
	}

	public boolean isValid()
	{
		if (isVide())
		{
			return false;
		}
		try
		{
			// The same test as getLocalDate, but it returns false instead of throwing.
			LocalDate.of(m_nAnnee, m_nMois, m_nJour);
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	public void checkValidity(boolean bErreur)
	{
		// Throws only when bErreur is true.
		if (bErreur && !isValid())
		{
			throw new WDErreurType("Date invalide : " + getString() + ".");
		}
	}

	public boolean isLeapYear()
	{
		// Uses the year field alone, so it works even when the month or day is invalid.
		return java.time.Year.isLeap(m_nAnnee);
	}

	public int getYear()
	{
		return m_nAnnee;
	}

	public int getMonth()
	{
		return m_nMois;
	}

	public int getDay()
	{
		return m_nJour;
	}

	public int getDayOfMonth()
	{
		return m_nJour;
	}

	/**
	 * @return 1 pour lundi ... 7 pour dimanche
	 */
	public int getDayOfWeek()
	{
		// Throws WDErreurType through getLocalDate when the date is empty or invalid.
		return getLocalDate().getDayOfWeek().getValue();
	}

	public String getYearString()
	{
		return String.format("%04d", m_nAnnee);
	}

	public String getMonthString()
	{
		return String.format("%02d", m_nMois);
	}

	public String getDayString()
	{
		return String.format("%02d", m_nJour);
	}

	public String getMonthName()
	{
		// Requires a month from 1 to 12.
		return NOMS_MOIS[m_nMois - 1];
	}

	public String getMonthAbbreviation()
	{
		// First three letters: "Février" gives "Fév".
		return getMonthName().substring(0, 3);
	}

	public String getDayOfWeekName()
	{
		return NOMS_JOURS[getDayOfWeek() - 1];
	}

	public String getDayOfWeekAbbreviation()
	{
		return getDayOfWeekName().substring(0, 3);
	}
}
