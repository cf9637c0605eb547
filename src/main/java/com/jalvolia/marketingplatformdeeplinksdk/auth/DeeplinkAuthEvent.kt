package com.jalvolia.marketingplatformdeeplinksdk.auth

/**
 * Represents the current login state for deeplink authentication.
 */
sealed interface DeeplinkAuthEvent {
    /**
     * As a data class, two LoggedIn events with equal ids compare equal.
     */
    data class LoggedIn(val visitorId: String, val deviceInstallKey: String) : DeeplinkAuthEvent
    object LoggedOut : DeeplinkAuthEvent
}
