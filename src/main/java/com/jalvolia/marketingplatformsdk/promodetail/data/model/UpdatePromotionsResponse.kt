/*
 * Payload decoded from the UPDATE_PROMOTIONS web message, whose name the companion holds.
 */
package com.jalvolia.marketingplatformsdk.promodetail.data.model

data class UpdatePromotionsResponse(
    val updatedPromotionId: Long,
    val action: Int,
) {
    companion object {
        const val name = "UPDATE_PROMOTIONS"
    }
}
