/*
 * Defines the contract callers use to drive game launches. Callers read launch progress from a
 * store-backed state flow, a one-off event flow and a stream of pusher messages. They request a
 * launch through one of several variants, each taking the game plus a property map. They also
 * report later lifecycle steps such as launched, started, stopped or dismissed.
 */
package com.jalvolia.xit.gaming.casino.core.manager

import com.jalvolia.redux.Store
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.pubsub.contract.PusherMessage
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharedFlow

interface GameLaunchManager {
    val store: Store<GameLaunchState>
    val events: SharedFlow<GameLaunchEvents>
    val state: StateFlow<GameLaunchState>
    val pusherEvents: Flow<PusherMessage>

    fun gameDismissed()

    fun gameLaunched(
        game: Game,
        mode: PlayMode?,
        gameLaunchInstanceGuid: String,
    )

    fun gameStarted()

    fun gameStopped()

    fun launchCCGame(
        game: Game,
        properties: Map<String, Any>,
    )

    /**
     * Overrides cannot redeclare this default, so any call that omits cashOnly passes false,
     * whether it goes through the interface or through an implementation.
     */
    fun launchCashOnlyGame(
        game: Game,
        properties: Map<String, Any>,
        cashOnly: Boolean = false,
    )

    fun launchDemoGame(
        game: Game,
        properties: Map<String, Any>,
    )

    fun launchJPGameOptIn(
        game: Game,
        properties: Map<String, Any>,
    )

    fun launchMultiJackpotGame(
        game: Game,
        properties: Map<String, Any>,
    )

    fun launchNowGame(
        game: Game,
        nowGameId: String?,
        analyticsProperties: Map<String, Any>,
    )

    fun launchSliderGame(
        game: Game,
        properties: Map<String, Any>,
        sliderId: String?,
    )

    fun loadingDismissed()

    fun onLogout()
}
