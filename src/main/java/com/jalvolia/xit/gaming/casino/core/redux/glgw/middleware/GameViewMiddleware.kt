/*
 * Runs the side effects of game view actions as a redux middleware: each action goes through one
 * `when`, the matching handler calls the launch manager, repositories, providers, alerts or
 * tracking, and then every action is forwarded to `next`. Many handlers feed results back by
 * dispatching further `GameViewActions` into the same store. For example, a play mode change ends
 * in `UpdatePlayModeOnSuccessfulChange`, whose handler recomputes the toolbar through
 * `getToolbarType`, and failures end in `GameViewCloseButtonClicked`. Network work runs in
 * coroutines launched on the injected scope, so its outcome reaches the store only later, as
 * dispatched actions. Handlers read `GameViewState`, the `GameLaunchState` held by the launch
 * manager, and the game data and multi-jackpot stores, and several write to those stores as well.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.financialplatformsdk.domain.models.DepositFlowType
import com.jalvolia.gaming.common.utils.OrientationManager
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.tracking.manager.omnom.event.OmnomEvent
import com.jalvolia.tracking.manager.omnom.event.OmnomEventType
import com.jalvolia.tracking.manager.omnom.event.OmnomRequiredProps
import com.jalvolia.tracking.util.TrackingHelper
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoOptEvent
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoOptRequiredProps
import com.jalvolia.xit.gaming.casino.core.init.BrandConfigProvider
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.init.GameDetailsProvider
import com.jalvolia.xit.gaming.casino.core.init.GamesEventsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PCJPOptStatus
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.networking.api.contracts.lisa.toJalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotErrorModalDescription
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import com.jalvolia.xit.gaming.casino.core.repository.changeUserPlayMode.ChangeUserPlayModeRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.gamedata.MultiJackpotRepository
import com.jalvolia.xit.gaming.casino.core.repository.globalCasinoCredits.GlobalCasinoCreditsRepository
import com.jalvolia.xit.gaming.casino.core.repository.jackpot.PlayerJackpotOptOutRepository
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.ui.alerts.AlertManager
import com.jalvolia.xit.gaming.core.ui.alerts.NotificationType
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Event name of the close button tracking event; the deposit handlers pass the same text as a
 * literal rather than this constant.
 */
private const val EVENT_NAME = "Embedded Casino Games"
/**
 * The dependencies are captured by the middleware lambda and passed on to each handler as needed.
 * The `store` a handler receives is the one this middleware runs on, so the actions it dispatches
 * come back through this same `when`.
 */
