/*
 * Runs the game launch flow as a redux middleware whose side effects start after each action has
 * passed through next. A Launch* action is checked by handleLaunchGameInitialChecks, which records
 * a Start event, rejects a launch while one is in progress, closes a game in play and runs a
 * poker, demo or location permission check. That check ends in PreCheckSuccess or PreCheckFailed.
 * PreCheckSuccess fetches the playspan key, then either reuses a stored slider or now game whose
 * key matches or builds a PlayableGame, dispatches GameReadyToLaunch and opens the view on the
 * main dispatcher. Lifecycle actions manage pusher subscriptions and the pre and post game
 * balances.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware

import com.jalvolia.redux.Action
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchEvents
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import kotlinx.coroutines.flow.MutableSharedFlow
import android.os.Trace
import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.mobilebase.common.utils.beginTrace
import com.jalvolia.mobilebase.common.utils.endTrace
import com.jalvolia.redux.Store
import com.jalvolia.redux.createMiddleware
import com.jalvolia.xit.gaming.casino.core.R
import com.jalvolia.xit.gaming.casino.core.analytics.GameLaunchAnalyticsBuilder
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoEvent
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoEventType
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoSharedProps
import com.jalvolia.xit.gaming.casino.core.manager.GameDataRepository
import com.jalvolia.xit.gaming.casino.core.model.JalvoLiaJackpot
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchFailureCase
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient
import com.jalvolia.xit.gaming.casino.core.redux.gamedata.action.GameDataActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.repository.game.LisaApiException
import com.jalvolia.xit.gaming.casino.core.repository.game.LisaError
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the slider game view.
 */
internal suspend fun openSliderGame(provider: GLGWProvider) {
    // Only forwards to the provider; handlePreCheckSucceeded calls it inside
    // withContext(Dispatchers.Main) when it reuses a stored slider game.
    provider.openSliderGameView()
}

/**
 * Opens the game view matching the launch mode of a successful pre check and
 * updates the stored slider and now games accordingly.
 */
internal suspend fun launchGames(
    action: GameLaunchActions.PreCheckSuccess,
    provider: GLGWProvider,
    dispatch: (Action) -> Unit,
    playableGame: PlayableGame,
    playspanKey: String,
    featureFlagProvider: FeatureFlagProvider,
    eventsFlow: MutableSharedFlow<GameLaunchEvents>
) {
    // The launch mode from the pre check picks which view opens; only the native branch falls
    // through to the ClearStoredNowGames emission at the end.
    when (action.gameLaunchMode) {
        GameLaunchMode.SLIDER -> {
            // The playable game and its playspan key are stored so that a later slider launch with
            // the same key can skip getPlayableGame in handlePreCheckSucceeded.
            provider.openSliderGameView()
            dispatch(GameLaunchActions.StoreSliderGame(playableGame, playspanKey))
            return
        }
        // Stores the game the same way as for slider games, keyed by the playspan key, for the now
        // games view.
        GameLaunchMode.NOW_GAMES -> {
            provider.openNowGamesView()
            dispatch(GameLaunchActions.StoreNowGames(playableGame, playspanKey))
            return
        }
        else -> {
            // Multi jackpot counts as enabled only when both feature flags are on.
            val multiJackpotEnabled = featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)
                    && featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.MJPG_JackpotsEnabled)
            // Example: an electric poker game opens as multi jackpot only while either flag is
            // off, a multi-jackpot poker game only while both flags are on, and a game that is
            // neither gets false.
            val isMultiJackpot = (action.game.isElectricPoker() && !multiJackpotEnabled) || (action.game.isMultiJackpotPoker() && multiJackpotEnabled)
            provider.openNativeGameView(isMultiJackpot)
            // A native launch drops both stored games, so a later slider or now launch cannot
            // reuse a playable game stored under an older key.
            dispatch(GameLaunchActions.StoreSliderGame(null, null))
            dispatch(GameLaunchActions.StoreNowGames(null, null))
            // Listeners get the slider clear as an event here; the now games clear follows below
            // the when.
            eventsFlow.emit(GameLaunchEvents.ClearStoredSliderGame)
        }
    }
    // Reached only from the native branch, because the slider and now games branches return first.
    eventsFlow.emit(GameLaunchEvents.ClearStoredNowGames)
}

/**
 * Log tag for most messages here; handleGameDismissed and the failure logging in
 * handlePreCheckSucceeded pass their own tag strings.
 */
private const val TAG = "#GLGW Middleware"

// Async trace sections need an Int cookie; thread ids that don't fit in an Int fall back to 1
private fun currentThreadTraceCookie(): Int {
    val threadId = Thread.currentThread().id
    // Example: thread id 7 gives cookie 7; an id of 4294967303 (2^32 + 7) also truncates to 7,
    // fails the round-trip check and gives 1.
    val cookie = threadId.toInt()
    return if (cookie.toLong() != threadId) 1 else cookie
}

/**
 * Builds the middleware once. scope is a factory called whenever a handler needs a coroutine
 * scope, and mainCoroutineDispatcher is used only for the switch before launchGames.
 */
