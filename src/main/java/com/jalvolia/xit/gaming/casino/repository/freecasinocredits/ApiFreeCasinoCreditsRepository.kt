/*
 * Loads free casino credits from one of two services, chosen by a feature flag. It caches the
 * returned games and jackpots and reports the outcome through the two flows inherited from
 * FreeCasinoCreditsRepository. fetch sets the state to Loading and then runs one handler. That
 * handler calls its service and passes the mapped response to processFreeCreditResponse, which
 * dispatches jackpots and games into the game data store. Only afterwards does it read each game
 * back through gameDataRepository.getGame to build the list of restricted credit games. A
 * non-empty list is emitted before the state turns Success; any failure is also tracked as an
 * analytics event.
 */
package com.jalvolia.xit.gaming.casino.repository.freecasinocredits

import com.jalvolia.networking.calladapter.getValue
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.analytics.PpwAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditsModelV3
import com.jalvolia.xit.gaming.casino.core.model.ProviderJackpotModelV2
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.model.toJalvoliaJackpot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.viewmodel.ppw.PPWCardName
import com.jalvolia.xit.gaming.casino.model.PPWCasinoCreditGame
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsService
import com.jalvolia.xit.gaming.casino.networking.api.service.FreeCasinoCreditsServiceV3
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import com.jalvolia.xit.gaming.core.repository.RepositoryState

/**
 * Repository for free casino credits. Fetches the free credits and caches the related games and jackpots.
 */
