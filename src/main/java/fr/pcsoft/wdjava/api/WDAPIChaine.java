package fr.pcsoft.wdjava.api;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.StringEscaper;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDReel;

/**
 * Fonctions W-Language sur les chaînes de caractères.
 */
public class WDAPIChaine
{
	/**
	 * Marqueur de fin renvoyé par ExtraitChaîne quand le rang dépasse le nombre de sous-chaînes.
	 */
	public static final String EOT = "\u0004";

	// Options de Position
	public static final int DEPUIS_FIN = 1;
	public static final int MOT_COMPLET = 2;
	public static final int IGNORE_LA_CASSE = 4;

	// Options de ChaîneFormate
	public static final int CC_SANS_ESPACE = 1;

	private static final String ESPACES = " \t\r\n";

	// Nombre en début de chaîne : signe, chiffres, partie décimale (point ou virgule), exposant
	private static final Pattern NOMBRE = Pattern.compile("[ \t\r\n]*([+-]?(?:\\d+|(?=[.,]\\d))([.,]\\d*)?([eE][+-]?\\d+)?)");

	/**
	 * ChaîneConstruit : remplace %1..%n dans le format par les paramètres.
	 */
	public static WDObjet chaineConstruit(WDObjet format)
	{
		return new WDChaineU(StringEscaper.substitute(format.getString()));
	}

	public static WDObjet chaineConstruit(WDObjet format, WDObjet... params)
	{
		final String[] tab = new String[params == null ? 0 : params.length];
		for (int i = 0; i < tab.length; i++)
		{
			tab[i] = params[i] == null ? "" : params[i].getString();
		}
		return new WDChaineU(StringEscaper.substitute(format.getString(), tab));
	}

	public static WDObjet chaineConstruit(WDObjet format, String[] params)
	{
		return new WDChaineU(StringEscaper.substitute(format.getString(), params));
	}