@Suppress("LongParameterList", "CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
fun createGameViewMiddleware(
    scope: CoroutineScope,
    gameLaunchManager: GameLaunchManager,
    gameDataRepository: GameDataRepository,
    glgwProvider: GLGWProvider,
    gameDetailsProvider: GameDetailsProvider,
    gamesEventsProvider: GamesEventsProvider,
    gameRepository: GameRepository,
    resourceHandler: ResourceHandler,
    changeUserPlayModeRepository: ChangeUserPlayModeRepository,
    trackingCoordinator: TrackingCoordinator,
    playerJackpotOptOutRepository: PlayerJackpotOptOutRepository,
    alertManager: AlertManager,
    brandConfigProvider: BrandConfigProvider,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    multiJackpotRepository: MultiJackpotRepository,
    featureFlagProvider: FeatureFlagProvider,
    orientationManager: OrientationManager
) = createMiddleware<GameViewState> { store, next, action ->
    when (action) {
        // Reached directly and also after the close button, poker redirect and poker corrective
        // paths, which dispatch `GameDismissed` themselves.
        GameViewActions.GameDismissed -> {
            handleGameDismissed(gameLaunchManager, trackingCoordinator)
        }
        is GameViewActions.GameLaunched -> {
            // Passes the launched game, its play mode and the launch instance id straight to the
            // launch manager, with no state change here.
            gameLaunchManager.gameLaunched(action.game, action.playMode, action.gameLaunchInstanceGuid)
        }
        is GameViewActions.GameViewCloseButtonClicked -> {
            // Dispatched internally as well: by play mode failures, by the V2 play mode mismatch,
            // by poker corrective actions and by dismissing the play mode switch snackbar.
            handleGameViewCloseButtonClicked(store, glgwProvider, trackingCoordinator, gameLaunchManager)
        }
        is GameViewActions.LobbyRedirectClicked -> {
            glgwProvider.onLobbyRedirectClicked(action.link)
        }
        is GameViewActions.LaunchUrlReady -> {
            // Resolves the jackpot for the launched game, then stores its jackpot type, the error
            // modal data and the toolbar type.
            handleLaunchURLReady(store, action, gameDataRepository)
        }
        GameViewActions.GameStopped -> {
            // `store.state` is read before `next(action)`, so the paused flag seen by the handler
            // is the one from before this action is reduced.
            handleGameStopped(store.state, gameLaunchManager)
        }
        GameViewActions.GameStarted -> {
            handleGameStarted(store.state, gameLaunchManager)
        }
        GameViewActions.OnTermsClicked -> {
            // When no game is playing, the handler receives null and does nothing.
            handleOnTermsClicked(gameDetailsProvider, featureFlagProvider, store.state.playableGame?.game)
        }
        GameViewActions.ToggleExpanded -> {
            // Flips the jackpot toolbar between its collapsed and expanded forms.
            handleToggleToolbarExpanded(store)
        }
        GameViewActions.CloseHeader -> {
            // Collapses an expanded jackpot toolbar and the multi-jackpot list; any other toolbar
            // is left as it is.
            handleGameTapped(store)
        }
        GameViewActions.OptInToPCJPGame -> {
            // The result is tracked, cached and shown from inside a coroutine, so the opt-in
            // completes after this action has already passed to `next`.
            handleOptInToPCJPGame(
                store,
                gameLaunchManager,
                gameDataRepository,
                gameRepository,
                glgwProvider,
                resourceHandler,
                scope
            )
        }
        GameViewActions.OptOutOfPCJPGame -> {
            // Mirrors the opt-in path, but its refresh branch uses the opt-out repository and
            // relaunches the game in cash-only mode.
            handleOptOutOfPCJPGame(
                store,
                gameLaunchManager,
                gameDataRepository,
                gameRepository,
                glgwProvider,
                resourceHandler,
                scope,
                playerJackpotOptOutRepository
            )
        }
        is GameViewActions.ChangePlayMode -> {
            // Uses the dedicated play mode repository and reports back with a success or
            // `ChangePlayModeFailed` action.
            handleChangePlayMode(scope, store, action, changeUserPlayModeRepository)
        }
        is GameViewActions.ChangePlayModeV2 -> {
            // Uses the game repository with the public client session id; a mismatch or failure
            // closes the game view instead of alerting.
            handleChangePlayModeV2(scope, store, action, gameRepository, multiJackpotRepository)
        }
        is GameViewActions.UpdatePlayModeOnSuccessfulChange -> {
            // The handler only dispatches a toolbar type built from this play mode and the jackpot
            // type already in state.
            handleChangePlayModeSuccess(store, action.playMode)
        }
        is GameViewActions.ChangePlayModeFailed -> {
            // Closes the game view, shows an error alert and tracks the failure context and
            // reason.
            handleChangePlayModeFailure(store, glgwProvider, resourceHandler, action, trackingCoordinator, gameLaunchManager)
        }
        is GameViewActions.CasinoCreditsGone -> {
            // Stores the new jackpot type and play mode, shows a snackbar, refreshes the credits
            // and zeroes the cached credit amount for the game.
            handleCasinoCreditsGone(
                store,
                action,
                trackingCoordinator,
                alertManager,
                gameDataRepository,
                globalCasinoCreditsRepository,
                gameLaunchManager,
                scope,
            )
        }
        is GameViewActions.PlayModeSwitchFailed -> {
            // Shows a snackbar whose dismissal closes the game view.
            handlePlayModeSwitchFailed(store, action, trackingCoordinator, alertManager, brandConfigProvider, gameLaunchManager)
        }
        is GameViewActions.TrackProviderEvent -> {
            // Forwards a provider-reported event to tracking with the current orientation.
            handleTrackProviderEvent(action, trackingCoordinator, gameLaunchManager)
        }
        is GameViewActions.HandleLiveDealerTableSwitch -> {
            // Switches the web view to another live dealer table, either by resolving the target
            // game locally or by letting the server resolve it.
            handleLiveDealerTableSwitch(
                store,
                scope,
                action,
                gamesEventsProvider,
                gameDataRepository,
                gameRepository,
                gameLaunchManager,
                glgwProvider,
                trackingCoordinator,
                resourceHandler,
                multiJackpotRepository
            )
        }
        is GameViewActions.HandlePokerCorrectiveActions -> {
            // The permission work runs inside a coroutine; its callback closes the game view.
            handlePokerCorrectiveActions(store, scope, action, glgwProvider)
        }
        is GameViewActions.OpenExternalLinkFromPoker -> {
            // Closes the game view and, once it has closed, opens the poker redirect link.
            handleRedirectFromPoker(store, action, glgwProvider)
        }
        is GameViewActions.OpenDepositFunds -> {
            // Logs the tap, then opens the deposit view with the insufficient funds flow type.
            openDepositFunds(store, action, glgwProvider, gameLaunchManager)
        }
        is GameViewActions.HandleInGameDepositButtonClick -> {
            // Logs the tap through a store action before handing it to the provider.
            onInGameDepositButtonTapped(store, action, glgwProvider, gameLaunchManager)
        }
        is GameViewActions.HandleBalanceButtonClick -> {
            // Opens the financial center; the tap is logged only when the action is not flagged as
            // the insufficient funds tip pusher.
            onPlayerTappedWhatIsInMyBalanceButton(store, action, glgwProvider, gameLaunchManager)
        }
        is GameViewActions.TrackJackpotMerchandisingZoneTap -> {
            // Forwards the win flag and amount to the multi-jackpot repository with no state
            // change here.
            multiJackpotRepository.trackJackpotMerchandisingZoneTap(action.isWon, action.winAmount)
        }
        GameViewActions.RequestPortraitOrientation -> {
            // Locks portrait on all devices; `RequestInitialGameOrientation` undoes this through
            // `revertToPrevious`.
            orientationManager.lockPortraitAllDevices()
        }
        GameViewActions.RequestInitialGameOrientation -> {
            // Restores the orientation the manager held before the portrait lock.
            orientationManager.revertToPrevious()
        }
        else -> Unit
    }
    // Every action, handled or not, is forwarded once its handler returns. Work a handler has
    // launched in a coroutine may still be running when reducers receive the action.
    next(action)
}
/**
 * Maps a play mode and jackpot type to a toolbar. `Demo`, `JackpotError` and both free credit
 * modes ignore the jackpot type. `Jackpot`, `Cash`, null and any other mode depend on it: `PC`
 * gives `PC_JP`, `Marketing` gives `MARKETING_JP`, and anything else gives `CASH_AND_DEMO`. For
 * example, (`Cash`, `PC`) gives `PC_JP`, (`Demo`, `PC`) gives `CASH_AND_DEMO`, and (null, null)
 * gives `CASH_AND_DEMO`.
 */
private fun getToolbarType(playMode: PlayMode?, jackpotType: JackpotType?): ToolbarType {
    return when (playMode) {
        PlayMode.Demo -> ToolbarType.CASH_AND_DEMO
        PlayMode.Jackpot -> when (jackpotType) {
            JackpotType.PC -> ToolbarType.PC_JP
            JackpotType.Marketing -> ToolbarType.MARKETING_JP
            else -> ToolbarType.CASH_AND_DEMO
        }
        PlayMode.JackpotError -> ToolbarType.JP_UNAVAILABLE
        PlayMode.Cash -> when (jackpotType) {
            JackpotType.PC -> ToolbarType.PC_JP
            JackpotType.Marketing -> ToolbarType.MARKETING_JP
            else -> ToolbarType.CASH_AND_DEMO
        }
        PlayMode.FreeCredit, PlayMode.UnifiedFreeCredit -> ToolbarType.CASINO_CREDITS
        else -> when (jackpotType) {
            JackpotType.PC -> ToolbarType.PC_JP
            JackpotType.Marketing -> ToolbarType.MARKETING_JP
            else -> ToolbarType.CASH_AND_DEMO
        }
    }
}
/**
 * Switches the view out of casino credit play once the credits are gone. It tells the user with a
 * dismissible snackbar, refetches the global credits in the background, zeroes this game's cached
 * credit amount and tracks a "Game Mode Switch" event. The tracking props come from the action,
 * with the orientation added.
 */
internal fun handleCasinoCreditsGone(
    store: Store<GameViewState>,
    action: GameViewActions.CasinoCreditsGone,
    trackingCoordinator: TrackingCoordinator,
    alertManager: AlertManager,
    gameDataRepository: GameDataRepository,
    globalCasinoCreditsRepository: GlobalCasinoCreditsRepository,
    gameLaunchManager: GameLaunchManager,
    scope: CoroutineScope,
) {
    // The jackpot type goes first because the handler of the next action, when given no jackpot
    // type, reads `jackpotType` from state to pick the toolbar.
    store.dispatch(GameViewActions.UpdateJackpotType(action.jackpotType))
    store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(action.playMode))

    // The header and message come from the context carried in the action, so they are resolved in
    // that context's configuration.
    val icon = R.drawable.snackbar_logo
    val snackbarHeader = action.context.getString(R.string.insufficient_casino_credits)
    val snackbarMessage = action.context.getString(R.string.insufficient_casino_credits_message)
    val notification = NotificationType.SnackbarMessage(title = snackbarHeader, text = snackbarMessage, icon = icon, withDismissAction = true)
    alertManager.show(notification)

    // The fetch is not awaited; the cache update and tracking below run before it completes.
    scope.launch { globalCasinoCreditsRepository.fetch() }
    // Skipped when no game is playing. The amount is set to 0.0 for the current game's guid in the
    // separate game data store.
    store.state.playableGame?.let { gameDataRepository.store.dispatch(GameDataActions.UpdateGameWithCC(it.game.guid, amount = 0.0)) }
    (gameLaunchManager.state.value as GameLaunchState).screenOrientation.let { orientation ->
        trackingCoordinator.trackEvent(TrackingHelper.buildOmnomTrackEvent("Game Mode Switch", action.trackingProps + mapOf("Orientation" to orientation)))
    }
}
/**
 * Starts the play mode change in a coroutine and returns at once. The outcome comes back as
 * `UpdatePlayModeOnSuccessfulChange` with the requested mode, or as `ChangePlayModeFailed`, both
 * handled by this middleware.
 */
