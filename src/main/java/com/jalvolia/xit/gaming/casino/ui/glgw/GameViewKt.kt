/*
 * Renders the casino game screen: a WebView hosting the game, the toolbar picked from the game
 * view store's toolbar type, jackpot headers, banners, snackbars and modals, and a back-press flow
 * that asks for confirmation inside poker games. GameView passes lifecycle and orientation changes
 * to GameViewModel, gives it two snackbar hosts, and provides the jackpot list and game data
 * stores before running GameViewStoreContent. GameViewContent reads the game view, game data and
 * multi jackpot stores through CompositionLocals and sends user and web events back as redux
 * actions. The configuration builders choose a web view setup per game type and register handlers
 * that turn JavaScript bridge messages into those actions. The preview providers wrap content in
 * stores whose reducers never change state, and offsetOnKeyboardShown measures the keyboard so the
 * web view can move up above it.
 */
package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.Lifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import com.jalvolia.casino.core.viewmodels.GameViewModel
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.MultiJackpotState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameViewState
import com.jalvolia.xit.gaming.casino.core.util.OnLifecycleEvent
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewModel
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.LocalJackpotListViewStore
import com.jalvolia.xit.gaming.core.redux.StoreProvider
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.jalvolia.mobilebase.InjectableScript
import com.jalvolia.mobilebase.common.ui.components.ConfirmationModal
import com.jalvolia.xit.gaming.casino.R
import com.jalvolia.xit.gaming.casino.core.model.ClosePokerReason
import com.jalvolia.xit.gaming.casino.core.model.GameType
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.MultiJackpotDataActions
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.multiJackpotHeaderToggleStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.multiJackpotHeaderToggleKey
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.gameHasMatchedJackpots
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getNumberOptedInJackpotsForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalMultiJackpotStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.mostRecentWin
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.winsForGameId
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameViewActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.LocalGameViewStore
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.JackpotType
import com.jalvolia.xit.gaming.casino.core.ui.glgw.ToolbarType
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.FullScreenJackpotWin
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotErrorMessage
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotHeaderExpandedView
import com.jalvolia.xit.gaming.casino.ui.multiJackpot.JackpotHeaderView
import com.jalvolia.xit.gaming.core.redux.rememberDispatch
import com.jalvolia.xit.gaming.core.redux.rememberSelectedState
import com.jalvolia.xit.gaming.core.redux.rememberState
import com.jalvolia.xit.gaming.core.ui.snackbar.PositionableSnackbarHost
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.GameDataState
import com.jalvolia.xit.gaming.casino.viewmodel.multiJackpot.JackpotListViewState
import com.jalvolia.xit.gaming.core.ui.snackbar.SnackbarIconView
import java.util.concurrent.ConcurrentHashMap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.draw.blur
import com.jalvolia.mobilebase.DKWebViewConfiguration
import com.jalvolia.mobilebase.webview.WebViewWrapper
import com.jalvolia.xit.gaming.core.theme.bottomSheetBackgroundOpacity
import com.jalvolia.mobilebase.Custom
import com.jalvolia.mobilebase.DKMobileBaseAppHost
import com.jalvolia.mobilebase.WebCookieManagerSync
import com.jalvolia.mobilebase.WebMessageDispatcher
import com.jalvolia.mobilebase.WebViewBridgeConfiguration
import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.model.CasinoHubClientCallbackEvents
import com.jalvolia.xit.gaming.casino.model.EvoClientCallbackEvents
import com.jalvolia.xit.gaming.casino.model.casinoHubClientApiScript
import com.jalvolia.xit.gaming.casino.model.evoClientApiScript
import kotlinx.coroutines.CoroutineScope
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import com.jalvolia.casino.testviews.ComposeStringUtils
import com.jalvolia.xit.gaming.casino.ui.poker.contracts.PokerPayloads
import kotlinx.coroutines.android.awaitFrame

// State accessors used by the debug view.

private fun readDebugViewFlag(state: MutableState<Boolean>) = state.value

/**
 * Writes through the MutableState, so any composable that read the flag during composition is
 * recomposed with the new value.
 */
private fun writeDebugViewFlag(
    state: MutableState<Boolean>,
    value: Boolean,
) {
    state.value = value
}

/**
 * Returns the current snapshot value; when called during composition, the caller recomposes
 * whenever the game view state object is replaced.
 */
internal fun readDebugViewState(state: State<GameViewState>) = state.value

// Observes the lifecycle, forwards orientation changes and provides the jackpot and game data stores.
@Composable
fun GameView(model: GameViewModel = hiltViewModel()) {
    // Null when no dispatcher owner is provided; the ?. calls below then skip the extra back press
    // on destroy.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Each event is logged first; only start, stop and destroy reach the model, and other events
    // fall through to the empty branch.
    OnLifecycleEvent { owner, event ->
        DkLog.i("#GLGW GameView", "Pusher Lifecycle Event: $event owner: $owner")

        when (event) {
            Lifecycle.Event.ON_START -> {
                model.gameStarted()
            }
            Lifecycle.Event.ON_STOP -> {
                model.gameStopped()
            }
            Lifecycle.Event.ON_DESTROY -> {
                // The model is torn down before the back press is sent, so it has finished its
                // cleanup when the screen is popped.
                model.onDestroy()
                onBackPressedDispatcher?.onBackPressed()
            }
            else -> {}
        }
    }

    // Reading the configuration here makes this composable recompose on rotation, which in turn
    // restarts the effect below.
    val orientation = LocalConfiguration.current.orientation

    // Keyed on the orientation value, the effect runs once on first composition and again after
    // each change, so the model gets the starting orientation as well as every rotation.
    LaunchedEffect(orientation) {
        model.orientationChanged(orientation)
    }

    // Both hosts are remembered so the same instances survive recomposition; the model and
    // GameViewStoreContent always receive this pair.
    val topSnackBarHost = remember { SnackbarHostState() }
    val bottomSnackBarHost = remember { SnackbarHostState() }

    // Runs on every recomposition and hands the model the same two remembered hosts each time.
    model.setSnackbarHostStates(topSnackBarHost, bottomSnackBarHost)

    // Read straight from the store's state with a cast instead of a selector; a state of any other
    // type would throw ClassCastException here.
    val isJackpotEnabled = (model.multiJackpotStore.state as MultiJackpotState).isFeatureEnabled

    val jackpotListViewModel = hiltViewModel<JackpotListViewModel>()

    // The jackpot list store is the outer provider and the game data store the inner one, so
    // content below can read both.
    StoreProvider(
        LocalJackpotListViewStore, jackpotListViewModel.store
    ) {
        StoreProvider(
            LocalGameDataStore, model.gameDataStore
        ) {
            // GameViewStoreContent returns a composable lambda, and the trailing () runs it right
            // away within both providers.
            GameViewStoreContent(model, topSnackBarHost, bottomSnackBarHost, isJackpotEnabled)()
        }
    }
}

