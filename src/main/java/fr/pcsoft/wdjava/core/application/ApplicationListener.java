package fr.pcsoft.wdjava.core.application;

/**
 * Ecouteur des evenements de l'application (le meme contrat que ProjectListener).
 */
public interface ApplicationListener extends ProjectListener
{
}
