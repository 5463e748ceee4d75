package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;

/**
 * Classe d'aide pour manipuler des heures.
 * pack?es sur un int non-sign?.
 * <pre>
 * 00 00 00 00
 * ++ ++ ++ ++
 * || || || ++-- Heures (calcul?e via un modulo 256)
 * || || ++------ Minutes (calcul?e via un modulo 256)
 * || ++---------- Secondes (calcul?e via un modulo 65536)
 * ++-------------- N'est pas utilis?
 * </pre>
 */
public class TimeOfDay implements Comparable {
	/**
	 * Le temps packag? de 0h00:00 le plus t?t ? 23:59:59 le plus tard.
	 */
	private int packedValue  = 0; 
	
	/**
	 * Constructeur par d?faut.
	 */
	public TimeOfDay() {
		super();
	}

	/**
	 * Constructeur ? partir d'un nombre de minutes.
	 * 
	 * @param minutes
	 *            Le nombre de minutes utilis?s depuis minuit (minuit ?tant
	 *            le z?ro).
	 */
	public TimeOfDay(final int minutes) {
		super();
		int m = minutes;
		if (m >= 1440) {
			if (m == 1440) {
				m = 0;
			} else {
				// Au-del? de 24h : valeur 23:59:59
				final int WDFINDEVALIDE = 3881751;
				this.packedValue = WDFINDEVALIDE;
				return;
			}
		}
		
		// D?composition
		final int heures = (m / 60);
		// le % retournant le reste de la division et non le modulo le
		// reste est le m?me (sans objet)
		final int minutesRestantes = (m % 60);

		this.packedValue = (heures & 0x000000ff) | ((minutesRestantes & 0x000000ff) << 8) ;
	}

	/**
	 * Constructeur ? partir de composant heure, minute et secondes.
	 * 
	 * @param heure L'heure comprise entre 0 et 23.
	 * @param minute Les minutes entre 0 et 59.
	 * @param seconde Les seconde entre 0 et 59.
	 */
	public TimeOfDay(final int heure, final int minute, final int seconde) {
		super();
		
		this.packedValue = ((heure & 0x000000ff)) | ((minute & 0x000000ff) << 8) | ((seconde & 0x0000ffff) << 16);
	}

	/**
	 * Renvoie l'heure packag? dans un objet {@link TimeOfDay}.
	 * 
	 * @param timeStr
	 *            Cha?ne ? interpr?ter selon le format : "HH", "HHmm" ou "HHmmss"
	 * @return L'heure packag?, ou null si la cha?ne fait moins de 2 caract?res.
	 * @throws IllegalArgumentException Si une composante est hors limites.
	 */
	public static final TimeOfDay parse(final String timeStr) {
		int heure, minute, seconde;
		int longueurTime = (timeStr != null ? timeStr.length() : 0); 
		if (longueurTime>=6) {
			// On va essayer d'interpr?ter via le format HHmmss, on ne tient pas compte des s?parateurs.
			heure = NumberParser.parseInt(timeStr.substring(0, 2));
			minute = NumberParser.parseInt(timeStr.substring(2, 4));
			seconde = NumberParser.parseInt(timeStr.substring(4));

		} else if (longueurTime>=4) {
			// On va essayer d'interpr?ter via le format HHmm, on ne tient pas compte des s?parateurs.
			heure = NumberParser.parseInt(timeStr.substring(0, 2));
			minute = NumberParser.parseInt(timeStr.substring(2));
			seconde = 0;
		} else if (longueurTime>=2) {
			// On va essayer d'interpr?ter via le format HH , on ne tient pas compte des s?parateurs.
			heure = NumberParser.parseInt(timeStr);
			minute = 0;
			seconde = 0;
		} else {
			return null;
		}
		if (heure < 0 || heure > 23 || minute < 0 || minute > 59 || seconde<0 || seconde>59) {
			throw new IllegalArgumentException();
		}
		
		return new TimeOfDay(heure,minute,seconde);
	}

