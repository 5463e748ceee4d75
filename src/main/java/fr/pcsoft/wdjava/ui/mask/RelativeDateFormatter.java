package fr.pcsoft.wdjava.ui.mask;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.support.DateTimeUtil;
import fr.pcsoft.wdjava.core.support.StringEscaper;

import java.util.Date;

public class RelativeDateFormatter
{
	private static final int MSG_ONE_WEEK_FUTURE    = 17;
	private static final int MSG_DAY_BEFORE         = 7;
	private static final int MSG_DAYS_LATER         = 20;
	private static final int MSG_HOURS_FUTURE       = 14;
	private static final int MSG_WEEKS_PAST_MANY    = 6;
	private static final int MSG_MINUTES_PAST       = 9;
	private static final int MSG_HOURS_PAST         = 8;
	private static final int MSG_DAY_LATER          = 15;
	private static final int MSG_SECONDS_PAST       = 10;
	private static final int MSG_WEEKS_AGO          = 4;
	private static final int MSG_NOW_PAST           = 0;
	private static final int MSG_DAYS_FUTURE_MANY   = 16;
	private static final int MSG_MINUTES_FUTURE     = 13;
	private static final int MSG_SECONDS_FUTURE     = 12;
	private static final int MSG_ONE_SECOND         = 1;
	private static final int MSG_TWO_DAYS           = 2;
	private static final int MSG_NOW_FUTURE         = 22;
	private static final int MSG_ZERO_SECONDS       = 11;
	private static final int MSG_MONTH_FUTURE_ONE   = 19;
	private static final int MSG_MONTHS_AGO_ONE     = 3;
	private static final int MSG_TODAY              = 23;
	private static final int MSG_WEEK_FUTURE_ONE    = 18;
	private static final int MSG_WEEKS_AGO_ONE      = 5;
	private static final int MSG_NEXT_MONTH         = 21;
	private static final String   monthsToken    = decodeChars( toCharsFixed( "" ) );
	private static final String   hoursToken     = decodeChars( toCharsFixed( "" ) );
	private static final String   yearsToken     = decodeChars( toCharsFixed( "" ) );
	private static final String   weeksToken     = decodeChars( toCharsFixed( "" ) );
	private static final String   daysToken      = decodeChars( toCharsFixed( "" ) );
	private static final String   beforeToken    = decodeChars( toCharsFixed( "" ) );
	private static final String   afterToken     = decodeChars( toCharsFixed( "" ) );
	private static final String   minutesToken   = decodeChars( toCharsFixed( "" ) );
	private static final String   secondsToken   = decodeChars( toCharsFixed( "" ) );

