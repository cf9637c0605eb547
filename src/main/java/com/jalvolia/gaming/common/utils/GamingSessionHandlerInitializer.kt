/*
 * Wraps a Provider of GamingSessionHandler as a no-argument function, which fetches the handler
 * from the provider each time it is invoked.
 */
package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler
import javax.inject.Provider

/**
 * Initializes [GamingSessionHandler].
 */
internal class GamingSessionHandlerInitializer(
    private val gamingSessionHandlerProvider: Provider<GamingSessionHandler>
) : () -> GamingSessionHandler {

    override fun invoke(): GamingSessionHandler {
        return gamingSessionHandlerProvider.get()
    }
}
