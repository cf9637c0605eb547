/*
 * Fetches suggested lobby games as a SuggestedGamesModelV5 and returns null when casino is
 * disabled or a request fails. getSuggestedGames first checks the casino product switch, then a
 * feature flag picks the V5 service or the older service. The V5 response also carries provider
 * jackpots, which are pushed into the shared jackpot store. Both paths report failures to the
 * tracking coordinator as lobby-load failure events.
 */
package com.jalvolia.xit.gaming.casino.repository.suggestedgames

import com.jalvolia.networking.calladapter.getValue
import kotlin.stackTraceToString
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.analytics.LobbyLoadAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.model.SuggestedGamesModelV5
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesService
import com.jalvolia.xit.gaming.casino.networking.api.service.SuggestedGamesServiceV5
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

class ApiSuggestedGamesRepository(
    private val suggestedGamesService: SuggestedGamesService,
    private val suggestedGamesServiceV5: SuggestedGamesServiceV5,
    private val featureFlagProvider: FeatureFlagProvider,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val trackingCoordinator: TrackingCoordinator,
    private val productConfigProvider: ProductConfigProvider,
) : SuggestedGamesRepository {

    /**
     * The jackpot action is dispatched before the games model is returned, so the store changes
     * even though the caller only receives games.
     */
    private suspend fun handleRequestForMultiJackpot(
        menuId: String?,
        dynamic: String?,
        onlyGamesWithProviderGameAssets: String?,
    ): SuggestedGamesModelV5? {
        // A null menuId is sent as the empty string, while the two filters pass through unchanged
        // and may be null.
        val response =
            suggestedGamesServiceV5.getSuggestedGamesV5(
                menuId.orEmpty(),
                dynamic = dynamic,
                onlyGamesWithProviderGameAssets = onlyGamesWithProviderGameAssets,
            )
        if (response.isSuccess) {
            // This is a non-null assertion, so a successful response with no value throws here
            // instead of returning null.
            val multiJackpotResponse = response.getValue()!!
            // When the response has no providerJackpots, no action is dispatched.
            multiJackpotResponse.providerJackpots?.let { providerJackpotsV2 ->
                multiJackpotRepository.store.dispatch(
                    MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(providerJackpotsV2.map { providerJackpotResponse ->
                        providerJackpotResponse.toProviderJackpotModelV2()
                    })
                )
            }
            return multiJackpotResponse.toSuggestedGamesModelV5()
        } else {
            // An HTTP error is tracked with its code and an empty stack trace, then returns at
            // once. Any exception on the same response is therefore never tracked.
            response.httpErrorOrNull()?.let { errorCode ->
                val trackingEvent = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                    errorInfo = "MultiJackpot Request Http Error: $errorCode",
                    methodName = "NativeSuggestedGames",
                    stackTrace = ""
                )
                trackingCoordinator.trackEvent(trackingEvent)
                return null
            }
            // A thrown failure is tracked with its message, or empty text if it has none, plus its
            // full stack trace.
            response.exceptionOrNull()?.let {
                val trackingEvent = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                    errorInfo = it.message ?: "",
                    methodName = "NativeSuggestedGames",
                    stackTrace = it.stackTraceToString(),
                )
                trackingCoordinator.trackEvent(trackingEvent)
            }
            // This is also reached when neither an HTTP error nor an exception is present, in
            // which case nothing is tracked.
            return null
        }
    }

    /**
     * Follows the same steps as the multi-jackpot path without the jackpot dispatch, and its HTTP
     * error text has no MultiJackpot prefix.
     */
    private suspend fun handleRequestForSingleJackpot(
        menuId: String?,
        dynamic: String?,
        onlyGamesWithProviderGameAssets: String?,
    ): SuggestedGamesModelV5? {
        val response = suggestedGamesService.getSuggestedGames(
            menuId.orEmpty(),
            dynamic = dynamic,
            onlyGamesWithProviderGameAssets = onlyGamesWithProviderGameAssets,
        )
        return if (response.isSuccess) {
            val suggestedGamesResponse = response.getValue()!!
            suggestedGamesResponse.toSuggestedGamesModelV5()
        } else {
            response.httpErrorOrNull()?.let { errorCode ->
                val trackingEvent = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                    errorInfo = "Http Error: $errorCode",
                    methodName = "NativeSuggestedGames",
                    stackTrace = ""
                )
                trackingCoordinator.trackEvent(trackingEvent)
                return null
            }
            response.exceptionOrNull()?.let {
                val trackingEvent = LobbyLoadAnalyticsBuilder.trackCasinoLobbyLoadFailure(
                    errorInfo = it.message ?: "",
                    methodName = "NativeSuggestedGames",
                    stackTrace = it.stackTraceToString(),
                )
                trackingCoordinator.trackEvent(trackingEvent)
            }
            return null
        }
    }

    override suspend fun getSuggestedGames(
        menuId: String?,
        dynamic: String?,
        onlyGamesWithProviderGameAssets: String?,
    ): SuggestedGamesModelV5? {
        // When casino is disabled, this returns null with no network call and no tracking.
        return if (productConfigProvider.getIsCasinoEnabled()) {
            // The flag is read on every call, so a toggle takes effect on the next request.
            if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
                handleRequestForMultiJackpot(
                    menuId,
                    dynamic,
                    onlyGamesWithProviderGameAssets,
                )
            } else {
                handleRequestForSingleJackpot(
                    menuId,
                    dynamic,
                    onlyGamesWithProviderGameAssets,
                )
            }
        } else null
    }
}
