/*
 * Lists the redux actions for the promo strapline. They cover what starts a load (mount, refresh,
 * context update), the loading, result and error outcomes of a fetch, and user events for
 * impressions and redirects.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.presentation.action

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.model.EntityFilter
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promotion.PromoContext
import com.jalvolia.redux.Action

sealed class PromoStraplineAction :
    Action {
    object OnRefreshStrapline : PromoStraplineAction()
    data class UpdateContext(val promoContext: PromoContext) : PromoStraplineAction()

    /**
     * The fields mirror the use case's invoke parameters. Unlike there, zone has no default.
     */
    data class OnStraplineMounted(
        val product: MPProduct,
        val totalPromoLimits: Int,
        val zone: String,
        val entityFilter: EntityFilter?
    ) : PromoStraplineAction()

    object OnPromoStraplineCardLoading : PromoStraplineAction()

    data class OnSetPromoStraplineCard(
        val promos: StraplinePromotions,
    ) : PromoStraplineAction()

    /**
     * Both fields are nullable, so an error can be dispatched without a message or trace.
     */
    data class OnPromoStraplineCardError(
        val message: String?,
        val stackTrace: String?
    ) : PromoStraplineAction()

    data class OnPromoImpressed(val analyticsProperties: PromotionAnalyticsProperties) :
        PromoStraplineAction()

    /**
     * The link and the analytics properties may each be null.
     */
    data class OnRedirect(
        val mobileRedirectLink: String?,
        val analyticsProperties: PromotionAnalyticsProperties?
    ) : PromoStraplineAction()
}
