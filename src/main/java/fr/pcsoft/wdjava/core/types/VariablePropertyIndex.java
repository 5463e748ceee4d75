/*
 * Maps each EWDPropriete ordinal to a case number: PROP_NOM 1, PROP_VALEUR 2, PROP_TYPE 3,
 * PROP_OCCURRENCE 4, PROP_EXISTE 5, PROP_MEMBRE 6. All other properties read as 0, so 0 means none
 * of these six.
 */
package fr.pcsoft.wdjava.core.types;

import fr.pcsoft.wdjava.core.EWDPropriete;

class VariablePropertyIndex {

    static final int[] variableOrdinals;

    static {
        // The array is sized from values().length, so indexing by any constant's ordinal stays in
        // range. Unset entries default to 0.
        variableOrdinals = new int[EWDPropriete.values().length];
        // Each try covers one constant, so a single missing field does not stop the others from
        // being filled.
        try {
            variableOrdinals[(EWDPropriete.PROP_NOM.ordinal())] = 1;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            variableOrdinals[(EWDPropriete.PROP_VALEUR.ordinal())] = 2;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            variableOrdinals[(EWDPropriete.PROP_TYPE.ordinal())] = 3;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            variableOrdinals[(EWDPropriete.PROP_OCCURRENCE.ordinal())] = 4;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            variableOrdinals[(EWDPropriete.PROP_EXISTE.ordinal())] = 5;
        } catch (NoSuchFieldError e) {
            ;
        }
        try {
            variableOrdinals[(EWDPropriete.PROP_MEMBRE.ordinal())] = 6;
        } catch (NoSuchFieldError e) {
            ;
        }
    }
}
