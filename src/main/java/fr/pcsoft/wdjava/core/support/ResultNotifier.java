package fr.pcsoft.wdjava.core.support;

/**
 * Termine une {@link AsyncOperation} qui a son résultat, sur le thread de son handler.
 */
final class ResultNotifier implements Runnable {
    private final AsyncOperation<?> operation;

    ResultNotifier(AsyncOperation<?> operation) {
        this.operation = operation;
    }

    @Override
    public void run() {
        operation.finishAndNotify();
    }
}
