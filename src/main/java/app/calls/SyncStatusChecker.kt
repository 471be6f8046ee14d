/*
 * A readiness check for the origin video storage, plus four named sync states.
 */
package app.calls

interface SyncStatusChecker {

    /**
     * Whether the origin video storage is ready to be used.
     */
    suspend fun isReady(): Boolean

    enum class SyncState {
        START,
        RUNNING,
        FAIL,
        DONE
    }
}
