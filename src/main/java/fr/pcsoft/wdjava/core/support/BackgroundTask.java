package fr.pcsoft.wdjava.core.support;

/**
 * Tâche dont le travail ({@link #call()}) est fait sur un thread de fond.
 *
 * @param <T> Classe du résultat de la tâche.
 */
public abstract class BackgroundTask<T> extends ResultTask<T> {

    /**
     * Lance la tâche sur un nouveau thread.
     */
    public final Thread start() {
        final Thread t = new Thread(this);
        t.start();
        return t;
    }
}
