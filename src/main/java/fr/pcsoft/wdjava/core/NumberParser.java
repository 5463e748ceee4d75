package fr.pcsoft.wdjava.core;

import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDuree;

import java.nio.charset.Charset;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Conversions entre nombres, dates et chaînes au format WLangage.
 */
public final class NumberParser
{
	/**
	 * Jeu de caractères ANSI des chaînes WLangage.
	 */
	private static final Charset ANSI = Charset.forName("windows-1252");

	private NumberParser()
	{
	}

	private static String formater(String strFormat, Date date)
	{
		return new SimpleDateFormat(strFormat, Locale.US).format(date);
	}

	/**
	 * Applique une clé par ou exclusif, caractère par caractère.
	 */
	public static String applyKey(String s, String strCle)
	{
		if (s == null || strCle == null || strCle.length() == 0)
		{
			return s;
		}
		final char[] tab = s.toCharArray();
		for (int i = 0; i < tab.length; i++)
		{
			tab[i] = (char) (tab[i] ^ strCle.charAt(i % strCle.length()));
		}
		return new String(tab);
	}

	/**
	 * Décode une chaîne encodée en base 64 (rendue telle quelle si elle n'est pas encodée).
	 */
	public static String decode(String s)
	{
		try
		{
			return new String(Base64.getDecoder().decode(s.trim()), ANSI);
		}
		catch (IllegalArgumentException e)
		{
			return s;
		}
	}

	public static String bytesToString(byte[] tabOctets, String strCharset)
	{
		if (tabOctets == null)
		{
			return "";
		}
		try
		{
			return new String(tabOctets, strCharset == null || strCharset.length() == 0 ? ANSI : Charset.forName(strCharset));
		}
		catch (IllegalArgumentException e)
		{
			return new String(tabOctets, ANSI);
		}
	}

	public static byte[] toByteArray(String s)
	{
		return s == null ? new byte[0] : s.getBytes(ANSI);
	}

	/**
	 * Date-heure WLangage : AAAAMMJJHHMMSSCCC.
	 */
	public static String dateToString(Date date)
	{
		return formater("yyyyMMddHHmmssSSS", date);
	}

	public static String toDateTimeString(Date date)
	{
		return dateToString(date);
	}

	/**
	 * Date WLangage : AAAAMMJJ.
	 */
	public static String toDateString(Date date)
	{
		return formater("yyyyMMdd", date);
	}

	/**
	 * Heure WLangage : HHMMSSCC.
	 */
	public static String toTimeString(Date date)
	{
		return formater("HHmmss", date) + formater("SSS", date).substring(0, 2);
	}

	public static String formatDate(Date date)
	{
		return toDateString(date);
	}

	public static String formatDateTime(Date date)
	{
		return dateToString(date);
	}

	public static String formatTime(Date date)
	{
		return formater("HHmmssSSS", date);
	}

	public static String formatDate(Timestamp date)
	{
		return toDateString(date);
	}

	public static String formatDateTime(Timestamp date)
	{
		return dateToString(date);
	}

	public static String formatDateTime(Time heure)
	{
		return dateToString(heure);
	}

	public static String formatTime(Time heure)
	{
		return formatTime((Date) heure);
	}

	public static String formatTime(Timestamp date)
	{
		return formatTime((Date) date);
	}

	/**
	 * Texte d'une valeur (chaîne vide pour null), éventuellement en majuscules.
	 */
	public static String format(Object valeur, boolean bMajuscules)
	{
		final String s = valeur == null ? "" : valeur.toString();
		return bMajuscules ? s.toUpperCase(Locale.ROOT) : s;
	}

	public static String formatNumber(int nValeur, int nLongueur)
	{
		return padInt(nValeur, nLongueur);
	}

	public static String zeroPad(int nValeur, int nLongueur)
	{
		return padInt(nValeur, nLongueur);
	}

	/**
	 * Entier complété à gauche par des zéros sur nLongueur chiffres (signe en tête).
	 */
	public static String padInt(int nValeur, int nLongueur)
	{
		final StringBuilder sb = new StringBuilder(Integer.toString(Math.abs(nValeur)));
		while (sb.length() < nLongueur)
		{
			sb.insert(0, '0');
		}
		if (nValeur < 0)
		{
			sb.insert(0, '-');
		}
		return sb.toString();
	}

	public static String intToString(int nValeur)
	{
		return Integer.toString(nValeur);
	}

	public static GregorianCalendar newCalendar()
	{
		return new GregorianCalendar();
	}

	/**
	 * Nom normalisé : sans espaces autour, en minuscules.
	 */
	public static String normalize(String s)
	{
		return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
	}

	/**
	 * Nom de ressource Android tiré d'un nom de fichier : minuscules, sans chemin ni extension, caractères hors [a-z0-9_] remplacés par '_'.
	 */
	public static String toResourceName(String s)
	{
		String strNom = s.replace('\\', '/');
		strNom = strNom.substring(strNom.lastIndexOf('/') + 1);
		final int nPoint = strNom.lastIndexOf('.');
		if (nPoint > 0)
		{
			strNom = strNom.substring(0, nPoint);
		}
		strNom = strNom.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
		if (strNom.length() > 0 && Character.isDigit(strNom.charAt(0)))
		{
			strNom = "_" + strNom;
		}
		return strNom;
	}

	/**
	 * Valeur d'un texte produit par une sérialisation.
	 */
	public static WDObjet parse(String strTexte, String strType)
	{
		return new WDChaineU(strTexte);
	}

	/**
	 * Partie entière lue en tête de chaîne, comme Val() : 0 si la chaîne ne commence pas par un nombre.
	 */
	public static int parseInt(String s)
	{
		return (int) parseLong(s);
	}

	public static long parseLong(String s)
	{
		if (s == null)
		{
			return 0;
		}
		final String t = s.trim();
		int i = 0;
		boolean bNegatif = false;
		if (i < t.length() && (t.charAt(i) == '-' || t.charAt(i) == '+'))
		{
			bNegatif = t.charAt(i) == '-';
			i++;
		}
		long nValeur = 0;
		while (i < t.length() && Character.isDigit(t.charAt(i)))
		{
			nValeur = nValeur * 10 + (t.charAt(i) - '0');
			i++;
		}
		return bNegatif ? -nValeur : nValeur;
	}

	public static short parseShort(String s)
	{
		return (short) parseLong(s);
	}

	/**
	 * Indice affiché à l'utilisateur (base 1) d'un indice interne (base 0).
	 */
	public static int toDisplayIndex(int nIndice)
	{
		return nIndice + 1;
	}

	public static int wrapInt(int nValeur)
	{
		return nValeur;
	}

	/**
	 * Durée lue dans une chaîne de durée WLangage [+-]JJJJJJJHHMMSSCC.
	 */
	public static WDDuree toDuree(String s, String strFormat)
	{
		String t = s == null ? "" : s.trim();
		int nSigne = 1;
		if (t.startsWith("-") || t.startsWith("+"))
		{
			nSigne = t.charAt(0) == '-' ? -1 : 1;
			t = t.substring(1);
		}
		while (t.length() < 15)
		{
			t = "0" + t;
		}
		final int n = t.length();
		final long nJours = parseLong(t.substring(0, n - 8));
		final long nMs = (((nJours * 24 + parseLong(t.substring(n - 8, n - 6))) * 60 + parseLong(t.substring(n - 6, n - 4))) * 60
				+ parseLong(t.substring(n - 4, n - 2))) * 1000 + parseLong(t.substring(n - 2)) * 10;
		return new WDDuree(nSigne * nMs);
	}
}
