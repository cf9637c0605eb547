/*
 * Dagger module that builds the inline promotion repository, its three use cases and the tracking
 * middleware. Every binding carries PromoInlineScope, so one PromoInlineComponent creates each
 * object once, and all three use cases share the same repository instance. The repository's inputs
 * are not provided here and must come from SdkComponent. Each use case is handed Dispatchers.IO as
 * its dispatcher.
 */
package com.jalvolia.marketingplatformsdk.promoinline.di

import com.jalvolia.app.AppInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.promoinline.data.repository.DefaultInlinePromotionRepository
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.GetPromotionForInlineUseCase
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoInlineOptInUseCase
import com.jalvolia.marketingplatformsdk.promoinline.domain.usecase.PromoOptInAndRefreshInlineUseCase
import com.jalvolia.marketingplatformsdk.promoinline.middleware.PromoInlineTrackingMiddleware
import com.jalvolia.tracking.TrackingManager
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

@Module
class PromoInlineModule {

    /**
     * Reads go through the scoped repository, so this use case works on the same instance as the
     * two opt-in use cases.
     */
    @PromoInlineScope
    @Provides
    fun provideGetPromotionForInlineUseCase(
        inlinePromotionRepository: InlinePromotionRepository
    ): GetPromotionForInlineUseCase =
        GetPromotionForInlineUseCase(
            inlinePromotionRepository = inlinePromotionRepository,
            dispatcher = Dispatchers.IO,
        )

    @PromoInlineScope
    @Provides
    fun providePromoInlineOptInUseCase(
        inlinePromotionRepository: InlinePromotionRepository
    ): PromoInlineOptInUseCase =
        PromoInlineOptInUseCase(
            inlinePromotionRepository = inlinePromotionRepository,
            dispatcher = Dispatchers.IO,
        )

    /**
     * Blitz, AppInfo, the StateFlow<SiteExperience> and GenerateProductBaseUrl are not bound in
     * this module, so SdkComponent must expose each one, the StateFlow under exactly that generic
     * type, or Dagger fails at compile time.
     */
    @PromoInlineScope
    @Provides
    fun providePromoInlineRepository(
        blitz: Blitz,
        appInfo: AppInfo,
        siteExperienceFlow: StateFlow<SiteExperience>,
        generateProductBaseUrl: GenerateProductBaseUrl
    ): InlinePromotionRepository =
        DefaultInlinePromotionRepository(
            blitz = blitz,
            appInfo = appInfo,
            siteExperienceFlow = siteExperienceFlow,
            generateProductBaseUrl = generateProductBaseUrl,
        )

    /**
     * Wraps the TrackingManager from SdkComponent; being scoped, only one middleware exists per
     * component.
     */
    @PromoInlineScope
    @Provides
    fun providePromoInlineTrackingMiddleware(
        trackingManager: TrackingManager
    ): PromoInlineTrackingMiddleware = PromoInlineTrackingMiddleware(trackingManager)

    /**
     * Built the same way as the plain opt-in use case: shared repository and Dispatchers.IO.
     */
    @PromoInlineScope
    @Provides
    fun providePromoOptInAndRefreshInlineUseCase(
        inlinePromotionRepository: InlinePromotionRepository
    ): PromoOptInAndRefreshInlineUseCase =
        PromoOptInAndRefreshInlineUseCase(
            inlinePromotionRepository = inlinePromotionRepository,
            dispatcher = Dispatchers.IO,
        )


}