/**
 * Lays out the game screen inside a Box: the expanded toolbars are drawn over a lower Column that
 * holds the regular toolbar, the jackpot header and the web view, and modals, snackbars and win
 * banners sit on top. State comes from the game view, game data and multi jackpot stores through
 * rememberSelectedState. The web view's configuration depends on the game type and on whether the
 * game is poker. Back presses and close clicks go through the poker confirmation modal when a
 * poker game matches the multi jackpot setting.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun GameViewContent(
    localState: GameViewLocalState,
    topSnackbarHostState: SnackbarHostState,
    bottomSnackbarHostState: SnackbarHostState
) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // Set while a back press is being handled and used to turn the BackHandler off, so a second
    // press is not intercepted until one path resets it; plain remember, so it starts false again
    // after recreation.
    var backPressHandled by remember { mutableStateOf(false) }
    // rememberSaveable keeps the "unable to close header" banner visible across configuration
    // changes.
    var shouldShowMultiJPHeaderError by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val gameViewDispatch = rememberDispatch(LocalGameViewStore)
    val state by rememberState(LocalGameViewStore)
    val multiJackpotDispatch = rememberDispatch(LocalMultiJackpotStore)
    // Holds a negative dp offset while the keyboard is shown and 0.dp otherwise; it shifts the web
    // view Box upward.
    val windowHeight by offsetOnKeyboardShown()

    // Looks up the current playable game in the game data store by its guid; the result is null
    // when the map has no entry for that key.
    val game by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[state.playableGame?.game?.guid.orEmpty()] },
        coroutineScope
    )

    // Filters the user's multi jackpot wins down to the current game's guid; downstream code
    // treats an empty result as "no wins to show".
    val multiJPWinsForCurrentGameAndUser by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.currentUserJackpotWins.winsForGameId(game?.guid.orEmpty()) },
        coroutineScope
    )
    // Keyed on the wins list, so the most recent win is recomputed only when a new list arrives,
    // not on every recomposition.
    val mostRecentMultiJPWin by remember(multiJPWinsForCurrentGameAndUser) {
        mutableStateOf(multiJPWinsForCurrentGameAndUser.mostRecentWin())
    }

    val gameType by rememberSelectedState(LocalGameViewStore, { it.gameType }, coroutineScope)
    // Follows the game's jackpot id into the jackpot map; null when there is no game or the id has
    // no entry.
    val jackpot by rememberSelectedState(
        LocalGameDataStore,
        { it.jpIdToJalvoLiaJackpotMap[game?.jalvoLiaJackpotID.orEmpty()] },
        coroutineScope
    )
    val jackpotWonData by rememberSelectedState(
        LocalGameViewStore,
        { it.jackpotWonData },
        coroutineScope
    )
    val otherUserWonJackpotMessage by rememberSelectedState(
        LocalGameViewStore,
        { it.otherUserWonJackpotMessage },
        coroutineScope
    )
    val appHost by rememberSelectedState(
        LocalGameViewStore,
        { it.appHost },
        coroutineScope
    )
    val isMultiJackpotEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.isFeatureEnabled },
        coroutineScope
    )
    val winAnimationsEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.winAnimationsEnabled },
        coroutineScope
    )
    // Combines the store flag with the wins list captured from this composition, so the
    // full-screen win only counts as shown while the current game has wins.
    val showFullScreenWin by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.showFullScreenWin && multiJPWinsForCurrentGameAndUser.isNotEmpty() },
        coroutineScope
    )
    val showMultiJackpotWin by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.showMultiJackpotWinBanner },
        coroutineScope
    )
    val isMultiJackpotListViewExpanded by rememberSelectedState(
        LocalGameViewStore,
        { it.isMultiJackpotListViewExpanded },
        coroutineScope
    )
    val publicClientSessionId by rememberSelectedState(
        LocalGameViewStore,
        { it.publicClientSessionId },
        coroutineScope
    )
    val isMultiJackpotHeaderHidden by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.isMultiJackpotHeaderHidden },
        coroutineScope
    )
    // Collects the header toggle from the context's data flow; it is false until the first value
    // arrives and whenever the key is absent.
    val multiJackpotHeaderToggle by
        LocalContext.current.multiJackpotHeaderToggleStore.data.map { it[multiJackpotHeaderToggleKey] ?: false }
            .collectAsState(initial = false)
    val hasMultiJackpotWins by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.jackpotWins.isNotEmpty() },
        coroutineScope
    )
    // Number of jackpots the user has opted into for this game; any value above zero forces the
    // header to show and blocks closing it.
    val optedInMultiJackpotsCount by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.getNumberOptedInJackpotsForGame(game?.guid.orEmpty()) },
        rememberCoroutineScope()
    )
    val gameHasMatchedJackpots by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.gameHasMatchedJackpots(game?.guid.orEmpty()) },
        rememberCoroutineScope()
    )

    val context = LocalContext.current
    val gameDispatch = rememberDispatch(LocalGameViewStore)
    // The header shows when any jackpot is opted in or when the stored toggle is off. Example: 0
    // opted in with toggle true gives false (hidden); 2 opted in with toggle true gives true.
    val shouldShowMultiJackpotHeader = optedInMultiJackpotsCount > 0 || !multiJackpotHeaderToggle

    // Shared by the BackHandler. In order of priority it closes a full-screen win, asks for poker
    // confirmation, or dismisses the game and navigates back.
    fun onBackPressed() {
        backPressHandled = true
        // The full-screen win is closed in place, and the flag is cleared at once so the very next
        // back press is intercepted again.
        if (showFullScreenWin) {
            // Close the full screen win without navigating away
            multiJackpotDispatch(MultiJackpotDataActions.SetShowFullScreenWin(showFullScreenWin = false))
            backPressHandled = false
        } else {
            // Confirmation applies to electric poker when multi jackpot is off and to multi
            // jackpot poker when it is on. backPressHandled stays true while the modal is up, so
            // the modal's buttons decide what happens next.
            if ((game?.isElectricPoker() == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker() == true && localState.isMultiJackpotEnabled)) {
                // Launch poker close confirmation modal if back button pressed in a poker game
                gameViewDispatch(GameViewActions.ShowUserConfirmationModalForPoker())
            } else {
                // The store learns about the dismissal before navigation starts.
                gameViewDispatch(GameViewActions.GameDismissed)
                // If we don't have a poker game in play, navigate away from game view
                coroutineScope.launch {
                    // Called from a coroutine, outside the BackHandler callback, so the dispatcher
                    // is not re-entered from inside this handler; the flag is reset afterwards so
                    // later presses are intercepted again.
                    onBackPressedDispatcher?.onBackPressed()
                    backPressHandled = false
                }
            }
        }
    }
    // Active only while no back press is in progress; see backPressHandled.
    BackHandler(enabled = !backPressHandled) {
        onBackPressed()
    }

    // Shown while the store flag is set. The positive button only closes the modal and re-enables
    // back handling, so the user stays in the game. The negative button closes the modal and
    // carries out the stored close reason.
    if (state.showUserConfirmationForPoker) {
        ConfirmationModal(
            title = stringResource(R.string.poker_close_alert_heading),
            message = stringResource(R.string.poker_close_alert_description),
            positiveButtonText = stringResource(R.string.poker_button_close_accept),
            negativeButtonText = stringResource(R.string.poker_button_close_decline),
            onPositive = {
                gameViewDispatch(GameViewActions.DismissUserConfirmationModal)
                backPressHandled = false
            },
            onNegative = {
                gameViewDispatch(GameViewActions.DismissUserConfirmationModal)
                if (state.pokerCloseModel.reason == ClosePokerReason.DEFAULT) {
                    // Passes the current backPressHandled value: true when the modal came from a
                    // back press, which leads to dismissal and a back press, and false when it
                    // came from the close button, which calls onCloseButtonClicked instead.
                    handleDefaultCloseReason(
                        gameViewDispatch,
                        coroutineScope,
                        onBackPressedDispatcher,
                        backPressHandled,
                        localState,
                    ) { backPressHandled = it }
                } else {
                    // For deep link, new web view and promo reasons, the link stored with the
                    // close model is opened as an external link.
                    handleNonDefaultCloseReason(
                        gameViewDispatch,
                        state.pokerCloseModel.link
                    )
                }
            })
    }

    Box {
        // The expanded jackpot toolbars are drawn in the outer Box, above the Column that is
        // pushed down with zIndex -1.
        when (state.toolbarType) {
            ToolbarType.MARKETING_JP_EXPANDED -> ExpandedMarketingJackPotToolbar(
                state = state
            )

            ToolbarType.PC_JP_EXPANDED -> ExpandedPCJPToolbar(state = state)
            else -> {}
        }

        // zIndex -1 places the Column under its Box siblings; it is blurred and tinted while the
        // jackpot error modal is visible.
        Column(
            modifier = Modifier
                .zIndex(-1f)
                .blurBackground(
                    state.jackpotErrorModalData?.isJackpotErrorModalVisible ?: false
                )
        ) {
            // No toolbar is drawn until the store has a playable game.
            if (state.playableGame != null) {
                when (state.toolbarType) {
                    ToolbarType.CASH_AND_DEMO -> {
                        // The header toggle appears only when multi jackpot is enabled for this
                        // screen and the game has matched jackpots; the close button applies the
                        // same poker confirmation rule as the back press.
                        GameWebViewCashAndDemoToolbar(
                            showMultiJackpotHeaderToggle = localState.isMultiJackpotEnabled && gameHasMatchedJackpots,
                            isMultiJackpotHeaderVisible = shouldShowMultiJackpotHeader,
                            hasJackpotWins = hasMultiJackpotWins,
                            onCloseButtonClicked = {
                                if ((game?.isElectricPoker() == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker() == true && localState.isMultiJackpotEnabled)) {
                                    // Launch poker close confirmation modal if back button pressed in a poker game
                                    gameViewDispatch(GameViewActions.ShowUserConfirmationModalForPoker())
                                } else {
                                    localState.onCloseButtonClicked()
                                }
                            },
                            onInGameDepositButtonClicked = {
                                game?.let {
                                    // Deposit clicks are dropped while the game lookup is null,
                                    // because the action needs a non-null game.
                                    gameDispatch(
                                        GameViewActions.HandleInGameDepositButtonClick(
                                            it,
                                            jackpot,
                                            "Deposit button tapped"
                                        )
                                    )
                                }
                            },
                            onMultiJackpotHeaderToggleClicked = {
                                if (hasMultiJackpotWins && isMultiJackpotHeaderHidden) {
                                    // Click handling has three cases. With wins and a hidden
                                    // header, the jackpot list expands. With any opted-in jackpot,
                                    // the error banner shows because the header cannot be closed.
                                    // Otherwise the hidden flag is flipped and stored. Example: 0
                                    // opted in with toggle false means
                                    // shouldShowMultiJackpotHeader is true, so isHidden = true.
                                    gameViewDispatch(
                                        GameViewActions.ToggleMultiJackpotListViewExpand
                                    )
                                } else if (optedInMultiJackpotsCount > 0) {
                                    shouldShowMultiJPHeaderError = true
                                } else {
                                    multiJackpotDispatch(
                                        MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden(
                                            isHidden = shouldShowMultiJackpotHeader,
                                            shouldStoreValue = true
                                        )
                                    )
                                }
                            },
                            isMultiJackpotEnabled = localState.isMultiJackpotEnabled
                        )
                    }

                    // MARKETING_JP_EXPANDED also draws the non-expanded bar here; its expanded
                    // form is drawn separately in the outer Box.
                    ToolbarType.MARKETING_JP, ToolbarType.MARKETING_JP_EXPANDED -> {
                        NonExpandedMarketingJackpotToolbar(
                            state = state,
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onIngameDepositButtonClicked = {
                                game?.let {
                                    gameDispatch(
                                        GameViewActions.HandleInGameDepositButtonClick(
                                            it,
                                            jackpot,
                                            "Deposit button tapped"
                                        )
                                    )
                                }
                            }
                        )
                    }

                    // Same pattern for the PC jackpot toolbar: the expanded type keeps this bar
                    // and adds the expanded one above it.
                    ToolbarType.PC_JP, ToolbarType.PC_JP_EXPANDED -> {
                        NonExpandedPCJPToolbar(
                            state = state,
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onInGameDepositButtonClicked = {
                                game?.let {
                                    gameDispatch(
                                        GameViewActions.HandleInGameDepositButtonClick(
                                            it,
                                            jackpot,
                                            "Deposit button tapped"
                                        )
                                    )
                                }
                            }
                        )
                    }

                    ToolbarType.CASINO_CREDITS -> {
                        // The free-credits toolbar offers only a close action and no deposit
                        // button.
                        GameWebViewFreeCreditsToolbar(onCloseButtonClicked = localState.onCloseButtonClicked)
                    }

                    ToolbarType.JP_UNAVAILABLE -> {
                        // JP_UNAVAILABLE is also forced while the jackpot error modal is visible;
                        // see the effect further down.
                        GameWebViewJackpotUnavailableToolbar(
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onInGameDepositButtonClicked = {
                                game?.let {
                                    gameDispatch(
                                        GameViewActions.HandleInGameDepositButtonClick(
                                            it,
                                            jackpot,
                                            "Deposit button tapped"
                                        )
                                    )
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }

            // show jackpot ended modal
            GameJackpotEndedDialog(
                state, state.jackpotName
                    ?: stringResource(R.string.jackpot_ended_dialog_default_jp_name)
            )

            // The expanded jackpot list is placed before the zIndex -1 Column, so it overlays the
            // header and the web view.
            Box {
                if (isMultiJackpotEnabled && isMultiJackpotListViewExpanded) {
                    state.playableGame?.game?.guid?.let { gameId ->
                        JackpotHeaderExpandedView(gameId)
                    }
                }

                Column(modifier = Modifier.zIndex(-1f)) {
                    if (isMultiJackpotEnabled) {
                        // The header animates in and out with shouldShowMultiJackpotHeader. It is
                        // interactive only in Jackpot or Cash play mode, and only once the store
                        // has a client session id other than "".
                        AnimatedVisibility(visible = shouldShowMultiJackpotHeader) {
                            state.playableGame?.game?.guid?.let { gameId ->
                                JackpotHeaderView(
                                    gameId,
                                    isEnabled = (state.playMode == PlayMode.Jackpot || state.playMode == PlayMode.Cash) && publicClientSessionId != ""
                                )
                            }
                        }
                    }

                    // Nothing below is composed until the store has a launch URL. Unit as the key
                    // makes onLaunched run once each time this branch enters composition.
                    state.launchUrl?.let { url ->
                        LaunchedEffect(Unit) { localState.onLaunched() }
                        // True in Compose previews, where a gray placeholder with the URL and the
                        // debug view replaces the real WebView.
                        if (LocalInspectionMode.current) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.DarkGray)
                            ) {
                                DebugView()
                                Text(
                                    text = "WebView Content: $url",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(12.dp)
                                        .align(Alignment.Center),
                                    textAlign = TextAlign.Center,
                                    style = titleTextStyle
                                )
                            }
                        } else {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    // Close the header on any touch without consuming the event
                                    .pointerInteropFilter {
                                        // pointerInteropFilter sees every MotionEvent, including
                                        // moves, so CloseHeader is dispatched repeatedly during a
                                        // single gesture; returning false passes each event on to
                                        // the web view.
                                        gameViewDispatch(GameViewActions.CloseHeader)
                                        false
                                    }
                                    .offset(y = windowHeight)
                            ) {
                                // The game type picks the web view setup: Evo wraps the URL in an
                                // iframe page, casino hub injects its client script, and other
                                // games use the poker or default configuration.
                                when (gameType) {
                                    GameType.EVO_LIVE_GAME -> {
                                        // Built again on each recomposition; its handlers report
                                        // table switches and errors through gameViewDispatch.
                                        val dkWebViewConfiguration = createDKWebViewConfigurationForEvoLiveDealerGame(
                                            url, gameViewDispatch
                                        )
                                        // Injects the Evo client API script so the page can post
                                        // the EVO_* messages that the configuration's handlers
                                        // receive.
                                        val injectableScripts = listOf(
                                            InjectableScript(evoClientApiScript)
                                        )
                                        val htmlContent =
                                            """
                                <html>
                                <head><meta name="viewport" content="width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,viewport-fit=cover"></head>
                                    <body height: 100%; width: 100%>
                                        <iframe src=" $url " title="Evolution"; id="evo-iframe"; style="position:fixed; top:0; left:0; bottom:0; right:0; width:100%; height:100%;
                                            border:none; margin:0; padding:0; overflow:hidden; z-index:999999;">   
                                        </iframe>
                                    </body>
                                </html>
                                """.trimIndent()
                                        WebViewWrapper(
                                            returnToLobbyClicked = localState.onReturnToLobby,
                                            configuration = dkWebViewConfiguration,
                                            injectableScripts = injectableScripts,
                                            customHtmlContent = htmlContent,
                                            setWebView = localState.setWebView
                                        )
                                    }

                                    GameType.CASINO_HUB_GAME -> {
                                        // This builder is itself composable because it subscribes
                                        // to the client session id; it receives the current state
                                        // and scope so its handlers can act on table changes.
                                        val dkWebViewConfiguration =
                                            createDKWebViewConfigurationForCasinoHubGame(
                                                url = url,
                                                gameViewDispatch = gameViewDispatch,
                                                multiJackpotDispatch = multiJackpotDispatch,
                                                state = state, // Pass the current state
                                                scope = coroutineScope,
                                                isMultiJackpotEnabled = isMultiJackpotEnabled
                                            )

                                        val injectableScripts = listOf(
                                            InjectableScript(casinoHubClientApiScript)
                                        )
                                        WebViewWrapper(
                                            returnToLobbyClicked = localState.onReturnToLobby,
                                            configuration = dkWebViewConfiguration,
                                            injectableScripts = injectableScripts,
                                            setWebView = localState.setWebView
                                        )
                                    }

                                    else -> {
                                        // The same poker rule as the back press picks the poker
                                        // configuration, which adds native handlers for corrective
                                        // actions, exits, promos and quick deposit.
                                        if ((game?.isElectricPoker() == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker() == true && localState.isMultiJackpotEnabled)) {
                                            val dkWebViewConfiguration =
                                                createElectricPokerWebViewConfiguration(
                                                    url = url,
                                                    host = appHost,
                                                    context = context,
                                                    gameViewDispatch = gameViewDispatch,
                                                    game = game,
                                                    jackpot = jackpot,
                                                    initiatePokerCorrectiveActions = localState.initiatePokerCorrectiveActions
                                                )
                                            WebViewWrapper(
                                                returnToLobbyClicked = localState.onReturnToLobby,
                                                configuration = dkWebViewConfiguration,
                                                setWebView = localState.setWebView
                                            )
                                        } else {
                                            // Non-poker, non-live games get a plain configuration
                                            // with cookie sync and no message handlers.
                                            WebViewWrapper(
                                                returnToLobbyClicked = localState.onReturnToLobby,
                                                configuration = createDefaultConfiguration(url, appHost),
                                                setWebView = localState.setWebView
                                            )
                                        }
                                    }
                                }

                                // Drawn after the web view in the same Box, so the debug view and
                                // both snackbar hosts appear above the game.
                                DebugView()

                                // The model receives these two hosts in GameView; this is where
                                // their snackbars are shown, at the top and bottom of the web view
                                // area.
                                PositionableSnackbarHost(
                                    snackbarHostState = topSnackbarHostState,
                                    modifier = Modifier.padding(vertical = 12.dp),
                                    alignment = Alignment.TopCenter
                                ) { snackbarData -> Snackbar(snackbarData = snackbarData) }
                                PositionableSnackbarHost(
                                    snackbarHostState = bottomSnackbarHostState,
                                    modifier = Modifier.padding(vertical = 12.dp),
                                    alignment = Alignment.BottomCenter
                                ) { snackbarData -> Snackbar(snackbarData = snackbarData) }
                            }
                        }
                    }
                }
            }
        }

        // Update jackpot type when jackpot info is received
        LaunchedEffect(jackpot) {
            // Runs on first composition and whenever the jackpot lookup changes. Casino hub games
            // are skipped, and so is a null game, because null == false is false.
            if (game?.isCasinoHubGame() == false) {
                gameViewDispatch(
                    GameViewActions.UpdateJackpotType(
                        JackpotType.fromGameData(
                            game,
                            jackpot
                        )
                    )
                )
            }
        }

        // Jackpot Err Modal
        if (state.jackpotErrorModalData?.isJackpotErrorModalVisible == true) {
            // Null when the modal data has no description or the description has no string id; the
            // modal then gets a null text.
            val title = state.jackpotErrorModalData?.jackpotErrorModalDescription?.stringId?.let {
                stringResource(
                    id = it
                )
            }
            // Pinned again whenever something else changes the toolbar while the modal shows.
            LaunchedEffect(state.toolbarType) {
                // The check stops the effect from dispatching again once the type is already
                // JP_UNAVAILABLE, so the pin does not loop.
                if (state.toolbarType != ToolbarType.JP_UNAVAILABLE) {
                    gameViewDispatch(GameViewActions.UpdateToolbarType(ToolbarType.JP_UNAVAILABLE))
                }
            }
            // Dismissing clears the modal data, which also ends the toolbar pin above; returning
            // to the lobby reuses the close-button action.
            GameViewJackpotErrorModal(
                errorDescriptionText = title,
                onDismiss = {
                    gameViewDispatch(GameViewActions.UpdateJackpotErrorModalData(false, null))
                },
                onReturnToLobby = {
                    localState.onCloseButtonClicked.invoke()
                }
            )
        }

        // JP win message
        val jackpotSnackbarHostState = remember { SnackbarHostState() }
        // Keyed on the message, so a new message cancels any snackbar still showing and starts a
        // long one. showSnackbar suspends until the snackbar closes, and only a Dismissed result,
        // from timeout or swipe, reports JackpotWinDismissed.
        LaunchedEffect(otherUserWonJackpotMessage) {
            otherUserWonJackpotMessage?.let { message ->
                val result = jackpotSnackbarHostState.showSnackbar(
                    message = message,
                    duration = SnackbarDuration.Long
                )

                if (result == SnackbarResult.Dismissed) {
                    gameDispatch(GameViewActions.JackpotWinDismissed)
                }
            }
        }

        PositionableSnackbarHost(
            snackbarHostState = jackpotSnackbarHostState,
            modifier = Modifier.padding(vertical = 22.dp),
            alignment = Alignment.TopCenter
        ) { snackbarData -> Snackbar(snackbarData = snackbarData) }

        // Used when multi jackpot is on but win animations are off: wins are announced with a
        // plain snackbar instead of the animated banner.
        if (isMultiJackpotEnabled && !winAnimationsEnabled) {
            val multiSnackbarHostState = remember { SnackbarHostState() }
            // Resolved outside the effect because stringResource can only be called during
            // composition.
            val youWinMessage = stringResource(id = R.string.regular_you_won_list_view)
            // Restarts whenever the wins list changes, and shows a snackbar only when the new list
            // is not empty.
            LaunchedEffect(multiJPWinsForCurrentGameAndUser) {
                if (multiJPWinsForCurrentGameAndUser.isNotEmpty()) {
                    multiSnackbarHostState.showSnackbar(
                        message = youWinMessage,
                        duration = SnackbarDuration.Long
                    )
                }
            }

            PositionableSnackbarHost(
                snackbarHostState = multiSnackbarHostState,
                modifier = Modifier.padding(vertical = 22.dp),
                alignment = Alignment.TopCenter
            ) { snackbarData -> Snackbar(snackbarData = snackbarData) }
        }

        // All four conditions must hold for the animated banner. It hides while the full-screen
        // win is showing. When the list has no most recent win, the banner flag is cleared by a
        // one-time effect instead.
        if (isMultiJackpotEnabled && winAnimationsEnabled && showMultiJackpotWin && multiJPWinsForCurrentGameAndUser.isNotEmpty()) {
            mostRecentMultiJPWin?.let { jackpotWon ->
                JackpotWonBannerV2(
                    gameId = game?.guid,
                    amount = jackpotWon.amount,
                    size = jackpotWon.size,
                    currencyFormat = jackpotWon.currencyFormat,
                    isVisible = !showFullScreenWin,
                    onOpenClicked = {
                        multiJackpotDispatch(MultiJackpotDataActions.SetShowFullScreenWin(showFullScreenWin = true))
                    },
                    onReviewClicked = {
                        multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
                        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
                    }
                )
            } ?: LaunchedEffect(Unit) { multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner) }
        } else {
            // Otherwise the banner for a single jackpot win is shown whenever the store holds win
            // data.
            jackpotWonData?.let { jw ->
                JackpotWonBanner(
                    amount = jw.amount,
                    potName = jw.potName,
                    currencyFormat = jw.currencyFormat
                )
            }
        }

        // Unhide the multi jackpot header on first composition if it should be shown
        LaunchedEffect(Unit) {
            // Unit as the key means the header decision made at first composition is applied once;
            // later changes go through the toggle click handler.
            if (shouldShowMultiJackpotHeader) {
                multiJackpotDispatch(
                    MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden(false)
                )
            }
        }

        // Unable to close header error message
        AnimatedVisibility(
            visible = shouldShowMultiJPHeaderError,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shown after a toggle click is refused because jackpots are opted in; its
            // call-to-action only hides it again.
            JackpotErrorMessage(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                errorMessage = stringResource(id = R.string.jackpot_error_unable_to_close_header),
                errorIcon = R.drawable.warningcircle,
                ctaAction = {
                    shouldShowMultiJPHeaderError = false
                }
            )
        }

        // Full screen win
        AnimatedVisibility(
            visible = showFullScreenWin && mostRecentMultiJPWin != null,
            enter = fadeIn(),
            exit = ExitTransition.None
        ) {
            // The callbacks are method references on small wrapper objects that hold the
            // dispatchers. If no recent win is left, the banner flag is cleared directly instead.
            mostRecentMultiJPWin?.let { jackpotWon ->
                FullScreenJackpotWin(
                    jackpotWon = jackpotWon,
                    requestPortraitOrientation = DispatchPortraitOrientation(gameViewDispatch)::invoke,
                    requestInitialOrientation = DispatchInitialGameOrientation(gameViewDispatch)::invoke,
                    onBackClicked = HideMultiJackpotFullScreenWin(multiJackpotDispatch)::invoke,
                    onReviewClicked = DismissMultiJackpotBanner(multiJackpotDispatch, gameViewDispatch)::invoke,
                    modifier = Modifier.fillMaxSize()
                )
            } ?: multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
        }
    }
}


/**
 * Default TextStyle used for the preview placeholder text.
 */
