/*
 * Payload decoded from the PROMOTION_OPTED_IN web message, whose name the companion constant
 * holds.
 */
package com.jalvolia.marketingplatformsdk.promodetail.data.model

data class PromotionOptinResponse(
    val promotionId: Long,
    val webRedirectLink: String,
    val mobileRedirectLink: String,
) {
    companion object {
        const val name = "PROMOTION_OPTED_IN"
    }
}
