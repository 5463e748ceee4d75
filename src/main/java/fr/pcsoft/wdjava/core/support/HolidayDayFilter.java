/*
 * Date rule that matches one holiday: a date matches when its month and day equal the row
 * nFinalJourFerie of the yearly table in DateRuleRegistry.
 */
package fr.pcsoft.wdjava.core.support;

final class HolidayDayFilter extends DateRule {
    final int nFinalJourFerie;

    HolidayDayFilter(String name, int nFinalJourFerie) {
        super(name);
        this.nFinalJourFerie = nFinalJourFerie;
    }

    @Override // DateRule
    public boolean matches(PackedDate value) {
        boolean matches = true;
        int year = value.getYear();
        // The table is loaded for the date's own year before it is read. Row [0] holds the month
        // and row [1] holds the day. A null table never matches.
        DateRuleRegistry.loadYear(year);
        if (DateRuleRegistry.cachedDates != null) {
            if (value.getMonth() != DateRuleRegistry.cachedDates[this.nFinalJourFerie][0] || value.getDay() != DateRuleRegistry.cachedDates[this.nFinalJourFerie][1]) {
                matches = false;
            }
        } else {
            matches = false;
        }
        return matches;
    }
}
