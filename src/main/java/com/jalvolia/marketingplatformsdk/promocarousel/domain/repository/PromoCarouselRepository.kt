/*
 * Sets out the data contract for the promotion carousel: one suspend call loads the promotions for
 * a product, zone and site experience, and another opts in to a promotion by id and returns a card
 * promotion. The use cases call these inside flows and turn both results and thrown exceptions
 * into UiResult values.
 */
package com.jalvolia.marketingplatformsdk.promocarousel.domain.repository

import com.jalvolia.app.SiteExperience
import com.jalvolia.marketingplatformsdk.auth.exception.UnauthorizedException
import com.jalvolia.marketingplatformsdk.core.MPProduct
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotion
import com.jalvolia.marketingplatformsdk.promocarousel.domain.model.CarouselCardPromotions
import com.jalvolia.marketingplatformsdk.promocarousel.exception.ArchivedPromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.IneligiblePromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.PausedPromoException
import com.jalvolia.marketingplatformsdk.promocarousel.exception.UnknownBlitzErrorStatusException
import java.net.MalformedURLException

internal interface PromoCarouselRepository {

    @Throws(MalformedURLException::class)
    suspend fun getPromotionsForCarousel(
        product: MPProduct,
        totalCards: Int,
        zone: String,
        siteExperience: SiteExperience,
    ): CarouselCardPromotions

    /**
     * Each Blitz error status surfaces as its own exception type, so callers can tell archived,
     * ineligible and paused promotions apart from unauthorized and unknown failures.
     */
    @Throws(
        UnauthorizedException::class,
        ArchivedPromoException::class,
        IneligiblePromoException::class,
        PausedPromoException::class,
        UnknownBlitzErrorStatusException::class,
        MalformedURLException::class,
    )
    suspend fun optInForPromotion(
        product: MPProduct,
        promotionId: Int,
        zone: String
    ): CarouselCardPromotion

}
