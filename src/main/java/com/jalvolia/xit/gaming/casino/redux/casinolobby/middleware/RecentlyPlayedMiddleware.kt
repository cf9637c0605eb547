/*
 * Handles the recently played fetch for the casino lobby. When a FetchRecentlyPlayedGames action
 * arrives, it launches a coroutine in the given scope that reads the response from the repository.
 * It then converts the response into games and jackpots and dispatches cache, Firebase setup and
 * filter actions to the game-data store, not the lobby store. The filter reads the now-games FAB
 * store's state at the moment the response is handled.
 */
package com.jalvolia.xit.gaming.casino.redux.casinolobby.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.model.toJalvoliaJackpot
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.casino.core.nowgames.redux.NowGamesFABState
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.reducers.sliderGameProviderIds
import com.jalvolia.xit.gaming.casino.model.RecentlyPlayedModelV3
import com.jalvolia.xit.gaming.casino.redux.casinolobby.action.CasinoLobbyActions
import com.jalvolia.xit.gaming.casino.redux.casinolobby.state.CasinoLobbyState
import com.jalvolia.xit.gaming.casino.repository.casinolobby.RecentlyPlayedRepository
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider.FeatureFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createRecentlyPlayedMiddleware(
    scope: CoroutineScope,
    featureFlagProvider: FeatureFlagProvider,
    gameDataRepository: GameDataRepository,
    recentlyPlayedRepository: RecentlyPlayedRepository,
    nowGamesManager: NowGamesManager,
): (Store<CasinoLobbyState>) -> ((Action) -> Unit) -> (Action) -> Unit = createMiddleware { _, _, action ->
    when (action) {
        is CasinoLobbyActions.FetchRecentlyPlayedGames ->
            scope.launch {
                // The response is fetched inside the launched coroutine, so these dispatches
                // happen after the triggering action has already been handled.
                handleRecentlyPlayedResponse(
                    featureFlagProvider = featureFlagProvider,
                    gameDataRepository = gameDataRepository,
                    response = recentlyPlayedRepository.getRecentlyPlayedGames(),
                    nowGamesManager = nowGamesManager,
                )
            }

        else -> Unit
    }
}

/**
 * A null response still runs every dispatch, with empty game and jackpot lists and null Firebase
 * values.
 */
private fun handleRecentlyPlayedResponse(
    featureFlagProvider: FeatureFlagProvider,
    gameDataRepository: GameDataRepository,
    response: RecentlyPlayedModelV3?,
    nowGamesManager: NowGamesManager,
) {
    val jackpots = response?.jackpots?.map { it.toJalvoliaJackpot() }
    // Keys are the ids as strings so they can be compared with playerJackpotId. For example, a
    // jackpot with id 7 gives key "7", so a game with playerJackpotId "7" keeps it, while one with
    // "9" gets null.
    val jalvoLiaJackpots = (jackpots ?: mutableListOf()).associateBy { it.id.toString() }

    // Jackpots are cached here only when multi-jackpot is off and MJPG jackpots are on.
    if (!featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled) &&
        featureFlagProvider.isEnabled(FeatureFlag.MJPG_JackpotsEnabled)
    ) {
        gameDataRepository.store.dispatch(
            GameDataActions.AddJackpotsToCache(jackpots ?: mutableListOf()),
        )
    }

    // This one list is both cached and filtered below. A game is kept in the filter only if its
    // guid is not among the FAB now-games guids and its providerGameId is not in
    // sliderGameProviderIds.
    val games =
        response
            ?.games
            ?.map { gameModel ->
                gameModel.toGame(
                    // Only keep jackpot ids that belong to a known jackpot
                    gameModel.playerJackpotId.takeIf { jalvoLiaJackpots.containsKey(it) },
                    response.unrestrictedFreeCredits,
                )
            } ?: mutableListOf()

    // This is dispatched even when the list is empty.
    gameDataRepository.store.dispatch(GameDataActions.AddGamesToCache(games))

    if (!featureFlagProvider.isEnabled(FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
        // Dispatch the Firebase JWT and path needed for the Firebase events.
        gameDataRepository.store.dispatch(
            GameDataActions.SetupFirebaseEvents(
                response?.fbJWT,
                response?.lobbyMatchedGamesFbPath,
            ),
        )
    }
    // Recently played games that are neither now games nor from slider game providers
    gameDataRepository.store.dispatch(
        GameDataActions.UpdateRecentlyPlayedGamesFilter(
            (nowGamesManager.fabStore.state as NowGamesFABState)
                .games
                .map { it.game.guid }
                .let { progressiveGames ->
                    games
                        .filter { game ->
                            !progressiveGames.contains(game.guid) &&
                                game.providerGameId !in sliderGameProviderIds
                        }.map { it.guid }
                },
        ),
    )
}