private fun handleChangePlayMode(
    scope: CoroutineScope,
    store: Store<GameViewState>,
    action: GameViewActions.ChangePlayMode,
    changeUserPlayModeRepository: ChangeUserPlayModeRepository
) {
    val response = scope.launch {
        val response = changeUserPlayModeRepository.changeUserPlayMode(action.newPlayMode)
        when(response.isSuccess) {
            true -> store.dispatch((GameViewActions.UpdatePlayModeOnSuccessfulChange(action.newPlayMode)))
            // handle when this fails
            false -> {
                // String templates print "null" for a missing game, so the message is still built
                // when `action.game` is null.
                val gameInfo = "Game Mode Switch failed for: GameName: ${action.game?.name} Guid: ${action.game?.guid}"
                val contextInfo = "Error calling Bender when switching from ${action.originalPlayMode} to ${action.newPlayMode} mode"
                store.dispatch(GameViewActions.ChangePlayModeFailed(context = gameInfo, reason = contextInfo))
            }
        }
    }
}

/**
 * Handles a failed play mode change in a fixed order: close the game view by dispatching the close
 * action, show the provider's failure alert with the context and reason, then track
 * `GenericCasinoErrorAlert`.
 */
private fun handleChangePlayModeFailure(
    store: Store<GameViewState>,
    glgwProvider: GLGWProvider,
    resourceHandler: ResourceHandler,
    action: GameViewActions.ChangePlayModeFailed,
    trackingCoordinator: TrackingCoordinator,
    gameLaunchManager: GameLaunchManager,
) {
    store.dispatch(GameViewActions.GameViewCloseButtonClicked)
    val errorAlertTitle = resourceHandler.getStringResource(R.string.error)
    val errorMessage = resourceHandler.getStringResource(R.string.error)
    glgwProvider.handleChangePlayModeFailure(
        errorAlertTitle,
        errorMessage,
        action.context,
        action.reason
    )

    // The cast assumes the launch manager state is a `GameLaunchState`; any other state type
    // throws `ClassCastException` here.
    val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mapOf(
        "ErrorContext" to action.context,
        "ErrorReason" to action.reason,
        "Orientation" to orientation
    )
    val event = TrackingHelper.buildOmnomTrackEvent("GenericCasinoErrorAlert", details)
    trackingCoordinator.trackEvent(event)
}
/**
 * When no jackpot type is passed, the one in state is used. For example, with `Jackpot` mode and a
 * state holding `Marketing`, the toolbar becomes `MARKETING_JP`.
 */
private fun handleChangePlayModeSuccess(store: Store<GameViewState>, playMode: PlayMode?, jackpotType: JackpotType? = null) {
    val jackpot = jackpotType ?: store.state.jackpotType
    store.dispatch(GameViewActions.UpdateToolbarType(getToolbarType(playMode, jackpot)))
}
/**
 * Asks the game repository to change the play mode for the session in a coroutine. The call fails
 * or succeeds with a response. A response whose play mode text differs from the requested one is
 * handled like a failure: the opted-in paused error is flagged, the game id is recorded and the
 * view is closed. A successful call that yields null dispatches nothing.
 */
private fun handleChangePlayModeV2(
    scope: CoroutineScope,
    store: Store<GameViewState>,
    action: GameViewActions.ChangePlayModeV2,
    repository: GameRepository,
    multiJackpotRepository: MultiJackpotRepository
) {
    val response = scope.launch {
        val response = runCatching {
            repository.changeUserPlayMode(action.publicClientSessionId)
        }
        val changeUserPlayModeResponse = response.getOrNull()
        if (response.isSuccess && changeUserPlayModeResponse != null) {
            // The response carries the mode as text, so it is compared against the requested
            // mode's `toString()`. For example, asking for `Jackpot` and getting back "Cash" takes
            // the error path.
            if (changeUserPlayModeResponse.playMode != action.playMode.toString()) {
                multiJackpotRepository.showOptedInPausedAndPlayModeSwitchError(true)
                multiJackpotRepository.updateCrashGameId(action.gameId)
                store.dispatch(GameViewActions.GameViewCloseButtonClicked)
            } else {
                store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(action.playMode))
            }
        }
        // `isFailure` and a successful non-null response exclude each other, so at most one of the
        // two blocks runs.
        if (response.isFailure) {
            multiJackpotRepository.showOptedInPausedAndPlayModeSwitchError(true)
            multiJackpotRepository.updateCrashGameId(action.gameId)
            store.dispatch(GameViewActions.GameViewCloseButtonClicked)
        }
    }
}
/**
 * The orientation is read after `gameDismissed()`, so the exit event carries the launch state as
 * it is after the dismissal.
 */
private fun handleGameDismissed(gameLaunchManager: GameLaunchManager, trackingCoordinator: TrackingCoordinator) {
    gameLaunchManager.gameDismissed()
    (gameLaunchManager.state.value as GameLaunchState).screenOrientation.let { orientation ->
        trackingCoordinator.trackEvent(TrackingHelper.buildBrazeCustomEvent("CasinoGameExit", mapOf("Orientation" to orientation)))
    }
}
// Only notifies the launch manager when the game was paused
private fun handleGameStarted(state: GameViewState, gameLaunchManager: GameLaunchManager) {
    // `state` is the snapshot from before this `GameStarted` is reduced.
    if (state.paused) {
        gameLaunchManager.gameStarted()
    }
}
// Only notifies the launch manager when the game is not already paused
private fun handleGameStopped(state: GameViewState, gameLaunchManager: GameLaunchManager) {
    // Like `handleGameStarted`, this reads the pre-action snapshot, so repeated stop events while
    // paused notify the manager only once.
    if (!state.paused) {
        gameLaunchManager.gameStopped()
    }
}
/**
 * Collapses whatever the header shows when the header is closed. `PC_JP_EXPANDED` becomes `PC_JP`
 * and `MARKETING_JP_EXPANDED` becomes `MARKETING_JP`; any other toolbar causes no dispatch.
 */
@Suppress("MagicNumber")
private fun handleGameTapped(
    store: Store<GameViewState>
) {
    val currentType = store.state.toolbarType
    val collapsedType = when (currentType) {
        ToolbarType.MARKETING_JP_EXPANDED -> ToolbarType.MARKETING_JP
        ToolbarType.PC_JP_EXPANDED -> ToolbarType.PC_JP
        else -> null
    }

    if (collapsedType != null) {
        store.dispatch(GameViewActions.UpdateToolbarType(collapsedType))
    }

    // The toggle is dispatched only when the list is expanded, so the list always ends collapsed.
    if (store.state.isMultiJackpotListViewExpanded) {
        store.dispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
    }
}
/**
 * Requests the native view to close, tracks the tap in the close callback, and dispatches
 * `GameDismissed` right away without waiting for the callback.
 */
