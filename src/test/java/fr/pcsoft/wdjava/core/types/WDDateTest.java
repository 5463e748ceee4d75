/*
 * Checks date, time, date-time and duration values as digit strings: yyyyMMdd for dates, HHmmss
 * plus two more digits for times. Arithmetic with opPlus and opMoins returns a new value.
 * opIncProp and opDecProp change the object in place, so the later steps of the first test build
 * on each other. Other tests cover date differences across a leap February, weekday number
 * conversion, and zone offsets under a fixed default zone.
 */
package fr.pcsoft.wdjava.core.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.TimeZone;

import org.junit.Test;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.DateTimeUtil;

public class WDDateTest
{
	@Test
	public void datesChainesEtArithmetique()
	{
		WDObjet d = new WDDate();
		// A new WDDate holds today's date.
		assertEquals(LocalDate.now().toString().replace("-", ""), d.getString());
		d.setValeur("20240228");
		// 2024 is a leap year, so 20240228 plus 2 days passes through the 29th to 20240301; d
		// itself stays 20240228.
		assertEquals("20240301", d.opPlus(2).getString());
		assertEquals("20240227", d.opMoins(1).getString());
		assertEquals("", new WDDate("").getString());
		assertTrue(new WDDate("").opEgal(""));
		assertTrue(d.opEgal("20240228"));
		assertTrue(d.opInf(new WDDate("20240301")));
		// 20240301 minus 20240228 is 2 days because of 20240229.
		assertEquals(2, new WDDate("20240301").opMoins(d).getProp(EWDPropriete.PROP_JOUR).getInt());

		d.opIncProp(EWDPropriete.PROP_JOUR, new WDEntier(2));
		assertEquals("20240301", d.getString());
		// A null step decreases by one day: 20240301 becomes 20240229.
		d.opDecProp(EWDPropriete.PROP_JOUR, null);
		assertEquals("20240229", d.getString());
		// Adding 12 months to 20240229 lands on 20250228, the day being clamped because 2025 has
		// no 29 February.
		d.opIncProp(EWDPropriete.PROP_MOIS, new WDEntier(12));
		assertEquals("20250228", d.getString());
		assertEquals(2025, d.getAnnee().getInt());
		// setJour does not normalise: 31 February is stored as is and reported invalid.
		d.setJour(31);
		assertEquals("20250231", d.getString());
		assertFalse(((WDDate) d).isValid());

		WDObjet h = new WDHeure();
		h.setValeur("0010");
		// A four-digit time is padded to eight digits, 00:10:00 with two zero digits.
		assertEquals("00100000", h.getString());
		// 00:10 minus 30 minutes wraps to 23:40 with no date to carry into.
		h.opDecProp(EWDPropriete.PROP_MINUTE, new WDEntier(30));
		assertEquals("23400000", h.getString());
		assertTrue(h.opEgal("2340") && h.opSup(new WDHeure("0830")) && !h.opEgal(""));

		WDObjet dh = new WDDateHeure();
		dh.setValeur("20240101001000");
		assertEquals("2024010100100000", dh.getString());
		// For a date-time the same subtraction crosses midnight and the year: 2024-01-01 00:10
		// becomes 2023-12-31 23:40.
		dh.opDecProp(EWDPropriete.PROP_MINUTE, new WDEntier(30));
		assertEquals("2023123123400000", dh.getString());
		assertEquals("20231231", dh.getPartieDate().getString());
		assertEquals("23400000", dh.getPartieHeure().getString());
		assertEquals(40, dh.getMinute().getInt());
		// Only the time is replaced; the date stays 20231231.
		dh.setPartieHeure(new WDHeure("08300000"));
		assertEquals(8, dh.getTHeure().getInt());
		assertTrue(new WDDateHeure("2024010100000000").opSup(dh));

		WDObjet itemDateHeure = new WDChaineU("20240615143000");
		// A plain 14-digit string is read as a date-time by getPartieDate and getPartieHeure.
		assertEquals("20240615", itemDateHeure.getPartieDate().getString());
		assertEquals(30, itemDateHeure.getPartieHeure().getMinute().getInt());

		WDDuree duree = (WDDuree) new WDDateHeure("20240102120000").opMoins(new WDDateHeure("20240101000000"));
		// The 36-hour gap is written as 1 day followed by 12 hours.
		assertEquals("000000112000000", duree.getString());
		assertEquals(1, duree.getDays());
	}

	@Test
	public void ecartDeDatesApresUnFevrierBissextile()
	{
		// 20 February to 10 March spans 19 days in 2024 and 18 in 2025 because of 29 February; the
		// result has eight digits.
		assertEquals("00000019", DateTimeUtil.getDateDifference(new WDDate("20240220"), new WDDate("20240310")));
		assertEquals("00000018", DateTimeUtil.getDateDifference(new WDDate("20250220"), new WDDate("20250310")));
	}

	@Test
	public void joursDeLaSemaineDansLesDeuxSens()
	{
		// The loop relies on the weekday constants being consecutive from Monday to Sunday.
		for (int jour = DateTimeUtil.WEEKDAY_MONDAY; jour <= DateTimeUtil.WEEKDAY_SUNDAY; jour++)
		{
			assertEquals(jour, DateTimeUtil.toWDDayOfWeek(DateTimeUtil.toCalendarDayOfWeek(jour)));
		}
	}

	@Test
	public void decalageHoraireALaDateDonnee()
	{
		TimeZone zone = TimeZone.getDefault();
		// The default zone is fixed because the expected offsets depend on it; finally restores it
		// so other tests are unaffected.
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
		try
		{
			long janvier2012 = 1326585600000L;
			// At this instant the test expects a four-hour gap between the default zone and UTC,
			// added by one method and removed by the other.
			assertEquals(janvier2012 + 4 * 3600000L, DateTimeUtil.addZoneOffset(janvier2012, TimeZone.getTimeZone("UTC")));
			assertEquals(janvier2012 - 4 * 3600000L, DateTimeUtil.removeZoneOffset(janvier2012, TimeZone.getTimeZone("UTC")));
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}
}
