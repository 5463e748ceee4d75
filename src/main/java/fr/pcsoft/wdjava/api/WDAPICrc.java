package fr.pcsoft.wdjava.api;

import java.util.zip.CRC32;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDEntier;

/**
 * Fonctions W-Language de calcul de CRC.
 */
public class WDAPICrc
{
	/**
	 * sCalculeCrc32 : CRC-32 standard (polynôme 0xEDB88320) des octets de la chaîne, en entier signé sur 4 octets.
	 * Une chaîne est prise dans son codage ANSI (Windows-1252), un buffer tel quel.
	 */
	public static WDObjet sCalculeCrc32(WDObjet valeur)
	{
		final byte[] octets = valeur.isChaine() ? valeur.getString().getBytes(java.nio.charset.Charset.forName("windows-1252")) : valeur.getDonneeBinaire();
		final CRC32 crc = new CRC32();
		crc.update(octets, 0, octets.length);
		return new WDEntier((int) crc.getValue());
	}
}
