/*
 * Drives a test page that lists casino games and launches them in different play modes, using a
 * Redux-style store for the page state. On construction it builds a reducer and a middleware,
 * creates the store, and starts a coroutine. That coroutine fetches dynamic categories, caches
 * their jackpots in the shared game-data store, and sorts the games into lists that it dispatches
 * to the page store. Click actions go through the middleware first, which looks up the game by
 * guid in the current state and hands it to the events provider, and then reach the reducer.
 */
package com.jalvolia.casino.testviews

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.init.GLGWEventsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.toJalvoliaJackpot
import com.jalvolia.xit.gaming.casino.core.model.toGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.repository.casinolobby.DynamicCategoriesRepository
import com.jalvolia.xit.gaming.casino.util.RepositoryResult
import kotlinx.coroutines.launch

class GLGWTestPageViewModel(
    dynamicCategoriesRepository: DynamicCategoriesRepository,
    gameDataRepository: GameDataRepository,
    glgwEventsHandler: GLGWEventsProvider,
): ViewModel() {
    /**
     * Page state is read by getGame, and so also by the middleware, each time an action is
     * dispatched.
     */
    val store: Store<GLGWTestPageState>
    val gameDataStore: Store<GameDataState>

    init {
        val initialState = GLGWTestPageState()
        // A click whose guid matches no game in the current state launches nothing, and the action
        // is still forwarded.
        val middleware = createMiddleware { _: Store<GLGWTestPageState>, next: (Action) -> Unit, action: Action ->
            when (action) {
                is GLGWTestPageActions.DemoGameClicked ->
                    getGame(action.game)?.let {
                        glgwEventsHandler.launchDemoGame(it, mutableMapOf())
                    }
                is GLGWTestPageActions.CCGameClicked ->
                    getGame(action.game)?.let {
                        glgwEventsHandler.launchCCGame(it, mutableMapOf())
                    }
                is GLGWTestPageActions.CashOnlyGameClicked ->
                    getGame(action.game)?.let {
                        glgwEventsHandler.launchCashOnlyGame(it, mutableMapOf())
                    }
                is GLGWTestPageActions.JPGameClicked ->
                    getGame(action.game)?.let {
                        glgwEventsHandler.launchJPGameOptIn(it, mutableMapOf())
                    }
                else -> null
            }
            // The action is forwarded every time, so the reducer also sees clicks: a
            // DemoGameClicked both launches the demo and sets gameInfoModal.
            next(action)
        }
        val reducer: (GLGWTestPageState, Action) -> GLGWTestPageState = { state: GLGWTestPageState, action: Action ->
            when (action) {
                is GLGWTestPageActions.GamesReady -> state.copy(
                    games = action.games,
                    nonDemoGames = action.nonDemoGames,
                    jackpotGames = action.jackpotGames,
                    freeCreditGames = action.freeCreditGames
                )
                // Clearing gameInfoModal closes the modal that a DemoGameClicked opened.
                GLGWTestPageActions.GameInfoModalDismissed -> state.copy(gameInfoModal = null)
                is GLGWTestPageActions.DemoGameClicked -> state.copy(gameInfoModal = action.game)
                else -> state
            }
        }

        // The store is assigned before the coroutine starts, so the coroutine can dispatch to it
        // and the middleware can read its state.
        store = createStore(
            reducer = reducer,
            initialState = initialState,
            enhancer = applyMiddleware(
                middleware
            )
        )
        // Exposes the repository's store as it is, so the page reads the same game data that the
        // jackpot cache below writes to.
        gameDataStore = gameDataRepository.store

        viewModelScope.launch {
            try {
                val response = dynamicCategoriesRepository.getDynamicCategories(listOf(1, 237))
                if (response is RepositoryResult.Success && (response.data != null)) {
                    val userJackpots = response.data!!
                    // Keyed by the string form of each jackpot id, so it can be matched against a
                    // game's playerJackpotId.
                    val jackpotIDMap = mutableMapOf<String, JalvoLiaJackpot>()
                    val jackpots = userJackpots.jackpots.map {
                        val dkJackpot = it.toJalvoliaJackpot()
                        jackpotIDMap[dkJackpot.id.toString()] = dkJackpot
                        return@map dkJackpot
                    }
                    // Jackpots go into the shared cache before the games that refer to them are
                    // built.
                    gameDataRepository.store.dispatch(
                        GameDataActions.AddJackpotsToCache(jackpots)
                    )
                    val games = mutableListOf<Game>()
                    val nonDemoGames = mutableListOf<Game>()
                    userJackpots.games.forEach { game ->
                        val jackpotId = if (jackpotIDMap.containsKey(game.playerJackpotId)) {
                            game.playerJackpotId
                        } else {
                            null
                        }
                        val game = game.toGame(
                            jackpotId,
                            userJackpots.unrestrictedFreeCredits
                        )
                        // Demoable games fill games, and all others fill nonDemoGames.
                        if (game.isDemoable) {
                            games.add(game)
                        } else {
                            nonDemoGames.add(game)
                        }
                    }

                    // Only games and nonDemoGames are capped at 50. The jackpot and free-credit
                    // lists are filtered from the full demoable list, so with 80 demoable games,
                    // 60 of them with a jackpot id, games holds 50 and jackpotGames holds 60.
                    store.dispatch(
                        GLGWTestPageActions.GamesReady(
                            games.take(50),
                            nonDemoGames.take(50),
                            games.filter { it.jalvoLiaJackpotID != null },
                            games.filter { it.unrestrictedCasinoCreditAmount > 0.0 }
                        )
                    )
                }
                // Logged whenever the call returns without throwing, whatever kind of result came
                // back.
                DkLog.i(TAG, "dynamiCategoriesRepository SUCCESS")
            } catch (e: Throwable) {
                // On any thrown error, the page state is left as it was.
                DkLog.e(TAG, "dynamiCategoriesRepository Fail: $e")
            }
        }
    }

    /**
     * Searches the lists in a fixed order and returns the first game whose guid matches, or null
     * if none does.
     */
    private fun getGame(game: String): Game? =
        store.state.games.firstOrNull { it.guid == game }
            ?: store.state.nonDemoGames.firstOrNull { it.guid == game }
            ?: store.state.jackpotGames.firstOrNull { it.guid == game }
            ?: store.state.freeCreditGames.firstOrNull { it.guid == game }

    companion object {
        private const val TAG = "#GLGW Test Page"
    }
}