private fun handleGameViewCloseButtonClicked(
    store: Store<GameViewState>,
    glgwProvider: GLGWProvider,
    trackingCoordinator: TrackingCoordinator,
    gameLaunchManager: GameLaunchManager,
) {
    // The game values and orientation are captured before closing, so the callback reports the
    // game from the moment of the tap. A missing guid or name is sent as the text "null".
    val gameGuid = store.state.playableGame?.game?.guid
    val gameName = store.state.playableGame?.game?.name
    // False both for a game without a jackpot id and when no game is playing.
    val isJalvoLiaJackpot = store.state.playableGame?.game?.jalvoLiaJackpotID != null
    val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation

    glgwProvider.closeNativeGameView { _ ->
        trackingCoordinator.trackEvent(
            OmnomEvent(
                requiredProps = OmnomRequiredProps(
                    eventType = OmnomEventType.TRACK,
                    eventName = EVENT_NAME
                ), props =
                mapOf(
                    "gameGuid" to gameGuid.toString(),
                    "gameName" to gameName.toString(),
                    "isJalvoLiaJackpot" to isJalvoLiaJackpot,
                    "Context" to "Game web view page",
                    "Domain" to "Android Native",
                    "eventInfo" to "Close button of game web view tapped",
                    "Orientation" to orientation,
                )
            )
        )
    }
    store.dispatch((GameViewActions.GameDismissed))
}
/**
 * Resolves the jackpot for a freshly launched game, first from the cache, then, in `Jackpot` mode
 * only, from the launch response's player jackpot details. It derives the jackpot type from the
 * game and that jackpot, and may open the jackpot error modal. It always ends by storing the
 * toolbar type for the launch play mode.
 */
fun handleLaunchURLReady(
    store: Store<GameViewState>,
    action: GameViewActions.LaunchUrlReady,
    gameDataRepository: GameDataRepository,
) {
    val jalvoLiaJackpotID = action.playableGame?.game?.jalvoLiaJackpotID
    var jalvoliaJackpot = gameDataRepository.getJalvoliaJackpot(jalvoLiaJackpotID)
    // The launch data fallback is used only on a cache miss while launching in `Jackpot` mode;
    // other modes keep a null jackpot.
    if (jalvoliaJackpot == null && action.playMode == PlayMode.Jackpot) {
        val playerJackpotDetails =
            action.playableGame?.mobileGameLaunchModel?.playerJackpotDetailsV1
        if (playerJackpotDetails != null) {
            // if we were unable to find cached jackpot, check in launch url data
            gameDataRepository.store.dispatch(
                GameDataActions.AddJackpotsToCache(listOf(playerJackpotDetails.toJalvoLiaJackpot()))
            )
            // The event setup uses the token and path from the same launch details that were just
            // cached.
            gameDataRepository.store.dispatch(
                GameDataActions.SetupFirebaseEvents(
                    fbJwt = playerJackpotDetails.fbJWT,
                    lobbyMatchedGamesFbPath = playerJackpotDetails.jackpotFbPath
                )
            )
            // Looked up by the id in the launch details rather than the game's jackpot id. The
            // result therefore depends on the cache taking the entry dispatched above.
            jalvoliaJackpot = gameDataRepository.getJalvoliaJackpot(playerJackpotDetails.id)
        }
    }
    // False when no jackpot was found, which drives the modal choice below.
    val isOptIn = jalvoliaJackpot?.userOptStatus == PCJPOptStatus.OptedIn

    val jackpotType = JackpotType.fromGameData(action.playableGame?.game, jalvoliaJackpot)
    store.dispatch(GameViewActions.UpdateJackpotType(jackpotType))
    // The modal appears only in `JackpotError` mode with a PC jackpot. A `JP` launch shows
    // `CASH_MODE_ERROR` when opted in and `NOT_OPTED_IN_ERROR` when not. A `CASH` launch shows
    // `CASH_MODE_ERROR` only when opted in; a `CASH` launch while not opted in shows no modal.
    if (action.playMode == PlayMode.JackpotError && jackpotType == JackpotType.PC) {
        if (action.gameLaunchMode == GameLaunchMode.JP || (action.gameLaunchMode == GameLaunchMode.CASH && isOptIn)) {
            val descriptionText = if (isOptIn) {
                JackpotErrorModalDescription.CASH_MODE_ERROR
            } else {
                JackpotErrorModalDescription.NOT_OPTED_IN_ERROR
            }
            store.dispatch(
                GameViewActions.UpdateJackpotErrorModalData(
                    isJackpotErrorModalVisible = true,
                    jackpotErrorModalDescription = descriptionText
                )
            )
        }
    }

    // For `JackpotError` this is always `JP_UNAVAILABLE`, whatever jackpot type was found.
    val toolbarType = getToolbarType(action.playMode, jackpotType)

    store.dispatch(GameViewActions.UpdateToolbarType(toolbarType))
}

/**
 * Switches the running game to another live dealer table. It returns early when there is no id, no
 * launch URL, or the current game already uses one of the ids. With the multi-jackpot feature on,
 * the server resolves the target from the current provider and the new id. Otherwise the native
 * game is looked up, the play mode and toolbar are updated first, and then the switch request is
 * made.
 */
