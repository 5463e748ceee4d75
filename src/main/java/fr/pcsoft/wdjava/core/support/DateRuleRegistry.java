package fr.pcsoft.wdjava.core.support;

import fr.pcsoft.wdjava.core.NumberParser;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.types.WDDate;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

/**
 * Registry of date rules that dates can be checked against.
 */
public class DateRuleRegistry {
    private static final int KIND_1 = 1;
    private static final int KIND_2 = 2;
    private static final int KIND_3 = 3;
    private static final int KIND_0 = 0;
    private static final int KIND_4 = 4;

    private static final String[] labels = {
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")),
        decode(toChars("")), decode(toChars("")),
        decode(toChars("")) };

    private static HashSet<DateRule> rules = null;

    private static short cachedYear = -1;
    static short cachedDates[][] = null;

    /**
     * Removes all registered rules.
     */
    public static synchronized void reset() {
        if (rules != null) {
            rules.clear();
        }
    }

    /**
     * Computes and caches the reference dates of the specified year.
     * 
     * @param year Year to be loaded.
     */
    static final void loadYear(int year) {
        if (year != cachedYear) {
            short[] yearInfos = DateTimeUtil.getProgrammeAnnee(year);
            if (yearInfos != null) {
                if (cachedDates == null) {
                    cachedDates = new short[5][2];
                }

                cachedDates[0][0] = yearInfos[1];
                cachedDates[0][1] = yearInfos[2];

                // Further dates at fixed day offsets from the reference date
                GregorianCalendar gc = NumberParser.newCalendar();
                gc.set(year, DateTimeUtil.toZeroBasedIndex(yearInfos[1]), yearInfos[2]);
                gc.add(Calendar.DAY_OF_YEAR, -2);
                cachedDates[KIND_4][0] = (short) (DateTimeUtil.toNextIndex(gc.get(Calendar.MONTH)));
                cachedDates[KIND_4][1] = (short) (gc.get(Calendar.DAY_OF_MONTH));
                gc.add(Calendar.DAY_OF_YEAR, 3);
                cachedDates[KIND_2][0] = (short) (DateTimeUtil.toNextIndex(gc.get(Calendar.MONTH)));
                cachedDates[KIND_2][1] = (short) (gc.get(Calendar.DAY_OF_MONTH));
                gc.add(Calendar.DAY_OF_YEAR, 38);
                cachedDates[KIND_1][0] = (short) (DateTimeUtil.toNextIndex(gc.get(Calendar.MONTH)));
                cachedDates[KIND_1][1] = (short) (gc.get(Calendar.DAY_OF_MONTH));
                gc.add(Calendar.DAY_OF_YEAR, 11);
                cachedDates[KIND_3][0] = (short) (DateTimeUtil.toNextIndex(gc.get(Calendar.MONTH)));
                cachedDates[KIND_3][1] = (short) (gc.get(Calendar.DAY_OF_MONTH));

                cachedYear = (short) year;
            } else {
                cachedDates = null;
                cachedYear = -1;
            }
        }
    }

    /**
     * Adds a new rule.
     * <p>
     * The kind of rule is chosen from the length of the description (2, 4, 6 or 8 characters); descriptions of any
     * other length are ignored.
     * </p>
     * 
     * @param description Rule to add.
     */
    public static final synchronized void addRule(String description) {
        if (rules == null) {
            rules = new LinkedHashSet<DateRule>();
        }
        switch (description.length()) {
            default:
                break;
            case 8:
                rules.add(new FullDateRule(description));
                break;
            case 4:
                rules.add(new FixedDateRule(description));
                break;
            case 6:
                if (description.matches(labels[5])) {
                    rules.add(new PatternDateRule(description));
                }
                break;
            case 2:
                int kind = 0;
                if (!description.equals(labels[4])) {
                    if (description.equals(labels[3])) {
                        kind = KIND_2;
                    } else if (description.equals(labels[2])) {
                        kind = KIND_1;
                    } else if (description.equals(labels[0])) {
                        kind = KIND_3;
                    } else if (description.equals(labels[1])) {
                        kind = KIND_4;
                    } else {
                        kind = -1;
                    }
                }
                if (kind >= 0) {
                    rules.add(new HolidayDayFilter(description, kind));
                }
        }
    }

    /**
     * Determines whether any rule is applicable (boolean "OR" operator) for the specified date.
     * 
     * @param d date to evaluate.
     * @return {@code true} if it is applicable {@code false} otherwise.
     */
    public static synchronized boolean anyRuleMatches(PackedDate d) {
        if (rules != null) {
            for (Iterator<DateRule> iterator = rules.iterator(); iterator.hasNext();) {
                DateRule comp = iterator.next();
                if (comp.matches(d)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Determines whether the specified date matches any registered rule.
     * <p>
     * In case there are no known rule, an error is raised if requested.
     * </p>
     * 
     * @return {@code true} if a rule matches the date, otherwise {@code false}.
     */
    public static boolean isDateValid(WDDate date, boolean throwError) {
        boolean rc = false;
        if (rules == null) {
            if (throwError) {
                WDErreurManager.reportError(MessageResources.getUnformattedMessage(labels[7]));
            }
        } else if (date.isValid()) {
            PackedDate ref = new PackedDate(date);
            rc = anyRuleMatches(ref);
        }
        return rc;
    }

    /**
     * Returns a string containing a description of all registered rules.
     * 
     * @return A string containing a description of all registered rules.
     */
    public static final synchronized String describeRules() {
        StringBuilder sb = new StringBuilder();
        if (rules == null) {
            return sb.toString();
        }
        for (DateRule r : rules) {
            if (sb.length() > 0) {
                sb.append(labels[6]);
            }
            sb.append(r.description);
        }
        return sb.toString();
    }

    /**
     * Decodes a string on 8 bits.
     * 
     * @param encodedChars value to decrypt.
     * @return decoded string value.
     */
    private static String decode(char[] encodedChars) {
        for (int i = 0, iLen = encodedChars.length; iLen > i; i++) {
            char currentChar = encodedChars[i];
            int modulo = i % 5;
            switch (modulo) {
                case 0:
                    currentChar ^= 58;
                    break;
                case 1:
                    currentChar ^= 51;
                    break;
                case 2:
                    currentChar ^= 1;
                    break;
                case 3:
                    currentChar ^= 24;
                    break;
                case 4:
                    currentChar ^= 69;
                    break;
            }
            encodedChars[i] = currentChar;
        }
        return new String(encodedChars).intern();
    }

    /**
     * Converts a string to an array of characters.
     * 
     * @param stringToDecode chain de caractères à traiter.
     * @return caractères correspondants.
     */
    private static char[] toChars(String stringToDecode) {
        char[] chars = stringToDecode.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x45;
        }
        return chars;
    }
}