private val titleTextStyle = TextStyle()

/**
 * Preview wrapper: the jackpot list store returns its initial state for every action.
 */
@Composable
private fun GameViewPreviewMarketingJackpot() {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            GameViewStoreProviderPreview()
        },
    )
}

/**
 * Same preview store setup as above, around the expanded marketing jackpot toolbar preview.
 */
@Composable
private fun GameViewPreviewMarketingJackpotExpanded() {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            ExpandedMarketingJackpotToolbarPreview()
        },
    )
}

/**
 * Same preview store setup again, around the default game view store provider preview.
 */
@Composable
private fun GamveViewPreview() {
    StoreProvider(
        LocalJackpotListViewStore,
        createStore({ state, _ -> state }, JackpotListViewState()),
        content = {
            GameViewDefaultStoreProviderPreview()
        },
    )
}

@Composable
private fun OtherUserWonJPSnackbar() {
    // A fixed SnackbarData with no-op dismiss and action, enough for SnackbarIconView to render a
    // sample message in preview.
    val data = object : SnackbarData {
        override val visuals: SnackbarVisuals = object : SnackbarVisuals {
            override val message = "\$10.00 / AABBCC"
            override val actionLabel: String? = null
            override val withDismissAction: Boolean = false
            override val duration: SnackbarDuration = SnackbarDuration.Short
        }

        override fun dismiss() {}
        override fun performAction() {}
    }
    SnackbarIconView(
        data = data,
        leadingIcon = {
            Icon(imageVector = Icons.Filled.Star, contentDescription = null)
        },
    )
}

