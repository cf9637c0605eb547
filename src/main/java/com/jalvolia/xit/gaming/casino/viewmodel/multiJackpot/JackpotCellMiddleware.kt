/*
 * Turns jackpot-cell actions into side effects: launching a game, dismissing a win, tracking
 * analytics and opening jackpot terms. The middleware built here is installed in the store of
 * JackpotCellViewModelImpl, where the reducer owns the state. The middleware reads state only for
 * the jackpot id set earlier by SetJackpotId. A game launch first looks the game up by id and
 * stops with an error log when it is missing.
 */
@file:JvmName("JackpotCellViewModelKt")

package com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.init.GameLaunchProvider
import com.jalvolia.xit.gaming.core.redux.createStoreKey

import java.util.UUID

val LocalJackpotCellStore = createStoreKey<JackpotCellState>()

/**
 * Each call builds a new middleware bound to the given dependencies. Any action not matched below
 * reaches the empty else branch and has no effect here.
 */
fun createJackpotCellMiddleware(
    multiJackpotRepository: MultiJackpotRepository,
    gameLaunchProvider: GameLaunchProvider,
    gameDataRepository: GameDataRepository,
    gameDetailsProvider: GameDetailsProvider
): (Store<JackpotCellState>) -> (next: (Action) -> Unit) -> (action: Action) -> Unit = createMiddleware { store, next, action ->

    when (action) {
        is JackpotCellActions.LaunchGame -> handleLaunchGame(action, gameLaunchProvider, gameDataRepository)
        is JackpotCellActions.DismissWin -> dismissWin(action, multiJackpotRepository)
        is JackpotCellActions.ChangeExpansion -> {
            // Tracking happens only when a cell expands, not when it collapses, and only once the
            // state holds a jackpot id; with a null jackpotId the expansion is not tracked.
            if(action.isExpanded) {
                store.state.jackpotId?.let { jackpotId ->
                    multiJackpotRepository.trackJackpotDetails(
                        action.jackpotCellRank,
                        jackpotId,
                        action.inGame
                    )
                }
            }
        }
        is JackpotCellActions.TrackMarketingJackpotCellGameTap -> multiJackpotRepository.trackMarketingJackpotCellGameTap(
            action.currentGameId,
            action.gameRank,
            action.jackpotId,
            action.inGame
        )

        is JackpotCellActions.OpenJackpotTerms ->
            gameDetailsProvider.onJackpotTermsTapped(action.jackpotId)

        else -> {
        }
    }
}

private fun dismissWin(win: JackpotCellActions.DismissWin, repository: MultiJackpotRepository) {
    repository.dismissJackpotWin(win.jackpotWinId)
}

private fun handleLaunchGame(game: JackpotCellActions.LaunchGame, provider: GameLaunchProvider, repository: GameDataRepository) {
    val foundGame = repository.getGame(game.gameId)
    // A missing game ends the launch after the id and context are logged; nothing is launched and
    // no error is written to the state.
    if (foundGame == null) {
        DkLog.e("JackpotCellViewModel", "Game not found for id: ${game.gameId} with context: ${game.context}")
        return
    }

    // Each launch gets a newly generated random instance GUID, so two launches of the same game
    // carry different identifiers.
    val gameLaunchParameters = GameLaunchAnalyticsBuilder.buildGameLaunchTrackingParams(
        game.context,
        -1,
        -1,
        -1,
        -1,
        gameLaunchInstanceGuid = UUID.randomUUID().toString()
    )

    provider.launchMultiJackpotGame(foundGame, game.context, gameLaunchParameters)
}
