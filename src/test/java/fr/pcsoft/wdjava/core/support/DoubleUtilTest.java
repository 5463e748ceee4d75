/*
 * DoubleUtil.isEqual treats two reals as equal within a small tolerance: 0.1+0.2 against 0.3, and
 * gaps of 1e-10 and 1e-7, pass, while gaps of 1e-5 and 0.01 do not.
 */
package fr.pcsoft.wdjava.core.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DoubleUtilTest
{
	@Test
	public void comparesRealsWithinTolerance()
	{
		assertTrue(DoubleUtil.isEqual(0.1 + 0.2, 0.3));
		assertTrue(DoubleUtil.isEqual(2.0000000001, 2));
		assertTrue(DoubleUtil.isEqual(3L, 2.9999999));
		assertFalse(DoubleUtil.isEqual(1.00001, 1.0));
		assertFalse(DoubleUtil.isEqual(5, 5.01));
	}
}
