package fr.pcsoft.wdjava.core.support;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Fonctions utilitaires sur les chaînes : remplacement, construction (%1..%n), comparaison selon les options
 * W-Language, normalisation des noms, encodage Base64 des buffers.
 */
public class StringEscaper
{
	// Options de comparaison et de remplacement (constantes W-Language)
	public static final int SANS_CASSE = 1;
	public static final int SANS_ACCENT = 4;
	public static final int SANS_CASSE_NI_ACCENT = 16;

	private static final String ID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	private static final SecureRandom RANDOM = new SecureRandom();

	/**
	 * Renvoie vrai si la chaîne est nulle ou vide.
	 */
	public static boolean isEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	public static boolean isNullOrEmpty(String s)
	{
		return s == null || s.length() == 0;
	}

	/**
	 * Remplace toutes les occurrences de _sRecherche par _sRemplacement (recherche littérale).
	 * Une recherche vide laisse la chaîne inchangée.
	 */
	public static String replace(String s, String sRecherche, String sRemplacement)
	{
		if (s == null || isEmpty(sRecherche))
		{
			return s;
		}
		return s.replace(sRecherche, sRemplacement == null ? "" : sRemplacement);
	}

	public static String replaceAll(String s, String sRecherche, String sRemplacement)
	{
		return replace(s, sRecherche, sRemplacement);
	}

	public static String substitute(String s, String sRecherche, String sRemplacement)
	{
		return replace(s, sRecherche, sRemplacement);
	}

	public static String escape(String s, String sRecherche, String sRemplacement)
	{
		return replace(s, sRecherche, sRemplacement);
	}

	/**
	 * Remplacement avec les options de comparaison W-Language (casse, accents).
	 */
	public static String replaceWithOptions(String s, String sRecherche, String sRemplacement, int nOptions)
	{
		if (s == null || isEmpty(sRecherche))
		{
			return s;
		}
		if (!ignoreCase(nOptions) && (nOptions & SANS_ACCENT) == 0)
		{
			return replace(s, sRecherche, sRemplacement);
		}
		final String source = fold(s, nOptions);
		final String cible = fold(sRecherche, nOptions);
		final StringBuilder sb = new StringBuilder(s.length());
		int debut = 0;
		int pos;
		while ((pos = source.indexOf(cible, debut)) >= 0)
		{
			sb.append(s, debut, pos).append(sRemplacement);
			debut = pos + cible.length();
		}
		sb.append(s.substring(debut));
		return sb.toString();
	}

