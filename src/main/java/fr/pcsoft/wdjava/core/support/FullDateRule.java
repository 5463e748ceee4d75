/*
 * Parses a year, month and day from the description and matches only that exact date.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * Jour férié d'une seule année : "AAAAMMJJ".
 */
final class FullDateRule extends DateRule {
    private final int year;
    private final int month;
    private final int day;

    FullDateRule(String description) {
        super(description);
        // Fixed positions: characters 0-3 are the year, 4-5 the month and 6-7 the day. A
        // description shorter than 8 characters fails in substring.
        year = parse(description, 0, 4);
        month = parse(description, 4, 6);
        day = parse(description, 6, 8);
    }

    @Override
    public boolean matches(PackedDate value) {
        return value.getYear() == year && value.getMonth() == month && value.getDay() == day;
    }
}
