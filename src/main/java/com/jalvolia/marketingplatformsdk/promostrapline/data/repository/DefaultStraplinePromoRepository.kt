/*
 * Fetches strapline promotions from Blitz for one zone and wraps them in a StraplinePromotions
 * list. The query info supplies the product, zone, item limit, optional entity filter and site
 * experience. Each returned promotion is mapped through toStraplinePromotion, which stamps the
 * query's product and the app's current operator onto it.
 */
package com.jalvolia.marketingplatformsdk.promostrapline.data.repository

import com.jalvolia.app.AppInfo
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.ZoneFilter
import com.jalvolia.marketingplatformsdk.core.extension.toInlineEntityFilter
import com.jalvolia.marketingplatformsdk.promostrapline.data.extension.toStraplinePromotion
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotion
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotions
import com.jalvolia.marketingplatformsdk.promostrapline.domain.model.StraplinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promostrapline.domain.repository.StraplinePromoRepository

/**
 * Default repository implementation
 *
 */
internal class DefaultStraplinePromoRepository(
    private val blitz: Blitz,
    private val appInfo: AppInfo
) : StraplinePromoRepository {

    /**
     * Get [StraplinePromotion]'s via [StraplinePromotionsQueryInfo]
     *
     * @param straplinePromotionsQueryInfo Query data to filter upon
     */
    override suspend fun getPromotionsForStrapline(straplinePromotionsQueryInfo: StraplinePromotionsQueryInfo): StraplinePromotions {
        // Sends a query with exactly one ZoneFilter, whose limit comes from
        // totalStraplinePromoLimits. inliningEntityIds is null when no entityFilter is set.
        // Promotions from all returned zones are joined in zone order and then mapped one by one.
        // If nothing comes back, items is an empty list.
        return blitz.promotionsQuery(
            query = AuthorizedUserPromotionsQuery(
                productName = straplinePromotionsQueryInfo.product.name,
                zones = listOf(
                    ZoneFilter(
                        zoneName = straplinePromotionsQueryInfo.zone,
                        limit = straplinePromotionsQueryInfo.totalStraplinePromoLimits,
                        inliningEntityIds = straplinePromotionsQueryInfo.entityFilter?.toInlineEntityFilter()
                    )
                ),
                siteExperience = straplinePromotionsQueryInfo.siteExperience.name
            )
        ).zones.flatMap { details -> details.promotions }
            .map { promotion ->
                promotion.toStraplinePromotion(
                    product = straplinePromotionsQueryInfo.product,
                    operator = appInfo.operator
                )
            }
            .let { StraplinePromotions(items = it) }
    }
}
