package com.jalvolia.accountplatformplayspansdk.util

/**
 * Claims of the gaming-session JWT cookie, read by TrackCookieMismatchUseCase to compare its site
 * experience and Playspan client key with the current ones. Null when a claim is absent.
 */
internal data class UserSession(
    val siteExperience: String? = null,
    val clientKey: String? = null
)
