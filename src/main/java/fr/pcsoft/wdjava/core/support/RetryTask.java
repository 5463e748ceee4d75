package fr.pcsoft.wdjava.core.support;

/**
 * Tâche rejouée une fois, par {@link #runWithoutRetry()}, quand elle manque de mémoire.
 *
 * @param <T> Classe du résultat de la tâche.
 */
public abstract class RetryTask<T> extends MemorySafeTask<T> {
}
