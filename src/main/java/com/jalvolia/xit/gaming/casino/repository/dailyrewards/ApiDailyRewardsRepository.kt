/*
 * Loads the current daily reward for the active site experience when casino is enabled and maps
 * the matching promotion into a DailyRewards value in dailyRewardsStatusFlow. Progress is reported
 * through repositoryStateFlow, and HTTP errors and exceptions also send an init failure analytics
 * event through the tracking coordinator.
 */
package com.jalvolia.xit.gaming.casino.repository.dailyrewards

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.networking.api.service.DailyRewardsService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import com.jalvolia.xit.gaming.core.siteexperience.SiteExperienceProvider

internal class ApiDailyRewardsRepository(
    private val dailyRewardsService: DailyRewardsService,
    private val trackingCoordinator: TrackingCoordinator,
    private val siteExperience: SiteExperienceProvider,
    private val productConfigProvider: ProductConfigProvider,
) : DailyRewardsRepository() {

    override suspend fun fetch() {
        // A disabled casino sets Error and returns before any request; otherwise the state stays
        // Loading until the result is handled.
        if (productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Loading
        } else {
            repositoryStateFlow.value = RepositoryState.Error
            return
        }

        // The site experience is read once from the flow's current value, so a change during the
        // request does not affect this call.
        val rewards = dailyRewardsService.getDailyRewards(siteExperience = siteExperience.siteExperienceFlow.value)

        rewards.apply {
            if (rewards.isSuccess) {
                // On success the body is asserted non-null; a null body throws
                // NullPointerException here.
                val response = rewards.getValue()!!
                // Status id 6 marks the reward that is currently available
                val availableRewards = response.userPromotionDetails?.find { it.userPromotionStatusId == 6 }

                // A null list, or no entry with that status, is reported as Empty rather than
                // Error, and the previous DailyRewards value stays in the flow.
                if (availableRewards != null) {
                    // Missing headline, description or terms become empty strings, and the
                    // promotion id is converted with toLong for the Long field.
                    dailyRewardsStatusFlow.value = DailyRewards(
                        headline = availableRewards.promotion.promotionHeadline ?: "",
                        description = availableRewards.promotion.promotionDescription ?: "",
                        terms = availableRewards.promotion.terms ?: "",
                        isOptedIn = availableRewards.isOptedIn,
                        promotionId = availableRewards.promotion.promotionId.toLong(),
                    )
                    repositoryStateFlow.value = RepositoryState.Success
                } else {
                    repositoryStateFlow.value = RepositoryState.Empty
                }
            }
            rewards.httpErrorOrNull()?.let {
                // A 404 still falls through to the failure event below, e.g. with the message
                // "Error code 404".
                if (it == 404) {
                    repositoryStateFlow.value = RepositoryState.Empty
                } else {
                    repositoryStateFlow.value = RepositoryState.Error
                }

                val trackEvent = PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.DailyRewards.value,
                    errorMessage = "Error code $it",
                    context = "onHttpError",
                )

                trackingCoordinator.trackEvent(trackEvent)
            }
            // Exceptions always end in Error; the event carries the stack trace and the message,
            // or an empty string when the message is null.
            rewards.exceptionOrNull()?.let { error ->
                val trackEvent = PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.DailyRewards.value,
                    stackTrace = error.stackTraceToString(),
                    errorMessage = error.message ?: "",
                    context = "onFailure",
                )

                trackingCoordinator.trackEvent(trackEvent)
                repositoryStateFlow.value = RepositoryState.Error
            }
        }
    }

    override fun clearData() {
        // Only the status is reset; dailyRewardsStatusFlow keeps its last value.
        repositoryStateFlow.value = RepositoryState.Empty
    }
}
