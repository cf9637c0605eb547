/*
 * Measures main-thread responsiveness and packages each result as a map of serializable attributes
 * for tracking. Both ping methods label the time through pingQuality and report whether the ping
 * fell within one second of the last appResumed call. rootPage records the current root screen.
 * setRootScreen replaces it, and clearRootPage resets it only when given the same screen and
 * token.
 */
package com.jalvolia.mobilebase.tracking.util

import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MainThreadPingUtil {
    private const val PING_TIME_MS = "PingTimeMs"
    private const val PING_IS_DEBUG = "PingIsDebug"
    private const val PING_QUALITY = "PingQuality"
    private const val IS_AFTER_RESUME = "IsAfterResume"
    private const val PING_ROOT_SOURCE = "PingRootSource"

    private var timeOfLastResume: Long = System.currentTimeMillis()
    private var rootPage: Pair<String, Long> = Pair("Root", System.currentTimeMillis())

    private const val AFTER_RESUME_BUFFER: Long = 1000

    /**
     * Measures how long it takes to get a block executed on the main thread.
     */
    suspend fun pingTimeInMs(): Map<String, Serializable> {
        return withContext(Dispatchers.Default) {
            val previousTime = System.currentTimeMillis()
            // The elapsed time is the delay before Dispatchers.Main runs this block; a block
            // queued behind a 600 ms frame yields 600, which is labelled "Fair".
            val time = withContext(Dispatchers.Main) {
                System.currentTimeMillis() - previousTime
            }
            val quality = pingQuality(time)
            mapOf(
                Pair(PING_TIME_MS, time),
                Pair(PING_IS_DEBUG, false),
                Pair(PING_QUALITY, quality),
                Pair(IS_AFTER_RESUME, previousTime - timeOfLastResume < AFTER_RESUME_BUFFER),
                Pair(PING_ROOT_SOURCE, rootPage.first)
            )
        }
    }

    /**
     * Used for a ping measured elsewhere. Unlike pingTimeInMs, it omits the root source and
     * measures the resume window from now.
     */
    fun pingTimeMs(pingTime: Long): Map<String, Serializable> {
        val quality = pingQuality(pingTime)
        return mapOf(
            Pair(PING_TIME_MS, pingTime),
            Pair(PING_IS_DEBUG, false),
            Pair(PING_QUALITY, quality),
            Pair(IS_AFTER_RESUME, System.currentTimeMillis() - timeOfLastResume < AFTER_RESUME_BUFFER)
        )
    }

    fun pingRootSource(): Map<String, Serializable> {
        return mapOf(Pair(PING_ROOT_SOURCE, rootPage.first))
    }

    fun setRootScreen(screen: String, token: Long) {
        rootPage = Pair(screen, token)
    }

    fun clearRootPage(screen: String, token: Long) {
        // Pair equality compares both screen and token, so a clear from a screen that has since
        // been replaced leaves rootPage unchanged.
        if (rootPage == Pair(screen, token)) {
            rootPage = Pair("Root", System.currentTimeMillis())
        }
    }

    fun appResumed() {
        timeOfLastResume = System.currentTimeMillis()
    }

    /**
     * Each threshold is exclusive at its upper end: 499 is Good, 500 is Fair, 1000 is Poor and
     * 30000 is Outlier.
     */
    internal fun pingQuality(pingTime: Long): String {
        return when {
            pingTime < 500 -> "Good"
            pingTime < 1000 -> "Fair"
            pingTime < 30 * 1000 -> "Poor"
            else -> "Outlier"
        }
    }
}