class ApiFreeCasinoCreditsRepository(
    private val freeCasinoCreditsService: FreeCasinoCreditsService,
    private val freeCasinoCreditsServiceV3: FreeCasinoCreditsServiceV3,
    private val trackingCoordinator: TrackingCoordinator,
    private val gameDataRepository: GameDataRepository,
    private val featureFlagProvider: FeatureFlagProvider,
    private val multiJackpotRepository: MultiJackpotRepository,
    private val productConfigProvider: ProductConfigProvider
) : FreeCasinoCreditsRepository() {

    /**
     * Multi-jackpot path: uses the V3 service and also fills the provider jackpot cache in
     * multiJackpotRepository before the shared processing.
     */
    private suspend fun handleRequestForMultiJackpot() {
        freeCasinoCreditsServiceV3.getFreeCreditsV3(
        ).also {
            if (it.isSuccess) {
                // The return inside run is non-local because also is inline, so a successful
                // result with no value sets Empty and leaves the whole function, skipping the
                // error checks below.
                val freeCreditsResponse = it.getValue() ?: run { repositoryStateFlow.value = RepositoryState.Empty; return }
                // When providerJackpots is null, nothing is dispatched to multiJackpotRepository
                // for this response.
                freeCreditsResponse.providerJackpots?.let { providerJackpots ->
                    val cache = ArrayList<ProviderJackpotModelV2>()
                    for (jackpot in providerJackpots) {
                        cache.add(jackpot.toProviderJackpotModelV2())
                    }
                    multiJackpotRepository.store.dispatch(MultiJackpotDataActions.WiseauUpdateProviderJackpotsCache(cache))
                }
                val response = freeCreditsResponse.toFreeCreditsModelV3()
                val restrictedCasinoCreditGames = arrayListOf<PPWCasinoCreditGame>()
                // Runs before the loop, which reads games back through getGame; any game that
                // getGame does not return is left out of the list.
                processFreeCreditResponse(response)
                response.games.forEach { gameModel ->
                    gameDataRepository.getGame(gameModel.gameGuid.orEmpty())?.let { game ->
                        restrictedCasinoCreditGames.add(
                            PPWCasinoCreditGame(
                                guid = game.guid,
                                freeCreditAmount = game.restrictedCasinoCreditAmount,
                                gameImageSource = game.images?.square.orEmpty(),
                                expirationDate = game.restrictedCasinoCreditExpiration
                            )
                        )
                    }
                }
                if (restrictedCasinoCreditGames.isEmpty()) {
                    repositoryStateFlow.value = RepositoryState.Empty
                } else {
                    // The list is emitted before the state becomes Success, so a collector
                    // reacting to Success already finds the list. Being a StateFlow, a list equal
                    // to the current one does not notify collectors again.
                    freeCreditsStatusFlow.emit(restrictedCasinoCreditGames)
                    repositoryStateFlow.value = RepositoryState.Success
                }
            }
            // These checks are separate ifs, not else branches. HTTP 404 is treated as having no
            // credits and sets Empty rather than Error, yet it is still tracked as an init failure
            // event.
            it.httpErrorOrNull()?.let { errorCode ->
                repositoryStateFlow.value = if (errorCode == 404) {
                    RepositoryState.Empty
                } else {
                    RepositoryState.Error
                }
                val event = PpwAnalyticsBuilder.buildInitFailureEvent(
                    PPWCardName.RestrictedCasinoCredits.value,
                    errorMessage = "MultiJackpot Request Http Error: $errorCode",
                    context = "onHttpError"
                )
                trackingCoordinator.trackEvent(event)
            }
            // An exception always ends in Error; the tracked event carries the stack trace and the
            // message, with an empty string when the message is null.
            it.exceptionOrNull()?.let { error ->
                val event = PpwAnalyticsBuilder.buildInitFailureEvent(
                    PPWCardName.RestrictedCasinoCredits.value,
                    error.stackTraceToString(),
                    error.message.orEmpty(),
                    "onFailure"
                )
                trackingCoordinator.trackEvent(event)
                repositoryStateFlow.value = RepositoryState.Error
            }
        }
    }

    /**
     * Same steps as the multi-jackpot path, but with the older service, no provider jackpot
     * caching and a shorter HTTP error message.
     */
    private suspend fun handleRequestForSingleJackpot() {
        freeCasinoCreditsService.getFreeCredits().also {
            if (it.isSuccess) {
                // Same non-local return as in the multi-jackpot path: a null value sets Empty and
                // ends the function.
                val response = (it.getValue() ?: run { repositoryStateFlow.value = RepositoryState.Empty; return }).toFreeCreditsModelV3()
                val restrictedCasinoCreditGames = arrayListOf<PPWCasinoCreditGame>()
                processFreeCreditResponse(response)
                response.games.forEach { gameModel ->
                    gameDataRepository.getGame(gameModel.gameGuid.orEmpty())?.let { game ->
                        restrictedCasinoCreditGames.add(
                            PPWCasinoCreditGame(
                                guid = game.guid,
                                freeCreditAmount = game.restrictedCasinoCreditAmount,
                                gameImageSource = game.images?.square.orEmpty(),
                                expirationDate = game.restrictedCasinoCreditExpiration
                            )
                        )
                    }
                }
                if (restrictedCasinoCreditGames.isEmpty()) {
                    repositoryStateFlow.value = RepositoryState.Empty
                } else {
                    freeCreditsStatusFlow.emit(restrictedCasinoCreditGames)
                    repositoryStateFlow.value = RepositoryState.Success
                }
            }
            it.httpErrorOrNull()?.let { errorCode ->
                repositoryStateFlow.value = if (errorCode == 404) {
                    RepositoryState.Empty
                } else {
                    RepositoryState.Error
                }
                val event = PpwAnalyticsBuilder.buildInitFailureEvent(
                    PPWCardName.RestrictedCasinoCredits.value,
                    errorMessage = "Error code $errorCode", context = "onHttpError"
                )
                trackingCoordinator.trackEvent(event)
            }
            it.exceptionOrNull()?.let { error ->
                val event = PpwAnalyticsBuilder.buildInitFailureEvent(
                    PPWCardName.RestrictedCasinoCredits.value,
                    error.stackTraceToString(), error.message.orEmpty(), "onFailure"
                )
                trackingCoordinator.trackEvent(event)
                repositoryStateFlow.value = RepositoryState.Error
            }
        }
    }

    /**
     * Shared by both paths: converts jackpots, totals the unrestricted credits and dispatches the
     * resulting games (and, under one flag combination, jackpots) to the game data store.
     */
    private fun processFreeCreditResponse(response: FreeCreditsModelV3) {
        // Keyed by the jackpot id as a string so it can be matched against each game's
        // playerJackpotId below.
        val jalvoLiaJackpotLookup: MutableMap<String, JalvoLiaJackpot> = mutableMapOf()
        val jalvoLiaJackpots = response.jackpots.map { jackpot ->
            jackpot.toJalvoliaJackpot().also { jackpotModel ->
                jalvoLiaJackpotLookup[jackpotModel.id.toString()] = jackpotModel
            }
        }

        // fetch takes the multi-jackpot path only when Casino_Multi_Jackpot_Enabled is on, so this
        // dispatch happens from the single-jackpot path, and only when MJPG_JackpotsEnabled is
        // also on, as long as the flag does not change between reads.
        if (!featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled) &&
            featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled)
        ) {
            gameDataRepository.store.dispatch(
                GameDataActions.AddJackpotsToCache(jalvoLiaJackpots)
            )
        }

        // Null amounts count as zero: amounts 5.0, null and 2.5 give 7.5; an empty list gives 0.0.
        val totalAmount = response.unrestrictedFreeCredits.fold(0.0) { total, balance ->
            total + (balance.amount ?: 0.0)
        }
        // Takes the earliest expiration. Credits without a date are skipped, so the result is
        // null only when no credit has a date or the list is empty.
        val expirationDate = response.unrestrictedFreeCredits
            .filter { it.expirationDate != null }
            .sortedBy { it.expirationDate }
            .firstOrNull()?.expirationDate
        val games = response.games.map { game ->
            val jackpotId = game.playerJackpotId
            game.toGame(
                jalvoLiaJackpotId = jackpotId?.takeIf { id ->
                    id in jalvoLiaJackpotLookup
                },
                unrestrictedFreeCredits = FreeCreditBalanceModel(totalAmount, expirationDate)
            )
        }
        gameDataRepository.store.dispatch(
            GameDataActions.AddGamesToCache(games)
        )
    }

    override suspend fun fetch() {
        // Set before either request so collectors see a fresh Loading even when a previous fetch
        // left Success, Empty or Error.
        repositoryStateFlow.value = RepositoryState.Loading

        // The flag is read on every fetch, so the service used can change between calls.
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
            handleRequestForMultiJackpot()
        } else {
            handleRequestForSingleJackpot()
        }
    }
}