fun createGameLaunchMiddleWare(
    glgwProvider: GLGWProvider,
    glgwPusherClient: GLGWPusherClient,
    eventsFlow: MutableSharedFlow<GameLaunchEvents>,
    gameRepository: GameRepository,
    gameDataRepository: GameDataRepository,
    scope: () -> CoroutineScope,
    resourceHandler: ResourceHandler,
    mainCoroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    featureFlagProvider : FeatureFlagProvider
): (store: Store<GameLaunchState>) -> ((next: (Action) -> Unit) -> (Action) -> Unit) {
    val traceCookie = currentThreadTraceCookie()
    // The return inside try hands back the middleware lambda, so this trace section spans building
    // it, not the handling of any action.
    Trace.beginAsyncSection("GameLaunchMiddleware.createGameLaunchMiddleWare", traceCookie)
    try {
        return createMiddleware { store, next, action ->
            val prevState = store.state
            // Passing the action on first means the reducers run before any side effect below, and
            // store.state from here on is the updated state.
            next(action)
            // Logs every action together with the whole resulting state.
            DkLog.i(TAG, "Action: ${action::class.simpleName} result: ${store.state}")
            when (action) {
                is GameLaunchActions.LaunchDemoGame -> {
                    // The Launch* branches differ only in the launch mode and, for slider and now
                    // games, a cached URL. prevState is passed so the in-progress check sees the
                    // status from before this action was reduced.
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.DEMO,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties
                    )
                }

                is GameLaunchActions.LaunchCCGame -> {
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.CC,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties
                    )
                }

                is GameLaunchActions.LaunchCashOnlyGame -> {
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.CASH,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties
                    )
                }

                is GameLaunchActions.LaunchMultiJackpotGame -> {
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.MULTI_JACKPOT,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties
                    )
                }

                is GameLaunchActions.LaunchJPGameOptIn -> {
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.JP,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties
                    )
                }

                is GameLaunchActions.LaunchSliderGame -> {
                    // A non-empty cached URL makes handleLaunchGameInitialChecks open the slider
                    // view directly and skip the in-progress and permission checks.
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.SLIDER,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties,
                        cachedUrl = action.sliderGameCachedURL

                    )
                }

                is GameLaunchActions.LaunchNowGames -> {
                    // The same cached URL shortcut, opening the now games view instead.
                    handleLaunchGameInitialChecks(
                        game = action.game,
                        launchMode = GameLaunchMode.NOW_GAMES,
                        dispatch = store.dispatch,
                        glgwProvider = glgwProvider,
                        gameDataRepository = gameDataRepository,
                        currentState = prevState,
                        resHandler = resourceHandler,
                        analyticsProperties = action.analyticsProperties,
                        cachedUrl = action.nowGameCachedURL
                    )
                }

                is GameLaunchActions.PreCheckSuccess -> {
                    // Gets store.state after PreCheckSuccess has been reduced, including any
                    // stored slider or now game with its playspan key.
                    handlePreCheckSucceeded(
                        success = action,
                        dispatch = store.dispatch,
                        state = store.state,
                        scope = scope(),
                        gameRepository = gameRepository,
                        gameDataRepository = gameDataRepository,
                        provider = glgwProvider,
                        pusherClient = glgwPusherClient,
                        handler = resourceHandler,
                        eventsFlow = eventsFlow,
                        analyticsProperties = action.analyticsProperties,
                        mainCoroutineDispatcher = mainCoroutineDispatcher,
                        featureFlagProvider = featureFlagProvider
                    )
                }

                is GameLaunchActions.CheckPostGameBalance -> {
                    // Compares against the balance the caller captured; handleGameDismissed
                    // supplies it from the state as it was before dismissal.
                    handleCheckPostGameBalance(
                        preGameBalance = action.preGameBalance,
                        provider = glgwProvider,
                        scope = scope()
                    )
                }

                is GameLaunchActions.GameLaunched -> {
                    // Nothing happens when the state has no game.
                    store.state.game?.let {
                        handleGameLaunched(
                            dispatch = store.dispatch,
                            provider = glgwProvider,
                            game = it,
                            scope = scope(),
                            eventsFlow = eventsFlow
                        )
                    }
                }

                // Asks the provider to close the native view; GameDismissed follows only if the
                // provider reports success.
                GameLaunchActions.DismissGame -> handleDismissGame(
                    dispatch = store.dispatch,
                    provider = glgwProvider
                )

                GameLaunchActions.GameDismissed -> {
                    // Reads the game and state from before GameDismissed was reduced, and does
                    // nothing if there was no game.
                    prevState.game?.let {
                        handleGameDismissed(
                            dispatch = store.dispatch,
                            game = it,
                            scope = scope(),
                            eventsFlow = eventsFlow,
                            client = glgwPusherClient,
                            provider = glgwProvider,
                            state = prevState
                        )
                    }
                }

                // Stopping drops every pusher subscription; GameStarted subscribes again.
                GameLaunchActions.GameStopped -> handleGameStopped(
                    client = glgwPusherClient
                )
                // Gets store.dispatch, so its DismissGame reaches handleDismissGame in this
                // middleware.
                GameLaunchActions.GameStarted -> handleGameStarted(
                    state = store.state,
                    client = glgwPusherClient,
                    dispatch = store.dispatch
                )
                is GameLaunchActions.LoadingScreenDismissed ->
                    handleLoadingScreenDismissed(
                        state = action.currentState,
                        gameDataRepository = gameDataRepository,
                        dispatch = next
                    )

                is GameLaunchActions.GameReadyToLaunch -> {
                    // Reads store.state after GameReadyToLaunch was reduced and, with the multi
                    // jackpot flag on, dispatches MultiJackpotUpdateGame for its playable game if
                    // one is set.
                    handleGameReadyToLaunch(
                        state = store.state,
                        featureFlagProvider = featureFlagProvider,
                        dispatch = store.dispatch
                    )
                }

                is GameLaunchActions.MultiJackpotUpdateGame -> {
                    // Dispatches into the game data repository's store rather than this one,
                    // adding this state's game to that store's cache.
                    handleMultiJackpotUpdateGame(store.state, gameDataRepository.store.dispatch)
                }

                else -> {}
            }
        }
    } finally {
        // Ends the section with the same name and cookie used to begin it.
        Trace.endAsyncSection("GameLaunchMiddleware.createGameLaunchMiddleWare", traceCookie)
    }
}

/**
 * Uses state.game, not the game carried by the MultiJackpotUpdateGame action, and does nothing
 * when it is null.
 */
private fun handleMultiJackpotUpdateGame(state: GameLaunchState, dispatch: (Action) -> Unit) {
    state.game?.let {
        dispatch(GameDataActions.AddGamesToCache(listOf(it)))
    }
}

/**
 * Public, unlike the other handlers; with the multi jackpot flag off, or with no playable game in
 * state, it dispatches nothing.
 */
