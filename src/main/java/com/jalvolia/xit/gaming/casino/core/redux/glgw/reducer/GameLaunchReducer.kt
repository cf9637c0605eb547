/*
 * Turns game-launch actions into a new GameLaunchState, moving status from PreCheck through
 * Launching to Playing, or back to Idle. A launch request enters PreCheck and records the launch
 * time. A successful pre-check picks the game and clears any launch URL. A ready action then
 * supplies the URL, and a launched action marks play. Failures either restore or clear the launch
 * data, and dismissal rebuilds the state keeping only the pre-game balance. Actions the reducer
 * does not match return the incoming state unchanged.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.reducer

import android.content.res.Configuration
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchFailureCase
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus

/**
 * Each launch action maps to one GameLaunchMode. Only the cash-only launch forwards isReload;
 * every other launch gets the default false. GameDismissed and LoadingScreenDismissed share the
 * same reset.
 */
val gameLaunchReducer: (GameLaunchState, Action) -> GameLaunchState = { state, action ->
    when (action) {
        is GameLaunchActions.LaunchDemoGame -> handleLaunchGame(state, GameLaunchMode.DEMO)
        is GameLaunchActions.LaunchCCGame -> handleLaunchGame(state, GameLaunchMode.CC)
        is GameLaunchActions.LaunchCashOnlyGame -> handleLaunchGame(state, GameLaunchMode.CASH, action.isReload)
        is GameLaunchActions.LaunchJPGameOptIn -> handleLaunchGame(state, GameLaunchMode.JP)
        is GameLaunchActions.LaunchMultiJackpotGame -> handleLaunchGame(state, GameLaunchMode.MULTI_JACKPOT)
        is GameLaunchActions.LaunchSliderGame -> handleLaunchGame(state, GameLaunchMode.SLIDER)
        is GameLaunchActions.PreCheckSuccess -> handlePreCheckComplete(state, action)
        is GameLaunchActions.PreCheckFailed -> handlePreCheckFailed(state, action)
        is GameLaunchActions.GameReadyToLaunch -> handleGameReadyToLaunch(state, action)
        is GameLaunchActions.GameLaunched -> handleGameLaunched(state)
        is GameLaunchActions.GameDismissed,
        is GameLaunchActions.LoadingScreenDismissed -> handleGameDismissed(state)
        is GameLaunchActions.UpdatePreGameBalance -> handleUpdatePreGameBalance(state, action)
        is GameLaunchActions.CheckPostGameBalance -> handleCheckPostGameBalance(state)
        is GameLaunchActions.UpdatePublicClientSessionId -> handleUpdatePublicClientSessionId(
            state,
            action,
        )
        is GameLaunchActions.GameLaunchStarting -> state.copy(
            gameLaunchInstanceGuid = action.gameLaunchInstanceGuid,
            analyticsProperties = action.analyticsProperties,
        )
        is GameLaunchActions.StoreSliderGame -> state.copy(
            storedSliderGame = action.playableGame,
            storedSliderGamePlayspanKey = action.playspanKey,
        )
        is GameLaunchActions.StoreNowGames -> state.copy(
            storedNowGame = action.playableGame,
            storedNowGamePlayspanKey = action.playspanKey,
        )
        is GameLaunchActions.MultiJackpotUpdateGame -> handleMultiJackpotUpdateGame(state, action)
        is GameLaunchActions.UpdateOrientation -> state.updateOrientation(action.orientation)
        else -> state
    }
}

/**
 * Only providerGameId and provider are taken from the action's game, and the rest of the current
 * game is kept. If no game is set, game stays null.
 */
fun handleMultiJackpotUpdateGame(
    state: GameLaunchState,
    action: GameLaunchActions.MultiJackpotUpdateGame,
): GameLaunchState =
    state.copy(
        game = state.game?.copy(providerGameId = action.game.providerGameId, provider = action.game.provider),
    )

/**
 * Clearing preGameBalance leaves it null until a later UpdatePreGameBalance stores a new one.
 */
fun handleCheckPostGameBalance(state: GameLaunchState): GameLaunchState =
    state.copy(
        preGameBalance = null,
    )

private fun handleGameLaunched(state: GameLaunchState): GameLaunchState =
    state.copy(status = GameLaunchStatus.Playing)

