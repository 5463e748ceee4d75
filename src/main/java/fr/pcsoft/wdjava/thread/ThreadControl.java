/*
 * Contract for engine-controlled threads: context, result, owning registry and parent access,
 * launching, kill-mode interruption, and state checks through matchesState against the STATE_
 * constants.
 */
package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ThreadContext;
import fr.pcsoft.wdjava.database.hf.HFThreadData;

public interface ThreadControl {
    int STATE_UNKNOWN = -1;
    int STATE_NEW = 0;
    int STATE_READY = 1; // Configuration faite et prêt à travailler.

    ThreadContext getContext();

    void setResult(HFThreadData result);

    boolean interruptThread(int killMode);

    boolean matchesState(int state);

    void launch();

    ThreadRegistry getOwner();

    ThreadControl getParent();

    <T extends HFThreadData> T getResult();
}
