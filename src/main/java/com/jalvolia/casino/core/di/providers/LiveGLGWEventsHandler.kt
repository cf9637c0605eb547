/*
 * Passes casino game-launch requests on to the game launch manager, allows each launch only when a
 * check from the gated action utility passes, and clears launch state when the user logs out.
 * Every launch method starts a coroutine on a background scope, so it returns before the check or
 * the launch runs. A collector started at construction watches authentication events and sends
 * logged-out events to onLogOut.
 */
package com.jalvolia.casino.core.di.providers

import com.jalvolia.app.AuthenticationEvent
import com.jalvolia.casino.core.util.CasinoGatedActionUtility
import com.jalvolia.mobilebase.authentication.manager.AuthenticationManager
import com.jalvolia.xit.gaming.casino.core.init.GLGWEventsProvider
import com.jalvolia.xit.gaming.casino.core.manager.GameLaunchManager
import com.jalvolia.xit.gaming.casino.core.model.Game
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveGLGWEventsHandler(
        private val gameLaunchManager: GameLaunchManager,
        private val authenticationManager: AuthenticationManager,
        private val gatedActionUtility: CasinoGatedActionUtility,
) : GLGWEventsProvider {

    /**
     * The event collector and every launch request share this scope. It runs on the Default
     * dispatcher, so launch-manager calls made here happen off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    init {
        // Collection starts as soon as the handler is built and keeps running for the life of the
        // scope. Only LoggedOut is acted on, and every other authentication event falls into the
        // empty else branch.
        scope.launch {
            authenticationManager.events.collect {
                when (it) {
                    is AuthenticationEvent.LoggedOut -> {
                        onLogOut()
                    }
                    else -> {}
                }
            }
        }
    }
    override fun launchCCGame(game: Game, properties: MutableMap<String, Any>) {
        scope.launch {
            // The launch goes ahead only when requirePlayspan returns true. On false the request
            // is dropped, and the caller gets no result or callback. The same gate guards all five
            // launch methods.
            if (gatedActionUtility.requirePlayspan()) {
                gameLaunchManager.launchCCGame(game, properties)
            }
        }
    }

    override fun launchCashOnlyGame(game: Game, properties: MutableMap<String, Any>) {
        scope.launch {
            if (gatedActionUtility.requirePlayspan()) {
                gameLaunchManager.launchCashOnlyGame(game, properties = properties)
            }
        }
    }

    override fun launchDemoGame(game: Game, properties: MutableMap<String, Any>) {
        scope.launch {
            if (gatedActionUtility.requirePlayspan()) {
                gameLaunchManager.launchDemoGame(game, properties = properties)
            }
        }
    }

    override fun launchJPGameOptIn(game: Game, properties: MutableMap<String, Any>) {
        scope.launch {
            if (gatedActionUtility.requirePlayspan()) {
                gameLaunchManager.launchJPGameOptIn(game, properties = properties)
            }
        }
    }

    override fun launchMultiJackpotGame(game: Game, properties: MutableMap<String, Any>) {
        scope.launch {
            if (gatedActionUtility.requirePlayspan()) {
                gameLaunchManager.launchMultiJackpotGame(game, properties = properties)
            }
        }
    }

    /**
     * Runs synchronously on whatever thread calls it. For logout events from the collector above,
     * that is a Default dispatcher thread.
     */
    override fun onLogOut() {
        gameLaunchManager.onLogout()
    }
}
