/*
 * Fetches the player's global casino credits for the active currency and publishes the outcome in
 * two places: it dispatches UpdateGamesWithGCC to the game data store, and it writes the inherited
 * repositoryStateFlow and globalCreditsStatusFlow. fetch runs three checks in order: whether
 * casino is enabled, whether the player is logged in, and then the service call. The call result
 * is checked for success, then for an HTTP error code, then for an exception. Each failure branch
 * resets the store to no credits, and the HTTP error and exception branches also send a PPW
 * init-failure analytics event.
 */
package com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.networking.api.service.GlobalCasinoCreditsService
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState
import java.net.HttpURLConnection

class ApiGlobalCasinoCreditsRepository(
    private val globalCasinoCreditsService: GlobalCasinoCreditsService,
    private val trackingCoordinator: TrackingCoordinator,
    private val productConfigProvider: ProductConfigProvider,
    private val gameDataRepository: GameDataRepository,
    private val authProvider: AuthProvider,
) : GlobalCasinoCreditsRepository() {

    override suspend fun fetch() {
        // With casino disabled, fetch sets Error and returns before any store dispatch, so games
        // and globalCreditsStatusFlow keep whatever they held before.
        if (!productConfigProvider.getIsCasinoEnabled()) {
            repositoryStateFlow.value = RepositoryState.Error
            return
        }

        // Loading is set before the login check, so a logged-out call briefly passes through
        // Loading before it ends at Empty.
        repositoryStateFlow.value = RepositoryState.Loading

        if (!authProvider.isLoggedIn().value) {
            // A logged-out player counts as having no credits rather than as an error, and the
            // store is reset so games show no credit date or amount.
            repositoryStateFlow.value = RepositoryState.Empty

            gameDataRepository.store.dispatch(
                GameDataActions.UpdateGamesWithGCC(
                    expirationDate = null,
                    amount = 0.0
                )
            )
            return
        }

        val currencyCode = productConfigProvider.getActiveCurrencyCode()
        val result = globalCasinoCreditsService.getGlobalCasinoCredits(
            currencyCode = currencyCode,
        )
        if (result.isSuccess) {
            // A successful response with no body is treated like a player without credits: the
            // store is cleared, the state is set to Empty and the later checks are skipped.
            val globalCasinoCredits = result.getValue() ?: run {
                gameDataRepository.store.dispatch(
                    GameDataActions.UpdateGamesWithGCC(
                        expirationDate = null,
                        amount = 0.0
                    )
                )
                repositoryStateFlow.value = RepositoryState.Empty
                return
            }
            // Missing fields fall back to neutral values: a null totalAmount becomes 0.0, and a
            // missing earliest credit gives a null expiration date.
            gameDataRepository.store.dispatch(
                GameDataActions.UpdateGamesWithGCC(
                    expirationDate = globalCasinoCredits.earliestExpiringCredit?.expirationDate,
                    amount = globalCasinoCredits.totalAmount ?: 0.0,
                )
            )

            val earliestCredit = globalCasinoCredits.earliestExpiringCredit
            // globalCreditsStatusFlow is written only when an earliest-expiring credit exists. For
            // example, a totalAmount of 25.0 with an earliest credit of 10.0 expiring on D gives a
            // status of (D, 10.0, 25.0) and Success. Without that credit, the state is Empty and
            // the earlier status value stays.
            if (earliestCredit != null) {
                globalCreditsStatusFlow.value = GlobalCreditsStatus(
                    soonToExpireDate = earliestCredit.expirationDate,
                    soonToExpireAmount = earliestCredit.amount,
                    displayAmount = globalCasinoCredits.totalAmount ?: 0.0,
                )
                repositoryStateFlow.value = RepositoryState.Success
            } else {
                repositoryStateFlow.value = RepositoryState.Empty
            }
        }
        result.httpErrorOrNull()?.let { errorCode ->
            gameDataRepository.store.dispatch(
                GameDataActions.UpdateGamesWithGCC(
                    expirationDate = null,
                    amount = 0.0
                )
            )
            // A 404 means the player has no credits, so the state is Empty. Any other code, for
            // example 500, gives Error.
            repositoryStateFlow.value = when (errorCode) {
                HttpURLConnection.HTTP_NOT_FOUND -> RepositoryState.Empty
                else -> RepositoryState.Error
            }
            trackingCoordinator.trackEvent(
                PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.GlobalCasinoCredits.value,
                    errorMessage = "Error code $errorCode",
                    context = "onHttpError"
                )
            )
        }
        // A thrown failure clears the store and sends its stack trace and message to analytics
        // before the state becomes Error.
        result.exceptionOrNull()?.let { throwable ->
            gameDataRepository.store.dispatch(
                GameDataActions.UpdateGamesWithGCC(
                    expirationDate = null,
                    amount = 0.0
                )
            )

            trackingCoordinator.trackEvent(
                PpwAnalyticsBuilder.buildInitFailureEvent(
                    cardName = PPWCardName.GlobalCasinoCredits.value,
                    stackTrace = throwable.stackTraceToString(),
                    errorMessage = throwable.message.orEmpty(),
                    context = "onFailure"
                )
            )
            repositoryStateFlow.value = RepositoryState.Error
        }
    }
}
