package fr.pcsoft.wdjava.core.binding;

/**
 * Mode d'accès d'un champ à sa source de données.
 */
public enum AccessMode
{
	DIRECT_ACCESS
}
