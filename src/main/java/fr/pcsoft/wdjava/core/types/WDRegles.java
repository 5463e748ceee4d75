/*
 * Applies WLanguage rules for converting, combining and comparing values. Each public operation
 * first resolves both operands through `resoudre`, then gives each one a category with `categorie`
 * and dispatches on the pair of categories. Dates and times go through `decaler` and `instant`.
 * Numbers go through `numerique`, which tries exact long arithmetic first, then monetary
 * `BigDecimal`, then double. Strings become numbers through `prefixeNumerique`. The class holds no
 * state.
 */
package fr.pcsoft.wdjava.core.types;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;

import fr.pcsoft.wdjava.core.WDObjet;

/**
 * Règles W-Langage de conversion, d'opération et de comparaison entre valeurs.
 */
public final class WDRegles
{
	/**
	 * Category codes are used only inside this class. `categorie` tests them in a fixed order, so
	 * a value that passes several tests gets the first one that matches.
	 */
	private static final int NUL = 0;
	private static final int CHAINE = 1;
	private static final int BOOLEEN = 2;
	private static final int NUMERIQUE = 3;
	private static final int DATE = 4;
	private static final int HEURE = 5;
	private static final int DATEHEURE = 6;
	private static final int DUREE = 7;
	private static final int AUTRE = 8;

	private WDRegles()
	{
	}

	/**
	 * @return la valeur finale portée par o (rubrique, champ, propriété...)
	 */
	public static WDObjet resoudre(WDObjet o)
	{
		if (o == null)
		{
			return WDObjet.NULL;
		}
		WDObjet v = o;
		// Follows `getValeur` for at most 16 steps. It stops at a value that returns itself and
		// maps a null link to `WDObjet.NULL`. After 16 steps it returns the last value reached,
		// even if that value does not resolve to itself.
		for (int i = 0; i < 16; i++)
		{
			WDObjet w = v.getValeur();
			if (w == null)
			{
				return WDObjet.NULL;
			}
			if (w == v)
			{
				return v;
			}
			v = w;
		}
		return v;
	}

	private static int categorie(WDObjet v)
	{
		if (v instanceof WDNull || v instanceof WDVoid)
		{
			return NUL;
		}
		// `WDDateHeure` is tested before `WDDate` and `WDHeure`, and strings and buffers before
		// booleans and numbers. A numeric-looking string therefore stays CHAINE here; later rules
		// decide whether it counts as a number.
		if (v instanceof WDDateHeure)
		{
			return DATEHEURE;
		}
		if (v instanceof WDDate)
		{
			return DATE;
		}
		if (v instanceof WDHeure)
		{
			return HEURE;
		}
		if (v instanceof WDDuree)
		{
			return DUREE;
		}
		if (v.isChaine() || v instanceof WDBuffer)
		{
			return CHAINE;
		}
		if (v.isBooleen())
		{
			return BOOLEEN;
		}
		if (v.isNumerique())
		{
			return NUMERIQUE;
		}
		return AUTRE;
	}

	// ----- conversions -----

	public static WDObjet creerReel(double d)
	{
		return new WDReel(d);
	}

	public static WDObjet creerBuffer(byte[] tab)
	{
		return new WDBuffer(tab);
	}

	public static byte[] versOctets(String str)
	{
		// ISO-8859-1 gives one byte per char. Chars above 0xFF cannot be mapped and become the
		// charset's replacement byte.
		return str.getBytes(StandardCharsets.ISO_8859_1);
	}

	public static String depuisOctets(byte[] tab)
	{
		return tab == null ? "" : new String(tab, StandardCharsets.ISO_8859_1);
	}

