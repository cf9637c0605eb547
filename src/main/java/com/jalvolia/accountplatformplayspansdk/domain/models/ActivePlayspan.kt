/*
 * Holds a playspan's age in seconds plus an optional client key, seconds until expiration and
 * grant type.
 */
package com.jalvolia.accountplatformplayspansdk.domain.models

data class ActivePlayspan(
        val clientKey: String?,
        val currentAgeSeconds: Int,
        val timeUntilExpirationSeconds: Int?,
        val grantType: String?
)