@Suppress("LongMethod", "LongParameterList", "CyclomaticComplexMethod")
private fun handleLiveDealerTableSwitch(
    store: Store<GameViewState>,
    scope: CoroutineScope,
    hldts: GameViewActions.HandleLiveDealerTableSwitch,
    gamesEventsProvider: GamesEventsProvider,
    gameDataRepository: GameDataRepository,
    gameRepository: GameRepository,
    gameLaunchManager: GameLaunchManager,
    glgwProvider: GLGWProvider,
    trackingCoordinator: TrackingCoordinator,
    resourceHandler: ResourceHandler,
    multiJackpotRepository: MultiJackpotRepository,
) {
    // Nothing to switch to when both ids are null; otherwise the primary id is preferred over the backup
    val switchGameTo: String = hldts.primaryProviderGameId ?: hldts.backupProviderGameId ?: return
    // The same primary-then-backup choice as `switchGameTo`, kept nullable; only the
    // feature-enabled branch passes it.
    val newProviderGameId =
        hldts.primaryProviderGameId ?: hldts.backupProviderGameId

    val currentProviderGameId: String? =
        store.state.playableGame
            ?.game
            ?.providerGameId

    // For example, if the current id is "A", the primary is "B" and the backup is "A", this is
    // true and no switch happens. A null current id never matches.
    val currentProviderGameIdIsMatched: Boolean =
        currentProviderGameId != null &&
                (currentProviderGameId == hldts.primaryProviderGameId ||
                        currentProviderGameId == hldts.backupProviderGameId)

    var launchUrl = store.state.launchUrl
    if (launchUrl.isNullOrEmpty() || currentProviderGameIdIsMatched) {
        return
    }

    // On this path no target game is resolved locally, so a failed switch closes the view instead
    // of relaunching a known game.
    if (multiJackpotRepository.store.state.isFeatureEnabled) {
        handleSwitchGame(
            store = store,
            scope = scope,
            repository = gameRepository,
            gameLaunchManager = gameLaunchManager,
            glgwProvider = glgwProvider,
            trackingCoordinator = trackingCoordinator,
            gameDataRepository = gameDataRepository,
            resourceHandler = resourceHandler,
            switchingTo = null,
            provider = store.state.playableGame?.game?.provider ?: "",
            providerGameId = newProviderGameId ?: "",
            multiJackpotRepository = multiJackpotRepository
        )
        return
    }

    // The backup id is looked up only when the primary id is absent or yields no native game.
    var switchingTo: Game? = hldts.primaryProviderGameId?.let { gamesEventsProvider.getNativeGame(it) }
    val previousPlayMode = store.state.playMode

    if (switchingTo == null && hldts.backupProviderGameId != null) {
        switchingTo = gamesEventsProvider.getNativeGame(hldts.backupProviderGameId)
    }

    if (switchingTo != null) {
        val jackpot = gameDataRepository.getJalvoliaJackpot(switchingTo.jalvoLiaJackpotID)
        // Demo stays Demo, and both free credit modes become Cash. Any other previous mode becomes
        // Jackpot only when the target's cached jackpot is opted in, otherwise Cash. For example,
        // a previous `Jackpot` switching to a table whose jackpot is not opted in becomes `Cash`.
        var playMode = when (previousPlayMode) {
            PlayMode.Demo -> {
                PlayMode.Demo
            }
            PlayMode.FreeCredit -> {
                PlayMode.Cash
            }
            PlayMode.UnifiedFreeCredit -> {
                PlayMode.Cash
            }
            else -> {
                if (jackpot != null && jackpot.userOptStatus == PCJPOptStatus.OptedIn) {
                    PlayMode.Jackpot
                } else {
                    PlayMode.Cash
                }
            }
        }

        store.dispatch(GameViewActions.UpdateGameOnLiveDealerTableSwitch(switchingTo, jackpot, playMode))
        // The toolbar reads `jackpotType` from state after the table update has been dispatched.
        store.dispatch(GameViewActions.UpdateToolbarType(getToolbarType(playMode, store.state.jackpotType)))

        handleSwitchGame(
            store,
            scope,
            gameRepository,
            gameLaunchManager,
            glgwProvider,
            trackingCoordinator,
            gameDataRepository,
            resourceHandler,
            switchingTo,
            switchingTo.provider,
            switchGameTo,
            multiJackpotRepository,
        )
    } else {
        // No native game matched either id: the current provider is kept, Cash is forced, and a
        // null game means any failure closes the view.
        val provider = store.state.playableGame?.game?.provider

        val switchingTo = null
        val playMode = PlayMode.Cash
        store.dispatch(GameViewActions.UpdateGameOnLiveDealerTableSwitch(switchingTo, null, playMode))
        store.dispatch(GameViewActions.UpdateToolbarType(getToolbarType(playMode, store.state.jackpotType)))

        handleSwitchGame(
            store,
            scope,
            gameRepository,
            gameLaunchManager,
            glgwProvider,
            trackingCoordinator,
            gameDataRepository,
            resourceHandler,
            switchingTo,
            provider = provider ?: "",
            providerGameId = switchGameTo,
            multiJackpotRepository
        )
    }
}
/**
 * Opens the jackpot terms for the game, flagged as PC jackpot poker when either of two cases
 * holds. The first is electric poker while the multi-jackpot flag is off; the second is
 * multi-jackpot poker while the flag is on. For example, electric poker with the flag on gives
 * false. A missing jackpot id is passed as "".
 */
private fun handleOnTermsClicked(
    gameDetailsProvider: GameDetailsProvider,
    featureFlagProvider: FeatureFlagProvider,
    game: Game?
) {
    val isMultiJpPokerEnabled = featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)

    game?.let { it ->
        val isPCJpPoker = if (it.isElectricPoker() && !isMultiJpPokerEnabled || it.isMultiJackpotPoker() && isMultiJpPokerEnabled) true else false
        gameDetailsProvider.onJackpotTermsTapped(it.jalvoLiaJackpotID ?: "", isPCJpPoker)
    }
}
/**
 * Opts the player into the PC jackpot in a coroutine. When `shouldRefreshGame` is set, the game is
 * relaunched through the opt-in launch; otherwise only the session's play mode is changed. A null
 * result counts as failure and shows the error alert. This includes the case where no game is
 * playing on the refresh path, because `let` then yields null. A non-null result switches the
 * toolbar to Jackpot mode and updates the cached opt status when the game was not relaunched.
 */
@Suppress("LongParameterList", "LongMethod")
private fun handleOptInToPCJPGame(
    store: Store<GameViewState>,
    gameLaunchManager: GameLaunchManager,
    gameDataRepository: GameDataRepository,
    gameRepository: GameRepository,
    glgwProvider: GLGWProvider,
    resourceHandler: ResourceHandler,
    scope: CoroutineScope
) {
    val result = scope.launch {
        runCatching {
            // Read once to choose both the tracking label and the branch; the success branch reads
            // the flag again later.
            val isPCJPList = store.state.shouldRefreshGame
            val mode = if (isPCJPList) "PC JP Opt-in & Refresh" else "PC JP Opt-in"
            trackJackpotPlayStatusChangeEvent(store, mode, true)

            // The loading flag is set before the call and cleared on each outcome: null result,
            // non-null result and exception.
            store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(true)))
            if (isPCJPList) {
                store.state.playableGame?.game?.let {
                    gameLaunchManager.launchJPGameOptIn(it, emptyMap())
                }
            } else {
                // A missing session id is sent as an empty string rather than skipping the call.
                with(gameLaunchManager.store.state as GameLaunchState) {
                    gameRepository.postPCJPPlayModeChange(true, publicClientSessionId.orEmpty())
                }
            }
        }.apply {
            // `isSuccess` and `exceptionOrNull()` exclude each other, so exactly one of the two
            // blocks below runs.
            if (isSuccess) {
                store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(false)))
                val result = getOrNull()
                if (result == null) {
                    glgwProvider.showErrorAlert(
                        resourceHandler.getStringResource(R.string.error),
                        resourceHandler.getStringResource(R.string.pcjp_opt_in_error_details)
                    )
                    trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt In BlueRibbon Failed", true)
                } else {
                    // Handled by this middleware, which sets the toolbar from `Jackpot` and the
                    // state's jackpot type.
                    store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(PlayMode.Jackpot))
                    // if we did not relaunch the game then the cached jackpot opt status has to be updated
                    if (!store.state.shouldRefreshGame) {
                        val optInToPCJPGame = store.state.playableGame?.game?.jalvoLiaJackpotID
                        optInToPCJPGame?.let {
                            gameDataRepository.store.dispatch(GameDataActions.UpdateJackpotOptStatus(it, PCJPOptStatus.OptedIn))
                        }
                    }
                    trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt In Success", true)
                }
            }
            exceptionOrNull()?.let { exception ->
                glgwProvider.showErrorAlert(
                    resourceHandler.getStringResource(R.string.error),
                    resourceHandler.getStringResource(R.string.pcjp_opt_in_error_details)
                )
                store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(false)))
                DkLog.e("#GLGW Exception", "error", exception)
                trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt In Switch Mode Failed", true, exception)
            }
        }
    }
}
/**
 * Opts the player out of the PC jackpot in a coroutine. On the refresh path the toolbar switches
 * to Cash before the opt-out call, and the game is relaunched cash-only once the call succeeds.
 * Otherwise only the session's play mode is changed. Only a result of exactly `false` counts as a
 * refusal. Any other value, including null or a non-Boolean, takes the success path, which marks
 * the cached jackpot as not opted in.
 */
