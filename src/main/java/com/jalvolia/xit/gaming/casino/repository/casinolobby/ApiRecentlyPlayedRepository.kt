/*
 * Fetches the signed-in user's recently played casino games and returns them as a
 * RecentlyPlayedModelV3. getRecentlyPlayedGames first checks login and casino availability, then
 * uses a feature flag to choose one of two service endpoints. Each path maps a successful body to
 * the model. On failure, each path sends a lobby-load failure event to trackingCoordinator and
 * returns null. The multi-jackpot path also dispatches the response's provider jackpots into
 * multiJackpotRepository's store, so one call refreshes both the games list and the jackpot cache.
 */
package com.jalvolia.xit.gaming.casino.repository.casinolobby

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.ProviderJackpotResponse
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.model.RecentlyPlayedModelV3
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedService
import com.jalvolia.xit.gaming.casino.networking.api.service.RecentlyPlayedServiceV3
import com.jalvolia.xit.gaming.core.auth.AuthProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class ApiRecentlyPlayedRepository(
    private val recentlyPlayedService: RecentlyPlayedService,
    private val recentlyPlayedServiceV3: RecentlyPlayedServiceV3,
    private val trackingCoordinator: TrackingCoordinator,
    private val authProvider: AuthProvider,
    private val featureFlagProvider: FeatureFlagProvider,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val productConfigProvider: ProductConfigProvider
) : RecentlyPlayedRepository {

    /**
     * A successful response with a null body returns null without tracking anything. When
     * providerJackpots is present, it is converted and dispatched to the jackpot store before the
     * games model is returned, so the cache is updated even though the caller only receives games.
     */
    private suspend fun handleRequestForMultiJackpot(): RecentlyPlayedModelV3? {
        val httpResponse = recentlyPlayedServiceV3.getRecentlyPlayedGamesV3()
        if (httpResponse.isSuccess) {
            val recentlyPlayedGames = httpResponse.getValue() ?: return null
            recentlyPlayedGames.providerJackpots?.let { providerJackpots: List<ProviderJackpotResponse> ->
                multiJackpotRepository.store.dispatch(
                    MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(providerJackpotModelsV2 = providerJackpots.map { it.toProviderJackpotModelV2() })
                )
            }
            return recentlyPlayedGames.toRecentlyPlayedModelV3()
        } else {
            // An HTTP status failure is tracked with the status code and an empty stack trace,
            // then returns early, so the exception branch below is not tracked as well.
            httpResponse.httpErrorOrNull()?.let { statusCode: Int ->
                trackingCoordinator.trackEvent(
                    event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                        errorInfo = "MultiJackpot Request Http Error: $statusCode",
                        methodName = "NativeRecentlyPlayedGames",
                        stackTrace = ""
                    )
                )
                return null
            }
            // Otherwise, an exception is tracked with its message (an empty string if that is
            // null) and its full stack trace. If the failure has neither a status code nor an
            // exception, nothing is tracked and null is still returned.
            httpResponse.exceptionOrNull()?.let {
                trackingCoordinator.trackEvent(
                    event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                        errorInfo = it.message ?: "",
                        methodName = "NativeRecentlyPlayedGames",
                        stackTrace = it.stackTraceToString()
                    )
                )
            }
            return null
        }
    }

    /**
     * Failure handling matches the multi-jackpot path, except the error text has no "MultiJackpot"
     * prefix. A successful response is only mapped, with no jackpot data dispatched, and a null
     * body yields null.
     */
    private suspend fun handleRequestForSingleJackpot(): RecentlyPlayedModelV3? {
        val httpResponse = recentlyPlayedService.getRecentlyPlayedGames()
        if (httpResponse.isSuccess) {
            return httpResponse.getValue()?.toRecentlyPlayedModelV3()
        } else {
            httpResponse.httpErrorOrNull()?.let { statusCode: Int ->
                trackingCoordinator.trackEvent(
                    event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                        errorInfo = "Http Error: $statusCode",
                        methodName = "NativeRecentlyPlayedGames",
                        stackTrace = ""
                    )
                )
                return null
            }
            httpResponse.exceptionOrNull()?.let {
                trackingCoordinator.trackEvent(
                    event = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                        errorInfo = it.message ?: "",
                        methodName = "NativeRecentlyPlayedGames",
                        stackTrace = it.stackTraceToString()
                    )
                )
            }
            return null
        }
    }

    /**
     * Returns null without making any request when the user is logged out or casino is disabled.
     * The flag is read on every call, so flipping it changes the endpoint used by the next call.
     */
    override suspend fun getRecentlyPlayedGames(): RecentlyPlayedModelV3? {
        if (authProvider.isLoggedIn().value && productConfigProvider.getIsCasinoEnabled()) {
            return if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                handleRequestForMultiJackpot()
            } else {
                handleRequestForSingleJackpot()
            }
        }
        return null
    }
}
