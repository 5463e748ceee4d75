package fr.pcsoft.wdjava.core.support;

/**
 * Termine une {@link AsyncOperation} en erreur sur le thread de son handler.
 */
final class ErrorNotifier implements Runnable {
    private final AsyncOperation<?> operation;

    ErrorNotifier(AsyncOperation<?> operation) {
        this.operation = operation;
    }

    @Override
    public void run() {
        operation.finishAndNotify();
    }
}