	/**
	 * Partie numérique qui commence la chaîne ("12abc" : "12", "abc" : ""), virgule acceptée pour le point.
	 */
	private static String prefixeNumerique(String str)
	{
		// Trace for " -3,5e2x": after trim, the sign is kept, then "3", the comma and "5" are
		// read, then "e2" is taken as the exponent. The result is "-3.5e2". An "e" with no digits
		// after it is dropped, so "12e" gives "12".
		String s = str.trim();
		int n = s.length();
		int i = 0;
		if (i < n && (s.charAt(i) == '-' || s.charAt(i) == '+'))
		{
			i++;
		}
		int debutChiffres = i;
		boolean bPoint = false;
		while (i < n)
		{
			char c = s.charAt(i);
			if (c >= '0' && c <= '9')
			{
				i++;
			}
			else if ((c == '.' || c == ',') && !bPoint)
			{
				bPoint = true;
				i++;
			}
			else
			{
				break;
			}
		}
		// A sign alone, a lone separator or no digit at all gives "", which callers read as 0.
		// "5." and ".5" are kept.
		if (i == debutChiffres || (bPoint && i == debutChiffres + 1))
		{
			return "";
		}
		if (i < n && (s.charAt(i) == 'e' || s.charAt(i) == 'E'))
		{
			int j = i + 1;
			if (j < n && (s.charAt(j) == '-' || s.charAt(j) == '+'))
			{
				j++;
			}
			int k = j;
			while (k < n && Character.isDigit(s.charAt(k)))
			{
				k++;
			}
			if (k > j)
			{
				i = k;
			}
		}
		return s.substring(0, i).replace(',', '.');
	}

	public static double versDouble(String str)
	{
		String s = prefixeNumerique(str);
		return s.isEmpty() ? 0 : Double.parseDouble(s);
	}

	public static long versLong(String str)
	{
		String s = prefixeNumerique(str);
		if (s.isEmpty())
		{
			return 0;
		}
		// Integer text is parsed exactly. A value too large for a long throws and falls through to
		// the double path.
		if (s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0)
		{
			try
			{
				return Long.parseLong(s.startsWith("+") ? s.substring(1) : s);
			}
			catch (NumberFormatException e)
			{
				// au-delà de 8 octets : par le réel
			}
		}
		// The cast truncates toward zero ("3,9" gives 3, "-3.9" gives -3). Out-of-range doubles
		// saturate at Long.MIN_VALUE or Long.MAX_VALUE.
		return (long) Double.parseDouble(s);
	}

	/**
	 * @return vrai si v n'est pas une chaîne ou si toute la chaîne est un nombre (la chaîne vide selon bVideNombre)
	 */
	private static boolean isNombre(WDObjet v, int c, boolean bVideNombre)
	{
		if (c != CHAINE)
		{
			return true;
		}
		String s = v.getString().trim();
		// The whole trimmed string must be the numeric prefix: "12abc" is not a number, but "1,5"
		// is.
		return s.isEmpty() ? bVideNombre : prefixeNumerique(s).length() == s.length();
	}

	private static boolean isChaineEntiere(String str)
	{
		String s = prefixeNumerique(str);
		// Fewer than 19 characters keeps the value inside the long range. Only the prefix is
		// checked, so callers must already know the whole string is numeric.
		return s.indexOf('.') < 0 && s.indexOf('e') < 0 && s.indexOf('E') < 0 && s.length() < 19;
	}

	/**
	 * Chaîne vers booléen : "Vrai"/"True" vrai, "Faux"/"False" faux, sinon la valeur numérique non nulle.
	 */
	public static boolean versBooleen(String str)
	{
		String s = str.trim();
		if (s.equalsIgnoreCase("vrai") || s.equalsIgnoreCase("true"))
		{
			return true;
		}
		if (s.equalsIgnoreCase("faux") || s.equalsIgnoreCase("false"))
		{
			return false;
		}
		// Any other text counts by its numeric value: "0,0" and "abc" are false, "2" is true.
		return versDouble(s) != 0;
	}

	/**
	 * Réel vers chaîne : sans zéro inutile ni exposant (2.0 : "2", 0.25 : "0.25").
	 */
	public static String formaterReel(double d)
	{
		if (d == 0 || Double.isNaN(d) || Double.isInfinite(d))
		{
			// Both 0.0 and -0.0 give "0". NaN and infinities keep Java's spelling.
			return d == 0 ? "0" : String.valueOf(d);
		}
		if (d == Math.rint(d) && Math.abs(d) < 1e18)
		{
			// Whole values below 1e18 print through long, so 2.0 gives "2".
			return String.valueOf((long) d);
		}
		// Going through `Double.toString` keeps the shortest decimal form. So 0.1 gives "0.1" and
		// 1e-7 gives "0.0000001", and 1e20 prints as all its digits.
		return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
	}

