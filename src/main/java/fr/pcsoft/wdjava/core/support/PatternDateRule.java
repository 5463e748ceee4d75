package fr.pcsoft.wdjava.core.support;

/**
 * Jour férié défini par "MMJJSN" : le mois, puis le jour de la semaine J (1 = lundi) de la semaine N du mois
 * ("JJ" vaut "0J", N = 5 pour la dernière).
 */
final class PatternDateRule extends DateRule {
    private final int month;
    private final int weekDay;
    private final int rank;

    PatternDateRule(String description) {
        super(description);
        month = parse(description, 0, 2);
        weekDay = parse(description, 2, 4);
        rank = parse(description, 5, 6);
    }

    @Override
    public boolean matches(PackedDate value) {
        if (value.getMonth() != month || value.getWeekDay() != weekDay) {
            return false;
        }
        final int n = (value.getDay() - 1) / 7 + 1;
        return n == rank || (rank == 5 && value.getDay() + 7 > 28 && n >= 4);
    }
}
