/*
 * Serves promotions and external opt-ins from a single Plinko client held in a process-wide
 * object. initializeMarketingPlatformService must run before externalOptIn, which uses the client
 * directly, while getPromos checks for it first.
 */
package com.jalvolia.casino.util

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.marketingplatformsdk.plinko.PlinkoApiClient
import com.jalvolia.marketingplatformsdk.plinko.contract.SimpleBonusOffersResponse
import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult
import com.jalvolia.mobilebase.common.utils.PromoManagerOrchestration

object MPPromoManager : PromoManagerOrchestration {

    /**
     * Set only by initializeMarketingPlatformService; calling that again replaces the client with
     * a new instance.
     */
    private lateinit var plinkoApiClient: PlinkoApiClient

    private suspend fun getPregBonusOffers(): SimpleBonusOffersResponse? {
        return plinkoApiClient.plinko().preRegBonusOffers()
    }

    override suspend fun externalOptIn(promotionId: String): ExternalOptInResult {
        return plinkoApiClient.plinko().externalOptIn(promotionId);
    }

    override suspend fun getPromos(siteExperience: String): List<String> {
        // Returns an empty list until the client is set. Afterwards only the first offer's copy is
        // returned, or an empty list if there are no offers.
        if(::plinkoApiClient.isInitialized) {
            // A null response and a missing offer list both collapse to an empty list here.
            val promoList =  getPregBonusOffers()?.simpleBonusOffers.orEmpty()
            DkLog.d("CasinoPromoManager", "promoList $promoList")
            // Example: offers [A, B] yield listOf(A.shortOfferCopy).
            return promoList.firstOrNull()?.let { listOf(it.shortOfferCopy) }.orEmpty()
        }

        return listOf()
    }

    override fun initializeMarketingPlatformService() {
        plinkoApiClient = PlinkoApiClient()
    }
}
