package fr.pcsoft.wdjava.api;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.support.DateTimeUtil;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDEntier;
import fr.pcsoft.wdjava.core.types.WDHeure;

/**
 * Fonctions W-Language sur les dates et les heures. Les dates sont des chaînes "AAAAMMJJ", les heures "HHMMSSCC",
 * les dates-heures "AAAAMMJJHHMMSSCC".
 */
public class WDAPIDate
{
	public static final String MASQUE_DATE = "JJ/MM/AAAA";
	public static final String MASQUE_HEURE = "HH:MM:SS:CC";

	/**
	 * DateSys : date du jour "AAAAMMJJ".
	 */
	public static WDObjet dateSys()
	{
		return new WDChaineU(new WDDate().getString());
	}

	/**
	 * DateDuJour : date du jour "AAAAMMJJ".
	 */
	public static WDObjet dateDuJour()
	{
		return new WDChaineU(new WDDate().getString());
	}

	/**
	 * HeureSys : heure courante "HHMMSSCC".
	 */
	public static WDObjet heureSys()
	{
		return new WDChaineU(new WDHeure().getString());
	}

	/**
	 * Maintenant : heure courante "HHMMSSCC".
	 */
	public static WDObjet maintenant()
	{
		return new WDChaineU(new WDHeure().getString());
	}

	/**
	 * DateValide : vrai si la valeur est une date "AAAAMMJJ" qui existe.
	 */
	public static WDObjet dateValide(WDObjet valeur)
	{
		return new WDBooleen(isDateValide(valeur));
	}

	/**
	 * HeureValide : vrai si la valeur est une heure "HHMM[SS[CC]]" qui existe.
	 */
	public static WDObjet heureValide(WDObjet valeur)
	{
		final WDObjet v = valeur.getValeur();
		if (v instanceof WDHeure)
		{
			return new WDBooleen(v.getString().length() > 0);
		}
		return new WDBooleen(isHeureValide(v.getString()));
	}

	/**
	 * DateHeureValide : vrai si la valeur est une date-heure "AAAAMMJJHHMMSS[CC]" qui existe.
	 */
	public static WDObjet dateheureValide(WDObjet valeur)
	{
		final String s = valeur.getValeur().getString();
		if (s.length() < 8 || !isDateValide(new WDChaineU(s.substring(0, 8))))
		{
			return new WDBooleen(false);
		}
		return new WDBooleen(s.length() == 8 || isHeureValide(s.substring(8)));
	}

	/**
	 * ChaîneVersDate : lit la chaîne selon le masque (AAAA, AA, MM, JJ ; les autres caractères sont recopiés tels
	 * quels) ; renvoie la date "AAAAMMJJ", ou "" si la chaîne ne donne pas une date valide.
	 */
	public static WDObjet chaineVersDate(String chaine, String masque)
	{
		final String m = masque.toUpperCase();
		int annee = -1;
		int mois = -1;
		int jour = -1;
		int pos = 0;
		int i = 0;
		try
		{
			while (i < m.length())
			{
				if (m.startsWith("AAAA", i) || m.startsWith("YYYY", i))
				{
					annee = Integer.parseInt(chaine.substring(pos, pos + 4));
					pos += 4;
					i += 4;
				}
				else if (m.startsWith("AA", i) || m.startsWith("YY", i))
				{
					annee = Integer.parseInt(chaine.substring(pos, pos + 2));
					annee += annee <= 50 ? 2000 : 1900;
					pos += 2;
					i += 2;
				}
				else if (m.startsWith("MM", i))
				{
					mois = Integer.parseInt(chaine.substring(pos, pos + 2));
					pos += 2;
					i += 2;
				}
				else if (m.startsWith("JJ", i) || m.startsWith("DD", i))
				{
					jour = Integer.parseInt(chaine.substring(pos, pos + 2));
					pos += 2;
					i += 2;
				}
				else
				{
					pos++;
					i++;
				}
			}
		}
		catch (RuntimeException e)
		{
			return new WDChaineU("");
		}
		final WDDate d = new WDDate(annee, mois, jour);
		return new WDChaineU(annee >= 0 && mois >= 0 && jour >= 0 && d.isValid() ? d.getString() : "");
	}