	/**
	 * Renvoie les heures composant l'heure packag?.
	 * 
	 * @return L'heure, dans une plage de 0..23.
	 */
	public final byte getHour() {
		return (byte)(this.packedValue & 0x000000ff);
	}

	/**
	 * Renvoie les minutes composant l'heure packag?.
	 * 
	 * @return Les minutes, dans une plage de 0..59.
	 */
	public final byte getMinute() {
		return (byte)((this.packedValue >> 8) & 0x000000ff);
	}

	/**
	 * Renvoie les secondes composant l'heure packag?.
	 * 
	 * @return Les secondes, dans une plage de 0..59.
	 */
	public final short getSeconds() {
		return (short)((this.packedValue >> 16) & 0x0000ffff);
	}

	/**
	 * Teste si un objet {@link TimeOfDay} suit l'heure auquel ce test est
	 * appliqu?.
	 * 
	 * @param temps
	 *            L'heure ? tester.
	 * @return true si l'instance courante se produit apr?s l'heure sp?cifi?e ?
	 *         l'aide de l'objet {@link TimeOfDay} ; sinon, false.
	 */
	public boolean isAfter(final TimeOfDay temps) {
			
		final byte h1 = this.getHour();
		final byte m1 = this.getMinute();
		final byte h2 = temps.getHour();
		final byte m2 = temps.getMinute();
		if (h1 > h2) {
			return true;
		} else if (h1 == h2) {
			if (m1 > m2) {
				return true;
			} else {
				return m1 == m2 && this.getSeconds() > temps.getSeconds();
			}
		} else {
			return false;
		}
	}

	/**
	 * Teste si un objet {@link TimeOfDay} se produit ? l'heure auquel ce test
	 * est appliqu? ou avant.
	 * 
	 * @param temps
	 *            L'heure ? tester.
	 * 
	 * @return Si l'instance courante se produit en m?me temps que l'heure
	 *         sp?cifi?e ou avant l'heure sp?cifi?e ? l'aide de l'objet
	 *         {@link TimeOfDay}, true ; sinon, false.
	 */
	public boolean isBefore(final TimeOfDay temps) {
		return !isAtOrAfter(temps);
	}

	/**
	 * Teste si un objet {@link TimeOfDay} se produit ? l'heure auquel ce test
	 * est appliqu? ou apr?s.
	 * 
	 * @param temps
	 *            L'heure ? tester.
	 * 
	 * @return Si l'instance courante se produit en m?me temps que l'heure
	 *         sp?cifi?e ou apr?s l'heure sp?cifi?e ? l'aide de l'objet
	 *         {@link TimeOfDay}, true ; sinon, false.
	 */
	public boolean isAtOrAfter(final TimeOfDay temps) {
		final byte h1 = this.getHour();
		final byte m1 = this.getMinute();
		final byte h2 = temps.getHour();
		final byte m2 = temps.getMinute();
		if (h1 > h2) {
			return true;
		} else if (h1 == h2) {
			if (m1 > m2) {
				return true;
			} else {
				return m1 == m2 && this.getSeconds() >= temps.getSeconds();
			}
		} else {
			return false;
		}
	}

	/**
	 * Teste si un objet {@link TimeOfDay} se produit ? l'heure auquel ce test
	 * est appliqu?.
	 * 
	 * @param temps
	 *            L'heure ? tester.
	 * @return Si l'instance courante se produit en m?me temps que l'heure
	 *         sp?cifi?e ? l'aide de l'objet {@link TimeOfDay}, true ; sinon,
	 *         false.
	 */
	public boolean isSameTime(final TimeOfDay temps) {
		return temps != null && this.getSeconds() == temps.getSeconds() 
				&& this.getMinute() == temps.getMinute() 
				&& this.getHour() == temps.getHour();
	}

