/*
 * Callbacks a timer fires when it ends, starts or pauses, each given the timer's id.
 */
package fr.pcsoft.wdjava.timer;

public interface TimerListener {
    void onEnded(int timerId);
    void onStarted(int timerId);
    void onPaused(int timerId);
}
