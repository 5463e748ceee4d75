package fr.pcsoft.wdjava.core.binding;

/**
 * Stockage des éléments d'un champ liste.
 */
public enum StorageType
{
	MEMORY
}
