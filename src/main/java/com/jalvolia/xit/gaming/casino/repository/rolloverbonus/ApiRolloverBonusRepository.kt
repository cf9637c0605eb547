/*
 * Fetches rollover bonus progress for the current user and publishes the single bonus to show
 * through rolloverBonusFlow and repositoryStateFlow, both inherited from RolloverBonusRepository.
 * fetch needs the casino enabled and a user key before it calls the service. It then builds a
 * RolloverBonus from each offer's first progress entry, orders the bonuses, and keeps the first
 * one with a positive redeemable locked amount. HTTP errors and exceptions set Empty or Error and
 * send a failure event to the tracking coordinator, while rolloverBonusFlow is never cleared here.
 */
package com.jalvolia.xit.gaming.casino.repository.rolloverbonus

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.networking.api.service.RolloverBonusService
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import java.net.HttpURLConnection.HTTP_NOT_FOUND

class ApiRolloverBonusRepository(
    private val userProvider: UserProvider,
    private val rolloverBonusService: RolloverBonusService,
    private val trackingCoordinator: TrackingCoordinator,
    private val productConfigProvider: ProductConfigProvider
) : RolloverBonusRepository() {

    override suspend fun fetch() {
        // When the casino is disabled, only the state is set to Error, and no call or tracking
        // happens.
        if(productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Loading

            // A missing user key ends the fetch with Empty before any network call, leaving
            // rolloverBonusFlow unchanged.
            val userKey = userProvider.userKey ?: run {
                repositoryStateFlow.value = RepositoryState.Empty
                return@fetch
            }

            rolloverBonusService.getRolloverBonus(userKey).apply {
                if (isSuccess) {
                    val rolloverBonusResponse = getValue()!!
                    // Offers with no progress entries are dropped by mapNotNull. A missing
                    // numerator or denominator becomes 0.0 and a missing currency becomes "USD",
                    // and only the first locked-funds token of each offer is kept. The sort puts
                    // earlier expiration dates first and breaks ties by higher percentPlayThrough.
                    // For example, two bonuses expiring on the same date at 80 and 30 put the 80
                    // one first, so it wins if both are redeemable.
                    rolloverBonusResponse.progressMadeTowardsBonusOffers?.values
                        ?.mapNotNull { bonusOfferProgressResponse ->
                            bonusOfferProgressResponse.progressMadeTowardsBonusOffer.firstOrNull()?.let { progressData ->
                                RolloverBonus(
                                    amountEarned = progressData.numerator ?: 0.0,
                                    amountNeeded = progressData.denominator ?: 0.0,
                                    currency = progressData.currency ?: "USD",
                                    description = bonusOfferProgressResponse.offerCopy.orEmpty(),
                                    expirationDate = bonusOfferProgressResponse.userExpiresDate,
                                    lockFundsUserTokens = bonusOfferProgressResponse.lockedFundsUserTokens?.firstOrNull()
                                )
                            }
                        }
                        ?.sortedWith(
                            compareBy<RolloverBonus> { it.expirationDate }
                                .thenByDescending { it.percentPlayThrough }
                        )
                        ?.let { promptBonuses ->
                            promptBonuses.find { promptBonus ->
                                (promptBonus.lockFundsUserTokens?.redeemableValue?.toDouble() ?: 0.0) > 0.0
                            }
                        }
                        ?.let {
                            // Reached only when some bonus has a redeemable value above 0.0, where
                            // a null value counts as 0.0. If none qualifies, or the response has
                            // no progress map, the state becomes Empty and the previous bonus
                            // stays in the flow.
                            rolloverBonusFlow.value = it
                            repositoryStateFlow.value = RepositoryState.Success
                        }
                        ?: run { repositoryStateFlow.value = RepositoryState.Empty }
                }

                // Besides setting the state, every HTTP error is tracked with context
                // "onHttpError" and the raw code in the message, including a 404 that yields
                // Empty.
                httpErrorOrNull()?.let { errorCode ->
                    repositoryStateFlow.value = when (errorCode.toInt()) {
                        HTTP_NOT_FOUND -> RepositoryState.Empty // No data to present
                        else -> RepositoryState.Error // some other error occurred (ie. 400, 401, 500, etc...)
                    }
                    trackingCoordinator.trackEvent(
                        PpwAnalyticsBuilder.buildInitFailureEvent(
                            errorMessage = "Error code $errorCode",
                            cardName = PPWCardName.RolloverBonus.value,
                            context = "onHttpError"
                        )
                    )
                }

                // The stack trace and message go into the tracking event with context "onFailure".
                // The state is set to Error only after tracking, and rolloverBonusFlow is left as
                // it was.
                exceptionOrNull()?.let {
                    trackingCoordinator.trackEvent(
                        PpwAnalyticsBuilder.buildInitFailureEvent(
                            cardName = PPWCardName.RolloverBonus.value,
                            stackTrace = (it.stackTraceToString()),
                            errorMessage = it.message.orEmpty(),
                            context = "onFailure"
                        )
                    )
                    repositoryStateFlow.value = RepositoryState.Error
                }
            }
        }else { repositoryStateFlow.value = RepositoryState.Error }
    }
}
