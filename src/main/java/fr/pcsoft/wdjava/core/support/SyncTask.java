package fr.pcsoft.wdjava.core.support;

import java.util.concurrent.Callable;

/**
 * Tâche exécutée sur un autre thread pendant que le thread appelant l'attend : {@link #run()} réveille ceux qui
 * attendent sur la tâche une fois le résultat (ou l'erreur) connu.
 *
 * @param <T> Classe du résultat de la tâche.
 */
public abstract class SyncTask<T> implements Runnable, Callable<T> {
    private T result = null;
    private Exception error = null;

    public final T getResult() throws Exception {
        if (error != null) {
            throw error;
        }
        return result;
    }

    @Override
    public void run() {
        try {
            result = call();
        } catch (Exception e) {
            error = e;
        } finally {
            synchronized (this) {
                notifyAll();
            }
        }
    }
}
