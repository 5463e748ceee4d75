/*
 * Checks two helpers from the application's date and maths classes. One returns the current time
 * in universal time, and the other compares two values with an operator given as text, across
 * mixed types.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.TimeZone;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

public class GWDCcl_DateTimeMathTest
{
	@Test
	public void dtGetGMTTimeDonneLHeureUniverselle()
	{
		// The default time zone is switched to one that differs from UTC, so the test fails if
		// local time is returned. The finally block restores the zone even if an assertion fails.
		final TimeZone tz = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
		try
		{
			final WDObjet gmt = GWDCcl_DateTime.fWD_dtGetGMTTime();
			final String s = gmt.getString();
			// The value is a run of 16 or 17 digits. Only the first 14 are read, as year, month,
			// day, hour, minute and second.
			assertTrue(s, s.matches("[0-9]{16,17}"));
			final LocalDateTime lu = LocalDateTime.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)),
					Integer.parseInt(s.substring(6, 8)), Integer.parseInt(s.substring(8, 10)), Integer.parseInt(s.substring(10, 12)),
					Integer.parseInt(s.substring(12, 14)));
			final LocalDateTime utc = LocalDateTime.now(ZoneOffset.UTC);
			// A gap of up to five seconds is allowed between the helper's clock reading and this
			// one.
			assertTrue(lu + " / " + utc, Math.abs(ChronoUnit.SECONDS.between(lu, utc)) < 5);
		}
		finally
		{
			TimeZone.setDefault(tz);
		}
	}

	@Test
	public void gbCompareSuitLesReglesDeComparaisonWLangage()
	{
		// The operator is text. Values of different types are compared, so the string "12" equals
		// the integer 12, and a strict ">" is false between equal values.
		assertTrue(GWDCCL_Math.fWD_gbCompare(new WDEntier(3), new WDChaineU("<"), new WDEntier(10)).getBoolean());
		assertTrue(GWDCCL_Math.fWD_gbCompare(new WDReel(2.5), new WDChaineU(">="), new WDEntier(2)).getBoolean());
		assertTrue(GWDCCL_Math.fWD_gbCompare(new WDChaineU("12"), new WDChaineU("="), new WDEntier(12)).getBoolean());
		assertFalse(GWDCCL_Math.fWD_gbCompare(new WDEntier(12), new WDChaineU(">"), new WDEntier(12)).getBoolean());
		assertTrue(GWDCCL_Math.fWD_gbCompare(new WDDate("20240101"), new WDChaineU("<="), new WDDate("20240102")).getBoolean());
	}
}
