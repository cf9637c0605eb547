/*
 * Empty callback used as the secondary action of indexed matched-game cells.
 */
package com.jalvolia.xit.gaming.casino.ui.multiJackpot

internal object MatchedGamesIndexedNoOp : () -> Unit {
    override fun invoke() {}
}