	/**
	 * DateVersChaîne : la date selon le masque "JJ/MM/AAAA" ; "" pour une date vide.
	 */
	public static WDObjet dateVersChaine(WDObjet valeur)
	{
		return dateVersChaine(valeur, MASQUE_DATE);
	}

	public static WDObjet dateVersChaine(WDObjet valeur, String masque)
	{
		final WDDate d = toDate(valeur);
		if (d.isVide())
		{
			return new WDChaineU("");
		}
		return new WDChaineU(DateTimeUtil.formatDate(d, masque));
	}

	/**
	 * HeureVersChaîne : l'heure selon le masque "HH:MM:SS:CC" ; "" pour une heure vide.
	 */
	public static WDObjet heureVersChaine(WDObjet valeur)
	{
		return heureVersChaine(valeur, MASQUE_HEURE);
	}

	public static WDObjet heureVersChaine(WDObjet valeur, String masque)
	{
		final WDObjet v = valeur.getValeur();
		final WDHeure h;
		if (v instanceof WDHeure)
		{
			h = (WDHeure) v;
		}
		else if (v instanceof WDDateHeure)
		{
			h = ((WDDateHeure) v).getPartieHeure();
		}
		else
		{
			h = new WDHeure(v.getString());
		}
		if (h.getString().length() == 0)
		{
			return new WDChaineU("");
		}
		return new WDChaineU(DateTimeUtil.formatTime(h, masque));
	}

	/**
	 * DateVersEntier : nombre de jours depuis le 01/01/1800 (le 01/01/1800 vaut 1).
	 */
	public static WDObjet dateVersEntier(WDObjet valeur)
	{
		return new WDEntier((int) toDate(valeur).getJoursDepuis1800());
	}

	/**
	 * DateHeureLocaleVersUTC : la date-heure locale ramenée en temps universel.
	 */
	public static WDObjet DateHeureLocaleVersUTC(WDObjet valeur)
	{
		final WDDateHeure dh = new WDDateHeure("");
		dh.setValeur(valeur);
		final long utc = DateTimeUtil.removeZoneOffset(dh.getTimeInMillis());
		final LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochMilli(utc), ZoneId.systemDefault());
		return new WDDateHeure(String.format("%04d%02d%02d%02d%02d%02d%02d", t.getYear(), t.getMonthValue(), t.getDayOfMonth(),
				t.getHour(), t.getMinute(), t.getSecond(), t.getNano() / 10000000));
	}

	private static WDDate toDate(WDObjet valeur)
	{
		final WDObjet v = valeur.getValeur();
		if (v instanceof WDDate)
		{
			return (WDDate) v;
		}
		if (v instanceof WDDateHeure)
		{
			return ((WDDateHeure) v).getPartieDate();
		}
		return new WDDate(v.getString());
	}

	private static boolean isDateValide(WDObjet valeur)
	{
		final WDObjet v = valeur.getValeur();
		if (v instanceof WDDate)
		{
			return DateTimeUtil.isValidDate((WDDate) v);
		}
		final String s = v.getString();
		if (!s.matches("[0-9]{8}"))
		{
			return false;
		}
		return DateTimeUtil.isValidDate(new WDDate(s));
	}

	private static boolean isHeureValide(String s)
	{
		if (!s.matches("[0-9]{4}|[0-9]{6}|[0-9]{8}|[0-9]{9}"))
		{
			return false;
		}
		final int h = Integer.parseInt(s.substring(0, 2));
		final int m = Integer.parseInt(s.substring(2, 4));
		final int sec = s.length() >= 6 ? Integer.parseInt(s.substring(4, 6)) : 0;
		return h < 24 && m < 60 && sec < 60;
	}
}
