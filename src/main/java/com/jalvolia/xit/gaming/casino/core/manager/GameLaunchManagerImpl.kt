/*
 * Implements game launching on top of a redux store whose reducer, initial state and middleware
 * come from an environment built with a Default-dispatcher coroutine scope. Every launch request
 * passes a shared time-based gate before its action is dispatched, so rapid requests of any
 * variant collapse into one. A coroutine collects pusher messages and reacts to game
 * initialization success by dispatching the session id and then a tracked init-success event. The
 * other lifecycle calls dispatch plain actions.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.libraries.logging.DkLog
import com.jalvolia.redux.applyMiddleware
import com.jalvolia.redux.createStore
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoEvent
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoEventType
import com.jalvolia.xit.gaming.casino.core.analytics.event.CasinoSharedProps
import com.jalvolia.xit.gaming.casino.core.di.GameLaunchEnvironmentFactory
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.GameInitializationSuccessEvent
import com.jalvolia.xit.gaming.casino.core.redux.glgw.actions.GameLaunchActions
import com.jalvolia.xit.gaming.casino.core.redux.glgw.reducer.gameLaunchReducer
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchStatus
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicLong

internal class GameLaunchManagerImpl(
    gameLaunchEnvironmentFactory: GameLaunchEnvironmentFactory,
) : GameLaunchManager {
    private val environment =
        gameLaunchEnvironmentFactory.create(
            scope = CoroutineScope(Dispatchers.Default),
        )

    override val store =
        createStore(
            reducer = gameLaunchReducer,
            initialState = environment.initialState,
            enhancer = applyMiddleware(*environment.middleware.toTypedArray()),
        )

    override val events = environment.events

    override val state = store.stateFlow
    override val pusherEvents = environment.glgwPusherClient.pusherMessages()

    /**
     * Holds the epoch milliseconds of the last launch that passed debounce. Starting at 0 makes
     * the first delta the whole current time, so the first launch always passes.
     */
    private val lastGameLaunch = AtomicLong(0L)

    /**
     * This block runs after every property above it is assigned, so the collector finds store and
     * pusherEvents ready. Moving it above them would read uninitialized fields.
     */
    init {
        listenToPusherEvents()
    }

    /**
     * Decides whether a launch may proceed, and records the time only when it does, so refused
     * calls do not extend the window. Example with the last pass at 10000: a call at 10600 while
     * Idle passes (600 > 500), but the same call while not Idle is refused (600 < 3000). A call at
     * 13200 passes in any status. A call at 10500 while Idle is refused, since 500 is not above
     * 500.
     */
    private fun debounce(): Boolean {
        // Locking on the AtomicLong makes read, compare and set one step, so two racing launch
        // calls cannot both pass.
        synchronized(lastGameLaunch) {
            val now = System.currentTimeMillis()
            val delta = now - lastGameLaunch.get()

            // Passes when idle and more than 500 ms have gone by, otherwise only once the debounce time is over
            if (delta > 500 && state.value.status == GameLaunchStatus.Idle) {
                lastGameLaunch.set(now)
                return true
            } else if (delta < GAME_LAUNCH_DEBOUNCE_TIME) {
                return false
            }

            lastGameLaunch.set(now)
            return true
        }
    }

    private fun gameInitializedSuccessfully() {
        val state = state.value
        val eventProperties =
            state.analyticsProperties.toMutableMap().apply {
                put("Orientation", state.screenOrientation)
            }

        CasinoEvent(
            requiredFields = CasinoSharedProps(CasinoEventType.LAUNCH, "GameInitSuccess"),
            eventProps = eventProperties,
        ).also {
            DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: GameInitSuccess")
            store.dispatch(GameLaunchActions.GameLaunchInitSuccess(it.toOmnomEvent()))
        }
    }

    private fun listenToPusherEvents() {
        environment.scope.launch {
            pusherEvents.collect { message ->
                if (message.eventName == "GameInitializationSuccess") {
                    DkLog.i(TAG, "Pusher Event Received: ${message.eventName} ${message.data}")
                    // Gson maps the JSON in data onto GameInitializationSuccessEvent. A parse
                    // failure throws out of collect and ends this collector.
                    with(Gson().fromJson(message.data, GameInitializationSuccessEvent::class.java)) {
                        store.dispatch(GameLaunchActions.UpdatePublicClientSessionId(publicClientSessionId))
                    }
                    // This runs after the session id dispatch returns, so the init-success event
                    // is built from state read after that action.
                    gameInitializedSuccessfully()
                }
            }
        }
    }

    override fun gameDismissed() {
        store.dispatch(GameLaunchActions.GameDismissed)
        // Sizes are in MB (1048576 bytes), each truncated separately. Free here is heap headroom
        // (max minus used), not Runtime.freeMemory. Example: max 512MB, total 200MB and runtime
        // free 50MB give used 150MB and free 362MB.
        val maxMemory = Runtime.getRuntime().maxMemory() / 1048576L
        val usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L
        val freeMemory = (Runtime.getRuntime().maxMemory() / 1048576L) - usedMemory
        DkLog.w(
            TAG,
            "Game Dismissed: Memory Stats max: ${maxMemory}MB free: ${freeMemory}MB usedMemory: ${usedMemory}MB",
        )
    }

    override fun gameLaunched(
        game: Game,
        mode: PlayMode?,
        gameLaunchInstanceGuid: String,
    ) {
        CasinoEvent(
            requiredFields = CasinoSharedProps(CasinoEventType.LAUNCH, "Success"),
            eventProps = state.value.analyticsProperties,
        ).also {
            DkLog.i(TAG, "Dispatching trackable action with CasinoGameLaunchEvent: Success")
            store.dispatch(GameLaunchActions.GameLaunched(it.toOmnomEvent()))
        }

        val maxMemory = Runtime.getRuntime().maxMemory() / 1048576L
        val usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L
        val freeMemory = (Runtime.getRuntime().maxMemory() / 1048576L) - usedMemory
        DkLog.w(
            TAG,
            "Game Launched: Memory Stats max: ${maxMemory}MB free: ${freeMemory}MB usedMemory: ${usedMemory}MB",
        )
    }

    override fun gameStarted() {
        store.dispatch(GameLaunchActions.GameStarted)
    }

    override fun gameStopped() {
        store.dispatch(GameLaunchActions.GameStopped)
    }

    override fun launchCCGame(
        game: Game,
        properties: Map<String, Any>,
    ) {
        // All launch variants share one debounce timestamp, so a recent launch of any kind can
        // refuse this one. A refused call returns without dispatching anything.
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchCCGame(game, properties))
    }

    override fun launchCashOnlyGame(
        game: Game,
        properties: Map<String, Any>,
        cashOnly: Boolean,
    ) {
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchCashOnlyGame(game, properties, cashOnly))
    }

    override fun launchDemoGame(
        game: Game,
        properties: Map<String, Any>,
    ) {
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchDemoGame(game, properties))
    }

    override fun launchJPGameOptIn(game: Game, properties: Map<String, Any>) {
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchJPGameOptIn(game, properties))
    }

    override fun launchMultiJackpotGame(
        game: Game,
        properties: Map<String, Any>,
    ) {
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchMultiJackpotGame(game, properties))
    }

    override fun launchNowGame(
        game: Game,
        nowGameId: String?,
        analyticsProperties: Map<String, Any>,
    ) {
        if (!debounce()) {
            return
        }
        store.dispatch(GameLaunchActions.LaunchNowGames(game, nowGameId, analyticsProperties))
    }

    override fun launchSliderGame(
        game: Game,
        properties: Map<String, Any>,
        sliderId: String?,
    ) {
        if (!debounce()) return
        store.dispatch(GameLaunchActions.LaunchSliderGame(game, properties, sliderId))
    }

    override fun loadingDismissed() {
        // listenToPusherEvents reads environment.scope when called, so restarting it after
        // clearScope puts the new collector in the scope as it stands after clearing.
        environment.clearScope()
        store.dispatch(
            GameLaunchActions.LoadingScreenDismissed(state.value),
        )
        listenToPusherEvents()
    }

    override fun onLogout() {
        // With no launch in progress there is nothing to dismiss, so logout dispatches nothing.
        if (state.value.status == GameLaunchStatus.Idle) return

        store.dispatch(GameLaunchActions.DismissGame)
    }

    companion object {
        private const val TAG = "#GLGW GameLaunchManager"
        private const val UNKNOWN = "Unknown"
        private const val GAME_LAUNCH_DEBOUNCE_TIME = 3000L
    }
}
