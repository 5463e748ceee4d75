package fr.pcsoft.wdjava.core;

/**
 * Propriétaire d'un contexte d'exécution (fenêtre, champ...).
 */
public interface ContextOwner
{
}
