/*
 * Checks the crypto helpers: crypte/decrypte round trips, the default key of FileCipher, CRC-32
 * against check values and an MD5 digest.
 */
package fr.pcsoft.wdjava.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.crypto.FileCipher;

public class WDAPICryptTest
{
	@Test
	public void crypteDonneUnTexteQueDecrypteRelit()
	{
		final String valeur = "mot de passe FTP : é@1!";
		final WDObjet crypte = WDAPICrypt.crypte(new WDChaineU(valeur), "<CRYPT_PASSWORD>");
		assertNotEquals(valeur, crypte.getString());
		// The encrypted text uses only the Base64 alphabet.
		assertTrue(crypte.getString().matches("[A-Za-z0-9+/=]+"));
		assertEquals(valeur, WDAPICrypt.decrypte(crypte, "<CRYPT_PASSWORD>").getString());
		assertEquals("court", WDAPICrypt.decrypte(WDAPICrypt.crypte(new WDChaineU("court"), "clé"), "clé").getString());
		// A different password must not give back the plaintext; empty input gives empty output.
		assertFalse(valeur.equals(WDAPICrypt.decrypte(crypte, "autre mot de passe").getString()));
		assertEquals("", WDAPICrypt.crypte(new WDChaineU(""), "<CRYPT_PASSWORD>").getString());
	}

	@Test
	public void laCleParDefautDecrypteCeQuElleACrypte()
	{
		final byte[] clair = "donnée de l'application".getBytes();
		final byte[] crypte = FileCipher.encryptDefault(clair);
		assertFalse(Arrays.equals(clair, crypte));
		assertArrayEquals(clair, FileCipher.decryptDefault(crypte));
	}

	@Test
	public void sCalculeCrc32DonneLeCrc32Standard()
	{
		// valeur de contrôle du CRC-32 (IEEE 802.3)
		assertEquals(0xCBF43926, WDAPICrc.sCalculeCrc32(new WDChaineU("123456789")).getInt());
		// Empty input yields 0.
		assertEquals(0, WDAPICrc.sCalculeCrc32(new WDChaineU("")).getInt());
		assertEquals(0x414FA339, WDAPICrc.sCalculeCrc32(new WDBuffer("The quick brown fox jumps over the lazy dog".getBytes())).getInt());
	}

	@Test
	public void hashChaineMD5()
	{
		final byte[] md5 = WDAPIHash.hashChaine(0, new WDBuffer("abc".getBytes())).getDonneeBinaire();
		final StringBuilder hex = new StringBuilder();
		for (byte b : md5)
		{
			// Masking with 0xff keeps negative bytes as two hex digits; for example, (byte) 0x90,
			// which is -112, prints as 90.
			hex.append(String.format("%02x", b & 0xff));
		}
		// The expected value is the MD5 digest of "abc".
		assertEquals("900150983cd24fb0d6963f7d28e17f72", hex.toString());
	}
}
