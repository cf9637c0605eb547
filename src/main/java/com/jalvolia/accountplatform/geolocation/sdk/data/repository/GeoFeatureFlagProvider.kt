package com.jalvolia.accountplatform.geolocation.sdk.data.repository

/**
 * Supplied by the host app through APGeolocationSdk.initialize: answers whether a named feature
 * flag is on.
 */
fun interface GeoFeatureFlagProvider {
    fun getFeatureValue(name: String): Boolean
}
