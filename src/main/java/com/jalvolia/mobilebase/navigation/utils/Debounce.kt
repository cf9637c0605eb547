/*
 * Lets a value through unless it repeats the last accepted one within delayMillis; synchronization
 * keeps the check and the record together.
 */
package com.jalvolia.mobilebase.navigation.utils

class Debounce (private val delayMillis: Long) {
    @Volatile private var lastTime: Long = 0
    @Volatile private var lastValue: Any? = null

    @Synchronized
    fun shouldProceed(currentValue: Any): Boolean {
        val currentTime = System.currentTimeMillis()
        val timeDifference = currentTime - lastTime

        // With delay 500: A at 1000 passes, A again at 1400 is blocked, and B at 1400 passes.
        val shouldProceed = currentValue != lastValue || timeDifference > delayMillis

        if (shouldProceed) {
            lastTime = currentTime
            lastValue = currentValue
        }

        return shouldProceed
    }
}