	private static final String[] messages       = new String[ 10 ];
	static {
		messages[0] =  decodeChars( toCharsFixed( "" ) );
		messages[1] =  decodeChars( toCharsFixed( "" ) );
		messages[2] =  decodeChars( toCharsFixed( "" ) );
		messages[3] =  decodeChars( toCharsFixed( "" ) );
		messages[4] =  decodeChars( toCharsFixed( "" ) );
		messages[5] =  decodeChars( toCharsFixed( "" ) );
		messages[6] =  decodeChars( toCharsFixed( "" ) );
		messages[7] =  decodeChars( toCharsFixed( "" ) );
		messages[8] =  decodeChars( toCharsFixed( "" ) );
		messages[9] =  decodeChars( toCharsFixed( "" ) );
	};
	private int  monthsDiff    = 0;
	private int  daysDiff      = 0;
	private int  weeksDiff     = 0;
	private int  remainingDays = 0;
	private long hoursDiff     = 0;
	private long minutesDiff   = 0;
	private long secondsDiff   = 0;
	private boolean showRelative = true;
	private boolean isPast       = false;
	private WDDateHeure now    = null;
	private WDDateHeure target = null;
	private WDDuree duration   = null;
	/**
	 * Corrige la différence en années et en mois
	 *
	 * @return le nombre de jours restants lorsque la différence
	 *         en années est nulle, sinon 0
	 */
	private final int computeMonthsDiff() {
		int monthsDiffCopy = monthsDiff;
		resetCounters();
		int value = 0;
		if( monthsDiffCopy == 0 ) {
			// Calcul par différence de jours
			monthsDiff = 0;
			value = computeDaysBetween();
		} else if( isPast ) {
			// Correction valeur si nécessaire
			if( ( target.getMonth() == now.getMonth() && target.getDay() <= now.getDay() ) || target.getMonth() < now.getMonth() ) {
				// Aucune correction à effectuer
				monthsDiff = monthsDiffCopy;
				daysDiff = Math.abs( target.getMonth() - now.getMonth() );
			} else {
				monthsDiffCopy--;
				monthsDiff = monthsDiffCopy;
				if( monthsDiff == 0 ) {
					// Calcul par différence de jours
					value = computeDaysBetween();
				} else {
					daysDiff = 12 - target.getMonth() + 1 + Math.abs( 1 - now.getMonth() );
				}
			}
		} else { // isFuture
			// Correction valeur si nécessaire
			if( ( target.getMonth() == now.getMonth() && target.getDay() >= now.getDay() ) || target.getMonth() > now.getMonth() ) {
				// Aucune correction à effectuer
				monthsDiff = monthsDiffCopy;
				daysDiff = Math.abs( target.getMonth() - now.getMonth() );
			} else {
				monthsDiffCopy--;
				monthsDiff = monthsDiffCopy;
				if( monthsDiff == 0 ) {
					// 	Calcul par différence de jours
					value = computeDaysBetween();
				} else {
					daysDiff = target.getMonth() + Math.abs( now.getMonth() - 12 );
				}
			}
		}
		return value;
	}

	/**
	 * Retourne le format du message d'intervalle pour la durée calculée
	 *
	 * @return Le format du message
	 */
	private final String buildMessageKey() {
		int index = 1;
		if( remainingDays == 1 ) {
			// 	1 jour
			if( isPast )
				index = MSG_DAY_BEFORE;
			else
				index = MSG_DAY_LATER;
		} else {
			if( secondsDiff == 0 ) {
				//	Nul
				index = MSG_ZERO_SECONDS;
			} else if( secondsDiff < 60 ) {
				// 	quelques secondes
				if( isPast )
					index = MSG_SECONDS_PAST;
				else
					index = MSG_SECONDS_FUTURE;
			} else if( minutesDiff < 60 ) {
				// 	quelques minutes
				if( isPast )
					index = MSG_MINUTES_PAST;
				else
					index = MSG_MINUTES_FUTURE;
			} else if( hoursDiff < 24 ) {
				// 	quelques heures
				if( isPast )
					index = MSG_HOURS_PAST;
				else
					index = MSG_HOURS_FUTURE;
			} else if( remainingDays >= 2 && weeksDiff == 0 ) {
				// 	plusieurs jours
				if( isPast )
					index = MSG_WEEKS_PAST_MANY;
				else
					index = MSG_DAYS_FUTURE_MANY;
			} else if( weeksDiff == 1 ) {
				// 	1 semaine
				if( isPast )
					index = MSG_WEEKS_AGO_ONE;
				else
					index = MSG_ONE_WEEK_FUTURE;
			} else if( weeksDiff > 1 && daysDiff == 0 ) {
				// 	n semaines
				if( isPast )
					index = MSG_WEEKS_AGO;
				else
					index = MSG_WEEK_FUTURE_ONE;
			} else if( daysDiff == 1 ) {
				// 	1 mois
				if( isPast )
					index = MSG_MONTHS_AGO_ONE;
				else
					index = MSG_MONTH_FUTURE_ONE;
			} else if( daysDiff > 1 && monthsDiff == 0 ) {
				// 	n mois
				if( isPast )
					index = MSG_TWO_DAYS;
				else
					index = MSG_DAYS_LATER;
			} else if( monthsDiff == 1 ) {
				// 	1 an (dans le passé, l'indice initial est conservé)
				if( !isPast )
					index = MSG_NEXT_MONTH;
			} else {
				// 	n ans
				if( isPast )
					index = MSG_NOW_PAST;
				else
					index = MSG_NOW_FUTURE;
			}
		}
		return getMessageFormat( index );
	}

