/*
 * Hands the message and alignment codes to a ToastTask run through UiDispatcher on the UI thread.
 */
package fr.pcsoft.wdjava.toast;

import fr.pcsoft.wdjava.thread.UiDispatcher;

public class ToastHelper {

    public static final void show(String message, int duration, int vertical, int horizontal) {
        UiDispatcher.runOnUiThread(new ToastTask(message,duration,vertical,horizontal));
    }
}