/**
 * Building from the constructor rather than copy resets every other field to GameLaunchState's
 * defaults, so the game, mode, URL, status and stored games are all discarded.
 */
fun handleGameDismissed(state: GameLaunchState): GameLaunchState =
    GameLaunchState(
        preGameBalance = state.preGameBalance,
    )

/**
 * The timestamp is taken at the moment of the request, so repeated launch actions overwrite it
 * with the newest time.
 */
private fun handleLaunchGame(
    state: GameLaunchState,
    gameLaunchMode: GameLaunchMode,
    isReload: Boolean = false,
): GameLaunchState =
    state.copy(
        status = GameLaunchStatus.PreCheck,
        gameLaunchMode = gameLaunchMode,
        currentTimeWhenGameIsLaunching = System.currentTimeMillis(),
        gameReload = isReload,
    )

/**
 * launchUrl is nulled here so that a URL from an earlier launch is not kept; GameReadyToLaunch
 * fills it in again.
 */
private fun handlePreCheckComplete(
    state: GameLaunchState,
    action: GameLaunchActions.PreCheckSuccess,
): GameLaunchState =
    state.copy(
        status = GameLaunchStatus.Launching,
        gameLaunchMode = action.gameLaunchMode,
        game = action.game,
        launchUrl = null,
        analyticsProperties = action.analyticsProperties,
    )

private fun handlePreCheckFailed(
    state: GameLaunchState,
    action: GameLaunchActions.PreCheckFailed,
): GameLaunchState =
    if (state.status == GameLaunchStatus.PreCheck) {
        when (action.failureCase) {
            // When the action carries a currentState snapshot, that snapshot replaces the state.
            // Otherwise status drops to Idle and the game data is kept.
            GameLaunchFailureCase.GAME_LAUNCH_IN_PROGRESS,
            GameLaunchFailureCase.GAME_WEBVIEW_CLOSE_FAIL,
            -> action.currentState?.copy() ?: state.copy(status = GameLaunchStatus.Idle)
            // These check failures clear game, URL and mode, so the next launch starts without
            // leftovers.
            GameLaunchFailureCase.GEOLOCATION_AND_PERMISSIONS_CHECK_FAIL,
            GameLaunchFailureCase.DEMO_PERMISSIONS_CHECK_FAIL,
            GameLaunchFailureCase.GAME_LAUNCH_IS_NOT_DEMOABLE,
            -> state.copy(
                status = GameLaunchStatus.Idle,
                game = null,
                launchUrl = null,
                gameLaunchMode = null,
            )
            // An already-running game moves the flow to Playing instead of resetting it.
            GameLaunchFailureCase.GAME_ALREADY_PLAYING -> state.copy(status = GameLaunchStatus.Playing)
        }
    } else {
        state
    }

private fun handleGameReadyToLaunch(
    state: GameLaunchState,
    action: GameLaunchActions.GameReadyToLaunch,
): GameLaunchState =
    if (state.status != GameLaunchStatus.Idle) {
        state.copy(
            launchUrl = action.playableGame.mobileGameLaunchModel.url,
            playMode = action.playMode,
            playableGame = action.playableGame,
            analyticsProperties = action.props,
        )
    } else {
        state // Ignore the action once the launch flow is back to idle
    }

fun handleUpdatePreGameBalance(
    state: GameLaunchState,
    action: GameLaunchActions.UpdatePreGameBalance,
): GameLaunchState =
    state.copy(
        preGameBalance = action.preGameBalance,
    )

private fun handleUpdatePublicClientSessionId(
    state: GameLaunchState,
    action: GameLaunchActions.UpdatePublicClientSessionId,
): GameLaunchState {
    // Map plus adds the session id under "CasinoGameSessionId". If that key already exists, its
    // old value is overwritten.
    return state.copy(
        publicClientSessionId = action.publicClientSessionId,
        analyticsProperties = state.analyticsProperties +
            mapOf("CasinoGameSessionId" to action.publicClientSessionId),
    )
}

private fun GameLaunchState.updateOrientation(orientation: Int): GameLaunchState =
    copy(
        screenOrientation =
            when (orientation) {
                // Only ORIENTATION_PORTRAIT gives "Portrait". Every other value, including
                // ORIENTATION_UNDEFINED, becomes "Landscape".
                Configuration.ORIENTATION_PORTRAIT -> "Portrait"
                else -> "Landscape"
            },
    )
