/*
 * Static helpers for WD date, time, duration and date-time values. They cover mask-driven
 * formatting, differences between two values, week, month and year boundary dates, the date of
 * Easter, localized day and month names, weekday numbering conversions, and time-zone lookup with
 * offset shifts. The formatters scan or rewrite a mask and replace tokens taken from
 * STRINGS_TABLE. That table also holds the default day and month names, the project-mask marker,
 * and the keys and values of the time-zone alias map, which is built on first use. Day and month
 * names come from the current WDProjet lists when those have enough entries, and otherwise from
 * MessageResources. Weekdays are numbered 1 for Monday through 7 for Sunday.
 */
package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.CoreConstants;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.allocation.WDValueFactory;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

import java.text.StringCharacterIterator;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

/**
 * Holds only static members; its one piece of mutable shared state is TIMEZONE_ALIASES, which
 * getTimeZoneAliases fills the first time it is asked for.
 */
public class DateTimeUtil
{
	/**
	 * Indexed table of every literal the class uses: 0 and 1 are zone prefixes, 2 is the month
	 * range error, 3 to 14 are month names, 15 and 17 are century prefixes, 16 and 18 to 27 are
	 * mask tokens, 28 to 34 are day names, 35 to 255 are alias keys and values, and 256 to 265 are
	 * more mask tokens and patterns. Each use hard-codes its index, so inserting or moving an
	 * entry shifts every later reference.
	 */
	private static final String[]	STRINGS_TABLE		= new String[]
														{
			"GMT", "UTC", "Le mois doit être compris entre 1 et 12.", "Octobre",
			"Juillet", "Juin", "Mars", "Février",
			"Novembre", "Décembre", "Janvier", "Avril",
			"Septembre", "Mai", "Août", "19",
			"AA", "20", "YY", "SS",
			"AM", "<masque du projet>", "MM", "PM",
			"CC", "H", "AMPM", "HH",
			"Jeudi", "Dimanche", "Samedi", "Mercredi",
			"Mardi", "Vendredi", "Lundi", "Nom Windows de fuseau horaire n°35",
			"Identifiant Java de fuseau horaire n°36", "Nom Windows de fuseau horaire n°37", "Nom Windows de fuseau horaire n°38", "Nom Windows de fuseau horaire n°39",
			"Identifiant Java de fuseau horaire n°40", "Nom Windows de fuseau horaire n°41", "Identifiant Java de fuseau horaire n°42", "Nom Windows de fuseau horaire n°43",
			"Nom Windows de fuseau horaire n°44", "Nom Windows de fuseau horaire n°45", "Identifiant Java de fuseau horaire n°46", "Nom Windows de fuseau horaire n°47",
			"Identifiant Java de fuseau horaire n°48", "Nom Windows de fuseau horaire n°49", "Identifiant Java de fuseau horaire n°50", "Nom Windows de fuseau horaire n°51",
			"Nom Windows de fuseau horaire n°52", "Identifiant Java de fuseau horaire n°53", "Nom Windows de fuseau horaire n°54", "Nom Windows de fuseau horaire n°55",
			"Nom Windows de fuseau horaire n°56", "Identifiant Java de fuseau horaire n°57", "Nom Windows de fuseau horaire n°58", "Nom Windows de fuseau horaire n°59",
			"Nom Windows de fuseau horaire n°60", "Nom Windows de fuseau horaire n°61", "Identifiant Java de fuseau horaire n°62", "Nom Windows de fuseau horaire n°63",
			"Nom Windows de fuseau horaire n°64", "Nom Windows de fuseau horaire n°65", "Nom Windows de fuseau horaire n°66", "Nom Windows de fuseau horaire n°67",
			"Nom Windows de fuseau horaire n°68", "Identifiant Java de fuseau horaire n°69", "Nom Windows de fuseau horaire n°70", "Nom Windows de fuseau horaire n°71",
			"Nom Windows de fuseau horaire n°72", "Identifiant Java de fuseau horaire n°73", "Nom Windows de fuseau horaire n°74", "Nom Windows de fuseau horaire n°75",
			"Nom Windows de fuseau horaire n°76", "Nom Windows de fuseau horaire n°77", "Identifiant Java de fuseau horaire n°78", "Identifiant Java de fuseau horaire n°79",
			"Identifiant Java de fuseau horaire n°80", "Nom Windows de fuseau horaire n°81", "Identifiant Java de fuseau horaire n°82", "Nom Windows de fuseau horaire n°83",
			"Nom Windows de fuseau horaire n°84", "Nom Windows de fuseau horaire n°85", "Identifiant Java de fuseau horaire n°86", "Nom Windows de fuseau horaire n°87",
			"Nom Windows de fuseau horaire n°88", "Nom Windows de fuseau horaire n°89", "Nom Windows de fuseau horaire n°90", "Nom Windows de fuseau horaire n°91",
			"Nom Windows de fuseau horaire n°92", "Nom Windows de fuseau horaire n°93", "Nom Windows de fuseau horaire n°94", "Nom Windows de fuseau horaire n°95",
			"Nom Windows de fuseau horaire n°96", "Nom Windows de fuseau horaire n°97", "Nom Windows de fuseau horaire n°98", "Nom Windows de fuseau horaire n°99",
			"Nom Windows de fuseau horaire n°100", "Nom Windows de fuseau horaire n°101", "Identifiant Java de fuseau horaire n°102", "Identifiant Java de fuseau horaire n°103",
			"Nom Windows de fuseau horaire n°104", "Nom Windows de fuseau horaire n°105", "Identifiant Java de fuseau horaire n°106", "Identifiant Java de fuseau horaire n°107",
			"Nom Windows de fuseau horaire n°108", "Nom Windows de fuseau horaire n°109", "Nom Windows de fuseau horaire n°110", "Nom Windows de fuseau horaire n°111",
			"Nom Windows de fuseau horaire n°112", "Nom Windows de fuseau horaire n°113", "Identifiant Java de fuseau horaire n°114", "Identifiant Java de fuseau horaire n°115",
			"Nom Windows de fuseau horaire n°116", "Identifiant Java de fuseau horaire n°117", "Identifiant Java de fuseau horaire n°118", "Identifiant Java de fuseau horaire n°119",
			"Identifiant Java de fuseau horaire n°120", "Nom Windows de fuseau horaire n°121", "Nom Windows de fuseau horaire n°122", "Identifiant Java de fuseau horaire n°123",
			"Nom Windows de fuseau horaire n°124", "Identifiant Java de fuseau horaire n°125", "Identifiant Java de fuseau horaire n°126", "Nom Windows de fuseau horaire n°127",
			"Nom Windows de fuseau horaire n°128", "Identifiant Java de fuseau horaire n°129", "Identifiant Java de fuseau horaire n°130", "Nom Windows de fuseau horaire n°131",
			"Identifiant Java de fuseau horaire n°132", "Nom Windows de fuseau horaire n°133", "Identifiant Java de fuseau horaire n°134", "Nom Windows de fuseau horaire n°135",
			"Identifiant Java de fuseau horaire n°136", "Identifiant Java de fuseau horaire n°137", "Identifiant Java de fuseau horaire n°138", "Nom Windows de fuseau horaire n°139",
			"Nom Windows de fuseau horaire n°140", "Nom Windows de fuseau horaire n°141", "Nom Windows de fuseau horaire n°142", "Identifiant Java de fuseau horaire n°143",
			"Nom Windows de fuseau horaire n°144", "Identifiant Java de fuseau horaire n°145", "Nom Windows de fuseau horaire n°146", "Nom Windows de fuseau horaire n°147",
			"Nom Windows de fuseau horaire n°148", "Nom Windows de fuseau horaire n°149", "Nom Windows de fuseau horaire n°150", "Identifiant Java de fuseau horaire n°151",
			"Nom Windows de fuseau horaire n°152", "Identifiant Java de fuseau horaire n°153", "Nom Windows de fuseau horaire n°154", "Identifiant Java de fuseau horaire n°155",
			"Nom Windows de fuseau horaire n°156", "Identifiant Java de fuseau horaire n°157", "Nom Windows de fuseau horaire n°158", "Identifiant Java de fuseau horaire n°159",
			"Nom Windows de fuseau horaire n°160", "Nom Windows de fuseau horaire n°161", "Nom Windows de fuseau horaire n°162", "Nom Windows de fuseau horaire n°163",
			"Identifiant Java de fuseau horaire n°164", "Nom Windows de fuseau horaire n°165", "Identifiant Java de fuseau horaire n°166", "Nom Windows de fuseau horaire n°167",
			"Nom Windows de fuseau horaire n°168", "Identifiant Java de fuseau horaire n°169", "Nom Windows de fuseau horaire n°170", "Nom Windows de fuseau horaire n°171",
			"Nom Windows de fuseau horaire n°172", "Nom Windows de fuseau horaire n°173", "Nom Windows de fuseau horaire n°174", "Identifiant Java de fuseau horaire n°175",
			"Nom Windows de fuseau horaire n°176", "Nom Windows de fuseau horaire n°177", "Identifiant Java de fuseau horaire n°178", "Nom Windows de fuseau horaire n°179",
			"Nom Windows de fuseau horaire n°180", "Identifiant Java de fuseau horaire n°181", "Nom Windows de fuseau horaire n°182", "Nom Windows de fuseau horaire n°183",
			"Nom Windows de fuseau horaire n°184", "Identifiant Java de fuseau horaire n°185", "Nom Windows de fuseau horaire n°186", "Identifiant Java de fuseau horaire n°187",
			"Nom Windows de fuseau horaire n°188", "Nom Windows de fuseau horaire n°189", "Nom Windows de fuseau horaire n°190", "Nom Windows de fuseau horaire n°191",
			"Nom Windows de fuseau horaire n°192", "Nom Windows de fuseau horaire n°193", "Identifiant Java de fuseau horaire n°194", "Identifiant Java de fuseau horaire n°195",
			"Identifiant Java de fuseau horaire n°196", "Identifiant Java de fuseau horaire n°197", "Nom Windows de fuseau horaire n°198", "Identifiant Java de fuseau horaire n°199",
			"Nom Windows de fuseau horaire n°200", "Nom Windows de fuseau horaire n°201", "Nom Windows de fuseau horaire n°202", "Nom Windows de fuseau horaire n°203",
			"Nom Windows de fuseau horaire n°204", "Identifiant Java de fuseau horaire n°205", "Nom Windows de fuseau horaire n°206", "Identifiant Java de fuseau horaire n°207",
			"Identifiant Java de fuseau horaire n°208", "Identifiant Java de fuseau horaire n°209", "Nom Windows de fuseau horaire n°210", "Identifiant Java de fuseau horaire n°211",
			"Nom Windows de fuseau horaire n°212", "Identifiant Java de fuseau horaire n°213", "Identifiant Java de fuseau horaire n°214", "Nom Windows de fuseau horaire n°215",
			"Nom Windows de fuseau horaire n°216", "Identifiant Java de fuseau horaire n°217", "Nom Windows de fuseau horaire n°218", "Nom Windows de fuseau horaire n°219",
			"Nom Windows de fuseau horaire n°220", "Identifiant Java de fuseau horaire n°221", "Nom Windows de fuseau horaire n°222", "Nom Windows de fuseau horaire n°223",
			"Nom Windows de fuseau horaire n°224", "Nom Windows de fuseau horaire n°225", "Nom Windows de fuseau horaire n°226", "Nom Windows de fuseau horaire n°227",
			"Nom Windows de fuseau horaire n°228", "Nom Windows de fuseau horaire n°229", "Identifiant Java de fuseau horaire n°230", "Nom Windows de fuseau horaire n°231",
			"Identifiant Java de fuseau horaire n°232", "Identifiant Java de fuseau horaire n°233", "Identifiant Java de fuseau horaire n°234", "Nom Windows de fuseau horaire n°235",
			"Nom Windows de fuseau horaire n°236", "Identifiant Java de fuseau horaire n°237", "Nom Windows de fuseau horaire n°238", "Nom Windows de fuseau horaire n°239",
			"Nom Windows de fuseau horaire n°240", "Nom Windows de fuseau horaire n°241", "Nom Windows de fuseau horaire n°242", "Nom Windows de fuseau horaire n°243",
			"Nom Windows de fuseau horaire n°244", "Identifiant Java de fuseau horaire n°245", "Nom Windows de fuseau horaire n°246", "Nom Windows de fuseau horaire n°247",
			"Nom Windows de fuseau horaire n°248", "Nom Windows de fuseau horaire n°249", "Nom Windows de fuseau horaire n°250", "Identifiant Java de fuseau horaire n°251",
			"Identifiant Java de fuseau horaire n°252", "Nom Windows de fuseau horaire n°253", "Nom Windows de fuseau horaire n°254", "Nom Windows de fuseau horaire n°255",
			"JJ", "AAAA", ".*AA.*", "DD",
			"YYYY", ".*YY.*", "MMM", "MMMM",
			"LL", "LLL"
														};
	/**
	 * Day counts of a non-leap year, January first; getDateDifference clones it before setting
	 * February to 29, so this shared array keeps 28.
	 */
	private static final int[]		DAYS_PER_MONTH		= {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
	// / Base de données des TimeZone
	private static HashMap<String, String>	TIMEZONE_ALIASES;
	// Données numériques et constantes
	public static final byte			WEEKDAY_MONDAY		= 1;
	public static final byte			WEEKDAY_TUESDAY		= 2;
	public static final byte			WEEKDAY_WEDNESDAY	= 3;
	public static final byte			WEEKDAY_THURSDAY	= 4;
	public static final byte			WEEKDAY_FRIDAY		= 5;
	public static final byte			WEEKDAY_SATURDAY	= 6;
	public static final byte			WEEKDAY_SUNDAY		= 7;
	/**
	 * MILLIS_PER_DAY works out to 86 400 000, which still fits in an int.
	 */
	public static final int				MILLIS_PER_SECOND	= 1000;
	public static final int				MILLIS_PER_MINUTE	= 60 * MILLIS_PER_SECOND;
	public static final int				MILLIS_PER_HOUR		= 60 * MILLIS_PER_MINUTE;
	public static final int				MILLIS_PER_DAY		= 24 * MILLIS_PER_HOUR;
	public static final int				MONTHS_PER_YEAR		= 12;
	public static final int				DAYS_PER_WEEK		= 7;
	/**
	 * getWeekEnd adds this value minus the current weekday, so any date moves forward to weekday
	 * 7, Sunday.
	 */
	public static final int				LAST_WEEKDAY_INDEX	= 7;
	public static final int				MONTH_NOVEMBER		= 11;
	/**
	 * Keys are upper-case French and English names mapped to 1 to 12; getMonthIndex upper-cases
	 * its argument, so case does not matter but accents do, e.g. "Fevrier" finds no entry while
	 * "février" finds 2.
	 */
	protected static final Map<String, Integer>	MONTH_INDEX_BY_NAME	= new HashMap<String, Integer>(20);
	/**
	 * Same scheme for weekdays: French and English upper-case names mapped to 1 for Monday through
	 * 7 for Sunday, read by getDayIndex.
	 */
	protected static final Map<String, Integer>	DAY_INDEX_BY_NAME	= new HashMap<String, Integer>(60);
	static
	{
		MONTH_INDEX_BY_NAME.put("JANVIER", 1);
		MONTH_INDEX_BY_NAME.put("JANUARY", 1);
		MONTH_INDEX_BY_NAME.put("FÉVRIER", 2);
		MONTH_INDEX_BY_NAME.put("FEBRUARY", 2);
		MONTH_INDEX_BY_NAME.put("MARS", 3);
		MONTH_INDEX_BY_NAME.put("MARCH", 3);
		MONTH_INDEX_BY_NAME.put("AVRIL", 4);
		MONTH_INDEX_BY_NAME.put("APRIL", 4);
		MONTH_INDEX_BY_NAME.put("MAI", 5);
		MONTH_INDEX_BY_NAME.put("MAY", 5);
		MONTH_INDEX_BY_NAME.put("JUIN", 6);
		MONTH_INDEX_BY_NAME.put("JUNE", 6);
		MONTH_INDEX_BY_NAME.put("JUILLET", 7);
		MONTH_INDEX_BY_NAME.put("JULY", 7);
		MONTH_INDEX_BY_NAME.put("AOÛT", 8);
		MONTH_INDEX_BY_NAME.put("AUGUST", 8);
		MONTH_INDEX_BY_NAME.put("SEPTEMBRE", 9);
		MONTH_INDEX_BY_NAME.put("SEPTEMBER", 9);
		MONTH_INDEX_BY_NAME.put("OCTOBRE", 10);
		MONTH_INDEX_BY_NAME.put("OCTOBER", 10);
		MONTH_INDEX_BY_NAME.put("NOVEMBRE", 11);
		MONTH_INDEX_BY_NAME.put("NOVEMBER", 11);
		MONTH_INDEX_BY_NAME.put("DÉCEMBRE", 12);
		MONTH_INDEX_BY_NAME.put("DECEMBER", 12);
		DAY_INDEX_BY_NAME.put("LUNDI", 1);
		DAY_INDEX_BY_NAME.put("MONDAY", 1);
		DAY_INDEX_BY_NAME.put("MARDI", 2);
		DAY_INDEX_BY_NAME.put("TUESDAY", 2);
		DAY_INDEX_BY_NAME.put("MERCREDI", 3);
		DAY_INDEX_BY_NAME.put("WEDNESDAY", 3);
		DAY_INDEX_BY_NAME.put("JEUDI", 4);
		DAY_INDEX_BY_NAME.put("THURSDAY", 4);
		DAY_INDEX_BY_NAME.put("VENDREDI", 5);
		DAY_INDEX_BY_NAME.put("FRIDAY", 5);
		DAY_INDEX_BY_NAME.put("SAMEDI", 6);
		DAY_INDEX_BY_NAME.put("SATURDAY", 6);
		DAY_INDEX_BY_NAME.put("DIMANCHE", 7);
		DAY_INDEX_BY_NAME.put("SUNDAY", 7);
	}
	public static final int				FORMAT_CODE_1		= 1;
	public static final int				FORMAT_CODE_2		= 2;
	public static final int				FORMAT_CODE_3		= 3;
	public static final int				FORMAT_CODE_4		= 4;
	public static final int				FORMAT_CODE_5		= 5;
	public static final int				FORMAT_CODE_6		= 6;
	public static final int				FORMAT_CODE_8		= 8;
	public static final int				FORMAT_CODE_9		= 9;
	public static final int				FORMAT_CODE_10		= 10;
	public static String				cachedMaskA			= null;
	public static String				cachedMaskB			= null;
	/**
	 * Reads the year of a freshly constructed WDDate.
	 */
	public static final int getCurrentYear()
	{
		WDDate now = new WDDate();
		return now.getYear();
	}
	/**
	 * Shifts a 1-based month or weekday to a 0-based array position, e.g. month 3 becomes index 2.
	 */
	public static final int toZeroBasedIndex(final int monthOrDay)
	{
		return monthOrDay - 1;
	}
	/**
	 * Subtracts date1's integer value from date2's, so the result is positive when date2 holds the
	 * larger value; the unit is whatever WDDate.getInt returns.
	 */
	public static final int getIntDifference(final WDDate date1, final WDDate date2)
	{
		return date2.getInt() - date1.getInt();
	}
	/**
	 * Same subtraction for times, on the integer form of each WDHeure's value, time2 minus time1.
	 */
	public static int getHeureDifference(final WDHeure time1, final WDHeure time2)
	{
		return time2.getValeur().getInt() - time1.getValeur().getInt();
	}
	/**
	 * Computes the elapsed years, months and days from dateA to dateB by borrowing from the month
	 * and then the year, and writes them as a 4-2-2 width string. Returns "" when either date is
	 * invalid, when dateB is earlier than dateA, or when the parts exceed 9999 years, 11 months or
	 * 30 days.
	 */
	public static final String getDateDifference(final WDDate dateA, final WDDate dateB)
	{
		final boolean isdatevalid = dateA.isValid() && dateB.isValid();
		// Starts as "" for invalid input and null otherwise; every branch taken for valid input
		// replaces the null before the return.
		String byStringResult = (isdatevalid ? null : "");
		int year = 0, mois = 0, jour = 0;
		if (isdatevalid)
		{
			if (dateB.opInf(dateA))
			{
				byStringResult = "";
			}
			else
			{
				year = dateB.getYear() - dateA.getYear();
				// Months borrow a whole year when dateB's month is earlier, e.g. November to
				// February gives year minus 1 and 12 - 11 + 2 = 3 months.
				if (dateB.getMonth() >= dateA.getMonth())
				{
					mois = dateB.getMonth() - dateA.getMonth();
				}
				else
				{
					// Si le mois est plus petit on enlève 1 à l'année et on calcule en fonction du 12eme mois
					year--;
					mois = 12 - dateA.getMonth() + dateB.getMonth();
				}
				// ensuite le jour
				if (dateB.getDay() >= dateA.getDay())
				{
					jour = dateB.getDay() - dateA.getDay();
				}
				else
				{
					// si le jour est plus petit, on récupère le nombre de jours du mois précédent
					int cmois = dateB.getMonth() - 1;
					// A January end date borrows from December, so month 0 wraps to 12 before the
					// table lookup.
					if (cmois == 0)
					{
						cmois = 12;
					}
					// The clone lets February become 29 in a leap year of dateB without touching
					// the shared table.
					final int[] leap = DAYS_PER_MONTH.clone();
					if (dateB.isLeapYear())
					{
						leap[1] = 29;
					}
					// Example: 15 January to 10 March of a non-leap year gives 2 months, then days
					// borrow February's 28 for 28 - 15 + 10 = 23 and months drop to 1, so year 0,
					// month 1, day 23.
					jour = leap[cmois - 1] - dateA.getDay() + dateB.getDay();
					// puis on enlève un mois ; à 0 on repart à 11 et on enlève 1 à l'année
					if (mois != 0)
					{
						mois--;
					}
					else
					{
						mois = 11;
						year--;
					}
				}
				// With these limits the year fits width 4 and months and days fit width 2, giving
				// an 8-character result from NumberParser.padInt.
				if (year <= 9999 && mois < 12 && jour < 31)
				{
					final StringBuffer tmp = new StringBuffer(8);
					tmp.append(NumberParser.padInt(year, 4));
					tmp.append(NumberParser.padInt(mois, 2));
					tmp.append(NumberParser.padInt(jour, 2));
					byStringResult = tmp.toString();
				}
				else
				{
					byStringResult = "";
				}
			}
		}
		return byStringResult;
	}
	/**
	 * Sets the day and then the month to 1, giving 1 January of the same year. A date flagged as
	 * an internal variable is changed in place and returned itself; any other date is cloned
	 * first, so the caller's object is left as it was.
	 */
	public static final WDDate getStartOfYear(final WDDate wddate)
	{
		final WDDate oResult = wddate.isVariableInterne() ? wddate : (WDDate) wddate.getClone();
		oResult.setJour(1);
		oResult.setMois(1);
		return oResult;
	}
	/**
	 * Walks the upper-cased mask and appends the matching part of htDate for each token, copying
	 * every other character from the original mask. A and Y both mean year, J and D both mean day,
	 * and longer runs are tried first, so AAAA wins over AA and JJJJ (weekday name) over JJJ, JJ
	 * and J. A single M or J/D is checked against the original-case mask, so a lone lower-case m
	 * or j is copied as literal text.
	 */
	public static final String formatDate(final WDDate htDate, final String format)
	{
		final StringBuffer ret = new StringBuffer("");
		String dateformat = format;
		// Validity is checked before anything is appended, even when the mask is resolved later.
		htDate.checkValidity(true);
		// The project-mask marker is replaced by the project's date mask before scanning starts.
		if (dateformat.equals(STRINGS_TABLE[21]))
		{
			dateformat = WDProjet.getInstance().getFormatMasqueDate();
		}
		final String mask = dateformat.toUpperCase();
		// Holds a run of the current letter, read back as 2-, 3- or 4-character prefixes.
		final char[] subformat = new char[4];
		final int formatlim = dateformat.length();
		int i = 0;
		for (; i < formatlim;)
		{
			final char carcour = mask.charAt(i);
			switch (carcour)
			{
				case 'Y':
				case 'A':
					Arrays.fill(subformat, carcour);
					// indexOf(..., i) == i checks that the run starts exactly at i. Example: with
					// mask "JJ/MM/AAAA" at i = 6, AAAA matches, the four-digit year is appended
					// and i jumps to 10.
					if (mask.indexOf(new String(subformat, 0, 4), i) == i)
					{
						ret.append(htDate.getYearString());
						i += 4;
					}
					else if (mask.indexOf(new String(subformat, 0, 2), i) == i)
					{
						// A two-letter year takes characters 2 and 3 of the year string, e.g. 2024
						// gives 24.
						ret.append(htDate.getYearString().substring(2, 4));
						i += 2;
					}
					else
					{
						ret.append(dateformat.charAt(i));
						i++;
					}
					break;

				case 'M':
					// Tried from longest to shortest: MMMM gives the month name, MMM the
					// abbreviation, MM the two-digit month and a lone upper-case M the unpadded
					// month number.
					if (mask.indexOf(STRINGS_TABLE[263], i) == i)
					{
						ret.append(htDate.getMonthName());
						i += 4;
					}
					else if (mask.indexOf(STRINGS_TABLE[262], i) == i)
					{
						ret.append(htDate.getMonthAbbreviation());
						i += 3;
					}
					else if (mask.indexOf(STRINGS_TABLE[22], i) == i)
					{
						ret.append(htDate.getMonthString());
						i += 2;
					}
					else if (dateformat.indexOf("M", i) == i)
					{
						ret.append(htDate.getMonth());
						i++;
					}
					else
					{
						ret.append(dateformat.charAt(i));
						i++;
					}
					break;

				case 'D':
				case 'J':
					Arrays.fill(subformat, carcour);
					// Four day letters give the weekday name, three the weekday abbreviation, two
					// the padded day of month and one the plain day number.
					if (mask.indexOf(new String(subformat, 0, 4), i) == i)
					{
						ret.append(htDate.getDayOfWeekName());
						i += 4;
					}
					else if (mask.indexOf(new String(subformat, 0, 3), i) == i)
					{
						ret.append(htDate.getDayOfWeekAbbreviation());
						i += 3;
					}
					else if (mask.indexOf(new String(subformat, 0, 2), i) == i)
					{
						ret.append(htDate.getDayString());
						i += 2;
					}
					else if (dateformat.indexOf(new String(subformat, 0, 1), i) == i)
					{
						ret.append(htDate.getDay());
						i++;
					}
					else
					{
						ret.append(dateformat.charAt(i));
						i++;
					}
					break;

				case 'L':
					// Only an upper-case L in the original mask gives the upper-cased first letter
					// of the weekday name; a lower-case l is copied. Either way exactly one
					// character is consumed.
					if (dateformat.charAt(i) == carcour)
					{
						ret.append(getDayInitial(htDate.getDayOfWeek()).toUpperCase());
					}
					else
					{
						ret.append(dateformat.charAt(i));
					}
					i++;
					break;

				default:
					ret.append(dateformat.charAt(i));
					i++;
			}
		}
		return ret.toString();
	}
	/**
	 * Takes date2 minus date1 in milliseconds, wraps it in a WDDuree, and writes a sign character
	 * followed by days (width 7), then hours, minutes, seconds and centiseconds (width 2 each).
	 */
	public static String getDateTimeDifference(final WDDateHeure date1, final WDDateHeure date2)
	{
		final long diff = date2.getTimeInMillis() - date1.getTimeInMillis();
		final WDDuree dur = new WDDuree(diff);
		final StringBuffer sb = new StringBuffer(16);
		int signe = 1;
		if (dur.isNegative())
		{
			signe = -1;
			sb.append('-');
		}
		else
		{
			sb.append('+');
		}
		// Each component is multiplied by signe, so for a negative duration the components are
		// negated before padding and the minus appears only once, in front.
		sb.append(NumberParser.padInt(dur.getDays() * signe, 7)).append(NumberParser.padInt(dur.getHours() * signe, 2))
				.append(NumberParser.padInt(dur.getMinutes() * signe, 2)).append(NumberParser.padInt(dur.getSeconds() * signe, 2))
				.append(NumberParser.padInt(signe * dur.getCentiseconds(), 2));
		return sb.toString();
	}
	/**
	 * Formats the date part with formatDate first, then passes that output to formatTime as its
	 * mask, so time tokens that formatDate copied through, such as HH or SS, are filled from the
	 * time part. The DATE_TIME_SEPARATOR replacements are skipped when the project-mask marker is
	 * given; formatDate then resolves the project date mask, and its output goes straight to
	 * formatTime.
	 */
	public static final String formatDateTime(final WDDateHeure dh, final String format)
	{
		final boolean useProjectFormat = format.equals(STRINGS_TABLE[21]);
		String maskOnlyDate = format;
		if (!useProjectFormat)
		{
			maskOnlyDate = StringEscaper.replace(format, "", CoreConstants.DATE_TIME_SEPARATOR);
		}
		final String formattedDate = formatDate(dh.getPartieDate(), maskOnlyDate);
		String maskTime;
		if (!useProjectFormat)
		{
			maskTime = StringEscaper.replace(formattedDate, CoreConstants.DATE_TIME_SEPARATOR, "");
		}
		else
		{
			maskTime = formattedDate;
		}
		return formatTime(dh.getPartieHeure(), maskTime);
	}
	/**
	 * Scans format with a StringCharacterIterator and replaces tokens: J gives days unpadded, HH
	 * hours, MM minutes, SS seconds, LLL milliseconds, LL centiseconds, a lone L tenths, and + the
	 * sign. A lone H, M or S, and any other character, is copied as it is. Multi-letter tokens
	 * jump past their letters with setIndex, and i is refreshed from the iterator at the end of
	 * every pass.
	 */
	public static final String formatDuration(final WDDuree duree, final String format)
	{
		final StringBuffer sb = new StringBuffer("");
		int signe = 1;
		// For a negative duration each component is multiplied by -1 before output. A minus is
		// written only where the format has a +; for a zero or positive duration, + writes
		// nothing.
		if (duree.isNegative())
		{
			signe = -1;
		}
		final StringCharacterIterator sci = new StringCharacterIterator(format);
		char c = sci.first();
		int i = sci.getIndex();
		while (i < sci.getEndIndex())
		{
			switch (c)
			{
				case 'J':
					sb.append(duree.getDays() * signe);
					c = sci.next();
					break;
				case 'H':
					if (format.indexOf(STRINGS_TABLE[27], i) == i)
					{
						sb.append(NumberParser.padInt(duree.getHours() * signe, 2));
						i += 2;
						c = sci.setIndex(i);
					}
					else
					{
						sb.append(c);
						c = sci.next();
					}
					break;
				case 'M':
					if (format.indexOf(STRINGS_TABLE[22], i) == i)
					{
						sb.append(NumberParser.padInt(duree.getMinutes() * signe, 2));
						i += 2;
						c = sci.setIndex(i);
					}
					else
					{
						sb.append(c);
						c = sci.next();
					}
					break;
				case 'L':
					// LLL is tested before LL so three L's give milliseconds at width 3 rather
					// than centiseconds followed by tenths.
					if (format.indexOf(STRINGS_TABLE[265], i) == i)
					{
						sb.append(NumberParser.padInt(duree.getMilliseconds() * signe, 3));
						i += 3;
						c = sci.setIndex(i);
					}
					else if (format.indexOf(STRINGS_TABLE[264], i) == i)
					{
						sb.append(NumberParser.padInt(duree.getCentiseconds() * signe, 2));
						i += 2;
						c = sci.setIndex(i);
					}
					else
					{
						sb.append(String.valueOf(duree.getTenths() * signe));
						c = sci.next();
					}
					break;
				case 'S':
					if (format.indexOf(STRINGS_TABLE[19], i) == i)
					{
						sb.append(NumberParser.padInt(duree.getSeconds() * signe, 2));
						i += 2;
						c = sci.setIndex(i);
					}
					else
					{
						sb.append(c);
						c = sci.next();
					}
					break;
				case '+':
					if (signe < 0)
					{
						sb.append('-');
					}
					c = sci.next();
					break;
				default:
					sb.append(c);
					c = sci.next();
					break;
			}
			i = sci.getIndex();
		}
		return sb.toString();
	}
	/**
	 * Rewrites the mask by successive replacements rather than by scanning; a null or empty format
	 * yields "". AMPM is handled first because it changes the hour value later written for HH and
	 * H. HH is replaced before H, so a two-digit hour token is not treated as two one-digit ones.
	 */
	public static final String formatTime(final WDHeure dh, final String format)
	{
		String formattedTime = "";
		// At most the first two characters of the fraction string are used for CC; a shorter
		// string is used whole.
		final int fractions = Math.min(dh.getFractionString().length(), 2);
		if (format != null && !format.equals(""))
		{
			String dateformat = format;
			if (dateformat.equals(STRINGS_TABLE[21]))
			{
				dateformat = WDProjet.getInstance().getFormatMasqueHeure();
			}
			final String alt = STRINGS_TABLE[20];
			int hours = dh.getHours();
			// A 12-hour clock is used when the mask contains AMPM in any case: 0 h shows as 12
			// with AM, 12 h stays 12 with PM, and 13 h becomes 1 with PM.
			if (dateformat.toUpperCase().indexOf(STRINGS_TABLE[26]) >= 0)
			{
				String sigle = alt;
				if (hours >= 12)
				{
					sigle = STRINGS_TABLE[23];
					// heures supérieures à 12h du jour
					hours = (hours > 12 ? hours - 12 : hours);
				}
				else
				{
					if (hours == 0)
					{
						hours = 12;
					}
				}
				dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[26], sigle, 16);
			}
			dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[27], NumberParser.padInt(hours, 2), 16);
			// H takes the hour through padInt with width 1, where HH uses width 2.
			dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[25], NumberParser.padInt(hours, 1) + "", 16);
			dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[22], dh.getMinutesString(), 16);
			dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[19], dh.getSecondsString(), 16);
			dateformat = StringEscaper.replaceWithOptions(dateformat, STRINGS_TABLE[24], dh.getFractionString().substring(0, fractions), 16);
			formattedTime = dateformat;
		}
		return formattedTime;
	}
	/**
	 * Retourne la partie de todayDate située à la dernière position du motif dans intervalId.
	 */
	public static final String getTrailingSegment(String todayDate, final String intervalId, final String pattern)
			{
		// The last occurrence of pattern in intervalId gives a position, and the same position in
		// todayDate is read, clipped at todayDate's end. Nothing is read when the position lies
		// beyond todayDate, and "" is returned when pattern is absent.
		String result = "";
		final int pos = intervalId.lastIndexOf(pattern);
		if (pos != -1)
		{
			if (pos < todayDate.length())
			{
				if (pos + pattern.length() < todayDate.length())
				{
					result = todayDate.substring(pos, pos + pattern.length());
				}
				else
				{
					result = todayDate.substring(pos, todayDate.length());
				}
			}
			// For the two-letter year patterns AA and YY a century is prepended: 50 or below gives
			// 20, above gives 19, e.g. 45 becomes 2045 and 75 becomes 1975.
			if (pattern.compareTo(STRINGS_TABLE[16]) == 0 || pattern.compareTo(STRINGS_TABLE[18]) == 0)
			{
				if (NumberParser.parseInt(result) <= 50)
				{
					result = STRINGS_TABLE[17] + result;
				}
				else
				{
					result = STRINGS_TABLE[15] + result;
				}
			}
		}
		return result;
	}
	/**
	 * Returns 1 to 12 for a known French or English month name in any case, or -1 when the name is
	 * not in the map.
	 */
	public static final int getMonthIndex(final String month)
	{
		final Integer idx = MONTH_INDEX_BY_NAME.get(month.toUpperCase());
		if (idx == null)
		{
			return -1;
		}
		return idx.intValue();
	}
	/**
	 * Returns 1 for Monday through 7 for Sunday for a known French or English day name in any
	 * case, or -1 otherwise.
	 */
	public static final int getDayIndex(final String day)
	{
		final Integer idx = DAY_INDEX_BY_NAME.get(day.toUpperCase());
		if (idx == null)
		{
			return -1;
		}
		return idx.intValue();
	}
	/**
	 * Subtracts the default zone's standard and daylight offsets in effect at that instant. For
	 * example, in a zone one hour ahead of UTC during daylight time, 3 600 000 + 3 600 000 ms are
	 * removed.
	 */
	public static final long removeZoneOffset(final long date)
	{
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		return date - (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
	}
	/**
	 * Subtracts the default zone's offset minus fromTimeZone's offset, both taken at that instant;
	 * with the default at +2 h and fromTimeZone at 0, two hours are removed, and equal offsets
	 * leave date unchanged.
	 */
	public static final long removeZoneOffset(final long date, final TimeZone fromTimeZone)
	{
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		final Calendar calorig = Calendar.getInstance(fromTimeZone);
		calorig.setTimeInMillis(date);
		final int zoneOffsetOrigin = calorig.get(Calendar.ZONE_OFFSET) + calorig.get(Calendar.DST_OFFSET);
		final int zoneOffsetCur = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		return date - (zoneOffsetCur - zoneOffsetOrigin);
	}
	/**
	 * Inverse of the one-argument removeZoneOffset: adds the default zone's standard and daylight
	 * offsets at that instant.
	 */
	public static final long addZoneOffset(final long date)
	{
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		return date + (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET));
	}
	/**
	 * Inverse of the two-argument removeZoneOffset: adds the default zone's offset minus
	 * fromTimeZone's offset at that instant.
	 */
	public static final long addZoneOffset(final long date, final TimeZone fromTimeZone)
	{
		final Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(date);
		final Calendar calorig = Calendar.getInstance(fromTimeZone);
		calorig.setTimeInMillis(date);
		final int zoneOffsetOrigin = calorig.get(Calendar.ZONE_OFFSET) + calorig.get(Calendar.DST_OFFSET);
		final int zoneOffsetCur = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		return date + (zoneOffsetCur - zoneOffsetOrigin);
	}
	/**
	 * A date counts as valid only if its string form has exactly 8 characters and WDDate.isValid
	 * also accepts it.
	 */
	public static final boolean isValidDate(final WDDate date)
	{
		if (date.getString().length() != 8)
		{
			return false;
		}
		return date.isValid();
	}
	/**
	 * Reads the month of a freshly constructed WDDate.
	 */
	public static final int getCurrentMonth()
	{
		WDDate now = new WDDate();
		return now.getMonth();
	}
	/**
	 * Requests day 31 whatever the month; as with the other boundary helpers, an internal-variable
	 * date is changed in place and any other date is cloned first.
	 */
	public static final WDDate toMonthEnd(final WDDate wddate)
	{
		final WDDate oResult = wddate.isVariableInterne() ? wddate : (WDDate) wddate.getClone();
		oResult.setJour(31);
		return oResult;
	}
	/**
	 * True only when the value has a year token (AAAA, AA, YYYY or YY), MM, and a day token JJ or
	 * DD. The test is case-sensitive, so "jj/mm/aaaa" is rejected.
	 */
	public static final boolean isDateFormatMask(final String value)
	{
		return (value.lastIndexOf(STRINGS_TABLE[257]) != -1 || value.matches(STRINGS_TABLE[258])
				|| value.lastIndexOf(STRINGS_TABLE[260]) != -1 || value.matches(STRINGS_TABLE[261]))
				&& value.indexOf(STRINGS_TABLE[22]) != -1
				&& (value.indexOf(STRINGS_TABLE[256]) != -1 || value.indexOf(STRINGS_TABLE[259]) != -1);
	}
	/**
	 * Calcule la date de Pâques, retourne un tableau de taille 3 : annee (YYYY), mois (3-4), jour (1-31),
	 * ou null si l'année n'est pas comprise entre 1584 et 9999.
	 */
	private static short[] computeEaster(final int annee)
	{
		short[] result = null;
		if (annee > 1583 && annee <= 9999)
		{
			// Example for 2024: golden = 11, century = 21, skippedLeapYears = 3, moonCorrection =
			// 1, sundayBase = 2517, epact = 139 % 30 = 19, day = 44 - 19 = 25, then the step to
			// (day + sundayBase) % 7 == 0 adds 6 to reach 31, so 31 March.
			final int golden = annee % 19 + 1;

			final int century = annee / 100 + 1;
			final int skippedLeapYears = century * 3 / 4 - 12;

			final int moonCorrection = (century * 8 + 5) / 25 - 5;
			final int sundayBase = annee * 5 / 4 - skippedLeapYears - 10;
			int epact = (moonCorrection + 11 * golden + 20 - skippedLeapYears) % 30;
			// An epact of 24, or of 25 when golden is above 11, is raised by one before the day is
			// derived.
			if ((epact == 25 && golden > 11) || epact == 24)
			{
				epact++;
			}
			int day = 44 - epact;
			if (day < 21)
			{
				day += 30;
			}

			// Moves day forward 1 to 7 days so that day + sundayBase becomes a multiple of 7; when
			// it already is one, a full 7 days is added.
			day += 7 - (day + sundayBase) % 7;

			int mois = 3;
			// day counts from 1 March, so values above 31 spill into April, e.g. 33 becomes 2
			// April.
			if (day > 31)
			{
				mois = 4;
				day -= 31;
			}
			result = new short[]
			{(short) annee, (short) mois, (short) day};
		}
		return result;
	}
	/**
	 * Returns computeEaster's array as is: year, month and day, or null for a year outside 1584 to
	 * 9999.
	 */
	public static short[] getProgrammeAnnee(final int annee)
	{
		return computeEaster(annee);
	}
	/**
	 * Retourne la date de pâques pour une année donnée au format YYYYMMDD
	 * 
	 * @param annee
	 * @return Date au format YYYYMMDD sous forme de chaine
	 */
	public static String getEasterDateString(final int annee)
	{
		// e.g. 2024 gives year 2024 followed by month 3 and day 31 at width 2; a year out of range
		// gives "".
		final short[] easterDate = computeEaster(annee);
		if (easterDate == null)
		{
			return "";
		}
		final StringBuffer date = new StringBuffer(8);
		date.append(easterDate[0]).append(NumberParser.padInt((int) easterDate[1], 2))
				.append(NumberParser.padInt((int) easterDate[2], 2));
		return date.toString();
	}
	/**
	 * Adds 7 minus the weekday number, e.g. a Wednesday (3) moves forward 4 days to Sunday and a
	 * Sunday stays put. The in-place-or-clone rule of the other boundary helpers applies.
	 */
	public static final WDDate getWeekEnd(final WDDate wddate)
	{
		final WDDate oResult = wddate.isVariableInterne() ? wddate : (WDDate) wddate.getClone();
		final int day = oResult.getDayOfWeek();
		oResult.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(LAST_WEEKDAY_INDEX - day));
		return oResult;
	}
	/**
	 * Finds the start of a numbered week by moving 1 January of the year to a nearby Monday, then
	 * adding 7 days per week after the first. The Calendar starts from the current moment with
	 * only its year and day of year replaced.
	 */
	public static final WDDate getWeekDate(final int week, final int year, final boolean isFirstDayofWeekLundi)
	{
		int toArrondi = 0;
		final Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.DAY_OF_YEAR, 1);
		final int firstDayofYear = cal.get(Calendar.DAY_OF_WEEK);
		// Offsets from 1 January: Sunday +1, Friday +3 and Saturday +2 move forward to the next
		// Monday. Tuesday to Thursday go back to the previous Monday when isFirstDayofWeekLundi is
		// set, otherwise forward, e.g. Tuesday -1 or +6.
		switch (firstDayofYear)
		{
			case Calendar.SUNDAY:
				toArrondi = 1;
				break;
			case Calendar.MONDAY:
				toArrondi = 0;
				break;
			case Calendar.TUESDAY:
				toArrondi = isFirstDayofWeekLundi ? -1 : 6;
				break;
			case Calendar.WEDNESDAY:
				toArrondi = isFirstDayofWeekLundi ? -2 : 5;
				break;
			case Calendar.THURSDAY:
				toArrondi = isFirstDayofWeekLundi ? -3 : 4;
				break;
			case Calendar.FRIDAY:
				toArrondi = 3;
				break;
			case Calendar.SATURDAY:
				toArrondi = 2;
				break;
		}
		// Week 1 starts on that Monday and each later week adds 7 days, e.g. week 3 lies 14 days
		// further on.
		cal.add(Calendar.DAY_OF_YEAR, toArrondi + (week - 1) * 7);
		final String date = NumberParser.toDateString(cal.getTime());
		// The Calendar time becomes a date string through NumberParser and then a WDDate through
		// the value factory.
		return (WDDate) WDValueFactory.createValueFromString(24, date);
	}
	/**
	 * Keeps the first 8 characters of NumberParser's date-time string for the current moment.
	 */
	public static final String getTodayDateString()
	{
		final String todayDate = NumberParser.toDateTimeString(new Date());
		return todayDate.substring(0, 8);
	}
	/**
	 * Splits the project's weekday list and returns entry day - 1 when the list has at least day
	 * entries. Otherwise it returns the message-resource text for the default name of that day, 1
	 * being Monday. Any day outside 1 to 7 gives "".
	 */
	public static final String getDayName(final int day)
	{
		final String jourSemaine = WDProjet.getInstance().getJourSemaine();
		String[] jours = null;
		if (jourSemaine != null)
		{
			jours = StringEscaper.split(jourSemaine);
		}
		String nomjour = "";
		switch (day)
		{
			case 1:
				if (jours != null && jours.length >= 1)
				{
					nomjour = jours[1 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[34]);
				}
				break;
			case 2:
				if (jours != null && jours.length >= 2)
				{
					nomjour = jours[2 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[32]);
				}
				break;
			case 3:
				if (jours != null && jours.length >= 3)
				{
					nomjour = jours[3 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[31]);
				}
				break;
			case 4:
				if (jours != null && jours.length >= 4)
				{
					nomjour = jours[4 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[28]);
				}
				break;
			case 5:
				if (jours != null && jours.length >= 5)
				{
					nomjour = jours[5 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[33]);
				}
				break;
			case 6:
				if (jours != null && jours.length >= 6)
				{
					nomjour = jours[6 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[30]);
				}
				break;
			case 7:
				if (jours != null && jours.length >= 7)
				{
					nomjour = jours[7 - 1];
				}
				else
				{
					nomjour = MessageResources.getFormattedMessage(STRINGS_TABLE[29]);
				}
				break;
		}
		return nomjour;
	}
	/**
	 * Keeps the first 3 characters of getDayName's result; shorter names, including "", come back
	 * whole.
	 */
	public static final String getDayAbbreviation(final int day)
	{
		final String day_ = getDayName(day);
		if (day_.length() > 3)
		{
			return day_.substring(0, 3) + "";
		}
		return day_;
	}
	/**
	 * Keeps only the first character of getDayName's result; formatDate upper-cases it for the L
	 * token.
	 */
	public static final String getDayInitial(final int day)
	{
		final String day_ = getDayName(day);
		if (day_.length() > 1)
		{
			return day_.substring(0, 1);
		}
		return day_;
	}
	/**
	 * Maps Calendar numbering (Sunday 1 to Saturday 7) to Monday 1 through Sunday 7; Sunday and
	 * any unexpected value give 7.
	 */
	public static final byte toWDDayOfWeek(final int dowFromCalendarClass)
	{
		int dowWD = 0;
		switch (dowFromCalendarClass)
		{
			case Calendar.MONDAY:
				dowWD = 1;
				break;
			case Calendar.TUESDAY:
				dowWD = 2;
				break;
			case Calendar.WEDNESDAY:
				dowWD = 3;
				break;
			case Calendar.THURSDAY:
				dowWD = 4;
				break;
			case Calendar.FRIDAY:
				dowWD = 5;
				break;
			case Calendar.SATURDAY:
				dowWD = 6;
				break;
			default:
				dowWD = 7;
		}
		return (byte) dowWD;
	}
	/**
	 * Reverse of toWDDayOfWeek: 1 to 6 map to Calendar.MONDAY to Calendar.SATURDAY, and 7 or any
	 * other value maps to Calendar.SUNDAY.
	 */
	public static final int toCalendarDayOfWeek(final int dow)
	{
		int dowCal = 0;
		switch (dow)
		{
			case DateTimeUtil.WEEKDAY_MONDAY:
				dowCal = Calendar.MONDAY;
				break;
			case DateTimeUtil.WEEKDAY_TUESDAY:
				dowCal = Calendar.TUESDAY;
				break;
			case DateTimeUtil.WEEKDAY_WEDNESDAY:
				dowCal = Calendar.WEDNESDAY;
				break;
			case DateTimeUtil.WEEKDAY_THURSDAY:
				dowCal = Calendar.THURSDAY;
				break;
			case DateTimeUtil.WEEKDAY_FRIDAY:
				dowCal = Calendar.FRIDAY;
				break;
			case DateTimeUtil.WEEKDAY_SATURDAY:
				dowCal = Calendar.SATURDAY;
				break;
			default:
				dowCal = Calendar.SUNDAY;
		}
		return dowCal;
	}
	/**
	 * Shifts a 0-based index back to 1-based, the inverse of toZeroBasedIndex.
	 */
	public static final int toNextIndex(final int index)
	{
		return index + 1;
	}
	/**
	 * Subtracts weekday minus 1 days, e.g. a Wednesday (3) goes back 2 days to Monday and a Monday
	 * stays put; the in-place-or-clone rule applies.
	 */
	public static final WDDate toWeekStart(final WDDate wddate)
	{
		final WDDate oResult = wddate.isVariableInterne() ? wddate : (WDDate) wddate.getClone();
		final int day = oResult.getDayOfWeek();
		oResult.opDecProp(EWDPropriete.PROP_JOUR, new WDEntier(day - DateTimeUtil.WEEKDAY_MONDAY));
		return oResult;
	}
	/**
	 * Sets the day to 1 in the same month and year; the in-place-or-clone rule applies.
	 */
	public static final WDDate toMonthStart(final WDDate wddate)
	{
		final WDDate oResult = wddate.isVariableInterne() ? wddate : (WDDate) wddate.getClone();
		oResult.setJour(1);
		return oResult;
	}
	/**
	 * Same lookup as getDayName but for months: project list entry month - 1 when the list is long
	 * enough, else the message-resource text for the default name, and "" for a month outside 1 to
	 * 12.
	 */
	public static final String getMonthName(final int month)
	{
		final String moisAnnee = WDProjet.getInstance().getMoisAnnee();
		String[] mois = null;
		if (moisAnnee != null)
		{
			mois = StringEscaper.split(moisAnnee);
		}
		String nomMois = "";
		switch (month)
		{
			case 1:
				if (mois != null && mois.length >= 1)
				{
					nomMois = mois[1 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[10]);
				}
				break;
			case 2:
				if (mois != null && mois.length >= 2)
				{
					nomMois = mois[2 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[7]);
				}
				break;
			case 3:
				if (mois != null && mois.length >= 3)
				{
					nomMois = mois[3 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[6]);
				}
				break;
			case 4:
				if (mois != null && mois.length >= 4)
				{
					nomMois = mois[4 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[11]);
				}
				break;
			case 5:
				if (mois != null && mois.length >= 5)
				{
					nomMois = mois[5 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[13]);
				}
				break;
			case 6:
				if (mois != null && mois.length >= 6)
				{
					nomMois = mois[6 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[5]);
				}
				break;
			case 7:
				if (mois != null && mois.length >= 7)
				{
					nomMois = mois[7 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[4]);
				}
				break;
			case 8:
				if (mois != null && mois.length >= 8)
				{
					nomMois = mois[8 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[14]);
				}
				break;
			case 9:
				if (mois != null && mois.length >= 9)
				{
					nomMois = mois[9 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[12]);
				}
				break;
			case 10:
				if (mois != null && mois.length >= 10)
				{
					nomMois = mois[10 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[3]);
				}
				break;
			case 11:
				if (mois != null && mois.length >= 11)
				{
					nomMois = mois[11 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[8]);
				}
				break;
			case 12:
				if (mois != null && mois.length >= 12)
				{
					nomMois = mois[12 - 1];
				}
				else
				{
					nomMois = MessageResources.getFormattedMessage(STRINGS_TABLE[9]);
				}
				break;
		}
		return nomMois;
	}
	public static final String getMonthAbbreviation(final int month)
	{
		final String month_ = getMonthName(month);
		int length = 3;
		// For language code 5, months 6 and 7 keep four letters; every other case keeps three, and
		// names no longer than the limit come back whole.
		if (WDProjet.getInstance().getLangueCourante() == 5 && (month == 6 || month == 7))
		{
			length = 4;
			if (month_.length() > length)
			{
				return month_.substring(0, length) + "";
			}
			return month_;
		}
		if (month_.length() > length)
		{
			return month_.substring(0, length) + "";
		}
		return month_;
	}
	/**
	 * Raises an error through WDErreurManager for a month outside 1 to 12. It then builds a
	 * factory date with the given year and month and requests day 31.
	 */
	public static final WDDate createMaxDayDate(final int year, final int month)
	{
		if (month < 1 || month > DateTimeUtil.MONTHS_PER_YEAR)
		{
			WDErreurManager.raiseError(MessageResources.getUnformattedMessage(STRINGS_TABLE[2]));
		}
		final WDDate oResult = (WDDate) WDValueFactory.createValue(24);
		oResult.setAnnee(year);
		oResult.setMois(month);
		oResult.setJour(31);
		return oResult;
	}
	/**
	 * Same month check as createMaxDayDate, then a factory date on day 1 of the given year and
	 * month.
	 */
	public static final WDDate createFirstDayDate(final int year, final int month)
	{
		if (month < 1 || month > DateTimeUtil.MONTHS_PER_YEAR)
		{
			WDErreurManager.raiseError(MessageResources.getUnformattedMessage(STRINGS_TABLE[2]));
		}
		final WDDate oResult = (WDDate) WDValueFactory.createValue(24);
		oResult.setAnnee(year);
		oResult.setMois(month);
		oResult.setJour(1);
		return oResult;
	}
	/**
	 * Builds a factory date for 1 January of the year, with no range check on year.
	 */
	public static final WDDate createYearStartDate(final int year)
	{
		final WDDate oResult = (WDDate) WDValueFactory.createValue(24);
		oResult.setAnnee(year);
		oResult.setMois(1);
		oResult.setJour(1);
		return oResult;
	}
	/**
	 * Returns NumberParser's date string for the current moment.
	 */
	public static final String getTodayFormattedDate()
	{
		final String today = NumberParser.toDateString(new Date());
		return today;
	}
	/**
	 * Returns NumberParser's time string for the current moment.
	 */
	public static final String getTodayTimeString()
	{
		final Date now = new Date();
		final String today = NumberParser.toTimeString(now);
		return today;
	}
	/**
	 * Trims the id and replaces the first UTC, found in any case, with GMT while keeping the rest,
	 * e.g. "utc+01:00" becomes "GMT+01:00". The result is looked up in the alias map and the alias
	 * is used when present, otherwise the rewritten id itself. A null id returns null, and an id
	 * that TimeZone does not know falls back to GMT, as TimeZone.getTimeZone does.
	 */
	public static final TimeZone getTimeZone(final String id)
	{
		TimeZone timezone = null;
		if (id != null)
		{
			final String id_ = id.trim();
			final int posH = id_.toUpperCase().indexOf(STRINGS_TABLE[1]);
			String givenTimezone = id_;
			if (posH != -1)
			{
				givenTimezone = id_.substring(0, posH) + STRINGS_TABLE[0] + id_.substring(posH + STRINGS_TABLE[1].length(), id_.length());
			}
			final HashMap<String, String> timezones = getTimeZoneAliases();
			final String alias = timezones.get(givenTimezone);
			if (alias == null)
			{
				timezone = TimeZone.getTimeZone(givenTimezone);
			}
			else
			{
				timezone = TimeZone.getTimeZone(alias);
			}
		}
		return timezone;
	}
	/**
	 * Builds the alias map on the first call and returns the same instance afterwards. Keys and
	 * values are STRINGS_TABLE entries, several keys share one value, and a key put twice keeps
	 * its last value.
	 */
	private static HashMap<String, String> getTimeZoneAliases()
	{
		if (TIMEZONE_ALIASES == null)
		{
			TIMEZONE_ALIASES = new HashMap<String, String>(175);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[186], STRINGS_TABLE[251]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[239], STRINGS_TABLE[251]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[91], STRINGS_TABLE[136]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[248], STRINGS_TABLE[53]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[77], STRINGS_TABLE[53]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[70], STRINGS_TABLE[53]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[168], STRINGS_TABLE[80]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[47], STRINGS_TABLE[82]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[146], STRINGS_TABLE[82]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[87], STRINGS_TABLE[159]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[111], STRINGS_TABLE[159]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[81], STRINGS_TABLE[159]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[90], STRINGS_TABLE[159]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[75], STRINGS_TABLE[126]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[224], STRINGS_TABLE[126]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[76], STRINGS_TABLE[213]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[112], STRINGS_TABLE[213]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[74], STRINGS_TABLE[62]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[203], STRINGS_TABLE[237]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[72], STRINGS_TABLE[237]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[49], STRINGS_TABLE[213]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[156], STRINGS_TABLE[213]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[85], STRINGS_TABLE[134]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[104], STRINGS_TABLE[134]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[51], STRINGS_TABLE[164]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[66], STRINGS_TABLE[164]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[243], STRINGS_TABLE[153]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[242], STRINGS_TABLE[153]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[220], STRINGS_TABLE[36]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[210], STRINGS_TABLE[103]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[167], STRINGS_TABLE[169]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[96], STRINGS_TABLE[169]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[216], STRINGS_TABLE[211]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[229], STRINGS_TABLE[211]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[127], STRINGS_TABLE[211]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[122], STRINGS_TABLE[214]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[150], STRINGS_TABLE[214]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[200], STRINGS_TABLE[181]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[140], STRINGS_TABLE[181]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[236], STRINGS_TABLE[209]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[52], STRINGS_TABLE[209]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[191], STRINGS_TABLE[69]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[141], STRINGS_TABLE[69]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[218], STRINGS_TABLE[208]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[255], STRINGS_TABLE[208]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[162], STRINGS_TABLE[106]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[215], STRINGS_TABLE[120]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[89], STRINGS_TABLE[120]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[59], STRINGS_TABLE[155]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[88], STRINGS_TABLE[155]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[163], STRINGS_TABLE[155]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[172], STRINGS_TABLE[155]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[63], STRINGS_TABLE[175]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[189], STRINGS_TABLE[175]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[67], STRINGS_TABLE[117]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[68], STRINGS_TABLE[117]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[99], STRINGS_TABLE[151]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[247], STRINGS_TABLE[178]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[101], STRINGS_TABLE[178]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[95], STRINGS_TABLE[151]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[231], STRINGS_TABLE[151]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[147], STRINGS_TABLE[187]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[184], STRINGS_TABLE[187]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[45], STRINGS_TABLE[78]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[108], STRINGS_TABLE[78]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[113], STRINGS_TABLE[129]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[142], STRINGS_TABLE[129]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[158], STRINGS_TABLE[185]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[109], STRINGS_TABLE[185]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[228], STRINGS_TABLE[118]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[139], STRINGS_TABLE[118]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[202], STRINGS_TABLE[125]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[170], STRINGS_TABLE[42]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[131], STRINGS_TABLE[42]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[225], STRINGS_TABLE[46]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[241], STRINGS_TABLE[42]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[190], STRINGS_TABLE[42]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[240], STRINGS_TABLE[40]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[39], STRINGS_TABLE[234]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[160], STRINGS_TABLE[234]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[212], STRINGS_TABLE[196]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[249], STRINGS_TABLE[196]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[58], STRINGS_TABLE[143]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[165], STRINGS_TABLE[143]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[250], STRINGS_TABLE[195]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[161], STRINGS_TABLE[195]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[198], STRINGS_TABLE[107]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[222], STRINGS_TABLE[107]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[193], STRINGS_TABLE[207]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[182], STRINGS_TABLE[207]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[192], STRINGS_TABLE[233]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[201], STRINGS_TABLE[233]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[149], STRINGS_TABLE[123]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[144], STRINGS_TABLE[123]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[41], STRINGS_TABLE[130]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[110], STRINGS_TABLE[130]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[37], STRINGS_TABLE[73]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[179], STRINGS_TABLE[73]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[206], STRINGS_TABLE[50]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[56], STRINGS_TABLE[50]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[152], STRINGS_TABLE[73]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[43], STRINGS_TABLE[79]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[253], STRINGS_TABLE[79]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[133], STRINGS_TABLE[102]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[235], STRINGS_TABLE[102]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[64], STRINGS_TABLE[115]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[93], STRINGS_TABLE[115]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[188], STRINGS_TABLE[245]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[55], STRINGS_TABLE[245]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[177], STRINGS_TABLE[217]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[71], STRINGS_TABLE[217]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[180], STRINGS_TABLE[221]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[65], STRINGS_TABLE[221]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[44], STRINGS_TABLE[205]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[35], STRINGS_TABLE[205]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[38], STRINGS_TABLE[157]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[124], STRINGS_TABLE[57]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[176], STRINGS_TABLE[57]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[227], STRINGS_TABLE[145]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[148], STRINGS_TABLE[145]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[183], STRINGS_TABLE[252]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[223], STRINGS_TABLE[252]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[226], STRINGS_TABLE[132]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[174], STRINGS_TABLE[132]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[204], STRINGS_TABLE[48]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[105], STRINGS_TABLE[48]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[154], STRINGS_TABLE[86]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[135], STRINGS_TABLE[86]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[98], STRINGS_TABLE[197]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[219], STRINGS_TABLE[197]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[61], STRINGS_TABLE[166]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[92], STRINGS_TABLE[166]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[238], STRINGS_TABLE[232]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[100], STRINGS_TABLE[232]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[173], STRINGS_TABLE[138]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[254], STRINGS_TABLE[138]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[97], STRINGS_TABLE[114]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[171], STRINGS_TABLE[230]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[94], STRINGS_TABLE[230]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[116], STRINGS_TABLE[137]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[54], STRINGS_TABLE[137]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[121], STRINGS_TABLE[194]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[246], STRINGS_TABLE[199]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[128], STRINGS_TABLE[199]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[244], STRINGS_TABLE[119]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[84], STRINGS_TABLE[119]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[108], STRINGS_TABLE[78]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[60], STRINGS_TABLE[78]);
			TIMEZONE_ALIASES.put(STRINGS_TABLE[83], STRINGS_TABLE[78]);
		}
		return TIMEZONE_ALIASES;
	}
}
