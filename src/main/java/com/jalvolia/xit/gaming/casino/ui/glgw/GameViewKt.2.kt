package com.jalvolia.xit.gaming.casino.ui.glgw

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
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
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.middleware.getMultiJackpotHeaderToggleStore
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.gameHasMatchedJackpots
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.selectors.getNumberOptedInJackpotsForGame
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.state.LocalGameDataStore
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

/**
 * The opt-in is required by pointerInteropFilter.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun GameViewContent(
    localState: GameViewLocalState,
    topSnackbarHostState: SnackbarHostState,
    bottomSnackbarHostState: SnackbarHostState
) {
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    // backPressHandled disables the BackHandler below while a back press is being processed, so
    // the press forwarded to the dispatcher is not caught by this handler again. It is reset after
    // the forward returns, after the full-screen win closes, and when the poker modal's positive
    // button is tapped.
    var backPressHandled by remember { mutableStateOf(false) }
    // rememberSaveable keeps the header error visible across configuration changes.
    var shouldShowMultiJPHeaderError by rememberSaveable { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val gameViewDispatch = rememberDispatch(LocalGameViewStore)
    val state by rememberState(LocalGameViewStore)
    val multiJackpotDispatch = rememberDispatch(LocalMultiJackpotStore)
    val windowHeight by offsetOnKeyboardShown()

    // game is null when there is no playable game or its guid has no entry in gameGuidToGameMap.
    // Every later game?. check depends on this.
    val game by rememberSelectedState(
        LocalGameDataStore,
        { it.gameGuidToGameMap[state.playableGame?.game?.guid.orEmpty()] },
        coroutineScope
    )

    val multiJPWinsForCurrentGameAndUser by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.currentUserJackpotWins.winsForGameId(game?.guid.orEmpty()) },
        coroutineScope
    )
    // This is recomputed only when the wins list changes, and is null when mostRecentWin finds no
    // win.
    val mostRecentMultiJPWin by remember(multiJPWinsForCurrentGameAndUser) {
        mutableStateOf(multiJPWinsForCurrentGameAndUser.mostRecentWin())
    }

    val gameType by rememberSelectedState(LocalGameViewStore, { it.gameType }, coroutineScope)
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
        { it.isMultiJackpotEnabled },
        coroutineScope
    )
    val winAnimationsEnabled by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.winAnimationsEnabled },
        coroutineScope
    )
    // A full-screen win needs both the store flag and at least one win for this game and user. The
    // wins list is the one read at this composition.
    val showFullScreenWin by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.showFullScreenWin && multiJPWinsForCurrentGameAndUser.isNotEmpty() },
        coroutineScope
    )
    val showMultiJackpotWin by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.showMultiJackpotWin },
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
    // The header toggle comes from a data store flow and reads false until the first value
    // arrives. Until then shouldShowMultiJackpotHeader is true whatever the opted-in count.
    val multiJackpotHeaderToggle by
        getMultiJackpotHeaderToggleStore(LocalContext.current).data.map { it }
            .collectAsState(initial = false)
    val hasMultiJackpotWins by rememberSelectedState(
        LocalMultiJackpotStore,
        { it.hasMultiJackpotWins },
        coroutineScope
    )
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
    // This dispatches to the same store as gameViewDispatch.
    val gameDispatch = rememberDispatch(LocalGameViewStore)
    // The header is shown when the user has opted into at least one jackpot for this game, or when
    // the toggle is off. For example, count 0 with toggle true hides it, and count 2 with toggle
    // true shows it.
    val shouldShowMultiJackpotHeader = optedInMultiJackpotsCount > 0 || !multiJackpotHeaderToggle

    fun onBackPressed() {
        backPressHandled = true
        // A back press while the full-screen win is visible only closes it. The flag is cleared at
        // once because nothing is forwarded.
        if (showFullScreenWin) {
            // Close the full screen win without navigating away
            multiJackpotDispatch(MultiJackpotDataActions.SetShowFullScreenWin(show = false))
            backPressHandled = false
        } else {
            // A game counts as poker when it is electric poker with multi-jackpot off, or
            // multi-jackpot poker with multi-jackpot on. The same test appears in the toolbar back
            // button and in the web view configuration choice, so all three must change together.
            if ((game?.isElectricPoker == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker == true && localState.isMultiJackpotEnabled)) {
                // Launch poker close confirmation modal if back button pressed in a poker game
                gameViewDispatch(GameViewActions.ShowUserConfirmationModalForPoker())
            } else {
                // GameDismissed is dispatched before the press is forwarded.
                gameViewDispatch(GameViewActions.GameDismissed)
                // If we don't have a poker game in play, navigate away from game view
                coroutineScope.launch {
                    onBackPressedDispatcher?.onBackPressed()
                    backPressHandled = false
                }
            }
        }
    }
    // While backPressHandled is true this handler is disabled and presses go to the next handler
    // in the dispatcher. Any path that sets it true must reset it, or system back stops reaching
    // this screen.
    BackHandler(enabled = !backPressHandled) {
        onBackPressed()
    }

    // The positive button only closes the modal and re-enables back handling. The negative button
    // closes the modal and then acts on the close reason.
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
                    // The setter lambda lets the helper update backPressHandled in this
                    // composable.
                    handleDefaultCloseReason(
                        gameViewDispatch,
                        coroutineScope,
                        onBackPressedDispatcher,
                        backPressHandled,
                        localState,
                    ) { backPressHandled = it }
                } else {
                    // Non-default close reasons are handled with the link from pokerCloseModel.
                    handleNonDefaultCloseReason(
                        gameViewDispatch,
                        state.pokerCloseModel.link
                    )
                }
            })
    }

    Box {
        // Expanded toolbars are drawn in the outer Box above the Column, which has zIndex -1, so
        // they overlay the game content.
        when (state.toolbarType) {
            ToolbarType.MARKETING_JP_EXPANDED -> ExpandedMarketingJackPotToolbar(
                stateData = state
            )

            ToolbarType.PC_JP_EXPANDED -> ExpandedPCJPToolbar(state = state)
            else -> {}
        }

        // zIndex -1 keeps this column beneath its siblings in the outer Box: expanded toolbars,
        // modals, snackbars and win banners. It is blurred while the jackpot error modal is
        // visible.
        Column(
            modifier = Modifier
                .zIndex(-1f)
                .blurBackground(
                    state.jackpotErrorModalData?.isJackpotErrorModalVisible ?: false
                )
        ) {
            // Toolbars appear only once a playable game exists. Expanded toolbar types also draw
            // their non-expanded toolbar here, beneath the expanded overlay.
            if (state.playableGame != null) {
                when (state.toolbarType) {
                    ToolbarType.CASH_AND_DEMO -> {
                        GameWebViewCashAndDemoToolbar(
                            hasMatchedMultiJackpots = localState.isMultiJackpotEnabled && gameHasMatchedJackpots,
                            showMultiJackpotHeader = shouldShowMultiJackpotHeader,
                            showMultiJackpotWinButton = hasMultiJackpotWins,
                            onBackButtonClick = {
                                if ((game?.isElectricPoker == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker == true && localState.isMultiJackpotEnabled)) {
                                    // Launch poker close confirmation modal if back button pressed in a poker game
                                    gameViewDispatch(GameViewActions.ShowUserConfirmationModalForPoker())
                                } else {
                                    localState.onCloseButtonClicked()
                                }
                            },
                            onDepoistButtonClick = {
                                game?.let {
                                    gameDispatch(
                                        GameViewActions.HandleInGameDepositButtonClick(
                                            it,
                                            jackpot,
                                            "Deposit button tapped"
                                        )
                                    )
                                }
                            },
                            onShowHideMultiJackpotListViewClick = {
                                if (hasMultiJackpotWins && isMultiJackpotHeaderHidden) {
                                    gameViewDispatch(
                                        GameViewActions.ToggleMultiJackpotListViewExpand
                                    )
                                } else if (optedInMultiJackpotsCount > 0) {
                                    shouldShowMultiJPHeaderError = true
                                } else {
                                    multiJackpotDispatch(
                                        MultiJackpotDataActions.UpdateIsMultiJackpotHeaderHidden(
                                            newHeaderHiddenStatus = shouldShowMultiJackpotHeader,
                                            userInitiated = true
                                        )
                                    )
                                }
                            },
                            isMultiJackpotEnabled = localState.isMultiJackpotEnabled
                        )
                    }

                    ToolbarType.MARKETING_JP, ToolbarType.MARKETING_JP_EXPANDED -> {
                        NonExpandedMarketingJackpotToolbar(
                            state = state,
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onDepositButtonClicked = {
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

                    ToolbarType.PC_JP, ToolbarType.PC_JP_EXPANDED -> {
                        NonExpandedPCJPToolbar(
                            state = state,
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onDepositButtonClicked = {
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
                        GameWebViewFreeCreditsToolbar(onCloseButtonClicked = localState.onCloseButtonClicked)
                    }

                    ToolbarType.JP_UNAVAILABLE -> {
                        GameWebViewJackpotUnavailableToolbar(
                            onCloseButtonClicked = localState.onCloseButtonClicked,
                            onDepositButtonClicked = {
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

            Box {
                // The expanded list view is composed before the column with zIndex -1, so it draws
                // over the header and the web view.
                if (isMultiJackpotEnabled && isMultiJackpotListViewExpanded) {
                    state.playableGame?.game?.guid?.let { gameId ->
                        JackpotHeaderExpandedView(gameId)
                    }
                }

                Column(modifier = Modifier.zIndex(-1f)) {
                    if (isMultiJackpotEnabled) {
                        AnimatedVisibility(visible = shouldShowMultiJackpotHeader) {
                            state.playableGame?.game?.guid?.let { gameId ->
                                JackpotHeaderView(
                                    gameId,
                                    showExpandIcon = (state.playMode == PlayMode.Jackpot || state.playMode == PlayMode.Cash) && publicClientSessionId != ""
                                )
                            }
                        }
                    }

                    // The Unit key runs onLaunched once while this branch stays composed. A change
                    // from one non-null launchUrl to another does not run it again.
                    state.launchUrl?.let { url ->
                        LaunchedEffect(Unit) { localState.onLaunched() }
                        // Inspection mode, such as previews, shows a gray placeholder with the URL
                        // instead of a web view.
                        if (LocalInspectionMode.current) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .background(Color.DarkGray)
                            ) {
                                DebugView(this)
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
                                        gameViewDispatch(GameViewActions.CloseHeader)
                                        false
                                    }
                                    .offset(y = windowHeight)
                            ) {
                                // gameType comes from the game view store, not from the game data,
                                // and picks how the web view is set up. EVO loads the game URL
                                // inside an iframe in local HTML with the EVO script injected.
                                // Casino hub loads the URL directly with its own script injected.
                                when (gameType) {
                                    GameType.EVO_LIVE_GAME -> {
                                        val dkWebViewConfiguration = createDKWebViewConfigurationForEvoLiveDealerGame(
                                            url, gameViewDispatch
                                        )
                                        val injectableScripts = listOf(
                                            InjectableScript(Scripts.EVO_SCRIPT)
                                        )
                                        // The iframe is fixed to fill the whole viewport with a
                                        // high z-index. The viewport meta pins the scale at 1, so
                                        // the page cannot be zoomed.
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
                                            onReturnToLobby = localState.onReturnToLobby,
                                            dkWebViewConfiguration = dkWebViewConfiguration,
                                            injectableScripts = injectableScripts,
                                            htmlContent = htmlContent,
                                            setWebView = localState.setWebView
                                        )
                                    }

                                    // The configuration receives the game view state as read at
                                    // this composition.
                                    GameType.CASINO_HUB_GAME -> {
                                        val dkWebViewConfiguration =
                                            createDKWebViewConfigurationForCasinoHubGame(
                                                url = url,
                                                gameViewDispatch = gameViewDispatch,
                                                multiJackpotDispatch = multiJackpotDispatch,
                                                gameViewState = state, // Pass the current state
                                                scope = coroutineScope,
                                                isMultiJackpotEnabled = isMultiJackpotEnabled
                                            )

                                        val injectableScripts = listOf(
                                            InjectableScript(Scripts.CASINO_HUB_SCRIPT)
                                        )
                                        WebViewWrapper(
                                            onReturnToLobby = localState.onReturnToLobby,
                                            dkWebViewConfiguration = dkWebViewConfiguration,
                                            injectableScripts = injectableScripts,
                                            setWebView = localState.setWebView
                                        )
                                    }

                                    else -> {
                                        if ((game?.isElectricPoker == true && !localState.isMultiJackpotEnabled) || (game?.isMultiJackpotPoker == true && localState.isMultiJackpotEnabled)) {
                                            val dkWebViewConfiguration =
                                                createElectricPokerWebViewConfiguration(
                                                    url = url,
                                                    appHost = appHost,
                                                    context = context,
                                                    gameViewDispatch = gameViewDispatch,
                                                    game = game,
                                                    jackpot = jackpot,
                                                    initiatePokerCorrectiveActions = localState.initiatePokerCorrectiveActions
                                                )
                                            WebViewWrapper(
                                                onReturnToLobby = localState.onReturnToLobby,
                                                dkWebViewConfiguration = dkWebViewConfiguration,
                                                setWebView = localState.setWebView
                                            )
                                        } else {
                                            // All other games use the default configuration built
                                            // from the URL and appHost.
                                            WebViewWrapper(
                                                onReturnToLobby = localState.onReturnToLobby,
                                                dkWebViewConfiguration = createDefaultConfiguration(url, appHost),
                                                setWebView = localState.setWebView
                                            )
                                        }
                                    }
                                }

                                // DebugView and both snackbar hosts come after the web view in
                                // this Box, so they draw above it.
                                DebugView(this)

                                PositionableSnackbarHost(
                                    state = topSnackbarHostState,
                                    modifier = Modifier.padding(vertical = 12.dp),
                                    alignment = Alignment.TopCenter
                                ) { snackbarData -> Snackbar(snackbarData = snackbarData) }
                                PositionableSnackbarHost(
                                    state = bottomSnackbarHostState,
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
            // isCasinoHubGame == false skips both casino hub games and a null game. The effect
            // reruns only when jackpot changes, not when game changes.
            if (game?.isCasinoHubGame == false) {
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
            // title is null when the modal data has no description or string id.
            val title = state.jackpotErrorModalData?.jackpotErrorModalDescription?.stringId?.let {
                stringResource(
                    id = it
                )
            }
            gameViewDispatch(GameViewActions.UpdateToolbarType(ToolbarType.JP_UNAVAILABLE))
            GameViewJackpotErrorModal(
                title = title,
                onClose = {
                    gameViewDispatch(GameViewActions.UpdateJackpotErrorModalData(false, null))
                },
                onProceed = {
                    localState.onCloseButtonClicked.invoke()
                }
            )
        }

        // JP win message
        val jackpotSnackbarHostState = remember { SnackbarHostState() }
        // The effect is keyed by the message, so the same message arriving twice does not show
        // again. A new message cancels the waiting showSnackbar. JackpotWinDismissed is sent only
        // for a Dismissed result, not for ActionPerformed.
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
            state = jackpotSnackbarHostState,
            modifier = Modifier.padding(vertical = 22.dp),
            alignment = Alignment.TopCenter
        ) { snackbarData -> Snackbar(snackbarData = snackbarData) }

        // With win animations off, a plain snackbar announces multi-jackpot wins instead of the
        // banner and the full-screen win.
        if (isMultiJackpotEnabled && !winAnimationsEnabled) {
            val multiSnackbarHostState = remember { SnackbarHostState() }
            val youWinMessage = stringResource(id = R.string.regular_you_won_list_view)
            // Keyed by the wins list, so each new non-empty list shows the snackbar again, and an
            // empty list shows nothing.
            LaunchedEffect(multiJPWinsForCurrentGameAndUser) {
                if (multiJPWinsForCurrentGameAndUser.isNotEmpty()) {
                    multiSnackbarHostState.showSnackbar(
                        message = youWinMessage,
                        duration = SnackbarDuration.Long
                    )
                }
            }

            PositionableSnackbarHost(
                state = multiSnackbarHostState,
                modifier = Modifier.padding(vertical = 22.dp),
                alignment = Alignment.TopCenter
            ) { snackbarData -> Snackbar(snackbarData = snackbarData) }
        }

        // The multi-jackpot banner needs animations on, the show flag, and a win for this game.
        // Otherwise the single jackpot banner from jackpotWonData is shown, if present.
        if (isMultiJackpotEnabled && winAnimationsEnabled && showMultiJackpotWin && multiJPWinsForCurrentGameAndUser.isNotEmpty()) {
            mostRecentMultiJPWin?.let { jackpotWon ->
                JackpotWonBannerV2(
                    gameId = game?.guid,
                    amount = jackpotWon.amount,
                    potName = jackpotWon.size,
                    currencyFormat = jackpotWon.currencyFormat,
                    showPages = !showFullScreenWin,
                    onClick = {
                        multiJackpotDispatch(MultiJackpotDataActions.SetShowFullScreenWin(show = true))
                    },
                    onDismiss = {
                        multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
                        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
                    }
                )
            } ?: { multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner) }
        } else {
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
            // The launch-time value of shouldShowMultiJackpotHeader is checked once. Later changes
            // to it do not dispatch here.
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
            // This appears when the user tries to hide the header while opted into jackpots.
            // Closing it only clears the local flag.
            JackpotErrorMessage(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp
                ),
                infoText = stringResource(id = R.string.jackpot_error_unable_to_close_header),
                iconId = R.drawable.warningcircle,
                onClose = {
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
            // Exit has no transition, so the overlay disappears at once when the flag clears.
            mostRecentMultiJPWin?.let { jackpotWon ->
                FullScreenJackpotWin(
                    jackpotWon = jackpotWon,
                    onClose = { gameViewDispatch(GameViewActions.JackpotWinDismissed) },
                    onComplete = { gameViewDispatch(GameViewActions.CloseHeader) },
                    onRemoveSelectedJPsStarted = {
                        multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
                    },
                    onOpenListViewCompleted = {
                        multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
                        gameViewDispatch(GameViewActions.ToggleMultiJackpotListViewExpand)
                    },
                    modifier = Modifier.fillMaxSize()
                )
            } ?: multiJackpotDispatch(MultiJackpotDataActions.DismissJackpotWonBanner)
        }
    }
}


/**
 * A plain TextStyle, used only by the preview placeholder text.
 */