	/**
	 * Applique les tokens d'interval pour la durée
	 * spécifiée
	 *
	 * @param token format du message contenant les tokens à remplacer
	 * @return message contenant les tokens
	 */
	private final String applyTokens( final String token ) {
		String value;
		if( token.indexOf( beforeToken ) >= 0 || token.indexOf( secondsToken ) >= 0 ) {
			// années
			value = StringEscaper.replace( token, beforeToken, messages[ MSG_ONE_SECOND ] );
			value = StringEscaper.replace( value, secondsToken, messages[ MSG_ONE_SECOND ] );
			if( value.indexOf( yearsToken ) >= 0 ) {
				value = StringEscaper.replace( value, yearsToken, messages[ MSG_TWO_DAYS ] );
				computeWeekDays();
			}
			showRelative = !( monthsDiff < 2 );
		} else if( token.indexOf( yearsToken ) >= 0 ) {
			// mois
			value = StringEscaper.replace( token, yearsToken, messages[ MSG_TWO_DAYS ] );
			if( value.indexOf( weeksToken ) >= 0 ) {
				value = StringEscaper.replace( value, weeksToken, messages[ MSG_WEEKS_PAST_MANY ] );
				computeWeeksFromTotal();
			}
			showRelative = !( daysDiff < 2 );
		} else if( token.indexOf( weeksToken ) >= 0 ) {
			// semaines
			value = StringEscaper.replace( token, weeksToken, messages[ MSG_WEEKS_PAST_MANY ] );
			if( value.indexOf( afterToken ) >= 0 || value.indexOf( minutesToken ) >= 0 ) {
				value = StringEscaper.replace( value, afterToken, messages[ MSG_WEEKS_AGO_ONE ] );
				value = StringEscaper.replace( value, minutesToken, messages[ MSG_WEEKS_AGO_ONE ] );
				computeWeeksFromDays();
			}
			showRelative = !( weeksDiff < 2 );
		} else if( token.indexOf( afterToken ) >= 0 || token.indexOf( minutesToken ) >= 0 ) {
			//	jours
			value = StringEscaper.replace( token, afterToken, messages[ MSG_WEEKS_AGO_ONE ] );
			value = StringEscaper.replace( value, minutesToken, messages[ MSG_WEEKS_AGO_ONE ] );
			if( value.indexOf( monthsToken ) >= 0 ) {
				value = StringEscaper.replace( value, monthsToken, messages[ MSG_WEEKS_AGO ] );
			}
			computeHoursFromDuree();
			showRelative = !( remainingDays < 2 );
		}  else if( token.indexOf( monthsToken ) >= 0 ) {
			// heures
			value = StringEscaper.replace( token, monthsToken, messages[ MSG_WEEKS_AGO ] );
			if( value.indexOf( daysToken ) >= 0 ) {
				value = StringEscaper.replace( value, daysToken, messages[ MSG_MONTHS_AGO_ONE ] );
			}
			computeHoursAndMinutes();
			showRelative = !( hoursDiff < 2 );
		} else if( token.indexOf( daysToken ) >= 0 ) {
			// minutes
			value = StringEscaper.replace( token, daysToken, messages[ MSG_MONTHS_AGO_ONE ] );
			if( value.indexOf( hoursToken ) >= 0 ) {
				value = StringEscaper.replace( value, hoursToken, messages[ MSG_DAY_BEFORE ] );
			}
			computeTimeDifference();
			showRelative = !( minutesDiff < 2 );
		} else {
			// secondes
			if( token.indexOf( hoursToken ) >= 0 ) {
				value = StringEscaper.replace( token, hoursToken, messages[ MSG_DAY_BEFORE ] );
			} else {
				value = token;
			}
			computeTimeDifference();
			showRelative = !( secondsDiff < 2 );
		}
		return value;
	}

	private final void computeWeeksFromDays() {
		final int days = remainingDays;
		resetCounters();
		weeksDiff = days / 7;
		remainingDays = days - weeksDiff * 7;
	}

