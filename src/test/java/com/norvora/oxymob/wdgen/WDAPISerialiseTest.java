/*
 * Checks that structures and classes from the generated application code survive a trip through a
 * binary buffer. The first test fills a structure, passes it to WDAPISerialise.serialise, then
 * reads it back into a new instance with deserialise, giving both calls the same buffer and the
 * same 512 argument. The second test uses the class's own serialise and deserialise methods, which
 * carry a CRC over the error messages. It then alters the serialised bytes to show that the CRC
 * check rejects a changed message.
 */
package com.norvora.oxymob.wdgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

import fr.pcsoft.wdjava.api.WDAPISerialise;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDEntier;

public class WDAPISerialiseTest
{
	@Test
	public void serialiseRelitUneStructureDeLApplication()
	{
		final GWDCSTR_ActionParametre source = new GWDCSTR_ActionParametre();
		source.mWD_ID_ACTION.setValeur(4521);
		// The serial number has non-ASCII characters, so the round trip also checks that string
		// encoding is kept.
		source.mWD_NUM_SERIE.setValeur("BT-0042 « é »");
		source.mWD_DATE_ACTION.setValeur("2024031508301500");
		source.mWD_NIVEAU_CUVE.setValeur(0.75);
		source.mWD_SCAN_LOT_MANUEL.setValeur(true);

		final WDObjet buffer = new WDBuffer();
		WDAPISerialise.serialise(source, buffer, 512);
		assertTrue(buffer.getDonneeBinaire().length > 0);

		final GWDCSTR_ActionParametre relu = new GWDCSTR_ActionParametre();
		// Reads into a fresh instance, so every value asserted below must come from the buffer.
		WDAPISerialise.deserialise(relu, buffer, 512);
		assertEquals(4521, relu.mWD_ID_ACTION.getInt());
		assertEquals("BT-0042 « é »", relu.mWD_NUM_SERIE.getString());
		assertEquals("2024031508301500", relu.mWD_DATE_ACTION.getString());
		assertEquals(0.75, relu.mWD_NIVEAU_CUVE.getDouble(), 1e-9);
		assertTrue(relu.mWD_SCAN_LOT_MANUEL.getBoolean());
		// This field is never set on the source, so it must still read as 0 after reading the
		// buffer back.
		assertEquals(0, relu.mWD_ID_LOT.getInt());
	}

	@Test
	public void uneClasseSerialiseeSeRelitAvecUnCrcValide()
	{
		final GWDCcl_SerializedClass source = new GWDCcl_SerializedClass();
		// The message array is indexed from 1, and the second message carries accented and euro
		// characters.
		source.mWD_zaasErrorMessage.get(new WDEntier(1)).setValeur("Erreur réseau");
		source.mWD_zaasErrorMessage.get(new WDEntier(2)).setValeur("Délai dépassé (5 €)");
		source.mWD_znStatus.setValeur(1);
		// les deux calculs de CRC de la classe (CRC-32 écrit en W-Langage, sCalculeCrc32) donnent la même valeur
		assertEquals(source.fWD_nComputeCrc(new WDEntier(2)).getInt(), source.fWD_nComputeCrc(new WDEntier(1)).getInt());

		final WDObjet buffer = source.fWD_buffSerialize();
		final GWDCcl_SerializedClass relu = new GWDCcl_SerializedClass();
		// Deserialising returns true only when the stored CRC matches the messages read back.
		assertTrue(relu.fWD_bDeserialize(buffer).getBoolean());
		// The messages come back joined by CRLF, in index order.
		assertEquals("Erreur réseau\r\nDélai dépassé (5 €)", relu.fWD_sGetErrorMessage().getString());
		assertEquals(1, relu.fWD_nGetStatusCode().getInt());

		// le CRC couvre les messages : un message falsifié est refusé
		final byte[] falsifie = new String(buffer.getDonneeBinaire(), StandardCharsets.ISO_8859_1).replace("Erreur", "Succes").getBytes(StandardCharsets.ISO_8859_1);
		// The ISO-8859-1 round trip maps each byte to one char and back, and both words have six
		// letters, so only the message bytes change and the refusal must come from the CRC.
		assertFalse(new GWDCcl_SerializedClass().fWD_bDeserialize(new WDBuffer(falsifie)).getBoolean());
	}
}
