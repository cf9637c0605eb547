package com.jalvolia.mobilebase.navigation.linkHandling

import com.jalvolia.marketingplatformsdk.promotions.ExternalOptInResult

/**
 * Handles external opt-in requests for promotions.
 */
interface ExternalOptInHandler {
    /**
     * This is a suspend function, so callers must run it inside a coroutine.
     */
    suspend fun externalOptIn(promotionId: String): ExternalOptInResult
}
