package fr.pcsoft.wdjava.core.exception;

import fr.pcsoft.wdjava.ui.WDNamedObject;

/**
 * Posted task whose run calls prendreFocus on the stored target; the FocusError it receives is
 * only kept in a field.
 */
class FocusTask implements Runnable {

    final FocusError focusError;

    final WDNamedObject target;

    FocusTask(FocusError focusError, WDNamedObject target) {
        this.focusError = focusError;
        this.target = target;
    }

    @Override
    public void run() {
        this.target.prendreFocus();
    }
}
