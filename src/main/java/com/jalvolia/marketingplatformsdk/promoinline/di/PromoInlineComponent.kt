/*
 * Dagger component for the inline promotion feature: it combines PromoInlineModule with the
 * bindings SdkComponent exposes and returns the view model.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di

import com.jalvolia.marketingplatformsdk.di.SdkComponent
import com.jalvolia.marketingplatformsdk.promoinline.presentation.viewmodel.PromoInlineViewModel
import dagger.Component

@PromoInlineScope
@Component(
    modules = [PromoInlineModule::class],
    dependencies = [SdkComponent::class],
)
internal interface PromoInlineComponent {
    fun getViewModel(): PromoInlineViewModel

    @Component.Factory
    interface Factory {
        /**
         * The SdkComponent passed here is the graph's only outside source of bindings.
         */
        fun create(
            sdkComponent: SdkComponent,
        ): PromoInlineComponent
    }
}
