/*
 * Maps each EWDPropriete ordinal to a case number: PROP_JOUR 1, PROP_HEURE 2, PROP_MINUTE 3,
 * PROP_SECONDE 4, PROP_MILLISECONDE 5. A lookup for any other property yields 0.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;

class DateTimePropertyIndex {

    static final int[] dateTimeOrdinals;

    static {
        dateTimeOrdinals = new int[EWDPropriete.values().length];

        // Each constant is guarded separately. A NoSuchFieldError for one property is swallowed,
        // leaves only that slot at 0, and the following assignments still run.
        try {
            dateTimeOrdinals[(EWDPropriete.PROP_JOUR.ordinal())] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateTimeOrdinals[(EWDPropriete.PROP_HEURE.ordinal())] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateTimeOrdinals[(EWDPropriete.PROP_MINUTE.ordinal())] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateTimeOrdinals[(EWDPropriete.PROP_SECONDE.ordinal())] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateTimeOrdinals[(EWDPropriete.PROP_MILLISECONDE.ordinal())] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}
