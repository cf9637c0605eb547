/*
 * Converts a promotion's action button into a PromoAction based on which of its URL fields are
 * set. One converter chooses among action kinds by precedence, and the other two each build only
 * one kind. Details URLs are joined to a product base URL, and a malformed result throws.
 */
package com.jalvolia.marketingplatformsdk.core.extension

import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionActionButton
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionalContent
import com.jalvolia.marketingplatformsdk.core.model.PromoAction
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.ContentType
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.equals
import java.net.MalformedURLException
import java.net.URL

@Throws(MalformedURLException::class)
internal fun PromotionActionButton.toPromoActionOrNull(promotionId: Int, productBaseUrl: String): PromoAction? {
    val detailsUrl = nativeDetailedViewUrl
    val optInUrl = actionUrl
    val redirectUrl = nativeRedirectUrl
    val promoActionButtonText = text

    // Precedence is details, then opt-in, then redirect, so a button with both an action URL and a
    // redirect URL becomes an OptInAction that carries the redirect, not a RedirectAction.
    return when {
        detailsUrl != null -> PromoAction.PromoDetailsAction(promotionId, promoActionButtonText, URL(productBaseUrl + detailsUrl))
        optInUrl != null -> PromoAction.OptInAction(promotionId, promoActionButtonText, optInUrl, redirectUrl)
        redirectUrl != null -> PromoAction.RedirectAction(promotionId, promoActionButtonText, redirectUrl)
        else -> null
    }
}

@Throws(MalformedURLException::class)
internal fun PromotionActionButton.toPromoDetailActionOrNull(promotionId: Int, productBaseUrl: String): PromoAction.PromoDetailsAction? {
    return nativeDetailedViewUrl?.let {
        PromoAction.PromoDetailsAction(promotionId, text, URL(productBaseUrl + it))
    }
}

internal fun PromotionActionButton.toRedirectActionOrNull(
    promotionId: Int,
    promotionalContent: List<PromotionalContent>
): PromoAction.RedirectAction? {
    // The redirect is kept only when at least one content item has content type NONE, so an empty
    // content list yields null.
    return nativeRedirectUrl?.takeIf { _ ->
        promotionalContent.any { ContentType.NONE.equals(stringValue = it.contentType) }
    }?.let {
        PromoAction.RedirectAction(promotionId, text, it)
    }
}
