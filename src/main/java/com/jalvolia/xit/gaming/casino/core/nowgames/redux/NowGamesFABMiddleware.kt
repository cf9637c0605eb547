/*
 * Runs the side effects of FAB actions: it fetches now-games in a coroutine, saves a game's
 * in-progress flag, and can force a test failure. The manager's games field acts as the cache.
 * Each fetch result is written there and then dispatched to the manager's fabStore as
 * FetchNowGamesSuccess or FetchNowGamesFailed. FetchNowGames fetches only when nothing is cached,
 * while ForceFetchNowGames always goes to the backend.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.UserProvider
import com.jalvolia.xit.gaming.casino.core.model.NowGamesModel
import com.jalvolia.xit.gaming.casino.core.nowgames.domain.NowGamesStateProvider
import com.jalvolia.xit.gaming.casino.core.nowgames.manager.NowGamesManager
import com.jalvolia.xit.gaming.core.init.ProductConfigProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun createNowGamesFABMiddleware(
    coroutineScope: CoroutineScope,
    nowGamesManager: NowGamesManager,
    productConfigProvider: ProductConfigProvider,
    userProvider: UserProvider
): (Store<NowGamesFABState>) -> ((Action) -> Unit) -> (Action) -> Unit =
    createMiddleware { _, _, action ->
        when (action) {
            is NowGamesFABAction.FetchNowGames -> {
                // The subscription call runs on every FetchNowGames, whether or not the cache let
                // the fetch be skipped.
                getFromCacheOrFetchGames(coroutineScope, nowGamesManager)
                nowGamesManager.subscribeToProductChangesIfNotSubscribed()
            }
            is NowGamesFABAction.ForceFetchNowGames -> fetchGamesFromBackend(
                coroutineScope,
                nowGamesManager
            )
            is NowGamesFABAction.ReceivedInProgressJSMessage -> {
                markNowGamesAsInProgressOrFinished(
                    action.nowGamesModel,
                    productConfigProvider,
                    userProvider
                )
            }
            is NowGamesFABAction.TriggerFailureForTesting -> {
                nowGamesManager.nowGamesRepository.triggerFailureBlockForTesting()
            }
        }
    }

private fun fetchGamesFromBackend(
    coroutineScope: CoroutineScope,
    nowGamesManager: NowGamesManager
) {
    coroutineScope.launch {
        val nowGames = nowGamesManager.fetchGames()
        // A null result is stored as well, so the cache stays empty and the next FetchNowGames
        // tries the backend again; any non-null list, even an empty one, is dispatched as success.
        nowGamesManager.games = nowGames
        nowGamesManager.fabStore.dispatch(
            nowGames?.let {
                NowGamesFABAction.FetchNowGamesSuccess(it)
            } ?: NowGamesFABAction.FetchNowGamesFailed
        )
    }
}

private fun getFromCacheOrFetchGames(
    coroutineScope: CoroutineScope,
    nowGamesManager: NowGamesManager
) {
    // An empty cached list is not null, so it counts as cached and no fetch happens.
    if (nowGamesManager.games == null) {
        fetchGamesFromBackend(
            coroutineScope,
            nowGamesManager
        )
    }
}

private fun launchGameAndSaveAsLatestPlayed(
    model: NowGamesModel,
    gLGWProvider: GLGWProvider,
    stateProvider: NowGamesStateProvider,
    openView: Boolean
) {
    // The game is recorded as latest played before any view opens; with openView false it is only
    // recorded.
    stateProvider.setLatestNowGamesPlayed(model.game)

    if (openView) {
        gLGWProvider.openNowGamesView()
    }
}

// The slider game keeps its in-progress flag under a user-specific key; other games use their guid.
private fun markNowGamesAsInProgressOrFinished(
    model: NowGamesModel,
    productConfigProvider: ProductConfigProvider,
    userProvider: UserProvider
) {
    // This is null when the product config has no slider key; otherwise it is that key joined with
    // the user's key.
    val gameInProgressUserSpecificKey =
        productConfigProvider.sliderGameInProgressKey?.let { ComposeStringUtils.concatStrings(it, userProvider.userKey) }

    // The slider game falls back to its guid when no user-specific key could be built.
    if (model.game.guid == productConfigProvider.sliderGameGuid && gameInProgressUserSpecificKey != null) {
        model.gameStateProvider.setGameInProgress(
            gameInProgressUserSpecificKey,
            model.isGameInProgress
        )
    } else {
        model.gameStateProvider.setGameInProgress(
            model.game.guid,
            model.isGameInProgress
        )
    }
}
