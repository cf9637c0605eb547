/*
 * Reacts to each authentication status change by logging and tracking it with the current client
 * key. On login it resets the welcome-back status and starts with LOGIN. On logout it stops,
 * clears the current Playspan and resets welcome-back.
 */
package com.jalvolia.accountplatformplayspansdk

import com.jalvolia.accountplatformplayspansdk.analytics.PlayspanAnalyticsBuilder
import com.jalvolia.accountplatformplayspansdk.core.model.PlayspanAuthenticationStatus
import com.jalvolia.accountplatformplayspansdk.domain.enums.PlayspanEntrypoint
import com.jalvolia.libraries.logging.DkLog

/**
 * Start Playspan daemon when account status is logged in; stop it and clear the Playspan when logged out.
 */
internal fun PlayspanManager.onAuthenticationStatus(playSpanAuthenticationStatus: PlayspanAuthenticationStatus) {
    // Read before the logout branch clears the Playspan, so the log shows the key that was active
    // when the status arrived.
    val clientKey = activePlayspan?.clientKey

    DkLog.i("PlayspanManager", "PlaySpanAuthenticationStatus: $playSpanAuthenticationStatus for: $clientKey")

    trackingManager.get().trackEvent(event = PlayspanAnalyticsBuilder.buildGenericPlayspanEvent(
        additionalProps = mapOf(
            "LogOrigin" to "PlayspanManager - PlayspanAuthenticationStatus updated to $playSpanAuthenticationStatus",
            "ClientKey" to (activePlayspan?.clientKey ?: "None")
        )
    )
    )

    // Any other status is only logged and tracked.
    if (playSpanAuthenticationStatus is PlayspanAuthenticationStatus.LoggedIn) {
        welcomeBackShown = PlayspanManager.WelcomeBackStatus.NOT_SHOWN
        start(PlayspanEntrypoint.LOGIN)
    } else if (playSpanAuthenticationStatus is PlayspanAuthenticationStatus.LoggedOut) {
        stop()
        clearCurrentPlayspan("Log out")
        welcomeBackShown = PlayspanManager.WelcomeBackStatus.NOT_SHOWN
    }
}
