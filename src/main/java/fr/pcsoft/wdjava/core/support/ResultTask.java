package fr.pcsoft.wdjava.core.support;

import java.util.concurrent.Callable;

/**
 * Class permettant de stocker dans une tâche le résultat de son exécution.
 *
 * @param <T>
 *            Classe du résultat de la tâche.
 */
public abstract class ResultTask<T> implements Runnable, Callable<T> {
    private T result = null;
    private Exception error = null;

    private final void setResult(T result) {
        this.result = result;
    }

    /**
     * Renvoie le résultat de la tâche, ou lève l'exception survenue pendant son exécution.
     */
    public final T getResult() throws Exception {
        if (error != null) {
            throw error;
        }
        return result;
    }

    @Override
    public void run() {
        try {
            setResult(call());
        } catch (Exception e) {
            error = e;
        }
    }
}
