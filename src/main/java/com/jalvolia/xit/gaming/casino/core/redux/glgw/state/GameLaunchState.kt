package com.jalvolia.xit.gaming.casino.core.redux.glgw.state

import com.jalvolia.xit.gaming.casino.core.model.Game
import com.jalvolia.xit.gaming.casino.core.model.GameLaunchMode
import com.jalvolia.xit.gaming.casino.core.model.PlayMode
import com.jalvolia.xit.gaming.casino.core.model.PlayableGame
import java.math.BigDecimal

/**
 * Represents the state for game launching.
 *
 * @property status The current phase of the game launch lifecycle.
 * @property game The game being launched.
 * @property launchUrl The URL used to launch the game.
 * @property playMode The play mode of the game (i.e. Fun vs Real Mode).
 * @property gameLaunchInstanceGuid Identifier of the game launch.
 * @property playableGame The playable game details.
 * @property preGameBalance The player's balance before launching the game.
 * @property gameLaunchMode The game's launch mode.
 * @property currentTimeWhenGameIsLaunching The time at which the game is being launched.
 * @property screenOrientation The screen orientation of the game, "Portrait" by default.
 */
data class GameLaunchState(
    val status: GameLaunchStatus = GameLaunchStatus.Idle,
    val game: Game? = null,
    val launchUrl: String? = null,
    val playMode: PlayMode? = null,
    val gameLaunchInstanceGuid: String = "",
    val playableGame: PlayableGame? = null,
    val preGameBalance: BigDecimal? = null,
    val gameLaunchMode: GameLaunchMode? = null,
    val publicClientSessionId: String? = null,
    val analyticsProperties: Map<String, Any> = mutableMapOf(),
    val currentTimeWhenGameIsLaunching: Long? = null,
    val storedSliderGame: PlayableGame? = null,
    val storedSliderGamePlayspanKey: String? = null,
    val storedNowGame: PlayableGame? = null,
    val storedNowGamePlayspanKey: String? = null,
    val screenOrientation: String = "Portrait",
    val gameReload: Boolean = false
)
