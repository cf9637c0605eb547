package com.jalvolia.gaming.common.utils

import com.jalvolia.mobilebase.playspan.redux.GamingSessionHandler
import fe.a_2

/**
 * Initializes [GamingSessionHandler].
 */
internal class GamingSessionHandlerInitializer(
    private val gamingSessionHandlerProvider: a_2<GamingSessionHandler>
) : () -> GamingSessionHandler {

    /**
     * Resolution waits until invoke, so constructing this does not yet obtain a
     * GamingSessionHandler.
     */
    override fun invoke(): GamingSessionHandler {
        return gamingSessionHandlerProvider.get()
    }
}
