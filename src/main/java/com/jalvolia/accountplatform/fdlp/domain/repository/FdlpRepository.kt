/*
 * Contract for fetching promos by site experience and keeping the splash-shown flag.
 */
package com.jalvolia.accountplatform.fdlp.domain.repository

interface FdlpRepository {
    suspend fun getPromotions(siteExperience: String): List<String>
    var firstLaunchSplashShown: Boolean
}
