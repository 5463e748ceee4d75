/*
 * Maps each EWDPropriete ordinal to a case number: PROP_ANNEE 1, PROP_MOIS 2, PROP_JOUR 3. Every
 * other property stays 0.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;

class DatePropertyIndex {

    static final int[] dateOrdinals;
    static {
        // The table has one slot per enum constant, so any property's ordinal is a valid index.
        // Slots that are never set default to 0.
        dateOrdinals = new int[EWDPropriete.values().length];

        try {
            // Each assignment has its own try. If a constant is absent from the EWDPropriete
            // loaded at run time, only that slot stays 0.
            dateOrdinals[(EWDPropriete.PROP_ANNEE.ordinal())] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateOrdinals[(EWDPropriete.PROP_MOIS.ordinal())] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            dateOrdinals[(EWDPropriete.PROP_JOUR.ordinal())] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
    }

}
