/*
 * Fetches the configured Now games category and turns each returned game into a NowGamesModel with
 * a display name, a state provider, a "new" flag and an in-progress flag. fetchGames checks the
 * casino flag and the category id, and reports failed requests to the tracking coordinator.
 * Successful responses go to processResponse. processResponse sends the returned guids to the game
 * data store and marks as new the games missing from the guids cached on the previous fetch. It
 * then overwrites that cache, so each successful fetch becomes the baseline for the next.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.repository

import com.jalvolia.gamingobjects.IBrandConfig
import com.jalvolia.xit.gaming.casino.core.analytics.CasinoFeatureAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.SliderGameStateProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.FreeCreditBalanceModel
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.dynamiccategory.DynamicCategoryResponseV2
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.games.LobbyGameResponse
import com.jalvolia.xit.gaming.casino.core.networking.api.service.DynamicCategoriesServiceV2
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.GameStateProvider
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider

import java.util.Locale

internal class NowGamesRepositoryImpl(
    private val productConfigProvider: ProductConfigProvider,
    private val dynamicCategoryService: DynamicCategoriesServiceV2,
    private val blackJackSliderGameStateProvider: SliderGameStateProvider,
    private val nowGamesStateProvider: NowGamesStateProvider,
    private val gameDataRepository: GameDataRepository,
    private val userProvider: UserProvider,
    private val trackingCoordinator: ICasinoTrackingCoordinator,
    private val brandConfig: IBrandConfig
) : NowGamesRepository {

    /**
     * Returns an empty list when casino is disabled, when no category id is configured, or when
     * the request fails. Returns null when a successful response has no games. Only a false flag
     * blocks the fetch; a null flag proceeds.
     */
    override suspend fun fetchGames(): List<NowGamesModel>? =
        if (productConfigProvider.getIsCasinoEnabled() == false) {
            emptyList()
        } else {
            productConfigProvider.nowGamesDynamicCategoryId?.let { categoryId ->
                val result = dynamicCategoryService.getDynamicCategoriesV2(listOf(categoryId.toInt()), casinoType = brandConfig.casinoConfigType)
                if (result.isSuccess) {
                    processResponse(result.value as DynamicCategoryResponseV2)
                } else {
                    // An HTTP error and an exception are checked separately, so if both are
                    // present two failure events are sent.
                    result.httpErrorOrNull()?.let {
                        logLobbyLoadFailure(
                            errorMessage = "Now Games Request Http Error: $it",
                            stackTrace = null
                        )
                    }
                    result.exceptionOrNull()?.let { exception ->
                        logLobbyLoadFailure(
                            errorMessage = exception.message,
                            stackTrace = exception.stackTraceToString()
                        )
                    }
                    emptyList()
                }
            } ?: emptyList()
        }

    /**
     * HTTP errors pass a null stackTrace; exceptions pass their full trace, without the truncation
     * used in triggerFailureBlockForTesting.
     */
    private fun logLobbyLoadFailure(errorMessage: String?, stackTrace: String?) {
        trackingCoordinator.trackEvent(
            CasinoFeatureAnalyticsBuilder()
                .trackCasinoLobbyLoadFailure(
                    methodName = CASINO_NOW_GAMES_ERROR_CODE,
                    errorInfo = errorMessage,
                    stackTrace = stackTrace
                )
        )
    }

    /**
     * The slider game's key is the configured in-progress key followed directly by the user key:
     * key "abc" and user "42" look up "abc42". With no configured key, the slider game is reported
     * as not in progress. Other games are looked up by guid.
     */
    private fun isGameInProgress(game: Game): Boolean {
        if (game.guid == productConfigProvider.sliderGameGuid) {
            val gameKey = productConfigProvider.sliderGameInProgressKey ?: return false
            val userKey = userProvider.userKey
            return blackJackSliderGameStateProvider.getGameInProgress("$gameKey$userKey")
        } else {
            return nowGamesStateProvider.getGameInProgress(game.guid)
        }
    }

    /**
     * Uses the same guid check as isGameInProgress, so a model's provider matches the one queried
     * for its in-progress flag.
     */
    private fun getGameStateProvider(game: Game): GameStateProvider =
        if (game.guid == productConfigProvider.sliderGameGuid) {
            blackJackSliderGameStateProvider
        } else {
            nowGamesStateProvider
        }

    private fun createNowGamesModel(
        game: Game,
        gameName: String,
        cachedGuids: Set<String?>
    ) =
        NowGamesModel(
            game,
            gameName,
            getGameStateProvider(game),
            !cachedGuids.contains(game.guid),
            isGameInProgress(game)
        )

    private fun processResponse(dynamicCategoryResponse: DynamicCategoryResponseV2): List<NowGamesModel>? {
        // A null or empty games list returns before anything is dispatched or cached, so the
        // previous cache stays intact.
        val gameReponses = dynamicCategoryResponse.games
            ?.takeIf {
                it.isNotEmpty()
            }
            ?: return null

        // Games without a guid are left out of this set but still become models below.
        val nowGamesGuids = gameReponses.mapNotNull { it.gameGuid }.toSet()

        gameDataRepository.store.dispatch(GameDataActions.SetNowGamesGuids(nowGamesGuids))

        // With nothing cached, the current guids become the baseline, so no game is flagged new on
        // the first fetch. With cache {a,b} and response {a,b,c}, only c is flagged.
        val cachedGuids = nowGamesStateProvider.getCachedGameGuids() ?: nowGamesGuids

        val nowGamesFreeCreditBalance = dynamicCategoryResponse.unrestrictedFreeCredits

        val nowGamesModels = orderAndCheckNewGame(
            gameReponses,
            nowGamesFreeCreditBalance,
            cachedGuids,
        )

        // The cache is replaced only after the models are built. Writing it earlier would make
        // every game look already seen.
        nowGamesStateProvider.cacheGameGuids(nowGamesGuids)

        return nowGamesModels
    }

    /**
     * Keeps the response order and shortens the names of the two known Now titles.
     */
    private fun orderAndCheckNewGame(
        games: List<LobbyGameResponse>,
        unrestrictedCredits: FreeCreditBalanceModel?,
        cachedGuids: Set<String?>
    ): List<NowGamesModel> = games.map {
        val game = it.toGame(null, unrestrictedCredits)
        // Shorter display names for the Now versions of these games
        var name = game.name
        // The comparison lowercases with Locale.ROOT, so "Roulette Lite NOW" also becomes
        // "Roulette Lite". Other names pass through unchanged.
        when {
            name.lowercase(Locale.ROOT) == NOW_GAME_BLACKJACK_NAME -> {
                name = "Blackjack"
            }

            name.lowercase(Locale.ROOT) == NOW_GAME_ROULETTE_LITE_NAME -> {
                name = "Roulette Lite"
            }
        }
        return@map createNowGamesModel(game, name, cachedGuids)
    }

    private companion object {
        const val NOW_GAME_BLACKJACK_NAME = "jalvolia blackjack now"
        const val NOW_GAME_ROULETTE_LITE_NAME = "roulette lite now"
        const val CASINO_NOW_GAMES_ERROR_CODE = "NowGamesFetchError"
    }

    /**
     * Throws and catches a real exception so the event carries a genuine stack trace, cut to its
     * first 1000 characters.
     */
    override fun triggerFailureBlockForTesting() {
        try {
            throw RuntimeException("Simulated Failure")
        } catch (exception: Throwable) {
            trackingCoordinator.trackEvent(
                CasinoFeatureAnalyticsBuilder()
                    .trackCasinoLobbyLoadFailure(
                        methodName = CASINO_NOW_GAMES_ERROR_CODE,
                        errorInfo = exception.message,
                        stackTrace = exception.stackTraceToString().take(1000),
                    )
            )
        }
    }
}
