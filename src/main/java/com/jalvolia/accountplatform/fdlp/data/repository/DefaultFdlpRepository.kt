/*
 * Backs FdlpRepository by passing promo requests to PromoManager and keeping the splash flag in
 * LocalStorage under one fixed key.
 */
package com.jalvolia.accountplatform.fdlp.data.repository

import com.jalvolia.accountplatform.fdlp.domain.repository.FdlpRepository
import com.jalvolia.accountplatform.promos.PromoManager
import com.jalvolia.accountplatform.util.LocalStorage

class DefaultFdlpRepository(
    private val promoManager: PromoManager,
    private val localStorage: LocalStorage
) : FdlpRepository {

    override suspend fun getPromotions(siteExperience: String): List<String> {
        return promoManager.getPromos(siteExperience)
    }

    /**
     * Reads default to false, and the elvis also turns a null result into false, so the flag reads
     * false until it is first set.
     */
    override var firstLaunchSplashShown: Boolean
        get() = localStorage.getBoolean("FirstLaunchSplashShown", false) ?: false
        set(value) {
            localStorage.setBoolean("FirstLaunchSplashShown", value)
        }
}