private val titleTextStyle = TextStyle()

/**
 * These scripts are injected into the game web views. Both report to the app only through
 * dkAndroidJsBridge.invokeAction with a JSON object holding name and payloadJson, where
 * payloadJson is itself a JSON string. The names must match what the app handles. These are Kotlin
 * raw strings, so a dollar sign followed by an identifier would be interpolated.
 */
private object Scripts {
    // The script only handles window messages whose event starts with "EVO:". It keeps the sending
    // window in SOURCE on APPLICATION_READY and subscribes to GAME_LIFECYCLE when applicationType
    // is "game". It forwards APPLICATION_READY (game only) and GAME_LIFECYCLE to the app, but only
    // when the message has both event and tableId. APPLICATION_UNLOAD and SESSION_INVALID are not
    // forwarded.
    const val EVO_SCRIPT =
        """
"use strict";
! function() {
    let SOURCE, EVENT;

    // Uncomment to log all events that Evo sends to console (will contain many garbage evo-broadcast-state events)
    //window.addEventListener("message", (message) => {
    //  console.log("Evo Client Message: ", message.data);
    //  dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_DEBUG_LOG", payloadJson: JSON.stringify({message: message.data})}));
    //})

    // Track any window error while game webview is open
    window.onerror = function(error) {
        EVO_TRACK_ERROR(error)
    };

    // Logs a message to the Android console that is NOT tracked in New Relic (txt is a single string)
    function EVO_DEBUG_LOG(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_DEBUG_LOG", payloadJson: JSON.stringify({message: txt})}));
    }

    // Logs an error message to New Relic (txt is a single string)
    function EVO_TRACK_ERROR(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_TRACK_ERROR", payloadJson: JSON.stringify({message: txt})}));
    }

    function GetSource() {
        return SOURCE
    }

    // Subscribe to Evolution events
    function EvoPostMessage(source) {
        if (!source || "string" != typeof(command = source.command) || !command.startsWith("EVO:")) throw "Invalid command";
        var command;
        if ("EVO:EVENT_SUBSCRIBE" === source.command && !IsEventNameValid(source.event)) throw "Invalid event subscription";
        MessageReceived("Hosting page", source), GetSource().postMessage(source, "*")
    }

    function IsEventNameValid(eventName) {
        return "string" == typeof eventName && eventName.startsWith("EVO:")
    }

    window.EvoClientAPIUtils = {
        getAppWindow: GetSource,
        subscribeToWindowEvent: function(e) {
            EvoPostMessage({
                command: "EVO:EVENT_SUBSCRIBE",
                event: e
            })
        },
        postMessageToWindow: EvoPostMessage
    }, window.addEventListener("message", (function({
        data: data,
        origin: origin,
        source: source
    }) {
        if (null == (_data = data) || !IsEventNameValid(_data.event)) return;
        var _data;
        MessageReceived("Evo window", data);
        const {
            event: receivedEvent
        } = data, EventGenerator = function(event, message) {
            var res = {};
            for (var property in event)
                if (Object.prototype.hasOwnProperty.call(event, property) && message.indexOf(property) < 0) res[property] = event[property];
            if (null != event && "function" == typeof Object.getOwnPropertySymbols) {
                var i = 0;
                for (property = Object.getOwnPropertySymbols(event); i < property.length; i++)
                    if (message.indexOf(property[i]) < 0 && Object.prototype.propertyIsEnumerable.call(event, property[i])) data[property[i]] = event[property[i]]
            }
            return res
        }(data, ["event"]);
        switch (receivedEvent) {
            case "EVO:APPLICATION_READY":
                if (SOURCE = source, EVENT = Object.assign({}, EventGenerator), "game" === EventGenerator.applicationType) EvoPostMessage({
                    command: "EVO:EVENT_SUBSCRIBE",
                    event: "EVO:GAME_LIFECYCLE"
                });
                break;
            case "EVO:APPLICATION_UNLOAD":
                SOURCE = void 0, EVENT = void 0;
                break;
            case "EVO:SESSION_INVALID":
                break;
            case "EVO:GAME_LIFECYCLE":
                EVENT = Object.assign({}, EventGenerator)
        }
    }), !1);

    // Events received delegate
    function MessageReceived(receivedWindow, message) {
        // Set this to true to print received events to JS and Kotlin consoles
        var printDebugStatements = false

        // Confirm event has all needed properties
        if (message.hasOwnProperty('event') && message.hasOwnProperty('tableId'))
        {
            try {
                // These parameters are what is passed back to Kotlin for each event
                let runtimeObject = {
                    event: message.event,
                    applicationType: message.applicationType,
                    gameType: message.gameType,
                    gameVertical: message.message,
                    tableId: message.tableId,
                    virtualTableId: message.virtualTableId
                };

                switch (message.event) {
                    // Sent when Evolution has loaded a new table (either on initial game launch or when selecting a new game in the Evo lobby)
                    case "EVO:APPLICATION_READY":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_APPLICATION_READY" + "::::" + JSON.stringify(runtimeObject));
                            // Uncomment to test error events as well
                            //EVO_TRACK_ERROR("EVO_APPLICATION_READY" + "::::" + JSON.stringify(runtimeObject));
                        }

                        // We only care when new games have been loaded
                        if (message.hasOwnProperty('applicationType') && message.applicationType == "game") {
                            dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_APPLICATION_READY", payloadJson: JSON.stringify({args: runtimeObject})}));
                        }
                        break;

                    // Sent when a game is unloaded. We do not currently use this event because games are only unloaded when a new game is loaded
                    case "EVO:APPLICATION_UNLOAD":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_APPLICATION_UNLOAD" + "::::" + JSON.stringify(runtimeObject));
                        }
                        // This will not actually be handled by a callback in the app! See above comment
                        // dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_APPLICATION_UNLOAD", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;

                    // Sent sporadically during gameplay and can be used to confirm we are still on the matching game
                    case "EVO:GAME_LIFECYCLE":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            EVO_DEBUG_LOG("EVO_GAME_LIFECYCLE" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "EVO_GAME_LIFECYCLE", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    default:
                        break;
                }
            } catch (error) {
                EVO_TRACK_ERROR("Exception when validating EVO EVENT: " + error.message + ". data: " + JSON.stringify(message, null, 4));
            }
        }
    }
}();
"""

