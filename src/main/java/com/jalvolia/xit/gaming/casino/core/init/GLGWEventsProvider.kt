/*
 * Declares a logout callback and five game-launch callbacks, each taking a Game and a MutableMap
 * of parameters that the implementer can read or change.
 */
package com.jalvolia.xit.gaming.casino.core.init

import com.jalvolia.xit.gaming.casino.core.model.Game

interface GLGWEventsProvider {
    /**
     * Takes no arguments, so the implementer holds any logout state.
     */
    fun onLogOut()

    fun launchCCGame(
        game: Game,
        params: MutableMap<String, Any>,
    )

    fun launchCashOnlyGame(
        game: Game,
        params: MutableMap<String, Any>,
    )

    fun launchDemoGame(
        game: Game,
        params: MutableMap<String, Any>,
    )

    fun launchJPGameOptIn(
        game: Game,
        params: MutableMap<String, Any>,
    )

    fun launchMultiJackpotGame(
        game: Game,
        params: MutableMap<String, Any>,
    )
}
