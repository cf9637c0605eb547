/*
 * Turns each game-view action into a new GameViewState by copying the current state with the
 * fields that action carries, so state is never changed in place. Most branches copy values
 * straight from the action. A few derive values: free-credit winnings add up, the multi-jackpot
 * list flag flips, and dismissal resets everything. Two helpers build the poker close modal and
 * the update for a live dealer table switch. Any action not matched returns the same state object
 * unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.reducer

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.ClosePokerModel
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotErrorModalData
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType

/**
 * Called with the current state and an action; the result replaces the state, so every branch must
 * return a full GameViewState.
 */
public val gameViewReducer: (GameViewState, Action) -> GameViewState = { gameViewState, action ->
    when (action) {
        is GameViewActions.LaunchUrlReady -> {
            // Overwrites these five launch fields together and keeps all other fields, such as the
            // webView or the jackpot type.
            gameViewState.copy(
                launchUrl = action.url,
                playableGame = action.playableGame,
                gameType = action.gameType,
                playMode = action.playMode,
                jackpotName = action.jackpotName,
            )
        }

        is GameViewActions.SetWebView -> {
            gameViewState.copy(webView = action.webView)
        }

        is GameViewActions.UpdateJackpotType -> {
            gameViewState.copy(jackpotType = action.jackpotType)
        }

        is GameViewActions.GameDismissed -> {
            // Replaces the whole state with defaults, dropping the webView, winnings, session id
            // and jackpot data at once.
            GameViewState()
        }

        is GameViewActions.UpdateJackpotErrorModalData -> {
            // Builds a fresh modal data object each time, so both visibility and description
            // always come from the same action.
            gameViewState.copy(
                jackpotErrorModalData = JackpotErrorModalData(
                    isJackpotErrorModalVisible = action.isJackpotErrorModalVisible,
                    jackpotErrorModalDescription = action.jackpotErrorModalDescription,
                )
            )
        }

        // Matched without is, so GameStopped and GameStarted are single objects; each changes only
        // the paused flag.
        GameViewActions.GameStopped -> {
            gameViewState.copy(
                paused = true
            )
        }

        GameViewActions.GameStarted -> {
            gameViewState.copy(
                paused = false
            )
        }

        is GameViewActions.UpdateToolbarType -> {
            gameViewState.copy(
                toolbarType = action.toolbarType
            )
        }

        is GameViewActions.UpdatePCJPOptButtonLoading -> {
            gameViewState.copy(
                pcjpOptButtonLoading = action.loading
            )
        }

        is GameViewActions.GameInitializationSuccessful -> {
            // Clears both the delay and timed-out flags and stores the session id from the success
            // event.
            gameViewState.copy(
                delayInitialization = false,
                initializationTimedOut = false,
                publicClientSessionId = action.gameInitializationSuccessEvent.publicClientSessionId
            )
        }

        is GameViewActions.UpdateFreeCreditTransaction -> {
            // Winnings add up across transactions: 5 held plus a winAmount of 2 gives 7. Within
            // this reducer, only GameDismissed sets them back.
            val currentFreeCreditWinnings = gameViewState.freeCreditWinnings
            gameViewState.copy(
                freeCreditWinnings = currentFreeCreditWinnings + action.freeCreditTransaction.winAmount
            )
        }

        is GameViewActions.InitializeDelayed -> {
            // Marks initialization as delayed and clears any earlier timeout.
            gameViewState.copy(
                delayInitialization = true,
                initializationTimedOut = false
            )
        }

        is GameViewActions.UpdateGameOnLiveDealerTableSwitch -> {
            handleUpdateGameOnLiveDealerTableSwitch(
                gameViewState = gameViewState,
                action = action
            )
        }

        is GameViewActions.UpdatePlayModeOnSuccessfulChange -> {
            gameViewState.copy(
                playMode = action.playMode
            )
        }

        is GameViewActions.CurrentUserWonJackpot -> {
            gameViewState.copy(
                jackpotWonData = action.data
            )
        }

        is GameViewActions.OtherUserWonJackpot -> {
            gameViewState.copy(
                otherUserWonJackpotMessage = action.message
            )
        }

        is GameViewActions.JackpotWinDismissed -> {
            // Clears both kinds of jackpot win message together, whichever one was showing.
            gameViewState.copy(
                jackpotWonData = null,
                otherUserWonJackpotMessage = null
            )
        }

        is GameViewActions.ShowUserConfirmationModalForPoker -> {
            handleConfirmationModalForPoker(
                gameViewState = gameViewState,
                action = action
            )
        }

        is GameViewActions.DismissUserConfirmationModal -> {
            gameViewState.copy(
                showUserConfirmationForPoker = false,
            )
        }

        is GameViewActions.ToggleMultiJackpotListViewExpand -> {
            // Flips the stored value, so two dispatches in a row bring it back to where it
            // started.
            gameViewState.copy(
                isMultiJackpotListViewExpanded = !gameViewState.isMultiJackpotListViewExpanded
            )
        }

        is GameViewActions.ClearContributionValueAnimation -> {
            gameViewState.copy(
                animateJackpotContribution = false,
            )
        }

        is GameViewActions.AnimateJackpotContribution -> {
            gameViewState.copy(
                animateJackpotContribution = true,
            )
        }

        is GameViewActions.ShowJackpotEndedDialog -> {
            gameViewState.copy(
                isJackpotEndedDialogShown = action.shouldShow,
            )
        }

        else -> gameViewState
    }
}

/**
 * Sets the flag and a new ClosePokerModel from the action's reason and link.
 * DismissUserConfirmationModal clears only the flag and leaves this model in place.
 */
internal fun handleConfirmationModalForPoker(
    gameViewState: GameViewState,
    action: GameViewActions.ShowUserConfirmationModalForPoker
): GameViewState {
    return gameViewState.copy(
        showUserConfirmationForPoker = true,
        pokerCloseModel = ClosePokerModel(
            reason = action.reason,
            link = action.link,
        ),
    )
}

internal fun handleUpdateGameOnLiveDealerTableSwitch(
    gameViewState: GameViewState,
    action: GameViewActions.UpdateGameOnLiveDealerTableSwitch,
): GameViewState {
    // No jackpot means Other; otherwise a jackpot is either player-contributed or marketing
    val jackpotType = action.jalvoLiaJackpot?.let {
        if (it.isPlayerContributedJackpot()) {
            JackpotType.PC
        } else {
            JackpotType.Marketing
        }
    } ?: JackpotType.Other
    val game = action.game
    // Becomes null when the action has no game or the state has no playableGame. Otherwise the
    // existing playableGame is copied with the new game.
    val playableGame = game?.let {
        gameViewState.playableGame?.copy(game = it)
    }
    // With no jackpot in the action, pcjpOptStatus and jackpotName become null and the type is
    // Other. playMode is always taken from the action.
    return gameViewState.copy(
        jackpotType = jackpotType,
        pcjpOptStatus = action.jalvoLiaJackpot?.userOptStatus,
        playableGame = playableGame,
        playMode = action.playMode,
        jackpotName = action.jalvoLiaJackpot?.title,
    )
}
