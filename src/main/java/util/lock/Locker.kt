/*
 * Declares a lock taken by lock and given back by unlock, in pairs.
 */
package util.lock

/** A lock that can be taken and given back. */
interface Locker {
    fun lock()

    fun unlock()
}