@Composable
fun PreviewGameDataStoreProvider(
    content: @Composable () -> Unit,
) {
    // One sample game keyed by guid; its jackpot id is taken from jackpot, so looking up the
    // game's jackpot in the map below finds an entry.
    val games = ConcurrentHashMap(
        listOf(
            Game(
                "1",
                "Test Game 1",
                "Slot",
                10.0,
                "https://casino.example/static/games/sample/05a0cfbc-f9ac-4b68-81a0-2a9278bc948c/baseballsquare.png",
                jackpot.id,
                null,
                false,
                "",
                "0.0",
                "500",
                "",
            ),
        ).associateBy { it.guid }
    )
    // The same jackpot is keyed by its id so the game above resolves to it through
    // jpIdToJalvoLiaJackpotMap.
    val jackpots = ConcurrentHashMap(
        listOf(
            jackpot,
        ).associateBy { it.id ?: "" }
    )

    // The reducer returns the state unchanged, so previews always see these two maps.
    StoreProvider(
        LocalGameDataStore,
        createStore({ state, _ -> state }, GameDataState(
            jpIdToJalvoLiaJackpotMap = jackpots,
            gameGuidToGameMap = games,
        )),
        content = content,
    )
}

@Composable
fun PreviewGameViewStoreProvider(
    gameViewState: GameViewState = GameViewState(),
    content: @Composable () -> Unit,
) {
    // Takes the game view state as a parameter so each preview can fix toolbar type, play mode and
    // other fields up front.
    StoreProvider(
        LocalGameViewStore,
        createStore({ state, _ -> state }, gameViewState),
        content = content,
    )
}

