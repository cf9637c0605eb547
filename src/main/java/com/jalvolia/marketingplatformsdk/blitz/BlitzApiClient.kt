/*
 * Wraps a PromotionsApiClient that is injected and started on construction, exposes its PromoApi
 * and Blitz, and stops it in close().
 */
package com.jalvolia.marketingplatformsdk.blitz

import com.jalvolia.marketing.api.PromoApi
import com.jalvolia.marketingplatformsdk.blitz.networking.PromotionsApiClient
import com.jalvolia.marketingplatformsdk.di.InjectorProvider
import javax.inject.Inject

class BlitzApiClient {
    @Inject internal lateinit var promotionsApiClient: PromotionsApiClient

    /**
     * The lateinit field is only set by inject, so injection must run before start().
     */
    init {
        InjectorProvider.getInstance().inject(this)

        promotionsApiClient.start()
    }

    fun promoApi(): PromoApi = promotionsApiClient.promoApi()

    fun blitz(): Blitz = promotionsApiClient.blitz()

    fun close() {
        promotionsApiClient.stop()
    }
}
