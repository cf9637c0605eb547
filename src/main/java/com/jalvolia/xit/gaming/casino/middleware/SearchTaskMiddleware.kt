/*
 * Redux middleware for casino game search. It intercepts actions for search text, expand and
 * collapse, and initialization, and answers each one by dispatching UpdateSearchState. Text
 * updates are debounced through one top-level job: each new text cancels the previous job, sets
 * Loading, waits half a second, then scans the repository's guid-to-game map for case-insensitive
 * name matches. Matches are split by provider and sorted by name within each group, with
 * third-party games placed first, and the list is capped at 50. The middleware body returns every
 * action as its result.
 */
package com.jalvolia.xit.gaming.casino.middleware

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoGameSearchActions
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.CasinoGameSearchState
import com.jalvolia.xit.gaming.casino.viewmodel.lobby.LoadingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

/**
 * This is a top-level var, so every store using this middleware shares it. Each new text cancels
 * the coroutine held here, so only the most recent search survives.
 */
var searchJob: Job? = null

private fun updateSearchText(
    store: Store<CasinoGameSearchState>,
    action: CasinoGameSearchActions.UpdateSearchText,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: TrackingCoordinator,
    scope: CoroutineScope,
) {
    // Cancelling before launching gives the debounce. If typing "sl" and then "slo" 200 ms apart,
    // the first job is cancelled inside delay and only "slo" is filtered.
    searchJob?.cancel()
    searchJob = scope.launch {
        // Loading is dispatched before the delay, so progress shows even for a search that later
        // gets cancelled.
        store.dispatch(CasinoGameSearchActions.UpdateSearchState(loadingState = LoadingState.Loading))
        delay(0.5.seconds)
        filterSearchResultsAsync(
            store = store,
            searchText = action.searchText,
            gameDataRepository = gameDataRepository,
            trackingCoordinator = trackingCoordinator
        )
    }
}

private suspend fun filterSearchResultsAsync(
    store: Store<CasinoGameSearchState>,
    searchText: String?,
    gameDataRepository: GameDataRepository,
    trackingCoordinator: TrackingCoordinator,
) {
    // There are three cases: null text resets to NotStarted, empty text gives Success with no
    // results and no banner, and any other text is matched against game names.
    when {
        searchText == null -> {
            store.dispatch(
                CasinoGameSearchActions.UpdateSearchState(
                    searchResults = emptyList(),
                    isNoResultsBannerVisible = false,
                    loadingState = LoadingState.NotStarted
                )
            )
            return
        }

        searchText.isEmpty() -> {
            store.dispatch(
                CasinoGameSearchActions.UpdateSearchState(
                    searchResults = emptyList(),
                    isNoResultsBannerVisible = false,
                    loadingState = LoadingState.Success
                )
            )
            return
        }

        else -> {
            // The cast expects the repository store to hold a GameDataState; any other state type
            // throws ClassCastException.
            val gameGuidToGameMap =
                (gameDataRepository.store.state as GameDataState).gameGuidToGameMap
            val gameMatchesDk = mutableListOf<Game>()
            val gameMatchesThirdParty = mutableListOf<Game>()

            // Null entries are reported as tracking errors and skipped. Matching ignores case, so
            // "SLOT" matches "Big Slots". Games whose provider contains JalvoLia go to the Dk
            // list; every other game, including one with a null provider, counts as third party.
            gameGuidToGameMap.forEach { (guid, game) ->
                if (game == null) {
                    trackingCoordinator.trackEvent(
                        TrackingHelper.buildOmnomTrackEvent(
                            "Error",
                            mapOf(
                                "Message" to "The game associated with this gameGuid in our gameGuidToGameMap is null: $guid",
                                "Context" to "CasinoGameSearchViewModelCompat.filterSearchResultsAsync when search text was: $searchText"
                            )
                        )
                    )
                } else if (game.name.contains(
                        searchText,
                        ignoreCase = true
                    )
                ) {
                    // Games without a provider count as third party
                    if (game.provider?.contains("JalvoLia") == true) {
                        gameMatchesDk.add(game)
                    } else {
                        gameMatchesThirdParty.add(game)
                    }
                }
            }

            // When nothing matches, the no-results banner is shown with NotFound and the function
            // returns before sorting.
            if (gameMatchesThirdParty.isEmpty() && gameMatchesDk.isEmpty()) {
                store.dispatch(
                    CasinoGameSearchActions.UpdateSearchState(
                        searchResults = emptyList(),
                        isNoResultsBannerVisible = true,
                        loadingState = LoadingState.NotFound
                    )
                )
                return
            }

            // sortBy uses case-sensitive String ordering, so "Zeus" sorts before "aces".
            if (gameMatchesDk.size > 1) {
                gameMatchesDk.sortBy { it.name }
            }
            if (gameMatchesThirdParty.size > 1) {
                gameMatchesThirdParty.sortBy { it.name }
            }

            // Third-party games come first, then JalvoLia games. Each group keeps its own name
            // order, so the combined list is not sorted as a whole.
            val finalGameResults = (gameMatchesThirdParty + gameMatchesDk)

            val finalSearchResults: List<Game>
            // slice(0..49) is inclusive and keeps exactly 50. With 30 third-party and 40 JalvoLia
            // matches, all 30 third-party games and the first 20 JalvoLia games are shown.
            if (finalGameResults.size > 50) {
                finalSearchResults = finalGameResults.slice(0..49)
            } else {
                finalSearchResults = finalGameResults
            }

            store.dispatch(
                CasinoGameSearchActions.UpdateSearchState(
                    searchResults = finalSearchResults,
                    isNoResultsBannerVisible = false,
                    loadingState = LoadingState.Success
                )
            )
        }
    }
}

