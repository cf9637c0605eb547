/*
 * Owner-keyed lock contract with try, suspending lock and unlock.
 */
package sync

interface Suspender {
    val isLocked: Boolean

    fun tryLock(owner: Any?): Boolean

    suspend fun lock(owner: Any?)

    fun unlock(owner: Any?)
}
