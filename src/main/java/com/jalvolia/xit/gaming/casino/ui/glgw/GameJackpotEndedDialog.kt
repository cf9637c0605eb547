/*
 * Shows a modal telling the player that a jackpot (named by jackpotName) has ended. It reads three
 * stores: the current game from game data, the multi-jackpot feature flag, and the dialog-visible
 * flag from the game view store. It renders nothing when multi-jackpot is enabled or the flag is
 * off. The two buttons either switch play to cash on the current game or close the game, and both
 * then clear the flag.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.ui.common.Modal
import androidx.compose.ui.window.DialogProperties

@Composable
fun GameJackpotEndedDialog(
    state: GameViewState,
    jackpotName: String,
) {
    val coroutineScope = rememberCoroutineScope()
    val dispatch = rememberDispatch(LocalGameViewStore)
    // Looks up the game by the playable game's guid, using an empty key when none is set; the
    // value is null when no game matches.
    val currentGame =
        rememberSelectedState(
            key = LocalGameDataStore,
            transformState = { it.gameGuidToGameMap[state.playableGame?.game?.guid.orEmpty()] },
            coroutineScope = coroutineScope,
        )
    val multiJackpotEnabled = rememberSelectedState(
        LocalMultiJackpotStore,
        transformState = { it.isFeatureEnabled },
        coroutineScope = coroutineScope,
    )
    val isModalShown =
        rememberSelectedState(
            key = LocalGameViewStore,
            transformState = { it.isJackpotEndedDialogShown },
            coroutineScope = coroutineScope,
        )
    if (multiJackpotEnabled.value) return // Do not show the modal if the multi-jackpot is enabled
    if (!isModalShown.value) return
    // This dispatch runs during composition, so it repeats on every recomposition while the dialog
    // is visible.
    dispatch(GameViewActions.UpdateToolbarType(ToolbarType.CASH_AND_DEMO))
    val title = stringResource(R.string.jackpot_ended_dialog_title)
    val message = stringResource(R.string.jackpot_ended_dialog_description, jackpotName)
    val cashOutButtonTitle = stringResource(R.string.jackpot_ended_dialog_continue_button)
    val casinoLobbyButtonTitle = stringResource(R.string.jackpot_ended_dialog_casino_lobby_button)
    val onCashOutButtonClicked: () -> Unit = {
        currentGame.value?.let {
            // Passes the current play mode as the source and Cash as the target.
            dispatch(GameViewActions.ChangePlayMode(state.playMode, PlayMode.Cash, it, JackpotType.Other))
            dispatch(GameViewActions.ShowJackpotEndedDialog(false))
        }
    }
    val closeGame = {
        dispatch(GameViewActions.GameViewCloseButtonClicked)
        dispatch(GameViewActions.ShowJackpotEndedDialog(false))
    }
    Modal(
        title = title,
        description = message,
        primaryButtonText = cashOutButtonTitle,
        onPrimaryClick = onCashOutButtonClicked,
        secondaryButtonText = casinoLobbyButtonTitle,
        onSecondaryClick = closeGame,
        onDismissRequest = { dispatch(GameViewActions.GameViewCloseButtonClicked) },
        dialogProperties = DialogProperties(dismissOnClickOutside = false),
    )
}
