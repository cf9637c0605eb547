package com.jalvolia.mobilebase.tracking.util

import kotlinx.coroutines.flow.StateFlow

interface BackgroundedProvider {
    /**
     * This flow will emit only when the app goes to and from the background.
     * true = background
     */
    val isBackgrounded: StateFlow<Boolean>

    /**
     * Writable so callers can clear it; the implementation only ever sets it to true.
     */
    var isAppBroughtFromBackground: Boolean
}
