/*
 * Declares the opt-in operation for one promotion: the caller passes a promotion id and zone and
 * gets either the updated PromotionV4 or a typed failure reason.
 */
package com.jalvolia.marketing.api

import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketingplatformsdk.blitz.contract.PromotionV4

interface PromoOptIn {
    data class Params(
        val promotionId: Int,
        val zone: String,
    )

    data class Success(
        val updatedModel: PromotionV4,
    )

    /**
     * Failures extend Exception, so each carries a message and can also be thrown.
     */
    sealed class FailureReason(message: String) : Exception(message) {
        /**
         * When message is null the text comes from httpCode, for example 503 gives "Network error
         * with code 503".
         */
        class NetworkError(message: String?, val developerMessage: String?, val httpCode: Int) :
            FailureReason(message ?: "Network error with code $httpCode")

        object Archived : FailureReason("Promotion is archived")
        object Paused : FailureReason("Promotion is paused")
        object Ineligible : FailureReason("User is ineligible for promotion")
        object Unauthorized : FailureReason("User is unauthorized")
        class UnexpectedFailure(message: String) : FailureReason(message)
    }

    suspend fun execute(params: Params): TypedResult<Success, FailureReason>
}