fun handleGameReadyToLaunch(
    state: GameLaunchState,
    featureFlagProvider: FeatureFlagProvider, dispatch: (Action) -> Unit
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleGameReadyToLaunch", traceCookie)
    try {
        if (featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)) {
            state.playableGame?.let {
                // This is the store's dispatch, so the action comes back through the middleware
                // into handleMultiJackpotUpdateGame.
                dispatch(GameLaunchActions.MultiJackpotUpdateGame(it.game))
            }
        }
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleGameReadyToLaunch", traceCookie)
    }
}

/**
 * Works on the state carried inside the LoadingScreenDismissed action rather than on store.state.
 */
private fun handleLoadingScreenDismissed(
    state: GameLaunchState,
    gameDataRepository: GameDataRepository,
    dispatch: (Action) -> Unit
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleLoadingScreenDismissed", traceCookie)
    try {
        val currentGame = state.game
        // The jackpot id comes from a game that may be null; the lookup result may be null too and
        // is passed to buildJackpotParams either way.
        val jackpot = gameDataRepository.getJalvoliaJackpot(state.game?.jalvoLiaJackpotID)

        // Reports the dismissal as a LAUNCH event with status Cancelled, carrying the guid and
        // launch mode of the pending launch.
        val cancelledCasinoEvent = CasinoEvent(
            CasinoSharedProps(
                CasinoEventType.LAUNCH,
                "Cancelled"
            ),
            mutableMapOf<String, Any>().apply {
                // Keys are added in order, so game or jackpot params with the same key would
                // replace this context value.
                this["CasinoGameLaunchContext"] = "Game Launch Cancelled"
                this.putAll(
                    GameLaunchAnalyticsBuilder.buildGameParams(
                        currentGame,
                        state.gameLaunchMode?.analyticsTrackingValue,
                        state.gameLaunchInstanceGuid
                    )
                )
                this.putAll(
                    GameLaunchAnalyticsBuilder.buildJackpotParams(jackpot)
                )

                // Added only when a launch start time is known; for example, a start of 1000 and a
                // current time of 4500 record 3500 ms in progress.
                state.currentTimeWhenGameIsLaunching?.let { startTime ->
                    this["CasinoGameLaunchInProgressElapsedTimeInMs"] =
                        System.currentTimeMillis() - startTime
                    this["CasinoGameLaunchInProgressPendingInstanceGuid"] =
                        state.gameLaunchInstanceGuid
                }
            }
        )
        DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: Cancelled")
        // Sent through the next it was given rather than through store.dispatch, so it does not
        // come back through this middleware's when.
        dispatch(GameLaunchActions.GameLaunchFailed(cancelledCasinoEvent.toOmnomEvent()))
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleLoadingScreenDismissed", traceCookie)
    }
}

/**
 * Returns at once; the balance fetch runs in a coroutine, and PostGameBalanceCheck receives the
 * new total.
 */
private fun handleCheckPostGameBalance(
    preGameBalance: BigDecimal?,
    provider: GLGWProvider,
    scope: CoroutineScope
) {
    // Taken on the calling thread so the begin and end trace calls use the same id even if the
    // coroutine runs elsewhere.
    val threadId = Thread.currentThread().id
    // invokeOnCompletion also runs on failure or cancellation, so the trace is ended however the
    // coroutine finishes.
    scope.launch {
        beginTrace("GameLaunchMiddleware.handleCheckPostGameBalance", threadId)
        provider.updateUserWalletAndGetTotalBalance(
            PostGameBalanceCheck(
                preGameBalance,
                provider
            )
        )
    }.invokeOnCompletion { endTrace("GameLaunchMiddleware.handleCheckPostGameBalance", threadId) }
}

/**
 * Restores the pusher subscriptions that GameStopped dropped.
 */
private fun handleGameStarted(
    state: GameLaunchState,
    client: GLGWPusherClient,
    dispatch: (Action) -> Unit
) {
    val threadId = Thread.currentThread().id
    try {
        beginTrace("GameLaunchMiddleware.handleGameStarted", threadId)

        // Resubscribe to pusher services
        client.subscribeToGameUpdates()
        // Credit notifications are subscribed again only when the launched game has a free credit
        // channel.
        state.playableGame?.mobileGameLaunchModel?.freeCreditChannel?.let {
            client.subscribeToCasinoCreditNotification(it)
        }
    } catch (e: Exception) {
        DkLog.e(TAG, "Failed to resubscribe closing game: $e", e)
        dispatch(GameLaunchActions.DismissGame)
    } finally {
        endTrace("GameLaunchMiddleware.handleGameStarted", threadId)
    }
}

private fun handleGameStopped(
    client: GLGWPusherClient
) {
    client.unsubscribeAll()
}

/**
 * Unsubscribes from pusher, emits GameDismissed to listeners in a coroutine, tells the provider
 * the native view closed and starts the post game balance check.
 */
private fun handleGameDismissed(
    dispatch: (Action) -> Unit,
    game: Game,
    scope: CoroutineScope,
    eventsFlow: MutableSharedFlow<GameLaunchEvents>,
    client: GLGWPusherClient,
    provider: GLGWProvider,
    state: GameLaunchState
) {
    client.unsubscribeAll()
    val threadId = Thread.currentThread().id
    // Only the emission runs in the coroutine; the provider call and the dispatch below run
    // straight away without waiting for it.
    scope.launch {
        beginTrace("GameLaunchMiddleware.handleGameDismissed", threadId)
        eventsFlow.emit(GameLaunchEvents.GameDismissed(game))
        DkLog.i("GLGW Middleware", "Game dismissed ${game.name}")
    }.invokeOnCompletion { endTrace("GameLaunchMiddleware.handleGameDismissed", threadId) }

    provider.nativeGameViewClosed()
    // state here is the middleware's prevState, so its pre game balance is the one held before
    // GameDismissed was reduced.
    dispatch(GameLaunchActions.CheckPostGameBalance(state.preGameBalance))
}

private fun handleDismissGame(
    dispatch: (Action) -> Unit,
    provider: GLGWProvider
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleDismissGame", traceCookie)
    try {
        // Closing is callback based: when isClosed is false nothing is dispatched, and the trace
        // section ends when this call returns, which may be before the callback runs.
        provider.closeNativeGameView { isClosed ->
            if (isClosed) {
                dispatch(GameLaunchActions.GameDismissed)
            }
        }
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleDismissGame", traceCookie)
    }
}

