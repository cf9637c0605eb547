/*
 * Builds the FAB reducer, which returns a modified copy of the state for each matched FAB action
 * and the same state for any other action. Closing the menu and launching a game both reset
 * isGameInProgress on every listed game. On FetchNowGamesSuccess the first fetched game becomes
 * lastPlayedGame, so an empty result hides the FAB and clears that field.
 * ReceivedInProgressJSMessage is also seen by the middleware, which saves the flag, while here it
 * replaces the games and sets lastPlayedGame.
 */
package com.jalvolia.xit.gaming.casino.core.nowgames.redux

import com.jalvolia.redux.Action

/**
 * Handles updating the state of FAB UI based on dispatched actions.
 *
 * @return A reducer producing the modified FAB state
 */
fun createNowGamesFABReducer(): (NowGamesFABState, Action) -> NowGamesFABState =
    { state, action ->
        var modifiedState = state
        when (action) {
            is NowGamesFABAction.MenuOpen ->
                modifiedState = modifiedState.copy(menuOpen = true)
            is NowGamesFABAction.MenuClose ->
                modifiedState = modifiedState.copy(
                    menuOpen = false,
                    games = modifiedState.games.map { model ->
                        model.copy(isGameInProgress = false)
                    }
                )
            is NowGamesFABAction.LaunchGame -> {
                // The stored games list stays as it is, but showFAB follows action.games. The
                // launched model becomes lastPlayedGame with its flag cleared. For example,
                // launching with an empty action.games hides the FAB yet still records the game.
                modifiedState = modifiedState.copy(
                    menuOpen = false,
                    games = modifiedState.games.map { model ->
                        model.copy(isGameInProgress = false)
                    },
                    showFAB = action.games.isNotEmpty(),
                    lastPlayedGame = action.gameModel.copy(
                        isGameInProgress = false
                    )
                )
            }
            is NowGamesFABAction.FetchNowGamesSuccess ->
                modifiedState = modifiedState.copy(
                    games = action.games,
                    showFAB = action.games.isNotEmpty(),
                    lastPlayedGame = action.games.firstOrNull()
                )

            is NowGamesFABAction.ReceivedInProgressJSMessage ->
                modifiedState = modifiedState.copy(
                    games = action.games,
                    showFAB = action.games.isNotEmpty(),
                    lastPlayedGame = action.nowGamesModel
                )

            is NowGamesFABAction.UpdateNowFABWidth ->
                modifiedState = modifiedState.copy(fabWidth = action.fabWidth)

            is NowGamesFABAction.LastPlayedGame ->
                modifiedState = modifiedState.copy(
                    lastPlayedGame = action.nowGamesModel
                )

            is NowGamesFABAction.UpdateFABAnimationState ->
                modifiedState = modifiedState.copy(
                    fabAnimationState = action.fabAnimationState
                )
        }
        modifiedState
    }
