/*
 * Declares a suspending source for an approximate location query, which may return null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.location

import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery

internal interface APLocationServiceProviderClient {
    suspend fun createApproximateGeoQuery(): ApproximateGeolocationQuery?
}
