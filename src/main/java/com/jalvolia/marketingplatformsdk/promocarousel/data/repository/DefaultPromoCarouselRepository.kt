package com.jalvolia.marketingplatformsdk.promocarousel.data.repository

import com.jalvolia.app.AppInfo
import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.blitz.Blitz
import com.jalvolia.marketingplatformsdk.blitz.contract.AuthorizedUserPromotionsQuery
import com.jalvolia.marketingplatformsdk.blitz.contract.UserOptInPromotionCommandV2
import com.jalvolia.marketingplatformsdk.blitz.contract.ZoneFilter
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.core.extension.subDomain
import com.jalvolia.marketingplatformsdk.core.networking.GenerateProductBaseUrl
import com.jalvolia.marketingplatformsdk.promocarousel.data.extension.toCarouselCardEndCap
import com.jalvolia.marketingplatformsdk.promocarousel.data.extension.toCarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardEndCap
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.domain.repository.PromoCarouselRepository
import com.jalvolia.marketingplatformsdk.promotions.domain.usecase.PromotionErrorHandlingUseCase

/**
 * Implementation of [PromoCarouselRepository] that uses blitz service to handle promotion opt-ins and carousel data.
 *
 * @property blitz The Blitz service for API interactions.
 * @property appInfo Application information used for the operator and the product Base Url.
 * @property generateProductBaseUrl A use case for generating the product Base Url.
 * @property promotionErrorHandlingUseCase Handles errors in opt-in responses.
 */
internal class DefaultPromoCarouselRepository(
    private val blitz: Blitz,
    private val appInfo: AppInfo,
    private val generateProductBaseUrl: GenerateProductBaseUrl,
    private val promotionErrorHandlingUseCase: PromotionErrorHandlingUseCase
) : PromoCarouselRepository {
    /**
     * Retrieves promotions for a carousel UI.
     *
     * This method fetches a list of promotions and retrieves their relevant fields required for a carousel.
     *
     * @return [CarouselCardPromotions] Consist of List<[CarouselCardPromotion]> and [CarouselCardEndCap]
     */
    override suspend fun getPromotionsForCarousel(
        product: MPProduct,
        totalCards: Int,
        zone: String,
        siteExperience: SiteExperience
    ): CarouselCardPromotions {
        // The base URL is built once per call and shared by every card and the end cap mapped
        // below.
        val baseUrl = generateProductBaseUrl(product.subDomain(), appInfo.operator)

        // Only one zone filter is sent, so totalCards caps the cards requested for that zone. The
        // end card is always requested. Product and site experience go by enum name.
        val authorizedUserPromotionsQuery = AuthorizedUserPromotionsQuery(
            productName = product.name,
            zones = listOf(
                ZoneFilter(
                    zoneName = zone,
                    limit = totalCards
                )
            ),
            siteExperience = siteExperience.name
        )
        // The carousel result is built from this one response.
        val response = blitz.promotionsQuery(authorizedUserPromotionsQuery)

        // Promotions from all returned zones are flattened in response order and mapped, and
        // invalid ones are then dropped. The list can be shorter than totalCards or empty.
        val carouselCardPromotions: List<CarouselCardPromotion> =
            response.zones.flatMap { it.promotions }.map { it.toCarouselCardPromotion(product, appInfo.operator, baseUrl) }
                .filter { it.isValidPromotion() }

        // The end cap is read from the first zone only. An empty zone list gives a null end cap.
        val responseEndCard = response.zones.firstOrNull()

        // Only calls toCarouselCardEndCap() when the first zone has an end card. Null is returned otherwise.
        val carouselEndCap: CarouselCardEndCap? = responseEndCard?.endCard?.toCarouselCardEndCap(baseUrl, product)
        // The end cap can be null while the card list is not empty, and the other way round.
        return CarouselCardPromotions(carouselCardPromotions, carouselEndCap)
    }

    /**
     * Opts in for a promotion by its ID and returns the updated promotion object for a carousel UI.
     *
     * This method opts the user for a specific promotion using its ID and zone.
     * It sends a request to the `promotionsOptIn` command, handles the response, and maps the
     * updated promotion data to a [CarouselCardPromotion].
     * The response is passed to [PromotionErrorHandlingUseCase] to handle errors.
     *
     * @param product The product associated with the promotion.
     * @param promotionId The ID of the promotion to opt in to.
     * @param zone The zone associated with the promotion.
     * @return The updated [CarouselCardPromotion] after the opt-in operation.
     */
    override suspend fun optInForPromotion(
        product: MPProduct,
        promotionId: Int,
        zone: String
    ): CarouselCardPromotion {
        // This uses the same base URL derivation as getPromotionsForCarousel, so the opted-in card
        // is mapped the same way as the carousel cards.
        val baseUrl = generateProductBaseUrl(product.subDomain(), appInfo.operator)

        // The promotion is identified by ID and zone only. Product affects only the mapping of the
        // result.
        val optInCommand = UserOptInPromotionCommandV2(
            promotionId = promotionId,
            zoneName = zone
        )
        // The response goes to the error handler before any field of it is read.
        val response = blitz.promotionsOptIn(optInCommand)

        // Handle any error in the opt-in response.
        promotionErrorHandlingUseCase(response)

        // The updated promotion is mapped the same way as in the carousel fetch, but without the
        // isValidPromotion filter.
        return response.updatedPromotion.toCarouselCardPromotion(product, appInfo.operator, baseUrl)
    }
}