@Suppress("LongParameterList", "LongMethod")
private fun handleOptOutOfPCJPGame(
    store: Store<GameViewState>,
    gameLaunchManager: GameLaunchManager,
    gameDataRepository: GameDataRepository,
    cashLobbyRepository: GameRepository,
    glgwProvider: GLGWProvider,
    resourceHandler: ResourceHandler,
    scope: CoroutineScope,
    playerJackpotOptOutRepository: PlayerJackpotOptOutRepository
) {
    val result = scope.launch {
        runCatching {
            val mode = if (store.state.shouldRefreshGame) "PC JP Opt-out & Refresh" else "PC JP Opt-out"
            trackJackpotPlayStatusChangeEvent(store, mode, true)

            store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(true)))
            if (store.state.shouldRefreshGame) {
                store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(PlayMode.Cash))
                store.state.playableGame?.let { game ->
                    playerJackpotOptOutRepository.optOutOfJackpot(game.game.guid)
                }
            } else {
                with(gameLaunchManager.store.state as GameLaunchState) {
                    cashLobbyRepository.postPCJPPlayModeChange(false, publicClientSessionId.orEmpty())
                }
            }
        }.apply {
            if (isSuccess) {
                store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(false)))

                val result = getOrNull()
                // For example, `false` shows the error, while `true`, null or any non-Boolean
                // result is treated as success.
                val shouldShowError = result is Boolean && !result
                if (shouldShowError) {
                    glgwProvider.showErrorAlert(
                        resourceHandler.getStringResource(R.string.error),
                        resourceHandler.getStringResource(R.string.pcjp_opt_out_error_details)
                    )
                    trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt Out BlueRibbon Failed", false)
                } else {
                    // the cached jackpot has to reflect the opt-out
                    val optOutOfPCJPGame = store.state.playableGame?.game?.jalvoLiaJackpotID
                    optOutOfPCJPGame?.let {
                        gameDataRepository.store.dispatch(GameDataActions.UpdateJackpotOptStatus(it, PCJPOptStatus.NotOptedIn))
                    }
                    trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt Out Success", false)
                    // Read again at this point, after the call and the cache update.
                    if (store.state.shouldRefreshGame) {
                        store.state.playableGame?.game?.let {
                            gameLaunchManager.launchCashOnlyGame(it, emptyMap())
                        }
                    }
                    // Dispatched on both branches, so the refresh path sets the Cash toolbar a
                    // second time.
                    store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(PlayMode.Cash))
                }
            }
            exceptionOrNull()?.let { exception ->
                glgwProvider.showErrorAlert(
                    resourceHandler.getStringResource(R.string.error),
                    resourceHandler.getStringResource(R.string.pcjp_opt_out_error_details)
                )
                store.dispatch((GameViewActions.UpdatePCJPOptButtonLoading(false)))
                DkLog.e("#GLGW Exception", "error", exception)
                trackJackpotPlayStatusChangeEvent(store, "Player Contributed Jackpot Opt Out Switch Mode Failed", false, exception)
            }
        }
    }
}
/**
 * Builds a casino opt tracking event from the current game and a context label and dispatches it
 * as `TrackJackpotPlayStatusChanged` instead of sending it directly. Missing game fields become
 * "". An exception adds its message and full stack trace. `PCJackpotEvent` is derived from
 * `isOptIn` alone.
 */
private fun trackJackpotPlayStatusChangeEvent(
    store: Store<GameViewState>,
    context: String,
    isOptIn: Boolean,
    exception: Throwable? = null,
) {
    // All values are strings, including the flags, which are written as "false" and "true".
    val props = mutableMapOf<String, Any>()
    props["isODRRelated"] = "false"
    props["Native"] = "true"
    props["CasinoGameName"] = store.state.playableGame?.game?.name ?: ""
    props["CasinoGameProvider"] = store.state.playableGame?.game?.provider ?: ""
    props["CasinoGameGuid"] = store.state.playableGame?.game?.guid ?: ""
    props["GameGuid"] = store.state.playableGame?.game?.guid ?: ""
    exception?.let {
        props["ExceptionMessage"] = it.message ?: ""
        props["StackTrace"] = it.stackTraceToString()
    }
    props["CONTEXT"] = context
    props["PCJackpotEvent"] = if (isOptIn) "PC JP Opt-in" else "PC JP Opt-out"

    val event = CasinoOptEvent(
        requiredFields = CasinoOptRequiredProps(),
        eventProps = props
    )

    store.dispatch(GameViewActions.TrackJackpotPlayStatusChanged(event.toOmnomEvent()))
}
/**
 * Informs the user of a failed play mode switch with a snackbar and tracks a "Game Mode Switch"
 * failure with the orientation. The message resource is chosen by `isPlayModeSwitchFailedEvent`,
 * and both variants are formatted with the brand's currency string. The game view closes only when
 * the snackbar is dismissed.
 */
fun handlePlayModeSwitchFailed(
    store: Store<GameViewState>,
    action: GameViewActions.PlayModeSwitchFailed,
    trackingCoordinator: TrackingCoordinator,
    alertManager: AlertManager,
    brandConfigProvider: BrandConfigProvider,
    gameLaunchManager: GameLaunchManager,
) {
    val currentOrientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mapOf(
        "Section" to "Game Mode Switch",
        "Text" to "Failed",
        "Orientation" to currentOrientation
    )
    val icon = R.drawable.snackbar_logo
    // The header reuses the insufficient casino credits title for both message variants.
    val snackbarHeader = action.context.getString(R.string.insufficient_casino_credits)

    val isConversionFalseString = brandConfigProvider.brandCurrencyDollarsStringName
    val snackbarMessage = if (action.isPlayModeSwitchFailedEvent) {
        action.context.getString(R.string.play_mode_switch_failed_message_conversion_true, isConversionFalseString)
    } else {
        action.context.getString(R.string.play_mode_switch_failed_message_conversion_false, isConversionFalseString)
    }
    val notification = NotificationType.SnackbarMessage(
        title = snackbarHeader,
        text = snackbarMessage,
        icon = icon,
        withDismissAction = true,
        onResult = { snackbarDismissEvent ->
            if (snackbarDismissEvent == SnackbarResult.Dismissed) {
                // Only `SnackbarResult.Dismissed` closes the view; `ActionPerformed` leaves the
                // game open.
                store.dispatch(GameViewActions.GameViewCloseButtonClicked)
            }
        }
    )
    alertManager.show(notification)

    trackingCoordinator.trackEvent(TrackingHelper.buildOmnomTrackEvent("Game Mode Switch", details))
}
/**
 * Runs the provider's poker permission corrective action inside a coroutine on the middleware
 * scope, passing the activity from the action. The callback closes the game view through the close
 * action.
 */
