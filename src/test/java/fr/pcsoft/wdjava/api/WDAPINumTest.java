/*
 * Checks number formatting and a few math helpers on the WinDev-style value types.
 * numeriqueVersChaine takes a printf-like pattern without the leading percent sign: width, zero
 * padding, precision and the f, d, x or e conversions. The math checks cover the fractional part
 * of a division result and bitwise AND and XOR on ints.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

public class WDAPINumTest
{
	@Test
	public void numeriqueVersChaineSansEtAvecFormat()
	{
		assertEquals("1234", WDAPINum.numeriqueVersChaine(new WDEntier(1234)).getString());
		assertEquals("-15", WDAPINum.numeriqueVersChaine(new WDEntier(-15)).getString());
		assertEquals("3.14", WDAPINum.numeriqueVersChaine(new WDReel(3.14159), ".2f").getString());
		// Width 6 pads "3.14" with two leading spaces; a leading 0 in the pattern pads with zeros
		// instead.
		assertEquals("  3.14", WDAPINum.numeriqueVersChaine(new WDReel(3.14159), "6.2f").getString());
		assertEquals("003.14", WDAPINum.numeriqueVersChaine(new WDReel(3.14159), "06.2f").getString());
		assertEquals("00042", WDAPINum.numeriqueVersChaine(new WDEntier(42), "05d").getString());
		assertEquals("-2.50", WDAPINum.numeriqueVersChaine(new WDReel(-2.5), ".2f").getString());
		// A leading comma in the pattern makes the comma the decimal separator: 1.5 becomes "1,5".
		assertEquals("1,5", WDAPINum.numeriqueVersChaine(new WDReel(1.5), ",1f").getString());
		assertEquals("ff", WDAPINum.numeriqueVersChaine(new WDEntier(255), "x").getString());
		// Sixteen hex digits show -255 is formatted as a 64-bit two's complement value:
		// 0xFFFFFFFFFFFFFF01.
		assertEquals("ffffffffffffff01", WDAPINum.numeriqueVersChaine(new WDEntier(-255), "x").getString());
		assertEquals("0.0001", WDAPINum.numeriqueVersChaine(new WDReel(0.0001), ".4f").getString());
		assertEquals("2.50e-01", WDAPINum.numeriqueVersChaine(new WDReel(0.25), ".2e").getString());
		// An integer is accepted for e format, and the exponent is signed with at least two
		// digits.
		assertEquals("1.00e+03", WDAPINum.numeriqueVersChaine(new WDEntier(1000), ".2e").getString());
	}

	@Test
	public void partieDecimaleDUnQuotient()
	{
		// nombre de pages : une page de plus quand le quotient lignes / lignes par page a une partie décimale
		assertEquals(0.5, WDAPIMath.partieDecimale(new WDEntier(7).opDiv(new WDEntier(2))).getDouble(), 1e-12);
		// An exact quotient, 6 / 3 = 2, must give exactly zero, so no tolerance is allowed.
		assertEquals(0.0, WDAPIMath.partieDecimale(new WDEntier(6).opDiv(new WDEntier(3))).getDouble(), 0.0);
		// The sign is kept: -2.25 gives -0.25, not the 0.75 a floor-based part would give.
		assertEquals(-0.25, WDAPIMath.partieDecimale(new WDReel(-2.25)).getDouble(), 1e-12);
		// 0x1FE & 0xFF keeps the low byte 0xFE, which is 254.
		assertEquals(254, WDAPIMath.etBinaire(0x1FE, 255).getInt());
		// The first operand has its top bit set, so the check also covers negative ints.
		assertEquals(0xEDB88320 ^ 1, WDAPIMath.ouExclusifBinaire(0xEDB88320, 1).getInt());
	}
}
