package fr.pcsoft.wdjava.core.support;

/**
 * Modèles d'appareils qui demandent un traitement particulier.
 */
public enum DeviceModel {
    /**
     * Each model is a separate constant; compare them by identity, not by name text.
     */
    DEVICE_SIGNATURE,
    FIRST_MODEL,
    SECOND_MODEL,
    THIRD_MODEL,
    FIRST_BRAND_MODEL,
    SECOND_BRAND_MODEL,
    ARCHOS_101_IT,
    KINDLE_FIRE,
    GALAXY_SII,
    COOLPIX_S800C,
    GALAXY_S4,
    NEXUS_5
}
