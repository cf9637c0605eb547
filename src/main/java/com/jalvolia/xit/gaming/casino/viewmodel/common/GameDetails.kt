/*
 * Bundles a game identifier, a casino-credits flag and an optional game.
 */
package com.jalvolia.xit.gaming.casino.viewmodel.common

import com.jalvolia.xit.gaming.casino.core.model.Game

data class GameDetails(
    val guid: String,
    val hasCasinoCredits: Boolean,
    val game: Game? = null,
) {
    companion object {
        /**
         * Placeholder with credits off and no game.
         */
        fun emptyDetails() = GameDetails("", false, null)
    }
}