/**
 * Fetches the wallet total, which PreGameBalanceDispatcher dispatches as UpdatePreGameBalance,
 * then emits GameOpened in the same coroutine.
 */
private fun handleGameLaunched(
    dispatch: (Action) -> Unit,
    provider: GLGWProvider,
    game: Game,
    scope: CoroutineScope,
    eventsFlow: MutableSharedFlow<GameLaunchEvents>
) {
    val threadId = Thread.currentThread().id
    scope.launch {
        beginTrace("GameLaunchMiddleware.handleGameLaunched", threadId)
        provider.updateUserWalletAndGetTotalBalance(
            PreGameBalanceDispatcher(dispatch)
        )
        eventsFlow.emit(GameLaunchEvents.GameOpened(game))
    }.invokeOnCompletion { endTrace("GameLaunchMiddleware.handleGameLaunched", threadId) }
}

/**
 * Runs the rest of a launch in one coroutine: the playspan key check, reuse of a stored game, the
 * PlayableGame fetch, and then either GameReadyToLaunch or a reported failure with dismissal.
 */
private fun handlePreCheckSucceeded(
    success: GameLaunchActions.PreCheckSuccess,
    dispatch: (Action) -> Unit,
    state: GameLaunchState,
    scope: CoroutineScope,
    gameRepository: GameRepository,
    gameDataRepository: GameDataRepository,
    provider: GLGWProvider,
    pusherClient: GLGWPusherClient,
    handler: ResourceHandler,
    eventsFlow: MutableSharedFlow<GameLaunchEvents>,
    analyticsProperties: Map<String, Any> = mutableMapOf(),
    mainCoroutineDispatcher: CoroutineDispatcher,
    featureFlagProvider : FeatureFlagProvider
) {
    var game = success.game

    // Looked up on the calling thread before the coroutine starts; it decides the JP launch mode
    // and the JackpotError play mode below.
    val jackpot: JalvoLiaJackpot? =
        gameDataRepository.getJalvoliaJackpot(game.jalvoLiaJackpotID)

    // A copy of the pre check's properties, passed in each GameReadyToLaunch; the failure paths
    // pass the original map.
    val props = analyticsProperties.toMutableMap()

    val threadId = Thread.currentThread().id

    scope.launch {
        beginTrace("GameLaunchMiddleware.handlePreCheckSucceeded", threadId)
        // Get key from provider
        // Note, this key can be null at times.
        val key = provider.getPlayspanKey()
        // A null or empty key ends the launch: the failure is reported, the game is dismissed and
        // all pusher subscriptions are dropped before returning.
        if (key.isNullOrEmpty()) {
            handleLaunchFailed(
                provider = provider,
                dispatch = dispatch,
                game = success.game,
                guid = state.gameLaunchInstanceGuid,
                fullScreen = true,
                title = handler.getStringResource(R.string.generic_error_alert_title),
                message = handler.getStringResource(R.string.generic_error_alert_message),
                context = "Playspan is Missing",
                gameDataRepository = gameDataRepository,
                launchMode = success.gameLaunchMode.analyticsTrackingValue,
                map = analyticsProperties
            )

            // Goes back through this middleware, so if the state holds a game, handleGameDismissed
            // also runs.
            dispatch(GameLaunchActions.GameDismissed)
            pusherClient.unsubscribeAll()

            return@launch
        }

        // When Launching A Slider Game we store the Game that was cached if it exists
        // Make sure it matches the playspan key before launching it
        val sliderGame = state.storedSliderGame
        val sliderGamePlayspan = state.storedSliderGamePlayspanKey
        // Reuse is tried only for slider launches where both a stored game and its key exist.
        if (success.gameLaunchMode == GameLaunchMode.SLIDER
            && sliderGame != null && sliderGamePlayspan != null
        ) {
            // Example: a stored key equal to the fetched key reuses the stored game; any other key
            // clears it and falls through to a fresh fetch.
            if (sliderGamePlayspan == key) {
                // Same playspan, so the stored game is only marked as ready to launch
                pusherClient.subscribeToGameUpdates()

                // The stored game always launches in Cash play mode here, with no jackpot error
                // check.
                dispatch(
                    GameLaunchActions.GameReadyToLaunch(
                        playableGame = sliderGame,
                        playMode = PlayMode.Cash,
                        props = props
                    )
                )

                // Start Loading The Playspan
                withContext(Dispatchers.Main) {
                    // The view call is made on the main thread, and this path returns without
                    // reaching launchGames.
                    openSliderGame(provider)
                }
                return@launch
            } else {
                // Playspans do not match, we must clear the stored slider game so we can kick off a regular
                // flow for getting the playspan
                dispatch(GameLaunchActions.StoreSliderGame(null, null))
                // Listeners are told to drop their copy too, after the state's copy is cleared.
                eventsFlow.emit(GameLaunchEvents.ClearStoredSliderGame)
            }
        }

        // When Launching A Now Game we store the Game that was cached if it exists
        // Make sure it matches the playspan key before launching it
        val playableNowGame = state.storedNowGame
        val playspanForNowGame = state.storedNowGamePlayspanKey
        // The same reuse rule, applied to now games.
        if (success.gameLaunchMode == GameLaunchMode.NOW_GAMES
            && playableNowGame != null && playspanForNowGame != null
        ) {
            if (playspanForNowGame == key) {
                // Same playspan, so the stored game is only marked as ready to launch
                pusherClient.subscribeToGameUpdates()

                // Reused now games are also marked ready in Cash play mode.
                dispatch(
                    GameLaunchActions.GameReadyToLaunch(
                        playableGame = playableNowGame,
                        playMode = PlayMode.Cash,
                        props = props
                    )
                )

                return@launch
            } else {
                // Playspans do not match, we must clear the stored Now Game so we can kick off a regular
                // flow for getting the playspan
                dispatch(GameLaunchActions.StoreNowGames(null, null))
                // Clears the stale now game for listeners, then falls through to the fresh fetch.
                eventsFlow.emit(GameLaunchEvents.ClearStoredNowGames)
            }
        }

        // Get Game data, update state accordingly. If after this state is not populated then
        // we will dismiss the game
        runCatching {
            // Be sure we are subscribed to pusher even we call this an extra time
            pusherClient.subscribeToGameUpdates()

            // Example: a CASH launch whose jackpot exists but is not player-contributed is fetched
            // as JP; CASH with no jackpot, or any other mode, is fetched unchanged.
            val launchMode = success.gameLaunchMode.run {
                if (this == GameLaunchMode.CASH && jackpot != null && !jackpot.isPlayerContributedJackpot()) {
                    GameLaunchMode.JP
                } else {
                    this
                }
            }

            //build relative PlayableGame model
            gameRepository.getPlayableGame(
                game,
                key,
                launchMode
            )

        }.onSuccess { playableGame ->
            if(featureFlagProvider.isEnabled(FeatureFlagProvider.FeatureFlag.Casino_Multi_Jackpot_Enabled)){
                // With the multi jackpot flag on, the fetched game is sent for caching through
                // handleMultiJackpotUpdateGame, which caches the game held in state.
                playableGame?.let {
                    dispatch(
                        GameLaunchActions.MultiJackpotUpdateGame(
                            it.game
                        )
                    )
                }
            }
            // A null playable game without an exception is reported as a failure after this block.
            playableGame?.let {
                //handle PlayMode if its JP error
                val playMode =
                    if ((success.gameLaunchMode == GameLaunchMode.CASH || success.gameLaunchMode == GameLaunchMode.JP)
                        && jackpot != null
                        && it.mobileGameLaunchModel.jackpotErrorCode != null
                    ) {
                        // Uses the requested launch mode, not the remapped one. For example, a
                        // CASH or JP launch with a jackpot, whose launch model has a
                        // jackpotErrorCode, gets JackpotError; without a jackpot, the model's play
                        // mode is kept.
                        PlayMode.JackpotError
                    } else {
                        it.mobileGameLaunchModel.playMode
                    }

                //subscribe for casino credit notifications when a non-blank channel is available
                it.mobileGameLaunchModel.freeCreditChannel
                    .takeIf { channelId -> channelId?.isNotBlank() == true }
                    ?.let { channelId ->
                        pusherClient.subscribeToCasinoCreditNotification(channelId)
                    }

                // Dispatched before the view opens and passes through this middleware, where
                // handleGameReadyToLaunch may dispatch MultiJackpotUpdateGame again.
                dispatch(
                    GameLaunchActions.GameReadyToLaunch(
                        playableGame = it,
                        playMode = playMode,
                        props = props
                    )
                )

                // Switch to the main dispatcher to Load the Playspan or Launch The Game
                withContext(mainCoroutineDispatcher) {
                    // Uses the dispatcher given to createGameLaunchMiddleWare, which is
                    // Dispatchers.Main by default.
                    launchGames(
                        success,
                        provider,
                        dispatch,
                        it,
                        key,
                        featureFlagProvider,
                        eventsFlow
                    )
                }
                // Skips the null-game failure below.
                return@onSuccess
            }
            // The context string sets this case apart from the exception cases in the failure
            // event.
            handleLaunchFailed(
                provider = provider,
                dispatch = dispatch,
                game = success.game,
                guid = state.gameLaunchInstanceGuid,
                fullScreen = true,
                title = handler.getStringResource(R.string.generic_error_alert_title),
                message = handler.getStringResource(R.string.generic_error_alert_message),
                context = "No Lisa Api Error But Game is Null",
                gameDataRepository = gameDataRepository,
                launchMode = success.gameLaunchMode.analyticsTrackingValue,
                map = analyticsProperties
            )
            // As on the other failure paths, dismissal and unsubscribing follow the report.
            dispatch(GameLaunchActions.GameDismissed)
            pusherClient.unsubscribeAll()
        }.onFailure { e ->
            if (e is CancellationException) return@onFailure
            // Null for errors other than LisaApiException, which then map to the generic title and
            // message.
            val lisaApiException = e as? LisaApiException
            DkLog.e("#GLGW Exception", "error", e)

            // Only INSUFFICIENT_CASINO_CREDITS gets its own title and message; any other code, or
            // none, gets the generic pair.
            val titleRes = when (LisaError.getErrorFromCode(lisaApiException?.lisaErrorCode)) {
                LisaError.INSUFFICIENT_CASINO_CREDITS -> R.string.insufficient_casino_credits
                else -> R.string.generic_error_alert_title
            }
            val messageRes = when (LisaError.getErrorFromCode(lisaApiException?.lisaErrorCode)) {
                LisaError.INSUFFICIENT_CASINO_CREDITS -> R.string.insufficient_casino_credits_error_alert_message
                else -> R.string.generic_error_alert_message
            }

            //handle context
            val context = if (e is LisaApiException) {
                "Lisa Api Error: ${e.lisaErrorCode ?: "Http-${e.code}"}"
            } else {
                "Non Lisa Api Error"
            }

            // Context example: a LisaApiException with a null lisaErrorCode and code 503 gives
            // "Lisa Api Error: Http-503", and any other exception gives "Non Lisa Api Error". The
            // throwable adds its message and stack trace.
            handleLaunchFailed(
                provider = provider,
                dispatch = dispatch,
                game = success.game,
                guid = state.gameLaunchInstanceGuid,
                fullScreen = true,
                title = handler.getStringResource(titleRes),
                message = handler.getStringResource(messageRes),
                context = context,
                throwable = e,
                gameDataRepository = gameDataRepository,
                launchMode = success.gameLaunchMode.analyticsTrackingValue,
                map = analyticsProperties
            )

            dispatch(GameLaunchActions.GameDismissed)
            pusherClient.unsubscribeAll()
        }
    }.invokeOnCompletion {
        // Runs however the coroutine ends, including the early returns and cancellation.
        endTrace("GameLaunchMiddleware.handlePreCheckSucceeded", threadId)
    }
}