@Composable
fun PreviewMultiJackpotStoreProvider(
    multiJPState: MultiJackpotState = MultiJackpotState(),
    content: @Composable () -> Unit,
) {
    StoreProvider(
        LocalMultiJackpotStore,
        // Previews never change the state, so the reducer hands it back unchanged.
        createStore({ state, _ -> state }, initialState = multiJPState),
        content
    )
}

/**
 * Nesting order: game data store outermost, then game view, then multi jackpot around the content,
 * which covers every store GameViewContent reads except the jackpot list store.
 */
@Composable
fun PreviewGameViewStoreProviders(
    gameViewState: GameViewState = GameViewState(),
    multiJPState: MultiJackpotState = MultiJackpotState(),
    content: @Composable () -> Unit,
) {
    PreviewGameDataStoreProvider {
        PreviewGameViewStoreProvider(gameViewState) {
            PreviewMultiJackpotStoreProvider(multiJPState, content)
        }
    }
}

/**
 * Adapts this screen's callbacks to the library WebViewWrapper. The returned Boolean of
 * returnToLobbyClicked becomes the result of URL interception for each request.
 */
@Composable
private fun WebViewWrapper(
    returnToLobbyClicked: (Uri) -> Boolean,
    configuration: DKWebViewConfiguration,
    injectableScripts: List<InjectableScript> = emptyList(),
    customHtmlContent: String? = null,
    setWebView: (WebView) -> Unit,
) {
    val backgroundModifier = Modifier.fillMaxSize()
    // Remembered per setWebView instance, so the library sees a stable lambda until the callback
    // itself changes.
    val onWebViewCreated = remember(setWebView) {
        { webView: WebView -> setWebView(webView) }
    }
    // Only the request URL is passed on; the WebView argument is ignored.
    val onInterceptUrlRequest = remember(returnToLobbyClicked) {
        { _: WebView, request: WebResourceRequest ->
            returnToLobbyClicked(request.url)
        }
    }
    WebViewWrapper(
        configuration,
        false,
        backgroundModifier,
        null,
        onWebViewCreated,
        onInterceptUrlRequest,
        { false },
        injectableScripts = injectableScripts,
        customHtmlContent = customHtmlContent,
    )
}

