/*
 * Turns promotion query params into Blitz promotions requests and maps the replies back to one
 * result per caller key. execute wraps a single params into a one-entry batch, and executeBatch
 * splits a batch by product name, builds a ZoneFilter for each entry with toZoneFilter, then calls
 * executeForProductName once per product. Each request gets its service from the suspend provider
 * and reads the site experience that the StateFlow holds at that moment. Success results are keyed
 * by the zone identifiers in the reply, while failures are keyed by the caller's own keys.
 */
package com.jalvolia.marketing.impl

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketing.api.PromoFilter
import com.jalvolia.marketing.api.PromoQuery
import com.jalvolia.marketing.core.TypedResult
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.InlineEntityFilter
import com.jalvolia.marketingplatformsdk.blitz.contract.ZoneFilter
import com.jalvolia.marketingplatformsdk.blitz.data.api.PromotionsApiService
import com.jalvolia.marketingplatformsdk.core.networking.fold
import kotlinx.coroutines.flow.StateFlow

internal class BlitzQueryApi(
    private val service: suspend () -> PromotionsApiService,
    private val siteExperienceFlow: StateFlow<SiteExperience>
) : PromoQuery {

    /**
     * Success entries come only from the zones the reply contains, keyed by zoneIdentifierId,
     * which toZoneFilter set to the caller's key; a requested zone missing from the reply gets no
     * entry. Both failure branches give every requested key the same failure value, and fixed
     * fallback messages cover a missing throwable message or error status code.
     */
    private suspend fun executeForProductName(
        zoneFilters: Map<String, ZoneFilter>,
        productName: String
    ): Map<String, TypedResult<PromoQuery.Response, PromoQuery.FailureReason>> =
        service().promotionsQuery(
            query = AuthorizedUserPromotionsQuery(
                productName = productName,
                zones = zoneFilters.values.toList(),
                siteExperience = siteExperienceFlow.value.name,
            )
        ).fold(
            onSuccess = { response ->
                response.zones.associate { zoneDetails ->
                    zoneDetails.zoneIdentifierId to TypedResult.success(
                        PromoQuery.Response.fromResponse(
                            zoneUserPromotionDetails = zoneDetails,
                            productName = productName
                        )
                    )
                }
            },
            onFailure = { throwable ->
                val failure = PromoQuery.FailureReason.UnexpectedFailure(
                    message = throwable.message ?: "blitz promotion query failed without a message"
                )

                zoneFilters.keys.associateWith {
                    // One failure instance is shared by every zone key of this product.
                    TypedResult.failure(failure)
                }
            },
            onHttpError = { response, statusCode ->
                val error = PromoQuery.FailureReason.NetworkError(
                    message = response?.errorStatus?.code ?: "blitz promotion query failed without an error status code",
                    developerMessage = response?.errorStatus?.developerMessage,
                    httpCode = statusCode
                )

                zoneFilters
                    .keys
                    .associateWith { TypedResult.failure(error) }
            }
        )

    /**
     * The params map key becomes zoneIdentifierId so reply zones can be matched back to callers.
     * For each filter type only the first matching entry in params.filters counts and later ones
     * are ignored; null filters leave every inlining id list and promotionId null.
     */
    private fun toZoneFilter(params: PromoQuery.Params, id: String) = ZoneFilter(
        zoneName = params.zoneName,
        limit = params.promotionCount,
        zoneIdentifierId = id,
        inliningEntityIds = InlineEntityFilter(
            displayGroupIds = params.filters
                ?.filterIsInstance<PromoFilter.DisplayGroupIdFilter>()
                ?.firstOrNull()
                ?.displayGroupIds,
            eventGroupIds = params.filters
                ?.filterIsInstance<PromoFilter.EventGroupIdFilter>()
                ?.firstOrNull()
                ?.eventGroupIds,
            eventIds = params.filters
                ?.filterIsInstance<PromoFilter.EventIdFilter>()
                ?.firstOrNull()
                ?.eventIds
        ),
        promotionId = params.filters
            ?.filterIsInstance<PromoFilter.PromotionIdFilter>()
            ?.firstOrNull()
            ?.promotionId
    )

    /**
     * The batch key is productName, so the single result comes back under that key. If the reply
     * omits that zone, the lookup yields null and this fallback UnexpectedFailure is returned.
     */
    override suspend fun execute(params: PromoQuery.Params): TypedResult<PromoQuery.Response, PromoQuery.FailureReason> =
        executeBatch(params = mapOf(params.productName to params))[params.productName]
            ?: TypedResult.failure(
                PromoQuery.FailureReason.UnexpectedFailure(message = "Request failed without a message")
            )

    // Groups the zones by product name and runs one query per product.
    override suspend fun executeBatch(params: Map<String, PromoQuery.Params>): Map<String, TypedResult<PromoQuery.Response, PromoQuery.FailureReason>> {
        // distinct keeps the first-seen order, so products are queried sequentially in that order.
        val productNames = params
            .values
            .map { zoneParams -> zoneParams.productName }
            .distinct()

        // Example: keys a and b with product P and key c with product Q produce two queries, P
        // with zones a and b and Q with zone c; the inner params names shadow the method
        // parameter.
        return productNames
            .associateWith { productName ->
                params.filterValues { zoneParams ->
                    zoneParams.productName == productName
                }
            }
            .flatMap { (productName, params) ->
                val zoneFilters = params
                    .mapValues { (id, params) -> toZoneFilter(params = params, id = id) }

                // Each product's pairs are flattened into one list and merged; if two pairs share
                // a key, associate keeps the later one.
                executeForProductName(zoneFilters = zoneFilters, productName = productName)
                    .toList()
            }.associate { it }
    }
}
