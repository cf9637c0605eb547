package com.jalvolia.marketingplatformsdk.core.event

import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.state.PromoViewState
import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent
import java.net.URL

/**
 * Sealed, so a when over PromoEvent can be exhaustive without an else branch; adding a subclass
 * makes each such when fail to compile until it handles the new case.
 */
sealed class PromoEvent {

    /**
     * Triggered from the Compose UI when the endcap is first displayed
     */
    object EndCapViewed : PromoEvent()

    /**
     * Triggered from the Compose UI when the view is first mounted
     */
    data class OnComponentMount(val product: MPProduct) : PromoEvent()

    /**
     * Triggered when the user switches between tabs or endcaps
     * @param viewState The new view state
     */
    data class OnViewStateChange(val viewState: PromoViewState) : PromoEvent()

    /**
     * Triggered from the Compose UI when a user subscribes to a promo and opt in is successful
     * @param promotionId The ID of the promotion
     */
    data class OnPromoOptIn(val promotionId: Int) : PromoEvent()

    /**
     * Triggered from the Compose UI when a user subscribes to a promo but opt in fails
     */
    object OnPromoOptFailed : PromoEvent()

    /**
     * Triggered when the user needs to be prompted to log in
     */
    object OnUserLoginRequired : PromoEvent()

    /**
     * Triggered from the Compose UI when a user taps to subscribe to a promo, but is not logged in.
     * @param promotionId The ID of the promotion
     * @param zone The zone the request came from
     */
    data class OnUserLoginRequestedForOptIn(val promotionId: Int, val zone: String) : PromoEvent()

    /**
     * Triggered from the Compose UI when a user taps to open promo details from any surface
     * @param url The URL of the promo details
     */
    data class OnOpenPromoDetails(val url: URL) : PromoEvent()

    /**
     * Triggered when the user is to be redirected to the mobile redirect link
     */
    data class OnUserRedirect(val promotionId: Int?, val mobileRedirectLink: String?) : PromoEvent()

    /**
     * Triggered from the Compose UI when the user switches between pages in the pager
     */
    data class OnPageViewed(val promotionId: String, val page: Int) : PromoEvent()

    /**
     * Throwable does not override equals, so two OnError values are equal only when they hold the
     * same throwable instance and the same reason.
     */
    data class OnError(
        val throwable: Throwable,
        val reason: String
    ) : PromoEvent()

    /**
     * Wraps a PromoDetailModalEvent so it can be passed wherever a PromoEvent is expected.
     */
    data class OnPromoDetailEvent(val event: PromoDetailModalEvent) : PromoEvent()

}