/**
 * With the flag set, adds a 50dp blur on both axes plus the bottom sheet background color;
 * otherwise it returns the receiver unchanged.
 */
fun Modifier.blurBackground(
    isJackpotErrorModalVisible: Boolean = false
): Modifier = if (isJackpotErrorModalVisible) {
    val blurRadius = 50f
    this.then(
        Modifier.blur(blurRadius.dp, blurRadius.dp).background(
            bottomSheetBackgroundOpacity
        )
    )
} else this

/**
 * Registers handlers for the casino hub client messages. Errors are tracked. Joining a table
 * triggers a live dealer table switch. Leaving a table resets the game to cash play, and the multi
 * jackpot path also hides the header.
 */
@Composable
private fun createDKWebViewConfigurationForCasinoHubGame(
    url: String,
    gameViewDispatch: (Action) -> Unit,
    multiJackpotDispatch: (Action) -> Unit,
    state: GameViewState,
    scope: CoroutineScope,
    isMultiJackpotEnabled: Boolean = false
): DKWebViewConfiguration {

    // Holds the State object rather than its value, so the left-table handler reads the session id
    // current when the message arrives.
    val clientSessionIdState = rememberSelectedState(
        LocalGameViewStore,
        { it.publicClientSessionId },
        scope
    )

    return DKWebViewConfiguration(
        url = url,
        appHost = DKMobileBaseAppHost.preview(),
        webViewBridgeConfiguration = WebViewBridgeConfiguration(),
        messageDispatcher = WebMessageDispatcher().apply {

            // A null error message is tracked as empty text.
            addHandler(
                "CasinoHub_Track_Error",
                CasinoHubClientCallbackEvents.CasinoHubTrackError::class.java
            ) { callback ->
                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventName = "CasinoHubClientApiEvent",
                        context = "CasinoHubAPIClientError",
                        message = callback.message ?: ""
                    )
                )
            }
            // Null arguments are tracked as an error, but the table switch is still dispatched,
            // with a null hub game id.
            addHandler(
                "CasinoHub_Player_Joined_Table",
                CasinoHubClientCallbackEvents.CasinoHubPlayerJoinedTable::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventName = "CasinoHubClientApiEvent",
                            context = "CasinoHubAPIClientError",
                            message = "casino.hub.player.joined.table Event Received with null event args"
                        )
                    )
                }

                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventName = "CasinoHubClientApiEvent",
                        context = "CasinoHub",
                        message = "casino.hub.player.joined.table Event Received indicating user has joined a new table"
                    )
                )
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        primaryProviderGameId = callback.args?.hubGameId
                    )
                )
            }
            addHandler(
                "CasinoHub_Player_Left_Table",
                CasinoHubClientCallbackEvents.CasinoHubPlayerLeftTable::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventName = "CasinoHubClientApiEvent",
                            context = "CasinoHubAPIClientError",
                            message = "casino.hub.player.left.table Event Received with null event args"
                        )
                    )
                }
                // With multi jackpot, the game is copied with cleared ids, the header is hidden,
                // and ChangePlayModeV2 is sent with the latest session id and the current play
                // mode, falling back to Cash.
                if (isMultiJackpotEnabled) {
                    gameViewDispatch(
                        GameViewActions.UpdateGameOnLiveDealerTableSwitch(
                            state.playableGame?.game?.copy("", providerGameId = ""),
                            null,
                            PlayMode.Cash
                        )
                    )

                    multiJackpotDispatch(
                        MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden(
                            isHidden = true
                        )
                    )

                    gameViewDispatch(
                        GameViewActions.ChangePlayModeV2(
                            clientSessionIdState.value,
                            state.playMode ?: PlayMode.Cash,
                            ""
                        )
                    )
                } else {
                    // Without multi jackpot, the provider game id is cleared and the play mode
                    // changes from its original value to Cash.
                    gameViewDispatch(
                        GameViewActions.UpdateGameOnLiveDealerTableSwitch(
                            state.playableGame?.game?.copy(providerGameId = ""),
                            null,
                            PlayMode.Cash
                        )
                    )
                    gameViewDispatch(
                        GameViewActions.ChangePlayMode(
                            originalPlayMode = state.playMode,
                            newPlayMode = PlayMode.Cash,
                            game = state.playableGame?.game
                        )
                    )
                }
            }
            // Registered with an empty body, so debug log messages have no effect here.
            addHandler(
                "CasinoHub_Debug_Log",
                CasinoHubClientCallbackEvents.CasinoHubDebugLog::class.java
            ) { }
        },
        javascriptBridgePolicy = Custom { true },
        enableDomStorage = true
    )
}

