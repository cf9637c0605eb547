/*
 * Defines every rewards-page event as a sealed hierarchy, so a `when` over RewardsPageEvent can be
 * exhaustive without an else branch. Most cases carry the URL, link or promotion id that their
 * handler needs.
 */
package com.jalvolia.marketingplatformsdk.core.event

import com.jalvolia.marketingplatformsdk.promodetail.presentation.event.PromoDetailModalEvent

public sealed class RewardsPageEvent {
    public data class OnUserRedirect(
        val promotionId: Long? = null,
        val mobileRedirectLink: String?,
        val isButtonRedirect: Boolean = false,
    ) : RewardsPageEvent()

    public data class OpenNewWebview(val url: String) : RewardsPageEvent()

    public object Login : RewardsPageEvent()

    public data class OnDeeplink(val deeplink: String) : RewardsPageEvent()

    public data class OnMicroFrontEndLoaded(
        val microFrontendLoadedUrl: String,
    ) : RewardsPageEvent()

    public data class OnPromoOptIn(val promotionId: Long) : RewardsPageEvent()

    public data class OnPromoDetailOpen(val url: String) : RewardsPageEvent()

    /**
     * Unlike its siblings this is not a data class, so two instances are equal only when they are
     * the same object.
     */
    public class OnPromoDetailEvent(val event: PromoDetailModalEvent.WebViewEvent) : RewardsPageEvent()

    public object OnDynastyHubCrownsRedeemed : RewardsPageEvent()
}
