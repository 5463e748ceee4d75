package fr.pcsoft.wdjava.core;

/**
 * Constantes partagées par le framework.
 */
public interface Constants
{
}
