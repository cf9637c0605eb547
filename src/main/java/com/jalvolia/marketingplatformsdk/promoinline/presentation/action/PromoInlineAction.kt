/*
 * Defines every action the promo inline feature can dispatch to a redux-style store: redirects,
 * impressions, the opt-in flow, loading and setting promotions, opening or closing the detail
 * view, mounting, refreshing and errors. The class is sealed, so a `when` over these actions can
 * be exhaustive. Events without data are singleton objects, and events with data are data classes,
 * which compare by value.
 */
package com.jalvolia.marketingplatformsdk.promoinline.presentation.action

import com.jalvolia.marketingplatformsdk.analytics.PromotionAnalyticsProperties
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlineIdFilter
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.redux.Action

sealed class PromoInlineAction : Action {
    data class OnUserRedirect(
        val mobileRedirectLink: String?,
        val analyticsProperties: PromotionAnalyticsProperties?
    ) : PromoInlineAction()

    data class OnPromoImpressed(
        val analyticsProperties: PromotionAnalyticsProperties,
    ) : PromoInlineAction()


    data class OnOptInInitiated(
        val promotionId: Int,
        val analyticsProperties: PromotionAnalyticsProperties?
    ) : PromoInlineAction()

    /**
     * analyticsProperties defaults to null, so callers may leave it out here and in the next two
     * actions.
     */
    data class OnOptInSucceeded(val analyticsProperties: PromotionAnalyticsProperties? = null) :
        PromoInlineAction()

    data class OnOptInFailed(val promos: InlinePromotions, val exception: Throwable, val analyticsProperties: PromotionAnalyticsProperties? = null) :
        PromoInlineAction()

    data class OnOptInAttempted (val promos: InlinePromotions, val analyticsProperties: PromotionAnalyticsProperties? = null) :
        PromoInlineAction()

    data class OnSetPromoInline(val promos: InlinePromotions) : PromoInlineAction()
    data class OnSetDetailView(val showDetailView: Boolean, val redirectUrl: String) : PromoInlineAction()

    /**
     * As an object there is one shared instance, so it compares by identity and carries no
     * payload.
     */
    object OnPromoInlineLoading : PromoInlineAction()

    object OnDetailViewClose : PromoInlineAction()

    object OnRefreshInline : PromoInlineAction()

    /**
     * product and zone are required, while totalPromoCards and inlineIdFilter may be null.
     */
    data class OnInlineMounted(
        val product: MPProduct,
        val totalPromoCards: Int?,
        val inlineIdFilter: InlineIdFilter?,
        val zone: String,
    ) : PromoInlineAction()

    data class OnPromoInlineError(
        val message: String?,
        val stackTrace: String?,
    ) : PromoInlineAction() {
        // Prints the same text as the generated data-class toString, with both fields named.
        override fun toString(): String {
            return "OnPromoInlineError(message=${message}, stackTrace=${stackTrace})"
        }
    }
}