/**
 * Builds one failure property map, dispatches it as a Fail event, then hands the same map to the
 * provider's failure handling.
 */
private fun handleLaunchFailed(
    provider: GLGWProvider,
    dispatch: (Action) -> Unit,
    game: Game,
    guid: String,
    fullScreen: Boolean,
    title: String,
    message: String,
    context: String,
    gameDataRepository: GameDataRepository,
    launchMode: String?,
    throwable: Throwable? = null,
    map: Map<String, Any>
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleLaunchFailed", traceCookie)
    try {
        // Looked up again from the game rather than taken from the caller.
        val jackpot: JalvoLiaJackpot? =
            gameDataRepository.getJalvoliaJackpot(game.jalvoLiaJackpotID)

        // The order sets precedence: game params, then jackpot params, then exception details,
        // then the caller's map, each overwriting equal keys. The context is written last, so it
        // always wins.
        val gameLaunchProperties = mutableMapOf<String, Any>().apply {
            putAll(GameLaunchAnalyticsBuilder.buildGameParams(game, launchMode, guid))
            putAll(GameLaunchAnalyticsBuilder.buildJackpotParams(jackpot))
            throwable?.let {
                // A throwable without a message records an empty string.
                this["ExceptionMessage"] = it.message ?: ""
                this["StackTrace"] = it.stackTraceToString()
            }
            putAll(map)
            // Add context so we can see what the flow was at the time of failure
            this["CasinoGameLaunchContext"] = context
        }

        val existingCasinoEvent = CasinoEvent(
            CasinoSharedProps(
                CasinoEventType.LAUNCH,
                "Fail"
            ),
            gameLaunchProperties
        )

        DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: Fail")
        dispatch(GameLaunchActions.GameLaunchFailed(existingCasinoEvent.toOmnomEvent()))

        // The provider gets the same properties that went into the event, along with the display
        // strings and whether to show the error full screen.
        provider.onGameLaunchFailed(
            game,
            fullScreen,
            title,
            message,
            context,
            jackpot,
            gameLaunchProperties
        )
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleLaunchFailed", traceCookie)
    }
}

