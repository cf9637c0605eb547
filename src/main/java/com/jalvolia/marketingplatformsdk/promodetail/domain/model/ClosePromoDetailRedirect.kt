/*
 * Payload of PromoDetailMessage.CloseRedirect: a title plus web and mobile redirect links.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

data class ClosePromoDetailRedirect(
    val title: String,
    val webRedirectLink: String,
    val mobileRedirectLink: String,
)