/**
 * Builds the suggested games in the order of the given guids. A guid missing from the map or
 * mapped to null is dropped, and a repeated guid adds the game twice. Results are cleared and
 * loading is reset to NotStarted.
 */
fun handleInitializeState(
    store: Store<CasinoGameSearchState>,
    gameDataRepository: GameDataRepository,
    suggestedGameIds: List<String>
) {
    val defaultSuggestedGames = mutableListOf<Game>()
    suggestedGameIds.forEach { gameGuid ->
        (gameDataRepository.store.state as GameDataState).gameGuidToGameMap[gameGuid]?.let { game ->
            defaultSuggestedGames += game
        }
    }

    store.dispatch(
        CasinoGameSearchActions.UpdateSearchState(
            searchResults = emptyList(),
            suggestedGames = defaultSuggestedGames,
            isNoResultsBannerVisible = false,
            loadingState = LoadingState.NotStarted,
        )
    )
}

private fun handleSearchViewExpandEvent(
    store: Store<CasinoGameSearchState>,
    action: CasinoGameSearchActions.IsSearchViewExpanded,
) {
    // Only a collapse resets the banner and the loading state; an expand dispatches nothing.
    if (!action.isExpanded) {
        store.dispatch(
            CasinoGameSearchActions.UpdateSearchState(
                isNoResultsBannerVisible = false,
                loadingState = LoadingState.NotStarted
            )
        )
    }
}

/**
 * Routes the three search actions to their handlers and ignores all others. Text updates run
 * asynchronously on the given scope, while the other two dispatch synchronously before the action
 * is returned.
 */
fun searchTaskMiddleware(
    gameDataRepository: GameDataRepository,
    trackingCoordinator: TrackingCoordinator,
    scope: CoroutineScope,
): (Store<CasinoGameSearchState>) -> ((Action) -> Unit) -> (Action) -> Unit =
    createMiddleware { store, _, action ->
        when (action) {
            is CasinoGameSearchActions.UpdateSearchText -> {
                updateSearchText(store, action, gameDataRepository, trackingCoordinator, scope)
            }

            is CasinoGameSearchActions.IsSearchViewExpanded -> {
                handleSearchViewExpandEvent(store, action)
            }

            is CasinoGameSearchActions.InitializeState -> {
                handleInitializeState(store, gameDataRepository, action.suggestedGameIds)
            }

            else -> Unit
        }

        action
    }
