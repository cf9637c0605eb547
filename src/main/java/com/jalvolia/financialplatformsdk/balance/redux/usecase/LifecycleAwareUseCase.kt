package com.jalvolia.financialplatformsdk.balance.redux.usecase

/**
 * A use case that runs between [start] and [stop], for example while the user is logged in and
 * the app is in the foreground.
 */
interface LifecycleAwareUseCase {
    fun start()

    fun stop()
}
