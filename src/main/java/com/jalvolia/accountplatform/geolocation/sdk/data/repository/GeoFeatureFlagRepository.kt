/*
 * Passes feature-flag lookups by name straight to GeoFeatureFlagProvider and returns its boolean
 * unchanged.
 */
package com.jalvolia.accountplatform.geolocation.sdk.data.repository

class GeoFeatureFlagRepository(private val geoFeatureFlagProvider: GeoFeatureFlagProvider) {
    fun getFeatureValue(name: String): Boolean {
        return geoFeatureFlagProvider.getFeatureValue(name)
    }
}
