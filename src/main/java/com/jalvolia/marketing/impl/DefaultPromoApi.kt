/*
 * Exposes the promotions API by handing shared dependencies to its query and opt-in
 * implementations. Both are created lazily on first access, then reused, and both get the same
 * service provider.
 */
package com.jalvolia.marketing.impl

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketing.api.PromoApi
import com.jalvolia.marketing.api.PromoOptIn
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketingplatformsdk.auth.MPAuthEvent
import com.jalvolia.marketingplatformsdk.auth.usecase.GetJweUseCase
import com.jalvolia.marketingplatformsdk.blitz.data.api.PromotionsApiService
import kotlinx.coroutines.flow.StateFlow

internal class DefaultPromoApi(
    private val service: suspend () -> PromotionsApiService,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val authEventFlow: StateFlow<MPAuthEvent>,
    private val getJweUseCase: GetJweUseCase
) : PromoApi {

    /**
     * Querying needs no auth state, only the service and the site experience.
     */
    override val query: PromoQuery by lazy {
        BlitzQueryApi(
            service = service,
            siteExperienceFlow = siteExperienceFlow
        )
    }

    /**
     * Opt-in receives the auth event flow and the JWE use case.
     */
    override val optIn: PromoOptIn by lazy {
        BlitzOptInApi(
            authEventFlow = authEventFlow,
            getJweUseCase = getJweUseCase,
            service = service
        )
    }

}
