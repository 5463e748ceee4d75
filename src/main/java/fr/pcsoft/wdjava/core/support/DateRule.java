/*
 * Base of the holiday rules: each subclass parses fixed-width digits out of its description and
 * tests a date against them. Equality and hashing depend only on the concrete class and the
 * description text.
 */
package fr.pcsoft.wdjava.core.support;

/**
 * Règle de jour férié : une date vérifie ou non la règle.
 */
abstract class DateRule {
    final String description;

    DateRule(String description) {
        this.description = description;
    }

    public abstract boolean matches(PackedDate value);

    @Override
    public boolean equals(Object o) {
        // Same text under two rule classes is not equal, and hashCode stays consistent because
        // equal rules share the description.
        return o instanceof DateRule && o.getClass() == getClass() && ((DateRule) o).description.equals(description);
    }

    @Override
    public int hashCode() {
        return description.hashCode();
    }

    static int parse(String s, int start, int end) {
        try {
            return Integer.parseInt(s.substring(start, end));
        } catch (NumberFormatException e) {
            // A non-numeric field gives -1 rather than an exception, so the rule keeps a value
            // that no real month or day has.
            return -1;
        }
    }
}
