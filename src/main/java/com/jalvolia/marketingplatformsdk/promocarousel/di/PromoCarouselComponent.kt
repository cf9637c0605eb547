package com.jalvolia.marketingplatformsdk.promocarousel.di

import com.jalvolia.marketingplatformsdk.di.SdkComponent
import com.jalvolia.marketingplatformsdk.promocarousel.presentation.viewmodel.PromoCarouselViewModel
import dagger.Component

/**
 * The [PromoCarouselComponent] is a scoped DI component for the Promo Carousel Feature.
 * It provides dependencies required for the Promo Carousel Feature.
 */
@PromoCarouselScope
@Component(modules = [PromoCarouselModule::class], dependencies = [SdkComponent::class])
internal interface PromoCarouselComponent {
    /**
     * This is the view model for the feature, built from this component's scoped bindings.
     */
    val viewModel: PromoCarouselViewModel
    @Component.Factory
    interface Factory {
        /**
         * Each call makes a new component, so it gets its own set of PromoCarouselScope instances.
         */
        fun create(sdkComponent: SdkComponent): PromoCarouselComponent
    }
}