	private final void computeWeeksFromTotal() {
		resetCounters();
		final int days = computeDaysBetween();
		weeksDiff = days / 7;
		remainingDays = days - weeksDiff * 7;
	}

	private final void computeTimeDifference() {
		resetCounters();
		minutesDiff = Math.abs( duration.getMinutes() ) + ( Math.abs( duration.getDays() ) * 24 + Math.abs( duration.getHours() ) ) * 60;
		secondsDiff = Math.abs( duration.getSeconds() );
	}

	private final void computeHoursFromDuree() {
		final int days = remainingDays;
		resetCounters();
		remainingDays = days;
		hoursDiff = Math.abs( duration.getHours() );
	}

	private final void resetCounters() {
		monthsDiff = 0;
		daysDiff = 0;
		weeksDiff = 0;
		remainingDays = 0;
		hoursDiff = 0;
		minutesDiff = 0;
		secondsDiff = 0;
	}

	private final void computeWeekDays() {
		final int years = monthsDiff;
		resetCounters();
		monthsDiff = years;
		final int days = computeMonthsDiff();
		if( monthsDiff == 0 ) {
			weeksDiff = days / 7;
			remainingDays = days - weeksDiff * 7;
		}
	}

	private final void computeHoursAndMinutes() {
		resetCounters();
		hoursDiff = Math.abs( duration.getHours() ) + Math.abs( duration.getDays() ) * 24;
		minutesDiff = Math.abs( duration.getMinutes() );
	}

	private final int computeDaysBetween() {
		int copyOfMonthsDiff = Math.abs( now.getMonth() + now.getYear() * 12 - ( target.getMonth() + target.getYear() * 12 ) );
		int value = 0;
		if( copyOfMonthsDiff == 0 ) {
			// Même mois : différence directe des jours
			daysDiff = copyOfMonthsDiff;
			value = Math.abs( now.getDay() - target.getDay() );
		} else {
			copyOfMonthsDiff--;
			if( isPast ) {
				if( now.getDay() < target.getDay() ) {
					// Jours restants du mois cible + jour courant
					daysDiff = copyOfMonthsDiff;
					final int endDayOfMonth = DateTimeUtil.createMaxDayDate( target.getYear(), target.getMonth() ).getDayOfMonth();
					value = Math.abs( target.getDay() - endDayOfMonth ) + now.getDay();
				} else if( target.getDay() == now.getDay() ) {
					// Même jour : mois entiers
					copyOfMonthsDiff++;
					daysDiff = copyOfMonthsDiff;
				} else {
					// Mois complet supplémentaire + écart des jours
					daysDiff = copyOfMonthsDiff + 1;
					value = Math.abs( target.getDay() - now.getDay() );
				}
			} else {
				if( now.getDay() > target.getDay() ) {
					// Jours restants du mois courant + jour cible
					daysDiff = copyOfMonthsDiff;
					final int endDayOfMonth = DateTimeUtil.createMaxDayDate( now.getYear(), now.getMonth() ).getDayOfMonth();
					value = Math.abs( now.getDay() - endDayOfMonth ) + target.getDay();
				} else if( now.getDay() == target.getDay() ) {
					// Même jour : mois entiers
					copyOfMonthsDiff++;
					daysDiff = copyOfMonthsDiff;
				} else {
					// Mois complet supplémentaire + écart des jours
					daysDiff = copyOfMonthsDiff + 1;
					value = Math.abs( target.getDay() - now.getDay() );
				}
			}
		}
		return value;
	}

	/**
	 * Décode une chaine obfusquée.
	 *
	 * @param value Tableau de caractères correspondant à la chaine chiffrée. ATTENTION : CE PARAMETRE SERA MODIFIE
	 *            POUR RECEVOIR LES CARACTERES DECHIFFRES
	 * @return La chaine décodée.
	 */
	private static String decodeChars( final char[] value ) {
		for( int i = 0, length = value.length; length > i; i++ ) {
			int c;
			switch( i % 5 ) {
			case 0:
				c = 0x15;
				break;
			case 1:
				c = 'b';
				break;
			case 2:
				c = '!';
				break;
			case 3:
				c = '0';
				break;
			default:
				c = '9';
				break;
			}
			value[ i ] = ( char )( c ^ value[ i ] );
		}
		return new String( value ).intern();
	}

