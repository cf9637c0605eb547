/*
 * Inputs for each geolocation strategy; each variant carries a reason that delegates copy into
 * their results, and the VelveTec variant adds a license and visitor id.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

sealed interface GeolocationStrategyData {
    data class NativeStrategyData(val reason: String) : GeolocationStrategyData

    data class VelveTecStrategyData(
        val license: String,
        val visitorId: String,
        val reason: String,
    ) : GeolocationStrategyData

    data class GooglePlayStrategyData(val reason: String) : GeolocationStrategyData
}
