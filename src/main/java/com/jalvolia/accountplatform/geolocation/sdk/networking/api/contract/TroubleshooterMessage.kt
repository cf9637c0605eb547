/*
 * Carries an optional troubleshooting message and help link, both null by default.
 */
package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

data class TroubleshooterMessage(
    val message: String? = null,
    val helpLink: String? = null
)
