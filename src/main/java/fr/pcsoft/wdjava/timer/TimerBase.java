package fr.pcsoft.wdjava.timer;

import fr.pcsoft.wdjava.core.WDCallback;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDParametre;
import fr.pcsoft.wdjava.core.exception.ComponentError;
import fr.pcsoft.wdjava.core.exception.FocusError;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;

/**
 * Base class for all timers.
 */
public abstract class TimerBase {

    public final static int INFINITE = Integer.MAX_VALUE;

    protected int timerId = 0;
    protected WDCallback callback = null;
    private WDObjet[] parameters = null;
    protected int maxExecutions = INFINITE;
    protected int executionCount = 0;
    protected WDFenetre window = null;
    protected TimerListener listener = null;

    /**
     * Create a new timer.
     * @param timerId The timer identifier.
     * @param interval The delay between each execution.
     * @param callback The callback to execute.
     * @param window The window that owns the timer, used to check if the window is still open. If the window is closed, the timer is removed and the callback is not executed.
     * @param maxExecutions The maximum number of executions. Use INFINITE to execute the callback indefinitely.
     */
    public TimerBase(int timerId, int interval, WDCallback callback, WDFenetre window, int maxExecutions) {
        this.timerId = timerId;
        this.window = window;
        this.maxExecutions = maxExecutions;
        this.callback = callback;
    }

    /**
     * Return the callback of the timer.
     * @return The callback.
     */
    public WDCallback getCallback() {
        return this.callback;
    }

    public abstract void setRepeatCount(int delay);

    /**
     * Run the callback of the timer. This method is called by the runnable of the timer.
     * @param callback The callback to run.
     */
    protected void runCallback(WDCallback callback) {
        if ((window == null || window.estOuverte()) &&
            (maxExecutions == INFINITE || executionCount<maxExecutions)) {
            // The current timer id is returned by getCurrentId only while the timer code executes
            TimerManager.currentId = timerId;
            try {
                if (parameters==null||(parameters.length==0)) {
                    callback.execute(1, new WDObjet[0]);
                } else {
                    callback.execute(parameters);
                }
                executionCount++;
            } catch (ComponentError e) {
                // ignored
            } catch (FocusError e) {
                e.clear();
            } finally {
                TimerManager.currentId = -1;
            }
        } else
            TimerManager.removeTimer(timerId);
    }

    public final void setListener(TimerListener callback) {
        this.listener = callback;
    }

    /**
     * Set the parameters of the timer.
     * @param parameters The parameters to pass to the callback.
     */
    public final void setParameters(WDObjet... parameters) {
        this.parameters = parameters;
        if (this.parameters!=null)
            WDParametre.traiterParametreTraitementNonBloquant(this.parameters);
    }

    /**
     * Release the timer.
     */
    public void release() {
        if (listener!=null) {
            listener.onEnded(timerId);
        }
        if (callback!=null) {
            callback.release();
        }
        window = null;
        parameters = null;
        listener = null;
    }

    public abstract void start();
    public abstract void stop();

    public int getTimerId() {
        return timerId;
    }
}
