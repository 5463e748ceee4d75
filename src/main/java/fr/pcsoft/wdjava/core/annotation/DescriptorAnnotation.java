package fr.pcsoft.wdjava.core.annotation;

/**
 * Annotation carrying a target.
 */
public @interface DescriptorAnnotation {

	ApiLevel getTarget();
}
