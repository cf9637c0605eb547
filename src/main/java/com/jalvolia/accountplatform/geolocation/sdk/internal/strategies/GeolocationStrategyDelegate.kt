/*
 * Contract a strategy implements: set callbacks before a check, which reports through them, and
 * cancel stops the check with a reason.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

interface GeolocationStrategyDelegate<T : GeolocationStrategyData> {
    fun setGeolocationStrategyCallbacks(callbacks: GeolocationStrategyCallbacks)

    fun clearGeolocationStrategyCallbacks()

    fun checkGeolocation(data: T)

    fun cancel(reason: String)
}
