package com.jalvolia.marketingplatformsdk.promotion

import com.jalvolia.marketing.api.PromoFilter
import com.jalvolia.marketingplatformsdk.core.MPProduct

/**
 * Sealed, so the when in getProduct needs no else branch, and a new subtype must be handled there.
 */
sealed interface PromoContext {
    /**
     * getProduct ignores viewKey for a View; for a Page, a key missing from the map throws
     * IllegalArgumentException.
     */
    companion object {
        /**
         * Retrieves the associated product from any context
         * @param viewKey The view to retrieve
         */
        internal fun PromoContext.getProduct(viewKey: String): MPProduct = when (this) {
            is PromoContext.View -> product
            is PromoContext.Page -> viewKeyToPromoQueryParams[viewKey]?.product
                ?: throw IllegalArgumentException("Unable to retrieve product from PromoContext.page, was this set correctly?")
        }
    }

    /**
     * A Page of Views.
     * @param pageKey The page Identifier
     * @param viewKeyToPromoQueryParams The list of views to display
     */
    data class Page(
        val pageKey: String,
        val viewKeyToPromoQueryParams: Map<String, View>,
    ) : PromoContext

    /**
     * A single View used to lookup promos for that page
     * @param product The mpProduct to filter by
     * @param zone The zone that the promos must have to display
     * @param filters An optional list of filters that the promo must match one of
     * @param promotionCount How many promos to supply to the composable
     */
    data class View(
        val product: MPProduct,
        val zone: String,
        val filters: Set<PromoFilter>? = null,
        val promotionCount: Int = 10,
    ) : PromoContext
}