/**
 * Entry point for every Launch* action: it records Start, then opens a cached URL, rejects a
 * launch already in progress, or hands off to the demo or other-mode checks.
 */
private fun handleLaunchGameInitialChecks(
    game: Game,
    launchMode: GameLaunchMode,
    dispatch: (Action) -> Unit,
    glgwProvider: GLGWProvider,
    gameDataRepository: GameDataRepository,
    currentState: GameLaunchState,
    resHandler: ResourceHandler,
    analyticsProperties: Map<String, Any>,
    cachedUrl: String? = null
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleLaunchGameInitialChecks", traceCookie)
    try {
        val jackpot: JalvoLiaJackpot? =
            gameDataRepository.getJalvoliaJackpot(game.jalvoLiaJackpotID)

        // A copy of the caller's properties, extended with jackpot and game params and passed on
        // through every later step.
        val props = analyticsProperties.toMutableMap()

        props.putAll(GameLaunchAnalyticsBuilder.buildJackpotParams(jackpot))

        // Reuses a launch guid already in the properties; a missing or empty value gets a new
        // random UUID, so each attempt carries a non-empty guid.
        val existingGuid: String? = analyticsProperties["CasinoGameLaunchInstanceGuid"]?.toString()

        //generate new Guid if previous is nullOrEmpty
        val currentGuid: String = if (existingGuid.isNullOrEmpty()) {
            UUID.randomUUID().toString()
        } else {
            existingGuid
        }

        props.putAll(
            GameLaunchAnalyticsBuilder.buildGameParams(
                game,
                launchMode.analyticsTrackingValue,
                currentGuid
            )
        )

        val startCasinoEvent = CasinoEvent(
            CasinoSharedProps(
                CasinoEventType.LAUNCH,
                "Start"
            ),
            props
        )
        DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: Start")
        // The Start event is dispatched before any check, so duplicate and cached URL launches
        // also record one.
        dispatch(
            GameLaunchActions.GameLaunchStarting(
                event = startCasinoEvent.toOmnomEvent(),
                gameLaunchInstanceGuid = currentGuid,
                analyticsProperties = startCasinoEvent.props
            )
        )
        // Copy of the state carrying the launch guid of this attempt
        val updatedState = currentState.copy(gameLaunchInstanceGuid = currentGuid)

        //open the cached slider or now game url when available
        if (!cachedUrl.isNullOrEmpty()) {
            // Only the slider and now games actions pass a cachedUrl; the view opens directly,
            // skipping the in-progress and permission checks.
            if (launchMode == GameLaunchMode.SLIDER) {
                glgwProvider.openSliderGameView()
            } else if (launchMode == GameLaunchMode.NOW_GAMES) {
                glgwProvider.openNowGamesView()
            }
            return
        }

        // When canLaunchGame says no, a DuplicateLaunch event and PreCheckFailed are sent instead
        // of running the checks.
        if (!currentState.status.canLaunchGame()) {
            DkLog.i(TAG, "Game launch already in progress")
            // The extra in-progress details are added only when the earlier launch's start time is
            // known.
            val inProgressProps = props.toMutableMap().apply {
                currentState.currentTimeWhenGameIsLaunching?.let { startTime ->
                    this["CasinoGameLaunchInProgressElapsedTimeInMs"] =
                        System.currentTimeMillis() - startTime
                    this["CasinoGameLaunchInProgressPreviousState"] =
                        "Original Launch Instance Guid: ${currentState.gameLaunchInstanceGuid} Full State: $currentState"
                    this["CasinoGameLaunchInProgressPendingInstanceGuid"] =
                        currentState.gameLaunchInstanceGuid
                }
            }

            // inProgressProps already contains props, so the plus adds nothing but the in-progress
            // keys.
            val launchInProgressCasinoEvent = CasinoEvent(
                CasinoSharedProps(
                    CasinoEventType.LAUNCH,
                    "DuplicateLaunch"
                ),
                props.plus(inProgressProps)
            )
            DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: DuplicateLaunch")
            // A second GameLaunchStarting carries the DuplicateLaunch event under the new guid;
            // the earlier guid appears in the properties when its start time is known.
            dispatch(
                GameLaunchActions.GameLaunchStarting(
                    event = launchInProgressCasinoEvent.toOmnomEvent(),
                    gameLaunchInstanceGuid = currentGuid,
                    analyticsProperties = launchInProgressCasinoEvent.props
                )
            )
            // Passes currentState rather than updatedState, keeping the guid of the launch still
            // in progress.
            dispatch(
                GameLaunchActions.PreCheckFailed(
                    failureCase = GameLaunchFailureCase.GAME_LAUNCH_IN_PROGRESS,
                    game = game,
                    launchMode = launchMode,
                    currentState = currentState
                )
            )
            return
        }

        // Demo launches also need the game to be demoable; every other mode goes straight to
        // closing a running game and then the permission check.
        if (launchMode == GameLaunchMode.DEMO) {
            handleDemoMode(
                game,
                currentState,
                updatedState,
                dispatch,
                glgwProvider,
                gameDataRepository,
                resHandler,
                props
            )
        } else {
            handleOtherModes(
                game,
                launchMode,
                currentState,
                updatedState,
                dispatch,
                glgwProvider,
                gameDataRepository,
                resHandler,
                props
            )
        }
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleLaunchGameInitialChecks", traceCookie)
    }
}

