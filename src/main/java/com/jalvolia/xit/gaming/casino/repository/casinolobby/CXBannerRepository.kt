/*
 * Loads CX banner notifications and picks the single banner to show. A banner qualifies only if it
 * is enabled, has not been dismissed, and is targeted at the current site experience, the
 * cross-product experience or "universal". Dismissals are kept only in an in-memory set on this
 * instance, so they last as long as the repository does. Any HTTP error, exception or lack of a
 * matching banner results in null.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.xit.gaming.casino.networking.api.contracts.CasinoCXBannerResponse
import com.jalvolia.xit.gaming.casino.networking.api.service.CasinoCXBannerService
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CXBannerNotification
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class CXBannerRepository(
    private val cxBannerService: CasinoCXBannerService,
    private val productConfigProvider: ProductConfigProvider,
    private val siteExperienceProvider: SiteExperienceProvider
) {
    /**
     * Holds the nativeMessage text of dismissed banners. Matching is by exact message, so
     * dismissing one banner also hides any other banner with the same message.
     */
    private val dismissedBanners = mutableSetOf<String>()

    /**
     * The request runs in a child coroutine and is joined before getCompleted is called, so
     * getCompleted only reads a finished result.
     */
    suspend fun getCXBanner(): CXBannerNotification? = coroutineScope {
        val result = async { cxBannerService.getCXBannerNotification() }
        result.join()
        val bannerNotification = result.getCompleted()
        if (bannerNotification.isSuccess) {
            val notifications = bannerNotification.getValue()!!

            // First enabled, not dismissed banner for the current site experience
            notifications.firstOrNull { notification: CasinoCXBannerResponse ->
                !dismissedBanners.contains(notification.nativeMessage)
                        && (notification.enabled == true)
                        && isValidSiteExperience(notification.siteExperiences ?: setOf())
            }?.let {
                // Only the first matching banner is considered. If its message or mode is null,
                // the result is null rather than the next candidate.
                return@coroutineScope CXBannerNotification(
                    message = it.nativeMessage ?: return@coroutineScope null,
                    mode = it.mode ?: return@coroutineScope null
                )
            }
        } else {
            bannerNotification.httpErrorOrNull()?.let {
                return@coroutineScope null
            }

            bannerNotification.exceptionOrNull()?.let {
                return@coroutineScope null
            }

        }
        // Reached when no banner qualifies, or when a failure carries neither a status code nor an
        // exception.
        null
    }

    fun dismissCXBanner(message: String) {
        dismissedBanners.add(message)
    }

    /**
     * A null siteExperiences set arrives here as empty, so such a banner never qualifies.
     */
    private fun isValidSiteExperience(siteExperience: Set<String>): Boolean {
        return siteExperience.contains(siteExperienceProvider.siteExperienceFlow.value) ||
                siteExperience.contains(productConfigProvider.crossProductSiteExperience) ||
                siteExperience.contains("universal")
    }
}