fun handlePokerCorrectiveActions(
    store: Store<GameViewState>,
    scope: CoroutineScope,
    action: GameViewActions.HandlePokerCorrectiveActions,
    glgwProvider: GLGWProvider
) {
    val response = scope.launch {
        val activity = action.activity
        glgwProvider.pokerPermissionCorrectiveAction(action.permissionParameters, action.callOrigin, activity) {
            store.dispatch(GameViewActions.GameViewCloseButtonClicked)
        }
    }
}
/**
 * `GameDismissed` is dispatched right away, not from the close callback. With a null or empty
 * link, the view closes and nothing else opens.
 */
fun handleRedirectFromPoker(
    store: Store<GameViewState>,
    action: GameViewActions.OpenExternalLinkFromPoker,
    glgwProvider: GLGWProvider
) {
    // the existing game view has to be closed before a new web view can be opened
    glgwProvider.closeNativeGameView { _ ->
        if (!action.link.isNullOrEmpty()) {
            glgwProvider.openPokerRedirectView(action.link)
        }
    }
    store.dispatch(GameViewActions.GameDismissed)
}
/**
 * Asks the server to switch the running game and applies the answer. Without a session id, or on a
 * null response, a null play mode, an unknown play mode name or an exception, it hands off to the
 * fallback with a reason string. On success it dispatches the new play mode, then caches any
 * jackpot details not yet known. With the multi-jackpot feature on, it also stores the game copied
 * with the new provider ids.
 */
@Suppress("LongParameterList")
private fun handleSwitchGame(
    store: Store<GameViewState>,
    scope: CoroutineScope,
    repository: GameRepository,
    gameLaunchManager: GameLaunchManager,
    glgwProvider: GLGWProvider,
    trackingCoordinator: TrackingCoordinator,
    gameDataRepository: GameDataRepository,
    resourceHandler: ResourceHandler,
    switchingTo: Game?,
    provider: String,
    providerGameId: String,
    multiJackpotRepository: MultiJackpotRepository,
) {
    val response = scope.launch {
        val result = with(gameLaunchManager.store.state as GameLaunchState) {
            if (publicClientSessionId.isNullOrEmpty()) {
                handleSwitchGameFallback(
                    gameLaunchManager,
                    glgwProvider,
                    trackingCoordinator,
                    resourceHandler,
                    switchingTo,
                    "Switching games isn't possible due to missing publicClientSessionId."
                )
                // Leaves the coroutine, so the result handling below never runs for a missing
                // session id.
                return@launch
            } else {
                runCatching {
                    // The guid is "" when the target game is unknown, as on the multi-jackpot and
                    // no-match paths.
                    repository.switchGame(switchingTo?.guid.orEmpty(), providerGameId, provider, publicClientSessionId.orEmpty())
                }
            }
        }
        result.onSuccess {
            if (it == null || it.playMode == null) {
                handleSwitchGameFallback(
                    gameLaunchManager,
                    glgwProvider,
                    trackingCoordinator,
                    resourceHandler,
                    switchingTo,
                    "Switching games failed with null response."
                )
            } else {
                // valueOf needs the exact name of a PlayMode constant, taken from the response. An
                // unknown name runs the fallback and skips the result handling.
                val playMode = runCatching { PlayMode.valueOf(it.playMode) }.getOrNull()
                if (playMode == null) {
                    handleSwitchGameFallback(
                        gameLaunchManager,
                        glgwProvider,
                        trackingCoordinator,
                        resourceHandler,
                        switchingTo,
                        "Switching games failed with unknown play mode: ${it.playMode}"
                    )
                    return@onSuccess
                }
                // Handled by this middleware, which recomputes the toolbar from this mode and the
                // jackpot type in state.
                store.dispatch(GameViewActions.UpdatePlayModeOnSuccessfulChange(playMode))

                if (multiJackpotRepository.store.state.isFeatureEnabled) {
                    // Looked up by the guid in the response. If the game data store has no entry
                    // for it, the update is dispatched with a null game.
                    val previousGame = gameDataRepository.store.state.gameGuidToGameMap[it.gameGuid]
                    val game = previousGame?.copy(providerGameId = providerGameId, provider = provider)

                    store.dispatch(GameViewActions.UpdateGameOnLiveDealerTableSwitch(game, null, playMode))

                    for (playerJackpotDetail in it.playerJackpotsDetailsForMultiLevel) {
                        // Skips jackpots already mapped to a game, and skips all of them when the
                        // response marks a provider jackpot game.
                        if (!multiJackpotRepository.store.state.jackpotIdToGameIdMap.containsKey(playerJackpotDetail.id) && !it.isProviderJackpotGame) {
                            multiJackpotRepository.store.dispatch(
                                MultiJackpotDataActions.AddJackpotsToCache(listOf(playerJackpotDetail))
                            )
                        }
                    }
                } else {
                    val playerJackpotDetailsForSingleLevel = it.playerJackpotDetailsForSingleLevel
                    // The event setup is dispatched only together with a newly cached jackpot, so
                    // an already cached jackpot triggers neither.
                    if (playerJackpotDetailsForSingleLevel != null && !gameDataRepository.store.state.jpIdToJalvoLiaJackpotMap.containsKey(playerJackpotDetailsForSingleLevel.id)) {
                        gameDataRepository.store.dispatch(
                            GameDataActions.AddJackpotsToCache(listOf(playerJackpotDetailsForSingleLevel.toJalvoLiaJackpot()))
                        )

                        gameDataRepository.store.dispatch(
                            GameDataActions.SetupFirebaseEvents(
                                fbJwt = playerJackpotDetailsForSingleLevel.fbJWT,
                                lobbyMatchedGamesFbPath = playerJackpotDetailsForSingleLevel.jackpotFbPath
                            )
                        )
                    }
                }
            }
        }
        result.onFailure { ex ->
            val msg = "Switching games failed with Message: ${ex.message}, Stacktrace ${ex.stackTraceToString()}"
            handleSwitchGameFallback(
                gameLaunchManager,
                glgwProvider,
                trackingCoordinator,
                resourceHandler,
                switchingTo,
                msg
            )
        }
    }
}
/**
 * Recovers from a failed game switch in one of two ways. With no known target, it closes the view,
 * notifies the launch manager in the close callback and shows a generic error alert. With a known
 * target, it relaunches that game cash-only and shows a short toast. Both paths then track
 * `GenericCasinoErrorAlert` with the context, the reason and the orientation read after the close
 * or relaunch call.
 */
