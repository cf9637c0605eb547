/*
 * Extends PromoManager with a setup call for the marketing platform service and a suspending
 * opt-in by promotion id.
 */
package com.jalvolia.mobilebase.common.utils

import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult

interface PromoManagerOrchestration : PromoManager {
    fun initializeMarketingPlatformService()
    suspend fun externalOptIn(promotionId: String): ExternalOptInResult
}
