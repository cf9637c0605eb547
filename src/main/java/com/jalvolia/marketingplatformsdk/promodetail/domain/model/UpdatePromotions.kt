/*
 * Payload of PromoDetailMessage.Update: the changed promotion and its action.
 */
package com.jalvolia.marketingplatformsdk.promodetail.domain.model

data class UpdatePromotions(
    val updatedPromotionId: Long,
    val action: UpdatePromotionAction
)
