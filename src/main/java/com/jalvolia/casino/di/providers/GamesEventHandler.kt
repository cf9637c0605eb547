/*
 * Connects games events to the game data repository: cache and setting updates become
 * GameDataActions dispatched to its store, while lookups read the store's current state or
 * delegate to getJalvoliaJackpot.
 */
package com.jalvolia.casino.di.providers

import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions

class GamesEventHandler(
    private val gameDataRepository: GameDataRepository,
) : GamesEventsProvider {
    override fun addGamesToCache(games: List<Game>) {
        gameDataRepository.store.dispatch(GameDataActions.AddGamesToCache(games))
    }

    override fun addJackpotsToCache(jackpots: List<JalvoLiaJackpot>) {
        gameDataRepository.store.dispatch(GameDataActions.AddJackpotsToCache(jackpots))
    }

    override fun getNativeJalvoliaJackpot(jackpotId: String): JalvoLiaJackpot? =
        gameDataRepository.getJalvoliaJackpot(jackpotId)

    override fun getNativeGame(providerId: String): Game? {
        val state = gameDataRepository.store.state
        val gameGuidToGameMap = state.gameGuidToGameMap

        // Scans every cached game in turn and returns the first whose providerGameId matches; with
        // duplicates, the map's iteration order decides which one wins, and null comes back when
        // nothing matches.
        return gameGuidToGameMap.values.firstOrNull { it.providerGameId == providerId }
    }

    override fun setDynamicGamesEnabled(enablement: Boolean) {
        gameDataRepository.store.dispatch(GameDataActions.SetDynamicGamesEnabled(enablement))
    }

    /**
     * A null enabled value is passed into the action unchanged.
     */
    override fun setOnlyGamesWithProviderGame(enabled: Boolean?) {
        gameDataRepository.store.dispatch(
            GameDataActions.SetOnlyGamesWithProviderGame(enabled),
        )
    }

    override fun updateRecentlyPlayedGames() {
    }
}
