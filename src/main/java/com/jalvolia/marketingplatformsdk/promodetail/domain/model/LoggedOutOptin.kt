/*
 * Payload of PromoDetailMessage.Authenticate; every field except selectedCategory must be
 * non-null.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

data class LoggedOutOptin(
    val webRedirectLink: String,
    val mobileRedirectLink: String,
    val promotionId: Long,
    val isOptInPromotion: Boolean,
    val cardPosition: Int,
    val selectedCategory: String?
)
