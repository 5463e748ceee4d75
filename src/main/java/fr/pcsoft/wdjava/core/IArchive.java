package fr.pcsoft.wdjava.core;

/**
 * Archive manipulée par les fonctions WLangage (zip...).
 */
public interface IArchive
{
}
