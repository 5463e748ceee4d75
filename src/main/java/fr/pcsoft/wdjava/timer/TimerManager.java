/*
 * Holds the list of live RepeatingTimer objects and the id counters. createTimer replaces any
 * timer with the same id at its position, binds the new one to the current window and starts it if
 * asked. removeTimer stops, unlinks and releases a timer by id. Every list access goes through
 * class-synchronized methods, and currentId is set by TimerBase while a callback runs.
 */
package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.Mutex;
import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.context.WDContexte;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

import java.util.ArrayList;
import java.util.Iterator;

public class TimerManager {
    /**
     * Created lazily on the first createTimer call and kept in insertion order.
     */
    static ArrayList timers;

    /**
     * nextId pre-increments, so the first call returns 1.
     */
    static long lastId = 0;
    static long currentId = -1; // -1 means no timer is executing

    public static final synchronized long nextId() {
        return ++lastId;
    }

    /**
     * Returns the removed timer, or null when the id is unknown. The timer leaves the list before
     * release, so onEnded fires after it is gone.
     */
    public final static synchronized RepeatingTimer removeTimer(int timerId) {
        RepeatingTimer retour=null;
        if (timers!=null) {
            final Iterator it = timers.iterator();
            RepeatingTimer timerFacade;
            int i=0;
            while (it.hasNext()) {
                timerFacade = (RepeatingTimer)it.next();
                if (timerFacade.getTimerId()==timerId) {
                    timerFacade.stop();
                    // Removing by index works here because the method returns right after, so the
                    // iterator is never advanced again.
                    timers.remove(i);
                    timerFacade.release();
                    return timerFacade;
                }
                i++;
            }
        }
        return retour;
    }
    public final static synchronized RepeatingTimer createTimer(WDCallback callback, int delay, long timerId, boolean overlap, int count,WDObjet... parameters) {
        if (timers==null) {
            timers = new ArrayList();
        }

        // a running timer with the same id is stopped, the new one is inserted at its position
        Iterator it = timers.iterator();
        RepeatingTimer timerFacade;
        int index=0;
        while (it.hasNext()) {
            timerFacade = (RepeatingTimer)it.next();
            if (timerFacade.getTimerId()==timerId) {
                timerFacade.stop();
                // As in removeTimer, the break stops the iterator from advancing after the index
                // removal.
                timers.remove(index);
                timerFacade.release();
                break;
            }
            index++;
        }

        // Only a WDFenetre context becomes the owner. Anything else leaves window null, so
        // runCallback checks no window for this timer.
        WDObjet fenetre = WDContexte.getMaFenetre();
        WDFenetre window = fenetre instanceof WDFenetre ? (WDFenetre)fenetre : null;
        timerFacade = new RepeatingTimer((int)timerId, delay, callback, window, count);
        timerFacade.setParameters(parameters);
        // index is the old timer's position, or the list size when none matched, so a new id is
        // appended.
        timers.add(index, timerFacade);
        // Keeps later nextId values above any explicitly chosen id. For example, after id 10,
        // nextId returns 11.
        lastId = Math.max(lastId, timerId);
        if (overlap) {
            // the timer is started immediately
            timerFacade.start();
        }

        return timerFacade;
    }
    /**
     * Wraps the mutex in a callback and creates the timer with no parameters.
     */
    public final static RepeatingTimer createTimer(Mutex mutex, int delay, long timerId, boolean overlap, int count) {
        return createTimer(WDCallback.create(mutex,0,true),delay,timerId,overlap, count);
    }

    /**
     * Gives -1 when no timer callback is executing.
     */
    public static final int getCurrentId() {
        return (int)currentId;
    }
}
