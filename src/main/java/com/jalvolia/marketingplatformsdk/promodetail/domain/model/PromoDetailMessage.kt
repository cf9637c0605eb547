/*
 * Closed set of promo detail outcomes, so an exhaustive when must cover Error, Close, which
 * carries no data, and each case that carries data.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

sealed class PromoDetailMessage {
    data class Error(val throwable: Throwable) : PromoDetailMessage()
    object Close : PromoDetailMessage()

    data class CloseRedirect(val data: ClosePromoDetailRedirect) : PromoDetailMessage()

    data class Optin(val data: PromotionOptin) : PromoDetailMessage()

    data class Authenticate(val data: LoggedOutOptin) : PromoDetailMessage()

    data class Update(val data: UpdatePromotions) : PromoDetailMessage()
}
