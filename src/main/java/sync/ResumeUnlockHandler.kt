package sync

/**
 * Records the owner held by [waiter] as the owner of [mutex], then unlocks [mutex] with it.
 */
class ResumeUnlockHandler(
    @JvmField val mutex: Mutex,
    @JvmField val waiter: Mutex.Waiter
) : (Throwable) -> Unit {
    /**
     * The owner is recorded first, so unlock runs with it already set.
     */
    override fun invoke(cause: Throwable) = Mutex.ownerUpdater.set(mutex, waiter.value).also {
        mutex.unlock(waiter.value)
    }
}
