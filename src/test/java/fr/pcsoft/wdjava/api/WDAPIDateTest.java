/*
 * Checks WDAPIDate's validation, conversion and formatting of W-Langage dates and times. These are
 * digit strings: YYYYMMDD for dates, HHMMSSCC down to hundredths for times, and the two run
 * together for date-times. Masks such as JJ/MM/AAAA drive parsing and display. The last test sets
 * the default Java time zone to Paris and always restores it, because local-to-UTC conversion uses
 * that default.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDHeure;

public class WDAPIDateTest
{
	private static WDChaineU s(String v)
	{
		return new WDChaineU(v);
	}

	@Test
	public void dateValideRefuseLesDatesQuiNExistentPas()
	{
		// 29 February passes in a leap year and fails in a year that is not one.
		assertTrue(WDAPIDate.dateValide(s("20240229")).getBoolean());
		assertFalse(WDAPIDate.dateValide(s("20230229")).getBoolean());
		assertFalse(WDAPIDate.dateValide(s("")).getBoolean());
		// Only the digit form is accepted, so a slash-separated date is invalid even if the day
		// exists.
		assertFalse(WDAPIDate.dateValide(s("01/02/2024")).getBoolean());
		assertTrue(WDAPIDate.dateValide(new WDDate("20241231")).getBoolean());
		assertTrue(WDAPIDate.heureValide(s("235959")).getBoolean());
		// Hour 24 does not exist, so this time is rejected.
		assertFalse(WDAPIDate.heureValide(s("2460")).getBoolean());
		assertTrue(WDAPIDate.dateheureValide(s("20240101083000")).getBoolean());
		assertFalse(WDAPIDate.dateheureValide(s("20241301083000")).getBoolean());
	}

	@Test
	public void chaineVersDateEtDateVersChaineAvecLesMasquesDeLApplication()
	{
		assertEquals("20240315", WDAPIDate.chaineVersDate("15/03/2024", "JJ/MM/AAAA").getString());
		assertEquals("20240315", WDAPIDate.chaineVersDate("15032024", "JJMMAAAA").getString());
		assertEquals("20240315", WDAPIDate.chaineVersDate("20240315", "AAAAMMJJ").getString());
		// An impossible date such as 31 February parses to an empty string instead of rolling over
		// into March.
		assertEquals("", WDAPIDate.chaineVersDate("31/02/2024", "JJ/MM/AAAA").getString());
		assertEquals("", WDAPIDate.chaineVersDate("", "JJ/MM/AAAA").getString());
		assertEquals("05/01/2024", WDAPIDate.dateVersChaine(s("20240105")).getString());
		assertEquals("05/01/2024", WDAPIDate.dateVersChaine(new WDDate("20240105")).getString());
		// JJJJ gives the weekday name, J the day without a leading zero and MMMM the month name,
		// all capitalised.
		assertEquals("Vendredi 5 Janvier 2024", WDAPIDate.dateVersChaine(s("20240105"), "JJJJ J MMMM AAAA").getString());
		assertEquals("", WDAPIDate.dateVersChaine(s("")).getString());
		// With no mask, a time prints as HH:MM:SS:CC.
		assertEquals("08:05:09:07", WDAPIDate.heureVersChaine(new WDHeure("08050907")).getString());
		assertEquals("08:05", WDAPIDate.heureVersChaine(s("0805"), "HH:MM").getString());
	}

	@Test
	public void dateVersEntierCompteLesJoursDepuis1800()
	{
		// Day 1 is the first of January 1800. A hundred years on that date gives 100 × 365 + 24
		// leap days (1800 and 1900 are not leap years) = 36524 days, plus 1, which is 36525.
		assertEquals(1, WDAPIDate.dateVersEntier(s("18000101")).getInt());
		assertEquals(36525, WDAPIDate.dateVersEntier(s("19000101")).getInt());
		// January has 31 days, so the gap between the firsts of January and February is 31.
		assertEquals(31, WDAPIDate.dateVersEntier(s("20240201")).getInt() - WDAPIDate.dateVersEntier(s("20240101")).getInt());
	}

	@Test
	public void dateSysEtHeureSysSontAuFormatWLangage()
	{
		assertTrue(WDAPIDate.dateSys().getString().matches("[0-9]{8}"));
		assertTrue(WDAPIDate.dateValide(WDAPIDate.dateDuJour()).getBoolean());
		// heureSys also returns eight digits, so it includes hundredths of a second.
		assertTrue(WDAPIDate.heureSys().getString().matches("[0-9]{8}"));
		assertTrue(WDAPIDate.heureValide(WDAPIDate.maintenant()).getBoolean());
	}

	@Test
	public void dateHeureLocaleVersUTCRetireLeDecalageHoraire()
	{
		final TimeZone tz = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try
		{
			// In winter Paris is UTC+1, so 08:30 local becomes 07:30 UTC.
			assertEquals("2024011507300000", WDAPIDate.DateHeureLocaleVersUTC(s("2024011508300000")).getString());
			// In summer Paris is UTC+2, so 08:30 local becomes 06:30 UTC.
			assertEquals("2024071506300000", WDAPIDate.DateHeureLocaleVersUTC(s("2024071508300000")).getString());
		}
		finally
		{
			// Restoring the previous zone keeps the change from reaching other tests in the same
			// JVM.
			TimeZone.setDefault(tz);
		}
	}
}
