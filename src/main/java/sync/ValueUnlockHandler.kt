package sync

import kotlinx.coroutines.sync.Mutex

/**
 * Unlocks [mutex] with the owner [value].
 */
class ValueUnlockHandler(
    @JvmField val mutex: Mutex,
    @JvmField val value: Any?
) : (Throwable) -> Unit {
    /**
     * The cause is ignored; the owner fixed at construction is used.
     */
    override fun invoke(cause: Throwable) = mutex.unlock(value)
}
