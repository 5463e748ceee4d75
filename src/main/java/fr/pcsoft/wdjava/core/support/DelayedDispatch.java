package fr.pcsoft.wdjava.core.support;

import android.os.Handler;

/**
 * Envoie au handler, après le délai demandé, le message qui termine une attente de {@link MessagePump}.
 */
final class DelayedDispatch implements Runnable {
    private final Handler handler;
    private final int messageId;

    DelayedDispatch(Handler handler, int messageId) {
        this.handler = handler;
        this.messageId = messageId;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(messageId);
    }
}