private fun handleSwitchGameFallback(
    gameLaunchManager: GameLaunchManager,
    glgwProvider: GLGWProvider,
    trackingCoordinator: TrackingCoordinator,
    resourceHandler: ResourceHandler,
    switchingTo: Game?,
    reason: String
) {
    val errorContext: String
    if (switchingTo == null) {
        // Switching games failed, and we don't know which game the user was trying to launch
        errorContext = "Switching games failed, and we don't know which game the user was trying to launch."
        // `gameDismissed()` is called on the manager directly, not through `GameDismissed`, so no
        // exit event is tracked on this path.
        glgwProvider.closeNativeGameView { _ ->
            gameLaunchManager.gameDismissed()
        }
        glgwProvider.showErrorAlert(
            resourceHandler.getStringResource(R.string.generic_error_alert_title),
            resourceHandler.getStringResource(R.string.generic_error_alert_message)
        )
    } else {
        // The target game is known, so the web view is relaunched with it
        errorContext = "Switching games failed for GameName: ${switchingTo.name} Guid: ${switchingTo.guid}, " +
            "but we had the game cached so we will relaunch the web view with the new game instead."

        // The relaunch is cash-only whatever play mode was chosen for the switch.
        gameLaunchManager.launchCashOnlyGame(switchingTo, emptyMap())
        glgwProvider.showToast(resourceHandler.getStringResource(R.string.game_error_relaunch_message), isLong = false)
    }

    val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mapOf(
        "ErrorContext" to errorContext,
        "ErrorReason" to reason,
        "Orientation" to orientation
    )
    trackingCoordinator.trackEvent(TrackingHelper.buildOmnomTrackEvent("GenericCasinoErrorAlert", details))
}

/**
 * Toggles the jackpot toolbar: `MARKETING_JP` and `PC_JP` each swap with their expanded form. Only
 * expanding `PC_JP` tracks an info tap, labelled opt-in when the state's opt status is `OptedIn`.
 * Any other toolbar is dispatched unchanged. For example, `CASH_AND_DEMO` stays `CASH_AND_DEMO`.
 */
private fun handleToggleToolbarExpanded(store: Store<GameViewState>) {
    val expandedType = when (store.state.toolbarType) {
        ToolbarType.MARKETING_JP -> {
            ToolbarType.MARKETING_JP_EXPANDED
        }
        ToolbarType.MARKETING_JP_EXPANDED -> {
            ToolbarType.MARKETING_JP
        }
        ToolbarType.PC_JP -> {
            trackJackpotPlayStatusChangeEvent(store, "PC JP Info Tapped", isOptIn = store.state.pcjpOptStatus == PCJPOptStatus.OptedIn)
            ToolbarType.PC_JP_EXPANDED
        }
        ToolbarType.PC_JP_EXPANDED -> {
            ToolbarType.PC_JP
        }
        else -> {
            store.state.toolbarType
        }
    }
    store.dispatch(GameViewActions.UpdateToolbarType(expandedType))
}

fun handleTrackProviderEvent(
    action: GameViewActions.TrackProviderEvent,
    trackingCoordinator: TrackingCoordinator,
    gameLaunchManager: GameLaunchManager,
) {
    // The context and message are joined with one space. For example, "load" and "timeout" become
    // "load timeout".
    val unconventionalMessage = "${action.context} ${action.message}"
    val currentOrientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mapOf(
        "Message" to unconventionalMessage,
        "Orientation" to currentOrientation
    )
    val event =
        TrackingHelper.buildOmnomTrackEvent(action.eventName, details)
    trackingCoordinator.trackEvent(event)
}
/**
 * The tap is logged through `InGameTappedEventLogging` before the provider opens the deposit flow,
 * using the game and jackpot from the action rather than from state.
 */
private fun onInGameDepositButtonTapped(
    store: Store<GameViewState>,
    click: GameViewActions.HandleInGameDepositButtonClick,
    glgwProvider: GLGWProvider,
    gameLaunchManager: GameLaunchManager
) {
    val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mutableMapOf(
        "GameGuid" to click.game.guid,
        "GameName" to click.game.name,
        "IsJalvoliaJackpot" to (click.jalvoLiaJackpot != null),
        "Context" to "Game web view page",
        "Domain" to "Android Native",
        "eventInfo" to click.context,
        "Orientation" to orientation
    )
    store.dispatch(GameViewActions.InGameTappedEventLogging(TrackingHelper.buildOmnomTrackEvent("Embedded Casino Games", details)))
    glgwProvider.onInGameDepositButtonClicked(click.game, click.jalvoLiaJackpot)
}
private fun onPlayerTappedWhatIsInMyBalanceButton(
    store: Store<GameViewState>,
    click: GameViewActions.HandleBalanceButtonClick,
    glgwProvider: GLGWProvider,
    gameLaunchManager: GameLaunchManager,
) {
    // When the flag is set, nothing is tracked, but the financial center below still opens.
    if (!click.isInsufficientFundsTipDebitPusher) {
        val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
        val details = mutableMapOf(
            "GameGuid" to (store.state.playableGame?.game?.guid).toString(),
            "Context" to "Game web view page",
            "Domain" to "Android Native",
            "Orientation" to orientation,
        )
        store.dispatch(
            GameViewActions.InGameTappedEventLogging(
                TrackingHelper.buildOmnomTrackEvent("What's in my balance button of insufficient funds alert tapped", details)
            )
        )
    }
    glgwProvider.openFinancialCenterWebView()
}
private fun openDepositFunds(
    store: Store<GameViewState>,
    funds: GameViewActions.OpenDepositFunds,
    glgwProvider: GLGWProvider,
    gameLaunchManager: GameLaunchManager
) {
    // Here the guid comes from state and the name from the action's game. Either one is sent as
    // "null" when missing.
    val orientation = (gameLaunchManager.state.value as GameLaunchState).screenOrientation
    val details = mutableMapOf(
        "gameGuid" to (store.state.playableGame?.game?.guid).toString(),
        "gameName" to (funds.game?.name).toString(),
        "isJalvoLiaJackpot" to (funds.jalvoLiaJackpot != null),
        "Context" to "Game web view page",
        "Domain" to "Android Native",
        "eventInfo" to funds.context,
        "Orientation" to orientation,
    )
    store.dispatch(GameViewActions.InGameTappedEventLogging(TrackingHelper.buildOmnomTrackEvent("Embedded Casino Games", details)))

    // The callback first closes the native view, then relaunches the returned game cash-only
    // inside the close callback, so the relaunch starts after the close. A null game only closes
    // the view.
    glgwProvider.openDepositView(
        game = funds.game,
        jalvoLiaJackpot = funds.jalvoLiaJackpot,
        flowDescription = funds.context,
        flowType = DepositFlowType.INSUFFICIENT_FUNDS
    ) { game ->
        glgwProvider.closeNativeGameView {
            game?.let { gameLaunchManager.launchCashOnlyGame(it, emptyMap()) }
        }
    }
}
