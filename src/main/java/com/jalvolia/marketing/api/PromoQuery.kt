/*
 * Declares the promotion query, either a single request by product and zone or a batch keyed by
 * strings, each returning promotions plus an optional end card or a typed failure.
 */
package com.jalvolia.marketing.api

import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketing.model.PromoModel
import com.jalvolia.marketingplatformsdk.blitz.contract.ZoneUserPromotionDetails

interface PromoQuery {
    data class Params(
        val productName: String,
        val zoneName: String,
        val filters: Set<PromoFilter>? = null,
        val promotionCount: Int = DEFAULT_PROMO_COUNT,
    )

    data class Response(
        val promos: List<PromoModel>,
        val endCard: PromoModel.EndCard?,
    ) {
        companion object {
            internal fun empty() = Response(
                promos = emptyList(),
                endCard = null,
            )

            /**
             * Wraps every returned promotion together with productName and maps the end card only
             * when present, so a missing end card stays null.
             */
            internal fun fromResponse(
                zoneUserPromotionDetails: ZoneUserPromotionDetails,
                productName: String,
            ) = Response(
                promos = zoneUserPromotionDetails.promotions.map { PromoModel(it, productName) },
                endCard = zoneUserPromotionDetails.endCard?.let { PromoModel.EndCard(it) },
            )
        }
    }

    sealed class FailureReason(message: String) : Exception(message) {
        /**
         * When message is null the text comes from httpCode, for example 404 gives "Network error
         * with code 404".
         */
        class NetworkError(message: String?, val developerMessage: String?, val httpCode: Int) :
            FailureReason(message ?: "Network error with code $httpCode")

        class UnexpectedFailure(message: String) : FailureReason(message)
    }

    suspend fun execute(params: Params): TypedResult<Response, FailureReason>

    /**
     * Returns a map of typed results keyed by strings, so each entry carries its own success or
     * failure.
     */
    suspend fun executeBatch(params: Map<String, Params>): Map<String, TypedResult<Response, FailureReason>>

    companion object {
        const val DEFAULT_PROMO_COUNT = 10
    }
}
