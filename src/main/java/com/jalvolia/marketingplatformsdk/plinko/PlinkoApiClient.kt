/*
 * Wraps an internal client obtained from InjectorProvider, starting it on construction and
 * stopping it in close.
 */
package com.jalvolia.marketingplatformsdk.plinko

import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import com.jalvolia.marketingplatformsdk.plinko.networking.InternalPlinkoApiClient

class PlinkoApiClient internal constructor() {
    private val internalPlinkoApiClient: InternalPlinkoApiClient =
        InjectorProvider.getInstance().internalPlinkoApiClient()

    /**
     * Every new instance starts its client here, so close should follow.
     */
    init {
       internalPlinkoApiClient.start()
    }

    fun close() {
       internalPlinkoApiClient.stop()
    }

    fun plinko(): Plinko = internalPlinkoApiClient.plinko()
}
