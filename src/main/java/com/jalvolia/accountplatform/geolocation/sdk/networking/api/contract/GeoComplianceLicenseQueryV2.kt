package com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract

/**
 * defines query parameters for the license request
 */
class GeoComplianceLicenseQueryV2(
    val isNative: Boolean? = null
)
