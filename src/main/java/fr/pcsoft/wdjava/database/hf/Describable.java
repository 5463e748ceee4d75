package fr.pcsoft.wdjava.database.hf;

/**
 * Elément qui sait décrire une table en SQL (création, colonnes).
 */
public interface Describable
{
}
