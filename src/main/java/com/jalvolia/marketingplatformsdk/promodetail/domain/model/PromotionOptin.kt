/*
 * Payload of PromoDetailMessage.Optin; only the mobile redirect link may be null.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

data class PromotionOptin(
    val promotionId: Long,
    val webRedirectLink: String,
    val mobileRedirectLink: String?,
)
