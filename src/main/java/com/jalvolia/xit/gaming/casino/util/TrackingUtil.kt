/*
 * Passes a failure's title, error, impacted feature and reason unchanged to the provider's native
 * casino lobby failure tracking.
 */
package com.jalvolia.xit.gaming.casino.util

import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider

object TrackingUtil {
    fun trackErrorEvent(casinoLobbyProvider: CasinoLobbyProvider, title: String, error: String, featureImpacted: String, reason: String) {
        casinoLobbyProvider.trackNativeCasinoLobbyFailureEvent(
            title,
            error,
            featureImpacted,
            reason
        )
    }
}
