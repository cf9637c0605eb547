/*
 * Dagger wiring for the promo carousel: Blitz, AppInfo, GenerateProductBaseUrl, the
 * site-experience StateFlow, PromotionsManager and TrackingManager reach this module through
 * SdkComponent. They flow into one repository, which the use cases share, and those use cases feed
 * the core middleware. Each binding is marked PromoCarouselScope, so a PromoCarouselComponent
 * instance builds each object at most once and reuses it for every dependent binding.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.di

import com.jalvolia.app.AppInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.promocarousel.data.repository.DefaultPromoCarouselRepository
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.GetPromotionsForCarouselUseCase
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoCarouselOptInUseCase
import com.jalvolia.marketingplatformsdk.promocarousel.domain.usecase.PromoOptInAndRefreshCarouselUseCase
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselCoreMiddleware
import com.jalvolia.marketingplatformsdk.promocarousel.redux.PromoCarouselTrackingMiddleware
import com.jalvolia.marketingplatformsdk.promotions.PromotionsManager
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionErrorHandlingUseCase
import com.jalvolia.tracking.TrackingManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * The [PromoCarouselModule] defines bindings for the Promo Carousel dependencies.
 */
@Module
internal class PromoCarouselModule {

    /**
     * Provides the [PromoCarouselRepository] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoCarouselRepository(
        blitz: Blitz,
        appInfo: AppInfo,
        generateProductBaseUrl: GenerateProductBaseUrl,
        promotionErrorHandlingUseCase: PromotionErrorHandlingUseCase
    ): PromoCarouselRepository {
        // The PromotionErrorHandlingUseCase here is the scoped instance built below, so the
        // repository checks each opt-in response with it before mapping the updated promotion.
        return DefaultPromoCarouselRepository(blitz, appInfo, generateProductBaseUrl, promotionErrorHandlingUseCase)
    }

    /**
     * Provides the [PromoOptInAndRefreshCarouselUseCase] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoOptInUseCase(promoCarouselRepository: PromoCarouselRepository, siteExperienceFlow: StateFlow<SiteExperience>): PromoOptInAndRefreshCarouselUseCase {
        // Gets the same scoped repository and site-experience flow as
        // GetPromotionsForCarouselUseCase, plus Dispatchers.IO as a constructor argument.
        return PromoOptInAndRefreshCarouselUseCase(promoCarouselRepository, siteExperienceFlow, Dispatchers.IO)
    }

    /**
     * Provides the [GetPromotionsForCarouselUseCase] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun provideGetPromotionsForCarouselUseCase(
        promoCarouselRepository: PromoCarouselRepository,
        siteExperienceFlow: StateFlow<SiteExperience>
    ): GetPromotionsForCarouselUseCase {
        // The StateFlow<SiteExperience> comes through SdkComponent, so every use case in this
        // component sees the same flow.
        return GetPromotionsForCarouselUseCase(promoCarouselRepository, siteExperienceFlow)
    }

    /**
     * Provides the [PromoCarouselOptInUseCase] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoCarouselOptInUseCase(promoCarouselRepository: PromoCarouselRepository): PromoCarouselOptInUseCase {
        // Unlike the other two use cases, this one takes only the repository and no
        // site-experience flow.
        return PromoCarouselOptInUseCase(promoCarouselRepository)
    }

    /**
     * Provides the [PromotionErrorHandlingUseCase] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoCarouselErrorHandlingUseCase(): PromotionErrorHandlingUseCase {
        // Takes no arguments; because it is scoped, the repository in one component always gets
        // this same instance.
        return PromotionErrorHandlingUseCase()
    }

    /**
     * Provides the [PromoCarouselCoreMiddleware] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoCarouselCoreMiddleware(
        getPromotionsForCarouselUseCase: GetPromotionsForCarouselUseCase,
        promoCarouselOptInUseCase: PromoCarouselOptInUseCase,
        promotionsManager: PromotionsManager
    ): PromoCarouselCoreMiddleware {
        // The middleware gets the fetch and opt-in use cases together with PromotionsManager, and
        // Dispatchers.Main as its dispatcher argument.
        return PromoCarouselCoreMiddleware(
            getPromotionsForCarouselUseCase,
            promoCarouselOptInUseCase,
            promotionsManager,
            Dispatchers.Main
        )
    }

    /**
     * Provides the [PromoCarouselTrackingMiddleware] dependency.
     */
    @Provides
    @PromoCarouselScope
    fun providePromoCarouselTrackingMiddleware(
        trackingManager: TrackingManager
    ): PromoCarouselTrackingMiddleware {
        // Needs only TrackingManager, so tracking is built apart from the repository and use-case
        // chain.
        return PromoCarouselTrackingMiddleware(trackingManager)
    }
}
