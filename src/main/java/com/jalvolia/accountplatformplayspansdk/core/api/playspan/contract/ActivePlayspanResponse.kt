/*
 * Describes an active playspan: client key, grant type, age, optional expiry and permissions.
 */
package com.jalvolia.accountplatformplayspansdk.core.api.playspan.contract

data class ActivePlayspanResponse(
    val clientKey: String,
    val grantType: String,
    val currentAgeSeconds: Int,
    val timeUntilExpirationSeconds: Int?,
    val permissionSet: Map<String, String>
)
