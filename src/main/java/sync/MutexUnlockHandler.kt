package sync

/**
 * Unlocks [mutex] with the owner held by [waiter].
 */
class MutexUnlockHandler(
    @JvmField val mutex: Mutex,
    @JvmField val waiter: Mutex.Waiter
) : (Throwable) -> Unit {
    /**
     * The cause is ignored; unlock uses the waiter's value read at invocation.
     */
    override fun invoke(cause: Throwable) = mutex.unlock(waiter.value)
}