	/**
	 * Val : valeur numérique du début de la chaîne (0 si elle ne commence pas par un nombre).
	 */
	public static WDObjet val(WDObjet valeur)
	{
		final Matcher m = NOMBRE.matcher(valeur.getString());
		if (!m.lookingAt())
		{
			return new WDEntier(0);
		}
		final String nombre = m.group(1).replace(',', '.');
		if (m.group(2) == null && m.group(3) == null)
		{
			try
			{
				final long l = Long.parseLong(nombre);
				if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE)
				{
					return new WDEntier((int) l);
				}
			}
			catch (NumberFormatException e)
			{
				// au-delà des entiers sur 8 octets : valeur réelle
			}
		}
		final WDReel r = new WDReel();
		r.setValeur(Double.parseDouble(nombre));
		return r;
	}

	/**
	 * SansEspace : supprime les espaces, tabulations et retours à la ligne en début et en fin de chaîne.
	 */
	public static WDObjet sansEspace(WDObjet valeur)
	{
		return new WDChaineU(trim(valeur.getString()));
	}

	/**
	 * fRepComplete : ajoute le séparateur de répertoire final s'il manque.
	 */
	public static WDObjet completeRep(String chemin)
	{
		if (chemin.length() == 0 || chemin.endsWith("/") || chemin.endsWith("\\"))
		{
			return new WDChaineU(chemin);
		}
		final char sep = chemin.indexOf('\\') >= 0 && chemin.indexOf('/') < 0 ? '\\' : '/';
		return new WDChaineU(chemin + sep);
	}

	/**
	 * fRepDécomplete : retire le séparateur de répertoire final.
	 */
	public static WDObjet decompleteRep(String chemin)
	{
		String s = chemin;
		if (s.length() > 1 && (s.endsWith("/") || s.endsWith("\\")))
		{
			s = s.substring(0, s.length() - 1);
		}
		return new WDChaineU(s);
	}

	/**
	 * Taille : nombre de caractères.
	 */
	public static WDObjet taille(WDObjet valeur)
	{
		return new WDEntier(valeur.getString().length());
	}

	/**
	 * ExtraitChaîne : sous-chaîne de rang donné (à partir de 1) ; EOT quand le rang dépasse le nombre de sous-chaînes.
	 */
	public static WDObjet extraitChaine(WDObjet valeur, int rang, WDObjet separateur)
	{
		final String s = valeur.getString();
		final String sep = separateur.getString();
		if (rang < 1)
		{
			return new WDChaineU(EOT);
		}
		if (sep.length() == 0)
		{
			return new WDChaineU(rang == 1 ? s : EOT);
		}
		int debut = 0;
		for (int r = 1; r < rang; r++)
		{
			final int pos = s.indexOf(sep, debut);
			if (pos < 0)
			{
				return new WDChaineU(EOT);
			}
			debut = pos + sep.length();
		}
		final int fin = s.indexOf(sep, debut);
		return new WDChaineU(fin < 0 ? s.substring(debut) : s.substring(debut, fin));
	}

	public static WDObjet minuscule(WDObjet valeur)
	{
		return new WDChaineU(valeur.getString().toLowerCase());
	}

	public static WDObjet majuscule(WDObjet valeur)
	{
		return new WDChaineU(valeur.getString().toUpperCase());
	}

	/**
	 * Droite : les n derniers caractères.
	 */
	public static WDObjet droite(WDObjet valeur, int n)
	{
		final String s = valeur.getString();
		if (n <= 0)
		{
			return new WDChaineU("");
		}
		return new WDChaineU(n >= s.length() ? s : s.substring(s.length() - n));
	}

	/**
	 * Gauche : les n premiers caractères.
	 */
	public static WDObjet gauche(WDObjet valeur, int n)
	{
		final String s = valeur.getString();
		if (n <= 0)
		{
			return new WDChaineU("");
		}
		return new WDChaineU(n >= s.length() ? s : s.substring(0, n));
	}

	/**
	 * Milieu : la fin de la chaîne à partir de la position donnée (à partir de 1).
	 */
	public static WDObjet milieu(WDObjet valeur, int debut)
	{
		final String s = valeur.getString();
		return milieu(valeur, debut, Math.max(0, s.length() - Math.max(debut, 1) + 1));
	}

	/**
	 * Milieu : nLongueur caractères à partir de la position donnée (à partir de 1).
	 */
	public static WDObjet milieu(WDObjet valeur, int debut, int longueur)
	{
		final String s = valeur.getString();
		final int d = Math.max(debut, 1) - 1;
		if (d >= s.length() || longueur <= 0)
		{
			return new WDChaineU("");
		}
		return new WDChaineU(s.substring(d, Math.min(s.length(), d + longueur)));
	}

	/**
	 * ChaîneFormate : ccSansEspace (1) supprime les espaces de début et de fin.
	 */
	public static WDObjet chaineFormate(WDObjet valeur, int options)
	{
		String s = valeur.getString();
		if ((options & CC_SANS_ESPACE) != 0)
		{
			s = trim(s);
		}
		return new WDChaineU(s);
	}

	/**
	 * Remplace : remplace toutes les occurrences (recherche sensible à la casse).
	 */
	public static WDObjet remplace(WDObjet valeur, WDObjet recherche, WDObjet remplacement)
	{
		return new WDChaineU(StringEscaper.replace(valeur.getString(), recherche.getString(), remplacement.getString()));
	}

	/**
	 * Asc : code ANSI (Windows-1252) du premier caractère, son code Unicode s'il n'a pas de code ANSI ; 0 pour une
	 * chaîne vide.
	 */
	public static WDObjet asc(WDObjet valeur)
	{
		final String s = valeur.getString();
		if (s.length() == 0)
		{
			return new WDEntier(0);
		}
		final char c = s.charAt(0);
		if (c < 0x80)
		{
			return new WDEntier(c);
		}
		final byte[] b = String.valueOf(c).getBytes(ansi());
		return new WDEntier(b.length == 1 && b[0] != '?' ? b[0] & 0xFF : c);
	}

	/**
	 * Caract : chaîne d'un caractère de code donné.
	 */
	public static WDObjet caract(int code)
	{
		return new WDChaineU(String.valueOf((char) code));
	}

	/**
	 * Position : position (à partir de 1) de la recherche, 0 si elle est absente.
	 */
	public static WDObjet position(WDObjet valeur, WDObjet recherche)
	{
		return position(valeur, recherche, 1, 0);
	}

	public static WDObjet position(WDObjet valeur, WDObjet recherche, int debut, int options)
	{
		String s = valeur.getString();
		String r = recherche.getString();
		if (r.length() == 0 || s.length() == 0)
		{
			return new WDEntier(0);
		}
		if ((options & IGNORE_LA_CASSE) != 0)
		{
			s = s.toLowerCase();
			r = r.toLowerCase();
		}
		final boolean bDepuisFin = (options & DEPUIS_FIN) != 0;
		int pos;
		if (bDepuisFin)
		{
			pos = debut <= 0 ? s.length() - 1 : Math.min(debut - 1, s.length() - 1);
			pos = s.lastIndexOf(r, pos);
		}
		else
		{
			pos = s.indexOf(r, debut <= 0 ? 0 : debut - 1);
		}
		while (pos >= 0 && (options & MOT_COMPLET) != 0 && !motComplet(s, pos, r.length()))
		{
			pos = bDepuisFin ? (pos == 0 ? -1 : s.lastIndexOf(r, pos - 1)) : s.indexOf(r, pos + 1);
		}
		return new WDEntier(pos + 1);
	}

	/**
	 * VérifieExpressionRégulière : vrai si toute la chaîne correspond à l'expression.
	 */
	public static WDObjet verifieExpressionReguliere(WDObjet valeur, String expression)
	{
		try
		{
			return new WDBooleen(Pattern.compile(expression, Pattern.DOTALL).matcher(valeur.getString()).matches());
		}
		catch (PatternSyntaxException e)
		{
			return new WDBooleen(false);
		}
	}

	/**
	 * AnsiVersUnicode : le buffer ANSI (Windows-1252) lu en chaîne.
	 */
	public static WDObjet ansiVersUnicode(WDObjet valeur)
	{
		if (valeur.isChaine())
		{
			return new WDChaineU(valeur.getString());
		}
		final byte[] octets = valeur.getDonneeBinaire();
		final StringBuilder sb = new StringBuilder(octets.length);
		final Charset cs = ansi();
		for (byte b : octets)
		{
			// les octets sans caractère en Windows-1252 gardent leur code, comme sous Windows
			final String c = new String(new byte[] {b}, cs);
			sb.append(c.length() == 1 && c.charAt(0) != '\uFFFD' ? c.charAt(0) : (char) (b & 0xFF));
		}
		return new WDChaineU(sb.toString());
	}

	/**
	 * UnicodeVersAnsi : la chaîne ramenée aux caractères ANSI (Windows-1252).
	 */
	public static WDObjet UnicodeVersAnsi(WDObjet valeur)
	{
		final Charset cs = ansi();
		return new WDChaineU(new String(valeur.getString().getBytes(cs), cs));
	}

	/**
	 * ChaîneOccurrence : nombre d'occurrences (sans recouvrement).
	 */
	public static WDObjet chaineOccurrence(WDObjet valeur, WDObjet recherche)
	{
		final String s = valeur.getString();
		final String r = recherche.getString();
		int nb = 0;
		if (r.length() > 0)
		{
			int pos = s.indexOf(r);
			while (pos >= 0)
			{
				nb++;
				pos = s.indexOf(r, pos + r.length());
			}
		}
		return new WDEntier(nb);
	}

	public static WDObjet chaineCommencePar(WDObjet valeur, WDObjet prefixe)
	{
		return new WDBooleen(valeur.getString().startsWith(prefixe.getString()));
	}

	/**
	 * ChaîneSupprime : supprime toutes les occurrences.
	 */
	public static WDObjet chaineSupprime(WDObjet valeur, WDObjet aSupprimer)
	{
		return new WDChaineU(StringEscaper.replace(valeur.getString(), aSupprimer.getString(), ""));
	}

	static String trim(String s)
	{
		int debut = 0;
		int fin = s.length();
		while (debut < fin && ESPACES.indexOf(s.charAt(debut)) >= 0)
		{
			debut++;
		}
		while (fin > debut && ESPACES.indexOf(s.charAt(fin - 1)) >= 0)
		{
			fin--;
		}
		return s.substring(debut, fin);
	}

	private static boolean motComplet(String s, int pos, int longueur)
	{
		final boolean avant = pos == 0 || !Character.isLetterOrDigit(s.charAt(pos - 1)) && s.charAt(pos - 1) != '_';
		final int fin = pos + longueur;
		final boolean apres = fin >= s.length() || !Character.isLetterOrDigit(s.charAt(fin)) && s.charAt(fin) != '_';
		return avant && apres;
	}

	private static Charset ansi()
	{
		return Charset.forName("windows-1252");
	}
}