/**
 * Rejects games that are not demoable, closes a game in play, then runs the permission check with
 * the DEMO launch mode.
 */
private fun handleDemoMode(
    game: Game,
    currentState: GameLaunchState,
    updatedState: GameLaunchState,
    dispatch: (Action) -> Unit,
    glgwProvider: GLGWProvider,
    gameDataRepository: GameDataRepository,
    resHandler: ResourceHandler,
    props: MutableMap<String, Any>
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleDemoMode", traceCookie)
    try {
        // A game that is not demoable fails full screen with the not-demoable message and never
        // reaches the permission check.
        if (!game.isDemoable) {
            handleLaunchFailed(
                provider = glgwProvider,
                dispatch = dispatch,
                game = game,
                guid = updatedState.gameLaunchInstanceGuid,
                fullScreen = true,
                title = resHandler.getStringResource(R.string.generic_error_alert_title),
                message = resHandler.getStringResource(R.string.game_not_demoable),
                context = "Game is not demoable",
                gameDataRepository = gameDataRepository,
                launchMode = GameLaunchMode.DEMO.analyticsTrackingValue,
                map = props
            )
            dispatch(
                GameLaunchActions.PreCheckFailed(
                    failureCase = GameLaunchFailureCase.GAME_LAUNCH_IS_NOT_DEMOABLE,
                    game = game,
                    launchMode = GameLaunchMode.DEMO,
                    currentState = currentState
                )
            )
            return
        }

        // Only a game in the Playing status is closed first; otherwise the check runs at once.
        if (currentState.status == GameLaunchStatus.Playing) {
            // The flow continues inside the close callback, so the trace section may end before it
            // runs; on success, GameDismissed is dispatched before the check.
            glgwProvider.closeNativeGameView { ret ->
                if (ret) {
                    dispatch(GameLaunchActions.GameDismissed)
                    checkLocationAndPermission(
                        glgwProvider,
                        dispatch,
                        game,
                        GameLaunchMode.DEMO,
                        resHandler,
                        gameDataRepository,
                        updatedState,
                        props
                    )
                } else {
                    // A failed close is reported as a non-full-screen failure with an explicit
                    // exception message, since there is no throwable.
                    handleLaunchFailed(
                        provider = glgwProvider,
                        dispatch = dispatch,
                        game = game,
                        guid = updatedState.gameLaunchInstanceGuid,
                        fullScreen = false,
                        title = resHandler.getStringResource(R.string.generic_error_alert_title),
                        message = resHandler.getStringResource(R.string.generic_error_alert_message),
                        context = "Game was not closed successfully",
                        gameDataRepository = gameDataRepository,
                        launchMode = GameLaunchMode.DEMO.analyticsTrackingValue,
                        map = props.plus(
                            mapOf(
                                "ExceptionMessage" to "Failed to close active game"
                            )
                        )
                    )
                    dispatch(
                        GameLaunchActions.PreCheckFailed(
                            failureCase = GameLaunchFailureCase.GAME_WEBVIEW_CLOSE_FAIL,
                            game = game,
                            launchMode = GameLaunchMode.DEMO,
                            currentState = currentState
                        )
                    )
                }
            }
            // Returns so the check below does not also run; the callback drives the rest.
            return
        }
        checkLocationAndPermission(
            glgwProvider,
            dispatch,
            game,
            GameLaunchMode.DEMO,
            resHandler,
            gameDataRepository,
            updatedState,
            props
        )
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleDemoMode", traceCookie)
    }
}

/**
 * The same closing and checking steps as handleDemoMode for every non-demo mode, without the
 * demoable check or the extra exception message.
 */
private fun handleOtherModes(
    game: Game,
    launchMode: GameLaunchMode,
    currentState: GameLaunchState,
    updatedState: GameLaunchState,
    dispatch: (Action) -> Unit,
    glgwProvider: GLGWProvider,
    gameDataRepository: GameDataRepository,
    resHandler: ResourceHandler,
    props: MutableMap<String, Any>
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.handleOtherModes", traceCookie)
    try {
        if (currentState.status == GameLaunchStatus.Playing) {
            glgwProvider.closeNativeGameView { ret ->
                if (ret) {
                    dispatch(GameLaunchActions.GameDismissed)
                    checkLocationAndPermission(
                        glgwProvider,
                        dispatch,
                        game,
                        launchMode,
                        resHandler,
                        gameDataRepository,
                        updatedState,
                        props
                    )
                } else {
                    handleLaunchFailed(
                        provider = glgwProvider,
                        dispatch = dispatch,
                        game = game,
                        guid = updatedState.gameLaunchInstanceGuid,
                        fullScreen = false,
                        title = resHandler.getStringResource(R.string.generic_error_alert_title),
                        message = resHandler.getStringResource(R.string.generic_error_alert_message),
                        context = "Game was not closed successfully",
                        gameDataRepository = gameDataRepository,
                        launchMode = launchMode.analyticsTrackingValue,
                        map = props
                    )
                    dispatch(
                        GameLaunchActions.PreCheckFailed(
                            failureCase = GameLaunchFailureCase.GAME_WEBVIEW_CLOSE_FAIL,
                            game = game,
                            launchMode = launchMode,
                            currentState = currentState
                        )
                    )
                }
            }
            return
        }
        checkLocationAndPermission(
            glgwProvider,
            dispatch,
            game,
            launchMode,
            resHandler,
            gameDataRepository,
            updatedState,
            props
        )
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.handleOtherModes", traceCookie)
    }
}