/**
 * Evo setup: errors are tracked, and both the ready and lifecycle messages dispatch a table switch
 * with tableId as the primary id and virtualTableId as the backup.
 */
private fun createDKWebViewConfigurationForEvoLiveDealerGame(
    url: String,
    gameViewDispatch: (Action) -> Unit
): DKWebViewConfiguration {
    return DKWebViewConfiguration(
        url = url,
        appHost = DKMobileBaseAppHost.preview(),
        webViewBridgeConfiguration = WebViewBridgeConfiguration(),
        messageDispatcher = WebMessageDispatcher().apply {
            addHandler(
                "EVO_TRACK_ERROR",
                EvoClientCallbackEvents.EvoTrackError::class.java
            ) { callback ->
                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventName = "EvoClientApiEvent",
                        context = "EVO API Error",
                        message = callback.message ?: ""
                    )
                )
            }
            // Null arguments are tracked first; the switch is still dispatched, with null ids.
            addHandler(
                "EVO_APPLICATION_READY",
                EvoClientCallbackEvents.EvoApplicationReady::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventName = "EvoClientApiEvent",
                            context = "EvoAPIClientError",
                            message = "EVO_APPLICATION_READY Event Received with null event args"
                        )
                    )
                }
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        primaryProviderGameId = callback.args?.tableId,
                        backupProviderGameId = callback.args?.virtualTableId
                    )
                )

                gameViewDispatch(
                    GameViewActions.TrackProviderEvent(
                        eventName = "EvoClientApiEvent",
                        context = "Evo",
                        message = "EVO_APPLICATION_READY Event Received indicating user has joined a new table"
                    )
                )
            }
            // Sends the same table switch as the ready message on every lifecycle message.
            addHandler(
                "EVO_GAME_LIFECYCLE",
                EvoClientCallbackEvents.EvoGameLifeCycle::class.java
            ) { callback ->
                if (callback.args == null) {
                    gameViewDispatch(
                        GameViewActions.TrackProviderEvent(
                            eventName = "EvoClientApiEvent",
                            context = "EvoAPIClientError",
                            message = "EVO_APPLICATION_READY Event Received with null event args"
                        )
                    )
                }
                gameViewDispatch(
                    GameViewActions.HandleLiveDealerTableSwitch(
                        primaryProviderGameId = callback.args?.tableId,
                        backupProviderGameId = callback.args?.virtualTableId
                    )
                )
            }
            addHandler(
                "EVO_DEBUG_LOG",
                EvoClientCallbackEvents.EvoDebugLog::class.java
            ) { }
        },
        javascriptBridgePolicy = Custom { true },
        enableDomStorage = true
    )
}

/**
 * A null host falls back to DKMobileBaseAppHost.preview(); cookies are synced and DOM storage is
 * enabled.
 */
fun createDefaultConfiguration(
    url: String,
    host: DKMobileBaseAppHost?
): DKWebViewConfiguration {
    return DKWebViewConfiguration(
        url = url,
        appHost = host ?: DKMobileBaseAppHost.preview(),
        webViewBridgeConfiguration = WebViewBridgeConfiguration(),
        messageDispatcher = WebMessageDispatcher(),
        javascriptBridgePolicy = Custom { true },
        cookieSyncBehavior = WebCookieManagerSync(),
        enableDomStorage = true
    )
}

/**
 * Poker setup: bridge messages either start corrective actions, open the confirmation modal with a
 * close reason and a link, or start a deposit. None of them navigates directly.
 */