    // This script forwards only messages that carry both event and hubGameId.
    // "casino.hub.player.joined.table" and "casino.hub.player.left.table" map to
    // CasinoHub_Player_Joined_Table and CasinoHub_Player_Left_Table, and every other event is
    // ignored.
    const val CASINO_HUB_SCRIPT =
        """
"use strict";
! function () {

    // Uncomment to log all messages that CasinoHub sends to console
    //window.addEventListener("message", (message) => {
    //  console.log("CasinoHub Client Message: ", message.data);
    //  dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Debug_Log", payloadJson: message.data}));
    //})

    window.onerror = function (error) {
        CasinoHub_TRACK_ERROR(error)
    };

    // Logs a message to the Kotlin console that is NOT tracked in New Relic (txt is a single string)
    function CasinoHub_DEBUG_LOG(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Debug_Log", payloadJson: JSON.stringify({message: txt})}));
    }

    // Logs an error message to New Relic (txt is a single string)
    function CasinoHub_TRACK_ERROR(txt) {
        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Track_Error", payloadJson: JSON.stringify({message: txt})}));
    }

    window.addEventListener("message", (function ({
            data: data,
            origin: origin,
            source: source
    }) {
        MessageReceived("CasinoHub window", data);
    }), !1);

    function MessageReceived(receivedWindow, data) {
        // Set this to true to print recieved events to JS and Kotlin consoles
        var printDebugStatements = false

        // Confirm event has both needed properties
        if (data.hasOwnProperty('event') && data.hasOwnProperty('hubGameId')) {
            try {
                // event parameters
                let runtimeObject = {
                    event: data.event,
                    hubGameId: data.hubGameId ??= ""
                };

                switch (data.event) {
                    // Sent by CasinoHub when the player joins a new table, either on initial game launch or through the CasinoHub lobby
                    case "casino.hub.player.joined.table":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            CasinoHub_DEBUG_LOG("casino.hub.player.joined.table" + "::::" + JSON.stringify(runtimeObject));
                            // Uncomment to test error events specifically
                            // CasinoHub_TRACK_ERROR("casino.hub.player.joined.table" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Player_Joined_Table", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    // Sent by CasinoHub when the player leaves a table, such as when they go to the CasinoHub lobby
                    case "casino.hub.player.left.table":
                        if (printDebugStatements) {
                            console.log(JSON.stringify(runtimeObject));
                            CasinoHub_DEBUG_LOG("casino.hub.player.left.table" + "::::" + JSON.stringify(runtimeObject));
                        }
                        dkAndroidJsBridge.invokeAction(JSON.stringify({name: "CasinoHub_Player_Left_Table", payloadJson: JSON.stringify({args: runtimeObject})}));
                        break;
                    default:
                        break;
                }
            } catch (error) {
                CasinoHub_TRACK_ERROR("Exception when validating CasinoHub EVENT: " + error.message + ". data: " + JSON.stringify(message, null, 4));
            }
        }
    }
}();
"""
}
