/*
 * Parses a month and day from the description and matches those on any year.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * Jour férié à date fixe chaque année : "MMJJ".
 */
final class FixedDateRule extends DateRule {
    private final int month;
    private final int day;

    FixedDateRule(String description) {
        super(description);
        // Characters 0-1 are the month and characters 2-3 are the day; the year is never checked.
        month = parse(description, 0, 2);
        day = parse(description, 2, 4);
    }

    @Override
    public boolean matches(PackedDate value) {
        return value.getMonth() == month && value.getDay() == day;
    }
}