	/**
	 * @return vrai pour une valeur copiée à l'affectation (chaîne, nombre, booléen, date, heure, durée, Null)
	 */
	public static boolean isValeurSimple(WDObjet v)
	{
		return categorie(v) != AUTRE;
	}

	public static boolean isVide(WDObjet v)
	{
		switch (categorie(v))
		{
			case NUL:
				return true;
			case CHAINE:
				return v.getString().isEmpty();
			case BOOLEEN:
				return !v.getBoolean();
			case NUMERIQUE:
				return v.getDouble() == 0;
			default:
				// Dates, times, durations and objects count as empty when their string form is
				// empty.
				return v.getString().isEmpty();
		}
	}

	/**
	 * Milieu(chaine, position, longueur), position à partir de 1.
	 */
	public static String milieu(String str, int nPosition, int nLongueur)
	{
		// A position below 1 is treated as 1. The end is computed in long so a huge length cannot
		// overflow. Example: ("abcdef", 2, 3) gives start 1, end 4, so "bcd".
		int debut = Math.max(nPosition, 1) - 1;
		if (debut >= str.length() || nLongueur <= 0)
		{
			return "";
		}
		return str.substring(debut, (int) Math.min((long) debut + nLongueur, str.length()));
	}

	/**
	 * Chaîne sans casse, sans accents et sans espaces de début et de fin (égalité souple).
	 */
	public static String sansCasseNiAccent(String str)
	{
		String s = Normalizer.normalize(str.trim(), Normalizer.Form.NFD);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			if (Character.getType(c) != Character.NON_SPACING_MARK)
			{
				sb.append(c);
			}
		}
		// NFD does not split ligatures, so they are expanded after the marks are removed. Example:
		// "  Œuvre " gives "oeuvre".
		return sb.toString().replace("œ", "oe").replace("Œ", "OE").replace("æ", "ae").replace("Æ", "AE").toLowerCase();
	}

	// ----- opérations -----

	private static boolean isEntier(WDObjet v, int nCategorie)
	{
		switch (nCategorie)
		{
			case NUL:
			case BOOLEEN:
				return true;
			case NUMERIQUE:
				return !v.isReel();
			case CHAINE:
				return isChaineEntiere(v.getString());
			default:
				return false;
		}
	}

	private static WDObjet entier(long n)
	{
		// Results that fit in an int become `WDEntier`; larger ones become `WDEntier8`.
		return n == (int) n ? new WDEntier((int) n) : new WDEntier8(n);
	}

	private static WDObjet numerique(WDObjet a, int ca, WDObjet b, int cb, char op)
	{
		if (ca == AUTRE || cb == AUTRE)
		{
			throw new WDErreurType("Opération <" + op + "> impossible entre " + a.getNomType() + " et " + b.getNomType() + ".");
		}
		// Division never takes the integer path, so 7 / 2 gives the real 3.5. On overflow the
		// exact operation throws and the value is recomputed as monetary or real.
		if (op != '/' && isEntier(a, ca) && isEntier(b, cb))
		{
			long x = a.getValeurLong();
			long y = b.getValeurLong();
			try
			{
				switch (op)
				{
					case '+':
						return entier(Math.addExact(x, y));
					case '-':
						return entier(Math.subtractExact(x, y));
					default:
						return entier(Math.multiplyExact(x, y));
				}
			}
			catch (ArithmeticException e)
			{
				// dépassement : en réel
			}
		}
		if (a.isMonetaire() || b.isMonetaire())
		{
			BigDecimal x = decimal(a);
			BigDecimal y = decimal(b);
			switch (op)
			{
				case '+':
					return new WDMonetaire(x.add(y));
				case '-':
					return new WDMonetaire(x.subtract(y));
				case '*':
					return new WDMonetaire(x.multiply(y));
				default:
					if (y.signum() == 0)
					{
						throw new WDErreurType("Division par 0.");
					}
					// Monetary quotients keep 6 decimals, rounded half up: 1 / 3 gives 0.333333.
					return new WDMonetaire(x.divide(y, 6, java.math.RoundingMode.HALF_UP));
			}
		}
		double x = a.getDouble();
		double y = b.getDouble();
		switch (op)
		{
			case '+':
				return new WDReel(x + y);
			case '-':
				return new WDReel(x - y);
			case '*':
				return new WDReel(x * y);
			default:
				if (y == 0)
				{
					throw new WDErreurType("Division par 0.");
				}
				return new WDReel(x / y);
		}
	}

	private static BigDecimal decimal(WDObjet v)
	{
		// Non-monetary values pass through `formaterReel`, so 0.1 becomes exactly 0.1 instead of
		// its binary expansion.
		return v instanceof WDMonetaire ? ((WDMonetaire) v).getMonetaire() : new BigDecimal(formaterReel(v.getDouble()));
	}

	/**
	 * a + b : concaténation si a est une chaîne ou b une chaîne qui n'est pas un nombre, date + jours, date/heure + durée,
	 * addition sinon.
	 */
	public static WDObjet plus(WDObjet a0, WDObjet b0)
	{
		WDObjet a = resoudre(a0);
		WDObjet b = resoudre(b0);
		int ca = categorie(a);
		int cb = categorie(b);
		// Handles an optional string on the right. A `Suivie` (built by `opPlus` as separator +
		// right part) is joined to the left string now. A bare optional separator returns an
		// `EnAttente` that waits for the right part. Example: "a" with ", " and "b" gives "a, b";
		// an empty left side gives "b".
		if (b instanceof WDChaineOptionnelle.Suivie && (ca == CHAINE || ca == NUL))
		{
			return new WDChaineU(((WDChaineOptionnelle.Suivie) b).concatenerA(a.getString()));
		}
		if (b instanceof WDChaineOptionnelle && (ca == CHAINE || ca == NUL))
		{
			return WDChaineOptionnelle.apres(a.getString(), b.getString());
		}
		switch (ca)
		{
			case CHAINE:
				return new WDChaineU(a.getString() + b.getString());
			case NUL:
				// Null plus a string gives that string. Null plus anything else is computed as 0 +
				// b.
				return cb == CHAINE || cb == NUL ? new WDChaineU(b.getString()) : plus(new WDEntier(0), b);
			case DATE:
			case HEURE:
			case DATEHEURE:
				if (cb == CHAINE)
				{
					return new WDChaineU(a.getString() + b.getString());
				}
				return decaler(a, ca, b, cb, 1);
			case DUREE:
				if (cb == DATE || cb == HEURE || cb == DATEHEURE)
				{
					return decaler(b, cb, a, ca, 1);
				}
				// A plain number added to a duration counts as milliseconds.
				return new WDDuree(((WDDuree) a).getDuree() + dureeMs(b, cb));
			default:
				if (cb == DATE || cb == DATEHEURE || cb == HEURE)
				{
					return decaler(b, cb, a, ca, 1);
				}
				if (cb == DUREE)
				{
					return new WDDuree(a.getValeurLong() + ((WDDuree) b).getDuree());
				}
				// A number plus a string that is not wholly numeric concatenates: 1 + "abc" gives
				// "1abc", 1 + "" gives "1", but 1 + "2" gives 3. Objects skip this and make
				// `numerique` throw.
				if (ca != AUTRE && !isNombre(b, cb, false))
				{
					return new WDChaineU(a.getString() + b.getString());
				}
				return numerique(a, ca, b, cb, '+');
		}
	}

	private static long dureeMs(WDObjet v, int c)
	{
		return c == DUREE ? ((WDDuree) v).getDuree() : v.getValeurLong();
	}

	/**
	 * date ± n jours, date ± durée, heure ± durée (ou millisecondes), dateheure ± durée (ou jours).
	 */
	private static WDObjet decaler(WDObjet d, int cd, WDObjet n, int cn, int signe)
	{
		switch (cd)
		{
			case DATE:
			{
				// The date is cloned, so the operand is never changed.
				WDDate r = (WDDate) d.getClone();
				// Durations count in whole days, truncated: 36 h moves a date by 1 day.
				long jours = cn == DUREE ? ((WDDuree) n).getDuree() / WDDuree.MS_JOUR : n.getValeurLong();
				r.ajouterJours(signe * jours);
				return r;
			}
			case HEURE:
			{
				WDHeure r = (WDHeure) d.getClone();
				r.ajouterMs(signe * dureeMs(n, cn));
				return r;
			}
			default:
			{
				WDDateHeure r = (WDDateHeure) d.getClone();
				// For a date-time, a plain number means days and is converted to milliseconds. For
				// a time, `dureeMs` takes a number as milliseconds.
				long ms = cn == DUREE ? ((WDDuree) n).getDuree() : n.getValeurLong() * WDDuree.MS_JOUR;
				r.ajouterMs(signe * ms);
				return r;
			}
		}
	}

	/**
	 * a - b : date - date donne une durée, date - n jours, différence numérique sinon.
	 */
	public static WDObjet moins(WDObjet a0, WDObjet b0)
	{
		WDObjet a = resoudre(a0);
		WDObjet b = resoudre(b0);
		int ca = categorie(a);
		int cb = categorie(b);
		if (ca == DATE || ca == HEURE || ca == DATEHEURE)
		{
			if (cb == DATE || cb == DATEHEURE || cb == HEURE)
			{
				// DATE instants are days since 1800 times `MS_JOUR`, HEURE instants are
				// milliseconds in the day, and DATEHEURE uses `getInstant`.
				return new WDDuree(instant(a, ca) - instant(b, cb));
			}
			if (cb == CHAINE && ca == DATE)
			{
				// A string on the right of a date is parsed as a date, so the result is a
				// duration, not a shifted date.
				return new WDDuree(instant(a, ca) - instant(new WDDate(b.getString()), DATE));
			}
			return decaler(a, ca, b, cb, -1);
		}
		if (ca == DUREE)
		{
			return new WDDuree(((WDDuree) a).getDuree() - dureeMs(b, cb));
		}
		if (cb == DUREE)
		{
			// A number minus a duration treats the number as milliseconds.
			return new WDDuree(a.getValeurLong() - ((WDDuree) b).getDuree());
		}
		return numerique(a, ca, b, cb, '-');
	}

	private static long instant(WDObjet v, int c)
	{
		switch (c)
		{
			case DATE:
				return ((WDDate) v).getJoursDepuis1800() * WDDuree.MS_JOUR;
			case HEURE:
				return ((WDHeure) v).getMsJour();
			default:
				return ((WDDateHeure) v).getInstant();
		}
	}

	public static WDObjet mult(WDObjet a0, WDObjet b0)
	{
		WDObjet a = resoudre(a0);
		WDObjet b = resoudre(b0);
		int ca = categorie(a);
		int cb = categorie(b);
		if (ca == DUREE && cb != DUREE)
		{
			// The product is rounded to whole milliseconds: 1000 ms × 1.5 gives 1500 ms. Duration
			// × duration falls to `numerique` with both operands treated as numbers.
			return new WDDuree(Math.round(((WDDuree) a).getDuree() * b.getDouble()));
		}
		if (cb == DUREE && ca != DUREE)
		{
			return new WDDuree(Math.round(((WDDuree) b).getDuree() * a.getDouble()));
		}
		return numerique(a, ca == DUREE ? NUMERIQUE : ca, b, cb == DUREE ? NUMERIQUE : cb, '*');
	}

	public static WDObjet div(WDObjet a0, WDObjet b0)
	{
		WDObjet a = resoudre(a0);
		WDObjet b = resoudre(b0);
		int ca = categorie(a);
		int cb = categorie(b);
		if (ca == DUREE && cb != DUREE)
		{
			double y = b.getDouble();
			if (y == 0)
			{
				throw new WDErreurType("Division par 0.");
			}
			// Duration / duration is not caught here; it gives a real ratio through `numerique`.
			return new WDDuree(Math.round(((WDDuree) a).getDuree() / y));
		}
		return numerique(a, ca == DUREE ? NUMERIQUE : ca, b, cb == DUREE ? NUMERIQUE : cb, '/');
	}

	// ----- comparaisons -----

	/**
	 * Compare deux valeurs : nombre et chaîne numériquement si la chaîne est un nombre (la chaîne vide vaut 0),
	 * comme chaînes sinon, chaînes exactement
	 * (ou sans casse, accents ni espaces de bord si bSouple), dates et heures dans le temps.
	 * @return négatif, 0 ou positif
	 */
	public static int comparer(WDObjet a0, WDObjet b0, boolean bSouple)
	{
		WDObjet a = resoudre(a0);
		WDObjet b = resoudre(b0);
		int ca = categorie(a);
		int cb = categorie(b);
		if (ca == AUTRE || cb == AUTRE)
		{
			// For objects, the same reference is equal, and Null matches only an object whose
			// `isNull` is true. Two distinct objects always give 1, which is no ordering. An
			// object against a simple value falls through to the rules below.
			if (a == b)
			{
				return 0;
			}
			if (ca == NUL || cb == NUL)
			{
				return (ca == NUL ? b : a).isNull() ? 0 : 1;
			}
			if (ca == AUTRE && cb == AUTRE)
			{
				return 1;
			}
		}
		if (ca == NUL && cb == NUL)
		{
			return 0;
		}
		if (ca == BOOLEEN || cb == BOOLEEN)
		{
			// A boolean on either side compares both values as truth values, with false before
			// true.
			return Boolean.compare(a.getBoolean(), b.getBoolean());
		}
		if (ca == DUREE || cb == DUREE)
		{
			return Long.compare(dureeMs(a, ca), dureeMs(b, cb));
		}
		if (ca == DATE || ca == HEURE || ca == DATEHEURE || cb == DATE || cb == HEURE || cb == DATEHEURE)
		{
			return comparerTemps(a, ca, b, cb);
		}
		// Numeric comparison needs at least one real number. So "10" against 9 gives greater,
		// while "10" against "9" compares as strings and gives less.
		if ((ca == NUMERIQUE || cb == NUMERIQUE) && isNombre(a, ca, true) && isNombre(b, cb, true))
		{
			if (isEntier(a, ca) && isEntier(b, cb))
			{
				// Exact long comparison avoids double rounding for values beyond 2^53.
				return Long.compare(a.getValeurLong(), b.getValeurLong());
			}
			if (a.isMonetaire() || b.isMonetaire())
			{
				return decimal(a).compareTo(decimal(b));
			}
			return Double.compare(a.getDouble(), b.getDouble());
		}
		String x = a.getString();
		String y = b.getString();
		if (bSouple)
		{
			return sansCasseNiAccent(x).compareTo(sansCasseNiAccent(y));
		}
		return x.compareTo(y);
	}

	private static int comparerTemps(WDObjet a0, int ca0, WDObjet b0, int cb0)
	{
		WDObjet a = a0;
		WDObjet b = b0;
		int ca = ca0;
		int cb = cb0;
		// A string or Null on one side is parsed into the type of the time value on the other
		// side.
		if (cb == CHAINE || cb == NUL)
		{
			b = memeType(a, ca, b.getString());
			cb = ca;
		}
		else if (ca == CHAINE || ca == NUL)
		{
			a = memeType(b, cb, a.getString());
			ca = cb;
		}
		if (ca == NUMERIQUE || cb == NUMERIQUE)
		{
			return Long.compare(a.getValeurLong(), b.getValeurLong());
		}
		// Empty values sort first: empty against non-empty gives -1, and two empty values give 0.
		boolean bVideA = a.getString().isEmpty();
		boolean bVideB = b.getString().isEmpty();
		if (bVideA || bVideB)
		{
			return Boolean.compare(!bVideA, !bVideB);
		}
		// DATE and DATEHEURE compare by instant when both are valid. Different kinds, such as a
		// date against a time, fall back to comparing their strings.
		boolean bDates = (ca == DATE || ca == DATEHEURE) && (cb == DATE || cb == DATEHEURE);
		if ((ca == cb || bDates) && isValide(a, ca) && isValide(b, cb))
		{
			return Long.compare(instant(a, ca), instant(b, cb));
		}
		return a.getString().compareTo(b.getString());
	}

	private static WDObjet memeType(WDObjet modele, int c, String str)
	{
		// DATEHEURE and any other category reach the default and parse as a date-time. The model
		// value itself is not read.
		switch (c)
		{
			case DATE:
				return new WDDate(str);
			case HEURE:
				return new WDHeure(str);
			default:
				return new WDDateHeure(str);
		}
	}

	private static boolean isValide(WDObjet v, int c)
	{
		switch (c)
		{
			case DATE:
				return ((WDDate) v).isValid();
			case DATEHEURE:
				return ((WDDateHeure) v).isValid();
			// Times have no validity check here, so they always compare by instant.
			default:
				return true;
		}
	}
}
