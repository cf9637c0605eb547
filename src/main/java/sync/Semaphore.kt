/*
 * Contract with an Int permit count, a suspending acquire and a plain release.
 */
package sync

interface Semaphore {
    val permits: Int

    val isAvailable: Boolean

    suspend fun acquire()

    fun release()
}
