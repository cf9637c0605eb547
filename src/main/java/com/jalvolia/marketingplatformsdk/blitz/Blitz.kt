package com.jalvolia.marketingplatformsdk.blitz

import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.DetailsQueryV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptedInPromotionsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionClaimResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionDetailsResponseV2
import com.jalvolia.marketingplatformsdk.blitz.contract.UserPromotionsResponse

/**
 * Blitz Promotions API Kotlin Coroutine Support
 */
interface Blitz {
    /**
     * Executes a query for promotions
     */
    suspend fun promotionsQuery(query: AuthorizedUserPromotionsQuery): UserPromotionsResponse

    /**
     * Gets the Details for a promotion
     */
    suspend fun promotionsDetails(query: DetailsQueryV2): UserPromotionDetailsResponseV2

    /**
     * Performs an Optin must be logged in to use this
     */
    @Throws(UnauthorizedException::class)
    suspend fun promotionsOptIn(command: UserOptInPromotionCommandV2): UserOptedInPromotionsResponseV2

    /**
     * Performs a claim
     */
    suspend fun promotionsClaim(command: UserPromotionClaimCommandV2): UserPromotionClaimResponseV2
}
