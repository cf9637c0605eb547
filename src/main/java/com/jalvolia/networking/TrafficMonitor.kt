package com.jalvolia.networking

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.LinkedList

object TrafficMonitor {

    /**
     * The average is published only after this many accepted responses since the last publish.
     */
    private const val MAX_RESPONSE_SIZE: Int = 5
    /**
     * Only this many of the most recent entries weigh into the average.
     */
    private const val MAX_HOLD_SIZE: Int = 5

    // Counter to keep track of number of responses received
    private var totalResponseCount: Int = 0
    private var totalResponseSize: Long = 0
    private val requestStats = LinkedList<RequestStatus>()
    private val _averageSpeed = MutableStateFlow(0.0)

    val averageNetworkSpeed = _averageSpeed.asStateFlow()

    /**
     * replay = 1 gives new collectors the latest timeout immediately.
     */
    internal val _isTimeout = MutableSharedFlow<Timeout>(replay = 1)
    val isTimeout = _isTimeout.asSharedFlow()

    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns a [Double] value for the [String] provided. If the value supplied is not a [Double] it will return a [1].
     */
    private fun String.asDouble(): Double {
        return try {
            this.toDouble()
        } catch (ex: NumberFormatException) {
            1.0
        }
    }

    /**
     * Returns a [Long] value for the [String] provided. If the value supplied is not a [Long] it will return a [-1].
     */
    private fun String.asLong(): Long {
        return try {
            this.toLong()
        } catch (ex: NumberFormatException) {
            -1L
        }
    }

    @Synchronized
    private fun calculateAverageNetworkSpeed() {
        var result = 0.0
        requestStats.forEach {
            // Each entry is weighted by its share of the held size. Example: sizes 100 and 300
            // with speeds 2 and 6 give 0.25*2 + 0.75*6 = 5.0.
            val weight = it.responseSize.asDouble() / totalResponseSize
            val weightedSpeed = it.speed * weight
            result += weightedSpeed
        }
        // A NaN result, such as 0/0 from a zero total size, is never published.
        if (!result.isNaN()) {
            if (totalResponseCount >= MAX_RESPONSE_SIZE) {
                _averageSpeed.value = result
                totalResponseCount = 0
            }
        }
    }

    // Method to add a new request
    @Synchronized
    internal fun addRequestStats(stats: RequestStatus) {
        // Zero or unparseable sizes are dropped before anything is counted.
        if (stats.responseSize.asLong() == 0L || stats.responseSize.asLong() == -1L) {
            // We are not holding any stats if the response-size is 0L or -1
            return
        }
        // Update the count of responses received
        totalResponseCount++

        val responseSpeed: Long = if (stats.endTime > stats.startTime) {
            // This is integer division: 5000 over 20 gives 250. If end is not after start, speed
            // is 0, but the entry still carries weight.
            stats.responseSize.asLong() / (stats.endTime - stats.startTime)
        } else {
            0L
        }

        // Add the current request to the list
        totalResponseSize += stats.responseSize.asLong()
        requestStats.add(
            RequestStatus(
                stats.startTime,
                stats.endTime,
                stats.responseSize,
                responseSpeed
            )
        )
        // Evict the oldest entry and subtract its size, so the total matches the held entries.
        if (requestStats.size > MAX_HOLD_SIZE) {
            val tempResponseSize = requestStats.poll().responseSize.asLong()
            totalResponseSize -= tempResponseSize
        }
        calculateAverageNetworkSpeed()
    }

    fun captureTimeout() {
        // The emit runs on the IO scope, so the caller does not wait for it.
        scope.launch {
            _isTimeout.emit(Timeout(true, System.currentTimeMillis()))
        }
    }
}