/**
 * Picks one of three provider checks and turns its callback result into PreCheckSuccess, or into a
 * reported failure plus PreCheckFailed.
 */
private fun checkLocationAndPermission(
    glgwProvider: GLGWProvider,
    dispatch: (Action) -> Unit,
    game: Game,
    launchMode: GameLaunchMode,
    resHandler: ResourceHandler,
    gameDataRepository: GameDataRepository,
    updatedState: GameLaunchState,
    props: MutableMap<String, Any>
) {
    val traceCookie = currentThreadTraceCookie()
    Trace.beginAsyncSection("GameLaunchMiddleware.checkLocationAndPermission", traceCookie)
    try {
        // Poker is matched on the provider name first, so a poker game uses the poker check in
        // every launch mode, demo included.
        if (game.provider == "JalvoLiaPoker") {
            glgwProvider.checkPokerPermissions { isSuccessful, failureMessage, failureContext, restrictedReason, permissionState ->
                DkLog.i(TAG, "Geolocation & Permission Check Result For Poker: $isSuccessful")
                if (isSuccessful) {
                    dispatch(
                        GameLaunchActions.PreCheckSuccess(
                            game,
                            launchMode,
                            props
                        )
                    )
                } else {
                    // Failure details from the poker callback are added under fixed keys on top of
                    // props.
                    val properties = props.plus(
                        mapOf(
                            "GeolocationFailureContext" to failureContext,
                            "GeolocationRestrictedReason" to restrictedReason,
                            "PermissionState" to permissionState
                        )
                    )

                    handleLaunchFailed(
                        provider = glgwProvider,
                        dispatch = dispatch,
                        game = game,
                        guid = updatedState.gameLaunchInstanceGuid,
                        fullScreen = false,
                        title = resHandler.getStringResource(R.string.generic_error_alert_title),
                        message = resHandler.getStringResource(R.string.generic_error_alert_message),
                        context = failureMessage,
                        gameDataRepository = gameDataRepository,
                        launchMode = launchMode.analyticsTrackingValue,
                        map = properties
                    )

                    // Failures here pass updatedState, which carries this attempt's guid, unlike
                    // the earlier failures that pass currentState.
                    dispatch(
                        GameLaunchActions.PreCheckFailed(
                            failureCase = GameLaunchFailureCase.GEOLOCATION_AND_PERMISSIONS_CHECK_FAIL,
                            game = game,
                            launchMode = launchMode,
                            currentState = updatedState
                        )
                    )
                }
            }
        } else if (launchMode == GameLaunchMode.DEMO) {
            //demo should only check overall permission
            glgwProvider.checkDemoPermissions { isSuccessful, failureMessage, analyticsProperties ->
                DkLog.i(TAG, "Demo Permission Check Result: $isSuccessful")
                if (isSuccessful){
                    dispatch(
                        GameLaunchActions.PreCheckSuccess(
                            game,
                            launchMode,
                            props
                        )
                    )
                    return@checkDemoPermissions
                }

                // Callback properties are merged over props, so equal keys take the callback's
                // value.
                val properties = props.plus(analyticsProperties)

                handleLaunchFailed(
                    provider = glgwProvider,
                    dispatch = dispatch,
                    game = game,
                    guid = updatedState.gameLaunchInstanceGuid,
                    fullScreen = false,
                    title = resHandler.getStringResource(R.string.generic_error_alert_title),
                    message = resHandler.getStringResource(R.string.generic_error_alert_message),
                    context = failureMessage,
                    gameDataRepository = gameDataRepository,
                    launchMode = launchMode.analyticsTrackingValue,
                    map = properties
                )

                dispatch(
                    GameLaunchActions.PreCheckFailed(
                        failureCase = GameLaunchFailureCase.DEMO_PERMISSIONS_CHECK_FAIL,
                        game = game,
                        launchMode = launchMode,
                        currentState = updatedState
                    )
                )
            }
        } else {
            glgwProvider.checkLocationAndPermission { successfulLocation, failureMessage, analyticsProperties ->
                DkLog.i(TAG, "Geolocation & Permission Check Result: $successfulLocation")
                if (successfulLocation) {
                    // props is the shared mutable map, so this flag also reaches the
                    // PreCheckSuccess built from it.
                    props["HasPlayCasinoPermission"] = true
                    dispatch(
                        GameLaunchActions.PreCheckSuccess(
                            game,
                            launchMode,
                            props
                        )
                    )
                } else {
                    // contains checks the keys, so false is written only when the callback reports
                    // a PermissionsFailureContext; otherwise the flag stays unset.
                    if (analyticsProperties.contains("PermissionsFailureContext")) {
                        props["HasPlayCasinoPermission"] = false
                    }
                    val properties = props.plus(analyticsProperties)
                    handleLaunchFailed(
                        provider = glgwProvider,
                        dispatch = dispatch,
                        game = game,
                        guid = updatedState.gameLaunchInstanceGuid,
                        fullScreen = false,
                        title = resHandler.getStringResource(R.string.generic_error_alert_title),
                        message = resHandler.getStringResource(R.string.generic_error_alert_message),
                        context = failureMessage,
                        gameDataRepository = gameDataRepository,
                        launchMode = launchMode.analyticsTrackingValue,
                        map = properties
                    )
                    dispatch(
                        GameLaunchActions.PreCheckFailed(
                            failureCase = GameLaunchFailureCase.GEOLOCATION_AND_PERMISSIONS_CHECK_FAIL,
                            game = game,
                            launchMode = launchMode,
                            currentState = updatedState
                        )
                    )
                }
            }
        }
    } finally {
        Trace.endAsyncSection("GameLaunchMiddleware.checkLocationAndPermission", traceCookie)
    }
}
