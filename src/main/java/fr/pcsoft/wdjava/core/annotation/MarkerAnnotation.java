package fr.pcsoft.wdjava.core.annotation;

/**
 * Marker annotation without members.
 */
public @interface MarkerAnnotation {}