fun createElectricPokerWebViewConfiguration(
    url: String,
    host: DKMobileBaseAppHost?,
    context: Context,
    gameViewDispatch: (Action) -> Unit,
    game: Game?,
    jackpot: JalvoLiaJackpot?,
    initiatePokerCorrectiveActions: (List<String>, String, ComponentActivity) -> Unit,
): DKWebViewConfiguration {
    // Shadows the parameter with a non-null host, so the handlers below can read deepLinkPrefix.
    val host = host ?: DKMobileBaseAppHost.preview()

    val messageDispatcher =
        WebMessageDispatcher().apply {
            // The payload is a comma-separated list, e.g. "a,b" becomes ["a", "b"]. The cast
            // throws if the context is not a ComponentActivity.
            addHandler(
                messageName = "NATIVE_CORRECTIVE_ACTIONS",
                targetClass = String::class.java,
            ) { correctiveActions ->
                initiatePokerCorrectiveActions(
                    correctiveActions.split(","),
                    "JalvoliaPoker",
                    context as ComponentActivity,
                )
            }

            addHandler(
                messageName = "EXIT_POKER",
                targetClass = PokerPayloads.ExitPoker::class.java,
            ) { exitPokerPayload ->
                when (exitPokerPayload.reason) {
                    PokerPayloads.ExitPoker.PokerExitReason.OPEN_NEW_WEBVIEW -> {
                        gameViewDispatch(
                            GameViewActions.ShowUserConfirmationModalForPoker(
                                reason = ClosePokerReason.OPEN_NEW_WEBVIEW,
                                link = exitPokerPayload.url,
                            ),
                        )
                    }
                    PokerPayloads.ExitPoker.PokerExitReason.DEEPLINK -> {
                        // Deep links are prefixed with the host's deep link prefix before being
                        // stored as the modal's link.
                        val url =
                            ComposeStringUtils.concatStrings(
                                host.deepLinkPrefix,
                                exitPokerPayload.url,
                            )

                        gameViewDispatch(
                            GameViewActions.ShowUserConfirmationModalForPoker(
                                reason = ClosePokerReason.DEEPLINK,
                                link = url,
                            ),
                        )
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }

            // Redirect buttons and promotion opt-ins both use PROMO_CLICK with the mobile redirect
            // link, so the modal's negative button opens that link.
            addHandler(
                messageName = "BUTTON_REDIRECT",
                targetClass = PokerPayloads.ButtonRedirect::class.java,
            ) { buttonRedirectPayload ->
                gameViewDispatch(
                    GameViewActions.ShowUserConfirmationModalForPoker(
                        reason = ClosePokerReason.PROMO_CLICK,
                        link = buttonRedirectPayload.mobileRedirectLink,
                    ),
                )
            }

            addHandler(
                messageName = "PROMOTION_OPTED_IN",
                targetClass = PokerPayloads.PromotionOptedIn::class.java,
            ) { promotionOptedInPayload ->
                gameViewDispatch(
                    GameViewActions.ShowUserConfirmationModalForPoker(
                        reason = ClosePokerReason.PROMO_CLICK,
                        link = promotionOptedInPayload.mobileRedirectLink,
                    ),
                )
            }

            // The payload is ignored; the deposit is dispatched only when a game is known.
            addHandler(
                messageName = "QUICK_DEPOSIT",
                targetClass = PokerPayloads.QuickDeposit::class.java,
            ) { _ ->
                if (game != null) {
                    gameViewDispatch(
                        GameViewActions.HandleInGameDepositButtonClick(
                            game,
                            jackpot,
                            "Insufficient funds for poker registration",
                        ),
                    )
                }
            }
        }

    val extraJavascriptInterfaces = WebViewBridgeConfiguration()

    // Positional arguments, in order: URL, host, bridge configuration, message dispatcher, bridge
    // policy, cookie sync, and DOM storage enabled.
    return DKWebViewConfiguration(
        url,
        host,
        extraJavascriptInterfaces,
        messageDispatcher,
        Custom { true },
        WebCookieManagerSync(),
        true,
    )
}


/**
 * closeReasonHandled is true when a back press opened the modal: the game is dismissed, a back
 * press follows after the next frame, and the caller's flag is reset. When it is false, the close
 * button path is used instead.
 */
fun handleDefaultCloseReason(
    gameViewDispatch: (Action) -> Unit,
    coroutineScope: CoroutineScope,
    onBackPressedDispatcher: OnBackPressedDispatcher?,
    closeReasonHandled: Boolean,
    localState: GameViewLocalState,
    resetBackPressHandled: (Boolean) -> Unit,
) {
    if (closeReasonHandled) {
        gameViewDispatch(GameViewActions.GameDismissed)

        // Go back only after the next frame has been drawn.
        coroutineScope.launch {
            awaitFrame()
            onBackPressedDispatcher?.onBackPressed()
            resetBackPressHandled(false)
        }
    } else {
        localState.onCloseButtonClicked()
    }
}

/**
 * Any close reason other than DEFAULT opens its link as an external link from poker.
 */
fun handleNonDefaultCloseReason(
    gameViewDispatch: (Action) -> Unit,
    link: String,
) {
    gameViewDispatch(GameViewActions.OpenExternalLinkFromPoker(link))
}

/**
 * Returns a state with the negative keyboard height in dp while the keyboard covers more than 15%
 * of the root height, and 0.dp otherwise. Example: root 2400px, visible bottom 1400px, nav bar
 * 100px gives 900px > 360px, so -900px, which is -300dp at density 3.
 */
@Composable
fun offsetOnKeyboardShown(): State<Dp> {
    val keyboardOffset: MutableState<Dp> = remember { mutableStateOf(0.dp) }
    val rootView = LocalView.current
    val density = LocalDensity.current
    val rootViewTreeObserver = rootView.viewTreeObserver
    // Keyed on the tree observer, so the listener is registered again if the observer changes and
    // is removed on dispose.
    DisposableEffect(rootViewTreeObserver) {
        val keyboardLayoutListener =
            ViewTreeObserver.OnGlobalLayoutListener {
                val rect = Rect()
                rootView.getWindowVisibleDisplayFrame(rect)
                val screenHeight = rootView.rootView.height
                val systemNavBarHeight =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On API 30 and above the navigation bar inset is subtracted; below that
                        // nothing is, so the whole gap under the visible frame counts as keyboard.
                        rootView.rootWindowInsets.getInsets(android.view.WindowInsets.Type.navigationBars()).bottom
                    } else {
                        0
                    }
                val keyboardHeight = screenHeight - rect.bottom - systemNavBarHeight
                // The keyboard counts as shown once it covers more than 15% of the screen.
                val isKeyboardVisible = keyboardHeight > screenHeight * 0.15
                val offsetPx = if (isKeyboardVisible) -keyboardHeight else 0
                keyboardOffset.value = with(density) { offsetPx.toDp() }
            }
        rootViewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)

        onDispose {
            rootViewTreeObserver.removeOnGlobalLayoutListener(keyboardLayoutListener)
        }
    }
    // The MutableState is returned as a read-only State; only the layout listener writes to it.
    return keyboardOffset
}
