/*
 * Records initialized SDKs in a concurrent set that is only ever added to, which ifInitialized
 * checks before running a critical SDK's callback.
 */
package com.jalvolia.mobilebase.taskmanager.task

import com.jalvolia.mobilebase.taskmanager.sdk.Sdk
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps track of which SDKs are initialized.
 */
internal object CriticalSdks {
    private val initializedSdks: MutableSet<Sdk> = ConcurrentHashMap.newKeySet()

    fun isInitialized(sdk: Sdk) = initializedSdks.contains(sdk)

    fun onInitialized(vararg sdks: Sdk) {
        initializedSdks.addAll(sdks)
    }
}
