/*
 * Runs a timer callback repeatedly on the main handler. start posts this runnable after the
 * interval, and each run calls the callback and reposts itself while running is true. stop only
 * clears the flag, so the next scheduled run ends the chain and drops the window reference. The
 * listener hears of starts and pauses.
 */
package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.thread.UiDispatcher;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

public class RepeatingTimer extends TimerBase implements Runnable {
    private int delay = 0;
    private int remaining = 0;
    private boolean running = false;

    public RepeatingTimer(int timerId, int interval, WDCallback callback, WDFenetre window, int maxExecutions) {
        super(timerId, interval, callback, window, maxExecutions);
        // delay keeps the interval for every repost. remaining only decides whether start waits
        // before the first run.
        delay = interval;
        remaining = delay;
    }

    @Override
    public void setRepeatCount(int delay) {
        this.remaining = delay;
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void start() {
        running = true;
        if (listener!=null) {
            listener.onStarted(timerId);
        }
        // Clearing pending posts first keeps repeated start calls from stacking several chains.
        UiDispatcher.getMainHandler().removeCallbacks(this);
        // With remaining at 0 or below, for example after setRepeatCount(0), the first callback
        // runs at once instead of after delay.
        if (remaining>0) {
            UiDispatcher.getMainHandler().postDelayed(this, delay);
        } else {
            run();
        }
    }

    @Override
    public void stop() {
        running = false;
        if (listener!=null) {
            listener.onPaused(timerId);
        }
    }

    @Override
    public void run() {
        if (running) {
            runCallback(callback);
        }
        if (running) {
            UiDispatcher.getMainHandler().postDelayed(this, delay);
        } else {
            window = null;
        }
    }
}
