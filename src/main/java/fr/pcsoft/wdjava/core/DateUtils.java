package fr.pcsoft.wdjava.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Conversion de dates Java vers les chaînes de date-heure WLangage.
 */
public final class DateUtils
{
	private DateUtils()
	{
	}

	/**
	 * Formate une date au format date-heure WLangage AAAAMMJJHHMMSS.
	 */
	public static String formatDate(Date date)
	{
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(date);
	}
}
