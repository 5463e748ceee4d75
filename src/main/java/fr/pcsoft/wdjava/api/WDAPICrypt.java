package fr.pcsoft.wdjava.api;

import java.nio.charset.Charset;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.crypto.FileCipher;
import fr.pcsoft.wdjava.crypto.NamedCipher;

/**
 * Fonctions W-Language de cryptage symétrique.
 * <br>
 * Crypte chiffre en AES avec le mot de passe et rend le résultat en Base64 (texte imprimable, qui peut être écrit
 * dans un fichier INI) ; Decrypte fait l'inverse.
 */
public class WDAPICrypt
{
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final Charset ASCII = Charset.forName("US-ASCII");

	/**
	 * Crypte : chaîne cryptée (Base64) de la valeur.
	 */
	public static WDObjet crypte(WDObjet valeur, String motDePasse)
	{
		try
		{
			final byte[] crypte = FileCipher.encrypt(valeur.getString().getBytes(UTF8), motDePasse, FileCipher.TYPE_AES);
			return new WDChaineU(new String(crypte, ASCII));
		}
		catch (NamedCipher e)
		{
			return new WDChaineU("");
		}
	}

	/**
	 * Decrypte : valeur d'origine d'une chaîne donnée par {@link #crypte(WDObjet, String)} ; chaîne vide si elle ne
	 * se décrypte pas avec ce mot de passe.
	 */
	public static WDObjet decrypte(WDObjet valeur, String motDePasse)
	{
		try
		{
			final byte[] clair = FileCipher.decrypt(valeur.getString().trim().getBytes(ASCII), motDePasse, FileCipher.TYPE_AES);
			return new WDChaineU(new String(clair, UTF8));
		}
		catch (NamedCipher e)
		{
			return new WDChaineU("");
		}
	}
}
