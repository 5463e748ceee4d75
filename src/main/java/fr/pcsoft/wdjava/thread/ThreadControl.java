package fr.pcsoft.wdjava.thread;

import fr.pcsoft.wdjava.core.context.ExecutionContext;
import fr.pcsoft.wdjava.database.hf.HFResult;

public interface ThreadControl {
    int STATE_UNKNOWN = -1;
    int STATE_NEW = 0;
    int STATE_READY = 1; // Configuration faite et prêt à travailler.

    ExecutionContext getContext();

    void setResult(HFResult result);

    boolean interruptThread(int killMode);

    void terminate();

    ThreadOwner getOwner();

    ThreadControl getParent();

    <T extends HFResult> T getResult();
}
