/*
 * Receives the outcome of a strategy's geolocation check: success with data, failure with an error
 * status, or cancellation; only success and failure carry the request UUID, which may be null.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationData
import com.jalvolia.accountplatform.geolocation.sdk.internal.geolocationstatemachine.GeolocationStatus

interface GeolocationStrategyCallbacks {
    fun geolocationSuccess(data: GeolocationData, requestUuid: String?)
    fun geolocationFailure(status: GeolocationStatus.Error, requestUuid: String?)
    fun geolocationCancelled(status: GeolocationStatus.Cancelling)
}
