/*
 * Fetches the loyalty status for UserProvider's user key from LoyaltyStatusService and publishes
 * it through the two flows inherited from LoyaltyStatusRepository. fetch writes a state to
 * repositoryStateFlow (Loading, then Success, Empty or Error). On success it also writes a mapped
 * LoyaltyStatus to loyaltyStatusFlow. HTTP errors and exceptions are reported as PPW init-failure
 * analytics events.
 */
package com.jalvolia.xit.gaming.casino.repository.loyaltystatus

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.networking.api.service.LoyaltyStatusService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState

class ApiLoyaltyStatusRepository(
    private val loyaltyStatusService: LoyaltyStatusService,
    private val userProvider: UserProvider,
    private val trackingCoordinator: TrackingCoordinator,
    private val productConfigProvider: ProductConfigProvider
) : LoyaltyStatusRepository() {

    /**
     * Resets only the state to Empty; the last LoyaltyStatus stays in loyaltyStatusFlow.
     */
    override fun clearData() {
        repositoryStateFlow.value = RepositoryState.Empty
    }

    override suspend fun fetch() {
        // With casino disabled, the state goes straight to Error, without passing through Loading,
        // and no analytics event is sent.
        if (!productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Error
            return
        }
        repositoryStateFlow.value = RepositoryState.Loading

        val userKey = userProvider.userKey
        // Without a user key there is nothing to request, so the state becomes Empty rather than
        // Error and no service call is made.
        if (userKey == null) {
            repositoryStateFlow.value = RepositoryState.Empty
            return
        }

        val result = loyaltyStatusService
            .getAuthorizedLoyaltyStatusUserSummary(userKey)

        if (result.isSuccess) {
            val res = result.getValue()!!
            // Missing fields get defaults: a null currentStatusTier becomes "" and a null earned
            // amount becomes 0.0. The next tier and amount needed stay nullable.
            loyaltyStatusFlow.value = LoyaltyStatus(
                currentStatusTier = res.currentStatusTier ?: "",
                nextStatusTier = res.nextStatusTier,
                earnedAmount = res.earnedAmountInCurrentPeriod ?: 0.0,
                amountNeeded = res.amountNeededToEarnNextTier
            )
            repositoryStateFlow.value = RepositoryState.Success
        }

        // The HTTP-error and exception checks run separately from the success branch. A 404 is
        // taken as no status (Empty) and any other code as Error. Both cases are tracked.
        val errorCode = result.httpErrorOrNull()
        if (errorCode != null) {
            repositoryStateFlow.value = if(errorCode == 404) RepositoryState.Empty else RepositoryState.Error
            trackingCoordinator.trackEvent(
                PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.DynastyRewards.value,
                    errorMessage = "Error code $errorCode",
                    context = "onHttpError"
                )
            )
        }

        val exception = result.exceptionOrNull()
        if (exception != null) {
            trackingCoordinator.trackEvent(
                PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.DynastyRewards.value,
                    stackTrace = exception.stackTraceToString(),
                    errorMessage = exception.message.orEmpty(),
                    context = "onFailure"
                )
            )
            repositoryStateFlow.value = RepositoryState.Error
        }
    }
}
