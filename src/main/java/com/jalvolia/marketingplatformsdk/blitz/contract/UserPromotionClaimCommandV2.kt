package com.jalvolia.marketingplatformsdk.blitz.contract

import com.jalvolia.marketingplatformsdk.core.MPProduct

/**
 * Command object used to claim a promotion.
 * @param promotionId Id of the promotion to claim.
 * @param zoneName Zone name
 */

data class UserPromotionClaimCommandV2(
    val promotionId: Int,
    val product: MPProduct,
    val selectedBonusIds: List<Int>,
    val zoneName: String,
    val geoLocation: String? = null,
    val siteExperience: String? = null,

)
