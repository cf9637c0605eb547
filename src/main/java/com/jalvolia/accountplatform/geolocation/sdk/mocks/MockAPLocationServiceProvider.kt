/*
 * Answers each approximate query request with ApproximateGeolocationQuery.mock(), with no device
 * location lookup.
 */
package com.jalvolia.accountplatform.geolocation.sdk.mocks

import com.jalvolia.accountplatform.geolocation.sdk.location.APLocationServiceProviderClient
import com.jalvolia.accountplatform.geolocation.sdk.networking.api.contract.ApproximateGeolocationQuery

class MockAPLocationServiceProvider : APLocationServiceProviderClient {
    override suspend fun createApproximateGeoQuery(): ApproximateGeolocationQuery {
        return ApproximateGeolocationQuery.mock()
    }
}
