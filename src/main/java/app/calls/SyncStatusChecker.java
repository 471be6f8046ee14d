package app.calls;

import continuation.Continuation;

public interface SyncStatusChecker {

    /**
     * Readiness is delivered as a Boolean through the continuation.
     */
    Object isReady(Continuation<? super Boolean> continuation);

    enum SyncState {
        START,
        RUNNING,
        FAIL,
        DONE
    }
}
