/*
 * Contract for a suspending lookup of promo strings for a given site experience.
 */
package com.jalvolia.accountplatform.promos

interface PromoManager {
    suspend fun getPromos(siteExperience: String): List<String>
}
