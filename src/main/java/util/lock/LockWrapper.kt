/*
 * Implements Locker by forwarding lock and unlock to a wrapped Lock, which is a new ReentrantLock
 * by default.
 */
package util.lock

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

open class LockWrapper(private val lock: Lock = ReentrantLock()) :
    Locker {
    protected fun getLock(): Lock {
        return lock
    }

    override fun lock() {
        lock.lock()
    }

    override fun unlock() {
        lock.unlock()
    }
}
