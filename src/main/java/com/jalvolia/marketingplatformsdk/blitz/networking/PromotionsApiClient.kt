/*
 * Supplies the promotions SDK with its two entry points, a Blitz and a PromoApi. Both are built
 * over the PromotionsApiService client that the ApiClient base class is set up for. Both also
 * share the same auth event flow, JWE use case and site experience flow, and that site experience
 * flow is handed to the base class as well.
 */
package com.jalvolia.marketingplatformsdk.blitz.networking

import com.jalvolia.app.AppInfo
import com.jalvolia.app.DeviceInfo
import com.jalvolia.app.Environment
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketing.api.PromoApi
import com.jalvolia.marketing.impl.DefaultPromoApi
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.data.api.PromotionsApiService
import com.jalvolia.marketingplatformsdk.blitz.data.repository.DefaultBlitz
import com.jalvolia.marketingplatformsdk.core.api.ApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.StateFlow

internal class PromotionsApiClient(
    private val mpAuthEventFlow: StateFlow<MPAuthEvent>,
    private val getJweUseCase: GetJweUseCase,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    appInfo: AppInfo,
    deviceInfo: DeviceInfo,
    environmentFlow: StateFlow<Environment>,
    dispatcher: CoroutineDispatcher
) : ApiClient<PromotionsApiService>(
    appInfo,
    deviceInfo,
    environmentFlow,
    siteExperienceFlow,
    PromotionsApiService::class.java,
    dispatcher
) {

    /**
     * Each call builds a new DefaultBlitz. The service is passed as a lambda, so service() runs
     * only when that instance invokes it, not here.
     */
    fun blitz(): Blitz = DefaultBlitz(
        mpAuthEventFlow,
        getJweUseCase,
        siteExperienceFlow,
        { service() }
    )

    /**
     * Gets the same dependencies as blitz(), in DefaultPromoApi's parameter order, with the
     * service lambda first.
     */
    fun promoApi(): PromoApi = DefaultPromoApi(
        { service() },
        siteExperienceFlow,
        mpAuthEventFlow,
        getJweUseCase
    )
}
