/*
 * Fetches inline promotions and performs opt-ins through the Blitz client, converting each
 * contract promotion into an InlinePromotionModel. Both operations first build the product base
 * URL from the product's subdomain and the app operator. They then pass that URL into
 * toInlinePromotion, so button actions and detail URLs are resolved against that product's site.
 * The site experience is read from the state flow each time a query is built, not captured when
 * the repository is constructed.
 */
package com.jalvolia.marketingplatformsdk.promoinline.data.repository

import com.jalvolia.app.AppInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.ZoneFilter
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.subDomain
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.promoinline.data.extension.toEntityFilter
import com.jalvolia.marketingplatformsdk.promoinline.data.extension.toInlinePromotion
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionModel
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotions
import com.jalvolia.marketingplatformsdk.promoinline.domain.model.InlinePromotionsQueryInfo
import com.jalvolia.marketingplatformsdk.promoinline.domain.repository.InlinePromotionRepository
import kotlinx.coroutines.flow.StateFlow

class DefaultInlinePromotionRepository(
    private val blitz: Blitz,
    private val appInfo: AppInfo,
    private val siteExperienceFlow: StateFlow<SiteExperience>,
    private val generateProductBaseUrl: GenerateProductBaseUrl
) : InlinePromotionRepository {
    override suspend fun getPromotionsForInline(query: InlinePromotionsQueryInfo): InlinePromotions {
        val productBaseUrl = generateProductBaseUrl(
            query.product.subDomain(),
            appInfo.operator
        )

        // Sends a single zone filter carrying the requested zone, the limit and the optional
        // inline ID filter, and a null inlineIdFilter leaves the entity filter null.
        val promotionsQuery = AuthorizedUserPromotionsQuery(
            productName = query.product.name,
            siteExperience = siteExperienceFlow.value.name,
            zones = listOf(
                ZoneFilter(
                    zoneName = query.zone,
                    limit = query.limits,
                    inliningEntityIds = query.inlineIdFilter?.toEntityFilter()
                )
            )
        )
        val response = blitz.promotionsQuery(promotionsQuery)
        // Promotions from all returned zones are flattened in response order, so two zones with 2
        // and 3 promotions produce a list of 5.
        val promotions = response.zones.flatMap { it.promotions }
            .map { it.toInlinePromotion(query.product, appInfo.operator, productBaseUrl) }
        return InlinePromotions(promotions)
    }

    override suspend fun optInForPromotion(
        product: MPProduct,
        promotionId: Int,
        zone: String
    ): InlinePromotionModel {
        val productBaseUrl = generateProductBaseUrl(
            product.subDomain(),
            appInfo.operator
        )
        val response = blitz.promotionsOptIn(
            UserOptInPromotionCommandV2(promotionId, zone)
        )

        // Maps the updated promotion returned by the opt-in command, so the resulting optInStatus
        // reflects the server's state after opting in.
        return response.updatedPromotion.toInlinePromotion(
            product=product,
            operator = appInfo.operator,
            productBaseUrl = productBaseUrl,
        )
    }
}
