/*
 * Maps each APGeolocationStrategy to its delegate, and is itself the List returned by
 * APGeolocationStrategy.allStrategies(), through delegation.
 */
package com.jalvolia.accountplatform.geolocation.sdk.internal.strategies

import com.jalvolia.accountplatform.geolocation.sdk.APGeolocationStrategy

internal class GeoStrategyRepository(
    var velvetecStrategyDelegate: VelveTecStrategyDelegateType,
    var googlePlayStrategyDelegate: GooglePlayStrategyDelegateType,
    var nativeStrategyDelegate: NativeStrategyDelegateType
) : List<APGeolocationStrategy> by APGeolocationStrategy.allStrategies() {

    /**
     * The when has no else branch, so every strategy value needs a branch; the delegate vars are
     * read per call, so reassigning one applies at once.
     */
    fun getDelegate(strategy: APGeolocationStrategy): GeolocationStrategyDelegate<*> = when (strategy) {
        APGeolocationStrategy.VELVETEC -> velvetecStrategyDelegate
        APGeolocationStrategy.GOOGLE_PLAY -> googlePlayStrategyDelegate
        APGeolocationStrategy.NATIVE -> nativeStrategyDelegate
    }
}
