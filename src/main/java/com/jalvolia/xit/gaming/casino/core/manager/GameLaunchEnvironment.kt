/*
 * Bundles the dependencies for the game-launch store: a two-step middleware list, its initial
 * state and an events flow. The game-launch middleware emits into the private flow, and
 * subscribers read the public view. The middleware gets the scope as a lambda, so each call reads
 * whichever scope is current, and clearScope can cancel and replace it without rebuilding the
 * list. Because this is a data class, copy reruns the constructor, creating new middleware and a
 * new events flow.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.redux.Action
import com.jalvolia.redux.Store
import com.jalvolia.tracking.TrackingCoordinator
import com.jalvolia.xit.gaming.casino.core.init.GLGWProvider
import com.jalvolia.xit.gaming.casino.core.pubsub.GLGWPusherClient
import com.jalvolia.xit.gaming.casino.core.redux.glgw.middleware.createGameLaunchMiddleWare
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.casino.core.repository.game.GameRepository
import com.jalvolia.xit.gaming.casino.core.util.ResourceHandler
import com.jalvolia.xit.gaming.core.featureflag.FeatureFlagProvider
import com.jalvolia.xit.gaming.core.redux.middleware.createTrackingMiddleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Environment data class that holds references to outside dependencies.
 */
data class GameLaunchEnvironment(
    val glgwProvider: GLGWProvider,
    val gameRepository: GameRepository,
    val gameDataRepository: GameDataRepository,
    val resourceHandler: ResourceHandler,
    val trackingCoordinator: TrackingCoordinator,
    val glgwPusherClient: GLGWPusherClient,
    var scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    val featureFlagProvider: FeatureFlagProvider,
) {
    /**
     * Without replay, an event emitted while nothing collects events is dropped.
     */
    private val _eventsFlow = MutableSharedFlow<GameLaunchEvents>()

    /**
     * Flow of [GameLaunchEvents].
     */
    val events = _eventsFlow.asSharedFlow()
    /**
     * Each entry takes the store, then the next dispatch, and returns a wrapping dispatch;
     * game-launch logic is listed before tracking.
     */
    val middleware: List<(Store<GameLaunchState>) -> ((Action) -> Unit) -> ((Action) -> Unit)> = listOf(
        createGameLaunchMiddleWare(
            glgwProvider = glgwProvider,
            glgwPusherClient = glgwPusherClient,
            eventsFlow = _eventsFlow,
            gameRepository = gameRepository,
            gameDataRepository = gameDataRepository,
            scope = { scope },
            resourceHandler = resourceHandler,
            featureFlagProvider = featureFlagProvider,
        ),
        createTrackingMiddleware(trackingCoordinator),
    )

    /**
     * Built from the no-argument constructor, so every environment starts from the default state.
     */
    val initialState = GameLaunchState()
    /**
     * Cancels all coroutines on the old scope, then installs a new one that the middleware's scope
     * lambda returns on its next use.
     */
    val clearScope: () -> Unit = {
        scope.cancel()
        scope = CoroutineScope(Dispatchers.Default)
    }
}
