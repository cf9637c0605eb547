/*
 * Backs the casino game search screen with a redux store whose reducer folds search, expansion,
 * text and back actions into CasinoGameSearchState. A middleware then runs the side effects for
 * clicks and back presses: tracking, logging, showing the game info modal or launching a game.
 * Middleware supplied by the search environment run ahead of the search middleware. Properties
 * initialise in declaration order, so environment and gameSearchMiddleware must stay above store,
 * which reads both when it is built.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.lobby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.analytics.SearchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.ICasinoTrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.init.CasinoLobbyProvider
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import java.util.UUID

abstract class CasinoGameSearchViewModelCompat(
    val trackingCoordinator: ICasinoTrackingCoordinator,
    val casinoLobbyProvider: CasinoLobbyProvider,
    val gameDataRepository: GameDataRepository,
    val gameLaunchProvider: GameLaunchProvider,
    environmentFactory: SearchViewEnvironmentFactory
) : ViewModel() {
    val environment = environmentFactory.createSearchViewEnvironment(viewModelScope)

    /**
     * next runs first, so the reducer has already applied the action and store.state is the
     * updated state. Actions not listed here pass through with no side effect.
     */
    private val gameSearchMiddleware = createMiddleware<CasinoGameSearchState> { store, next, action ->
        next(action)
        when (action) {
            is CasinoGameSearchActions.GameInfoClicked -> onGameInfoModalIconTapped(action)
            is CasinoGameSearchActions.GameClicked -> onGameClicked(store.state, action, gameDataRepository, gameLaunchProvider)
            is CasinoGameSearchActions.BackPressed -> onBackPressed()
        }
    }

    /**
     * BackPressed clears the results and text here before onBackPressed runs in the middleware. A
     * null searchText in UpdateSearchText becomes "", so searchText is never null.
     */
    val store = createStore(
        reducer = { state, action ->
            when (action) {
                is CasinoGameSearchActions.UpdateSearchState -> updateSearchState(state, action)
                is CasinoGameSearchActions.IsSearchViewExpanded -> updateSearchViewState(state, action)
                is CasinoGameSearchActions.UpdateSearchText -> state.copy(
                    searchText = action.searchText ?: ""
                )

                is CasinoGameSearchActions.BackPressed -> state.copy(
                    searchResults = emptyList(),
                    searchText = ""
                )

                else -> state
            }
        },
        initialState = CasinoGameSearchState(),
        enhancer = applyMiddleware(
            *environment.middleware.toTypedArray(),
            gameSearchMiddleware
        )
    )

    /**
     * Sends the builder's pair through trackEventWithPing; unlike a game click, this changes
     * nothing but tracking.
     */
    private fun onBackPressed() {
        val analytics = SearchAnalyticsBuilder.buildAnalyticsOnBackPressed()
        trackingCoordinator.trackEventWithPing(analytics.first, analytics.second)
        DkLog.i("Search", "Back pressed event sent")
    }

    /**
     * The play-click event is tracked before the game lookup, so it is sent even when the guid
     * matches no game and nothing launches.
     */
    private fun onGameClicked(
        state: CasinoGameSearchState,
        action: CasinoGameSearchActions.GameClicked,
        gameDataRepository: GameDataRepository,
        gameLaunchProvider: GameLaunchProvider
    ) {
        // A new id is made on every click, so two taps on the same game give two launch instances.
        val launchGuid = UUID.randomUUID().toString()
        val analytics = SearchAnalyticsBuilder.buildAnalyticsOnPlayClicked(
            state.searchText,
            state.searchResults.isNotEmpty()
        )
        trackingCoordinator.trackEvent(analytics)
        DkLog.i("Search", "Game clicked event sent")
        val game = gameDataRepository.getGame(action.guid)
        if (game != null) {
            // Copying into a new map leaves the action's own map unchanged; the two keys below
            // overwrite any same-named entries. For example, {"a":"b"} with searchText "slots"
            // becomes {"a":"b","searchQuery":"slots","CasinoGameLaunchInstanceGuid":<new id>}.
            val trackingProps = action.gameLaunchTrackingProps?.toMutableMap() ?: mutableMapOf()
            trackingProps["searchQuery"] = action.searchText
            trackingProps["CasinoGameLaunchInstanceGuid"] = launchGuid
            gameLaunchProvider.launchGame(
                game = game,
                gameHandle = trackingProps,
                navigationEvent = "Native Search - game icon tapped"
            )
        }
    }

    private fun onGameInfoModalIconTapped(action: CasinoGameSearchActions.GameInfoClicked) {
        val analytics = SearchAnalyticsBuilder.buildAnalyticsOnInfoClicked(action.guid)
        // Tracking happens before the lookup, so an unknown guid still sends the event and then
        // returns without a modal.
        trackingCoordinator.trackEventWithPing(analytics.first, analytics.second)
        DkLog.i("Search", "Game info clicked event sent")
        val game = gameDataRepository.getGame(action.guid) ?: return
        // The jackpot is looked up by the id stored on the game.
        val jackpot = gameDataRepository.getJalvoliaJackpot(game.jalvoLiaJackpotID)
        val trackingProps = action.gameLaunchTrackingProps?.toMutableMap() ?: mutableMapOf()
        trackingProps["searchQuery"] = action.searchText
        casinoLobbyProvider.showGameInfoModal(
            game = game,
            viewAllString = "Native Search - game info icon tapped",
            jackpotData = jackpot,
            trackingParams = trackingProps
        )
    }

    private fun updateSearchState(
        state: CasinoGameSearchState,
        action: CasinoGameSearchActions.UpdateSearchState
    ): CasinoGameSearchState {
        // Partial update: each null field in the action keeps the current value. An action
        // carrying only loadingState changes just loadingState, and searchText is never touched.
        return state.copy(
            suggestedGames = action.suggestedGames ?: state.suggestedGames,
            searchResults = action.searchResults ?: state.searchResults,
            isNoResultsBannerVisible = action.isNoResultsBannerVisible ?: state.isNoResultsBannerVisible,
            loadingState = action.loadingState ?: state.loadingState
        )
    }

    private fun updateSearchViewState(
        state: CasinoGameSearchState,
        action: CasinoGameSearchActions.IsSearchViewExpanded
    ): CasinoGameSearchState {
        return state.copy(
            isExpanded = action.isExpanded
        )
    }
}