	/**
	 * Convertit la chaine en tableau de caractères ; une chaine d'un seul caractère
	 * subit en plus un premier décodage.
	 *
	 * @param value chaine chiffrée
	 * @return tableau de caractères à passer à decodeChars
	 */
	private static char[] toCharsFixed( final String value ) {
		final char[] charArray = value.toCharArray();
		if( charArray.length < 2 ) {
			charArray[ 0 ] ^= 0x39;
		}
		return charArray;
	}

	public RelativeDateFormatter() {
	}

	/**
	 * Retourne le format de message d'intervalle défini dans le projet pour l'indice
	 * spécifié, ou à défaut le message par défaut.
	 *
	 * @param message indice du message
	 * @return le message d'intervalle du nombre spécifié
	 */
	public String getMessageFormat( final int message ) {
		final String inConf = WDProjet.getInstance().getFormatMasqueDureeRelative( message );
		return inConf == null ? MessageResources.getFormattedMessage( messages[ MSG_NOW_PAST ] + message ) : inConf;
	}

	public final String getRelativeDate( final String message ) {
		String value = message;
		// Date cible
		if( target == null ) {
			target = new WDDateHeure( message );
		} else {
			target.setValeur( message );
		}
		// Le champ doit être une date
		if( target.isValid() ) {
			// Si date du jour n'existe pas alors la récupérer
			if( now == null ) {
				now = new WDDateHeure();
			} else {
				// Mise à jour de la date courante
				now.setValeur( NumberParser.dateToString( new Date() ) );
			}

			isPast = now.compare( target ) > 0;
			// Différence en années
			monthsDiff = Math.abs( now.getYear() - target.getYear() );
			final int targetDay = target.getDayOfYear();
			final int currentDay = now.getDayOfYear();
			remainingDays = Math.abs( targetDay - currentDay );
			if( remainingDays == 0 && message.length() <= 8 ) {
				value = getMessageFormat( MSG_TODAY );
			} else {
				// Calcul année écoulée en nombre de mois
				daysDiff = Math.abs( now.getMonth() + now.getYear() * 12 - ( target.getMonth() + target.getYear() * 12 ) );
				// Nombre de semaine
				weeksDiff = Math.abs( ( ( target.getDayOfWeek() == 1 ? targetDay : targetDay - target.getDayOfWeek() + 1 ) - ( now.getDayOfWeek() == 1 ? currentDay : currentDay - now.getDayOfWeek() + 1 ) ) ) / 7;
				// Calcul l'intervalle de temps
				duration = NumberParser.toDuree( DateTimeUtil.getDateTimeDifference( target, now ), messages[ 8 ] );
				secondsDiff = Math.abs( duration.getDuree() ) / 1000;
				// Conversion des secondes en minutes
				minutesDiff = secondsDiff / 60;
				// Conversion des minutes en heures
				hoursDiff = minutesDiff / 60;
				// Récupère le format adéquat pour l'intervalle
				final String tempToken = buildMessageKey();
				if( !StringEscaper.isEmpty( tempToken ) ) {
					// Applique les tokens sur la durée pour afficher le temps écoulé ou à venir
					value = applyTokens( tempToken );
					// Supprime le marqueur optionnel s'il est présent
					if( value.indexOf( messages[ 9 ] ) > 0 ) {
						value = StringEscaper.replace( value, messages[ 9 ], showRelative ? "" : "" );
					}
					value = StringEscaper.formatArgs( value, new String[] { String.valueOf( monthsDiff ), String.valueOf( daysDiff ),
							String.valueOf( weeksDiff ), String.valueOf( remainingDays ), String.valueOf( hoursDiff ), String.valueOf( minutesDiff ),
							String.valueOf( secondsDiff ) } );
				}
			}
		}
		return value;
	}
}
