package com.jalvolia.accountplatform.geolocation.sdk.domain.model

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ErrorStatus

/**
 * The result of an approximate (soft) geolocation. [isJurisdictionSupported] is false unless the
 * server said so, so a failed soft check never counts as a supported jurisdiction.
 */
data class SoftGeolocation(
    val location: String,
    val siteExperience: String,
    val isVpn: Boolean,
    val isJurisdictionSupported: Boolean = false,
    val errorStatus: ErrorStatus?
)
