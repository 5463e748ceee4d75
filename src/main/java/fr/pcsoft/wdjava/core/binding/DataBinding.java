package fr.pcsoft.wdjava.core.binding;

/**
 * Source de données d'un champ liste, sur une collection de type T.
 */
public interface DataBinding<T>
{
}