	/**
	 * Teste si un objet {@link TimeOfDay} ne suit pas l'heure auquel ce test
	 * est appliqu?.
	 * 
	 * @param temps
	 *            L'heure ? tester.
	 * @return true si l'instance courante ne se produit pas apr?s l'heure
	 *         sp?cifi?e ? l'aide de l'objet {@link TimeOfDay} ; sinon, false.'
	 */
	public boolean isNotAfter(final TimeOfDay temps) {
		return !isAfter(temps);
	}

	/**
	 * Compare les composants de l'instance courante avec ceux d'un autre
	 * objet.
	 * 
	 * @param value
	 *            Un objet ? comparer. Cet objet doit ?tre un objet
	 *            {@link TimeOfDay}.
	 * 
	 * @return Une valeur entiere sign?e indiquant la relation entre les deux
	 *         montants :
	 *         <ul>
	 *         <li>-1 : l'instance courante se produit avant l'heure sp?cifi?e
	 *         ? l'aide de l'objet {@link TimeOfDay}.</li>
	 *         <li>0 : l'instance courante se produit ? la m?me heure que
	 *         l'objet TimeOfDay.</li>
	 *         <li>1 : L'instance courante se produit apr?s l'objet
	 *         TimeOfDay.</li>
	 *         </ul>
	 */
	@Override
	public int compareTo(Object value) {
		TimeOfDay timeOfDay = (TimeOfDay) value;
		return compareValues(timeOfDay);
	}

	/**
	 * Compare les composants de l'instance courante avec ceux d'un autre
	 * objet.
	 * 
	 * @param value
	 *            L'objet ? comparer.
	 * 
	 * @return Une valeur entiere sign?e indiquant la relation entre les deux
	 *         montants :
	 *         <ul>
	 *         <li>-1 : l'instance courante se produit avant l'heure sp?cifi?e
	 *         ? l'aide de l'objet {@link TimeOfDay}.</li>
	 *         <li>0 : l'instance courante se produit ? la m?me heure que
	 *         l'objet TimeOfDay.</li>
	 *         <li>1 : L'instance courante se produit apr?s l'objet
	 *         TimeOfDay.</li>
	 *         </ul>
	 */
	public int compareValues(final TimeOfDay value) {
		return isAfter(value) ? 1 : (isSameTime(value) ? 0 : -1);
	}

	/**
	 * Compare les composants de l'instance courante avec ceux d'un autre
	 * objet.
	 * 
	 * @param object
	 *            L'objet ? comparer.
	 * @return true si l'objet sp?cifi? ? la m?me valeur que l'instance
	 *         courante, sinon, false.
	 */
	@Override
	public boolean equals(final Object object) {
		if (object instanceof TimeOfDay) {
			return isSameTime((TimeOfDay) object);
		}
		return super.equals(object);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return this.packedValue;
	}

	/**
	 * Renvoie le nombre minutes : Le nombre de minutes utilis?s depuis minuit
	 * (minuit ?tant le z?ro).
	 */
	public final int toMinutes() {
		return getHour() * 60 + getMinute();
	}

	/**
	 * Renvoie la diff?rence en minutes entre les valeurs de l'heure courante par
	 * rapport ? celle sp?cifi?e en param?tre.
	 * 
	 * @param value
	 *            Objet {@link TimeOfDay} ? comparer avec l'instance courante.
	 * @return un int indiquant le nombre de minutes s?parant un instant par rapport ? l'autre.
	 */
	public final int minutesDifference(final TimeOfDay value) {
		return this.toMinutes() - value.toMinutes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return this.getHour() + ":" + this.getMinute() + ":"
				+ this.getSeconds();
	}

	/**
	 * Renvoie une cha?ne sous la forme suivante : "HHmmss". 
	 * 
	 * @return la cha?ne au format "HHmmss".
	 */
	public final String formatCompact() {
		return new StringBuilder(6)
				.append(NumberParser.zeroPad((int) getHour(), 2))
				.append(NumberParser.zeroPad((int) getMinute(), 2))
				.append(NumberParser.zeroPad((int) getSeconds(), 2))
				.toString();
	}
}
