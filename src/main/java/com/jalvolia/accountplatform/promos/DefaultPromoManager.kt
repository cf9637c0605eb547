/*
 * PromoManager implementation that ignores the site experience and always returns an empty promo
 * list.
 */
package com.jalvolia.accountplatform.promos

internal class DefaultPromoManager : PromoManager {
    override suspend fun getPromos(siteExperience: String) = emptyList<String>()
}
