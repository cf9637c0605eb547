/*
 * Defines suspend calls for fetching preRegBonusOffers, which may be null, and opting into a
 * promotion by id.
 */
package com.jalvolia.marketingplatformsdk.plinko

import com.jalvolia.marketingplatformsdk.plinko.contract.SimpleBonusOffersResponse
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult

interface Plinko  {
    suspend fun preRegBonusOffers(): SimpleBonusOffersResponse?
    suspend fun externalOptIn(promotionId: String): ExternalOptInResult
}
