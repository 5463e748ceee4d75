/*
 * Maps each EWDPropriete ordinal to a case number: PROP_HEURE 1, PROP_MINUTE 2, PROP_SECONDE 3,
 * PROP_MILLISECONDE 4. All other properties read as 0.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;

class TimePropertyIndex {

    static final int[] timeOrdinals;

    static {
        timeOrdinals = new int[EWDPropriete.values().length];

        // If a constant is missing at run time, NoSuchFieldError is ignored and that property
        // simply reads as 0.
        try {
            timeOrdinals[(EWDPropriete.PROP_HEURE.ordinal())] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            timeOrdinals[(EWDPropriete.PROP_MINUTE.ordinal())] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            timeOrdinals[(EWDPropriete.PROP_SECONDE.ordinal())] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            timeOrdinals[(EWDPropriete.PROP_MILLISECONDE.ordinal())] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}
