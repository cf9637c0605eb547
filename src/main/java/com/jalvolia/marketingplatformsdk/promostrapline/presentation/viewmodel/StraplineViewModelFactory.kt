/*
 * Builds a StraplineViewModel by taking app info, the tracking manager and the promo store from
 * the SDK component. It passes in the context and view key that the factory was constructed with.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.viewmodel

import com.jalvolia.marketingplatformsdk.di.DaggerAssistedViewModelFactory
import com.jalvolia.marketingplatformsdk.di.SdkComponent
import com.jalvolia.marketingplatformsdk.promotion.PromoContext

internal class StraplineViewModelFactory(
    private val promoContext: PromoContext,
    private val viewKey: String,
) : DaggerAssistedViewModelFactory<StraplineViewModel>() {

    /**
     * promoContext only sets the view model's starting context. Later changes arrive as
     * UpdateContext actions.
     */
    override fun create(sdkComponent: SdkComponent): StraplineViewModel {
        return StraplineViewModel(
            appInfo = sdkComponent.appInfo(),
            trackingManager = sdkComponent.eventTrackingManager(),
            promoStore = sdkComponent.promoStore(),
            initialPromoContext = promoContext,
            viewKey = viewKey,
        )
    }
}
