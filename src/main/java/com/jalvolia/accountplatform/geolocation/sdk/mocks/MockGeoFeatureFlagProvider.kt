/*
 * Returns one switchable Boolean for every feature flag name, true until setScenario changes it,
 * so all flags change together.
 */
package com.jalvolia.accountplatform.geolocation.sdk.mocks

import com.jalvolia.accountplatform.geolocation.sdk.data.repository.GeoFeatureFlagProvider

class MockGeoFeatureFlagProvider : GeoFeatureFlagProvider {

    private var shouldSucceed = true

    fun setScenario(shouldSucceed: Boolean) {
        this.shouldSucceed = shouldSucceed
    }

    override fun getFeatureValue(name: String): Boolean {
        return shouldSucceed
    }
}