	/**
	 * Construit une chaîne en remplaçant %1..%n par les paramètres (ChaîneConstruit).
	 * %% donne un %, un % qui n'est pas suivi d'un chiffre est conservé.
	 */
	public static String substitute(String sFormat, String... tabParams)
	{
		if (sFormat == null)
		{
			return "";
		}
		final StringBuilder sb = new StringBuilder(sFormat.length() + 16);
		final int n = sFormat.length();
		for (int i = 0; i < n; i++)
		{
			final char c = sFormat.charAt(i);
			if (c == '%' && i + 1 < n)
			{
				final char suivant = sFormat.charAt(i + 1);
				if (suivant == '%')
				{
					sb.append('%');
					i++;
					continue;
				}
				if (suivant >= '1' && suivant <= '9')
				{
					int j = i + 1;
					int rang = 0;
					while (j < n && Character.isDigit(sFormat.charAt(j)) && (rang * 10 + (sFormat.charAt(j) - '0')) <= (tabParams == null ? 0 : tabParams.length))
					{
						rang = rang * 10 + (sFormat.charAt(j) - '0');
						j++;
					}
					if (rang >= 1 && tabParams != null && rang <= tabParams.length)
					{
						final String p = tabParams[rang - 1];
						sb.append(p == null ? "" : p);
						i = j - 1;
						continue;
					}
					if (rang == 0)
					{
						// paramètre absent : le marqueur disparaît
						j = i + 1;
						while (j < n && Character.isDigit(sFormat.charAt(j)))
						{
							j++;
						}
						i = j - 1;
						continue;
					}
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	public static String format(String sFormat, String[] tabParams)
	{
		return substitute(sFormat, tabParams);
	}

	public static String formatArgs(String sFormat, String[] tabParams)
	{
		return substitute(sFormat, tabParams);
	}

	/**
	 * Comparaison de deux chaînes avec les options W-Language : < 0, 0 ou > 0.
	 */
	public static int compare(String s1, String s2, int nOptions)
	{
		if (s1 == null)
		{
			s1 = "";
		}
		if (s2 == null)
		{
			s2 = "";
		}
		return fold(s1, nOptions).compareTo(fold(s2, nOptions));
	}

	/**
	 * Nom normalisé : sans accents et en minuscules.
	 */
	public static String normalize(String s)
	{
		if (s == null)
		{
			return "";
		}
		return removeAccents(s).toLowerCase();
	}

	public static String normalize(String s, int nOptions, int nDebut)
	{
		if (s == null)
		{
			return "";
		}
		final String r = nDebut > 0 && nDebut < s.length() ? s.substring(nDebut) : s;
		return fold(r, nOptions == 0 ? SANS_CASSE_NI_ACCENT : nOptions);
	}

	/**
	 * Nom d'élément sans accents (noms de fichiers, rubriques, noeuds).
	 */
	public static String escape(String s)
	{
		if (s == null)
		{
			return "";
		}
		return removeAccents(s);
	}

	/**
	 * Texte JSON : avec bAsciiSeulement, les caractères hors ASCII deviennent des séquences \\uXXXX (valables dans
	 * les chaînes JSON, seuls endroits où ils peuvent apparaître) ; sinon le texte est rendu tel quel.
	 */
	public static String escape(String s, boolean bAsciiSeulement)
	{
		if (s == null || !bAsciiSeulement)
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++)
		{
			final char c = s.charAt(i);
			if (c < 0x80)
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	/**
	 * Remplace les séquences d'échappement (\\n, \\t, \\uXXXX...) par leurs caractères.
	 */
	public static String unescape(String s)
	{
		if (s == null || s.indexOf('\\') < 0)
		{
			return s;
		}
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length())
			{
				c = s.charAt(++i);
				switch (c)
				{
					case 'n':
						sb.append('\n');
						break;
					case 'r':
						sb.append('\r');
						break;
					case 't':
						sb.append('\t');
						break;
					case 'b':
						sb.append('\b');
						break;
					case 'f':
						sb.append('\f');
						break;
					case 'u':
						if (i + 4 < s.length())
						{
							sb.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
							i += 4;
						}
						break;
					default:
						sb.append(c);
				}
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Première lettre en majuscule (noms de jours et de mois).
	 */
	public static String formatName(String s)
	{
		if (isEmpty(s))
		{
			return s;
		}
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * Complète la chaîne à droite avec le motif jusqu'à la longueur voulue.
	 */
	public static String pad(String s, int nLongueur, String sMotif)
	{
		if (s == null)
		{
			s = "";
		}
		if (isEmpty(sMotif))
		{
			sMotif = "0";
		}
		final StringBuilder sb = new StringBuilder(s);
		while (sb.length() < nLongueur)
		{
			sb.append(sMotif);
		}
		return sb.length() > nLongueur ? sb.substring(0, Math.max(nLongueur, s.length())) : sb.toString();
	}

	/**
	 * Chiffre de contrôle (Luhn) d'une suite de chiffres.
	 */
	public static String checkDigit(String s)
	{
		int somme = 0;
		boolean doubler = true;
		for (int i = s.length() - 1; i >= 0; i--)
		{
			final char c = s.charAt(i);
			if (c < '0' || c > '9')
			{
				continue;
			}
			int d = c - '0';
			if (doubler)
			{
				d *= 2;
				if (d > 9)
				{
					d -= 9;
				}
			}
			somme += d;
			doubler = !doubler;
		}
		return String.valueOf((10 - somme % 10) % 10);
	}

	/**
	 * Identifiant aléatoire de la longueur donnée (lettres et chiffres).
	 */
	public static String generateId(int nLongueur)
	{
		final StringBuilder sb = new StringBuilder(nLongueur);
		for (int i = 0; i < nLongueur; i++)
		{
			sb.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * Découpe une liste de noms séparés par des virgules ou des points-virgules.
	 */
	public static String[] split(String s)
	{
		if (s == null)
		{
			return new String[0];
		}
		if (s.indexOf(',') < 0 && s.indexOf(';') < 0 && s.indexOf('.') >= 0)
		{
			return s.split("\\.");
		}
		return s.split("[,;]");
	}

	/**
	 * Découpe une liste de fichiers séparés par des tabulations, des retours à la ligne ou des points-virgules.
	 */
	public static String[] splitList(String s)
	{
		if (s == null)
		{
			return new String[0];
		}
		final ArrayList<String> liste = new ArrayList<String>();
		for (String e : s.split("[\t\r\n;]"))
		{
			if (e.length() > 0)
			{
				liste.add(e);
			}
		}
		return liste.toArray(new String[liste.size()]);
	}

	/**
	 * Expression régulière équivalente à un masque de fichiers (* et ?).
	 */
	public static String wildcardToRegex(String sMasque, boolean bComplet)
	{
		final StringBuilder sb = new StringBuilder();
		if (bComplet)
		{
			sb.append('^');
		}
		for (int i = 0; i < sMasque.length(); i++)
		{
			final char c = sMasque.charAt(i);
			if (c == '*')
			{
				sb.append(".*");
			}
			else if (c == '?')
			{
				sb.append('.');
			}
			else
			{
				sb.append(Pattern.quote(String.valueOf(c)));
			}
		}
		if (bComplet)
		{
			sb.append('$');
		}
		return sb.toString();
	}

	/**
	 * Encode un buffer en Base64.
	 */
	public static byte[] encode(byte[] data)
	{
		try
		{
			return Base64Encoder.encode(data);
		}
		catch (IOException e)
		{
			return new byte[0];
		}
	}

	/**
	 * Décode un buffer Base64.
	 */
	public static byte[] decode(byte[] data)
	{
		try
		{
			return Base64.decode(data);
		}
		catch (IOException e)
		{
			return new byte[0];
		}
	}

	/**
	 * Supprime les accents d'une chaîne.
	 */
	public static String removeAccents(String s)
	{
		final String d = Normalizer.normalize(s, Normalizer.Form.NFD);
		final StringBuilder sb = new StringBuilder(d.length());
		for (int i = 0; i < d.length(); i++)
		{
			final char c = d.charAt(i);
			if (Character.getType(c) != Character.NON_SPACING_MARK)
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static boolean ignoreCase(int nOptions)
	{
		return (nOptions & (SANS_CASSE | SANS_CASSE_NI_ACCENT)) != 0;
	}

	private static String fold(String s, int nOptions)
	{
		String r = s;
		if ((nOptions & (SANS_ACCENT | SANS_CASSE_NI_ACCENT)) != 0)
		{
			r = removeAccents(r);
		}
		if (ignoreCase(nOptions))
		{
			r = r.toLowerCase();
		}
		return r;
	}
}
