package com.jalvolia.financialplatformsdk.lifecycle

/**
 * Told by [FPLifecycleListener] when the app process comes to the foreground or goes to the
 * background.
 */
interface AppStateListener {
    fun onForeground()

    fun onBackground()
}
