/*
 * Declares the Redux actions for launching a casino game: pre-check outcomes, one launch request
 * per game kind, storing a prepared playable game, lifecycle signals, and balance, orientation and
 * session updates. Because the interface is sealed, a `when` over its subtypes can be checked for
 * exhaustiveness at compile time. Actions that also implement TrackableAction carry an Event for
 * tracking. The data classes compare by value, while the objects are singletons with no payload.
 */
package com.jalvolia.xit.gaming.casino.core.redux.glgw.actions

import com.jalvolia.redux.Action
import com.jalvolia.tracking.Event
import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchFailureCase
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import com.jalvolia.xit.gaming.casino.core.redux.glgw.state.GameLaunchState
import com.jalvolia.xit.gaming.core.redux.action.TrackableAction

import java.math.BigDecimal

sealed interface GameLaunchActions : Action {
    /**
     * Nothing here checks the format of gameLaunchInstanceGuid, so an empty or malformed string
     * passes through as given.
     */
    data class GameLaunchStarting(
        override val event: Event,
        val gameLaunchInstanceGuid: String,
        val analyticsProperties: Map<String, Any>,
    ) : GameLaunchActions, TrackableAction

    data class GameLaunchFailed(override val event: Event) : TrackableAction

    data class GameLaunchInitSuccess(override val event: Event) : GameLaunchActions, TrackableAction

    /**
     * Kotlin evaluates the props default at each construction, so every instance that omits props
     * gets its own new empty map. A null playMode is allowed.
     */
    data class GameReadyToLaunch(
        val playableGame: PlayableGame,
        val playMode: PlayMode?,
        val props: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    /**
     * currentState defaults to null, so callers without a launch state can leave it out.
     */
    data class PreCheckFailed(
        val failureCase: GameLaunchFailureCase,
        val game: Game,
        val launchMode: GameLaunchMode,
        val currentState: GameLaunchState? = null,
    ) : GameLaunchActions

    data class PreCheckSuccess(
        val game: Game,
        val gameLaunchMode: GameLaunchMode,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    object DismissGame : GameLaunchActions

    object GameStarted : GameLaunchActions

    object GameStopped : GameLaunchActions

    object GameDismissed : GameLaunchActions

    data class GameLaunched(override val event: Event) : GameLaunchActions, TrackableAction

    data class LoadingScreenDismissed(val currentState: GameLaunchState) : GameLaunchActions

    data class MultiJackpotUpdateGame(val game: Game) : GameLaunchActions

    data class LaunchMultiJackpotGame(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    data class LaunchCCGame(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    data class LaunchDemoGame(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    /**
     * sliderGameCachedURL has no default and follows a defaulted parameter, so a caller that skips
     * analyticsProperties must pass it by name.
     */
    data class LaunchSliderGame(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
        val sliderGameCachedURL: String?,
    ) : GameLaunchActions

    /**
     * StoreSliderGame and StoreNowGames have the same fields but are separate types, so a branch
     * matching one never matches the other.
     */
    data class StoreSliderGame(
        val playableGame: PlayableGame?,
        val playspanKey: String?,
    ) : GameLaunchActions

    /**
     * isReload defaults to false, so a plain launch omits it.
     */
    data class LaunchCashOnlyGame(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
        val isReload: Boolean = false,
    ) : GameLaunchActions

    data class LaunchJPGameOptIn(
        val game: Game,
        val analyticsProperties: Map<String, Any> = mutableMapOf<String, Any>(),
    ) : GameLaunchActions

    /**
     * Unlike the other launch actions, analyticsProperties has no default here and must always be
     * passed.
     */
    data class LaunchNowGames(
        val game: Game,
        val nowGameCachedURL: String?,
        val analyticsProperties: Map<String, Any>,
    ) : GameLaunchActions

    data class StoreNowGames(
        val playableGame: PlayableGame?,
        val playspanKey: String?,
    ) : GameLaunchActions

    /**
     * orientation is a raw Int, and this code puts no range on it.
     */
    data class UpdateOrientation(val orientation: Int) : GameLaunchActions

    data class UpdatePreGameBalance(val preGameBalance: BigDecimal?) : GameLaunchActions

    data class UpdatePublicClientSessionId(val publicClientSessionId: String) : GameLaunchActions

    /**
     * The pre-game balance travels in the action itself and may be null.
     */
    data class CheckPostGameBalance(
        val preGameBalance: BigDecimal?,
    ) : GameLaunchActions
}
