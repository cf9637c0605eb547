package com.jalvolia.marketingplatformsdk.blitz.contract

/**
 * @param optedInPromotionIds Ids of the promotions the customer has opted into for the current user request.
 * @param updatedPromotion The information of the promotion with the relevant updated data.
 * @param errorStatus Result of opting into or out of a promotion.
 */
data class UserOptedInPromotionsResponseV2 (
    val optedInPromotionIds: List<Long>,
    val updatedPromotion: PromotionV4,
    val errorStatus: ErrorStatus? = null
)
